package unnamed;

import java.util.concurrent.Callable;

class LibrarySection implements Callable {
   final CrashReport2 report;

   /**
    * The text comes entirely from IntArrayCache.describe().
    */
   public String getReport() {
      return IntArrayCache.describe();
   }

   LibrarySection(CrashReport2 report) {
      this.report = report;
   }

   @Override
   public Object call() {
      return this.getReport();
   }
}
