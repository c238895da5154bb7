/*
 * Makes a tamed mob attack whatever its owner last attacked. canUse succeeds only when the owner's
 * last-attack time differs from the value start saved, so each new attack by the owner is answered
 * once.
 */
package unnamed;

public class HelpGoal extends TargetGoal
{
	private int lastId;
	LivingEntity target;
	TameableMob owner;

	public HelpGoal(TameableMob owner)
	{
		super(owner, false);
		this.owner = owner;
		setFlags(1);
	}

	@Override
	public void start()
	{
		mob.setAttackTarget(target);
		LivingEntity living = owner.getOwner();
		if (living != null)
		{
			lastId = living.getLastAttackTime();
		}
		super.start();
	}

	@Override
	public boolean canUse()
	{
		if (!owner.isTamed())
		{
			return false;
		}
		LivingEntity living = owner.getOwner();
		if (living == null)
		{
			return false;
		}
		target = living.getAttackingEntity();
		return living.getLastAttackTime() != lastId && canAttackTarget(target, false) && owner.shouldAttack(target, living);
	}
}
