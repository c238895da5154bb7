package unnamed;

import java.awt.Color;
import java.util.Set;

/**
 * Scroll view that draws no rows and handles no clicks or selection: screens place their own
 * widgets and use it only for its scroll range and scrollbar. Its content height comes from the
 * row count, which is the item count divided by columns and rounded up, plus extraHeight, which
 * addHeight grows or shrinks.
 */
public class PagedListView extends ScrollableList {
   private final int scrollbarX;
   private final int columns;
   private int extraHeight;
   private final Set items;

   @Override
   protected void drawSlot(int slotIndex, int x, int y, int width, int height, int padding) {
      
   }
   
   @Override
   protected void updateContents() {
      
   }
   
   @Override
   protected int getContentHeight() {
      return super.getContentHeight() + extraHeight;
   }
   
   public void addHeight(int margin) {
      extraHeight += margin;
   }

   @Override
   protected boolean isSlotSelected(int slot) {
      return false;
   }

   
   public PagedListView(Set items, int width, int height, int top, int bottom, int slotHeight, int scrollbarX, int columns) {
      super(GameClient2.getInstance(), width, height, top, bottom, slotHeight);
      this.items = items;
      this.scrollbarX = scrollbarX;
      this.columns = columns;
   }

   @Override
   protected int getSlotCount() {
      // Rows needed for all items: 7 items in 3 columns give ceil(7/3) = 3, while 6 items give 2.
      return items.size() % columns != 0 ? (int)Math.ceil((double)items.size() / columns) : items.size() / columns;
   }

   @Override
   protected void elementClicked(int slot, boolean double_click, int mouseX, int mouseY) {
      
   }

   @Override
   public int getScrollbarX() {
      return scrollbarX;
   }

   @Override
   public void onScrollChanged(int left, int barX) {
      if (getMaxScroll() > 0) {
         // Thumb length is the viewport squared over the content height, kept between 32 and
         // viewport minus 8; a 200-pixel viewport over 800 of content gives 50.
         int relativeLength = MathHelper.clamp((bottom - top) * (bottom - top) / getContentHeight(), 32, bottom - top - 8);
         // the thumb shrinks while the list is scrolled past either end
         int relativeProgression = relativeLength - (int)Math.min(scrollOffset < 0.0 ? (double)(int)-scrollOffset : scrollOffset > getMaxScroll() ? (int)scrollOffset - getMaxScroll() : 0, relativeLength * 0.75);
         // Maps the offset onto the part of the track the thumb can move along, then clamps it
         // between top and bottom.
         int progressionPart = Math.min(Math.max(getScrollOffset() * (bottom - top - relativeProgression) / getMaxScroll() + top, top), bottom - relativeProgression);
         // A dark track, then the thumb drawn twice, the second brighter and slightly narrower and
         // shorter.
         ColorUtils.drawRoundedRectFilled(barX - 5, top, barX - 5 + 3, bottom - 1, 1.5f, new Color(0, 0, 0, 100).getRGB());
         ColorUtils.drawRoundedRectFilled(barX - 5, progressionPart, barX - 5 + 3, progressionPart + relativeProgression - 1, 1.5f, WorldRenderer.getSkyLight(150));
         ColorUtils.drawRoundedRectFilled(barX - 5, progressionPart, barX - 5 + 2.75f, progressionPart + relativeProgression - 1.25f, 1.5f, WorldRenderer.getSkyLight(255));
      }
      drawOverlay(mouseX, mouseY);
   }

   @Override
   public void drawScreen(int mouse_x, int mouse_y, float partial_ticks) {
      super.drawScreen(mouse_x, mouse_y, partial_ticks);
      // Stored after the parent draws, for the drawOverlay call in onScrollChanged.
      mouseX = mouse_x;
      mouseY = mouse_y;
   }
}
