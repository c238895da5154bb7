/*
 * Pairs an entity id with a slot number. They are sent as a varint and a single byte and passed to
 * a ClientPacketVisitor on receipt.
 */
package unnamed;

public class EntityEquipment implements PacketListener {
    private int entityId;
    private int slot;

    public EntityEquipment() {
    }

    public EntityEquipment(int entityId, EffectInstance effect) {
        this.entityId = entityId;
        this.slot = effect.getEffectId();
    }

    public int getEntityId() {
        return entityId;
    }

    public int getSlot() {
        return slot;
    }

    @Override
    public void read(PacketBuffer buffer) {
        entityId = buffer.readVarInt();
        // The unsigned read keeps the slot in 0 to 255 on the receiving side.
        slot = buffer.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(entityId);
        buffer.writeByte(slot);
    }

    @Override
    public void handle(PacketHandler handler) {
        handle((ClientPacketVisitor) handler);
    }

    public void handle(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }
}
