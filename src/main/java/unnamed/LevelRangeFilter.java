/*
 * Accepts only NetworkPlayer entities whose foodLevel lies within optional inclusive bounds, where
 * a bound of -1 or lower is not checked; other entities always fail.
 */
package unnamed;

import com.google.common.base.Predicate;

final class LevelRangeFilter implements Predicate {
   final int minLevel;
   final int maxLevel;

   public boolean inLevelRange(Entity entity) {
      if (!(entity instanceof NetworkPlayer)) {
         return false;
      } else {
         NetworkPlayer cmp = (NetworkPlayer)entity;
         // Example: min 5 and max -1 admit a foodLevel of 5 and above.
         return (this.minLevel <= -1 || cmp.foodLevel >= this.minLevel) && (this.maxLevel <= -1 || cmp.foodLevel <= this.maxLevel);
      }
   }

   @Override
   public boolean apply(Object arg) {
      return this.inLevelRange((Entity)arg);
   }

   LevelRangeFilter(int min, int max) {
      this.minLevel = min;
      this.maxLevel = max;
   }
}
