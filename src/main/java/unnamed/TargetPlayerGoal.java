/*
 * Makes a villager target its current customer: canUse succeeds only while hasCustomer is true,
 * taking the target from getEntity, and ChaseTargetGoal2 handles the rest.
 */
package unnamed;

public class TargetPlayerGoal extends ChaseTargetGoal2
{
	private final Villager entity;
	
	@Override
	public boolean canUse()
	{
		if (this.entity.hasCustomer())
		{
			this.target = this.entity.getEntity();
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public TargetPlayerGoal(Villager entity)
	{
		super(entity, PlayerEntity.class, 8.0F);
		this.entity = entity;
	}
}
