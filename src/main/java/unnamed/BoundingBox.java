/*
 * An integer box whose bounds are inclusive on every axis, so the sizes are max minus min plus
 * one. Constructors and factories build it from corners, arrays, copies or a facing-dependent
 * layout. intersects, intersectsXZ and contains test overlap and membership, while expandTo and
 * move change the fields in place. Every field is public and mutable, so a change made through one
 * reference is seen by all holders of that instance.
 */
package unnamed;

import com.google.common.base.Objects;

public class BoundingBox
{
    public int minX;

    public int minY;

    public int minZ;

    public int maxX;

    public int maxY;

    public int maxZ;

    public BoundingBox()
    {
    }

    public static BoundingBox createEmpty()
    {
        // Min is set to Integer.MAX_VALUE and max to Integer.MIN_VALUE, so the first expandTo call
        // makes this box equal to the other box. The size methods overflow on this box until it
        // has been expanded.
        return new BoundingBox(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public BoundingBox(BoundingBox structurebb)
    {
        this.minX = structurebb.minX;
        this.minY = structurebb.minY;
        this.minZ = structurebb.minZ;
        this.maxX = structurebb.maxX;
        this.maxY = structurebb.maxY;
        this.maxZ = structurebb.maxZ;
    }
    
    /**
     * The array order is minX, minY, minZ, maxX, maxY, maxZ, the same order toIntArray writes, so
     * the two round-trip.
     */
    public BoundingBox(int[] coords)
    {
        // An array of any other length leaves all six fields at zero, which is a one-block box at
        // the origin.
        if (coords.length == 6)
        {
            this.minX = coords[0];
            this.minY = coords[1];
            this.minZ = coords[2];
            this.maxX = coords[3];
            this.maxY = coords[4];
            this.maxZ = coords[5];
        }
    }

    /**
     * Takes only X and Z bounds and fixes Y to 1..512. StructureFeature.populateChunk uses this
     * form to clip to a column area.
     */
    public BoundingBox(int xMin, int zMin, int xMax, int zMax)
    {
        this.minX = xMin;
        this.minZ = zMin;
        this.maxX = xMax;
        this.maxZ = zMax;
        this.minY = 1;
        this.maxY = 512;
    }

    public BoundingBox(int xMin, int yMin, int zMin, int xMax, int yMax, int zMax)
    {
        this.minX = xMin;
        this.minY = yMin;
        this.minZ = zMin;
        this.maxX = xMax;
        this.maxY = yMax;
        this.maxZ = zMax;
    }

    public BoundingBox(BlockPos first, BlockPos second)
    {
        // The two corners may come in any order, since each axis takes the min and max of the
        // pair.
        this.minX = Math.min(first.getX(), second.getX());
        this.minY = Math.min(first.getY(), second.getY());
        this.minZ = Math.min(first.getZ(), second.getZ());
        this.maxX = Math.max(first.getX(), second.getX());
        this.maxY = Math.max(first.getY(), second.getY());
        this.maxZ = Math.max(first.getZ(), second.getZ());
    }

    public static BoundingBox fromCorners(int x1, int y1, int z1, int x2, int y2, int z2)
    {
        return new BoundingBox(Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2), Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2));
    }

    /**
     * Offsets and sizes are given in the piece's own frame and mapped into world axes by the
     * facing. For NORTH, depth runs toward negative z. For WEST and EAST, width runs along z,
     * depth runs along x, and offsetX and offsetZ swap axes. Example with x=z=0, width 5 and depth
     * 3: SOUTH gives x 0..4 and z 0..2, and NORTH gives x 0..4 and z -2..0. Any other facing uses
     * the SOUTH layout.
     */
    public static BoundingBox createRotated(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int width, int height, int depth, Direction2 facing)
    {
        switch (facing)
        {
            case NORTH:
                return new BoundingBox(x + offsetX, y + offsetY, z - depth + 1 + offsetZ, x + width - 1 + offsetX, y + height - 1 + offsetY, z + offsetZ);

            case SOUTH:
                return new BoundingBox(x + offsetX, y + offsetY, z + offsetZ, x + width - 1 + offsetX, y + height - 1 + offsetY, z + depth - 1 + offsetZ);

            case WEST:
                return new BoundingBox(x - depth + 1 + offsetZ, y + offsetY, z + offsetX, x + offsetZ, y + height - 1 + offsetY, z + width - 1 + offsetX);

            case EAST:
                return new BoundingBox(x + offsetZ, y + offsetY, z + offsetX, x + depth - 1 + offsetZ, y + height - 1 + offsetY, z + width - 1 + offsetX);

            default:
                return new BoundingBox(x + offsetX, y + offsetY, z + offsetZ, x + width - 1 + offsetX, y + height - 1 + offsetY, z + depth - 1 + offsetZ);
        }
    }

    /**
     * Checks whether this box overlaps the given area in X and Z.
     */
    public boolean intersectsXZ(int minXIn, int minZIn, int maxXIn, int maxZIn)
    {
        // The comparisons are inclusive, so boxes that only share an edge block still count as
        // overlapping. Y is not checked.
        return this.maxX >= minXIn && this.minX <= maxXIn ? this.maxZ >= minZIn && this.minZ <= maxZIn : false;
    }

    public boolean intersects(BoundingBox otherBox)
    {
        // Same inclusive test as intersectsXZ, extended to the Y axis.
        return this.maxX >= otherBox.minX && this.minX <= otherBox.maxX ? (this.maxZ >= otherBox.minZ && this.minZ <= otherBox.maxZ ? this.maxY >= otherBox.minY && this.minY <= otherBox.maxY : false) : false;
    }

    /**
     * Expands this bounding box to also contain the given one.
     */
    public void expandTo(BoundingBox other)
    {
        this.minX = Math.min(this.minX, other.minX);
        this.minY = Math.min(this.minY, other.minY);
        this.minZ = Math.min(this.minZ, other.minZ);
        this.maxX = Math.max(this.maxX, other.maxX);
        this.maxY = Math.max(this.maxY, other.maxY);
        this.maxZ = Math.max(this.maxZ, other.maxZ);
    }

    /**
     * Both corners shift by the same amount, so the size is unchanged.
     */
    public void move(int x, int y, int z)
    {
        this.minX += x;
        this.minY += y;
        this.minZ += z;
        this.maxX += x;
        this.maxY += y;
        this.maxZ += z;
    }

    /**
     * Returns whether the given vec is inside this bounding box.
     */
    public boolean contains(BlockPos pos)
    {
        return pos.getX() >= this.minX && pos.getX() <= this.maxX && pos.getZ() >= this.minZ && pos.getZ() <= this.maxZ ? pos.getY() >= this.minY && pos.getY() <= this.maxY : false;
    }

    public BlockPos getSize()
    {
        // Returns max minus min, which is one less per axis than getXSize and the other size
        // methods: a box spanning 0..4 gives 4 here and 5 from getXSize.
        return new BlockPos(this.maxX - this.minX, this.maxY - this.minY, this.maxZ - this.minZ);
    }

    public BlockPos getLength()
    {
        return this.getSize();
    }

    public int getXSize()
    {
        return this.maxX - this.minX + 1;
    }

    public int getYSize()
    {
        return this.maxY - this.minY + 1;
    }

    public int getZSize()
    {
        return this.maxZ - this.minZ + 1;
    }

    public BlockPos getCenter()
    {
        // Integer division rounds toward the upper middle. A span of 0..4 gives 0 + 5/2 = 2, and
        // 0..3 gives 0 + 4/2 = 2.
        return new BlockPos(this.minX + (this.maxX - this.minX + 1) / 2, this.minY + (this.maxY - this.minY + 1) / 2, this.minZ + (this.maxZ - this.minZ + 1) / 2);
    }

    @Override
    public String toString()
    {
        return Objects.toStringHelper(this).add(Captions.strings[0x3f2 & 0x53f1], this.minX).add(Captions.strings[0xbf1 & 0x73f3], this.minY).add(Captions.strings[0x3f6 & 0x7f2], this.minZ).add(Captions.strings[0x43f7 & 0xbfb], this.maxX).add(Captions.strings[~0x7c09 & 0x73fc], this.maxY).add(Captions.strings[0x3fd & ~0x5c0a], this.maxZ).toString();
    }

    public IntArrayTag toIntArray()
    {
        return new IntArrayTag(new int[] {this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ});
    }
}
