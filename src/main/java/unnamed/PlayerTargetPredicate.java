package unnamed;

import com.google.common.base.Predicate;

class PlayerTargetPredicate implements Predicate<Entity>
{
    final NearestAttackablePlayerGoal goal;
    
    public boolean isPlayerTarget(final Entity entity) {
        // Non-players and creative players never match.
        if (!(entity instanceof PlayerEntity)) {
            return false;
        }
        if (((PlayerEntity)entity).abilities.isCreativeMode) {
            return false;
        }
        double range = this.goal.getFollowRange();
        if (entity.isSneaking()) {
            range *= 0.800000011920929;
        }
        // Invisibility scales range by 0.7 times the armour ratio, floored at 0.1. At range 16, no
        // armour gives 1.12 and full armour gives 11.2. Sneaking compounds this: 16*0.8*0.7 = 8.96
        // with full armour.
        if (entity.isInvisible()) {
            float armorRatio = ((PlayerEntity)entity).getArmorFillRatio();
            if (armorRatio < 0.1f) {
                armorRatio = 0.1f;
            }
            range *= 0.7f * armorRatio;
        }
        return !(entity.distanceTo(this.goal.entity) > range) && TargetGoal.isSuitableTarget(this.goal.entity, (LivingEntity)entity, false, true);
    }
    
    PlayerTargetPredicate(final NearestAttackablePlayerGoal goal) {
        this.goal = goal;
    }
    
    public boolean apply(final Entity o) {
        return this.isPlayerTarget(o);
    }
}
