/*
 * Wraps a position as a Callable whose result is the CrashCategory.describeBlock text for that
 * position.
 */
package unnamed;

import java.util.concurrent.Callable;

final class BlockPosSection implements Callable {
   final Vec3i position;

   BlockPosSection(Vec3i position) {
      this.position = position;
   }

   public String getReport() {
      return CrashCategory.describeBlock(this.position);
   }

   @Override
   public Object call() {
      return this.getReport();
   }
}
