/*
 * Download callback that GameClient.loadTexture registers: the image passes through unchanged, and
 * once the texture is available its location goes to the listener.
 */
package unnamed;

import java.awt.image.BufferedImage;

class AvailableNotifier implements ImageDownloadCallback {

    final GameClient client;
    final AvailableListener listener;
    final ResourceLocation location;

    @Override
    public BufferedImage processImage(BufferedImage image) {
        // Returned as is, so the stored texture is exactly the downloaded image.
        return image;
    }

    @Override
    public void onAvailable() {
        listener.available(location);
    }

    AvailableNotifier(GameClient client, AvailableListener listener, ResourceLocation location) {
        this.client = client;
        this.listener = listener;
        this.location = location;
    }
}
