/*
 * Keeps entities whose squared distance to an origin lies between optional squared bounds; a
 * negative plain bound means that side is not checked.
 */
package unnamed;

import com.google.common.base.Predicate;

final class DistanceFilter implements Predicate {
   final BlockPos origin;
   final int minDist;
   final int minDistSq;
   final int maxDist;
   final int maxDistSq;

   DistanceFilter(BlockPos origin, int minDist, int minDistSq, int maxDist, int maxDistSq) {
      this.origin = origin;
      this.minDist = minDist;
      this.minDistSq = minDistSq;
      this.maxDist = maxDist;
      this.maxDistSq = maxDistSq;
   }

   @Override
   public boolean apply(Object arg) {
      return this.inDistanceRange((Entity)arg);
   }

   public boolean inDistanceRange(Entity entity) {
      // The squared distance is truncated to int before comparing, so with minDist 3 (minDistSq 9)
      // a squared distance of 8.7 becomes 8 and fails.
      int dist = (int)entity.distanceSquaredTo(this.origin);
      return (this.minDist < 0 || dist >= this.minDistSq) && (this.maxDist < 0 || dist <= this.maxDistSq);
   }
}
