/*
 * Pairs a text component with a one-byte tag, sent in that order to a ClientPacketVisitor. The
 * one-argument constructor uses tag 1.
 */
package unnamed;

public class TaggedRef implements PacketListener {
	private TextComponent component;
	private byte tag;

	public TaggedRef(TextComponent component) {
		this(component, (byte) 1);
	}

	public boolean isSpecial() {
		// True only for tags 1 and 2, so the default tag 1 counts as special while 0 or any other
		// value does not.
		return tag == 1 || tag == 2;
	}

	public TaggedRef() {
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ClientPacketVisitor) handler));
	}

	public TaggedRef(TextComponent component, byte tag) {
		this.component = component;
		this.tag = tag;
	}

	public byte getTag() {
		return tag;
	}

	public TextComponent getComponent() {
		return component;
	}

	public void accept(ClientPacketVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void read(PacketBuffer buffer) {
		component = buffer.readTextComponent();
		tag = buffer.readByte();
	}

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeTextComponent(component);
		buffer.writeByte(tag);
	}
}
