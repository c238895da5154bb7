/*
 * Base for the entity movement packets. It owns the id, delta, rotation and on-ground fields but
 * serializes only the varint id. Subclasses call super.read/super.write first and then append
 * their own fields, so every movement packet starts with the id. Fields a subclass does not carry
 * stay zero or false.
 */
package unnamed;

/**
 * Packet to indicate a change in an entity's positioning
 */
public class EntityMove implements PacketListener {

    /**
     * The entity's minecraft ID
     */
    protected int id;

    protected byte deltaX;

    protected byte deltaY;

    protected byte deltaZ;

    /**
     * Never serialized. Subclass constructors set it so users of the packet can tell whether yaw
     * and pitch hold data.
     */
    protected boolean hasRotation;

    protected byte yaw;

    protected byte pitch;

    protected boolean onGround;

    public EntityMove() {
    }

    public EntityMove(int entityId) {
        this.id = entityId;
    }

    public byte getDeltaX() {
        return deltaX;
    }

    public byte getDeltaY() {
        return deltaY;
    }

    public byte getDeltaZ() {
        return deltaZ;
    }

    public boolean hasRotation() {
        return hasRotation;
    }

    public byte getYaw() {
        return yaw;
    }

    public byte getPitch() {
        return pitch;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public Entity resolveEntity(World world) {
        return world.getEntityById(id);
    }

    @Override
    public void read(PacketBuffer buffer) {
        id = buffer.readVarInt();
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(id);
    }

    @Override
    public void handle(PacketHandler handler) {
        // The cast throws ClassCastException if the handler is not a ClientPacketVisitor.
        handle((ClientPacketVisitor) handler);
    }

    public void handle(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }

    public String toString() {
        return GameStringTable.strings[0x33b8 & 0x3a4] + super.toString();
    }
}
