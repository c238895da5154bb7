/*
 * Holds a float, an int and a float, which travel as float, VarInt, float in that order, and is
 * dispatched to a ClientPacketVisitor.
 */
package unnamed;

public class FloatTriple implements PacketListener {
	private float first;
	private int middle;
	private float last;

	@Override
	public void read(PacketBuffer buffer) {
		first = buffer.readFloat();
		// The middle value is variable-length on the wire, so read and write must keep exactly
		// this field order to stay aligned.
		middle = buffer.readVarInt();
		last = buffer.readFloat();
	}

	public FloatTriple(float first, int middle, float last) {
		this.first = first;
		this.middle = middle;
		this.last = last;
	}

	public float getFirst() {
		return first;
	}

	public int getMiddle() {
		return middle;
	}

	// no-op constructor
	public FloatTriple() {
	}

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeFloat(first);
		buffer.writeVarInt(middle);
		buffer.writeFloat(last);
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ClientPacketVisitor) handler));
	}

	public float getLast() {
		return last;
	}

	public void accept(ClientPacketVisitor visitor) {
		visitor.visit(this);
	}
}
