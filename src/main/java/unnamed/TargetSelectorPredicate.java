/*
 * Target predicate for MeleeRaider: accepts players and flying mobs farther than 3 blocks away
 * (squared distance over 9), the same distance ChargeAttackGoal uses to keep attacking.
 */
package unnamed;

import com.google.common.base.Predicate;

class TargetSelectorPredicate implements Predicate<LivingEntity> {
	private final MeleeRaider owner;

	@Override
	public boolean apply(LivingEntity value) {
		return matchesTarget(value);
	}

	public boolean matchesTarget(LivingEntity target) {
		return (target instanceof PlayerEntity || target instanceof FlyingMob)
				&& target.getDistanceSq(owner) > 9.0D;
	}

	public TargetSelectorPredicate(MeleeRaider owner) {
		this.owner = owner;
	}
}
