/*
 * Lets implementers write process and onComplete; the two defaults forward transform and
 * onImageReady to them.
 */
package unnamed;

import java.awt.image.BufferedImage;

/**
 * An image transformer whose steps are called process and onComplete.
 */
public interface ImageProcessor extends ImageTransformer {
    BufferedImage process(BufferedImage image);

    void onComplete();

    @Override
    default BufferedImage transform(BufferedImage image) {
        return this.process(image);
    }

    @Override
    default void onImageReady() {
        this.onComplete();
    }
}
