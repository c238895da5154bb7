/*
 * Carries a position as three doubles, a yaw and pitch as floats, and a set of Directions packed
 * into one byte. Either the full constructor or read fills the fields, and write and read must
 * list them in the same order. handle routes the packet to the ClientPacketVisitor overload for
 * this type, and the getters hand the values to that visitor.
 */
package unnamed;

import java.util.Set;

public class ExplosionPacket implements PacketListener
{
    private double posX;
    private double posY;
    private double posZ;
    private float yaw;
    private float pitch;
    private Set<Direction> affectedBlocks;
    
    public Set<Direction> getAffectedBlocks() {
        return this.affectedBlocks;
    }
    
    public double getX() {
        return this.posX;
    }
    
    public double getY() {
        return this.posY;
    }
    
    public double getZ() {
        return this.posZ;
    }
    
    @Override
    public void write(final PacketBuffer buffer) {
        buffer.writeDouble(this.posX);
        buffer.writeDouble(this.posZ);
        buffer.writeDouble(this.posY);
        buffer.writeFloat(this.yaw);
        buffer.writeFloat(this.pitch);
        // The whole set shares one byte, and Direction.fromBitmask in read is the matching step
        // that turns it back into a set.
        buffer.writeByte(Direction.toBitmask(this.affectedBlocks));
    }
    
    public ExplosionPacket() {
    }
    
    @Override
    public void handle(final PacketHandler packet) {
        // The cast throws ClassCastException when the handler is not a ClientPacketVisitor.
        this.accept((ClientPacketVisitor)packet);
    }
    
    /**
     * Parameters come in (x, y, z) order; the wire layout puts Z before Y.
     */
    public ExplosionPacket(final double posX, final double posY, final double posZ, final float yaw, final float pitch, final Set<Direction> affectedBlocks) {
        this.posX = posX;
        // These assignments follow the wire order, but any order gives the same object.
        this.posZ = posZ;
        this.posY = posY;
        this.yaw = yaw;
        this.pitch = pitch;
        this.affectedBlocks = affectedBlocks;
    }
    
    public float getYaw() {
        return this.yaw;
    }
    
    public float getPitch() {
        return this.pitch;
    }
    
    public void accept(final ClientPacketVisitor handler) {
        handler.visit(this);
    }
    
    @Override
    public void read(final PacketBuffer buffer) {
        this.posX = buffer.readDouble();
        this.posZ = buffer.readDouble();
        this.posY = buffer.readDouble();
        this.yaw = buffer.readFloat();
        this.pitch = buffer.readFloat();
        // readUnsignedByte keeps the mask in 0 to 255, so a set high bit does not arrive as a
        // negative int.
        this.affectedBlocks = Direction.fromBitmask(buffer.readUnsignedByte());
    }
}
