package unnamed;

/**
 * Starts with func 519, mask 0 and ref -1 as the mirrored values.
 */
class StencilFuncState
{
    public int mask;
    public int func;
    public int ref;
    
    StencilFuncState() {
        this.func = 519;
        this.mask = 0;
        this.ref = -1;
    }
}
