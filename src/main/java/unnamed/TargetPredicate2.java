/*
 * Guava predicate that accepts entities that are alive and that the owning goal's mob can see,
 * checked through its visibility cache.
 */
package unnamed;

import com.google.common.base.Predicate;

class TargetPredicate2 implements Predicate<Entity> {
   final ChaseTargetGoal goal;

   public boolean isValidTarget(Entity entity) {
      return entity.isAlive() && goal.mob.getVisibilityCache().canSee(entity);
   }

   @Override
   public boolean apply(Entity object) {
      return isValidTarget(object);
   }

   TargetPredicate2(ChaseTargetGoal goal) {
      this.goal = goal;
   }
}
