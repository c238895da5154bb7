/*
 * Carries a center point, a radius, a list of block positions near the center and an optional
 * three-part offset. The center goes out as floats, and each point as three signed byte offsets
 * from the center truncated to ints. read rebuilds absolute positions from the same truncated
 * base.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class RegionData implements PacketListener
{
    private double centerX;
    private double centerY;
    private double centerZ;
    private float offsetX;
    private float offsetY;
    private float offsetZ;
    private float radius;
    private List<BlockPos> points;

    public double getCenterX()
    {
        return centerX;
    }

    public void accept(ClientPacketVisitor handler)
    {
        handler.visit(this);
    }

    public float getOffsetZ()
    {
        return offsetZ;
    }

    public RegionData(double x, double y, double z, float radius, List<BlockPos> points, Vec3 speed)
    {
        centerX = x;
        centerY = y;
        centerZ = z;
        this.radius = radius;

        // The list is copied, so later changes to the caller's list do not alter what is written.
        this.points = Lists.newArrayList(points);

        // A null speed leaves all three offsets at 0.
        if(speed != null)
        {
            offsetX = (float)speed.xCoord;
            offsetY = (float)speed.yCoord;
            offsetZ = (float)speed.zCoord;
        }
    }

    public RegionData() {}

    public float getOffsetY()
    {
        return offsetY;
    }

    public double getCenterZ()
    {
        return centerZ;
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeFloat((float)centerX);
        buffer.writeFloat((float)centerY);
        buffer.writeFloat((float)centerZ);

        buffer.writeFloat(radius);
        buffer.writeInt(points.size());
        // (int) truncates toward zero, so a center x of -3.7 gives base -3, not -4; read derives
        // its base the same way.
        int baseX = (int)centerX;
        int baseY = (int)centerY;
        int baseZ = (int)centerZ;

        // points are sent as byte offsets from the truncated center
        for (BlockPos point : points)
        {
            int dx = point.getX() - baseX;
            int dy = point.getY() - baseY;
            int dz = point.getZ() - baseZ;

            // Each offset must fit in a signed byte, -128 to 127. A point 130 blocks past the base
            // is written as 130 and read back as -126, on the other side of the center.
            buffer.writeByte(dx);
            buffer.writeByte(dy);
            buffer.writeByte(dz);
        }

        buffer.writeFloat(offsetX);
        buffer.writeFloat(offsetY);
        buffer.writeFloat(offsetZ);
    }

    public float getRadius()
    {
        return radius;
    }

    public float getOffsetX()
    {
        return offsetX;
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        centerX = buffer.readFloat();
        centerY = buffer.readFloat();
        centerZ = buffer.readFloat();

        radius = buffer.readFloat();

        int count = buffer.readInt();
        points = Lists.newArrayListWithCapacity(count);

        // The base comes from the float read back, so it matches write's base only while the float
        // and the original double truncate to the same int.
        int baseX = (int)centerX;
        int baseY = (int)centerY;
        int baseZ = (int)centerZ;

        for (int i = 0; i < count; i++)
        {
            int x = buffer.readByte() + baseX;
            int y = buffer.readByte() + baseY;
            int z = buffer.readByte() + baseZ;

            points.add(new BlockPos(x, y, z));
        }

        offsetX = buffer.readFloat();
        offsetY = buffer.readFloat();
        offsetZ = buffer.readFloat();
    }

    public List<BlockPos> getPoints()
    {
        return points;
    }

    @Override
    public void handle(PacketHandler packet)
    {
        accept((ClientPacketVisitor)packet);
    }

    public double getCenterY()
    {
        return centerY;
    }
}
