/*
 * Texture entry that owns no GL texture: its id is 0, it has no data, and loading and blur
 * settings do nothing. Ticking it calls TextureLoader2.tickIfReady.
 */
package unnamed;

final class NoopHandler implements TickableTexture {
    @Override
    public void restoreLastBlurMipmap() {
    }

    @Override
    public void setBlurMipmap(boolean blur, boolean mipmap) {
    }

    @Override
    public int getGlTextureId() {
        return 0;
    }

    @Override
    public void tick() {
        TextureLoader2.tickIfReady();
    }

    @Override
    public BlockPos2 getTextureData() {
        return null;
    }

    @Override
    public void loadTexture(ResourceProvider provider) {
    }
}
