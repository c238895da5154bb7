/*
 * Callable whose describe(), and so call(), returns the string built by
 * GlCompat.getCapabilitiesString().
 */
package unnamed;

import java.util.concurrent.Callable;

class CrashDetailJavaInfo implements Callable {
   final GameClient2 owner;

   @Override
   public Object call() {
      return this.describe();
   }

   public String describe() {
      return GlCompat.getCapabilitiesString();
   }

   CrashDetailJavaInfo(GameClient2 owner) {
      this.owner = owner;
   }
}
