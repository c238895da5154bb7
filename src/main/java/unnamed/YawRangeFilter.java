/*
 * Works like the pitch filter but on yaw: the floored yaw is normalized into 0..359 and tested
 * against an inclusive range that wraps through 0 when min exceeds max.
 */
package unnamed;

import com.google.common.base.Predicate;

final class YawRangeFilter implements Predicate {
   final int min;
   final int max;

   public boolean inYawRange(Entity entity) {
      int angle = EntitySelector2.normalizeAngle((int) Math.floor(entity.rotationYaw));
      return this.min > this.max ? angle >= this.min || angle <= this.max : angle >= this.min && angle <= this.max;
   }

   YawRangeFilter(int min, int max) {
      this.min = min;
      this.max = max;
   }

   @Override
   public boolean apply(Object arg) {
      return this.inYawRange((Entity)arg);
   }
}
