/*
 * Page-turn button drawn from the book texture as a 23 by 13 sprite taken from below the 192-pixel
 * page area. The source shifts 23 pixels right while the mouse is over the button and 13 pixels
 * down for the backward arrow, so four sprites cover both directions and hover states.
 */
package unnamed;

class PageArrowButton extends GuiButton {
    private final boolean forward;

    public PageArrowButton(int buttonId, int x, int y, boolean pageForward) {
        super(buttonId, x, y, 23, 13, Strings2.strings[0x814 & 0x64d2]);
        forward = pageForward;
    }

    /**
     * Draws this button to the screen.
     */
    @Override
    public void drawButton(GameClient2 mc, int mouseX, int mouseY) {
        if (visible) {
            boolean flag = mouseX >= xPosition && mouseY >= yPosition && mouseX < xPosition + width && mouseY < yPosition + height;
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            mc.getTextureManager().bindTexture(BookEditScreen.bookTexture);
            int i = 0;
            int j = 192;

            if (flag) {
                i += 23;
            }

            if (!forward) {
                j += 13;
            }

            drawTexturedModalRect(xPosition, yPosition, i, j, 23, 13);
        }
    }
}
