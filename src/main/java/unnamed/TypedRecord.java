/*
 * Carries an id, game mode, hardcore flag, dimension, difficulty, view distance, climate and an
 * enabled flag, dispatched to a ClientPacketVisitor. write packs the game mode and hardcore into
 * one byte, and read splits them back apart.
 */
package unnamed;

public class TypedRecord implements PacketListener {
	private boolean hardcore;
	private int id;
	private Climate climate;
	private int dimension;
	private boolean enabled;
	private GameMode gameMode;
	private Difficulty difficulty;
	private int viewDistance;

	@Override
	public void read(PacketBuffer buffer) {
		id = buffer.readInt();
		short flags = buffer.readUnsignedByte();
		// Bit 0x08 is the hardcore flag, and clearing it leaves the game mode id. For example,
		// 0x09 gives hardcore true and mode id 1.
		hardcore = (flags & 0x08) == 8;
		gameMode = GameMode.fromId(flags & (~8));
		// Dimension is read as a signed byte, so values from -128 to 127 round-trip.
		dimension = buffer.readByte();
		difficulty = Difficulty.fromId(buffer.readUnsignedByte());
		viewDistance = buffer.readUnsignedByte();
		climate = Climate.fromName(buffer.readString(16));

		// An unrecognised climate name falls back to Climate.FIRST instead of leaving the field
		// null, since write calls getName on it.
		if (climate == null) {
			climate = Climate.FIRST;
		}

		enabled = buffer.readBoolean();
	}

	public TypedRecord(int id, GameMode gameMode, boolean hardcore, int dimension, Difficulty difficulty,
                       int renderDistance, Climate climate, boolean reducedDebug) {
		this.id = id;
		this.dimension = dimension;
		this.difficulty = difficulty;
		this.gameMode = gameMode;
		this.viewDistance = renderDistance;
		this.hardcore = hardcore;
		this.climate = climate;
		// The reducedDebug argument is stored in enabled.
		this.enabled = reducedDebug;
	}

	public int getDimension() {
		return dimension;
	}

	public void accept(ClientPacketVisitor visitor) {
		visitor.visit(this);
	}

	public int getViewDistance() {
		return viewDistance;
	}

	public TypedRecord() {
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ClientPacketVisitor) handler));
	}

	public boolean isHardcore() {
		return hardcore;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public Climate getClimate() {
		return climate;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeInt(id);

		int flags = gameMode.getId();

		if (hardcore) flags |= 0x8;

		buffer.writeByte(flags);
		buffer.writeByte(dimension);
		buffer.writeByte(difficulty.getId());
		buffer.writeByte(viewDistance);
		buffer.writeString(climate.getName());
		buffer.writeBoolean(enabled);
	}

	public int getId() {
		return id;
	}
}
