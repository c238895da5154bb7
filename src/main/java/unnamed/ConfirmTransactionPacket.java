/*
 * Confirms or rejects a numbered window action: a window id byte, a short action number and an
 * accepted flag byte, read and written in that order, with dispatch to ServerPacketVisitor.
 */
package unnamed;

public class ConfirmTransactionPacket implements PacketListener {
	private boolean accepted;
	private int windowId;
	private short actionNumber;

	@Override
	public void handle(PacketHandler handler) {
		accept((ServerPacketVisitor) handler);
	}

	public int getWindowId() {
		return windowId;
	}

	@Override
	public void read(PacketBuffer buf) {
		windowId = buf.readByte();
		actionNumber = buf.readShort();
		// Any nonzero byte reads as accepted, while write only ever emits 1 or 0.
		accepted = (buf.readByte() != 0);
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeByte(windowId);
		buf.writeShort(actionNumber);
		buf.writeByte(accepted ? 1 : 0);
	}

	public ConfirmTransactionPacket() {
	}

	public short getActionNumber() {
		return actionNumber;
	}

	public ConfirmTransactionPacket(int windowId, short actionNumber, boolean accepted) {
		this.windowId = windowId;
		this.actionNumber = actionNumber;
		this.accepted = accepted;
	}
}
