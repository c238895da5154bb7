/*
 * Gives a blaze a new random flight point within 16 blocks on each axis whenever its movement
 * controller is idle, or its current point is under 1 block or over 60 blocks away.
 */
package unnamed;

import java.util.Random;

class EntityAIBlazeWander extends Goal {
	private final EntityBlaze blaze;

	@Override
	public boolean canUse() {
		MoveToController helper = blaze.getLookHelper();
		if (!helper.isActive()) {
			return true;
		}
		double dx = helper.getTargetX() - blaze.posX;
		double dy = helper.getTargetY() - blaze.posY;
		double dz = helper.getTargetZ() - blaze.posZ;
		double distanceSq = dx * dx + dy * dy + dz * dz;
		// 3600 is 60 squared, so a point is kept only while it lies between 1 and 60 blocks away.
		return (distanceSq < 1.0D) || (distanceSq > 3600.0D);
	}

	@Override
	public boolean canContinueToUse() {
		// Never continues, so each run is just start choosing a point, and the controller does the
		// flying.
		return false;
	}

	public EntityAIBlazeWander(EntityBlaze blaze) {
		this.blaze = blaze;
		setFlags(1);
	}

	@Override
	public void start() {
		Random random = blaze.getRandom();
		// nextFloat * 2 - 1 spans -1 to 1, giving an offset between -16 and 16 blocks.
		double x = blaze.posX + (random.nextFloat() * 2.0F - 1.0F) * 16.0F;
		double y = blaze.posY + (random.nextFloat() * 2.0F - 1.0F) * 16.0F;
		double z = blaze.posZ + (random.nextFloat() * 2.0F - 1.0F) * 16.0F;
		blaze.getLookHelper().setWantedPosition(x, y, z, 1.0D);
	}
}
