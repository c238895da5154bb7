/*
 * Describes an entity to spawn by id, fixed-point position, byte yaw and pitch, and the on-ground
 * flag. One constructor derives these from a live Entity; the other takes values already encoded.
 * read() and write() share the order varint id, three ints, two bytes and a boolean.
 */
package unnamed;

public class EntitySpawn implements PacketListener {

    /**
     * The entity's minecraft ID
     */
    private int id;

    /**
     * The entity's position in 32ths of a block
     */
    private int x;

    /**
     * The entity's position in 32ths of a block
     */
    private int y;

    /**
     * The entity's position in 32ths of a block
     */
    private int z;

    /**
     * The 8 bit fixed-point representation of angle / 360 degrees for each component
     */
    private byte yaw;

    private byte pitch;

    private boolean onGround;

    public EntitySpawn() {
    }

    public EntitySpawn(Entity entity) {
        id = entity.getEntityId();
        // Positions are multiplied by 32 before LocationUtils.scale, so a posY of 64.0 enters
        // scale as 2048.0.
        x = LocationUtils.scale(entity.posX * 32.0);
        y = LocationUtils.scale(entity.posY * 32.0);
        z = LocationUtils.scale(entity.posZ * 32.0);
        // Degrees become 256ths of a turn. A yaw of 45 gives 32, and 180 gives 128, which the byte
        // cast stores as -128.
        yaw = (byte) ((int) (entity.rotationYaw * 256 / 360));
        pitch = (byte) ((int) (entity.rotationPitch * 256 / 360));
        onGround = entity.onGround;
    }

    /**
     * Takes x, y and z already in 32nds of a block and yaw and pitch in 256ths of a turn, and
     * stores them unchanged.
     */
    public EntitySpawn(int entityId, int x, int y, int z, byte yaw, byte pitch, boolean onGround) {
        this.id = entityId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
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

    public byte getYaw() {
        return yaw;
    }

    public byte getPitch() {
        return pitch;
    }

    public boolean isOnGround() {
        return onGround;
    }

    @Override
    public void read(PacketBuffer buffer) {
        id = buffer.readVarInt();
        x = buffer.readInt();
        y = buffer.readInt();
        z = buffer.readInt();
        yaw = buffer.readByte();
        pitch = buffer.readByte();
        onGround = buffer.readBoolean();
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(id);
        buffer.writeInt(x);
        buffer.writeInt(y);
        buffer.writeInt(z);

        buffer.writeByte(yaw);
        buffer.writeByte(pitch);
        buffer.writeBoolean(onGround);
    }

    @Override
    public void handle(PacketHandler handler) {
        handle((ClientPacketVisitor) handler);
    }

    public void handle(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }
}
