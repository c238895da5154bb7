/*
 * Reports three system properties joined with fixed separators. Each is read at call time, and one
 * that is not set prints as null.
 */
package unnamed;

import java.util.concurrent.Callable;

class OsSection implements Callable {
   final CrashReport report;

   @Override
   public Object call() {
      return this.getReport();
   }

   public String getReport() {
      return System.getProperty(PropertyStrings.strings[0x1bcb & 0x743]) + DetailStrings.strings[0x8c7 & 0x417] + System.getProperty(PropertyStrings.strings[0x3ee & ~0x7cab]) + PropertyStrings.strings[0x345 & 0x4347] + System.getProperty(PropertyStrings.strings[0x3c7 & ~0x7c89]);
   }

   OsSection(CrashReport report) {
      this.report = report;
   }
}
