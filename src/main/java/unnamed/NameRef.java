/*
 * Sends a name of at most 40 characters followed by a PackStatus value to a ServerPacketVisitor.
 */
package unnamed;

public class NameRef implements PacketListener {
	private String name;
	private PackStatus entry;

	public NameRef() {
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ServerPacketVisitor) handler));
	}

	public NameRef(String name, PackStatus entry) {
		// Truncating here keeps the name within the 40-character limit that read passes to
		// readString.
		if (name.length() > 40) {
			name = name.substring(0, 40);
		}

		this.name = name;
		this.entry = entry;
	}

	@Override
	public void read(PacketBuffer buffer) {
		name = buffer.readString(40);
		entry = buffer.readSerializable(PackStatus.class);
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeString(this.name);
		buffer.writeSerializable(entry);
	}
}
