/*
 * Carries a block position, a block, and two small values named light and metadata. write sends
 * the position, a light byte, a metadata byte and the block id masked to 12 bits, and read takes
 * them back in the same order.
 */
package unnamed;

public class ItemSlot implements PacketListener {
	private Vec3i pos;
	private int metadata;
	private int light;
	private Block block;

	// no-op constructor
	public ItemSlot() {
	}

	public int getLight() {
		return light;
	}

	public Vec3i getPos() {
		return pos;
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ClientPacketVisitor) handler));
	}

	public ItemSlot(Vec3i pos, Block block, int light, int metadata) {
		this.pos = pos;
		this.light = light;
		this.metadata = metadata;
		this.block = block;
	}

	/** ServerWorld sends its block events with a block position. */
	public ItemSlot(BlockPos pos, Block block, int light, int metadata) {
		this(new Vec3i(pos), block, light, metadata);
	}

	public int getMetadata() {
		return metadata;
	}

	@Override
	public void read(PacketBuffer buffer) {
		this.pos = buffer.readBlockPos();
		// Both bytes come back unsigned, from 0 to 255, so only values in that range round-trip
		// unchanged.
		this.light = buffer.readUnsignedByte();
		this.metadata = buffer.readUnsignedByte();
		// Masking with 4095 keeps the low 12 bits of the id.
		this.block = Block.getBlockById(buffer.readVarInt() & 4095);
	}

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeBlockPos(pos);
		buffer.writeByte(light);
		buffer.writeByte(metadata);
		buffer.writeVarInt(Block.getIdFromBlock(block) & 4095);
	}

	public Block getBlock() {
		return block;
	}

	public void accept(ClientPacketVisitor visitor) {
		visitor.visit(this);
	}
}
