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
		LivingEntity living = owner.getOwner2();
		if (living == null)
		{
			return false;
		}
		target = living.getRevengeTarget();
		// lastId holds the owner's entity id recorded in start. canUse stays false while that id
		// is unchanged.
		return living.getEntityId() != lastId && canAttackTarget(target, false) && owner.shouldAttack(target, living);
	}

	@Override
	public void start()
	{
		mob.setOwner(target);
		LivingEntity living = owner.getOwner2();
		if (living != null)
		{
			lastId = living.getEntityId();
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
