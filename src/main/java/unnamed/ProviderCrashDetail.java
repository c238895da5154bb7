/*
 * Crash-report detail whose call() returns the name the owning world's chunk provider reports at
 * the moment of the call.
 */
package unnamed;

import java.util.concurrent.Callable;

class ProviderCrashDetail implements Callable {
   final World owner;

   ProviderCrashDetail(World providerDetails) {
      this.owner = providerDetails;
   }

   @Override
   public Object call() {
      return this.describe();
   }

   public String describe() {
      return this.owner.chunkProvider.getName();
   }
}
