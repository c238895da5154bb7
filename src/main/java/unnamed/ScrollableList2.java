/*
 * Abstract scrolling list: subclasses give the row count, draw the background and rows, and react
 * to selection. Each frame, drawScreen clamps the scroll offset, draws the background and the
 * label, then every whole row that fits, and a scroll bar when the content is taller than the box.
 * Wheel events go to handleMouseInput and clicks go to mouseClicked. Both map the pointer to a row
 * through getEntryAt, which uses the same 4 pixels of top padding and the same scroll offset as
 * drawing.
 */
package unnamed;

import org.lwjgl.input.Mouse;

/**
 * A list of fixed-height rows between left and right, top and bottom, with its label above it. The
 * wheel scrolls it, rows outside the box are not drawn, and a click on a row selects it (a second
 * click within 250 ms is a double click). The hovered row is drawn as selected.
 */
public abstract class ScrollableList2 {

    protected final GameClient2 mc;
    protected int left;
    protected int right;
    protected int top;
    protected int bottom;
    protected int width;
    protected int height;
    protected final int entryHeight;
    protected final String label;
    /**
     * Pixels the content is moved up. clampScroll keeps it between 0 and getMaxScroll, and it is
     * truncated to int wherever rows are placed.
     */
    protected float scrollOffset;
    /**
     * Row and time of the previous left click, used to detect a double click. -1 means no click
     * yet, so the first click is never a double.
     */
    private int lastClicked = -1;
    private long lastClickTime;

    public ScrollableList2(GameClient2 mc, int left, int right, int top, int bottom, int entryHeight, String label) {
        this.mc = mc;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.width = right - left;
        this.height = bottom - top;
        this.entryHeight = entryHeight;
        this.label = label;
    }

    protected abstract int getEntryCount();

    /** Draws the list's background. */
    protected abstract void beforeRender();

    protected abstract void onSelect(int index, boolean doubleClick);

    protected abstract void drawEntry(int index, int rowRight, int rowTop, int height, int mouseX, int mouseY, boolean selected);

    protected int getContentHeight() {
        // The 4 extra pixels match the padding above the first row. For example, 10 rows of 20
        // give 204.
        return this.getEntryCount() * this.entryHeight + 4;
    }

    public int getMaxScroll() {
        // Zero when everything fits. With content of 204 and a box 100 high, the offset can reach
        // 104.
        return Math.max(0, this.getContentHeight() - this.height);
    }

    private void clampScroll() {
        // Upper bound first, then the floor of 0, so the result is 0 when the maximum is 0.
        this.scrollOffset = Math.max(0.0F, Math.min(this.scrollOffset, (float) this.getMaxScroll()));
    }

    public boolean isMouseOver(int mouseX, int mouseY) {
        return mouseX >= this.left && mouseX < this.right && mouseY >= this.top && mouseY < this.bottom;
    }

    /**
     * The row under the point, or -1.
     */
    public int getEntryAt(int mouseX, int mouseY) {
        if (!this.isMouseOver(mouseX, mouseY)) {
            return -1;
        }

        // Pointer y within the content. For example, top 32, mouseY 80, no scroll and 4 of padding
        // give 44, which with 20-pixel rows is row 2.
        int y = mouseY - this.top - 4 + (int) this.scrollOffset;
        int index = y / this.entryHeight;
        // Integer division rounds toward zero, so y from -19 to -1 would also give row 0. The y >=
        // 0 test rejects that padding strip, and the count test rejects the empty space below the
        // last row.
        return y >= 0 && index < this.getEntryCount() ? index : -1;
    }

    public void drawScreen(int mouseX, int mouseY) {
        // Clamped here as well, because the row count may have changed since the last wheel event.
        this.clampScroll();
        this.beforeRender();
        this.mc.fontRenderer.drawString(this.label, this.left + this.width / 2 - this.mc.fontRenderer.getStringWidth(this.label) / 2, this.top - 12, 16777215);
        int hovered = this.getEntryAt(mouseX, mouseY);
        // Rows are narrowed by 6 pixels when the bar is shown, which is the same 6 pixels the bar
        // takes at the right edge.
        int rowRight = this.getContentHeight() > this.height ? this.right - 6 : this.right;

        for (int i = 0; i < this.getEntryCount(); ++i) {
            int rowTop = this.top + 4 + i * this.entryHeight - (int) this.scrollOffset;

            // Only whole rows are drawn, so nothing spills out of the box.
            if (rowTop >= this.top && rowTop + this.entryHeight <= this.bottom) {
                // Rows are given entryHeight - 4, which leaves a 4-pixel gap before the next row.
                this.drawEntry(i, rowRight, rowTop, this.entryHeight - 4, mouseX, mouseY, i == hovered);
            }
        }

        if (this.getContentHeight() > this.height) {
            // The bar is proportional to the visible share of the content but never shorter than
            // 32. A box of 100 and content of 204 give 10000 / 204 = 49.
            int barHeight = Math.max(32, this.height * this.height / this.getContentHeight());
            // Inside this branch the content exceeds the height, so getMaxScroll is above zero.
            // With offset 52 of 104 and a bar of 49, the bar starts 25 pixels below top.
            int barTop = this.top + (int) (this.scrollOffset * (this.height - barHeight) / this.getMaxScroll());
            GuiDrawer.drawRect(this.right - 6, this.top, this.right, this.bottom, 0xFF000000);
            GuiDrawer.drawRect(this.right - 6, barTop, this.right, barTop + barHeight, 0xFF808080);
            GuiDrawer.drawRect(this.right - 6, barTop, this.right - 1, barTop + barHeight - 1, 0xFFC0C0C0);
        }
    }

    /**
     * Scrolls by half a row per wheel notch while the pointer is over the list.
     */
    public void handleMouseInput(int mouseX, int mouseY) {
        int wheel = Mouse.getEventDWheel();

        if (wheel != 0 && this.isMouseOver(mouseX, mouseY)) {
            // Only the sign of the wheel delta counts. One event moves entryHeight / 2 pixels
            // whatever its size, upward for a positive delta; with 20-pixel rows that is 10.
            this.scrollOffset -= (wheel > 0 ? 1 : -1) * this.entryHeight / 2.0F;
            this.clampScroll();
        }
    }

    public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
        int index = this.getEntryAt(mouseX, mouseY);

        // Only button 0 on a row selects. Anything else is reported as not handled.
        if (mouseButton != 0 || index < 0) {
            return false;
        }

        long now = GameClient2.getTimeMillis();
        // Compares with the previous click before overwriting it. A third quick click on the same
        // row also counts as a double, because each click resets the time.
        boolean doubleClick = index == this.lastClicked && now - this.lastClickTime < 250L;
        this.lastClicked = index;
        this.lastClickTime = now;
        this.onSelect(index, doubleClick);
        return true;
    }
}
