/*
 * Builds the text as scaled width x scaled height, then window width x height and the scale in
 * parentheses, for example "427x240 (854x480, 2)". The window size is read from the renderer's
 * client when call runs, not when this is built.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash detail for a failure while drawing the open screen: the scaled screen size, the window
 * size and the scale factor between them.
 */
class ScaleDetail implements Callable<String> {
    final GameRenderer renderer;
    final ScaledResolution resolution;

    ScaleDetail(GameRenderer renderer, ScaledResolution resolution) {
        this.renderer = renderer;
        this.resolution = resolution;
    }

    @Override
    public String call() {
        return this.resolution.getScaledWidth() + "x" + this.resolution.getScaledHeight() + " ("
                + this.renderer.minecraft.displayWidth + "x" + this.renderer.minecraft.displayHeight + ", "
                + this.resolution.getScale() + ")";
    }
}
