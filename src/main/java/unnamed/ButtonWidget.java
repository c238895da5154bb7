/*
 * The constructor places the button at 0,0, and the bar moves it. Each frame, renderBackground
 * paints a faint white square while the button is hovered, then render draws the icon texture,
 * named by a fixed prefix plus the given name, over it.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * A small square button of a button bar, showing the icon of the given name; the bar places it. A
 * click runs its action.
 */
public class ButtonWidget extends Widget {
    private final ResourceLocation icon;

    public ButtonWidget(int width, int height, String icon, Consumer action) {
        super(0, 0, width, height, true, action);
        this.icon = new ResourceLocation(StringConstants.strings[44] + icon);
    }

    @Override
    public void renderBackground(float partialTicks) {
        if (this.hovered) {
            GuiDrawer.drawRect(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, 0x40FFFFFF);
        }
    }

    @Override
    public void render(float partialTicks) {
        GameClient2.getInstance().getTextureManager().bindTexture(this.icon);
        GlStateManager.enableBlend();
        // The icon is fully opaque when hovered and 70 percent otherwise; the colour is reset
        // afterwards so later drawing is not dimmed.
        GlStateManager.color(1.0F, 1.0F, 1.0F, this.hovered ? 1.0F : 0.7F);
        // Inset 2 pixels on each side, so a 20 by 20 button draws the whole texture as a 16 by 16
        // icon.
        GuiDrawer.drawScaledTexturedRect(this.getX() + 2, this.getY() + 2, 0.0F, 0.0F, this.width - 4, this.height - 4, this.width - 4, this.height - 4, this.width - 4, this.height - 4);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
