/*
 * Flight controller that steers a blaze toward the wanted position stored in its parent
 * controller. Every few ticks it measures the distance to that point, sweeps the blaze's bounding
 * box along the straight line to check for collisions, and then either nudges the blaze's motion
 * toward the point or turns itself off.
 */
package unnamed;

class BlazeMoveHelper extends MoveToController {
	private final EntityBlaze blaze;
	private int wanderTimer;

	public BlazeMoveHelper(EntityBlaze blaze) {
		super(blaze);
		this.blaze = blaze;
	}

	@Override
	public void tick() {
		if (active) {
			double dx = targetX - blaze.posX;
			double dy = targetY - blaze.posY;
			double dz = targetZ - blaze.posZ;
			// Holds the squared distance until the timer fires, and only then becomes the real
			// distance via the square root.
			double distance = dx * dx + dy * dy + dz * dz;
			// Post-decrement means the body runs once the timer reaches zero or below; it then
			// adds 2 to 6 ticks, so path checks are spaced out rather than done every tick.
			if (wanderTimer-- <= 0) {
				wanderTimer += blaze.getRandom().nextInt(5) + 2;
				distance = MathHelper.sqrt(distance);
				if (isPathClear(targetX, targetY, targetZ, distance)) {
					// Adds 0.1 along the unit direction; for a target 10 blocks straight up, dy /
					// distance is 1 and motionY grows by 0.1.
					blaze.motionX += dx / distance * 0.1D;
					blaze.motionY += dy / distance * 0.1D;
					blaze.motionZ += dz / distance * 0.1D;
				} else {
					active = false;
				}
			}
		}
	}

	// steps the bounding box toward the target and checks each step for collisions
	private boolean isPathClear(double x, double y, double z,
			double distance) {
		double stepX = (x - blaze.posX) / distance;
		double stepY = (y - blaze.posY) / distance;
		double stepZ = (z - blaze.posZ) / distance;
		AxisAlignedBox box = blaze.getEntityBoundingBox();
		// One step per whole block: a distance of 3.5 tests offsets 1, 2 and 3, and a distance
		// below 1 tests nothing and returns true.
		for (int step = 1; step < distance; step++) {
			box = box.offset(stepX, stepY, stepZ);
			if (!blaze.world.getCollidingBoundingBoxes(blaze, box).isEmpty()) {
				return false;
			}
		}
		return true;
	}
}
