/*
 * Runs an A*-style search over PathPoint nodes supplied by a NodeEvaluator and turns the result
 * into a Path2. Both public findPath methods go through findPathToCoords. It resets the open set,
 * brackets the search with the evaluator's init and done, and asks the evaluator for the start and
 * goal nodes. The open set and the 32-slot neighbour buffer are reused between calls, so one
 * instance serves one search at a time.
 */
package unnamed;

public class PathFinder {
	private final BinaryHeap openSet = new BinaryHeap();
	private final PathPoint[] neighbors = new PathPoint[32];
	private final NodeEvaluator nodeEvaluator;

	public Path2 findPath(WorldView world, Entity entity, Vec3i pos, float maxDist) {
		// Aims at the centre of the block, so (2, 64, -3) becomes (2.5, 64.5, -2.5).
		return findPathToCoords(world, entity, pos.getX() + 0.5f, pos.getY() + 0.5f, pos.getZ() + 0.5f, maxDist);
	}

	private Path2 findPathToCoords(WorldView world, Entity entity, double x, double y, double z, float maxDist) {
		openSet.clear();
		nodeEvaluator.init(world, entity);
		PathPoint start = nodeEvaluator.getStartNode(entity);
		PathPoint goal = nodeEvaluator.getGoalNode(entity, x, y, z);
		Path2 path = findPathNodes(entity, start, goal, maxDist);
		nodeEvaluator.done();
		return path;
	}

	public PathFinder(NodeEvaluator nodeEvaluator) {
		this.nodeEvaluator = nodeEvaluator;
	}

	private Path2 findPathNodes(Entity entity, PathPoint start, PathPoint goal, float maxDist) {
		start.gCost = 0.0f;
		// Both g and h use squared distance, so a one-block diagonal step in x and z costs 2.
		start.hCost = start.distanceToSqr(goal);
		start.fCost = start.hCost;
		openSet.clear();
		openSet.add(start);
		PathPoint nearest = start;

		while (!openSet.isEmpty()) {
			PathPoint current = openSet.poll();
			if (current.equals(goal)) {
				return reconstructPath(start, goal);
			}

			if (current.distanceToSqr(goal) < nearest.distanceToSqr(goal)) {
				nearest = current;
			}

			current.closed = true;
			int neighborCount = nodeEvaluator.getNeighbors(neighbors, entity, current, goal, maxDist);

			for (int i = 0; i < neighborCount; i++) {
				PathPoint neighbor = neighbors[i];
				float tentativeCost = current.gCost + current.distanceToSqr(neighbor);
				// A neighbour is taken when its new cost stays under twice maxDist and it is
				// either new or cheaper than before. With maxDist 16, g = 2 plus a step of 1 gives
				// 3, well under the limit of 32.
				if (tentativeCost < maxDist * 2.0f && (!neighbor.isInHeap() || tentativeCost < neighbor.gCost)) {
					neighbor.cameFrom = current;
					neighbor.gCost = tentativeCost;
					neighbor.hCost = neighbor.distanceToSqr(goal);
					if (neighbor.isInHeap()) {
						openSet.updateKey(neighbor, neighbor.gCost + neighbor.hCost);
					} else {
						neighbor.fCost = neighbor.gCost + neighbor.hCost;
						openSet.add(neighbor);
					}
				}
			}
		}

		// Goal unreachable: fall back to the closest node found, if any progress was made
		if (nearest == start) {
			return null;
		} else {
			return reconstructPath(start, nearest);
		}
	}

	/**
	 * Counts the cameFrom chain first to size the array, then fills it from the end back, so index
	 * 0 holds the first node of the chain.
	 */
	private Path2 reconstructPath(PathPoint start, PathPoint end) {
		int i = 1;
		for (PathPoint point = end; point.cameFrom != null; i++) {
			point = point.cameFrom;
		}

		PathPoint[] points = new PathPoint[i];
		PathPoint point = end;
		--i;
		points[i] = end;

		while (point.cameFrom != null) {
			point = point.cameFrom;
			--i;
			points[i] = point;
		}

		return new Path2(points);
	}

	public Path2 findPath(WorldView world, Entity entity, Entity target, float maxDist) {
		// Targets the entity's feet height, not its centre.
		return findPathToCoords(world, entity, target.posX, target.getBoundingBox().minY, target.posZ, maxDist);
	}
}
