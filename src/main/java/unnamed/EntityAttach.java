/*
 * Links an entity to a vehicle by id with an attach type. It is serialized as two fixed four-byte
 * ints and one byte, then dispatched to a ClientPacketVisitor.
 */
package unnamed;

public class EntityAttach implements PacketListener {
    private int entityId;
    private int vehicleId;
    private int attachType;

    public EntityAttach() {
    }

    public EntityAttach(int attachType, Entity entity, Entity vehicle) {
        this.attachType = attachType;
        this.entityId = entity.getEntityId();
        // A null vehicle is encoded as the id -1.
        this.vehicleId = vehicle != null ? vehicle.getEntityId() : -1;
    }

    public int getEntityId() {
        return entityId;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public int getAttachType() {
        return attachType;
    }

    @Override
    public void read(PacketBuffer buffer) {
        entityId = buffer.readInt();
        vehicleId = buffer.readInt();
        // Read as unsigned, so the attach type comes back in the range 0 to 255.
        attachType = buffer.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeInt(entityId);
        buffer.writeInt(vehicleId);
        buffer.writeByte(attachType);
    }

    @Override
    public void handle(PacketHandler handler) {
        handle((ClientPacketVisitor) handler);
    }

    public void handle(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }
}
