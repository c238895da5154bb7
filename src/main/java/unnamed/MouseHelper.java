/*
 * Grabs and releases the mouse through LWJGL and stores the movement deltas from each read.
 */
package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

public class MouseHelper {
    public int deltaX;
    public int deltaY;

    public MouseHelper() {
    }

    public void grabMouse() {
        Mouse.setGrabbed(true);
        // The deltas read 0 until the next readDeltas.
        deltaX = 0;
        deltaY = 0;
    }

    public void readDeltas() {
        deltaX = Mouse.getDX();
        deltaY = Mouse.getDY();
    }

    public void updateDeltas() {
        readDeltas();
    }

    public void releaseMouse() {
        // Centers the cursor before releasing the mouse.
        Mouse.setCursorPosition(Display.getWidth() / 2, Display.getHeight() / 2);
        Mouse.setGrabbed(false);
    }
}
