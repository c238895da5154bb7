/*
 * Base for monster navigators: it holds the current Path2 and, each tick, feeds the path's next
 * point to the entity's look helper. createPath builds a ChunkCache around the entity, sized from
 * the follow-range attribute, and hands it to the PathFinder that subclasses supply through
 * createPathFinder. setPath installs the result and lets adjustPath edit it. Each tick either
 * trims passed nodes with trimPath or, when canUpdatePath is false, moves past a node the entity
 * is dropping onto; checkStuck clears the path if the entity hardly moves.
 */
package unnamed;

import java.util.List;

public abstract class PathNavigator {
	protected World world;
	protected Path2 path;
	protected AbstractMonster entity;
	private final AttributeInstance followRangeAttribute;
	private Vec3 lastPos = new Vec3(0.0, 0.0, 0.0);
	private int tickCounter;
	private int lastCheckTick;
	private final PathFinder pathFinder;
	/**
	 * Scales the squared reach used by trimPath.
	 */
	private float speedModifier = 1.0f;
	protected double speed;

	public boolean isDone() {
		return this.path == null || this.path.isFinished();
	}

	public boolean moveTo(double x, double y, double z, double speed) {
		int i = MathHelper.floor(x);
		// y is truncated rather than floored, so -0.5 becomes 0, while x and z floor to -1.
		int j = (int)y;
		int k = MathHelper.floor(z);
		Path2 path = createPath(i, j, k);
		return setPath(path, speed);
	}

	protected boolean isInLiquid() {
		return this.entity.isInWater() || this.entity.isInLava();
	}

	public Path2 getPath() {
		return path;
	}

	protected void trimPath() {
		Vec3 surfacePos = getSurfacePos();
		int pathLength = path.getLength();

		for (int i = path.getIndex(); i < path.getLength(); ++i) {
			if (path.getNode(i).y != (int) surfacePos.yCoord) {
				pathLength = i;
				break;
			}
		}

		// Any node nearer than width² × speedModifier counts as reached; width 0.6 at modifier 1
		// gives 0.36, about 0.6 blocks.
		float squaredReach = entity.width * entity.width * speedModifier;

		for (int j = path.getIndex(); j < pathLength; ++j) {
			if (surfacePos.squaredDistanceTo(path.getPosition(entity, j)) < squaredReach) {
				path.setIndex(j + 1);
			}
		}

		// The box for canTraverse is ceil(width) wide and deep and one block taller than the
		// truncated height: width 0.6 and height 1.95 give 1 × 2 × 1.
		int k = MathHelper.ceil(entity.width);
		int l = (int) entity.height + 1;
		int i1 = k;

		// Searches from the far end back, so the index jumps to the furthest node the entity can
		// reach in a straight line.
		for (int j1 = pathLength - 1; j1 >= path.getIndex(); --j1) {
			if (canTraverse(surfacePos, path.getPosition(entity, j1), k, l, i1)) {
				path.setIndex(j1);
				break;
			}
		}

		checkStuck(surfacePos);
	}

	public Path2 createPath(Vec3i pos) {
		if (!canUpdatePath()) {
			return null;
		} else {
			float followRange = getFollowRange();
			world.profiler.startSection(Strings2.table[0x277 & 0x6d7c]);
			Vec3i center = new Vec3i(entity);
			// The cache reaches follow range plus 8 blocks on each side, so range 16 gives a cube
			// 24 blocks out from the entity.
			int i = (int)(followRange + 8.0F);
			ChunkCache cache = new ChunkCache(world, center.addXYZ(-i, -i, -i), center.addXYZ(i, i, i), 0);
			Path2 path = pathFinder.findPath(cache, entity, pos, followRange);
			world.profiler.endSection();
			return path;
		}
	}

	protected abstract PathFinder createPathFinder();

	protected abstract boolean canTraverse(Vec3 start, Vec3 end, int width, int height, int depth);

	public boolean setPath(Path2 path, double speed) {
		if (path == null) {
			this.path = null;
			return false;
		} else {
			// An equal path keeps the existing object, so its progress index is not reset.
			if (!path.isSamePath(this.path)) {
				this.path = path;
			}

			// adjustPath may shorten the path; a path left empty counts as a failure, and the
			// speed is then left unchanged.
			adjustPath();
			if (this.path.getLength() == 0) {
				return false;
			} else {
				this.speed = speed;
				Vec3 pos = getSurfacePos();
				// Restarts the stuck timer from this point.
				lastCheckTick = tickCounter;
				lastPos = pos;
				return true;
			}
		}
	}

	public void tick() {
		++tickCounter;
		if (!isDone()) {
			if (canUpdatePath()) {
				trimPath();
			} else if (path != null && path.getIndex() < path.getLength()) {
				Vec3 pos = getSurfacePos();
				Vec3 nextPos = path.getPosition(entity, path.getIndex());
				// When the entity is above the next node, airborne and in the same block column,
				// it is treated as falling onto that node and the index moves on.
				if (pos.yCoord > nextPos.yCoord && !entity.onGround && MathHelper.floor(pos.xCoord) == MathHelper.floor(nextPos.xCoord) && MathHelper.floor(pos.zCoord) == MathHelper.floor(nextPos.zCoord)) {
					path.setIndex(path.getIndex() + 1);
				}
			}

			if (!isDone()) {
				Vec3 target = path.getCurrentPosition(entity);
				if (target != null) {
					AxisAlignedBox box = new AxisAlignedBox(target.xCoord, target.yCoord, target.zCoord, target.xCoord, target.yCoord, target.zCoord)
						.grow(0.5D, 0.5D, 0.5D);
					List<AxisAlignedBox> list = world.getCollisionBoxes(entity, box.stretch(0.0D, -1.0D, 0.0D));
					// Starting at -1, each collision box found in the target box stretched one
					// block down may raise this offset, which then shifts the height of the move
					// target.
					double yOffset = -1.0D;
					AxisAlignedBox raised = box.offset(0.0D, 1.0D, 0.0D);

					for (AxisAlignedBox collision : list) {
						yOffset = collision.calculateYOffset(raised, yOffset);
					}

					entity.getLookHelper().setMoveTo(target.xCoord, target.yCoord + yOffset, target.zCoord, speed);
				}
			}
		}
	}

	protected abstract boolean canUpdatePath();

	public void stop() {
		path = null;
	}

	public void setSpeedModifier(float speedModifier) {
		this.speedModifier = speedModifier;
	}

	protected abstract Vec3 getSurfacePos();

	public PathNavigator(AbstractMonster entity, World world) {
		this.entity = entity;
		this.world = world;
		// Read once here; getFollowRange reads its current value on every call.
		this.followRangeAttribute = entity.getAttribute(AttributeSerializer.followRange);
		// Called from the constructor, so subclass fields are not yet initialized when
		// createPathFinder runs.
		this.pathFinder = createPathFinder();
	}

	public float getFollowRange() {
		return (float) followRangeAttribute.getValue();
	}

	public Path2 createPath(Entity entity) {
		if (!canUpdatePath()) {
			return null;
		} else {
			float followRange = getFollowRange();
			world.profiler.startSection(Strings2.table[~0x7f09 & 0x427c]);
			// The centre is shifted one block up, and the margin is follow range plus 16.
			Vec3i center = new Vec3i(this.entity).up();
			int i = (int)(followRange + 16.0F);
			ChunkCache cache = new ChunkCache(world, center.addXYZ(-i, -i, -i), center.addXYZ(i, i, i), 0);
			Path2 path = pathFinder.findPath(cache, this.entity, entity, followRange);
			world.profiler.endSection();
			return path;
		}
	}

	protected void adjustPath() {
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public final Path2 createPath(double x, double y, double z) {
		int i = MathHelper.floor(x);
		int j = (int)y;
		int k = MathHelper.floor(z);
		return createPath(new Vec3i(i, j, k));
	}

	public boolean moveToEntity(Entity entity, double speed) {
		Path2 path = createPath(entity);
		// A null path returns false without clearing the current one.
		return path != null && setPath(path, speed);
	}

	// Every 100 ticks, stop if the entity has barely moved since the last check
	protected void checkStuck(Vec3 pos) {
		if (tickCounter - lastCheckTick > 100) {
			// 2.25 is 1.5 squared, so less than 1.5 blocks of movement in over 100 ticks counts as
			// stuck.
			if (pos.squaredDistanceTo(lastPos) < 2.25D) {
				stop();
			}

			lastCheckTick = tickCounter;
			lastPos = pos;
		}
	}

	/** The goals' names: noPath is isDone, clearPath is stop, tryMoveTo* are moveTo/moveToEntity. */
	public boolean noPath() {
		return this.isDone();
	}

	public void clearPath() {
		this.stop();
	}

	public boolean tryMoveToEntity(Entity entity, double speed) {
		return this.moveToEntity(entity, speed);
	}

	public boolean tryMoveToXYZ(double x, double y, double z, double speed) {
		return this.moveTo(x, y, z, speed);
	}

	public Path2 createPath(BlockPos pos) {
		return this.createPath(new Vec3i(pos));
	}
}
