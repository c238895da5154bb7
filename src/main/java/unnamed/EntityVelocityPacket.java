/*
 * Carries an entity's velocity as three fixed-point components in 8000ths of a block. It is built
 * from an entity's motion or from raw doubles and sent as a varint id and three shorts.
 */
package unnamed;

public class EntityVelocityPacket implements PacketListener {

    /**
     * The Minecraft entity ID
     */
    private int id;

    /**
     * The entity's velocity in 8000ths of a block
     */
    private int x, y, z;

    public EntityVelocityPacket() {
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

    public EntityVelocityPacket(Entity entity) {
        // Delegates to the double constructor so both paths share the same clamping and scaling.
        this(entity.getEntityId(), entity.motionX, entity.motionY, entity.motionZ);
    }

    public EntityVelocityPacket(int id, double velX, double velY, double velZ) {
        this.id = id;
        // Each axis is clamped to plus or minus 3.9 so the scaled value fits a short. A velocity
        // of 5.0 becomes 3.9 and then 31200, while 0.5 gives 4000.
        double limit = 3.9;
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
        // The cast truncates toward zero, so -0.0001 scales to -0.8 and becomes 0 rather than -1.
        x = (int) (velX * 8000);
        y = (int) (velY * 8000);
        z = (int) (velZ * 8000);
    }

    @Override
    public void read(PacketBuffer buffer) {
        id = buffer.readVarInt();
        x = buffer.readShort();
        y = buffer.readShort();
        z = buffer.readShort();
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(id);
        buffer.writeShort(x);
        buffer.writeShort(y);
        buffer.writeShort(z);
    }

    @Override
    public void handle(PacketHandler handler) {
        handle((ClientPacketVisitor) handler);
    }

    public void handle(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }
}
