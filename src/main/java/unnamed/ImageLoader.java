/*
 * Declares loading an image from a stream into a ByteBuffer, and getters for the image's size, its
 * texture size, its type and the buffer.
 */
package unnamed;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Decodes an image file into RGB or RGBA bytes padded to a power-of-two texture size, and
 * reports the image's size, the padded size and the pixel format of the last image read.
 */
public interface ImageLoader {
    /**
     * The fullest form takes a flip flag, a force-alpha flag and an int array naming a transparent
     * colour; the shorter load forms leave some of these out.
     */
    ByteBuffer loadImage(InputStream in, boolean flipped, boolean forceAlpha, int[] transparent);

    ByteBuffer load(InputStream in, boolean flipped, int[] transparent);

    ByteBuffer load(InputStream in);

    ByteBuffer getByteBuffer();

    int getImageType();

    int getWidth();

    int getHeight();

    int getTexWidth();

    int getTexHeight();

    void setLinearFilter(boolean linear);
}
