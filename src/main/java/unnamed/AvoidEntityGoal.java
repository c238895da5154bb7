/*
 * Keeps the parent goal's setup but sets the flags to 3 after the parent constructor has run.
 */
package unnamed;

public class AvoidEntityGoal extends ChaseTargetGoal2 {
   public AvoidEntityGoal(AbstractMonster mob, Class<? extends Entity> targetClass, float distance, float speed) {
      super(mob, targetClass, distance, speed);
      this.setFlags(3);
   }
}
