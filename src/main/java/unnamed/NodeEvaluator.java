/*
 * Base for path-finding node sources: init binds a world and the entity's size in blocks and
 * clears the point cache. Subclasses return start, goal and neighbour points built through
 * openPoint, and done drops the world. Calls must run init, then queries, then done, because
 * openPoint's cache lives from one init to the next.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the path finder the points an entity can stand on: the start, the goal, and the neighbours
 * of a point. Points are kept for one search, so each block is one point object.
 */
public abstract class NodeEvaluator {
    protected WorldView world;
    /**
     * Cache of points for the current search, keyed by PathPoint.packHash of the position.
     */
    private final Map<Integer, PathPoint> points = new HashMap<Integer, PathPoint>();
    /** The entity's size in whole blocks, rounded up. */
    protected int entitySizeX;
    protected int entitySizeY;
    protected int entitySizeZ;

    /** Prepares a search for the entity in the world. */
    public void init(WorldView world, Entity entity) {
        this.world = world;
        // Clearing here keeps points from an earlier search out of the next one.
        this.points.clear();
        // floor(width + 1): width 0.6 gives 1 and width 1.4 gives 2; height follows the same rule.
        this.entitySizeX = MathHelper.floor(entity.width + 1.0F);
        this.entitySizeY = MathHelper.floor(entity.height + 1.0F);
        this.entitySizeZ = MathHelper.floor(entity.width + 1.0F);
    }

    /** Ends the search and lets the world go. */
    public void done() {
        // Only the world is released; cached points stay until the next init clears them.
        this.world = null;
    }

    /** The point object for a block, the same one each time within a search. */
    protected PathPoint openPoint(int x, int y, int z) {
        int key = PathPoint.packHash(x, y, z);
        PathPoint point = this.points.get(Integer.valueOf(key));
        // The first request for a position makes and stores a new point, so later requests within
        // this search get that same object.
        if (point == null) {
            point = new PathPoint(x, y, z);
            this.points.put(Integer.valueOf(key), point);
        }

        return point;
    }

    public abstract PathPoint getStartNode(Entity entity);

    /** The point for a target position, seen from an entity of this size. */
    public abstract PathPoint getGoalNode(Entity entity, double x, double y, double z);

    /**
     * Fills neighbors with the points reachable in one step from current and returns how many
     * there are; only points closer to goal than maxDist are given.
     */
    public abstract int getNeighbors(PathPoint[] neighbors, Entity entity, PathPoint current, PathPoint goal, float maxDist);
}
