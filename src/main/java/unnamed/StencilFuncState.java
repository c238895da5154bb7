package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Starts with func GL_ALWAYS, mask 0 and ref -1 as the mirrored values.
 */
class StencilFuncState
{
    public int mask;
    public int func;
    public int ref;
    
    StencilFuncState() {
        this.func = GL11.GL_ALWAYS;
        this.mask = 0;
        this.ref = -1;
    }
}
