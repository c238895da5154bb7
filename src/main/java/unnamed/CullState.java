package unnamed;

/**
 * The cull face starts at 1029, so a first cullFace(1029) is skipped.
 */
class CullState
{
    public CapabilityToggle cull;
    public int cullFace;
    
    CullState() {
        this.cull = new CapabilityToggle(2884);
        this.cullFace = 1029;
    }
}
