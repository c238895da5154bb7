/*
 * EntityMove variant carrying a position change as three signed byte deltas and the on-ground
 * flag, written after the base id. hasRotation stays false.
 */
package unnamed;

public class EntityRelativeMove extends EntityMove {

    public EntityRelativeMove() {
    }

    public EntityRelativeMove(int entityId, byte x, byte y, byte z, boolean onGround) {
        super(entityId);
        deltaX = x;
        deltaY = y;
        deltaZ = z;
        this.onGround = onGround;
    }

    @Override
    public void read(PacketBuffer buffer) {
        super.read(buffer);
        deltaX = buffer.readByte();
        deltaY = buffer.readByte();
        deltaZ = buffer.readByte();
        onGround = buffer.readBoolean();
    }

    @Override
    public void write(PacketBuffer buffer) {
        super.write(buffer);
        buffer.writeByte(deltaX);
        buffer.writeByte(deltaY);
        buffer.writeByte(deltaZ);
        buffer.writeBoolean(onGround);
    }

    @Override
    public void handle(PacketHandler handler) {
        // Dispatch goes through EntityMove's visitor overload, so the visitor receives this packet
        // through its EntityMove overload.
        super.handle((ClientPacketVisitor) handler);
    }
}
