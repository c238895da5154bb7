/*
 * Gives temple pieces a random horizontal facing and a bounding box built under it, plus a
 * one-time height adjustment that subclasses call while building. groundLevel starts at -1,
 * meaning not yet settled. settle sets it once, and it is saved and read with the piece's tag, so
 * a reloaded piece that already settled keeps its level.
 */
package unnamed;

import java.util.Random;

/**
 * Base for the three lone temples: a building laid out at a chunk, turned at random, that settles
 * onto the ground the first time it is built and keeps the level it found.
 */
public abstract class TemplePiece extends StructurePiece
{
    protected int groundLevel = -1;

    public TemplePiece()
    {
    }

    protected TemplePiece(Random random, int x, int y, int z, int width, int height, int depth)
    {
        super(0);
        this.orientation = Plane.HORIZONTAL.random(random);
        // The box starts at x, y, z and is sized by width, height and depth under the chosen
        // facing.
        this.boundingBox = BoundingBox.createRotated(x, y, z, 0, 0, 0, width, height, depth, this.orientation);
    }

    /**
     * Kept under the key a start keeps its chunk x in, which no piece tag otherwise holds.
     */
    @Override
    protected void writeAdditionalData(CompoundTag tag)
    {
        tag.putInt(StringTable.strings[0x1efe & ~0x7c50], this.groundLevel);
    }

    @Override
    protected void readAdditionalData(CompoundTag tag)
    {
        this.groundLevel = tag.getInt(StringTable.strings[0x1efe & ~0x7c50]);
    }

    /**
     * Moves the building so that its local y 0 lies sink blocks above the average ground under it,
     * once. Returns false while no part of it lies in box yet.
     */
    protected boolean settle(World world, BoundingBox box, int sink)
    {
        // A level of 0 or more means the piece has settled, so later calls return at once and the
        // box moves only once.
        if (this.groundLevel >= 0)
        {
            return true;
        }

        int total = 0;
        int count = 0;
        MutableBlockVec pos = new MutableBlockVec();

        for (int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; ++z)
        {
            for (int x = this.boundingBox.minX; x <= this.boundingBox.maxX; ++x)
            {
                // Each column of the piece is sampled at y 64, and only columns inside box count,
                // so the area currently being generated sets the level.
                pos.set(x, 64, z);

                if (box.contains(pos))
                {
                    // Every column counts as at least sea level, so water or low ground cannot
                    // pull the temple below it.
                    total += Math.max(world.getTopSolidOrLiquidBlock(pos).getY(), world.getSeaLevel());
                    ++count;
                }
            }
        }

        if (count == 0)
        {
            return false;
        }

        // Integer average: tops of 70, 71 and 73 give 214 / 3 = 71.
        this.groundLevel = total / count;
        // The shift is groundLevel minus minY plus sink. With minY 64, level 71 and sink -1, the
        // box moves up 6 and minY becomes 70.
        this.boundingBox.move(0, this.groundLevel - this.boundingBox.minY + sink, 0);
        return true;
    }
}
