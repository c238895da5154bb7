/*
 * Sends a single block position, from either a Vec3i or a BlockPos, to a ClientPacketVisitor.
 */
package unnamed;

public class OwnerRef implements PacketListener {
	private Vec3i pos;

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeBlockPos(pos);
	}

	public Vec3i getPos() {
		return pos;
	}

	public OwnerRef(Vec3i pos) {
		this.pos = pos;
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ClientPacketVisitor) handler));
	}

	public OwnerRef() {
	}

	/**
	 * Delegates to the Vec3i constructor so that the stored position is always a Vec3i.
	 */
	public OwnerRef(BlockPos pos) {
		this(new Vec3i(pos));
	}

	@Override
	public void read(PacketBuffer buffer) {
		pos = buffer.readBlockPos();
	}

	public void accept(ClientPacketVisitor visitor) {
		visitor.visit(this);
	}
}
