/*
 * EntityMove variant carrying both a position delta and a new yaw and pitch. After the base id,
 * write() emits three delta bytes, then yaw, pitch and the on-ground flag, and read() consumes
 * them in the same order.
 */
package unnamed;

/**
 * Alteration to an entity's position and yaw + pitch
 */
public class EntityRelativeMoveLook extends EntityMove {

    /**
     * hasRotation is not serialized, so the empty constructor used before read() must set it too.
     */
    public EntityRelativeMoveLook() {
        hasRotation = true;
    }

    public EntityRelativeMoveLook(int entityId, byte x, byte y, byte z, byte yaw, byte pitch, boolean onGround) {
        super(entityId);
        deltaX = x;
        deltaY = y;
        deltaZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
        hasRotation = true;
    }

    @Override
    public void read(PacketBuffer buffer) {
        super.read(buffer);
        deltaX = buffer.readByte();
        deltaY = buffer.readByte();
        deltaZ = buffer.readByte();
        yaw = buffer.readByte();
        pitch = buffer.readByte();
        onGround = buffer.readBoolean();
    }

    @Override
    public void write(PacketBuffer buffer) {
        super.write(buffer);
        buffer.writeByte(deltaX);
        buffer.writeByte(deltaY);
        buffer.writeByte(deltaZ);
        buffer.writeByte(yaw);
        buffer.writeByte(pitch);
        buffer.writeBoolean(onGround);
    }

    @Override
    public void handle(PacketHandler handler) {
        super.handle((ClientPacketVisitor) handler);
    }
}
