/*
 * Loads an image resource into this texture's GL id, resized to power-of-two sides, and picks the
 * upload path by whether the GL display is active.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.InputStream;

class SkinLoader extends ResourceTexture {
    final FrameAnimation owner;

    @Override
    public void loadTexture(ResourceProvider resourceProvider) {
        try {
            // Releases the GL id held from any earlier load before uploading again.
            this.releaseGlId();
            InputStream stream = null;

            try {
                stream = resourceProvider.getResource(this.location).getInputStream();
                BufferedImage image = TextureLoader.resizeToPow2(TextureUtil.readImage(stream));
                boolean blur = (0x2838 & ~0x6bfa) != 0;
                boolean clamp = (0x142e & 0x6050) != 0;
                if (DisplayManager.isGlDisplayActive()) {
                    TextureUploader.loadImageTexture(this.getGlTextureId(), image, blur, clamp, resourceProvider, this.location, this.getTextureData());
                } else {
                    TextureUtil.uploadImageSized(this.getGlTextureId(), image, blur, clamp);
                }
            } finally {
                // The stream stays null only if opening the resource failed, and then there is
                // nothing to close.
                if (stream != null) {
                    stream.close();
                }

            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves with its type unchanged, because sneakyThrow
            // rethrows it as is.
            throw sneakyThrow(thrown);
        }

    }

    SkinLoader(FrameAnimation owner, ResourceLocation location) {
        super(location);
        this.owner = owner;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
