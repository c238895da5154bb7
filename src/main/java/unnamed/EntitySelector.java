/*
 * Guava predicate that accepts any entity whose isAlive returns true; the stored owner is not
 * consulted by apply.
 */
package unnamed;

import com.google.common.base.Predicate;

class EntitySelector implements Predicate<Entity> {
   final LivingEntity owner;

   EntitySelector(LivingEntity owner) {
      this.owner = owner;
   }

   public boolean isValidTarget(Entity entity) {
      return entity.isAlive();
   }

   @Override
   public boolean apply(Entity entity) {
      return this.isValidTarget(entity);
   }
}
