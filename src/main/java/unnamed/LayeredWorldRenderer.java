package unnamed;

public class LayeredWorldRenderer extends WorldRenderer2 {
	/**
	 * A contiguous run with one slot per OffsetType, freed at 346 with the same length.
	 */
	private final int layerBase = BufferAllocator.allocateRegion(OffsetType.values().length);

	public int getSlot(OffsetType layer, RenderInfo renderInfo) {
		// Empty layers get -1 instead of a slot.
		return !renderInfo.isLayerEmpty(layer)?this.layerBase + layer.ordinal():-1;
	}

	@Override
	public void releaseBuffers() {
		super.releaseBuffers();
		BufferAllocator.freeRegion(this.layerBase, OffsetType.values().length);
	}

	public LayeredWorldRenderer(World world, RenderGlobal compiler, Vec3i origin, int renderIndex) {
		super(world, compiler, origin, renderIndex);
	}
}
