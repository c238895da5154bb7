/*
 * Launches at a living target; RangedAttackGoal2 passes a power between 0.1 and 1.
 */
package unnamed;

public interface ArrowLauncher {
    void launch(LivingEntity target, float power);
}
