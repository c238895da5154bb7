/*
 * Predicate installed by FilteredTargetGoal. It rejects targets the wrapped filter refuses and
 * every creeper, shortens the reach for players by sneaking and armor, then leaves the final
 * decision to the goal's canAttackTarget.
 */
package unnamed;

import com.google.common.base.Predicate;

class TargetFilter implements Predicate {
	final Predicate filter;
	final FilteredTargetGoal goal;
	final AbstractTargetingEntity origin;

	@Override
	public boolean apply(Object value) {
		return matchesTarget((LivingEntity) value);
	}

	public boolean matchesTarget(LivingEntity target) {
		if (filter != null && !filter.apply(target)) {
			return false;
		} else if (target instanceof Creeper) {
			return false;
		} else {
			if (target instanceof PlayerEntity) {
				// For example, a follow distance of 16 becomes 12.8 when sneaking, then 12.8 × 0.7
				// × 0.5 = 4.48 at armor ratio 0.5. The ratio floor of 0.1 keeps reach at no less
				// than 7% of the sneaking-adjusted distance.
				double followDistance = goal.getFollowDistance();
				if (target.isSneaking()) {
					followDistance *= 0.800000011920929D;
				}

				if (target.hasArmor()) {
					float armorRatio = ((PlayerEntity) target).getArmorFillRatio();
					if (armorRatio < 0.1F) {
						armorRatio = 0.1F;
					}

					followDistance *= 0.7F * armorRatio;
				}

				if (target.getDistanceTo(origin) > followDistance) {
					return false;
				}
			}

			return goal.canAttackTarget(target, false);
		}
	}

	TargetFilter(FilteredTargetGoal goal, Predicate predicate, AbstractTargetingEntity origin) {
		this.goal = goal;
		filter = predicate;
		this.origin = origin;
	}
}
