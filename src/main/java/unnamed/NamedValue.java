/*
 * Holds client settings: a language string, a view distance, a chat visibility, a chat-colours
 * flag and model-part bits. write and read keep the order string, byte, byte, boolean, byte, and
 * handle passes the object to a ServerPacketVisitor.
 */
package unnamed;

public class NamedValue implements PacketListener {
	private ChatVisibility chatVisibility;
	private int viewDistance;
	private String language;
	private int modelParts;
	private boolean chatColours;

	/**
	 * The channel argument becomes language.
	 */
	public NamedValue(String channel, int viewDistance, ChatVisibility chatVisibility, boolean chatColours, int modelParts) {
		this.language = channel;
		this.viewDistance = viewDistance;
		this.chatVisibility = chatVisibility;
		this.chatColours = chatColours;
		this.modelParts = modelParts;
	}

	public NamedValue() {
	}

	public ChatVisibility getChatVisibility() {
		return chatVisibility;
	}

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeString(language);

		buffer.writeByte(viewDistance);
		// chatVisibility must be non-null here; its getIndex value is the byte that fromIndex maps
		// back on read.
		buffer.writeByte(chatVisibility.getIndex());

		buffer.writeBoolean(chatColours);
		// read gets this value back as an unsigned byte from 0 to 255, so that is the range that
		// round-trips.
		buffer.writeByte(modelParts);
	}

	public boolean isChatColours() {
		return chatColours;
	}

	@Override
	public void read(PacketBuffer buffer) {
		language = buffer.readString(7);

		// viewDistance reads back as a signed byte (-128..127), while modelParts reads unsigned (0..255).
		viewDistance = buffer.readByte();
		// The chat visibility travels as its index byte.
		chatVisibility = ChatVisibility.fromIndex(buffer.readByte());

		chatColours = buffer.readBoolean();
		modelParts = buffer.readUnsignedByte();
	}

	public int getModelParts() {
		return modelParts;
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ServerPacketVisitor) handler));
	}

	public String getLanguage() {
		return language;
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}
}
