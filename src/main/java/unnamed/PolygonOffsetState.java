package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Mirrors the fill and line offset toggles and the last factor and units. Both numbers start at 0,
 * so doPolygonOffset(0, 0) is skipped on the first call.
 */
class PolygonOffsetState
{
    public CapabilityToggle polygonOffsetFill;
    public CapabilityToggle polygonOffsetLine;
    public float units;
    public float factor;
    
    PolygonOffsetState() {
        this.polygonOffsetFill = new CapabilityToggle(GL11.GL_POLYGON_OFFSET_FILL);
        this.polygonOffsetLine = new CapabilityToggle(GL11.GL_POLYGON_OFFSET_LINE);
        this.factor = 0.0f;
        this.units = 0.0f;
    }
}
