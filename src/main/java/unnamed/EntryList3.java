/*
 * A scrolling list that hands each row's drawing and mouse events to an EntryRenderer obtained
 * from getEntry. Each call gets the mouse position both on screen and relative to the row's
 * top-left corner. No row is ever marked selected, and the base row-click hook does nothing, so
 * clicks reach rows only through mouseClicked and drags only through dispatchDrag.
 */
package unnamed;

public abstract class EntryList3 extends ScrollList
{
    public abstract EntryRenderer getEntry(final int p0);
    
    @Override
    protected void drawSlot(final int index, final int x, final int y, final int slotHeight, final int mouseX, final int mouseY) {
        // The last argument is true only for the row under the mouse, so renderers can draw their
        // own hover state.
        this.getEntry(index).renderEntry(index, x, y, this.getListWidth(), slotHeight, mouseX, mouseY, this.getSlotAt(mouseX, mouseY) == index);
    }
    
    @Override
    protected boolean isSlotSelected(final int index) {
        return false;
    }
    
    @Override
    protected void updateContents() {
    }
    
    public EntryList3(final GameClient2 client, final int width, final int height, final int top, final int bottom, final int slotHeight) {
        super(client, width, height, top, bottom, slotHeight);
    }
    
    @Override
    protected void elementClicked(final int index, final boolean doubleClick, final int mouseX, final int mouseY) {
    }
    
    public boolean dispatchDrag(final int mouseX, final int mouseY, final int button) {
        for (int index = 0; index < this.getSlotCount(); ++index) {
            // Row origin example: with left 0, width 320, list width 220, top 32, scroll 0, header
            // 0 and slot height 36, row 2 starts at (52, 108), so a drag at (60, 120) reaches it
            // as (8, 12).
            final int entryX = super.left + super.width / 2 - this.getListWidth() / 2 + 2;
            final int entryY = super.top + 4 - this.getScrollOffset() + index * super.slotHeight + super.headerOffset;
            // Every row receives the drag, not only the row under the mouse, and the method
            // returns false in every case.
            this.getEntry(index).dragEntry(index, mouseX, mouseY, button, mouseX - entryX, mouseY - entryY);
        }
        this.setVisible(true);
        return false;
    }
    
    public boolean mouseClicked(final int mouseX, final int mouseY, final int button) {
        if (this.isMouseInside(mouseY)) {
            final int slot = this.getSlotAt(mouseX, mouseY);
            if (slot >= 0) {
                final int entryX = super.left + super.width / 2 - this.getListWidth() / 2 + 2;
                final int entryY = super.top + 4 - this.getScrollOffset() + slot * super.slotHeight + super.headerOffset;
                // Only the row under the mouse is asked; if it returns true, the click counts as
                // consumed and true is returned.
                if (this.getEntry(slot).clickEntry(slot, mouseX, mouseY, button, mouseX - entryX, mouseY - entryY)) {
                    this.setVisible(false);
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    protected void drawSlotExtra(final int index, final int mouseX, final int mouseY) {
        this.getEntry(index).releaseEntry(index, mouseX, mouseY);
    }
}
