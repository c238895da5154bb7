/*
 * EntityMove variant that carries only a new yaw and pitch plus the on-ground flag. These are
 * appended after the id the base class writes.
 */
package unnamed;

/**
 * Alteration to an entity's yaw and pitch
 */
public class EntityLook extends EntityMove {

    public EntityLook(int id, byte yaw, byte pitch, boolean ground) {
        super(id);
        this.yaw = yaw;
        this.pitch = pitch;

        // hasRotation is not on the wire, so both constructors set it, including the empty one
        // used before read().
        hasRotation = true;
        this.onGround = ground;
    }

    public EntityLook() {
        this.hasRotation = true;
    }

    @Override
    public void read(PacketBuffer buffer) {
        super.read(buffer);
        yaw = buffer.readByte();
        pitch = buffer.readByte();
        onGround = buffer.readBoolean();
    }

    @Override
    public void write(PacketBuffer buffer) {
        super.write(buffer);
        buffer.writeByte(yaw);
        buffer.writeByte(pitch);
        buffer.writeBoolean(onGround);
    }

    @Override
    public void handle(PacketHandler handler) {
        // The visitor overload that runs is EntityMove's, where this has static type EntityMove.
        // The visitor's EntityMove overload is therefore the one chosen.
        super.handle((ClientPacketVisitor) handler);
    }
}
