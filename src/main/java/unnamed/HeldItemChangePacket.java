/*
 * Carries one slot index, written and read as a short, and dispatches to ServerPacketVisitor when
 * handled.
 */
package unnamed;

public class HeldItemChangePacket implements PacketListener {
	private int slot;

	@Override
	public void read(PacketBuffer buf) {
		slot = buf.readShort();
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeShort(slot);
	}

	public HeldItemChangePacket() {
	}

	public HeldItemChangePacket(int slot) {
		this.slot = slot;
	}

	public int getSlot() {
		return slot;
	}

	@Override
	public void handle(PacketHandler handler) {
		accept((ServerPacketVisitor) handler);
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}
}
