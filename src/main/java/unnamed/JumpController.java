/*
 * One-shot jump request: setJumping and its aliases raise a flag that the next tick passes to the
 * mob and then clears, so a jump must be requested again on each tick it is wanted.
 */
package unnamed;

public class JumpController {
   private final AbstractMonster mob;
   protected boolean jumping;

   public void setJumping() {
      jumping = true;
   }

   public JumpController(AbstractMonster mob) {
      this.mob = mob;
   }

   public void tick() {
      mob.setJumping(jumping);
      jumping = false;
   }

   /** The swimming, slime and obstacle goals' names for setJumping. */
   public void jump() {
      this.setJumping();
   }

   public void applyMovement() {
      this.setJumping();
   }
}
