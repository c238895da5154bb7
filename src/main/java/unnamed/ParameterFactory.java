/*
 * Static helpers only. Each create overload fills the fields its kind uses and leaves the rest
 * zero or null. createScratchImage wipes and returns one shared 256 by 256 ARGB image, so every
 * caller gets the same object.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Builds the Parameters glyph effects list in getProperties, one form per kind of value, and lends
 * effects a scratch image to filter into.
 */
public final class ParameterFactory {
    /** Large enough for any one glyph; reused, so only one effect may hold it at a time. */
    private static final BufferedImage scratchImage = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);

    private ParameterFactory() {
    }

    public static Parameter create(String name, Color value) {
        return new Parameter(name, value, null, 0.0F, 0.0F, null);
    }

    public static Parameter create(String name, int value, String description) {
        // The int is autoboxed to Integer; min and max stay 0, which marks it as having no bounds.
        return new Parameter(name, value, description, 0.0F, 0.0F, null);
    }

    public static Parameter create(String name, float value, float min, float max, String description) {
        return new Parameter(name, value, description, min, max, null);
    }

    public static Parameter create(String name, boolean value, String description) {
        return new Parameter(name, value, description, 0.0F, 0.0F, null);
    }

    /** A choice among options, each {label, value}; value is the chosen option's value. */
    public static Parameter create(String name, String value, String[][] options, String description) {
        return new Parameter(name, value, description, 0.0F, 0.0F, options);
    }

    /** The scratch image, cleared to transparent. */
    public static BufferedImage createScratchImage() {
        Graphics2D g = (Graphics2D) scratchImage.getGraphics();
        // AlphaComposite.Clear writes transparent pixels whatever the fill color, so the fill
        // resets every pixel to alpha 0 rather than painting over what the last effect left.
        g.setComposite(AlphaComposite.Clear);
        g.fillRect(0, 0, scratchImage.getWidth(), scratchImage.getHeight());
        // Only the graphics context is released; the shared image itself is returned, not a copy.
        g.dispose();
        return scratchImage;
    }
}
