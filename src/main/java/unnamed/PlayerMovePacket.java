/*
 * Base movement packet; on its own it writes only the on-ground flag as one byte.
 * PlayerPositionPacket, PlayerRotationPacket and PlayerPositionRotationPacket set hasPos and/or
 * hasRot, write their coordinates or angles first, then call super, so the on-ground byte comes
 * last. The fields are protected so those subclasses can fill them. All of the subclasses dispatch
 * through visit(PlayerMovePacket).
 */
package unnamed;

public class PlayerMovePacket implements PacketListener {
	protected double x;
	protected double y;
	protected double z;
	protected float yaw;
	protected float pitch;
	protected boolean onGround;
	/**
	 * hasPos and hasRot tell a reader which fields carry data; in this base class both stay false.
	 */
	protected boolean hasPos;
	protected boolean hasRot;

	public double getY() {
		return y;
	}

	public float getYaw() {
		return yaw;
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}

	public boolean getHasRot() {
		return hasRot;
	}

	public PlayerMovePacket() {
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeByte(onGround ? 1 : 0);
	}

	public void setHasPos(boolean hasPos) {
		this.hasPos = hasPos;
	}

	public double getX() {
		return x;
	}

	public boolean getOnGround() {
		return onGround;
	}

	public PlayerMovePacket(boolean onGround) {
		this.onGround = onGround;
	}

	public float getPitch() {
		return pitch;
	}

	@Override
	public void handle(PacketHandler handler) {
		accept((ServerPacketVisitor) handler);
	}

	public boolean getHasPos() {
		return hasPos;
	}

	@Override
	public void read(PacketBuffer buf) {
		// Any nonzero byte reads as on ground.
		onGround = (buf.readUnsignedByte() != 0);
	}

	public double getZ() {
		return z;
	}
}
