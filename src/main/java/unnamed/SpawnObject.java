/*
 * Packet for a newly spawned object, with these parts: an entity id, a type byte, a fixed-point
 * position, byte angles, and a data int. Three velocity shorts follow only when data is positive.
 * The entity constructor converts world values into these wire units. read and write use the same
 * field order, so the velocity triple is on the wire exactly when data is greater than zero.
 * handle requires a ClientPacketVisitor.
 */
package unnamed;

public class SpawnObject implements PacketListener {

    private int entityId;
    private int type;
    private int x;
    private int y;
    private int z;
    private int pitch;
    private int yaw;
    private int data;
    private int velocityX;
    private int velocityY;
    private int velocityZ;

    public SpawnObject() {
    }

    public SpawnObject(Entity entity, int type) {
        this(entity, type, 0);
    }

    public SpawnObject(Entity entity, int type, int data) {
        entityId = entity.getEntityId();
        // Positions are fixed point with 32 units per block, floored: x = 10.5 becomes 336, and
        // -0.1 floors to -4.
        x = MathHelper.floor(entity.posX * 32.0D);
        y = MathHelper.floor(entity.posY * 32.0D);
        z = MathHelper.floor(entity.posZ * 32.0D);
        // A full turn of 360 degrees maps to 256 steps before angleToByte, so 90 degrees becomes
        // 64.
        yaw = MathHelper.angleToByte(entity.rotationYaw * 256.0F / 360.0F);
        pitch = MathHelper.angleToByte(entity.rotationPitch * 256.0F / 360.0F);
        this.type = type;
        this.data = data;
        // Velocity is filled only under the same condition that makes write send it; otherwise the
        // fields stay 0.
        if (data > 0) {
            double motionX = entity.motionX;
            double motionY = entity.motionY;
            double motionZ = entity.motionZ;
            // Each component is clamped to plus or minus 3.9 before scaling, which keeps the
            // scaled value within a short: 3.9 * 8000 = 31200, below 32767.
            double max = 3.9D;
            if (motionX < -max) {
                motionX = -max;
            }

            if (motionY < -max) {
                motionY = -max;
            }

            if (motionZ < -max) {
                motionZ = -max;
            }

            if (motionX > max) {
                motionX = max;
            }

            if (motionY > max) {
                motionY = max;
            }

            if (motionZ > max) {
                motionZ = max;
            }

            // Scaling by 8000 and casting truncates toward zero: 0.1 becomes 800, and -0.00001
            // becomes 0.
            velocityX = (int) (motionX * 8000.0D);
            velocityY = (int) (motionY * 8000.0D);
            velocityZ = (int) (motionZ * 8000.0D);
        }

    }

    @Override
    public void read(PacketBuffer buf) {
        entityId = buf.readVarInt();
        type = buf.readByte();
        x = buf.readInt();
        y = buf.readInt();
        z = buf.readInt();
        yaw = buf.readByte();
        pitch = buf.readByte();
        data = buf.readInt();
        // The velocity shorts are read only for positive data, which mirrors write, so both sides
        // agree on the packet length.
        if (data > 0) {
            velocityX = buf.readShort();
            velocityY = buf.readShort();
            velocityZ = buf.readShort();
        }
    }

    public void accept(ClientPacketVisitor packetListener) {
        packetListener.visit(this);
    }

    @Override
    public void handle(PacketHandler handler) {
        accept((ClientPacketVisitor) handler);
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(entityId);
        buf.writeByte(type);
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        buf.writeByte(yaw);
        buf.writeByte(pitch);
        buf.writeInt(data);
        if (data > 0) {
            buf.writeShort(velocityX);
            buf.writeShort(velocityY);
            buf.writeShort(velocityZ);
        }
    }

    public int getEntityId() {
        return entityId;
    }

    public int getType() {
        return type;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public int getPitch() {
        return pitch;
    }

    public int getYaw() {
        return yaw;
    }

    public int getData() {
        return data;
    }

    /**
     * Setting data to zero or below stops write from sending velocity, and raising it above zero
     * sends whatever the velocity fields currently hold.
     */
    public void setData(int data) {
        this.data = data;
    }

    public int getVelocityX() {
        return velocityX;
    }

    public void setVelocityX(int velocityX) {
        this.velocityX = velocityX;
    }

    public int getVelocityY() {
        return velocityY;
    }

    public void setVelocityY(int velocityY) {
        this.velocityY = velocityY;
    }

    public int getVelocityZ() {
        return velocityZ;
    }

    public void setVelocityZ(int velocityZ) {
        this.velocityZ = velocityZ;
    }

}
