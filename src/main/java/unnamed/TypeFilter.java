/*
 * Accepts only PlayerEntity instances; the class holds no state, so every instance behaves the
 * same.
 */
package unnamed;

import com.google.common.base.Predicate;

final class TypeFilter implements Predicate {
   public boolean matchesType(Entity entity) {
      return entity instanceof PlayerEntity;
   }

   TypeFilter() {
   }

   @Override
   public boolean apply(Object arg) {
      return this.matchesType((Entity)arg);
   }
}
