/*
 * Rectangular area holding child widgets; when visible, render refreshes hovered from the mouse,
 * runs the update hook with the partial tick, then renders each child.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public abstract class Region2 {

    protected final int height;
    protected final int width;
    protected final int y;
    public boolean visible;
    protected final int x;
    public boolean hovered;
    public final List<Widget> children;

    public Region2(int x, int y, int width, int height) {
        this.children = Lists.newArrayList();
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // The expression is nonzero, so regions start visible.
        this.visible = (0x409 & 0x3111) != 0;
    }

    public void render(int mouseX, int mouseY, float partialTicks) {
        if (this.visible) {
            this.hovered = this.contains(mouseX, mouseY);
            this.update(partialTicks);
            this.children.forEach(r -> r.render(mouseX, mouseY, partialTicks));
        }
    }

    public void update(float animation) {
    }

    public boolean contains(int mouseX, int mouseY) {
        // Edges are inclusive: a region at x 0 with width 10 accepts mouse x 0 through 10.
        return mouseX >= this.x && mouseX <= this.x + this.width && mouseY >= this.y && mouseY <= this.y + this.height ? (0x3021 & 0x999) != 0 : (0x305c & ~0x73dd) != 0;
    }
}
