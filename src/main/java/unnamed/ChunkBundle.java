/*
 * Encodes block changes inside one chunk: chunk coordinates, a VarInt count, then for each entry a
 * packed short position and a block-state id from Block.STATE_ID_MAP. Each ChunkEntry keeps a
 * back-reference to this bundle so it can resolve its world position from chunkPos.
 */
package unnamed;

public class ChunkBundle implements PacketListener {
	ChunkCoordIntPair chunkPos;
	private ChunkEntry[] entries;

	@Override
	public void handle(PacketHandler handler) {
		accept(((ClientPacketVisitor) handler));
	}

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeInt(chunkPos.chunkX);
		buffer.writeInt(chunkPos.chunkZ);

		buffer.writeVarInt(entries.length);

		for (ChunkEntry entry : entries) {
			buffer.writeShort(entry.getPackedLocation());
			buffer.writeVarInt(Block.STATE_ID_MAP.getId(entry.getState()));
		}
	}

	public ChunkBundle() {
	}

	/**
	 * entryCount must not exceed localPositions.length. chunkPos is set before the entries are
	 * built because each ChunkEntry looks up its state through getPos, which reads it.
	 */
	public ChunkBundle(int entryCount, short[] localPositions, Chunk chunk) {
		this.chunkPos = new ChunkCoordIntPair(chunk.chunkX, chunk.chunkZ);

		entries = new ChunkEntry[entryCount];

		for (int i = 0; i < entries.length; i++) {
			entries[i] = new ChunkEntry(this, localPositions[i], chunk);
		}
	}

	@Override
	public void read(PacketBuffer buffer) {
		chunkPos = new ChunkCoordIntPair(buffer.readInt(), buffer.readInt());

		int count = buffer.readVarInt();

		// each entry takes at least a short and a one-byte VarInt
		if (count < 0 || count > buffer.readableBytes() / 3) {
			throw new IndexOutOfBoundsException("Invalid entry count: " + count);
		}

		entries = new ChunkEntry[count];

		for (int i = 0; i < entries.length; i++) {
			entries[i] = new ChunkEntry(this, buffer.readShort(),
					((BlockState) Block.STATE_ID_MAP.getByIndex(buffer.readVarInt())));
		}
	}

	public ChunkEntry[] getEntries() {
		return entries;
	}

	public void accept(ClientPacketVisitor visitor) {
		visitor.visit(this);
	}
}
