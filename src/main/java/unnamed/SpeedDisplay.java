/*
 * Shows the player's horizontal speed. getValue turns the last tick's position change into a
 * number, formatted with a String.format pattern built around decimalSetting's value. formatValue
 * then appends a separator, a unit name and optional brackets.
 */
package unnamed;

public class SpeedDisplay extends ValueElement {
   private final SettingBuilder unitSetting;
   private final SettingBuilder decimalSetting;

   /**
    * Mode 0 adds no brackets; mode m puts brackets[m-1][0] before the text and brackets[m-1][1]
    * after it. The unit name is taken from unitSetting's values at its index plus one.
    */
   @Override
   public String formatValue(String value) {
      StringBuilder builder = new StringBuilder();
      int mode = this.modeSetting.getIntegerValue();
      boolean bracketed = mode != (0xe90 & ~0x6ffd);
      if (bracketed) {
         builder.append(brackets[mode - (0xc81 & ~0x7efc)][~0x7ccd & 4]);
      }

      builder.append(value).append((char)(0x2a5 & ~0x7edf)).append(
         this.unitSetting.getValues().get(this.unitSetting.getIntegerValue() + (0x2105 & ~0x6bbe))
      );
      if (bracketed) {
         builder.append(brackets[mode - (0x4341 & 0x1427)][~0x3fbe & 0x2c0b]);
      }

      return builder.toString();
   }

   @Override
   public Object getValue() {
      // Vertical movement is ignored. With deltaX 0.3 and deltaZ 0.4 the step is 0.5; the divisor
      // multiplies out to 0.05, giving 10.
      double deltaX = this.game.player.posX - this.game.player.prevPosX;
      double deltaZ = this.game.player.posZ - this.game.player.prevPosZ;
      String format = GameStringTable.strings[~0x7088 & ~0x5048 & (0x7fbf & 0x63bf)]
         + this.decimalSetting.getIntegerValue()
         + GameStringTable.strings[0x73c & 0x437c & (~0x68c4 & ~0x5087)];
      Object[] args = new Object[0x40bb & 0x545];
      // horizontal distance of the last tick, scaled to blocks per second
      args[~0x1c5f & 0x410] = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ) / (1.6274509803921569 * 0.03072289202407182);
      return String.format(format, args);
   }

   public SpeedDisplay() {
      super(
         GameStringTable.strings[~0x7086 & ~0x5486 & (~0x5044 & 0x33ff)],
         0x50d2 & 0x2a3e
      );
      new SettingBuilder(this, GameStringTable.strings[0x6b7a & 0x2f7b & (0x5fbb & 0x17ba)]);
      // decimalSetting defaults to 2 and unitSetting to index 0 of its two names.
      this.decimalSetting = new SettingBuilder(
            this, GameStringTable.strings[0x67fb & 0x5fbf & (0x33f7 & ~0x4cc8)]
         )
         .setObject(~0x3e7d & 0x222)
         .setRgb(0x213 & 0x60e4, 0x690b & 0x1098, ~0x57fa & 0xc3);
      SettingBuilder unitBuilder = new SettingBuilder(
            this, GameStringTable.strings[0x5f74 & ~0x2003 & (~0x7c81 & 0x73be)]
         )
         .setObject(0x109a & ~0x55fb);
      String[] unitNames = new String[0x1ee6 & 0x4003];
      unitNames[0x440 & 0x6800] = GameStringTable.strings[~0x6400 & 0x17bf & (~0x5cc4 & ~0x4c4)];
      unitNames[~0x5bec & 0x48a1] = GameStringTable.strings[~0x1cc3 & 0x37fe & (0x5ffe & 0x173d)];
      this.unitSetting = unitBuilder.setStrings(unitNames);
   }
}
