/*
 * Carries an action on a block as an action enum, a packed block position and a face index byte,
 * read and written in that order. The BlockPos constructor converts to Vec3i before storing, so
 * the position field only ever holds a Vec3i. Handling dispatches to ServerPacketVisitor.
 */
package unnamed;

public class BlockActionPacket implements PacketListener {
	private Direction2 face;
	private Vec3i pos;
	private ActionType action;

	public BlockActionPacket(ActionType action, Vec3i pos, Direction2 face) {
		this.action = action;
		this.pos = pos;
		this.face = face;
	}

	/** The client's controller digs at a block position. */
	public BlockActionPacket(ActionType action, BlockPos pos, Direction2 face) {
		this(action, new Vec3i(pos), face);
	}

	public Direction2 getFace() {
		return face;
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}

	public Vec3i getPos() {
		return pos;
	}

	@Override
	public void handle(PacketHandler handler) {
		accept((ServerPacketVisitor) handler);
	}

	@Override
	public void read(PacketBuffer buf) {
		action = buf.readEnumValue(ActionType.class);
		pos = buf.readPos();
		// The face is read as an unsigned byte and mapped back through Direction2.byIndex, the
		// inverse of the getIndex value written in write.
		face = Direction2.byIndex(buf.readUnsignedByte());
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeEnumValue(action);
		buf.writePos(pos);
		buf.writeByte(face.getIndex());
	}

	public BlockActionPacket() {
	}

	public ActionType getAction() {
		return action;
	}
}
