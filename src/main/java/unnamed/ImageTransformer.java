/*
 * Two-step callback: transform receives an image and returns the one to use, and onImageReady is
 * the notification hook.
 */
package unnamed;

import java.awt.image.BufferedImage;

/**
 * Works on a downloaded image before it becomes a texture, and hears when the texture is ready.
 */
public interface ImageTransformer {
    BufferedImage transform(BufferedImage image);

    void onImageReady();
}
