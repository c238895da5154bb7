/*
 * Fox melee goal against any LivingEntity, speed 1.4.
 */
package unnamed;

class ChasePlayerGoal extends MeleeAttackGoal {

  public ChasePlayerGoal(Fox entityfox) {
    super(entityfox, LivingEntity.class, 1.4D, true);
  }

  @Override
  protected double getAttackReachSqr(LivingEntity entityliving) {
    // Width 0.6 gives 4.6.
    return (double) (4.0F + entityliving.width);
  }
}
