/*
 * Owns one SliderSetting. Setting its value while this category is active sets the world time, and
 * the setObject call made during construction goes through that same override.
 */
package unnamed;

public class SliderCategory extends GameObject {
   public static SliderCategory instance;
   public final SettingBuilder sliderSetting;

   public SliderCategory() {
      super(
         StringTable.strings[~0x1508 & ~0x1d48 & (0x327 & ~0x5598)],
         0xa2e & 0x151e
      );
      instance = this;
      new SettingBuilder(this, StringTable.strings[~0x1510 & ~0x18c0 & (0x7feb & ~0x7093)]);
      this.sliderSetting = new SliderSetting(
            this, this, StringTable.strings[~0x60c6 & 0x5b6b & (0x66b & 0x7ef9)]
         )
         .setObject(0x2116 & 0x1020)
         .setRgb(0x103 & ~0x2f27, 0x5fb8 & 0x5db8, ~0x79be & 0x1001);
   }
}
