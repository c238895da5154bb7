package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * A write mask of -1 sets every bit; all three operations start at GL_KEEP.
 */
class StencilState
{
    public int failOp;
    public int writeMask;
    public StencilFuncState stencilFunc;
    public int zFailOp;
    public int zPassOp;
    
    StencilState() {
        this.stencilFunc = new StencilFuncState();
        this.writeMask = -1;
        this.failOp = GL11.GL_KEEP;
        this.zFailOp = GL11.GL_KEEP;
        this.zPassOp = GL11.GL_KEEP;
    }
}
