/*
 * Pairs an entity id with a status byte. The id is sent as a fixed four-byte int rather than a
 * varint. The receiver turns it back into an entity by calling resolveEntity against its own
 * World.
 */
package unnamed;

public class EntityStatus implements PacketListener {
    private int id;
    private byte status;

    public EntityStatus() {
    }

    public byte getStatus() {
        return status;
    }

    public Entity resolveEntity(World world) {
        return world.getEntityById(id);
    }

    public EntityStatus(Entity entity, byte status) {
        this.id = entity.getEntityId();
        this.status = status;
    }

    @Override
    public void read(PacketBuffer buffer) {
        id = buffer.readInt();
        status = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeInt(id);
        buffer.writeByte(status);
    }

    @Override
    public void handle(PacketHandler handler) {
        handle((ClientPacketVisitor) handler);
    }

    public void handle(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }
}
