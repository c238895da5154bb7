/*
 * A Callable whose result is the CrashCategory.describeBlock text for the stored position, worked
 * out on each call.
 */
package unnamed;

import java.util.concurrent.Callable;

final class BlockInfoSection implements Callable {
   final Vec3i position;

   public String getReport() {
      return CrashCategory.describeBlock(this.position);
   }

   @Override
   public Object call() {
      return this.getReport();
   }

   BlockInfoSection(Vec3i position) {
      this.position = position;
   }
}
