/*
 * Carries no data: read and write touch nothing, so the packet's arrival is the whole message, and
 * handling dispatches to ServerPacketVisitor.
 */
package unnamed;

public class EmptyPacket implements PacketListener {
	@Override
	public void write(PacketBuffer buf) {
	}

	@Override
	public void handle(PacketHandler handler) {
		accept((ServerPacketVisitor) handler);
	}

	@Override
	public void read(PacketBuffer data) {
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}
}
