/*
 * Shows the current date or time as a HUD value. getValue formats the present moment with one of
 * four SimpleDateFormat patterns, picked by two boolean settings, and formatValue wraps the text
 * in a bracket pair chosen by the inherited mode setting.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateDisplay extends ValueElement {
   private final SettingBuilder enabledSetting;
   private final SettingBuilder twelveHourSetting;
   private final SimpleDateFormat dayFormat;
   private final SimpleDateFormat shortFormat;
   private final SimpleDateFormat ampmFormat;
   private final SimpleDateFormat fullFormat;

   /**
    * Mode 0 leaves the text bare. Any other mode m uses row m-1 of brackets, with element 0 before
    * the text and element 1 after it. So mode 2 gives brackets[1][0] + value + brackets[1][1].
    */
   @Override
   public String formatValue(String value) {
      StringBuilder builder = new StringBuilder();
      int mode = this.modeSetting.getIntegerValue();
      boolean bracketed = mode != (0x3e39 & 0x4100);
      if (bracketed) {
         builder.append(brackets[mode - (0x1da1 & ~0x7fae)][~0x7fad & 0x4808]);
      }

      builder.append(value);
      if (bracketed) {
         builder.append(brackets[mode - (0x7501 & 0xad3)][0xc9 & ~0x7dfe]);
      }

      return builder.toString();
   }

   /**
    * With enabledSetting on, the result is fullFormat or ampmFormat; with it off, shortFormat or
    * dayFormat. In each pair, twelveHourSetting on picks the first. Each call formats a fresh
    * Date.
    */
   @Override
   public Object getValue() {
      return this.enabledSetting.getBooleanValue()
         ? (
            this.twelveHourSetting.getBooleanValue()
               ? this.fullFormat.format(new Date())
               : this.ampmFormat.format(new Date())
         )
         : (
            this.twelveHourSetting.getBooleanValue()
               ? this.shortFormat.format(new Date())
               : this.dayFormat.format(new Date())
         );
   }

   public DateDisplay() {
      super(
         Strings.strings[~0x3001 & ~0x3441 & (0xbbb & 0x42bf)],
         0x3a0f & 0x48e
      );
      new SettingBuilder(this, StringTable.strings[0x62f & ~0x1d93 & (~0xd10 & ~0x6914)]);
      // Both switches default to false, so a new display uses dayFormat until one is turned on.
      this.enabledSetting = new SettingBuilder(
            this, Strings.strings[~0x6444 & ~0x6444 & (0x2ff & 0xafb)]
         )
         .setBoolean((0x1000 & ~0x36cf) != 0);
      this.twelveHourSetting = new SettingBuilder(
            this, StringTable.strings[0x656e & 0x755e & (~0x3d71 & 0x6ce)]
         )
         .setBoolean((~0x75f6 & 0x184) != 0);
      this.dayFormat = new SimpleDateFormat(
         Strings.strings[0x16fe & 0x7ebe & (0x47fe & ~0x1503)]
      );
      this.shortFormat = new SimpleDateFormat(
         Strings.strings[0xabd & ~0x4d42 & (~0x6142 & ~0x6502)]
      );
      this.ampmFormat = new SimpleDateFormat(
         Strings.strings[0x6ebf & ~0x3d40 & (~0x1541 & ~0x7001)]
      );
      this.fullFormat = new SimpleDateFormat(
         StringTable3.strings[~0x4e92 & ~0x5ea2 & (0x76f & 0x34f)]
      );
   }
}
