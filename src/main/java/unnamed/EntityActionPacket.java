/*
 * Carries an action by an entity as three values on the wire: a varint entity id, the action enum
 * and a varint argument. The constructors take an Entity but keep only its id. Handling dispatches
 * to ServerPacketVisitor.
 */
package unnamed;

public class EntityActionPacket implements PacketListener {
	private EntityActionType action;
	private int data;
	private int entityId;

	@Override
	public void handle(PacketHandler handler) {
		accept((ServerPacketVisitor) handler);
	}

	public EntityActionType getAction() {
		return action;
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeVarInt(entityId);
		buf.writeEnumValue(action);
		buf.writeVarInt(data);
	}

	@Override
	public void read(PacketBuffer buf) {
		entityId = buf.readVarInt();
		action = buf.readEnumValue(EntityActionType.class);
		data = buf.readVarInt();
	}

	public EntityActionPacket(Entity entity, EntityActionType action) {
		// Delegates with data set to 0.
		this(entity, action, 0);
	}

	public EntityActionPacket() {
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}

	public EntityActionPacket(Entity entity, EntityActionType action, int data) {
		entityId = entity.getEntityId();
		this.action = action;
		this.data = data;
	}

	public int getData() {
		return data;
	}
}
