/*
 * Supplies path points for an entity that swims. Start and goal are floored to block coordinates.
 * A step to any of the six face neighbours is accepted only when every block the entity's size
 * covers there is water, the point is not closed, and it lies within maxDist of the goal. It reads
 * world and entitySizeX/Y/Z from NodeEvaluator.
 */
package unnamed;

/**
 * Path points for swimming: all six directions, through water only.
 */
public class SwimNodeEvaluator extends NodeEvaluator {
    @Override
    public PathPoint getStartNode(Entity entity) {
        // Uses the box's minimum corner, with y raised half a block before flooring. A minY of
        // 63.6 becomes 64.1, then 64.
        return this.openPoint(MathHelper.floor(entity.getBoundingBox().minX), MathHelper.floor(entity.getBoundingBox().minY + 0.5D), MathHelper.floor(entity.getBoundingBox().minZ));
    }

    @Override
    public PathPoint getGoalNode(Entity entity, double x, double y, double z) {
        // x and z move back by half the width to match the corner the start uses. With width 0.8
        // at x 10.5, floor(10.1) gives 10.
        return this.openPoint(MathHelper.floor(x - entity.width / 2.0F), MathHelper.floor(y + 0.5D), MathHelper.floor(z - entity.width / 2.0F));
    }

    @Override
    public int getNeighbors(PathPoint[] neighbors, Entity entity, PathPoint current, PathPoint goal, float maxDist) {
        int count = 0;
        // The six face neighbours, tried in this order, which is also the order they fill
        // neighbors.
        int[][] steps = {{0, 0, 1}, {-1, 0, 0}, {1, 0, 0}, {0, 0, -1}, {0, 1, 0}, {0, -1, 0}};
        for (int[] step : steps) {
            PathPoint point = this.getSafePoint(entity, current.x + step[0], current.y + step[1], current.z + step[2]);
            // neighbors needs room for six entries, and the returned count says how many were
            // filled.
            if (point != null && !point.closed && point.distanceTo(goal) < maxDist) {
                neighbors[count++] = point;
            }
        }

        return count;
    }

    /** The point at x, y, z if the entity's whole box would be in water there. */
    private PathPoint getSafePoint(Entity entity, int x, int y, int z) {
        // Covers the entity's size in blocks starting at x, y, z. One non-water block rejects the
        // point.
        for (int bx = x; bx < x + this.entitySizeX; ++bx) {
            for (int by = y; by < y + this.entitySizeY; ++by) {
                for (int bz = z; bz < z + this.entitySizeZ; ++bz) {
                    if (this.world.getBlockState(new BlockPos(bx, by, bz)).getBlock().getMaterial() != Material2.WATER) {
                        return null;
                    }
                }
            }
        }

        return this.openPoint(x, y, z);
    }
}
