package unnamed;

import com.google.common.base.Predicate;

/**
 * A nearest-attackable-target goal that can start only while the tameable mob is untamed. It
 * passes 10 as the parent's third argument.
 */
public class RestrictedAttackableTargetGoal<T extends LivingEntity> extends NearestAttackableTarget
{
    private final TameableMob mob2;

    public RestrictedAttackableTargetGoal(TameableMob animal, Class<T> targetClass, boolean checkSight, Predicate<? super T> targetSelector)
    {
        super(animal, targetClass, 10, checkSight, false, targetSelector);
        this.mob2 = animal;
    }

    @Override
    public boolean canUse()
    {
        // Because of the short-circuit, the parent's canUse is not evaluated at all while the mob
        // is tamed.
        return !this.mob2.isTamed() && super.canUse();
    }
}
