/*
 * Lists one widget or label per setting, top to bottom, for either one module or the client
 * options, inside the same panel and sidebar as the other WidgetScreens, with a one-column
 * PagedListView whose 17-pixel rows match the spacing used for the widgets.
 */
package unnamed;

import java.util.Set;

import org.lwjgl.opengl.GL11;

public class ListScreen extends WidgetScreen {
   private int startY;
   /** Whose settings are listed; null for the client options page. */
   private final GameObject module;
   private int rowOffset;
   
   private int calcWidth() {
      return screenWidth / 2 + getLeftMargin() / 2 - (screenWidth / 2 - getLeftMargin() / 2 + 16);
   }
   
   /**
    * Same arithmetic as FilterScreen.calcLeft: panel width minus 18 minus twice offset.
    */
   private int calcLeft(int offset) {
      return (screenWidth / 2 + getLeftMargin() / 2) - offset - ((screenWidth / 2 - getLeftMargin() / 2) + 18 + offset);
   }

   @Override
   public void onGuiClosed() {
      super.onGuiClosed();
      mc.gameOptions.worldSession.soundManager.reset();
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      drawBackground();
      int x = (screenWidth / 2 - getLeftMargin() / 2) * drawHelper.getScale();
      int y = (screenHeight / 2 - getBottomMargin() / 2 + 1) * drawHelper.getScale();
      int x2 = (screenWidth / 2 + getLeftMargin() / 2) * drawHelper.getScale();
      // The clip covers the full panel height, down to its bottom edge.
      int y2 = (screenHeight / 2 + getBottomMargin() / 2) * drawHelper.getScale();
      int width = x2 - x;
      int height = y2 - y;
      beginScissor(drawHelper, x, y, width, height);
      super.drawScreen(mouseX, mouseY, partialTicks);
      GL11.glDisable(GL11.GL_SCISSOR_TEST);
   }
   
   /**
    * Row top: 5 below the panel top plus (offset - 1) rows of size, so rows 1 and 2 at size 17 sit
    * at top + 5 and top + 22.
    */
   private double scaledOffset(double offset, int size) {
      return (screenHeight / 2 - getBottomMargin() / 2 + 5) + ((offset - 1.0) * size);
   }
   
   public ListScreen(GameScreen parent) {
      super(parent);
      this.module = null;
   }

   /** The settings screen of one module (its settings icon in the module list or the layout editor). */
   public ListScreen(GameObject module, GameScreen parent) {
      super(parent);
      this.module = module;
   }

   /** The module's settings, or the client options page's when no module was given. */
   private Set<SettingBuilder> settings() {
      return this.module != null ? this.module.components : mc.gameOptions.worldSession.resourceManager.components;
   }

   @Override
   public void initGui() {
      rowOffset = 1;
      startY = calcLeft(calcWidth() / 6) / 8;
      elements.clear();
      sections.clear();
      // rowOffset grows for every setting, including one that addWidgetFor skips, so such a
      // setting leaves an empty row.
      settings().forEach(setting -> {
         // Widgets start 35 right of the panel's left edge; addWidgetFor draws labels 7 further
         // left.
         int margin = screenWidth / 2 - getLeftMargin() / 2 + 35;
         int top = (int)scaledOffset(rowOffset, 17);
         this.addWidgetFor(setting, margin, top);
         rowOffset += 1;
      });
      super.initGui();
      // One column, so the row count equals the number of settings.
      setScrollHandler(new PagedListView(settings(), screenWidth, screenHeight, screenHeight / 2 - getBottomMargin() / 2, screenHeight / 2 + getBottomMargin() / 2, 17, screenWidth / 2 + getLeftMargin() / 2 - 4, 1));
   }
}
