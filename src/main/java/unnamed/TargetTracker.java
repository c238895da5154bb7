/*
 * Each tick, keeps one ParticleFactory instance registered with the owner's sound handler for the
 * owner's current cursor-style target. When the target's location changes or the handler drops the
 * instance, it is replaced after a random delay. setTarget installs one at once. clearTarget
 * removes it and zeroes the timer, so the next tick installs a fresh one.
 */
package unnamed;

import java.util.Random;

public class TargetTracker implements Tickable {
   private int retargetTimer = 100;
   private final GameClient2 owner;
   private final Random random = new Random();
   private IParticleConfig currentTarget;

   public TargetTracker(GameClient2 owner) {
      this.owner = owner;
   }

   public void setTarget(TrackerTarget target) {
      this.currentTarget = ParticleFactory.create(target.getSoundLocation());
      this.owner.getSoundHandler().addParticle(this.currentTarget);
      // MAX_VALUE makes the later Math.min pick the fresh random delay, unless a location change
      // has already set a shorter one.
      this.retargetTimer = Integer.MAX_VALUE;
   }

   @Override
   public void tick() {
      TrackerTarget target = this.owner.getCursorStyle();
      if (this.currentTarget != null) {
         if (!target.getSoundLocation().equals(this.currentTarget.getWorld())) {
            this.owner.getSoundHandler().remove(this.currentTarget);
            // A location change removes the instance and sets a short delay of 0 to half the
            // minimum ticks; if the handler then no longer holds it, the next check clears
            // currentTarget.
            this.retargetTimer = MathHelper.randomRange(this.random, 0, target.getMinTicks() / 2);
         }

         if (!this.owner.getSoundHandler().contains(this.currentTarget)) {
            this.currentTarget = null;
            this.retargetTimer = Math.min(MathHelper.randomRange(this.random, target.getMinTicks(), target.getMaxTicks()), this.retargetTimer);
         }
      }

      // Post-decrement compares before decreasing, so a timer of 0 installs on this tick and a
      // timer of 3 waits three more ticks.
      if (this.currentTarget == null && this.retargetTimer-- <= 0) {
         this.setTarget(target);
      }

   }

   public void clearTarget() {
      if (this.currentTarget != null) {
         this.owner.getSoundHandler().remove(this.currentTarget);
         this.currentTarget = null;
         this.retargetTimer = 0;
      }

   }
}
