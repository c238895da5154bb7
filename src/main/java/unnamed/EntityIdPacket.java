/*
 * Carries only an entity id, written as a varint, and dispatches to ServerPacketVisitor when
 * handled.
 */
package unnamed;

public class EntityIdPacket implements PacketListener {
	private int entityId;

	@Override
	public void handle(PacketHandler handler) {
		accept((ServerPacketVisitor) handler);
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeVarInt(entityId);
	}

	public EntityIdPacket(int entityId) {
		this.entityId = entityId;
	}

	public int getEntityId() {
		return entityId;
	}

	@Override
	public void read(PacketBuffer buf) {
		entityId = buf.readVarInt();
	}

	public EntityIdPacket() {
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}
}
