/*
 * Carries an entity id, a PositionType and, only when the type is WITH_POSITION, a position as
 * three floats. The position is narrowed from double to float on write, so any precision beyond
 * float is lost. getEntity resolves the id in the given world each time it is called.
 */
package unnamed;

public class ObjectSpawnPacket implements PacketListener {
	private Vec3 position;
	private int entityId;
	private PositionType type;

	public ObjectSpawnPacket() {
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeVarInt(entityId);
		buf.writeEnumValue(type);
		// For other types no coordinates are written; read tests the same condition, so position
		// stays null.
		if (type == PositionType.WITH_POSITION) {
			buf.writeFloat((float) position.xCoord);
			buf.writeFloat((float) position.yCoord);
			buf.writeFloat((float) position.zCoord);
		}
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void handle(PacketHandler handler) {
		accept((ServerPacketVisitor) handler);
	}

	public PositionType getType() {
		return type;
	}

	public Entity getEntity(World world) {
		return world.getEntityById(entityId);
	}

	public Vec3 getPosition() {
		return position;
	}

	public ObjectSpawnPacket(Entity entity, PositionType type) {
		entityId = entity.getEntityId();
		this.type = type;
	}

	public ObjectSpawnPacket(Entity entity, Vec3 position) {
		// Sets type WITH_POSITION first, then the position that write will emit.
		this(entity, PositionType.WITH_POSITION);
		this.position = position;
	}

	@Override
	public void read(PacketBuffer buf) {
		entityId = buf.readVarInt();
		type = buf.readEnumValue(PositionType.class);
		if (type == PositionType.WITH_POSITION) {
			position = new Vec3(buf.readFloat(), buf.readFloat(), buf.readFloat());
		}
	}
}
