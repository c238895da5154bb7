package unnamed;

public class FollowTargetGoal extends TargetGoal
{
	private int lastId;
	TameableMob owner;
	LivingEntity target;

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
		target = living.getRevengeTarget();
		// lastId holds the owner's revenge timer recorded in start. canUse stays false while that
		// timer is unchanged, so each hit on the owner is answered once.
		return living.getRevengeTimer() != lastId && canAttackTarget(target, false) && owner.shouldAttack(target, living);
	}

	@Override
	public void start()
	{
		mob.setAttackTarget(target);
		LivingEntity living = owner.getOwner();
		if (living != null)
		{
			lastId = living.getRevengeTimer();
		}
		super.start();
	}

	public FollowTargetGoal(TameableMob owner)
	{
		super(owner, false);
		this.owner = owner;
		setFlags(1);
	}
}
