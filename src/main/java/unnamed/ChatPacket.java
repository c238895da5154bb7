/*
 * Carries one chat message of at most 100 characters.
 */
package unnamed;

public class ChatPacket implements PacketListener {
	private String message;

	@Override
	public void write(PacketBuffer buf) {
		buf.writeString(message);
	}

	@Override
	public void handle(PacketHandler handler) {
		accept((ServerPacketVisitor) handler);
	}

	public String getMessage() {
		return message;
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}

	public ChatPacket() {
	}

	public ChatPacket(String message) {
		// Longer messages are cut to their first 100 characters, the same limit that read passes
		// to readString.
		if (message.length() > 100) {
			message = message.substring(0, 100);
		}
		this.message = message;
	}

	@Override
	public void read(PacketBuffer data) {
		message = data.readString(100);
	}
}
