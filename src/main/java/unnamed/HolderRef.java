/*
 * Pairs a block position with the block state found there. The state is sent as its numeric id
 * from Block.STATE_ID_MAP and mapped back to a state on read.
 */
package unnamed;

public class HolderRef implements PacketListener {
	private BlockState state;
	private Vec3i pos;

	// no-op constructor
	public HolderRef() {
	}

	public Vec3i getPos() {
		return pos;
	}

	public HolderRef(World world, Vec3i pos) {
		this.pos = pos;
		// The state is captured when the object is built, so later changes to the world are not
		// reflected in what is sent.
		this.state = world.getBlockState(pos);
	}

	public void accept(ClientPacketVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void read(PacketBuffer buffer) {
		pos = buffer.readBlockPos();
		state = ((BlockState) Block.STATE_ID_MAP.getByIndex(buffer.readVarInt()));
	}

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeBlockPos(pos);
		buffer.writeVarInt(Block.STATE_ID_MAP.getId(state));
	}

	public BlockState getState() {
		return state;
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ClientPacketVisitor) handler));
	}
}
