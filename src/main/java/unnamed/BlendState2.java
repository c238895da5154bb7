package unnamed;

/**
 * These starting values decide whether the first blend call gets skipped.
 */
class BlendState2
{
    public int srcFactor;
    public int srcAlpha;
    public CapabilityToggle blend;
    public int dstAlpha;
    public int dstFactor;
    
    BlendState2() {
        this.blend = new CapabilityToggle(3042);
        this.srcFactor = 1;
        this.dstFactor = 0;
        this.dstAlpha = 1;
        this.srcAlpha = 0;
    }
}
