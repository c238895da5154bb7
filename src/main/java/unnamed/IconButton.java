/*
 * A label-less button that draws a box whose three colours follow the hover state, then an icon at
 * 0.8 alpha near its centre. When the first constructor gets a null icon, it shows a placeholder
 * texture and requests one keyed by the session username. The callback then swaps the icon in.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class IconButton extends GuiButton {
    /**
     * Each TogglingColor is built from a pair of ARGB values and returns a colour for the current
     * hover flag.
     */
    private final TogglingColor baseColor;
    private ResourceLocation icon;
    private float iconSize;
    private final TogglingColor borderColor;
    private final TogglingColor shadowColor;

    public IconButton(int id, int x, int y, int width, int height, float iconSize, ResourceLocation icon) {
        super(id, x, y, width, height, Strings2.strings[16]);
        this.iconSize = 12.166667F * 0.32876712F;
        if (icon == null) {
            this.icon = new ResourceLocation(ClassNameTable.strings[900]);
            // The placeholder is drawn until this callback replaces it.
            GameClient.getInstance().requestTexture(ClassNameTable.strings[901] + GameClient2.getInstance().getGameSession().getUsername(), (texture) -> {
                this.icon = texture;
            });
        } else {
            this.icon = icon;
        }

        this.iconSize = iconSize;
        // Same colour set as the other constructor; the true flag keeps the top byte as alpha.
        Color color = new Color(0xb0da5f53, true);
        Color color1 = new Color(0x40c84264, true);
        Color color2 = new Color(0x40b44253, true);
        this.baseColor = new TogglingColor(0x4fffffff, color.getRGB());
        this.borderColor = new TogglingColor(0x1a858585, color1.getRGB());
        this.shadowColor = new TogglingColor(0x1a858585, color2.getRGB());
    }

    @Override
    public void drawButton(GameClient2 game, int mouseX, int mouseY) {
        if (this.visible) {
            // Half-open test, so the right and bottom edges count as outside.
            this.hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
            GuiDrawUtils.drawBorder(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, this.baseColor.blendColor(this.hovered).getRGB(), this.borderColor.blendColor(this.hovered).getRGB(), this.shadowColor.blendColor(this.hovered).getRGB());
            // 1.3134328 times 0.6090909 is 0.8, so the icon is drawn slightly transparent.
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.3134328F * 0.6090909F);
            // The icon is placed at the button centre minus iconSize on each axis.
            GuiDrawUtils.drawTexturedQuad(this.icon, this.iconSize, (float) this.xPosition + (float) this.width / 2.0F - this.iconSize, (float) this.yPosition + (float) this.height / 2.0F - this.iconSize);
        }

    }

    public IconButton(int id, int x, int y, int width, int height, ResourceLocation icon) {
        super(id, x, y, width, height, Strings2.strings[16]);
        // 0.86567163 times 4.62069 is 4, the default icon size.
        this.iconSize = 0.86567163F * 4.62069F;
        this.icon = icon;
        Color color = new Color(0xb0da5f53, true);
        Color color1 = new Color(0x40c84264, true);
        Color color2 = new Color(0x40b44253, true);
        this.baseColor = new TogglingColor(0x4fffffff, color.getRGB());
        this.borderColor = new TogglingColor(0x1a858585, color1.getRGB());
        this.shadowColor = new TogglingColor(0x1a858585, color2.getRGB());
    }
}
