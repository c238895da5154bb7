package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The mask starts true and the function at GL_LESS; first calls that match are skipped.
 */
class DepthTestState
{
    public CapabilityToggle depthTest;
    public boolean depthMask;
    public int depthFunc;
    
    DepthTestState() {
        this.depthTest = new CapabilityToggle(GL11.GL_DEPTH_TEST);
        this.depthMask = true;
        this.depthFunc = GL11.GL_LESS;
    }
}
