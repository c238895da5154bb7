/*
 * ImageProcessor wrapper attached to each downloading texture. It forwards image processing and
 * completion to an optional inner processor, then reports the texture to an optional
 * TextureCallback.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.awt.image.BufferedImage;

class TextureDownloadCallback implements ImageProcessor {

    final TextureCallback callback;
    final ImageProcessor imageProcessor;
    final MinecraftProfileTexture.Type textureType;
    final MinecraftProfileTexture texture;
    final SkinTextureLoader skinCache;
    final ResourceLocation location;

    @Override
    public void onComplete() {
        // The inner processor finishes its completion step before the TextureCallback is told the
        // texture is loaded.
        if (imageProcessor != null) {
            imageProcessor.onComplete();
        }

        if (callback != null) {
            callback.onTextureLoaded(textureType, location, texture);
        }
    }

    @Override
    public BufferedImage process(BufferedImage image) {
        // Without an inner processor the image is returned unchanged, as happens for capes.
        if (imageProcessor != null) {
            image = imageProcessor.process(image);
        }

        return image;
    }

    TextureDownloadCallback(SkinTextureLoader skinCache, ImageProcessor imageProcessor, TextureCallback callback, MinecraftProfileTexture.Type textureType, ResourceLocation location, MinecraftProfileTexture texture) {
        this.skinCache = skinCache;
        this.imageProcessor = imageProcessor;
        this.callback = callback;
        this.textureType = textureType;
        this.location = location;
        this.texture = texture;
    }

}
