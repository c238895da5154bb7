/*
 * Drives the monster at its attack target and calls attackEntityAsMob whenever the target is
 * within reach and the 20-tick cooldown has expired. The goal continues while the target lives
 * within 15 blocks (225 squared) and either a path remains or a target is still set.
 */
package unnamed;

public class RangedAttack extends Goal
{
	AbstractMonster entity;
	World world;
	int attackCooldown;
	LivingEntity target;

	@Override
	public boolean canContinueToUse()
	{
		return target.isAlive() && !(entity.getDistanceSq(target) > 225.0) && (!entity.getPathfinder().isDone() || canUse());
	}

	@Override
	public void stop()
	{
		target = null;
		entity.getPathfinder().clearPath();
	}

	@Override
	public void tick()
	{
		entity.getLookHelper().setLookAt(target, 30.0f, 30.0f);
		// Reach squared is (2*width)^2; for example, a width of 0.6 gives 1.44.
		double reachSq = entity.width * 2.0f * entity.width * 2.0f;
		double distSq = entity.distanceSqTo(target.posX, target.getBoundingBox().minY, target.posZ);
		double speedMult = 0.8;
		// Just outside reach and under 4 blocks gives speed 1.33. Any other distance under 15
		// blocks, including within reach, gives 0.6, and 15 blocks or more keeps 0.8.
		if (distSq > reachSq && distSq < 16.0)
		{
			speedMult = 1.33;
		}
		else if (distSq < 225.0)
		{
			speedMult = 0.6;
		}
		entity.getPathfinder().tryMoveToEntity(target, speedMult);
		// The cooldown is floored at 0, and a strike resets it to 20 ticks.
		attackCooldown = Math.max(attackCooldown - 1, 0);
		if (distSq <= reachSq && attackCooldown <= 0)
		{
			attackCooldown = 20;
			entity.attackEntityAsMob(target);
		}
	}

	public RangedAttack(AbstractMonster entity)
	{
		this.entity = entity;
		this.world = entity.world;
		setFlags(3);
	}

	@Override
	public boolean canUse()
	{
		LivingEntity potential = entity.getAttackTarget();
		if (potential == null)
		{
			return false;
		}
		else
		{
			target = potential;
			return true;
		}
	}
}
