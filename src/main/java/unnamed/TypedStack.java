/*
 * Carries an id, difficulty, game mode and climate, sent as an int, two bytes and a name string,
 * to a ClientPacketVisitor.
 */
package unnamed;

public class TypedStack implements PacketListener {
	private int id;
	private Climate climate;
	private Difficulty difficulty;
	private GameMode gameMode;

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public void accept(ClientPacketVisitor visitor) {
		visitor.visit(this);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public int getId() {
		return id;
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ClientPacketVisitor) handler));
	}

	public TypedStack(int id, Difficulty difficulty, Climate climate, GameMode gameMode) {
		this.id = id;
		this.difficulty = difficulty;
		this.gameMode = gameMode;
		this.climate = climate;
	}

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeInt(id);
		buffer.writeByte(difficulty.getId());
		// Unlike TypedRecord, the game mode gets its own byte with no hardcore bit mixed in.
		buffer.writeByte(gameMode.getId());
		buffer.writeString(climate.getName());
	}

	@Override
	public void read(PacketBuffer buffer) {
		id = buffer.readInt();
		difficulty = Difficulty.fromId(buffer.readUnsignedByte());
		gameMode = GameMode.fromId(buffer.readUnsignedByte());
		climate = Climate.fromName(buffer.readString(16));

		// A name that Climate.fromName does not recognise falls back to Climate.FIRST, so a later
		// write does not call getName on null.
		if (climate == null) climate = Climate.FIRST;
	}

	public TypedStack() {
	}

	public Climate getClimate() {
		return climate;
	}
}
