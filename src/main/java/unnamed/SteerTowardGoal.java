/*
 * Launches a grounded mob at its attack target when the target is between 2 and 4 blocks away, on
 * a 1-in-5 roll per check. start adds a horizontal push toward the target and sets the vertical
 * speed, and the goal lasts until the mob lands again.
 */
package unnamed;

public class SteerTowardGoal extends Goal
{
	AbstractMonster entity;
	float speed;
	LivingEntity goalTarget;
	
	public SteerTowardGoal(AbstractMonster entity, float speed)
	{
		this.entity = entity;
		this.speed = speed;
		this.setFlags(5);
	}
	
	@Override
	public boolean canUse()
	{
		this.goalTarget = this.entity.getAttackTarget();
		
		if (this.goalTarget == null)
		{
			return false;
		}
		else
		{
			double distanceSq = this.entity.getDistanceSqToEntity(this.goalTarget);
			return distanceSq < 4.0D ? false : (distanceSq > 16.0D ? false : (!this.entity.onGround ? false : this.entity.getRandom().nextInt(5) == 0));
		}
	}
	
	@Override
	public boolean canContinueToUse()
	{
		return !this.entity.onGround;
	}
	
	@Override
	public void start()
	{
		double deltaX = this.goalTarget.posX - this.entity.posX;
		double deltaZ = this.goalTarget.posZ - this.entity.posZ;
		float horizontalDistance = MathHelper.sqrt(deltaX * deltaX + deltaZ * deltaZ);
		// Dividing by the distance gives a unit direction scaled to 0.4, and 20% of current motion
		// is added; for a target due east, motionX becomes 1.2 times its old value plus 0.4.
		this.entity.motionX += deltaX / (double)horizontalDistance * 0.5D * 0.800000011920929D + this.entity.motionX * 0.20000000298023224D;
		this.entity.motionZ += deltaZ / (double)horizontalDistance * 0.5D * 0.800000011920929D + this.entity.motionZ * 0.20000000298023224D;
		this.entity.motionY = (double)this.speed;
	}
}
