/*
 * Scrolling list of TypeSelectScreen.typeEntries with 38-pixel rows between y 80 and 32 pixels
 * above the bottom. Clicking a row stores its index, refreshes the owner's done button and copies
 * the preset's string form into the owner's search field. drawSlot draws each row as a framed
 * 32-pixel icon followed by its label.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

class TypeList extends ScrollList {
    /**
     * -1 means no row is selected; isSlotSelected compares against it.
     */
    public int selectedIndex = -1;
    final TypeSelectScreen owner;

    @Override
    protected void updateContents() {
    }

    public TypeList(TypeSelectScreen parent) {
        super(parent.mc, parent.width, parent.height, 80, parent.height - 32, 38);
        owner = parent;
    }

    @Override
    protected void elementClicked(int i, boolean flag, int j, int k) {
        selectedIndex = i;
        owner.updateDoneButton();
        // The field is filled after updateDoneButton, which already enables Done because the
        // selected index alone is valid.
        owner.searchField.setText(TypeSelectScreen.typeEntries.get(owner.typeList.selectedIndex).type.toString());
    }

    /**
     * Draws a one-pixel frame around the 32-pixel icon square, then the icon as one textured quad
     * spanning texture coordinates 0 to 1.
     */
    private void drawEntryFrame(int x, int y, ResourceLocation resource) {
        int i = x + 5;
        owner.drawHorizontalLine(i - 1, i + 32, y - 1, -2039584);
        owner.drawHorizontalLine(i - 1, i + 32, y + 32, -6250336);
        owner.drawVerticalLine(i - 1, y - 1, y + 32, -2039584);
        owner.drawVerticalLine(i + 32, y - 1, y + 32, -6250336);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.screen.getTextureManager().bindTexture(resource);
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder buffer = context.getBuffer();
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
        buffer.vertex3d((double)i, (double)(y + 32), 0.0D).put2d(0.0D, 1.0D).nextVertex();
        buffer.vertex3d((double)(i + 32), (double)(y + 32), 0.0D).put2d(1.0D, 1.0D).nextVertex();
        buffer.vertex3d((double)(i + 32), (double)y, 0.0D).put2d(1.0D, 0.0D).nextVertex();
        buffer.vertex3d((double)i, (double)y, 0.0D).put2d(0.0D, 0.0D).nextVertex();
        context.uploadBuffer();
    }

    @Override
    protected void drawSlot(int slotId, int x, int y, int heightIn, int mouseXIn, int mouseYIn) {
        TypeEntry entry = TypeSelectScreen.typeEntries.get(slotId);
        drawEntryFrame(x, y, entry.icon);
        owner.fontRenderer.drawStringIfEnabled(entry.label, x + 32 + 10, y + 14, 16777215);
    }

    @Override
    protected boolean isSlotSelected(int slotIndex) {
        return slotIndex == selectedIndex;
    }

    @Override
    protected int getSlotCount() {
        return TypeSelectScreen.typeEntries.size();
    }
}
