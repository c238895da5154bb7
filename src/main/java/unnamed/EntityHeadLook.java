package unnamed;

/**
 * Packet representing an entity head that should visually face in a certain direction
 */
public class EntityHeadLook implements PacketListener {

    /**
     * The minecraft ID
     */
    private int id;

    /**
     * The 8-bit fixed point representation of angle / 360
     */
    private byte headYaw;

    public EntityHeadLook() {
    }

    /**
     * headYaw must already be the encoded byte in 256ths of a turn; for example, 90 degrees is 64.
     */
    public EntityHeadLook(Entity entity, byte headYaw) {
        id = entity.getEntityId();
        this.headYaw = headYaw;
    }

    /**
     * The id is resolved against the given world at handling time; the entity itself is not
     * stored.
     */
    public Entity resolveEntity(World world) {
        return world.getEntityById(id);
    }

    public byte getHeadYaw() {
        return headYaw;
    }

    @Override
    public void read(PacketBuffer buffer) {
        id = buffer.readVarInt();
        headYaw = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(id);
        buffer.writeByte(headYaw);
    }

    @Override
    public void handle(PacketHandler handler) {
        handle((ClientPacketVisitor) handler);
    }

    public void handle(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }
}
