/*
 * Image callback for a downloaded skin texture: transform pads the image onto a power-of-two
 * canvas through TextureLoader, and apply sets the stored location as the player's skin override.
 */
package unnamed;

import java.awt.image.BufferedImage;

final class TextureSetCallback implements ImageCallback {
    final AbstractClientPlayer target;
    final ResourceLocation location;

    TextureSetCallback(AbstractClientPlayer target, ResourceLocation location) {
        this.target = target;
        this.location = location;
    }

    @Override
    public BufferedImage transform(BufferedImage image) {
        return TextureLoader.resizeToPow2(image);
    }

    @Override
    public void apply() {
        target.setSkinOverride(location);
    }


}
