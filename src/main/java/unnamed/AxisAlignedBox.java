package unnamed;

/**
 * Immutable box. The six-value constructor sorts each axis so that min <= max.
 */
public class AxisAlignedBox
{
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AxisAlignedBox(double x1, double y1, double z1, double x2, double y2, double z2)
    {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    /**
     * Corners are used as given, without sorting, so source must not be above target on any axis.
     * For example, (0,0,0) to (1,1,1) is one block.
     */
    public AxisAlignedBox(BlockPos source, BlockPos target)
    {
        this.minX = source.getX();
        this.minY = source.getY();
        this.minZ = source.getZ();
        this.maxX = target.getX();
        this.maxY = target.getY();
        this.maxZ = target.getZ();
    }

    /**
     * For example, a 1 by 2 by 3 box gives 2.0.
     */
    public double getAverageEdgeLength()
    {
        double sizeX = this.maxX - this.minX;
        double sizeY = this.maxY - this.minY;
        double sizeZ = this.maxZ - this.minZ;
        return (sizeX + sizeY + sizeZ) / 3.0D;
    }

    /**
     * Shrinking by more than half the width does not empty the box: the constructor swaps the
     * bounds. For example, 0..1 shrunk by 0.75 gives 0.75 and 0.25, stored as 0.25..0.75.
     */
    public AxisAlignedBox shrink(double x, double y, double z)
    {
        double lowX = this.minX + x;
        double lowY = this.minY + y;
        double lowZ = this.minZ + z;
        double highX = this.maxX - x;
        double highY = this.maxY - y;
        double highZ = this.maxZ - z;
        return new AxisAlignedBox(lowX, lowY, lowZ, highX, highY, highZ);
    }

    /**
     * Expands both sides, so each axis grows by twice the amount.
     */
    public AxisAlignedBox grow(double x, double y, double z)
    {
        double lowX = this.minX - x;
        double lowY = this.minY - y;
        double lowZ = this.minZ - z;
        double highX = this.maxX + x;
        double highY = this.maxY + y;
        double highZ = this.maxZ + z;
        return new AxisAlignedBox(lowX, lowY, lowZ, highX, highY, highZ);
    }

    /**
     * Smallest box that contains both boxes.
     */
    public AxisAlignedBox union(AxisAlignedBox other)
    {
        double lowX = Math.min(this.minX, other.minX);
        double lowY = Math.min(this.minY, other.minY);
        double lowZ = Math.min(this.minZ, other.minZ);
        double highX = Math.max(this.maxX, other.maxX);
        double highY = Math.max(this.maxY, other.maxY);
        double highZ = Math.max(this.maxZ, other.maxZ);
        return new AxisAlignedBox(lowX, lowY, lowZ, highX, highY, highZ);
    }

    /**
     * offsets the current bounding box by the parameters. Args: x, y, z
     */
    public AxisAlignedBox offset(double x, double y, double z)
    {
        return new AxisAlignedBox(this.minX + x, this.minY + y, this.minZ + z, this.maxX + x, this.maxY + y, this.maxZ + z);
    }

    /**
     * Sorts each axis the same way the constructor does.
     */
    public static AxisAlignedBox fromCorners(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
    {
        double lowX = Math.min(minX, maxX);
        double lowY = Math.min(minY, maxY);
        double lowZ = Math.min(minZ, maxZ);
        double highX = Math.max(minX, maxX);
        double highY = Math.max(minY, maxY);
        double highZ = Math.max(minZ, maxZ);
        return new AxisAlignedBox(lowX, lowY, lowZ, highX, highY, highZ);
    }

    /**
     * if instance and the argument bounding boxes overlap in the Y and Z dimensions, calculate the offset between them
     * in the X dimension. return offsetX if the bounding boxes do not overlap or if offsetX is closer to 0 then the
     * calculated offset. Otherwise return the calculated offset.
     */
    public double calculateXOffset(AxisAlignedBox other, double offsetX)
    {
        // Overlap on the other two axes is strict, so boxes that only touch faces leave the offset
        // unchanged.
        if (other.maxY > this.minY && other.minY < this.maxY && other.maxZ > this.minZ && other.minZ < this.maxZ)
        {
            // Caps the move so other stops flush against this box. For example, other.maxX 0.8,
            // this.minX 1.0 and offset 0.5 give 0.2.
            if (offsetX > 0.0D && other.maxX <= this.minX)
            {
                double gap = this.minX - other.maxX;

                if (gap < offsetX)
                {
                    offsetX = gap;
                }
            }
            else if (offsetX < 0.0D && other.minX >= this.maxX)
            {
                // Same rule for negative moves. The gap is negative and the larger value, closer
                // to 0, wins.
                double gap = this.maxX - other.minX;

                if (gap > offsetX)
                {
                    offsetX = gap;
                }
            }

            return offsetX;
        }
        else
        {
            return offsetX;
        }
    }

    /**
     * if instance and the argument bounding boxes overlap in the X and Z dimensions, calculate the offset between them
     * in the Y dimension. return offsetY if the bounding boxes do not overlap or if offsetY is closer to 0 then the
     * calculated offset. Otherwise return the calculated offset.
     */
    public double calculateYOffset(AxisAlignedBox other, double offsetY)
    {
        // Same rule as calculateXOffset, for the Y axis.
        if (other.maxX > this.minX && other.minX < this.maxX && other.maxZ > this.minZ && other.minZ < this.maxZ)
        {
            if (offsetY > 0.0D && other.maxY <= this.minY)
            {
                double gap = this.minY - other.maxY;

                if (gap < offsetY)
                {
                    offsetY = gap;
                }
            }
            else if (offsetY < 0.0D && other.minY >= this.maxY)
            {
                double gap = this.maxY - other.minY;

                if (gap > offsetY)
                {
                    offsetY = gap;
                }
            }

            return offsetY;
        }
        else
        {
            return offsetY;
        }
    }

    /**
     * if instance and the argument bounding boxes overlap in the Y and X dimensions, calculate the offset between them
     * in the Z dimension. return offsetZ if the bounding boxes do not overlap or if offsetZ is closer to 0 then the
     * calculated offset. Otherwise return the calculated offset.
     */
    public double calculateZOffset(AxisAlignedBox other, double offsetZ)
    {
        // Same rule as calculateXOffset, for the Z axis.
        if (other.maxX > this.minX && other.minX < this.maxX && other.maxY > this.minY && other.minY < this.maxY)
        {
            if (offsetZ > 0.0D && other.maxZ <= this.minZ)
            {
                double gap = this.minZ - other.maxZ;

                if (gap < offsetZ)
                {
                    offsetZ = gap;
                }
            }
            else if (offsetZ < 0.0D && other.minZ >= this.maxZ)
            {
                double gap = this.maxZ - other.minZ;

                if (gap > offsetZ)
                {
                    offsetZ = gap;
                }
            }

            return offsetZ;
        }
        else
        {
            return offsetZ;
        }
    }

    /**
     * Returns whether the given bounding box intersects with this one.
     */
    public boolean intersects(AxisAlignedBox other)
    {
        // Strict comparisons: boxes that only share a face do not intersect.
        return other.maxX > this.minX && other.minX < this.maxX ? (other.maxY > this.minY && other.minY < this.maxY ? other.maxZ > this.minZ && other.minZ < this.maxZ : false) : false;
    }

    /**
     * Returns if the supplied Vec3D is completely inside the bounding box
     */
    public boolean isVecInside(Vec3 vec)
    {
        // Strict comparisons: a point lying on a face counts as outside.
        return vec.xCoord > this.minX && vec.xCoord < this.maxX ? (vec.yCoord > this.minY && vec.yCoord < this.maxY ? vec.zCoord > this.minZ && vec.zCoord < this.maxZ : false) : false;
    }

    /**
     * Returns a box extended along each axis in the direction of the given signed amount.
     */
    public AxisAlignedBox stretch(double x, double y, double z)
    {
        // Unlike grow, only the side in the sign's direction moves. For example, x = -2 lowers
        // minX by 2 and leaves maxX as it is.
        double lowX = this.minX;
        double lowY = this.minY;
        double lowZ = this.minZ;
        double highX = this.maxX;
        double highY = this.maxY;
        double highZ = this.maxZ;

        if (x < 0.0D)
        {
            lowX += x;
        }
        else if (x > 0.0D)
        {
            highX += x;
        }

        if (y < 0.0D)
        {
            lowY += y;
        }
        else if (y > 0.0D)
        {
            highY += y;
        }

        if (z < 0.0D)
        {
            lowZ += z;
        }
        else if (z > 0.0D)
        {
            highZ += z;
        }

        return new AxisAlignedBox(lowX, lowY, lowZ, highX, highY, highZ);
    }

    /**
     * Returns the point on this box's faces closest to vecA along the line through vecA and vecB, with the face hit,
     * or null if there is none.
     */
    public HitResult calculateIntercept(Vec3 vecA, Vec3 vecB)
    {
        Vec3 vec3d = vecA.intersectAtX(vecB, this.minX);
        Vec3 vec3d1 = vecA.intersectAtX(vecB, this.maxX);
        Vec3 vec3d2 = vecA.intersectAtY(vecB, this.minY);
        Vec3 vec3d3 = vecA.intersectAtY(vecB, this.maxY);
        Vec3 vec3d4 = vecA.intersectAtZ(vecB, this.minZ);
        Vec3 vec3d5 = vecA.intersectAtZ(vecB, this.maxZ);

        // A crossing point that lies outside the face is dropped. The isVecIn checks also turn a
        // null point into false.
        if (!this.isVecInYZ(vec3d))
        {
            vec3d = null;
        }

        if (!this.isVecInYZ(vec3d1))
        {
            vec3d1 = null;
        }

        if (!this.isVecInXZ(vec3d2))
        {
            vec3d2 = null;
        }

        if (!this.isVecInXZ(vec3d3))
        {
            vec3d3 = null;
        }

        if (!this.isVecInXY(vec3d4))
        {
            vec3d4 = null;
        }

        if (!this.isVecInXY(vec3d5))
        {
            vec3d5 = null;
        }

        Vec3 vec3d6 = null;

        if (vec3d != null)
        {
            vec3d6 = vec3d;
        }

        // The candidate nearest to vecA wins. On equal distance the earlier face in this order
        // keeps its place.
        if (vec3d1 != null && (vec3d6 == null || vecA.squaredDistanceTo(vec3d1) < vecA.squaredDistanceTo(vec3d6)))
        {
            vec3d6 = vec3d1;
        }

        if (vec3d2 != null && (vec3d6 == null || vecA.squaredDistanceTo(vec3d2) < vecA.squaredDistanceTo(vec3d6)))
        {
            vec3d6 = vec3d2;
        }

        if (vec3d3 != null && (vec3d6 == null || vecA.squaredDistanceTo(vec3d3) < vecA.squaredDistanceTo(vec3d6)))
        {
            vec3d6 = vec3d3;
        }

        if (vec3d4 != null && (vec3d6 == null || vecA.squaredDistanceTo(vec3d4) < vecA.squaredDistanceTo(vec3d6)))
        {
            vec3d6 = vec3d4;
        }

        if (vec3d5 != null && (vec3d6 == null || vecA.squaredDistanceTo(vec3d5) < vecA.squaredDistanceTo(vec3d6)))
        {
            vec3d6 = vec3d5;
        }

        if (vec3d6 == null)
        {
            return null;
        }
        else
        {
            Direction2 enumfacing = null;

            // Identity comparison against each candidate. The final else covers the max-Z face.
            if (vec3d6 == vec3d)
            {
                enumfacing = Direction2.WEST;
            }
            else if (vec3d6 == vec3d1)
            {
                enumfacing = Direction2.EAST;
            }
            else if (vec3d6 == vec3d2)
            {
                enumfacing = Direction2.DOWN;
            }
            else if (vec3d6 == vec3d3)
            {
                enumfacing = Direction2.UP;
            }
            else if (vec3d6 == vec3d4)
            {
                enumfacing = Direction2.NORTH;
            }
            else
            {
                enumfacing = Direction2.SOUTH;
            }

            return new HitResult(vec3d6, enumfacing);
        }
    }

    /**
     * Returns true if the specified vector is within the YZ dimensions of the bounding box. Args: Vec3D
     */
    private boolean isVecInYZ(Vec3 vec)
    {
        // Bounds are inclusive here, unlike isVecInside.
        return vec == null ? false : vec.yCoord >= this.minY && vec.yCoord <= this.maxY && vec.zCoord >= this.minZ && vec.zCoord <= this.maxZ;
    }

    /**
     * Returns true if the specified vector is within the XZ dimensions of the bounding box. Args: Vec3D
     */
    private boolean isVecInXZ(Vec3 vec)
    {
        return vec == null ? false : vec.xCoord >= this.minX && vec.xCoord <= this.maxX && vec.zCoord >= this.minZ && vec.zCoord <= this.maxZ;
    }

    /**
     * Returns true if the specified vector is within the XY dimensions of the bounding box. Args: Vec3D
     */
    private boolean isVecInXY(Vec3 vec)
    {
        return vec == null ? false : vec.xCoord >= this.minX && vec.xCoord <= this.maxX && vec.yCoord >= this.minY && vec.yCoord <= this.maxY;
    }

    @Override
    public String toString()
    {
        return GameStringTable.strings[~0x2cb3 & 0x2275] + this.minX + Strings2.strings[0x50da & ~0x730c] + this.minY + Strings2.strings[0x9d7 & 0x22d2] + this.minZ + Strings2.strings[0xbbf & 0x53bf] + this.maxX + Strings2.strings[0x8d2 & ~0x3809] + this.maxY + Strings2.strings[0xcd2 & 0x1fb] + this.maxZ + Strings2.strings[~0x7ff8 & 0x4203];
    }

    public boolean hasNaN()
    {
        return Double.isNaN(this.minX) || Double.isNaN(this.minY) || Double.isNaN(this.minZ) || Double.isNaN(this.maxX) || Double.isNaN(this.maxY) || Double.isNaN(this.maxZ);
    }

    /** The callers' names: expand is grow, addCoord is stretch, getSize the average edge length. */
    public AxisAlignedBox expand(double x, double y, double z) { return this.grow(x, y, z); }

    public AxisAlignedBox addCoord(double x, double y, double z) { return this.stretch(x, y, z); }

    public double getSize() { return this.getAverageEdgeLength(); }
}
