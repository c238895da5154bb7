/*
 * ChaseTargetGoal constructed from a Fox. Its tick only delegates to the superclass and adds no
 * behavior.
 */
package unnamed;

class NearestTargetGoal<T extends Entity> extends ChaseTargetGoal<T> {

  public NearestTargetGoal(Fox entityfox, Class<T> targetClass, float distance, double walkSpeed, double sprintSpeed) {
    super(entityfox, targetClass, distance, walkSpeed, sprintSpeed);
  }

  @Override
  public void tick() {
    super.tick();
  }
}
