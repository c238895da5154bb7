/*
 * Goal that walks the mob to its current target and strikes when close enough. canUse needs a live
 * target, of the given class if one was set, and a path to it; start follows that path. Each tick
 * the mob looks at the target, repaths toward it from time to time, and attacks at most once every
 * 20 ticks when within reach. With longMemory it keeps chasing while the target is in range even
 * when it can't see it; without it, the goal ends once the navigator is done.
 */
package unnamed;

public class MeleeAttackGoal extends Goal {
   protected AbstractTargetingEntity mob;
   World world;
   double speed;
   private int pathTimer;
   private double targetX;
   private double targetY;
   private double targetZ;
   boolean longMemory;
   Path2 path;
   int attackCooldown;
   Class<? extends Entity> targetClass;

   public MeleeAttackGoal(AbstractTargetingEntity mob, Class<? extends Entity> targetClass, double speed, boolean longMemory) {
      this(mob, speed, longMemory);
      this.targetClass = targetClass;
   }

   protected double getAttackReachSqr(LivingEntity entity) {
      // Squared reach is (2 × mob width)² plus the target's width: for two entities 0.6 wide that
      // is 1.44 + 0.6 = 2.04.
      return (double)(mob.width * 2.0F * mob.width * 2.0F + entity.width);
   }

   @Override
   public void tick() {
      // tick expects a non-null target, which canUse and canContinueToUse both require.
      LivingEntity target = mob.getTarget();
      mob.getLookController().setLookAt(target, 30.0F, 30.0F);
      // Measured to the target's feet (bounding box minY), the same point that is stored for
      // repathing.
      double distSq = mob.distanceSq(target.posX, target.getBoundingBox().minY, target.posZ);
      double reachSqr = this.getAttackReachSqr(target);
      --pathTimer;
      // Repaths only after the timer runs out, and only if the stored spot is still all zeros, the
      // target has moved at least one block from it, or a 5% roll passes.
      if ((longMemory || mob.getVisibilityCache().canSee(target))
            && pathTimer <= 0
            && (targetX == 0.0D && targetY == 0.0D && targetZ == 0.0D
            || target.distanceSq(targetX, targetY, targetZ) >= 1.0D
            || mob.getRandom().nextFloat() < 0.05F)) {
         targetX = target.posX;
         targetY = target.getBoundingBox().minY;
         targetZ = target.posZ;
         // The next repath comes in 4 to 10 ticks, 10 ticks later beyond 32 blocks (1024 squared),
         // 5 later beyond 16 blocks, and 15 more if no path to the target could be made.
         pathTimer = 4 + mob.getRandom().nextInt(7);
         if (distSq > 1024.0D) {
            pathTimer += 10;
         } else if (distSq > 256.0D) {
            pathTimer += 5;
         }

         if (!mob.getNavigator().moveToEntity(target, speed)) {
            pathTimer += 15;
         }
      }

      attackCooldown = Math.max(attackCooldown - 1, 0);
      // The cooldown drops by one per tick but never below 0, and each hit resets it to 20.
      if (distSq <= reachSqr && attackCooldown <= 0) {
         attackCooldown = 20;
         if (mob.getMainHandItem() != null) {
            mob.stopUsingItem();
         }

         mob.attackEntity(target);
      }
   }

   @Override
   public boolean canUse() {
      LivingEntity target = mob.getTarget();
      if (target == null) {
         return false;
      } else if (!target.isAlive()) {
         return false;
      } else if (targetClass != null && !targetClass.isAssignableFrom(target.getClass())) {
         return false;
      } else {
         path = mob.getNavigator().createPath(target);
         return path != null;
      }
   }

   @Override
   public boolean canContinueToUse() {
      LivingEntity target = mob.getTarget();
      // Without longMemory the goal runs until the navigator finishes; with it, until
      // isWithinRange fails for the target's position.
      return target == null
            ? false
            : !target.isAlive()
            ? false
            : !longMemory ? !mob.getNavigator().isDone() : mob.isWithinRange(new Vec3i(target));
   }

   @Override
   public void start() {
      mob.getNavigator().setPath(path, speed);
      // A zero timer lets the first tick repath at once if the other conditions hold.
      pathTimer = 0;
   }

   @Override
   public void stop() {
      mob.getNavigator().stop();
   }

   public MeleeAttackGoal(AbstractTargetingEntity mob, double speed, boolean longMemory) {
      this.mob = mob;
      world = mob.world;
      this.speed = speed;
      this.longMemory = longMemory;
      this.setFlags(3);
   }
}
