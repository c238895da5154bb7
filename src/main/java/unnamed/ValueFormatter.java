/*
 * Two linear maps from a 0 to 1 setting to whole pixels, rounded down.
 */
package unnamed;

/**
 * The pixel sizes the chat sliders stand for, shown on the chat options page and used by the chat
 * overlay: the heights run from 20 to 180 pixels, the width from 40 to 320.
 */
public class ValueFormatter {

    /** A chat height setting (0 to 1) in pixels. */
    public static int formatDecimal(float value) {
        // A setting of 0.5 gives floor(0.5 * 160 + 20) = 100 pixels.
        return MathHelper.floor(value * 160.0F + 20.0F);
    }

    /** The chat width setting (0 to 1) in pixels. */
    public static int formatRounded(float value) {
        // A setting of 0.25 gives floor(70 + 40) = 110 pixels.
        return MathHelper.floor(value * 280.0F + 40.0F);
    }
}
