/*
 * Describes an experience orb by id, fixed-point position and a count taken from the orb's value.
 * It is written as a varint, three ints and a short.
 */
package unnamed;

public class EntityPositionPacket implements PacketListener {

    /**
     * The Minecraft entity ID
     */
    private int id;

    /**
     * The position in 32nds of a block
     */
    private int x, y, z;

    /**
     * Filled from ExperienceOrb.getValue(). It travels as a short on the wire, which is narrower
     * than this int field.
     */
    private int ticks;

    public EntityPositionPacket() {
    }

    public EntityPositionPacket(ExperienceOrb entity) {
        id = entity.getEntityId();
        // Coordinates are multiplied by 32 before LocationUtils.scale turns them into ints, so a
        // posX of 10.5 enters scale as 336.0.
        x = LocationUtils.scale(entity.posX * 32.0);
        y = LocationUtils.scale(entity.posY * 32.0);
        z = LocationUtils.scale(entity.posZ * 32.0);
        ticks = entity.getValue();
    }

    public int getId() {
        return id;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public int getTicks() {
        return ticks;
    }

    @Override
    public void read(PacketBuffer buffer) {
        id = buffer.readVarInt();
        x = buffer.readInt();
        y = buffer.readInt();
        z = buffer.readInt();
        ticks = buffer.readShort();
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(id);
        buffer.writeInt(x);
        buffer.writeInt(y);
        buffer.writeInt(z);
        buffer.writeShort(ticks);
    }

    @Override
    public void handle(PacketHandler handler) {
        handle((ClientPacketVisitor) handler);
    }

    public void handle(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }
}
