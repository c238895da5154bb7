/*
 * Mirrors the clear depth, which starts at 1.0, and the clear colour, which starts at all zero,
 * for change checks.
 */
package unnamed;

class DepthState
{
    public double depthValue;
    public ColorState clearColorState;
    public int depthMode;
    
    DepthState() {
        this.depthValue = 1.0;
        this.clearColorState = new ColorState(0.0f, 0.0f, 0.0f, 0.0f);
        this.depthMode = 0;
    }
}
