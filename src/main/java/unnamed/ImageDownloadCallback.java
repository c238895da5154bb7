/*
 * Lets implementers write processImage and onAvailable; the two default methods pass the
 * transformer's calls straight through to them.
 */
package unnamed;

import java.awt.image.BufferedImage;

/**
 * An image transformer whose steps are called processImage and onAvailable.
 */
public interface ImageDownloadCallback extends ImageTransformer {
    BufferedImage processImage(BufferedImage image);

    void onAvailable();

    @Override
    default BufferedImage transform(BufferedImage image) {
        return this.processImage(image);
    }

    @Override
    default void onImageReady() {
        this.onAvailable();
    }
}
