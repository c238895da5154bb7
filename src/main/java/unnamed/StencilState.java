package unnamed;

/**
 * A write mask of -1 sets every bit; all three operations start at 7680.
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
        this.failOp = 7680;
        this.zFailOp = 7680;
        this.zPassOp = 7680;
    }
}
