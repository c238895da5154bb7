/*
 * Turns a packed colour int into four floats from 0 to 1 once, in the constructor; each bind then
 * sets them as the current OpenGL colour, which tints the vertices drawn after it.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * A text colour from a packed 0xAARRGGBB value. An alpha byte of 0 counts as opaque, so plain
 * 0xRRGGBB colours draw fully visible.
 */
public class GlyphColor {
    public final float red;
    public final float green;
    public final float blue;
    public final float alpha;

    public GlyphColor(int value) {
        this.red = (float) (value >> 16 & 255) / 255.0F;
        this.green = (float) (value >> 8 & 255) / 255.0F;
        this.blue = (float) (value & 255) / 255.0F;
        // The unsigned shift keeps the alpha byte positive, so 0xFF000000 gives 255 rather than a
        // negative number.
        int alphaByte = value >>> 24;
        this.alpha = alphaByte == 0 ? 1.0F : (float) alphaByte / 255.0F;
    }

    public void bind() {
        GL11.glColor4f(this.red, this.green, this.blue, this.alpha);
    }

    /** bind() under the name a shape fill's colour is applied by (ScaledPointTransform). */
    public void normalize() {
        this.bind();
    }
}
