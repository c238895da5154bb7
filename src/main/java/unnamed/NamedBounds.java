/*
 * Carries a name, a three-part origin, a float weight and a fraction in compact fixed-point form.
 * The value constructor scales the origin by 8 and the fraction by 63, write and read move the
 * scaled ints, and the getters divide them back.
 */
package unnamed;

import org.apache.commons.lang3.Validate;

public class NamedBounds implements PacketListener
{
    private String name;
    private float weight;
    private int fraction;
    private int originX;
    /**
     * originY stays Integer.MAX_VALUE after the empty constructor until read replaces it;
     * getOriginY would then return about 268435456.
     */
    private int originY = Integer.MAX_VALUE;
    private int originZ;

    public double getOriginZ()
    {
        return originZ / 8.0F;
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        name = buffer.readString(256);

        originX = buffer.readInt();
        originY = buffer.readInt();
        originZ = buffer.readInt();

        weight = buffer.readFloat();
        // fraction travels as one unsigned byte; the full fraction 1.0 maps to 63, well inside
        // that range.
        fraction = buffer.readUnsignedByte();
    }

    public NamedBounds(String name, double originX, double originY, double originZ, float weight, float fraction)
    {
        Validate.notNull(name, LocaleStrings.strings[0x127f & 0xc73], new Object[0]);

        // coordinates are stored in eighths, the fraction in 63rds
        this.name = name;
        this.originX = (int)(originX * 8.0D);
        this.originY = (int)(originY * 8.0D);
        this.originZ = (int)(originZ * 8.0D);
        this.weight = weight;
        // Casts truncate toward zero. Example: fraction 0.5 gives (int)31.5 = 31, read back as
        // 31/63, about 0.492; an origin of -0.1 becomes (int)-0.8 = 0.
        this.fraction = (int)(fraction * 63.0F);
    }

    @Override
    public void handle(PacketHandler packet)
    {
        accept((ClientPacketVisitor)packet);
    }

    public float getFraction()
    {
        return fraction / 63.0F;
    }

    public double getOriginY()
    {
        return originY / 8.0F;
    }

    public void accept(ClientPacketVisitor handler)
    {
        handler.visit(this);
    }

    public NamedBounds() {}

    public String getName()
    {
        return name;
    }

    public double getOriginX()
    {
        // The division runs in float before widening to double, so large origins keep only float
        // precision.
        return originX / 8.0F;
    }

    public float getWeight()
    {
        return weight;
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeString(name);
        buffer.writeInt(originX);
        buffer.writeInt(originY);
        buffer.writeInt(originZ);
        buffer.writeFloat(weight);
        buffer.writeByte(fraction);
    }
}
