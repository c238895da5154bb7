/*
 * A Callable whose result is the text from IntArrayCache.describe, worked out again on each call.
 */
package unnamed;

import java.util.concurrent.Callable;

class LibrarySection implements Callable {
   final CrashReport report;

   public String getReport() {
      return IntArrayCache.describe();
   }

   LibrarySection(CrashReport report) {
      this.report = report;
   }

   @Override
   public Object call() {
      return this.getReport();
   }
}
