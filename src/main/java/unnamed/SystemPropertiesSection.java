/*
 * Reports three system properties read at call time and joined with fixed separator text. A
 * property that is not set appears as null in the result.
 */
package unnamed;

import java.util.concurrent.Callable;

class SystemPropertiesSection implements Callable {
   public String getReport() {
      return System.getProperty(DetailStrings.strings[~0x7eee & 0x153]) + DetailStrings.strings[0x467 & 0x400f] + System.getProperty(DetailStrings.strings[0x56f & 0x511f]) + PropertyStrings.strings[~0x7c36 & 0x437c] + System.getProperty(PropertyStrings.strings[0x349 & 0x236d]);
   }

   final CrashReport report;

   SystemPropertiesSection(CrashReport report) {
      this.report = report;
   }

   @Override
   public Object call() {
      return this.getReport();
   }
}
