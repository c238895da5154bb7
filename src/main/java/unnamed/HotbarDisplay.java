/*
 * Draws a row of item stacks for the player's four armour slots, plus the held item when
 * visibleSetting is on. render first rebuilds slots from the player's inventory. It then lays the
 * rows out stacked along y in mode 1, or side by side along x in other modes. getWidth and
 * getHeight measure the same list, so they reflect the stacks found on the most recent render. The
 * last-built display is kept in the static instance field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HotbarDisplay extends AbstractSizedElement {
   private final SettingBuilder modeSetting;
   /**
    * Refilled on each render call with one EnchantRow per non-empty stack: armour from slot 3 down
    * to 0, then the held item.
    */
   private final List<EnchantRow> slots;
   public final SettingBuilder spacingSetting;
   public final SettingBuilder shadowSetting;
   public final SettingBuilder slotSetting;
   public final SettingBuilder countSetting;
   public final SettingBuilder borderSetting;
   public final SettingBuilder scrollSetting;
   public final SettingBuilder labelSetting;
   public final SettingBuilder visibleSetting;
   public final SettingBuilder horizontalSetting;
   public static HotbarDisplay instance;
   public final SettingBuilder fadeSetting;

   @Override
   public void render(float x, float y) {
      // Rebuilding here keeps the rows in step with the player's current gear each frame; an empty
      // list draws nothing.
      this.rebuildSlots();
      if (this.slots.size() > 0) {
         boolean horizontal = this.horizontalSetting.getBooleanValue();
         // In mode 1 each row advances 18 units when horizontalSetting is on and 16 when it is
         // off, the same per-row figures getHeight uses.
         int rowHeight = horizontal ? 0x113e & 0x2813 : ~0x5f6e & 0xd30;
         // In mode 1 each row starts one row height below the last. Otherwise rows run along x,
         // each starting where the previous row's total width ends.
         if (this.modeSetting.getIntegerValue() == (~0x7bbe & 0x1295)) {
            float rowY = y;
            Iterator iterator = this.slots.iterator();

            while (iterator.hasNext()) {
               EnchantRow row = (EnchantRow)iterator.next();
               row.render(x, rowY);
               rowY += (float)rowHeight;
            }
         } else {
            float rowX = x;
            Iterator iterator = this.slots.iterator();

            while (iterator.hasNext()) {
               EnchantRow row = (EnchantRow)iterator.next();
               row.render(rowX, y);
               rowX += (float)row.getTotalWidth();
            }
         }
      }
   }

   @Override
   public int getWidth() {
      // Mode 1 returns the widest row, or 0 with no rows. Other modes return the summed row
      // widths, but at least 25: two rows of 30 and 40 give 70, and an empty list gives 25.
      if (this.modeSetting.getIntegerValue() == (0x4007 & 0x1009)) {
         int width = 0x2044 & ~0x317f;

         EnchantRow row;
         for(Iterator iterator = this.slots.iterator(); iterator.hasNext(); width = Math.max(width, row.getTotalWidth())) {
            row = (EnchantRow)iterator.next();
         }

         return width;
      } else {
         int total = 0x10 & ~0x21de;

         for(Iterator iterator = this.slots.iterator(); iterator.hasNext(); total += ((EnchantRow)iterator.next()).getTotalWidth()) {
         }

         return Math.max(0x5299 & 0x7d, total);
      }
   }

   @Override
   public int getHeight() {
      // Mode 0 has a fixed height of 20. Otherwise height is the row count times 18 or 16, so
      // three rows with horizontalSetting off give 48.
      if (this.modeSetting.getIntegerValue() == 0) {
         return 0x1814 & 0x4014;
      } else {
         boolean horizontal = this.horizontalSetting.getBooleanValue();
         return horizontal ? this.slots.size() * (0x1013 & 0x23de) : this.slots.size() * (0x2013 & 0x189c);
      }
   }

   // slots 3 down to 0 are armour pieces, -1 is the held item
   private void rebuildSlots() {
      this.slots.clear();

      for(int slot = 0x3463 & 0x4803; slot >= (~0 & ~0); --slot) {
         ItemStack stack = null;
         // The held item is read only when visibleSetting is on. Armour slots are read regardless,
         // and a null stack adds no row.
         if (slot == (~0 & ~0) && this.visibleSetting.getBooleanValue()) {
            stack = this.game.player.getHeldItem();
         } else if (slot != (~0 & ~0)) {
            stack = this.game.player.inventory.armorSlots[slot];
         }

         if (stack != null) {
            // The last constructor argument is true for armour slots and false for the held item.
            this.slots
               .add(
                  new EnchantRow(
                     this.game,
                     stack,
                     0x565c & ~0x7fcd,
                     0x101a & ~0x57cf,
                     0x1212 & 0x4087,
                     slot > (~0 & ~0) ? (0x2013 & ~0x2bba) != 0 : (0x914 & 0x2681) != 0
                  )
               );
         }
      }
   }

   public HotbarDisplay() {
      super(Strings.strings[0x449e & ~0x3351 & (0xf8 & 0x18b2)], 0x142f & 0x610e);
      instance = this;
      this.slots = new ArrayList<>();
      // Built with this as owner but kept in no field.
      new SettingBuilder(this, Strings.strings[0xd8f & ~0x878 & (0x30ff & 0x20f9)]);
      // The mode defaults to 1, the stacked layout, and offers two named choices, indices 0 and 1,
      // matching the two layouts render handles.
      SettingBuilder modeBuilder = new SettingBuilder(this, Strings.strings[0x46c6 & ~0x829 & (0x2aca & ~0x770)])
         .setObject(0x53 & 0x450d);
      String[] modeNames = new String[~0x7678 & 0x3002];
      modeNames[0x3900 & 0x20] = Strings.strings[~0x1c68 & 0x13a7 & (0xbfb & 0x38df)];
      modeNames[~0x3f7e & 0x2829] = Strings.strings[0x398d & 0x188c & (0x67b6 & ~0x1b18)];
      this.modeSetting = modeBuilder.setStrings(modeNames);
      SettingBuilder slotBuilder = new SettingBuilder(
            this, Strings.strings[~0x3d72 & ~0x3958 & (0x35dd & ~0x5a02)]
         )
         .setObject(0x600 & 0x4890);
      String[] slotNames = new String[~0x6dd8 & 0x609a];
      slotNames[0x421 & ~0x6e71] = ArgStrings.strings[0x4fbf & 0x47ab & (0xbad & 0x7bb9)];
      slotNames[0x12c3 & 0x4c25] = StringTable.strings[~0x3d3a & 0x6bd7 & (0x73e5 & 0x33ef)];
      this.slotSetting = slotBuilder.setStrings(slotNames);
      // horizontalSetting starts off. fade, shadow, spacing, border, scroll and visible start on,
      // while the slot, label and count choices start at index 0.
      this.horizontalSetting = new SettingBuilder(
            this, Strings.strings[~0x5419 & ~0x219 & (0x168f & 0x2bf)]
         )
         .setBoolean((0x45 & 0x4232) != 0);
      this.fadeSetting = new SettingBuilder(
            this, Strings.strings[~0x3b08 & ~0x3820 & (~0x7d18 & 0x11b7)]
         )
         .setBoolean((0x18e9 & ~0x7fee) != 0);
      this.shadowSetting = new SettingBuilder(
            this, Strings.strings[0x688 & 0x79a & (0x3cd8 & ~0x6527)]
         )
         .setBoolean((0x441 & ~0x6efe) != 0);
      this.spacingSetting = new SettingBuilder(
            this, Strings.strings[0x64b9 & ~0x1e56 & (~0x6074 & ~0x2056)]
         )
         .setBoolean((0x4439 & 0x1981) != 0);
      this.borderSetting = new SettingBuilder(
            this, Strings.strings[~0x6b44 & ~0x7b24 & (0x43ef & 0x1b9a)]
         )
         .setBoolean((0x63 & 0x2011) != 0);
      this.scrollSetting = new SettingBuilder(
            this, Strings.strings[~0x60 & ~0x4160 & (0x419f & 0x518b)]
         )
         .setBoolean((0x529 & 0x8d1) != 0);
      SettingBuilder labelBuilder = new SettingBuilder(
            this, Strings.strings[~0x5873 & 0x42cc & (~0x1e50 & ~0x3a52)]
         )
         .setObject(0x4880 & 0x610);
      String[] labelNames = new String[0x4802 & 0x1406];
      labelNames[0x1982 & 0x2421] = GameStringTable.strings[0xbef & ~0x4d10 & (~0x2c01 & ~0x2400)];
      labelNames[0x1255 & ~0x33d6] = Strings.strings[~0x2372 & 0xcdd & (0x1df & ~0x7a20)];
      this.labelSetting = labelBuilder.setStrings(labelNames);
      SettingBuilder countBuilder = new SettingBuilder(this, Strings.strings[0x72ff & 0x6bee & (0x3cbe & 0x8de)])
         .setObject(0x24 & ~0x33a7);
      String[] countNames = new String[0x4702 & 0x1003];
      countNames[0x2101 & ~0x773b] = GameStringTable.strings[0x32ee & ~0x1811 & (~0x4c10 & 0x1bef)];
      countNames[0x4229 & ~0x56ee] = Strings.strings[~0x7f30 & ~0x5b10 & (0x6fbf & 0x3cbd)];
      this.countSetting = countBuilder.setStrings(countNames);
      this.visibleSetting = new SettingBuilder(
            this, Strings.strings[~0x2420 & 0x4fbf & (~0x2650 & ~0x7d10)]
         )
         .setBoolean((0x3045 & 0x4003) != 0);
   }
}
