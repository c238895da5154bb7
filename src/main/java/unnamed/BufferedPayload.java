/*
 * Carries a channel name plus a raw byte payload capped at 32767 bytes. handle casts the handler
 * to a ServerPacketVisitor, and accept calls release on the held buffer after the visit.
 */
package unnamed;

import java.io.IOException;

public class BufferedPayload implements PacketListener {
	private PacketBuffer buffer;
	private String channel;

	@Override
	public void handle(PacketHandler handler) {
		accept(((ServerPacketVisitor) handler));
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
		// The visitor must finish with getData during visit, because release runs right after it
		// returns.
		if (buffer != null) {
			buffer.release();
		}
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		channel = buffer.readString(20);
		// Everything left after the channel string is the payload, so the cap applies to the
		// remaining byte count.
		int readable = buffer.readableBytes();

		if (readable < 0 || readable > 32767) {
			throw new IOException(Strings.table[0x232B & 23171]);
		}

		this.buffer = new PacketBuffer(buffer.readBytes(readable));
	}

	public PacketBuffer getData() {
		return buffer;
	}

	public String getChannel() {
		return channel;
	}

	// no-op constructor
	public BufferedPayload() {
	}

	public BufferedPayload(String channel, PacketBuffer buffer) {
		this.channel = channel;
		this.buffer = buffer;

		if (buffer.writerIndex() > 32767) {
			throw new IllegalArgumentException(Strings.table[0x522B & 3715]);
		}
	}

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeString(channel);
		buffer.writeBytes(this.buffer);
	}
}
