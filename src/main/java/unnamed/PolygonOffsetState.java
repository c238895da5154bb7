package unnamed;

/**
 * Factor and units start at 0, so a first polygonOffset(0, 0) is skipped.
 */
class PolygonOffsetState
{
    public CapabilityToggle polygonOffsetFill;
    public CapabilityToggle polygonOffsetLine;
    public float units;
    public float factor;
    
    PolygonOffsetState() {
        this.polygonOffsetFill = new CapabilityToggle(32823);
        this.polygonOffsetLine = new CapabilityToggle(10754);
        this.factor = 0.0f;
        this.units = 0.0f;
    }
}
