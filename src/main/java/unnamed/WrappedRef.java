/*
 * Wraps a single Payload that PacketBuffer writes and reads through its serializable methods,
 * dispatched to a ServerPacketVisitor.
 */
package unnamed;

public class WrappedRef implements PacketListener {
	private Payload payload;

	// no-op constructor
	public WrappedRef() {
	}

	@Override
	public void handle(PacketHandler handler) {
		// A handler that is not a ServerPacketVisitor fails here with a ClassCastException.
		accept(((ServerPacketVisitor) handler));
	}

	@Override
	public void read(PacketBuffer buffer) {
		this.payload = buffer.readSerializable(Payload.class);
	}

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeSerializable(payload);
	}

	public WrappedRef(Payload packet) {
		this.payload = packet;
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}

	public Payload getPayload() {
		return payload;
	}
}
