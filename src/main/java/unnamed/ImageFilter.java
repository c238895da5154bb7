/*
 * Two-call contract: filter maps an input BufferedImage to a result, and reset is a separate call.
 */
package unnamed;

import java.awt.image.BufferedImage;

public interface ImageFilter
{
    void reset();
    
    BufferedImage filter(final BufferedImage p0);
}
