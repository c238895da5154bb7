/*
 * Holds one pre-rendered character: its image size in pixels, including the renderer's 8-pixel
 * margin, and the GL texture that bindTexture binds to GL_TEXTURE_2D.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

class FontGlyph {
    public float width;
    final FontRenderer owner;
    public float height;
    public char character;
    private final int textureId;

    public void bindTexture() {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.textureId);
    }

    public FontGlyph(FontRenderer owner, char character, float width, float height, int textureId) {
        this.owner = owner;
        this.character = character;
        this.width = width;
        this.height = height;
        this.textureId = textureId;
    }
}
