/*
 * Runs toggle sneak and toggle sprint, and shows a status text for the player's movement. Each
 * tick with no screen open, quick taps of the sneak or sprint key flip flagP or flag, and
 * Ability.setActive then holds the matching key. Movement input is then refreshed and currentText
 * is chosen from the player's state. getValue returns that text while showSetting is on, and
 * formatValue brackets it.
 */
package unnamed;

public class StatusDisplay extends ValueElement {
   private final SettingBuilder showSetting;
   private final SettingBuilder enabledSetting;
   private final SettingBuilder otherEnabledSetting;
   /**
    * Plays flagQ's role for the sprint key, with lastIdleTime as the press time; flag is the
    * sprint toggle itself.
    */
   public boolean flagN;
   /**
    * Sneak toggle state, flipped by each quick sneak tap; flagQ is true between a press and its
    * release, with pauseStartTime as the press time.
    */
   public boolean flagP;
   public boolean flagQ;
   public boolean flag;
   public String textA;
   public String textE;
   public String bossText;
   public String idleText;
   public String textF = StringTable3.strings[~0x3c2b & 0x7fdf & (~0x7039 & 0x3df)];
   public String textB;
   public String textD;
   public String textC;
   public String defaultText;
   public String currentText;
   public static StatusDisplay instance;
   public long pauseStartTime;
   public long lastIdleTime;

   @Override
   public void tick() {
      // While any screen is open nothing runs, and currentText keeps its last value.
      if (this.game.currentScreen == null) {
         int sprintKey = this.game.options.keySprint.getKeyCode();
         int sneakKey = this.game.options.keySneak.getKeyCode();
         boolean sprintDown = KeyUtil.isKeyDown(sprintKey);
         boolean sneakDown = KeyUtil.isKeyDown(sneakKey);
         // releasing the key within 300 ms of pressing it flips the toggle
         if (this.enabledSetting.getBooleanValue() && !this.game.player.abilities.isFlying && this.game.paused) {
            // The sneak tap is timed only when enabledSetting is on, the player is not flying and
            // game.paused is true. A press at t=1000 and release at t=1250 flips flagP; a release
            // at t=1400 leaves it unchanged.
            if (sneakDown & !this.flagQ) {
               this.pauseStartTime = System.currentTimeMillis();
               this.flagQ = (0x32c5 & 0x4801) != 0;
            } else if (!sneakDown && this.flagQ) {
               if (System.currentTimeMillis() - this.pauseStartTime < (0x18c8dacL & 0x6e11037cL)) {
                  this.flagP = !this.flagP ? (0x121 & 0x36b8) != 0 : (0x6804 & ~0x7f8f) != 0;
               }

               this.flagQ = (0x1006 & ~0x1977) != 0;
            }
         }

         // Sprint taps follow the same 300 ms rule but need only otherEnabledSetting and no
         // flight.
         if (this.otherEnabledSetting.getBooleanValue() && !this.game.player.abilities.isFlying) {
            if (sprintDown & !this.flagN) {
               this.lastIdleTime = System.currentTimeMillis();
               this.flagN = (~0x2fb8 & 0x2099) != 0;
            } else if (!sprintDown && this.flagN) {
               if (System.currentTimeMillis() - this.lastIdleTime < (0x7000b2dL & 0x72816cL)) {
                  this.flag = !this.flag ? (0x4a81 & 0x4894) != 0 : (0xa10 & 0x105) != 0;
               }

               this.flagN = (0x6805 & ~0x7ffd) != 0;
            }
         }

         MovementInput movement = this.game.player.input;
         // The sneak key is held active while pressed or while flagP is on. Once flag is on, the
         // sprint key is held only while moving forward.
         if (this.enabledSetting.getBooleanValue() & !this.game.player.abilities.isFlying) {
            Ability.setActive(sneakKey, !sneakDown && !this.flagP ? (0x49ca & 0x10) != 0 : (~0x5aa7 & 0x5902) != 0);
         }

         if (this.otherEnabledSetting.getBooleanValue() && this.flag) {
            Ability.setActive(sprintKey, movement.forward > 0.0F ? (~0x3efc & 0x15) != 0 : (~0x7d3f & 0xc) != 0);
         }

         if (this.enabledSetting.getBooleanValue() || this.otherEnabledSetting.getBooleanValue()) {
            movement.updateMovement();
         }

         if (this.game.currentScreen instanceof ColorEditorScreen) {
            this.currentText = this.defaultText;
         } else if (this.game.player.abilities.isFlying) {
            this.currentText = sneakDown ? this.idleText : this.textD;
         } else if (this.game.player.isRiding()) {
            this.currentText = this.bossText;
         } else if (this.game.player.isSneaking() || this.flagP) {
            if (this.flagP) {
               this.currentText = this.textB;
            } else {
               this.currentText = this.textC;
            }
         } else if (!this.game.player.isSprinting() && !this.flag) {
            this.currentText = null;
         } else if (this.flag) {
            this.currentText = this.textE;
         } else if (sprintDown) {
            this.currentText = this.textA;
         } else {
            this.currentText = this.textF;
         }
      }
   }

   public StatusDisplay() {
      super(
         StringTable3.strings[~0x101d & 0x2fc6 & (~0x7831 & ~0x7435)], 0x30 & 0x3214
      );
      this.defaultText = StringTable3.strings[~0x3420 & ~0x3400 & (0x27c3 & 0x7c3)];
      this.textA = StringTable3.strings[0x3dd & 0x63dd & (~0x3c3a & ~0x783a)];
      this.textE = StringTable3.strings[0x33de & 0x77d7 & (0x5fff & 0x4fce)];
      this.textC = StringTable3.strings[0x3ff & 0x2bc7 & (~0x3028 & ~0x4028)];
      this.textB = StringTable3.strings[~0x21 & ~0xc30 & (0x1fc9 & 0x7df)];
      this.textD = StringTable3.strings[0x17c9 & 0x5bc9 & (0x5bcd & 0x6be9)];
      this.bossText = Strings2.strings[~0x2330 & 0x4ddf & (~0x6f20 & 0x60ff)];
      this.idleText = StringTable3.strings[0x1bdb & 0x7bda & (~0x3811 & ~0x810)];
      instance = this;
      new SettingBuilder(this, StringTable3.strings[0x43db & 0x3ef & (0x53cf & ~0x6430)]);
      // showSetting and otherEnabledSetting start on and enabledSetting starts off, so by default
      // only sprint toggling runs.
      this.showSetting = new SettingBuilder(
            this, StringTable3.strings[0x2fed & ~0x3413 & (~0xc33 & 0x7bce)]
         )
         .setBoolean((0x7025 & 1) != 0);
      this.otherEnabledSetting = new SettingBuilder(
            this, StringTable3.strings[0x43d3 & 0x53f2 & (~0x4424 & ~0x2815)]
         )
         .setBoolean((7 & 0xa9) != 0);
      this.enabledSetting = new SettingBuilder(
            this, StringTable3.strings[~0x1c22 & 0x3bdd & (0x7bfd & ~0x7410)]
         )
         .setBoolean((0x10a6 & 0x408) != 0);
      // The display starts active in mode 1, placed at Anchor.DEFAULT with the pair 4 and -4,
      // which is what the two products work out to.
      this.twoLine.setBoolean((0x67a0 & 0) != 0);
      this.modeSetting.setObject(0x8a3 & 0x2501);
      this.setActive((0x1265 & 0x4401) != 0);
      this.setPlacement(
         new ValuePair(Anchor.DEFAULT, 6.918919F * 0.578125F, -3.0869565F * 1.2957747F)
      );
   }

   @Override
   public String formatValue(String value) {
      StringBuilder builder = new StringBuilder();
      int mode = this.modeSetting.getIntegerValue();
      boolean bracketed = mode != (0x6098 & 0x1502);
      if (bracketed) {
         builder.append(brackets[mode - (0x315 & ~0x6ffe)][0x880 & ~0x6df6]);
      }

      builder.append(value);
      if (bracketed) {
         builder.append(brackets[mode - (~0x3ffe & 0x883)][0x40d & 0x51]);
      }

      return builder.toString();
   }

   /**
    * Returns null when showSetting is off or when tick found no status text to show.
    */
   @Override
   public Object getValue() {
      return this.showSetting.getBooleanValue() ? this.currentText : null;
   }

   @Override
   public Object getFallbackValue() {
      return StringTable3.strings[~0x6c39 & 0x23c6 & (0x43fe & 0x57fe)];
   }
}
