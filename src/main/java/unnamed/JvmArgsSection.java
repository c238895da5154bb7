/*
 * Reports how many JVM input arguments start with a fixed prefix, together with those arguments
 * joined in their original order.
 */
package unnamed;

import java.lang.management.ManagementFactory;
import java.util.List;
import java.util.concurrent.Callable;

class JvmArgsSection implements Callable {
   final CrashReport report;

   public String getReport() {
      List list = ManagementFactory.getRuntimeMXBean().getInputArguments();
      int count = 0;
      StringBuilder stringBuilder = new StringBuilder();

      for(Object element : list) {
         if(((String)element).startsWith(PropertyStrings.strings[~0x7864 & 0x63d8])) {
            // The separator goes before every match except the first, so two matches a and b give
            // a, the separator, then b, with a count of 2.
            if(count++ > 0) {
               stringBuilder.append(DetailStrings.strings[~0x2db2 & 0x8c9]);
            }

            stringBuilder.append(element);
         }
      }

      return String.format(PropertyStrings.strings[0x3bd9 & 0x79d], new Object[]{Integer.valueOf(count), stringBuilder});
   }

   JvmArgsSection(CrashReport report) {
      this.report = report;
   }

   @Override
   public Object call() {
      return this.getReport();
   }
}
