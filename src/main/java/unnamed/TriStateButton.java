/*
 * Text button drawn as a bordered box whose three colours follow the hover state, with its label
 * centred in the title font.
 */
package unnamed;

import java.awt.Color;

public class TriStateButton extends GuiButton {
    private final TogglingColor pressedColor;
    private final TogglingColor disabledColor;
    private final TogglingColor hoverColor;

    @Override
    public void drawButton(GameClient2 game, int mouseX, int mouseY) {
        if (this.visible) {
            // Half-open test: the right and bottom edges do not count as hovered.
            this.hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
            // hoverColor is the first colour argument, pressedColor the second and disabledColor
            // the third; all three are chosen only by hover.
            GuiDrawUtils.drawBorder(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, this.hoverColor.blendColor(this.hovered).getRGB(), this.pressedColor.blendColor(this.hovered).getRGB(), this.disabledColor.blendColor(this.hovered).getRGB());
            // The label is centred on the button's middle x, 2 pixels below its top; -1 is opaque
            // white in ARGB.
            game.gameOptions.titleSprite.drawCenteredString(this.displayString, (float)this.xPosition + (float)this.width / 2.0F, (float)this.yPosition + 2.0F, -1);
        }
    }

    public TriStateButton(int id, int x, int y, int width, int height, String displayString) {
        super(id, x, y, width, height, displayString);
        Color color = new Color(0xb0da5f53, true);
        Color color1 = new Color(0x40c84264, true);
        Color color2 = new Color(0x40b44253, true);
        this.hoverColor = new TogglingColor(0x4fffffff, color.getRGB());
        this.pressedColor = new TogglingColor(0x1a858585, color1.getRGB());
        this.disabledColor = new TogglingColor(0x1a858585, color2.getRGB());
    }
}
