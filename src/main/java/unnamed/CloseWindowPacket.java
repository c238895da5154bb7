/*
 * Carries the id of a window being closed as a single byte, and dispatches to ServerPacketVisitor
 * when handled.
 */
package unnamed;

public class CloseWindowPacket implements PacketListener {
	private int windowId;

	@Override
	public void write(PacketBuffer buf) {
		buf.writeByte(windowId);
	}

	public CloseWindowPacket(int windowId) {
		this.windowId = windowId;
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void read(PacketBuffer buf) {
		windowId = buf.readByte();
	}

	@Override
	public void handle(PacketHandler handler) {
		accept((ServerPacketVisitor) handler);
	}

	public CloseWindowPacket() {
	}
}
