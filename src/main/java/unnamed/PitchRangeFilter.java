/*
 * Accepts entities whose floored, normalized pitch lies in an inclusive range. When min exceeds
 * max the range wraps through 0, so 300 to 30 accepts 350 and 10 but not 100.
 */
package unnamed;

import com.google.common.base.Predicate;

final class PitchRangeFilter implements Predicate {
   final int min;
   final int max;

   @Override
   public boolean apply(Object arg) {
      return this.inPitchRange((Entity)arg);
   }

   public boolean inPitchRange(Entity entity) {
      int angle = EntitySelector2.normalizeAngle((int) Math.floor(entity.rotationPitch));
      return this.min > this.max ? angle >= this.min || angle <= this.max : angle >= this.min && angle <= this.max;
   }

   PitchRangeFilter(int min, int max) {
      this.min = min;
      this.max = max;
   }
}
