/*
 * Contract for a GL texture that can be loaded from resources, have its filtering set and
 * restored, and report its id and data.
 */
package unnamed;

public interface Texture2 {
    void loadTexture(ResourceProvider resourceManager);

    void setBlurMipmap(boolean blur, boolean mipmap);

    int getGlTextureId();

    BlockPos2 getTextureData();

    void restoreLastBlurMipmap();
}
