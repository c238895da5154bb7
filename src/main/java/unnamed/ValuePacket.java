/*
 * Carries one int written as a varint and dispatches to a StatusListener when handled.
 */
package unnamed;

public class ValuePacket implements PacketListener {
	private int value;

	@Override
	public void read(PacketBuffer buf) {
		value = buf.readVarInt();
	}

	@Override
	public void handle(PacketHandler handler) {
		accept((StatusListener) handler);
	}

	public void accept(StatusListener listener) {
		listener.visit(this);
	}

	public int getValue() {
		return value;
	}

	public ValuePacket() {
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeVarInt(value);
	}

	public ValuePacket(int value) {
		this.value = value;
	}
}
