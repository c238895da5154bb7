/*
 * Goal that moves the mob away from a nearby visible entity of a given class. canUse takes the
 * first matching entity, asks RandomPos for a spot that lies away from it, and keeps a path there
 * only if that spot is no closer to the entity than the mob is now; start hands that path to the
 * navigator. While the path runs, tick switches between the near and far speeds, and the goal ends
 * once the navigator reports done.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.List;

public class ChaseTargetGoal<T extends Entity> extends Goal {
   protected T target;
   private final Class<T> targetClass;
   private final float range;
   private final double farSpeed;
   private final double nearSpeed;
   private final PathNavigator navigator;
   private final Predicate<Entity> visibleSelector = new TargetPredicate2(this);
   private final Predicate<? super T> targetSelector;
   private Path2 path;
   protected AbstractTargetingEntity mob;

   @Override
   public boolean canContinueToUse() {
      return !navigator.isDone();
   }

   @Override
   public void tick() {
      // 49 is 7 squared, so the near speed applies within 7 blocks of the target.
      if (mob.getDistanceSq(target) < 49.0D) {
         mob.getNavigator().setSpeed(nearSpeed);
      } else {
         mob.getNavigator().setSpeed(farSpeed);
      }
   }

   @Override
   public void stop() {
      target = null;
   }

   @Override
   public boolean canUse() {
      // The box grows by range horizontally and by 3 vertically; a match must be a non-spectator
      // that both the visibility predicate and targetSelector accept.
      List list = mob.world.getEntitiesOfClass(this.targetClass, mob.getBoundingBox().expand(this.range, 3.0D, this.range), Predicates.and(new Predicate[]{EntityPredicates.nonSpectator, this.visibleSelector, this.targetSelector}));
      if (list.isEmpty()) {
         return false;
      } else {
         // Takes whichever entity the query returns first, which need not be the nearest.
         this.target = (T) list.get(0);
         Vec3 pos = RandomPos.findPosTowards(mob, 16, 7, new Vec3(target.posX, target.posY, target.posZ));
         if (pos == null) {
            return false;
         } else if (target.distanceSq(pos.xCoord, pos.yCoord, pos.zCoord) < target.getDistanceSq(mob)) {
            return false;
         } else {
            path = navigator.createPath(pos.xCoord, pos.yCoord, pos.zCoord);
            // The goal starts only if a path exists and isAt holds for the chosen spot.
            return path != null && path.isAt(pos);
         }
      }
   }

   public ChaseTargetGoal(AbstractTargetingEntity mob, Class<T> targetClass, float range, double farSpeed, double nearSpeed) {
      this(mob, targetClass, Predicates.alwaysTrue(), range, farSpeed, nearSpeed);
   }

   public ChaseTargetGoal(
         AbstractTargetingEntity mob, Class<T> targetClass, Predicate<? super T> targetSelector, float range, double farSpeed, double nearSpeed) {
      this.mob = mob;
      this.targetClass = targetClass;
      this.targetSelector = targetSelector;
      this.range = range;
      this.farSpeed = farSpeed;
      this.nearSpeed = nearSpeed;
      this.navigator = mob.getNavigator();
      this.setFlags(1);
   }

   @Override
   public void start() {
      navigator.setPath(path, farSpeed);
   }
}
