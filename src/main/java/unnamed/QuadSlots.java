/*
 * Carries a block position and exactly four text components. Each component is sent as a JSON
 * string through NodeJsonAdapter to a ServerPacketVisitor.
 */
package unnamed;

public class QuadSlots implements PacketListener {
	private Vec3i pos;
	private TextComponent[] components;

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ServerPacketVisitor) handler));
	}

	public QuadSlots() {}

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeBlockPos(pos);

		for (int i = 0; i < 4; i++) {
			buffer.writeString(NodeJsonAdapter.toJson(components[i]));
		}
	}

	public QuadSlots(Vec3i pos, TextComponent[] components) {
		this.pos = pos;
		// Only the first four entries are taken, into a new array. The caller's array must hold at
		// least four, and later slot changes to it do not affect this object.
		this.components = new TextComponent[] {components[0], components[1], components[2], components[3]};
	}

	@Override
	public void read(PacketBuffer buffer) {
		pos = buffer.readBlockPos();
		components = new TextComponent[4];

		for (int i = 0; i < 4; i++) {
			// Each JSON string is limited to 384 characters on read.
			TextComponent component = NodeJsonAdapter.fromJson(buffer.readString(384));
			components[i] = component;
		}
	}

	public Vec3i getPos() {
		return pos;
	}

	public TextComponent[] getComponents() {
		return components;
	}
}
