/*
 * A 20-by-20 button that draws one of six sprites chosen from its checked flag, its enabled flag
 * and whether the mouse is over it. Nothing in this class changes checked on a click, so the
 * screen that owns the box must call setChecked.
 */
package unnamed;

public class CheckBoxButton extends GuiButton
{
    private boolean checked;
    
    public boolean isChecked() {
        return this.checked;
    }
    
    @Override
    public void drawButton(final GameClient2 client, final int mouseX, final int mouseY) {
        if (this.visible) {
            client.getTextureManager().bindTexture(GuiButton.CLICK_SOUND);
            GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
            // Left and top edges count as inside and right and bottom edges do not: with x 10 and
            // width 20, mouseX 29 hovers and 30 does not.
            final int hovered = (mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + super.width && mouseY < this.yPosition + super.height) ? 1 : 0;
            CheckBoxTexture texture;
            if (this.checked) {
                // Disabled takes priority over hover, so a disabled box looks the same whether or
                // not the mouse is over it.
                if (!this.enabled) {
                    texture = CheckBoxTexture.CHECKED_DISABLED;
                }
                else if (hovered != 0) {
                    texture = CheckBoxTexture.CHECKED_HOVERED;
                }
                else {
                    texture = CheckBoxTexture.CHECKED;
                }
            }
            else if (!this.enabled) {
                texture = CheckBoxTexture.UNCHECKED_DISABLED;
            }
            else if (hovered != 0) {
                texture = CheckBoxTexture.UNCHECKED_HOVERED;
            }
            else {
                texture = CheckBoxTexture.UNCHECKED;
            }
            // The atlas offset comes from the chosen texture, while the drawn size is the button's
            // own 20 by 20.
            this.drawTexturedModalRect(this.xPosition, this.yPosition, texture.getU(), texture.getV(), super.width, super.height);
        }
    }
    
    public void setChecked(final boolean checked) {
        this.checked = checked;
    }
    
    public CheckBoxButton(final int id, final int x, final int y) {
        super(id, x, y, 20, 20, StringTable2.strings[0xc93 & 0x1034]);
        this.checked = false;
    }
}
