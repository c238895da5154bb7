package unnamed;

import java.util.ArrayList;

/**
 * Lists the names from AttribLocations.listEntries and highlights the one equal to selectedName.
 * Clicking a row selects and applies that entry.
 */
class OptionsListWidget extends ScrollList {
   private ArrayList entries;
   private int selectedIndex;
   final OptionsScreen3 owner;
   /**
    * Holds the click time of the last handled click, so a repeated click on the selected row acts
    * only once per click.
    */
   private long lastSeenStamp = 0L;

   @Override
   protected void updateContents() {
   }

   public OptionsListWidget(OptionsScreen3 var1, int var2, int var3, int var4, int var5, int var6) {
      super(var1.getRenderEngine(), var2, var3, var4, var5, var6);
      this.owner = var1;
      this.reloadEntries();
      this.scrollOffset = 0.0F;
      // scroll so the selected entry is near the middle
      int var7 = this.selectedIndex * var6;
      // var8 is half the list height. With 16 pixel slots, index 20 sits at 320; a list from 30 to
      // 200 gives 85, so it scrolls by 235.
      int var8 = (var5 - var4) / 2;
      if (var7 > var8) {
         this.scrollBy(var7 - var8);
      }

   }

   @Override
   public int getSlotWidth() {
      return this.width - 20;
   }

   public void reloadEntries() {
      this.entries = AttribLocations.listEntries();
      this.selectedIndex = 0;
      int var1 = this.entries.size();

      for(int var2 = 0; var2 < var1; ++var2) {
         // The first match wins. With no match, index 0 stays selected.
         if (this.entries.get(var2).equals(AttribLocations.selectedName)) {
            this.selectedIndex = var2;
            break;
         }
      }

   }

   @Override
   protected int getSlotCount() {
      return this.entries.size();
   }

   @Override
   protected int getContentHeight() {
      return this.getSlotCount() * 18;
   }

   @Override
   protected int getScrollbarX() {
      return this.width - 6;
   }

   @Override
   protected boolean isSlotSelected(int var1) {
      return var1 == this.selectedIndex;
   }

   @Override
   protected void drawSlot(int var1, int var2, int var3, int var4, int var5, int var6) {
      String var7 = (String)this.entries.get(var1);
      // The two special entries show translated names instead of their raw values.
      if (var7.equals(AttribLocations.defaultEntry)) {
         var7 = LanguageLoader.translateKey(StringTable3.strings[0x5ee & 0x1eb]);
      } else if (var7.equals(AttribLocations.customEntry)) {
         var7 = LanguageLoader.translateKey(StringTable3.strings[~0x7e14 & 0x29eb]);
      }

      this.owner.drawString(var7, this.width / 2, var3 + 1, 16777215);
   }

   @Override
   protected void elementClicked(int var1, boolean var2, int var3, int var4) {
      if (var1 != this.selectedIndex || this.lastClickTime != this.lastSeenStamp) {
         this.selectedIndex = var1;
         this.lastSeenStamp = this.lastClickTime;
         AttribLocations.selectOption((String)this.entries.get(var1), this.owner);
         AttribLocations.applyChanges();
         // A new selection can change which buttons are enabled.
         this.owner.updateButtonVisibility();
      }

   }
}
