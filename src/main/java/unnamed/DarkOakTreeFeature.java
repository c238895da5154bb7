/*
 * Grows a dark oak on four grass or dirt blocks. generate checks the height and the soil, checks
 * that the space around the trunk is clear, turns the soil to dirt, builds the trunk upward with
 * an optional drift, and then hangs the crown around wherever the trunk ended. placeLog and
 * placeLeaf write only into air, and logs also into leaves or vines, so nothing solid is
 * overwritten.
 */
package unnamed;

import java.util.Random;

/**
 * The dark oak: a two by two trunk that may drift a step sideways near the top, under a broad low
 * crown of leaves.
 */
public class DarkOakTreeFeature extends AbstractFeature
{
    private static final BlockState LOG = Blocks.log2.getDefaultState().withProperty(NewLogBlock.VARIANT, WoodType.DARK_OAK);
    private static final BlockState LEAVES = Blocks.leaves2.getDefaultState().withProperty(NewLeavesBlock.VARIANT, WoodType.DARK_OAK).withProperty(BlockMushroom.growthPending, Boolean.FALSE);

    public DarkOakTreeFeature(boolean notify)
    {
        super(notify);
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        // Height is 6 to 8.
        int height = rand.nextInt(3) + rand.nextInt(2) + 6;

        // Keeps the trunk and the block above it below height 256. For example, y 248 with height
        // 7 gives 256 and fails.
        if (pos.getY() < 1 || pos.getY() + height + 1 >= 256)
        {
            return false;
        }

        for (int dx = 0; dx <= 1; ++dx)
        {
            for (int dz = 0; dz <= 1; ++dz)
            {
                // All four blocks under the 2x2 trunk must be grass or dirt.
                Block soil = worldIn.getBlockState(pos.addXYZ(dx, -1, dz)).getBlock();

                if (soil != Blocks.grass && soil != Blocks.dirt)
                {
                    return false;
                }
            }
        }

        for (int dy = 0; dy <= height + 1; ++dy)
        {
            // At the base only the 2x2 footprint is checked (dx and dz 0 to 1); above it the check
            // widens to 4x4 (-1 to 2).
            int radius = dy == 0 ? 0 : 1;

            for (int dx = -radius; dx <= radius + 1; ++dx)
            {
                for (int dz = -radius; dz <= radius + 1; ++dz)
                {
                    if (!this.isReplaceable(worldIn.getBlockState(pos.addXYZ(dx, dy, dz)).getBlock()))
                    {
                        return false;
                    }
                }
            }
        }

        for (int dx = 0; dx <= 1; ++dx)
        {
            for (int dz = 0; dz <= 1; ++dz)
            {
                this.setDirt(worldIn, pos.addXYZ(dx, -1, dz));
            }
        }

        Direction2 drift = Plane.HORIZONTAL.random(rand);
        // Drift starts 0 to 3 steps below the top and moves the trunk 0 to 2 times, one block
        // each, in a single horizontal direction. When driftAt equals height, the loop ends before
        // any drift.
        int driftAt = height - rand.nextInt(4);
        int drifts = 2 - rand.nextInt(3);
        int x = pos.getX();
        int z = pos.getZ();
        // The crown hangs from this last trunk level, at x and z after any drift.
        int top = pos.getY() + height - 1;

        for (int i = 0; i < height; ++i)
        {
            if (i >= driftAt && drifts > 0)
            {
                x += drift.getOffsetX();
                z += drift.getOffsetZ();
                --drifts;
            }

            int y = pos.getY() + i;

            for (int dx = 0; dx <= 1; ++dx)
            {
                for (int dz = 0; dz <= 1; ++dz)
                {
                    this.placeLog(worldIn, new Vec3i(x + dx, y, z + dz));
                }
            }
        }

        // the crown: three layers round the trunk top, widest in the middle
        for (int dy = -2; dy <= 1; ++dy)
        {
            // The radius is 3 for the lowest layer, 4 for the two middle layers and 2 for the top.
            int radius = dy == 1 ? 2 : (dy == -2 ? 3 : 4);

            for (int dx = -radius; dx <= radius + 1; ++dx)
            {
                for (int dz = -radius; dz <= radius + 1; ++dz)
                {
                    // ex and ez measure how far a cell lies out from the trunk columns. Cells with
                    // ex + ez over radius + 1, or at the exact corner, are cut to round the crown;
                    // at radius 2, dx 3 and dz -2 give ex 2 and ez 2, so that cell is skipped.
                    int ex = dx < 0 ? -dx : dx - 1;
                    int ez = dz < 0 ? -dz : dz - 1;

                    if (ex + ez > radius + 1 || (ex == radius && ez == radius))
                    {
                        continue;
                    }

                    // One in three leaves of the lowest layer is left out, which makes the
                    // underside ragged.
                    if (dy == -2 && rand.nextInt(3) == 0)
                    {
                        continue;
                    }

                    this.placeLeaf(worldIn, new Vec3i(x + dx, top + dy, z + dz));
                }
            }
        }

        return true;
    }

    private void placeLog(World worldIn, Vec3i pos)
    {
        Material2 material = worldIn.getBlockState(pos).getBlock().getMaterial();

        // Logs replace only air, leaves and vines, so the trunk can run through its own crown but
        // stops at anything solid.
        if (material == Material2.AIR || material == Material2.LEAVES || material == Material2.VINE)
        {
            this.setBlockAndNotify(worldIn, pos, LOG);
        }
    }

    private void placeLeaf(World worldIn, Vec3i pos)
    {
        if (worldIn.getBlockState(pos).getBlock().getMaterial() == Material2.AIR)
        {
            this.setBlockAndNotify(worldIn, pos, LEAVES);
        }
    }
}
