/*
 * A packet carrying one long value: write and read move it through the buffer, and handle
 * dispatches to the handler cast to VisitorA.
 */
package unnamed;

public class LongMessage implements PacketListener {
	private long value;

	@Override
	public void handle(final PacketHandler handler) {
		this.accept((VisitorA) handler);
	}

	public LongMessage(final long value) {
		this.value = value;
	}

	@Override
	public void write(final PacketBuffer buffer) {
		buffer.writeLong(this.value);
	}

	/**
	 * Leaves value at 0 for read to fill in.
	 */
	public LongMessage() {
	}

	@Override
	public void read(final PacketBuffer buffer) {
		this.value = buffer.readLong();
	}

	public void accept(final VisitorA visitor) {
		visitor.visit(this);
	}
}
