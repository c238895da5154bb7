/*
 * Reports two Java system properties joined by fixed text. A property that is not set appears as
 * null through string concatenation.
 */
package unnamed;

import java.util.concurrent.Callable;

class JavaRuntimeSection implements Callable {
   final CrashReport report;

   public String getReport() {
      return System.getProperty(PropertyStrings.strings[0x7e3 & 0x5340]) + DetailStrings.strings[0x1f6 & 0x44da] + System.getProperty(PropertyStrings.strings[~0x7c9e & 0x4b41]);
   }

   @Override
   public Object call() {
      return this.getReport();
   }

   JavaRuntimeSection(CrashReport report) {
      this.report = report;
   }
}
