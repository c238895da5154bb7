/*
 * Crash-report detail whose call() returns the description CrashCategory.describeBlock builds for
 * the block position given at construction.
 */
package unnamed;

import java.util.concurrent.Callable;

class PositionCrashDetail implements Callable {
   final BlockPos position;
   final World owner;

   PositionCrashDetail(World owner, BlockPos position) {
      this.owner = owner;
      this.position = position;
   }

   public String describe() {
      return CrashCategory.describeBlock(this.position);
   }

   @Override
   public Object call() {
      return this.describe();
   }
}
