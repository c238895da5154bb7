/*
 * Records one door: its position, the direction it faces, a point two blocks along that direction,
 * the tick of its last activity, a visit counter and an inside flag. The distance helpers return
 * squared distances truncated to int. isInFrontOf checks which side of the door a position lies
 * on.
 */
package unnamed;

public class VillageDoorInfo {
	private boolean inside;
	private final Direction2 facing;
	private final BlockPos insideCenter;
	private int ticksSinceVisit;
	private final BlockPos doorPos;
	private int lastActivity;

	public BlockPos getDoorPosition() {
		return this.doorPos;
	}

	public VillageDoorInfo(BlockPos doorPos, int dx, int dz, int lastActivity) {
		this(doorPos, getFacing(dx, dz), lastActivity);
	}

	public boolean isInFrontOf(BlockPos pos) {
		int dx = pos.getX() - this.doorPos.getX();
		int dz = pos.getZ() - this.doorPos.getZ();
		// Sign of the dot product between the offset and the facing's offsets: zero counts as in
		// front, so positions level with the door pass.
		return dx * this.facing.getOffsetX() + dz * this.facing.getOffsetZ() >= 0;
	}

	public boolean isInside() {
		return this.inside;
	}

	public int getZExtent() {
		// Twice the facing's z offset, matching the two-block step used for insideCenter.
		return this.facing.getOffsetZ() * 2;
	}

	public int distanceSquaredTo(int x, int y, int z) {
		return (int) this.doorPos.distanceSqTo(x, y, z);
	}

	public BlockPos getInsideCenter() {
		return this.insideCenter;
	}

	public int getTicksSinceVisit() {
		return this.ticksSinceVisit;
	}

	public int distanceTo(BlockPos pos) {
		return (int) pos.squaredDistanceTo(getDoorPosition());
	}

	public void setInside(boolean inside) {
		this.inside = inside;
	}

	public void incrementTicksSinceVisit() {
		this.ticksSinceVisit += 1;
	}

	public int getXExtent() {
		return this.facing.getOffsetX() * 2;
	}

	private static Direction2 getFacing(int dx, int dz) {
		// x takes priority over z, and only signs matter: (0, -3) gives NORTH and (0, 0) gives
		// SOUTH.
		return dx < 0 ? Direction2.WEST
				: dx > 0 ? Direction2.EAST : dz < 0 ? Direction2.NORTH : Direction2.SOUTH;
	}

	public int getLastActivity() {
		return this.lastActivity;
	}

	public int distanceToCenter(BlockPos pos) {
		return (int) this.insideCenter.squaredDistanceTo(pos);
	}

	public void setLastActivity(int lastActivity) {
		this.lastActivity = lastActivity;
	}

	public void resetTicksSinceVisit() {
		this.ticksSinceVisit = 0;
	}

	public VillageDoorInfo(BlockPos doorPos, Direction2 facing, int lastActivity) {
		this.doorPos = doorPos;
		this.facing = facing;
		// The inside centre is fixed two blocks along the facing direction.
		this.insideCenter = doorPos.offsetBy(facing, 2);
		this.lastActivity = lastActivity;
	}
}
