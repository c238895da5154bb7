/*
 * Turns a blaze toward its attack target when one is within 64 blocks, or along its motion when it
 * has no target, setting body and head yaw together.
 */
package unnamed;

class EntityAIBlazeLook extends Goal {
	private final EntityBlaze blaze;

	@Override
	public boolean canUse() {
		return true;
	}

	public EntityAIBlazeLook(EntityBlaze blaze) {
		this.blaze = blaze;
		setFlags(2);
	}

	@Override
	public void tick() {
		if (blaze.getAttackTarget() == null) {
			// atan2 of the motion gives radians, which are negated and scaled by 180 / pi into
			// degrees.
			blaze.rotationYawHead = (blaze.rotationYaw = -(float) MathHelper.atan2(blaze.motionX, blaze.motionZ) * 180.0F / 3.1415927F);
		} else {
			LivingEntity target = blaze.getAttackTarget();
			double maxDistance = 64.0D;
			// With a target farther than 64 blocks, the yaw is left as it was.
			if (target.getDistanceSqToEntity(blaze) < maxDistance * maxDistance) {
				double dx = target.posX - blaze.posX;
				double dz = target.posZ - blaze.posZ;
				blaze.rotationYawHead = (blaze.rotationYaw = -(float) MathHelper.atan2(dx, dz) * 180.0F / 3.1415927F);
			}
		}
	}
}
