package unnamed;

import java.util.concurrent.Callable;

import org.lwjgl.input.Mouse;

/**
 * Crash detail for a failure while drawing the open screen: where the mouse was, in scaled
 * screen coordinates and in window pixels.
 */
class MouseStateDetail implements Callable<String> {
    final GameRenderer renderer;
    final int mouseX;
    final int mouseY;

    MouseStateDetail(GameRenderer renderer, int mouseX, int mouseY) {
        this.renderer = renderer;
        this.mouseX = mouseX;
        this.mouseY = mouseY;
    }

    @Override
    public String call() {
        return this.mouseX + ", " + this.mouseY + " (" + Mouse.getX() + ", " + Mouse.getY() + ")";
    }
}
