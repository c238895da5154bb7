/*
 * Every query binds this texture, reads level 0 of the 2D target and binds the previously bound
 * texture again, so callers keep their own binding. All calls need a current GL context. The image
 * width is the texture width, so getScale is 1 for any nonzero width. After release deletes the
 * name, isLoaded reports false.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * A 2D texture known only by its GL texture name, as VideoCapture finds it bound. Its size,
 * format and pixels are read back from GL; the whole texture is the image.
 */
class BoundTexture implements Texture {
    private final int id;

    BoundTexture(int id) {
        this.id = id;
    }

    @Override
    public void bind() {
        GlStateManager.bindTexture(this.id);
    }

    @Override
    public void release() {
        GlStateManager.deleteTexture(this.id);
    }

    @Override
    public boolean isLoaded() {
        return GL11.glIsTexture(this.id);
    }

    /** GL calls a texture's id its name. */
    @Override
    public String getName() {
        return String.valueOf(this.id);
    }

    @Override
    public int getWidth() {
        return this.getLevelParameter(GL11.GL_TEXTURE_WIDTH);
    }

    @Override
    public int getHeight() {
        return this.getLevelParameter(GL11.GL_TEXTURE_HEIGHT);
    }

    @Override
    public int getImageWidth() {
        return this.getWidth();
    }

    /** The width of one texel in texture coordinates. */
    @Override
    public float getLineWidth() {
        // A width of 256 gives about 0.0039; a width of 0 gives infinity.
        return 1.0F / (float) this.getWidth();
    }

    /** The share of the texture's width the image covers. */
    @Override
    public float getScale() {
        return (float) this.getImageWidth() / (float) this.getWidth();
    }

    @Override
    public int getFormat() {
        return this.getLevelParameter(GL11.GL_TEXTURE_INTERNAL_FORMAT);
    }

    /** The pixels of level 0 as RGBA bytes, row by row. */
    @Override
    public byte[] getData() {
        // Remembered so the caller's binding can be put back after the read.
        int previous = GlStateManager.getBoundTexture();
        GlStateManager.bindTexture(this.id);
        int width = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
        int height = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT);
        // Four bytes per texel because the read asks for RGBA unsigned bytes whatever the internal
        // format; a 16 by 16 texture takes 1024 bytes.
        ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 4);
        GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        GlStateManager.bindTexture(previous);
        // Copied out of the direct buffer into a plain array for the caller.
        byte[] data = new byte[pixels.remaining()];
        pixels.get(data);
        return data;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public void setWrap(int mode) {
        int previous = GlStateManager.getBoundTexture();
        GlStateManager.bindTexture(this.id);
        // The same mode applies along both texture axes.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, mode);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, mode);
        GlStateManager.bindTexture(previous);
    }

    /**
     * The shared bind, read and restore step behind the size and format getters.
     */
    private int getLevelParameter(int name) {
        int previous = GlStateManager.getBoundTexture();
        GlStateManager.bindTexture(this.id);
        int value = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, name);
        GlStateManager.bindTexture(previous);
        return value;
    }
}
