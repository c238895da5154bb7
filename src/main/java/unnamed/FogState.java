package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Mirrors the fog toggle and the fog parameters so that unchanged fog calls can be skipped.
 */
class FogState
{
    public float fogDensity;
    public CapabilityToggle fog;
    public float fogEnd;
    public int fogMode;
    public float fogStart;
    
    FogState() {
        this.fog = new CapabilityToggle(GL11.GL_FOG);
        // Exp mode, density 1, start 0 and end 1 are the starting values; matching first calls are
        // skipped.
        this.fogMode = GL11.GL_EXP;
        this.fogDensity = 1.0f;
        this.fogStart = 0.0f;
        this.fogEnd = 1.0f;
    }
}
