/*
 * Paints a glyph by setting the graphics context's colour and filling the glyph entry's outline
 * shape; the source image and the cache are not read.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Fills each glyph's outline with one colour. Fonts are usually filled white and tinted when
 * drawn.
 */
public class GlyphColorEffect implements Effect {
    private final Color color;

    public GlyphColorEffect(Color color) {
        this.color = color;
    }

    @Override
    public void paint(BufferedImage originalImage, Graphics2D g, GlyphCache context, GlyphEntry glyphEntry) {
        g.setColor(this.color);
        g.fill(glyphEntry.getOutline());
    }
}
