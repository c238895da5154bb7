/*
 * Holds one vertex builder per block layer, indexed by the layer enum's ordinal and sized by
 * layer: 2 MiB for solid, 128 KiB for each cutout kind and 256 KiB for translucent. Enum constants
 * other than these four leave null slots. getBufferAt and getBufferByIndex return the same thing.
 */
package unnamed;

public class RenderBuffers
{
    private final VertexBuilder[] buffers;

    public VertexBuilder getBufferAt(final int n) { return this.getBufferByIndex(n); }

    public VertexBuilder getBufferByIndex(final int n) {
        return this.buffers[n];
    }

    public VertexBuilder getBuffer(final OffsetType blockRenderType) {
        return this.buffers[blockRenderType.ordinal()];
    }

    public RenderBuffers() {
        this.buffers = new VertexBuilder[OffsetType.values().length];
        this.buffers[OffsetType.SOLID.ordinal()] = new VertexBuilder(2097152);
        this.buffers[OffsetType.CUTOUT.ordinal()] = new VertexBuilder(131072);
        this.buffers[OffsetType.CUTOUT_MIPPED.ordinal()] = new VertexBuilder(131072);
        this.buffers[OffsetType.TRANSLUCENT.ordinal()] = new VertexBuilder(262144);
    }
}
