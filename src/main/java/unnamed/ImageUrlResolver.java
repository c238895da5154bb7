/*
 * Download callback for fetchImage that fills in a PlayerInfo. While processing the image it sets
 * displayName to one of two strings chosen by a pixel test, and on availability it points
 * locationSkin at the texture's location.
 */
package unnamed;

import java.awt.image.BufferedImage;

class ImageUrlResolver implements ImageDownloadCallback {

    final ResourceLocation location;
    final GameClient client;
    final PlayerInfo info;

    ImageUrlResolver(GameClient client, PlayerInfo info, ResourceLocation location) {
        this.client = client;
        this.info = info;
        this.location = location;
    }

    @Override
    public void onAvailable() {
        info.locationSkin = location;
    }

    @Override
    public BufferedImage processImage(BufferedImage image) {
        // The chosen string depends on whether this pixel is transparent.
        if ((image.getRGB(0x683e & 0x5b7, ~0x1662 & 0x434) == 0 ?
                ~0x2fe6 & 0xd65 :
                ~0x68c2 & 0) != 0) {
            info.displayName = Strings2.strings[0x4cff & 0x50fe & (~0x7809 & ~0x2809)];
        } else {
            info.displayName = Strings2.strings[0x22ff & ~0x3900 & (~0x7208 & ~0x6908)];
        }
        // Returned unchanged; only info is modified.
        return image;
    }
}
