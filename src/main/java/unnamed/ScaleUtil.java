package unnamed;

import org.lwjgl.input.Mouse;

public final class ScaleUtil
{
    /**
     * Picks the largest scale up to the GUI scale option (0 means no cap) that still leaves at
     * least 320×240 scaled pixels. With visuals on, an odd scale above 1 drops by one, so 3
     * becomes 2.
     */
    public static int getGuiScale() {
        int scale = 1;
        final boolean visuals = GameClient2.getInstance().isVisualsEnabled();
        int maxScale = GameClient2.getInstance().options.particleMode;
        if (maxScale == 0) {
            maxScale = 1000;
        }
        while (scale < maxScale && GameClient2.getInstance().displayWidth / (scale + 1) >= 320 && GameClient2.getInstance().displayHeight / (scale + 1) >= 240) {
            ++scale;
        }
        if (visuals && scale % 2 != 0 && scale != 1) {
            --scale;
        }
        return scale;
    }

    public static int getScaledHeight() {
        return GameClient2.getInstance().displayHeight / getGuiScale();
    }

    public static int getMouseScaledY() {
        // Mouse.getY counts from the bottom of the window, so the value is flipped to count from
        // the top.
        return getScaledHeight() - Mouse.getY() * getScaledHeight() / GameClient2.getInstance().displayHeight - 1;
    }

    public static int getScaledWidth() {
        return GameClient2.getInstance().displayWidth / getGuiScale();
    }

    public static int getMouseScaledX() {
        return Mouse.getX() * getScaledWidth() / GameClient2.getInstance().displayWidth;
    }
}
