package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Caches one texture unit: its 2D-texture enable toggle and its bound name.
 */
public class TextureUnit
{
    public int boundTexture;
    public CapabilityToggle texture2d;
    
    TextureUnit() {
        this.texture2d = new CapabilityToggle(GL11.GL_TEXTURE_2D);
        // 0 means no texture is bound.
        this.boundTexture = 0;
    }
}
