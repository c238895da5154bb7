package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Mirrors the blend toggle and the last blend factors, so GlStateManager can skip calls that
 * change nothing.
 */
class BlendState2
{
    public int srcFactor;
    public int srcAlpha;
    public CapabilityToggle blend;
    public int dstAlpha;
    public int dstFactor;
    
    BlendState2() {
        this.blend = new CapabilityToggle(GL11.GL_BLEND);
        // Starts at the GL defaults ONE and ZERO, so a first blendFunc(GL_ONE, GL_ZERO) makes no
        // GL call.
        this.srcFactor = GL11.GL_ONE;
        this.dstFactor = GL11.GL_ZERO;
        this.dstAlpha = GL11.GL_ONE;
        this.srcAlpha = GL11.GL_ZERO;
    }
}
