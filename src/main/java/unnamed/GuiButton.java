/*
 * A button keeps its id, position, size, label and its enabled and visible flags. drawButton
 * records whether the mouse is over it, picks a texture row from that, draws both halves of the
 * frame, lets subclasses draw in drawBackground and then centres the label. mousePressed uses the
 * same bounds test to decide whether a click hits, and mouseReleased passes on to mouseClicked for
 * subclasses to handle.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * A clickable button with a centred label, drawn from the widgets texture in two halves so any
 * width up to 400 fits. Screens keep their buttons in a list and hand clicks to the one pressed.
 */
public class GuiButton extends GuiDrawer {

    /** The buttons' texture; check boxes are drawn from it too. */
    public static final ResourceLocation CLICK_SOUND = WIDGETS_TEXTURE;

    public int id;
    public int xPosition;
    public int yPosition;
    protected int width;
    protected int height;
    public String displayString;
    public boolean enabled;
    public boolean visible;
    protected boolean hovered;
    /** Eases toward 1 while the mouse is over the button; the line-style sliders draw from it. */
    protected final Tween hoverAnimation = new Tween();

    public GuiButton(int id, int x, int y, String text) {
        // The default size is 200 by 20, the full width of one texture row.
        this(id, x, y, 200, 20, text);
    }

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.enabled = true;
        this.visible = true;
        this.id = id;
        this.xPosition = x;
        this.yPosition = y;
        this.width = width;
        this.height = height;
        this.displayString = text;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isHovered() {
        return this.hovered;
    }

    /** 0 for a disabled button, 2 under the mouse, 1 otherwise: the row of the texture drawn. */
    protected int getHoverState(boolean mouseOver) {
        // The texture's v offset is 46 + state * 20, giving 46 for disabled, 66 for normal and 86
        // under the mouse.
        int state = 1;

        if (!this.enabled) {
            state = 0;
        } else if (mouseOver) {
            state = 2;
        }

        return state;
    }

    public void drawButton(GameClient2 mc, int mouseX, int mouseY) {
        if (this.visible) {
            FontRenderer2 font = mc.fontRenderer;
            mc.getTextureManager().bindTexture(WIDGETS_TEXTURE);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            // Only this line sets hovered, so isHovered reports the last frame drawn rather than
            // where the mouse is now.
            this.hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
            int state = this.getHoverState(this.hovered);
            GlStateManager.enableBlend();
            // Colour is blended by source alpha, while the alpha channel keeps the source value as
            // it is.
            GlStateManager.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            this.drawTexturedModalRect(this.xPosition, this.yPosition, 0, 46 + state * 20, this.width / 2, this.height);
            // The right half reads from 200 - width / 2 so that the texture's right edge closes
            // the button; at width 100 the halves read u 0 to 50 and u 150 to 200.
            this.drawTexturedModalRect(this.xPosition + this.width / 2, this.yPosition, 200 - this.width / 2, 46 + state * 20, this.width / 2, this.height);
            this.drawBackground(mc, mouseX, mouseY);
            int color = 14737632;

            if (!this.enabled) {
                color = 10526880;
            } else if (this.hovered) {
                color = 16777120;
            }

            // (height - 8) / 2 centres text that is 8 pixels high; at height 20 the label sits 6
            // pixels below the top.
            this.drawCenteredString(font, this.displayString, this.xPosition + this.width / 2, this.yPosition + (this.height - 8) / 2, color);
        }
    }

    /** Drawn over the button's frame and under its label; sliders draw their knob here. */
    protected void drawBackground(GameClient2 mc, int mouseX, int mouseY) {
    }

    /** True, for an enabled and visible button, when the point is inside it. */
    public boolean mousePressed(GameClient2 mc, int mouseX, int mouseY) {
        return this.enabled && this.visible && mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
    }

    /** The mouse button was let go after pressing this one. */
    public void mouseClicked(int mouseX, int mouseY) {
    }

    public void mouseReleased(int mouseX, int mouseY) {
        this.mouseClicked(mouseX, mouseY);
    }

    public void playPressSound(JsonResourceManager soundHandler) {
        soundHandler.addParticle(ParticleFactory.createScaled(new ResourceLocation(GameStringTable.strings[656]), 1.0F));
    }
}
