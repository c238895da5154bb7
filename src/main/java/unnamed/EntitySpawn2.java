/*
 * Announces a spawned entity by type id, position and a one-byte special flag. The entity
 * constructor turns world coordinates into fixed-point ints, and the getters return those raw
 * values, so dividing by 32 recovers positions to within 1/32.
 */
package unnamed;

public class EntitySpawn2 implements PacketListener
{
    private int typeId;
    private int fixedX;
    private int fixedY;
    private int fixedZ;
    private int special;

    public int getSpecial()
    {
        return special;
    }

    public int getFixedZ()
    {
        return fixedZ;
    }

    public int getFixedY()
    {
        return fixedY;
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeVarInt(typeId);
        // special is written before the coordinates and read back in the same slot. As a signed
        // byte, only its low eight bits travel.
        buffer.writeByte(special);
        buffer.writeInt(fixedX);
        buffer.writeInt(fixedY);
        buffer.writeInt(fixedZ);
    }

    public EntitySpawn2(Entity entity)
    {
        typeId = entity.getTypeId();

        // positions are sent as fixed-point values in 32nds
        fixedX = MathHelper.floor(entity.posX * 32.0D);
        // Example: posY 64.7 gives 2070.4, floored to 2070. Flooring sends -0.51 (-16.32) to -17
        // rather than truncating it to -16.
        fixedY = MathHelper.floor(entity.posY * 32.0D);
        fixedZ = MathHelper.floor(entity.posZ * 32.0D);

        // special stays 0 for every other entity class.
        if ((entity instanceof TimedExplosionEntity))
        {
            special = 1;
        }
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        typeId = buffer.readVarInt();
        special = buffer.readByte();
        fixedX = buffer.readInt();
        fixedY = buffer.readInt();
        fixedZ = buffer.readInt();
    }

    public EntitySpawn2() {}

    @Override
    public void handle(PacketHandler packet)
    {
        accept((ClientPacketVisitor)packet);
    }

    public int getTypeId()
    {
        return typeId;
    }

    public int getFixedX()
    {
        return fixedX;
    }

    public void accept(ClientPacketVisitor handler)
    {
        handler.visit(this);
    }
}
