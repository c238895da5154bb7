package unnamed;

public class NamedValue implements PacketListener {
	private ChatVisibility direction;
	private int index;
	private String name;
	private int level;
	private boolean flag;

	/**
	 * The channel argument becomes name.
	 */
	public NamedValue(String channel, int index, ChatVisibility direction, boolean flag, int level) {
		this.name = channel;
		this.index = index;
		this.direction = direction;
		this.flag = flag;
		this.level = level;
	}

	public NamedValue() {
	}

	public ChatVisibility getDirection() {
		return direction;
	}

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeString(name);

		buffer.writeByte(index);
		buffer.writeByte(direction.getIndex());

		buffer.writeBoolean(flag);
		buffer.writeByte(level);
	}

	public boolean isFlag() {
		return flag;
	}

	@Override
	public void read(PacketBuffer buffer) {
		// Read accepts names of at most 7 characters.
		name = buffer.readString(7);

		// index reads back as a signed byte (-128..127), while level reads unsigned (0..255).
		index = buffer.readByte();
		// The direction travels as its index byte.
		direction = ChatVisibility.fromIndex(buffer.readByte());

		flag = buffer.readBoolean();
		level = buffer.readUnsignedByte();
	}

	public int getLevel() {
		return level;
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ServerPacketVisitor) handler));
	}

	public String getName() {
		return name;
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}
}
