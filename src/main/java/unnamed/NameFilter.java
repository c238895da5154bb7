/*
 * Compares an entity's name exactly with a stored name, and the inequality against negated inverts
 * the result, so a negated filter accepts every other name.
 */
package unnamed;

import com.google.common.base.Predicate;

final class NameFilter implements Predicate {
   final String name;
   final boolean negated;

   public boolean matchesName(Entity entity) {
      return entity.getName().equals(this.name) != this.negated;
   }

   @Override
   public boolean apply(Object arg) {
      return this.matchesName((Entity)arg);
   }

   NameFilter(String name, boolean negated) {
      this.name = name;
      this.negated = negated;
   }
}
