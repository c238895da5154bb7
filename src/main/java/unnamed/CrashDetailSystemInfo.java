package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash-report detail that reports the CPU name returned by GlCompat.
 */
class CrashDetailSystemInfo implements Callable {
   final GameClient2 owner;

   CrashDetailSystemInfo(GameClient2 owner) {
      this.owner = owner;
   }

   @Override
   public Object call() {
      return this.describe();
   }

   public String describe() {
      return GlCompat.getCpuName();
   }
}
