/*
 * Holds two longs, sent as two fixed eight-byte values, and is dispatched to a
 * ClientPacketVisitor.
 */
package unnamed;

public class LongPair implements PacketListener {
	private long first;
	private long second;

	public long getFirst() {
		return first;
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ClientPacketVisitor) handler));
	}

	public void accept(ClientPacketVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeLong(first);
		buffer.writeLong(second);
	}

	@Override
	public void read(PacketBuffer buffer) {
		first = buffer.readLong();
		second = buffer.readLong();
	}

	// no-op constructor
	public LongPair() {
	}

	/**
	 * When positive is false the second value is negated, and zero becomes -1 so the result is
	 * never zero. For example, (5, 0, false) stores -1 and (5, 7, false) stores -7.
	 */
	public LongPair(long a, long b, boolean positive) {
		this.first = a;
		this.second = b;

		if (!positive) {
			this.second = -this.second;

			if (this.second == 0) {
				this.second = -1;
			}
		}
	}

	public long getSecond() {
		return second;
	}
}
