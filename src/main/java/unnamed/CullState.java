package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The cull face starts at GL_BACK, so a first cullFace(GL_BACK) is skipped.
 */
class CullState
{
    public CapabilityToggle cull;
    public int cullFace;
    
    CullState() {
        this.cull = new CapabilityToggle(GL11.GL_CULL_FACE);
        this.cullFace = GL11.GL_BACK;
    }
}
