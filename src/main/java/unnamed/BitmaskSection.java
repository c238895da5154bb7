/*
 * Produces a crash-report value for an integer bitmask: a negative value is wrapped in fixed text,
 * and any other value is shown in decimal next to its binary digits.
 */
package unnamed;

import java.util.concurrent.Callable;

final class BitmaskSection implements Callable {
   final int bitmask;

   BitmaskSection(int bitmask) {
      this.bitmask = bitmask;
   }

   @Override
   public Object call() {
      return this.getReport();
   }

   public String getReport() {
      if(this.bitmask < 0) {
         return DetailStrings.strings[0x16e & 0xa46] + this.bitmask + DetailStrings.strings[~0x5eb8 & 0x2df];
      } else {
         // For a bitmask of 5, toBinaryString gives 101, which is run through a format pattern and
         // one substring replacement before being combined with the decimal value.
         String s0 = String.format(DetailStrings.strings[0x86c & 0x758], new Object[]{Integer.toBinaryString(this.bitmask)}).replace(DetailStrings.strings[0x584f & ~0x7fb6], DetailStrings.strings[~0x7f30 & 0x274a]);
         return String.format(DetailStrings.strings[~0x7e04 & 0x3a4f], new Object[]{Integer.valueOf(this.bitmask), s0});
      }
   }
}
