/*
 * A 12-by-19 arrow button for RecipePageScreen that picks its sprite from that screen's texture by
 * direction, enabled state and hover.
 */
package unnamed;

class PageTurnButton extends GuiButton
{
    private final boolean forward;
    
    @Override
    public void drawButton(final GameClient2 client, final int mouseX, final int mouseY) {
        if (this.visible) {
            client.getTextureManager().bindTexture(RecipePageScreen.guiTexture);
            GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
            final int hovered = (mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + super.width && mouseY < this.yPosition + super.height) ? 1 : 0;
            // Sprite columns start at u 176 for normal, 188 for hovered and 200 for disabled.
            // Backward arrows use the row at v 19 instead of v 0.
            int textureY = 0;
            int textureX = 176;
            if (!this.enabled) {
                textureX += super.width * 2;
            }
            else if (hovered != 0) {
                textureX += super.width;
            }
            if (!this.forward) {
                textureY += super.height;
            }
            this.drawTexturedModalRect(this.xPosition, this.yPosition, textureX, textureY, super.width, super.height);
        }
    }
    
    public PageTurnButton(final int id, final int x, final int y, final boolean forward) {
        super(id, x, y, 12, 19, StringTable2.strings[0x70d0 &~ 0x7dca]);
        this.forward = forward;
    }
}
