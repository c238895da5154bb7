/*
 * Moves a monster that cannot be pushed, with fall and onLanded left empty. travel feeds input
 * into motion, moves, damps by water, lava or ground/air drag, then eases the limb swing animation
 * toward the horizontal distance covered.
 */
package unnamed;

public abstract class AbstractWalkingEntity extends AbstractMonster
{

	public AbstractWalkingEntity(World world)
	{
		super(world);
	}

	public boolean isPushable()
	{
		return false;
	}

	public void travel(float strafe, float forward)
	{
		if(isInWater())
		{
			moveFlying(strafe, forward, 0.02F);
			moveEntity(motionX, motionY, motionZ);
			motionX *= 0.80000001192092896D;
			motionY *= 0.80000001192092896D;
			motionZ *= 0.80000001192092896D;
		}else
		if(isInLava())
		{
			moveFlying(strafe, forward, 0.02F);
			moveEntity(motionX, motionY, motionZ);
			motionX *= 0.5D;
			motionY *= 0.5D;
			motionZ *= 0.5D;
		}else
		{
			// Airborne drag is 0.91; on the ground it is the slipperiness of the block below times
			// 0.91.
			float friction = 0.91F;
			if(onGround)
				friction = world.getBlockState(new Vec3i(MathHelper.floor(posX), MathHelper.floor(getBoundingBox().minY) - 1, MathHelper.floor(posZ))).getBlock().slipperiness * 0.91F;
			// Acceleration is scaled by the inverse cube of the friction. When friction is 0.546 the
			// factor comes out at exactly 0.1.
			moveFlying(strafe, forward, onGround ? 0.1F * (0.16277136F / (friction * friction * friction)) : 0.02F);
			friction = 0.91F;
			if(onGround)
				friction = world.getBlockState(new Vec3i(MathHelper.floor(posX), MathHelper.floor(getBoundingBox().minY) - 1, MathHelper.floor(posZ))).getBlock().slipperiness * 0.91F;
			moveEntity(motionX, motionY, motionZ);
			motionX *= friction;
			motionY *= friction;
			motionZ *= friction;
		}
		prevLimbSwingAmount = limbSwingAmount;
		// Horizontal distance times 4, capped at 1, is the swing target: moving 0.1 gives 0.4, and
		// the amount closes 40% of the gap each call.
		double dx = posX - prevPosX;
		double dz = posZ - prevPosZ;
		float targetSwingAmount = MathHelper.sqrt(dx * dx + dz * dz) * 4F;
		if(targetSwingAmount > 1.0F)
			targetSwingAmount = 1.0F;
		limbSwingAmount += (targetSwingAmount - limbSwingAmount) * 0.4F;
		limbSwing += limbSwingAmount;
	}

	protected void onLanded(double d, boolean flag, Block blockstate, Vec3i pos)
	{
	}

	public void fall(float distance, float damageMultiplier)
	{
	}
}
