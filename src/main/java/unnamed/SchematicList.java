/*
 * Scrolling list over SchematicSelectionScreen.SCHEMATICS that draws each entry as an item icon in
 * an 18x18 frame, followed by its name. Clicking a row stores its index, has the parent refresh
 * its buttons, and copies that entry's schematic string into the parent's nameField.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

class SchematicList extends ScrollList {
   /**
    * Stays -1, meaning no selection, until a row is clicked.
    */
   public int selectedIndex;
   final SchematicSelectionScreen parent;

   @Override
   protected void drawSlot(int slotIndex, int x, int y, int mouseX, int mouseY, int partialTicks) {
      SchematicEntry entry = SchematicSelectionScreen.SCHEMATICS.get(slotIndex);
      this.drawItemIcon(x, y, entry.item, entry.meta);
      this.parent.fontRenderer.drawStringIfEnabled(entry.name, x + 18 + 5, y + 6, 16777215);
   }

   @Override
   protected void updateContents() {
   }

   @Override
   protected boolean isSlotSelected(int slotIndex) {
      return slotIndex == this.selectedIndex;
   }

   private void drawSlotFrame(int x, int y) {
      this.drawSlotTexture(x, y, 0, 0);
   }

   private void drawItemIcon(int x, int y, Item item, int meta) {
      // The frame is inset 1 pixel and the item 2 pixels from the row corner.
      this.drawSlotFrame(x + 1, y + 1);
      GlStateManager.enableRescaleNormal();
      LightingHelper.setupLighting();
      this.parent.drawContext.renderItem(new ItemStack(item, 1, meta), x + 2, y + 2);
      LightingHelper.disableLighting();
      GlStateManager.disableRescaleNormal();
   }

   @Override
   protected void elementClicked(int slotIndex, boolean doubleClick, int mouseX, int mouseY) {
      this.selectedIndex = slotIndex;
      this.parent.updateButtons();
      // Replaces whatever text the field held with the clicked entry's schematic.
      this.parent.nameField.setText(SchematicSelectionScreen.SCHEMATICS.get(this.parent.schematicList.selectedIndex).schematic);
   }

   @Override
   protected int getSlotCount() {
      return SchematicSelectionScreen.SCHEMATICS.size();
   }

   private void drawSlotTexture(int x, int y, int u, int v) {
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.screen.getTextureManager().bindTexture(GuiDrawer.WIDGETS_TEXTURE);
      RenderContext context = RenderContext.getSharedContext();
      VertexBuilder buffer = context.getBuffer();
      buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
      // Draws an 18x18 quad from (u, v); texture coordinates are pixels times 0.0078125, which is
      // 1/128.
      buffer.vertex3d(x, y + 18, this.parent.zLevel).put2d((u + 0) * 0.0078125F, (v + 18) * 0.0078125F).nextVertex();
      buffer.vertex3d(x + 18, y + 18, this.parent.zLevel).put2d((u + 18) * 0.0078125F, (v + 18) * 0.0078125F).nextVertex();
      buffer.vertex3d(x + 18, y, this.parent.zLevel).put2d((u + 18) * 0.0078125F, (v + 0) * 0.0078125F).nextVertex();
      buffer.vertex3d(x, y, this.parent.zLevel).put2d((u + 0) * 0.0078125F, (v + 0) * 0.0078125F).nextVertex();
      context.uploadBuffer();
   }

   public SchematicList(SchematicSelectionScreen parent) {
      super(parent.mc, parent.width, parent.height, 80, parent.height - 37, 24);
      this.selectedIndex = -1;
      this.parent = parent;
   }
}
