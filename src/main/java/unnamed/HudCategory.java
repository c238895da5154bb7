/*
 * Gathers HUD-wide settings under one GameObject that starts active: a colour pair, a four-entry
 * mode choice and several booleans, each in a public final field. The constructor stores the
 * newest instance in the static instance field.
 */
package unnamed;

public class HudCategory extends GameObject {
   public static HudCategory instance;
   public final SettingBuilder enabledSetting;
   public final SettingBuilder borderSetting;
   public final SettingBuilder shadowSetting;
   public final SettingBuilder scaleSetting;
   public final SettingBuilder colorSetting;
   public final SettingBuilder showSetting;
   public final SettingBuilder outlineSetting;
   public final SettingBuilder modeSetting;

   /**
    * Settings are created in the order written, each with this as owner. The four builders kept in
    * no field are made only for their construction.
    */
   public HudCategory() {
      super(
         StringTable3.strings[0x155f & 0x5df & (~0x5620 & 0x3b5f)],
         0x128f & 0x41e
      );
      // Each new HudCategory overwrites instance, so it refers to the latest one built.
      instance = this;
      new SettingBuilder(this, StringTable3.strings[0xf61 & ~0x3c98 & (~0x689 & ~0x6e8c)]);
      // shadow, enabled, show, border, scale and outline all default to true.
      this.shadowSetting = new SettingBuilder(
            this, Strings2.strings[0x1e2 & 0x63c3 & (~0x4668 & ~0x4664)]
         )
         .setBoolean((0x310d & 0x4413) != 0);
      this.colorSetting = new SettingBuilder(
            this, StringTable3.strings[0x7769 & 0x76d & (0x61e1 & 0x1f5)]
         )
         .setIntPair(0x80248404 & 0xda130a00, ~0x6fbe & 0x2110);
      new SettingBuilder(this, StringTable.strings[0x40ef & ~0x1b10 & (0x37f & ~0x3c00)]);
      this.enabledSetting = new SettingBuilder(
            this, StringTable3.strings[~0x2610 & ~0x5299 & (0x1772 & ~0x388d)]
         )
         .setBoolean((0x2e1 & 0x2501) != 0);
      this.showSetting = new SettingBuilder(
            this, StringTable3.strings[~0x361c & ~0x7a9c & (0x15ef & 0x156f)]
         )
         .setBoolean((0x6a81 & 0x145) != 0);
      this.borderSetting = new SettingBuilder(
            this, StringTable3.strings[0x196e & 0x9fe & (~0x768b & ~0x3c83)]
         )
         .setBoolean((0x1b1 & 0x3045) != 0);
      new SettingBuilder(this, StringTable3.strings[~0x4298 & 0x1fef & (~0x3e12 & ~0x7812)]);
      this.scaleSetting = new SettingBuilder(
            this, StringTable3.strings[~0x2e18 & 0x217f & (~0x3401 & ~0x3489)]
         )
         .setBoolean((0x6c5 & 0x6001) != 0);
      new SettingBuilder(this, StringTable3.strings[0x51ef & 0x33e7 & (0x6f77 & 0x5df7)]);
      // The mode list has four entries, indices 0 to 3, filled in order before setStrings stores
      // them.
      SettingBuilder modeBuilder = new SettingBuilder(
            this, StringTable3.strings[0x73ea & 0x516a & (~0x3486 & 0x76d)]
         )
         .setObject(~0x6aef & 0x10);
      String[] modeNames = new String[0xa5 & 0x84c];
      modeNames[~0x19f7 & 0x81] = StringTable3.strings[0x4be9 & ~0x3406 & (0x7d69 & 0x3179)];
      modeNames[~0x3bdc & 0xc1] = StringTable3.strings[~0x7284 & 0xd7e & (~0x1415 & ~0x1804)];
      modeNames[0x442 & 0x223a] = StringTable3.strings[0x19fb & ~0x6e80 & (0x416b & 0x5b6f)];
      modeNames[~0x7aec & 0xc3] = StringTable3.strings[~0x492 & 0x156d & (~0x1a83 & 0x4f7c)];
      this.modeSetting = modeBuilder.setStrings(modeNames);
      this.outlineSetting = new SettingBuilder(
            this, StringTable3.strings[0x1b7f & 0x4dfd & (~0x4480 & 0x416f)]
         )
         .setBoolean((0x5e21 & 9) != 0);
      // The category is switched active once all of its settings exist.
      this.setActive((0x403 & 0x5009) != 0);
   }
}
