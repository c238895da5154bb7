/*
 * Captures a living entity's id, type, fixed-point position, byte angles, clamped velocity and
 * data watcher entries for transfer. The entity constructor encodes everything at once except the
 * watcher entries, which it keeps as a DataWatcher reference. write() serializes the entries
 * through that reference, while read() fills the entries list directly. getEntries() returns the
 * read list; on the sending side it pulls every watched entry on first call and reuses that list
 * afterwards.
 */
package unnamed;

import java.util.List;

/**
 * A snapshot of information about an entity's status
 */
public class EntitySnapshot implements PacketListener {

    /**
     * The entity's ID
     */
    private int id;

    /**
     * The entity's type ID
     */
    private int type;

    /**
     * The entity's X position
     */
    private int x;

    /**
     * The entity's Y position
     */
    private int y;

    /**
     * The entity's Z position
     */
    private int z;

    /**
     * The 8 bit fixed-point representation of angle / 360 degrees for each component
     */
    private byte yaw;

    private byte pitch;

    private byte roll;

    /**
     * The entity's velocity in 8000ths of a block
     */
    private int velocityX;

    private int velocityY;

    private int velocityZ;

    /**
     * Set only by the entity constructor. write() relies on it to emit the watcher data.
     */
    private DataWatcher dataSource;
    private List<WatchedEntry> entries;

    public EntitySnapshot(LivingEntity entity) {
        id = entity.getEntityId();
        // The registry id is narrowed to a byte, so ids above 127 are held negative here. The 0xFF
        // masks in write() and read() bring the received value back into 0 to 255: 200 is held as
        // -56 and read as 200.
        type = (byte) EntityRegistry.getIdOf(entity);
        x = LocationUtils.scale(entity.posX * 32.0);
        y = LocationUtils.scale(entity.posY * 32.0);
        z = LocationUtils.scale(entity.posZ * 32.0);
        // Degrees become 256ths of a turn. 90 gives 64, and 270 gives 192, which the byte cast
        // stores as -64.
        yaw = (byte) ((int) (entity.rotationYaw * 256 / 360));
        pitch = (byte) ((int) (entity.rotationPitch * 256 / 360));
        // roll is taken from the head yaw.
        roll = (byte) ((int) (entity.rotationYawHead * 256 / 360));
        // Clamping each axis to plus or minus 3.9 keeps the scaled value within a short: 3.9 *
        // 8000 = 31200, below 32767.
        double limit = 3.9;
        double velX = entity.motionX;
        double velY = entity.motionY;
        double velZ = entity.motionZ;
        if (velX < -limit) {
            velX = -limit;
        }
        if (velY < -limit) {
            velY = -limit;
        }
        if (velZ < -limit) {
            velZ = -limit;
        }
        if (velX > limit) {
            velX = limit;
        }
        if (velY > limit) {
            velY = limit;
        }
        if (velZ > limit) {
            velZ = limit;
        }
        // The int cast truncates toward zero, so 0.00005 becomes 0 and -1.23456 becomes -9876.
        velocityX = (int) (velX * 8000);
        velocityY = (int) (velY * 8000);
        velocityZ = (int) (velZ * 8000);
        dataSource = entity.getDataWatcher();
    }

    public List<WatchedEntry> getEntries() {
        if (entries == null) {
            entries = dataSource.getAllWatched();
        }
        return entries;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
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

    public byte getRoll() {
        return roll;
    }

    public int getVelocityX() {
        return velocityX;
    }

    public int getVelocityY() {
        return velocityY;
    }

    public int getVelocityZ() {
        return velocityZ;
    }

    public EntitySnapshot() {
    }

    @Override
    public void read(PacketBuffer buffer) {
        id = buffer.readVarInt();
        type = buffer.readByte() & 0xFF;
        x = buffer.readInt();
        y = buffer.readInt();
        z = buffer.readInt();
        yaw = buffer.readByte();
        pitch = buffer.readByte();
        roll = buffer.readByte();
        velocityX = buffer.readShort();
        velocityY = buffer.readShort();
        velocityZ = buffer.readShort();
        // Filling entries here lets getEntries() answer without a DataWatcher, which a read packet
        // does not have.
        entries = DataWatcher.readWatchedListFromPacketBuffer(buffer);
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(id);
        buffer.writeByte(type & 0xFF);
        buffer.writeInt(x);
        buffer.writeInt(y);
        buffer.writeInt(z);
        buffer.writeByte(yaw);
        buffer.writeByte(pitch);
        buffer.writeByte(roll);
        buffer.writeShort(velocityX);
        buffer.writeShort(velocityY);
        buffer.writeShort(velocityZ);
        dataSource.writeTo(buffer);
    }

    @Override
    public void handle(PacketHandler handler) {
        handle((ClientPacketVisitor) handler);
    }

    /**
     * Calls this packet's relevant method on the provided handler
     *
     * @param visitor The visitor with which to visit the packet
     */
    public void handle(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }
}
