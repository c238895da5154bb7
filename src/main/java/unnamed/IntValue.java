/*
 * Wraps a single int sent as a VarInt. handle casts the handler to a ClientPacketVisitor, so any
 * other handler type fails with a ClassCastException.
 */
package unnamed;

public class IntValue implements PacketListener {
	private int value;

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeVarInt(value);
	}

	@Override
	public void read(PacketBuffer buffer) {
		value = buffer.readVarInt();
	}

	public IntValue(int value) {
		this.value = value;
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ClientPacketVisitor) handler));
	}

	public void accept(ClientPacketVisitor visitor) {
		visitor.visit(this);
	}

	public int getValue() {
		return value;
	}

	// no-op constructor
	public IntValue() {
	}
}
