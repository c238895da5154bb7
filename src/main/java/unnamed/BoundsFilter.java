/*
 * Accepts an entity only when its position lies in a fixed axis-aligned box, minima inclusive and
 * maxima exclusive, so with minX 7 and maxX 11 an x of 11.0 fails.
 */
package unnamed;

import com.google.common.base.Predicate;

final class BoundsFilter implements Predicate {
   final AxisAlignedBox box;

   BoundsFilter(AxisAlignedBox box) {
      this.box = box;
   }

   @Override
   public boolean apply(Object arg) {
      return this.inBounds((Entity)arg);
   }

   public boolean inBounds(Entity entity) {
      return entity.posX >= this.box.minX && entity.posY >= this.box.minY && entity.posZ >= this.box.minZ && entity.posX < this.box.maxX && entity.posY < this.box.maxY && entity.posZ < this.box.maxZ;
   }
}
