/*
 * Turns the corner pair into a position and size, and places each shown button once, as it is
 * added, from the offset and the count of buttons already on its anchor. setOffset must therefore
 * come first.
 */
package unnamed;

/**
 * A bar of small buttons between two corners: in a column (buttons anchored LEFT from the top,
 * RIGHT from the bottom) or in a row (LEFT from the left end, RIGHT from the right end), kept the
 * offset away from the edges and the spacing apart. A button added as hidden takes no place.
 */
public class SidebarPanel extends Region2 {
    private final int spacing;
    private final int buttonSize;
    private final Alignment alignment;
    private int offsetX;
    private int offsetY;
    private int leftCount;
    private int rightCount;

    public SidebarPanel(int left, int top, int right, int bottom, int spacing, int buttonSize, Alignment alignment) {
        super(left, top, right - left, bottom - top);
        this.spacing = spacing;
        this.buttonSize = buttonSize;
        this.alignment = alignment;
    }

    public SidebarPanel setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    public SidebarPanel addButton(Widget button, Anchor anchor) {
        return this.addButton(button, anchor, true);
    }

    public SidebarPanel addButton(Widget button, Anchor anchor, boolean shown) {
        button.visible = shown;
        this.children.add(button);

        // A hidden button joins children but takes no index, so the next shown button on that
        // anchor fills its place.
        if (!shown) {
            return this;
        }

        int step = this.buttonSize + this.spacing;
        // Every anchor but RIGHT counts from the start.
        boolean fromStart = anchor != Anchor.RIGHT;
        int index = fromStart ? this.leftCount++ : this.rightCount++;

        if (this.alignment == Alignment.HORIZONTAL) {
            // With x 10, width 100, offsetX 2, size 20 and spacing 4 the step is 24: the second
            // LEFT button lands at 36, and the first RIGHT one at 10 + 100 - 2 - 20 = 88.
            button.baseX = fromStart ? this.x + this.offsetX + index * step : this.x + this.width - this.offsetX - this.buttonSize - index * step;
            button.baseY = this.y + this.offsetY;
        } else {
            button.baseX = this.x + this.offsetX;
            button.baseY = fromStart ? this.y + this.offsetY + index * step : this.y + this.height - this.offsetY - this.buttonSize - index * step;
        }

        return this;
    }
}
