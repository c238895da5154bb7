package unnamed;

import com.google.common.base.Predicate;

class TargetPredicate implements Predicate<LivingEntity>
{
    final NearestAttackableTargetGoal goal;
    
    /**
     * Anything that is not a LivingEntity throws ClassCastException here.
     */
    public boolean apply(final LivingEntity o) {
        return this.isValidTarget(o);
    }
    
    public boolean isValidTarget(final LivingEntity livingEntity) {
        double n = this.goal.getFollowRange();
        // Sneaking cuts range to 80%, so 16 becomes 12.8. Invisible entities never match.
        if (livingEntity.isSneaking()) {
            n *= 0.800000011920929;
        }
        return !livingEntity.isInvisible() && !(livingEntity.distanceTo(this.goal.entity) > n) && TargetGoal.isSuitableTarget(this.goal.entity, livingEntity, false, true);
    }
    
    TargetPredicate(final NearestAttackableTargetGoal goal) {
        this.goal = goal;
    }
}
