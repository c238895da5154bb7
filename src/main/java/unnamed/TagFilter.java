/*
 * Passes the match to EntityRegistry.matchesName with the stored name, and the negated flag
 * inverts the answer, so a negated filter accepts every entity that does not match.
 */
package unnamed;

import com.google.common.base.Predicate;

final class TagFilter implements Predicate {
   final String tagName;
   final boolean negated;

   TagFilter(String tagName, boolean negated) {
      this.tagName = tagName;
      this.negated = negated;
   }

   public boolean matchesTag(Entity entity) {
      return EntityRegistry.matchesName(entity, this.tagName) != this.negated;
   }

   @Override
   public boolean apply(Object arg) {
      return this.matchesTag((Entity)arg);
   }
}
