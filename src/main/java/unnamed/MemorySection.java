/*
 * Reports free, total and maximum heap memory from Runtime, each in bytes and in whole megabytes.
 */
package unnamed;

import java.util.concurrent.Callable;

class MemorySection implements Callable {
   final CrashReport report;

   public String getReport() {
      Runtime runtime = Runtime.getRuntime();
      long maxMemory = runtime.maxMemory();
      long totalMemory = runtime.totalMemory();
      long freeMemory = runtime.freeMemory();
      // Integer division rounds down, so 536870912 bytes give 512 MB and 1048575 bytes give 0.
      long maxMb = maxMemory / 1024L / 1024L;
      long totalMb = totalMemory / 1024L / 1024L;
      long freeMb = freeMemory / 1024L / 1024L;
      return freeMemory + PropertyStrings.strings[0x794 & ~0x7469] + freeMb + PropertyStrings.strings[0x3fd & 0x395] + totalMemory + PropertyStrings.strings[0x394 & ~0x7c6b] + totalMb + PropertyStrings.strings[0x396 & 0xb9e] + maxMemory + PropertyStrings.strings[~0x7463 & 0x43b4] + maxMb + PropertyStrings.strings[0x439f & 0x13f7];
   }

   @Override
   public Object call() {
      return this.getReport();
   }

   MemorySection(CrashReport report) {
      this.report = report;
   }
}
