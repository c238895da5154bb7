/*
 * Base for AI goals: subclasses supply canUse and may override the start, tick and stop hooks; by
 * default a goal continues while canUse still holds.
 */
package unnamed;

public abstract class Goal {
   private int flags;

   public void tick() {
   }

   public void stop() {
   }

   public boolean isInterruptible() {
      return true;
   }

   public void setFlags(int flags) {
      this.flags = flags;
   }

   public abstract boolean canUse();

   public boolean canContinueToUse() {
      return canUse();
   }

   public void start() {
   }

   public int getFlags() {
      return flags;
   }
}
