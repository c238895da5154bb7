/*
 * Ground navigator that remembers the last target block and, once the path is finished or missing,
 * walks straight at it until within the entity's width. moveToEntity reports success even without
 * a path, leaving tick to make the direct approach.
 */
package unnamed;

public class TargetedNavigator extends GroundPathNavigator {
	private Vec3i targetPos;

	@Override
	public void tick() {
		if (!isDone()) {
			super.tick();
		} else if (targetPos != null) {
			double reachSq = this.entity.width * this.entity.width;
			// Clears the target when within reach in 3D, or when above the target and within reach
			// of its column at the entity's own height.
			if (this.entity.getDistanceSq(targetPos) >= reachSq
				&& (this.entity.posY <= targetPos.getY() || this.entity.getDistanceSq(new Vec3i(targetPos.getX(), MathHelper.floor(this.entity.posY), targetPos.getZ())) >= reachSq)) {
				this.entity.getLookHelper().setMoveTo(targetPos.getX(), targetPos.getY(), targetPos.getZ(), speed);
			} else {
				targetPos = null;
			}
		}
	}

	@Override
	public Path2 createPath(Entity entity) {
		targetPos = new Vec3i(entity);
		return super.createPath(entity);
	}

	public TargetedNavigator(AbstractMonster entity, World world) {
		super(entity, world);
	}

	@Override
	public boolean moveToEntity(Entity entity, double speed) {
		Path2 path = createPath(entity);
		if (path != null) {
			return setPath(path, speed);
		} else {
			targetPos = new Vec3i(entity);
			this.speed = speed;
			return true;
		}
	}

	@Override
	public Path2 createPath(Vec3i pos) {
		this.targetPos = pos;
		return super.createPath(pos);
	}
}
