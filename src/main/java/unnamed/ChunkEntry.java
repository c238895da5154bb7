/*
 * Pairs a block state with a position packed into a short relative to its owner's chunk: x in bits
 * 12-15, z in bits 8-11 and y in bits 0-7.
 */
package unnamed;

public class ChunkEntry {
	private final short packedLocation;
	final ChunkBundle owner;
	private final BlockState state;

	public ChunkEntry(ChunkBundle owner, short packedLocation, BlockState state) {
		this.owner = owner;
		this.packedLocation = packedLocation;
		this.state = state;
	}

	public Vec3i getPos() {
		// Example: 0x3A40 gives x=3, z=10 and y=64. The masks also strip the sign extension of the
		// short.
		int x = packedLocation >> 12 & 15;
		int y = packedLocation & 255;
		int z = packedLocation >> 8 & 15;
		return new Vec3i(owner.chunkPos.getBlockAt(x, y, z));
	}

	public BlockState getState() {
		return state;
	}

	public short getPackedLocation() {
		return packedLocation;
	}

	public ChunkEntry(ChunkBundle bundle, short packedLocation, Chunk chunk) {
		this.owner = bundle;
		this.packedLocation = packedLocation;

		this.state = chunk.getBlockStateAt(getPos());
	}
}
