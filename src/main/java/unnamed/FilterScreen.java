/*
 * Builds a searchable grid of toggleable entries, three per row, from the world session's key
 * bindings. rebuildWidgets clears the widgets, keeps or creates the search field, and adds one
 * slot per object whose name or setting keys match the search glob. It then lets
 * WidgetScreen.initGui add the sidebar and attaches a PagedListView sized to the entries. Each
 * keystroke into the focused field reruns this, and the static savedPage carries the scroll
 * position across rebuilds and reopenings.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.LinkedHashSet;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class FilterScreen extends WidgetScreen {
   /**
    * Gap handed to RowLayout2, and also the column count: addEntryWidgets wraps after 3 columns
    * and PagedListView divides the entry count by it.
    */
   private final int padding = 3; 
   /**
    * columnX and rowOffset are the 1-based column and row for the next slot; rebuildWidgets resets
    * both to 1.
    */
   private int columnX;
   private int rowOffset;
   private int startY;
   private boolean pendingRefresh;
   private TextField searchField;
   /**
    * Copied from the scroll amount every frame in drawScreen and restored after each rebuild;
    * WidgetScreen.onGuiClosed sets it to 0 unless the user goes back to the parent.
    */
   public static int savedPage = 0;
   
   /**
    * Panel width less the 16-pixel sidebar: the screen-width halves cancel, so a margin of 356
    * gives 178 + 178 - 16 = 340.
    */
   private int calcWidth() {
      return screenWidth / 2 + getLeftMargin() / 2 - (screenWidth / 2 - getLeftMargin() / 2 + 16);
   }
   
   private int calcTop(int offset) {
      return (screenHeight / 2 + getBottomMargin() / 2) + offset - ((screenHeight / 2 - getBottomMargin() / 2) - offset);
   }
   
   /**
    * Panel width minus 18 minus twice offset; with margin 356 and offset 15 it is 356 - 18 - 30 =
    * 308.
    */
   private int calcLeft(int offset) {
      return (screenWidth / 2 + getLeftMargin() / 2) - offset - ((screenWidth / 2 - getLeftMargin() / 2) + 18 + offset);
   }
   
   private void addEntryWidgets(GameObject key) {
      int imageSize = 15;
      int width = 90;
      int columns = screenWidth / 2 - getLeftMargin() / 2 + 18 + imageSize;
      RowLayout2 layout = new RowLayout2(columns, calcLeft(imageSize), startY, padding);
      // The slot is 90 wide unless the layout's computeStart returns more.
      width = Math.max(width, layout.computeStart());
      int top = 23;
      // columnX is 1-based, while the layout's column index is 0-based.
      int x = layout.offsetAt(columnX - 1);
      // Row pitch is slot height 23 plus 10 here plus 10 in scaledOffset: row 1 starts 20 below
      // the panel top, row 2 at 63.
      int y = (int)scaledOffset(rowOffset, top + 10);
      elements.add(new ItemSlot2(x + 1, y + 1, width, top, key, slot -> {
         boolean selected = false;
         // A click counts only when no other element is hovered, so clicking the settings icon
         // drawn over the slot's corner does not also toggle the entry.
         if (!elements.stream().filter(element -> element != slot).noneMatch(element2 -> (element2).hovered)) {
            selected = true;
         };
         if (!selected) {
            key.setActive(!key.getActive());
            key.playSound();
         }
      }));
      // Only entries with settings get the corner icon, placed 8 pixels in from the slot's
      // bottom-right corner.
      if (key.components.size() > 0) {
         elements.add(new IconWidget(x + width - 8, y + top - 8, 6, 6, GameStringTable.strings[565], 14, true, key, o -> {
            key.addToWorld();
         }));
      }
      columnX += 1;
      // After column 3 the next slot starts a new row: columnX 4 resets to 1 and rowOffset
      // advances.
      if (columnX > padding) {
         columnX = 1;
         rowOffset += 1;
      }
   }

   /**
    * refill is false only on the first build, which creates the search field; later builds reuse
    * it so the typed text survives, and just move it to the panel's top right.
    */
   public void rebuildWidgets(boolean refill) {
      rowOffset = 1;
      columnX = 1;
      startY = calcLeft(calcWidth() / 6) / 8;
      elements.clear();
      sections.clear();
      if (refill) {
         elements.add(searchField);
         searchField.baseX = screenWidth / 2 + getLeftMargin() / 2 - 104;
         searchField.baseY = screenHeight / 2 - getBottomMargin() / 2 + 4;
      } else {
         searchField = new TextField(screenWidth / 2 + getLeftMargin() / 2 - 104, screenHeight / 2 - getBottomMargin() / 2 + 4, 100, 10, StringConstants.strings[39], this);
         elements.add(searchField);
      }
      // A copy, so removing hidden entries below leaves the session's own set untouched.
      LinkedHashSet<GameObject> visibleObjects = new LinkedHashSet<GameObject>(mc.gameOptions.worldSession.inputHandler.getKeyBindings());
      LinkedHashSet<GameObject> mirror = Sets.newLinkedHashSet();
      visibleObjects.forEach(object -> {
         // An object is hidden when the search glob matches neither its name nor any of its
         // settings' keys; hidden ones are gathered in mirror instead of getting widgets.
         if (
            !WorldRenderer.globToPattern(searchField.getText()).matcher(object.name).find() &&
            object.components.stream().noneMatch(component -> WorldRenderer.globToPattern(searchField.getText()).matcher(component.getKey()).find())
         ) {
            mirror.add(object);
            return;
         }
         this.addEntryWidgets(object);
      });
      // On refill the scroll view gets only the shown entries, so its row count matches the grid.
      if (refill) {
         visibleObjects.removeAll(mirror);
      }
      // Runs after the entry widgets are added; it creates the sidebar and the drawHelper that
      // drawScreen uses.
      super.initGui();
      // Rows are 40 high with 3 columns; the view spans from 20 below the panel top to 20 above
      // its bottom.
      setScrollHandler(new PagedListView(visibleObjects, screenWidth, screenHeight, screenHeight / 2 - getBottomMargin() / 2 + 20, screenHeight / 2 + getBottomMargin() / 2 - 20, 40, screenWidth / 2 + getLeftMargin() / 2 - 4, padding));
      setScrollAmount(savedPage);
      // Lets held keys repeat in the search field; onGuiClosed turns this off again.
      Keyboard.enableRepeatEvents(true);
   }

   @Override
   public void initGui() {
      rebuildWidgets(pendingRefresh);
      // later rebuilds keep the existing search field
      pendingRefresh = true;
   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) {
      super.keyTyped(typedChar, keyCode);
      if (searchField.isFocused()) {
         // super runs first, so the field has taken the character before the grid is filtered
         // again.
         rebuildWidgets(true);
      }
   }
   
   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      drawBackground();
      savedPage = getScrollAmount();
      int x = (screenWidth / 2 - getLeftMargin() / 2) * drawHelper.getScale();
      int y = (screenHeight / 2 - getBottomMargin() / 2 + 1) * drawHelper.getScale();
      int x2 = (screenWidth / 2 + getLeftMargin() / 2) * drawHelper.getScale();
      int y2 = (screenHeight / 2 + getBottomMargin() / 2 - 20) * drawHelper.getScale();
      int width = x2 - x;
      int height = y2 - y;
      // Scissor coordinates are framebuffer pixels, hence the scale
      // factor. The bottom 20 pixels are left out of the clip.
      GL11.glEnable(GL11.GL_SCISSOR_TEST);
      beginScissor(drawHelper, x, y, width, height);
      super.drawScreen(mouseX, mouseY, partialTicks);
      GL11.glDisable(GL11.GL_SCISSOR_TEST);
   }

   @Override
   public void onGuiClosed() {
      super.onGuiClosed();
      Keyboard.enableRepeatEvents(false);
      mc.gameOptions.worldSession.netHandler.reset();
   }
   
   /**
    * Top of a grid row: 20 below the panel top plus (offset - 1) rows of size + 10, so offset 3
    * with size 33 gives top + 20 + 86.
    */
   private double scaledOffset(double offset, int size) {
      return (screenHeight / 2 - getBottomMargin() / 2 + 20) + ((offset - 1) * (size + 10));
   }

   public FilterScreen(GameScreen parent) {
      super(parent);
   }
}
