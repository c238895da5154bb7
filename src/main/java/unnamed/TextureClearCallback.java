/*
 * Image callback for a downloaded cape texture: transform pads the image onto a power-of-two
 * canvas, and apply sets the stored location as the player's cape override.
 */
package unnamed;

import java.awt.image.BufferedImage;

final class TextureClearCallback implements ImageCallback{
    final AbstractClientPlayer target;
    final ResourceLocation location;

    @Override
    public void apply() {
        target.setCapeOverride(location);
    }

    TextureClearCallback(AbstractClientPlayer target, ResourceLocation location) {
        this.target = target;
        this.location = location;
    }

    @Override
    public BufferedImage transform(BufferedImage image) {
        return TextureLoader.resizeToPow2(image);
    }
}
