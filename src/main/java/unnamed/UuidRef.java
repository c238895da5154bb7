/*
 * Sends one UUID to a ServerPacketVisitor; getEntity resolves that UUID against a ServerWorld on
 * demand.
 */
package unnamed;

import java.util.UUID;

public class UuidRef implements PacketListener {
	private UUID uuid;

	public UuidRef(UUID uuid) {
		this.uuid = uuid;
	}

	@Override
	public void read(PacketBuffer buffer) {
		uuid = buffer.readUUID();
	}

	/**
	 * The lookup happens at call time, so the result depends on the world's entities at that
	 * moment.
	 */
	public Entity getEntity(ServerWorld world) {
		return world.getEntityByUuid(uuid);
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ServerPacketVisitor) handler));
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeUUID(uuid);
	}

	public UuidRef() {
	}
}
