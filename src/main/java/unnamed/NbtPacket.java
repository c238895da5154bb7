/*
 * Carries a single text component serialized with writeTextComponent and readTextComponent, and
 * dispatches to a StatusListener when handled.
 */
package unnamed;

public class NbtPacket implements PacketListener {
	private TextComponent tag;

	public TextComponent getTag() {
		return tag;
	}

	@Override
	public void handle(PacketHandler handler) {
		accept((StatusListener) handler);
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeTextComponent(tag);
	}

	public NbtPacket(TextComponent tag) {
		this.tag = tag;
	}

	public NbtPacket() {
	}

	public void accept(StatusListener listener) {
		listener.visit(this);
	}

	@Override
	public void read(PacketBuffer buf) {
		tag = buf.readTextComponent();
	}
}
