/*
 * Shows a scrolling list of names from AttribLocations.listEntries on the options screen. The row
 * equal to AttribLocations.selectedName is marked as selected. Clicking a row selects that option,
 * applies the changes and asks the owner screen to update which buttons are enabled. The owner
 * calls reloadEntries from time to time, which replaces the list and finds the selection again.
 */
package unnamed;

import java.util.ArrayList;

class OptionsListWidget extends ScrollList {
   private ArrayList entries;
   private int selectedIndex;
   final OptionsScreen3 owner;
   private long lastSeenStamp = 0L;

   @Override
   protected void updateContents() {
   }

   public OptionsListWidget(OptionsScreen3 optionsScreen, int listWidth, int listHeight, int listTop, int listBottom, int rowHeight) {
      super(optionsScreen.getRenderEngine(), listWidth, listHeight, listTop, listBottom, rowHeight);
      this.owner = optionsScreen;
      this.reloadEntries();
      this.scrollOffset = 0.0F;
      // scroll so the selected entry is near the middle
      int selectedOffset = this.selectedIndex * rowHeight;
      // halfHeight is half the list height. With 16 pixel slots, index 20 sits at 320; a list from 30 to
      // 200 gives 85, so it scrolls by 235.
      int halfHeight = (listBottom - listTop) / 2;
      if (selectedOffset > halfHeight) {
         this.scrollBy(selectedOffset - halfHeight);
      }

   }

   @Override
   public int getSlotWidth() {
      // Leaves 20 pixels of the list width outside each slot.
      return this.width - 20;
   }

   public void reloadEntries() {
      this.entries = AttribLocations.listEntries();
      // Starts at 0, so index 0 stays selected when no entry matches. When a name repeats, the
      // first match wins.
      this.selectedIndex = 0;
      int count = this.entries.size();

      for(int index = 0; index < count; ++index) {
         if (this.entries.get(index).equals(AttribLocations.selectedName)) {
            this.selectedIndex = index;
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
      // Each row counts as 18 pixels of content, so 10 entries give a height of 180.
      return this.getSlotCount() * 18;
   }

   @Override
   protected int getScrollbarX() {
      return this.width - 6;
   }

   @Override
   protected boolean isSlotSelected(int slotIndex) {
      return slotIndex == this.selectedIndex;
   }

   @Override
   protected void drawSlot(int slotIndex, int x, int y, int listWidth, int cursorX, int cursorY) {
      String name = (String)this.entries.get(slotIndex);
      // Two special entries show translated labels instead of their raw names.
      if (name.equals(AttribLocations.defaultEntry)) {
         name = LanguageLoader.translateKey(StringTable3.strings[0x5ee & 0x1eb]);
      } else if (name.equals(AttribLocations.customEntry)) {
         name = LanguageLoader.translateKey(StringTable3.strings[~0x7e14 & 0x29eb]);
      }

      // Drawn centred at half the list width in white (16777215 is 0xFFFFFF).
      this.owner.drawString(name, this.width / 2, y + 1, 16777215);
   }

   @Override
   protected void elementClicked(int slotIndex, boolean doubleClick, int cursorX, int cursorY) {
      // lastClickTime is inherited from ScrollList. Storing it here lets a new click on the
      // already selected row apply again, while a repeated call for the same click on the same row
      // does nothing.
      if (slotIndex != this.selectedIndex || this.lastClickTime != this.lastSeenStamp) {
         this.selectedIndex = slotIndex;
         this.lastSeenStamp = this.lastClickTime;
         AttribLocations.selectOption((String)this.entries.get(slotIndex), this.owner);
         AttribLocations.applyChanges();
         this.owner.updateButtonVisibility();
      }

   }
}
