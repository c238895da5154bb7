package unnamed;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Draws one step of a glyph onto the glyph's image: a fill, an outline or a filter.
 */
public interface Effect {
    void paint(BufferedImage originalImage, Graphics2D g, GlyphCache context, GlyphEntry glyphEntry);
}
