/*
 * findPieceBox picks the longest free road box, and the constructor keeps its long side as length.
 * addChildren lines both sides with houses at random gaps and adds side roads near the end when at
 * least one house went up. It may also continue the road ahead. postProcess paves each road column
 * inside the region being built: a liquid surface becomes planks, anything else gravel over
 * cobblestone.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A village road, three wide and 14 to 35 long. Houses line both its sides, and further roads may
 * leave from its end and its sides. It is laid as gravel over the ground, sandstone over water.
 */
public class BranchPiece2 extends ComponentMarker
{
    private int length;

    public BranchPiece2()
    {
    }

    public BranchPiece2(ComponentStartGen start, int depth, Random random, BoundingBox box, Direction2 direction)
    {
        super(start, depth);
        this.orientation = direction;
        this.boundingBox = box;
        // The box is rotated, so the length may lie along x or z; a 3 by 21 box gives 21.
        this.length = Math.max(box.getXSize(), box.getZSize());
    }

    /**
     * The longest free road box from the spot, trying lengths in steps of seven; null when even
     * the shortest overlaps another piece.
     */
    public static BoundingBox findPieceBox(ComponentStartGen start, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction)
    {
        // The first try is 21, 28 or 35 long; starting at 28 it tries 28, 21, 14 and 7 before
        // returning null.
        for (int length = 7 * (random.nextInt(3) + 3); length >= 7; length -= 7)
        {
            BoundingBox box = BoundingBox.createRotated(x, y, z, 0, 0, 0, 3, 3, length, direction);

            if (StructurePiece.findPieceContaining(pieces, box) == null)
            {
                return box;
            }
        }

        return null;
    }

    @Override
    public void addChildren(StructurePiece parent, List<StructurePiece> children, Random random)
    {
        ComponentStartGen start = (ComponentStartGen)parent;
        boolean placed = false;

        // Houses start 0 to 4 along and stop 8 before the end. A non-null house counts as placed,
        // and the position jumps past its long side plus a gap of 2 to 6, so a 9-long house at 2
        // puts the next try at 13 to 17.
        for (int along = random.nextInt(5); along < this.length - 8; along += 2 + random.nextInt(5))
        {
            StructurePiece house = this.houseOnLeft(start, children, random, 0, along);

            if (house != null)
            {
                along += Math.max(house.getBoundingBox().getXSize(), house.getBoundingBox().getZSize());
                placed = true;
            }
        }

        for (int along = random.nextInt(5); along < this.length - 8; along += 2 + random.nextInt(5))
        {
            StructurePiece house = this.houseOnRight(start, children, random, 0, along);

            if (house != null)
            {
                along += Math.max(house.getBoundingBox().getXSize(), house.getBoundingBox().getZSize());
                placed = true;
            }
        }

        // Each side road has two chances in three, only when a house was placed, and both leave 3
        // before the end.
        if (placed && random.nextInt(3) > 0)
        {
            this.roadOnLeft(start, children, random, this.length - 3);
        }

        if (placed && random.nextInt(3) > 0)
        {
            this.roadOnRight(start, children, random, this.length - 3);
        }

        // The road ahead has three chances in four, whatever the houses.
        if (random.nextInt(4) > 0)
        {
            this.roadAhead(start, children, random);
        }
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox box)
    {
        BlockState gravel = Blocks.gravel.getDefaultState();
        BlockState cobblestone = Blocks.cobblestone.getDefaultState();

        for (int x = this.boundingBox.minX; x <= this.boundingBox.maxX; ++x)
        {
            for (int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; ++z)
            {
                // Height 64 only serves the containment test; the paved height comes from the top
                // solid or liquid block.
                BlockPos column = new BlockPos(x, 64, z);

                if (!box.contains(column))
                {
                    continue;
                }

                Vec3i top = world.getTopSolidOrLiquidBlock(column).down();

                if (world.getBlockState(top).getBlock().getMaterial().isLiquid())
                {
                    // Over liquid only the surface block changes; nothing is laid beneath it.
                    world.setBlockState(top, Blocks.planks.getDefaultState(), 2);
                }
                else
                {
                    world.setBlockState(top, gravel, 2);
                    world.setBlockState(top.down(), cobblestone, 2);
                }
            }
        }

        return true;
    }
}
