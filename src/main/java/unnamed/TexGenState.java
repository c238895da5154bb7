package unnamed;

/**
 * Holds one coordinate record for each of S, T, R and Q, which GlStateManager.getTexGen picks
 * from.
 */
class TexGenState
{
    public TexGenCoord texGenQ;
    public TexGenCoord texGenS;
    public TexGenCoord texGenT;
    public TexGenCoord texGenR;
    
    TexGenState() {
        // In each pair, the first number goes to glTexGen as the coordinate and the second is the
        // capability that is toggled.
        this.texGenS = new TexGenCoord(8192, 3168);
        this.texGenT = new TexGenCoord(8193, 3169);
        this.texGenR = new TexGenCoord(8194, 3170);
        this.texGenQ = new TexGenCoord(8195, 3171);
    }
}
