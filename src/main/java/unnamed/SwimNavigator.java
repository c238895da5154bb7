/*
 * Navigator for swimming monsters: paths come from a SwimNodeEvaluator and are recomputed only
 * while the entity is in water or lava. Positions are taken at mid-body height, and trimPath skips
 * ahead to nodes a ray trace shows are in clear line.
 */
package unnamed;

public class SwimNavigator extends PathNavigator {
	@Override
	protected boolean canTraverse(Vec3 start, Vec3 end, int width, int height, int depth) {
		// The end point is raised by half the entity's height to match getSurfacePos.
		HitResult result = world.rayTrace(start, new Vec3(end.xCoord, end.yCoord + entity.height * 0.5D, end.zCoord), false, true, false);
		return result == null || result.type == RayResultType.MISS;
	}

	@Override
	protected PathFinder createPathFinder() {
		return new PathFinder(new SwimNodeEvaluator());
	}

	public SwimNavigator(AbstractMonster entity, World world) {
		super(entity, world);
	}

	@Override
	protected void adjustPath() {
		super.adjustPath();
	}

	@Override
	protected Vec3 getSurfacePos() {
		return new Vec3(entity.posX, entity.posY + entity.height * 0.5D, entity.posZ);
	}

	@Override
	protected void trimPath() {
		Vec3 surfacePos = getSurfacePos();
		float maxDistSq = entity.width * entity.width;
		int maxLookAhead = 6;

		if (surfacePos.squaredDistanceTo(path.getPosition(entity, path.getIndex())) < maxDistSq) {
			path.advance();
		}

		// Looks at most 6 nodes ahead, starting from the furthest, and takes the first one within
		// 6 blocks (36 squared) that the ray reaches.
		for (int index = Math.min(path.getIndex() + maxLookAhead, path.getLength() - 1); index > path.getIndex(); --index) {
			Vec3 candidate = path.getPosition(entity, index);
			if (candidate.squaredDistanceTo(surfacePos) <= 36.0D && canTraverse(surfacePos, candidate, 0, 0, 0)) {
				path.setIndex(index);
				break;
			}
		}

		checkStuck(surfacePos);
	}

	@Override
	protected boolean canUpdatePath() {
		return isInLiquid();
	}
}
