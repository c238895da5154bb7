/*
 * Orders entities by their distance to a fixed origin, nearest first. Entities at equal distance
 * compare as equal, so the stable Collections.sort keeps their existing order.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

final class PositionComparator implements Comparator {
   final BlockPos origin;

   PositionComparator(BlockPos origin) {
      this.origin = origin;
   }

   @Override
   public int compare(Object arg1, Object arg2) {
      return this.compareByPosition((Entity)arg1, (Entity)arg2);
   }

   public int compareByPosition(Entity a, Entity b) {
      return ComparisonChain.start().compare(a.distanceTo(this.origin), b.distanceTo(this.origin)).result();
   }
}
