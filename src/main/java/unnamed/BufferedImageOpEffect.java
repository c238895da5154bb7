/*
 * Post-processes a rendered glyph image with a configurable BufferedImageOp. The op writes into a
 * scratch image from ParameterFactory, and the result is drawn back over the original image from
 * its origin.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;

public class BufferedImageOpEffect implements Effect {
    private BufferedImageOp filter;

    public BufferedImageOp getFilter() {
        return this.filter;
    }

    @Override
    public void paint(BufferedImage originalImage, Graphics2D g, GlyphCache context, GlyphEntry glyphEntry) {
        BufferedImage unfiltednewImage = ParameterFactory.createScratchImage();
        // Requires a filter. With the no-argument constructor and no setFilter call, filter is
        // null and this line throws a NullPointerException.
        this.filter.filter(originalImage, unfiltednewImage);
        // Both coordinate expressions evaluate to 0, so the filtered copy covers the original from
        // its top-left corner. The passed Graphics2D g is not used.
        originalImage.getGraphics().drawImage(unfiltednewImage, 0x4062 & ~0x73ff, 0x22c & 0x5412, null);
    }

    public BufferedImageOpEffect(BufferedImageOp filter) {
        this.filter = filter;
    }

    public void setFilter(BufferedImageOp filter) {
        this.filter = filter;
    }

    public BufferedImageOpEffect() {
    }
}
