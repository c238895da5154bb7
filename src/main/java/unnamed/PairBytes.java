/*
 * Sends two small ints, one byte each, first and then second, to a ServerPacketVisitor.
 */
package unnamed;

public class PairBytes implements PacketListener {
	private int second;
	private int first;

	@Override
	public void read(PacketBuffer buffer) {
		// readByte yields a signed byte, so values written as 128 to 255 come back as -128 to -1;
		// only -128 to 127 round-trip.
		this.first = buffer.readByte();
		this.second = buffer.readByte();
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ServerPacketVisitor) handler));
	}

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeByte(first);
		buffer.writeByte(second);
	}

	public PairBytes(int a, int b) {
		this.first = a;
		this.second = b;
	}

	// no-op constructor
	public PairBytes() {
	}

	public int getSecond() {
		return second;
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}

	public int getFirst() {
		return first;
	}
}
