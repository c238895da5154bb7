/*
 * A toggle widget. render refreshes the hover flag and draws a box, filled and inset by 2 pixels
 * while color is true, with the label 4 pixels to its right. A click only counts while hovered, so
 * it relies on render having run with the current mouse position.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * The colour picker's rainbow switch: a small box with its label to the left, filled while on.
 * A click inside flips it; the picker reads color when it rebuilds the setting's value.
 */
public class ColorPreview extends Widget {
    private final String label;
    /** Whether the colour cycles through the rainbow. */
    public boolean color;

    public ColorPreview(int x, int y, int width, int height, String label, boolean color, Consumer onClick) {
        super(x, y, width, height, true, onClick);
        this.label = label;
        this.color = color;
    }

    public void render(int mouseX, int mouseY, float alpha) {
        this.updateHover(mouseX, mouseY);
        int x = this.getX();
        int y = this.getY();
        GuiDrawer.drawRect(x, y, x + this.width, y + this.height, WorldRenderer.getSkyLight(this.hovered ? 150 : 100));
        if (this.color) {
            GuiDrawer.drawRect(x + 2, y + 2, x + this.width - 2, y + this.height - 2, WorldRenderer.getSkyLight(255));
        }
        WorldRenderer.largeFont.drawText(this.label, x + this.width + 4, y - 1, 0xFFFFFF);
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton == 0 && this.hovered) {
            // The flag flips before the callback runs, and the widget itself is passed in, so the
            // callback sees the new value. Returning true marks the click as handled.
            this.color = !this.color;
            if (this.onClick != null) {
                this.onClick.accept(this);
            }
            return true;
        }
        return false;
    }
}
