package unnamed;

/**
 * The reference starts at -1, so the first alphaFunc with another reference reaches GL.
 */
class AlphaState
{
    public float alphaRef;
    public int alphaFunc;
    public CapabilityToggle alphaTest;
    
    AlphaState() {
        this.alphaTest = new CapabilityToggle(3008);
        this.alphaFunc = 519;
        this.alphaRef = -1.0f;
    }
}
