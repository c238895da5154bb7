/*
 * Sends a message string and an optional block position to a ServerPacketVisitor. A boolean marks
 * whether the position is present.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;

public class TextMessage implements PacketListener {
	private String message;
	private Vec3i pos;

	public TextMessage(String message, Vec3i pos) {
		this.message = message;
		this.pos = pos;
	}

	public String getMessage() {
		return message;
	}

	public Vec3i getPos() {
		return pos;
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void write(PacketBuffer buffer) {
		// StringUtils.substring cuts the message to at most 32767 characters, the same limit read
		// enforces, and returns null for a null message.
		buffer.writeString(StringUtils.substring(this.message, 0, 32767));

		boolean posPresent = this.pos != null;
		buffer.writeBoolean(posPresent);

		if (posPresent) {
			buffer.writeBlockPos(this.pos);
		}
	}

	public TextMessage(String message) {
		this(message, null);
	}

	public TextMessage() {
	}

	@Override
	public void read(PacketBuffer buffer) {
		message = buffer.readString(32767);

		// Without the flag, pos keeps its previous value, which is null for an object built by the
		// no-argument constructor.
		if (buffer.readBoolean()) {
			pos = buffer.readBlockPos();
		}
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ServerPacketVisitor) handler));
	}
}
