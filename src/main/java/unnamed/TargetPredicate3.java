/*
 * Filter for NearestAttackableTarget. It applies the optional base predicate, shrinks the allowed
 * range for players by sneaking and armor, and then defers to the parent's canAttackTarget.
 */
package unnamed;

import com.google.common.base.Predicate;

class TargetPredicate3 implements Predicate
{
	final Predicate baseSelector;
	final NearestAttackableTarget parent;

	@Override
	public boolean apply(Object o)
	{
		return isSuitable((LivingEntity) o);
	}

	public boolean isSuitable(LivingEntity target)
	{
		if (baseSelector != null && !baseSelector.apply(target))
		{
			return false;
		}
		if (target instanceof PlayerEntity)
		{
			double range = parent.getFollowDistance();
			if (target.isSneaking())
			{
				range *= 0.800000011920929;
			}
			if (target.isWearingArmor())
			{
				float fill = ((PlayerEntity) target).getArmorFillRatio();
				// The armor fill ratio is floored at 0.1, so the armor factor 0.7*fill never falls
				// below 0.07.
				if (fill < 0.1f)
				{
					fill = 0.1f;
				}
				// For example, a follow distance of 16 becomes 12.8 when sneaking and then 4.48
				// with armor fill 0.5.
				range *= 0.7f * fill;
			}
			if (target.getDistance(parent.mob) > range)
			{
				return false;
			}
		}
		return parent.canAttackTarget(target, false);
	}

	TargetPredicate3(NearestAttackableTarget parent, Predicate predicate)
	{
		this.parent = parent;
		baseSelector = predicate;
	}
}
