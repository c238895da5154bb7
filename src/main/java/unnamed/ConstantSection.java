/*
 * A Callable whose getReport and call always return the same fixed text, whatever report it was
 * built with.
 */
package unnamed;

import java.util.concurrent.Callable;

class ConstantSection implements Callable {
   final CrashReport report;

   public String getReport() {
      return PropertyStrings.strings[0x436f & ~0x4cb8];
   }

   @Override
   public Object call() {
      return this.getReport();
   }

   ConstantSection(CrashReport report) {
      this.report = report;
   }
}
