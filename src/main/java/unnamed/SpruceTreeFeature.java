/*
 * Picks a height, a bare length and a leaf radius, then checks that the whole space is replaceable
 * and the ground is grass, dirt or farmland. It lays rings of leaves from the top down, then a
 * trunk that replaces only air and leaves. The clearance check uses radius 0 for the bare rows and
 * the full radius above them, which covers every ring, since the lowest ring sits at pos.Y + bare.
 */
package unnamed;

import java.util.Random;

/**
 * The spruce: a tall trunk under a cone of leaves whose rings widen and narrow again as they go
 * down, starting one or two blocks above the ground.
 */
public class SpruceTreeFeature extends AbstractFeature
{
    private static final BlockState LOG = Blocks.log.getDefaultState().withProperty(LogBlock.VARIANT, WoodType.SPRUCE);
    private static final BlockState LEAVES = Blocks.leaves.getDefaultState().withProperty(LeavesBlock.VARIANT, WoodType.SPRUCE).withProperty(BlockMushroom.growthPending, Boolean.FALSE);

    public SpruceTreeFeature(boolean notify)
    {
        super(notify);
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        // Height ranges from 6 to 9, bare from 1 to 2 and maxRadius from 2 to 3.
        int height = rand.nextInt(4) + 6;
        int bare = 1 + rand.nextInt(2);
        int crown = height - bare;
        int maxRadius = 2 + rand.nextInt(2);

        if (pos.getY() < 1 || pos.getY() + height + 1 > 256)
        {
            return false;
        }

        for (int y = pos.getY(); y <= pos.getY() + 1 + height; ++y)
        {
            int radius = y - pos.getY() < bare ? 0 : maxRadius;

            for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x)
            {
                for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z)
                {
                    if (y >= 256 || !this.isReplaceable(worldIn.getBlockState(new Vec3i(x, y, z)).getBlock()))
                    {
                        return false;
                    }
                }
            }
        }

        Block soil = worldIn.getBlockState(pos.down()).getBlock();

        // Together with the first bounds check, this needs pos.Y < 255 − height, so the space up
        // to height + 1 stays below 256.
        if ((soil != Blocks.grass && soil != Blocks.dirt && soil != Blocks.farmland) || pos.getY() >= 256 - height - 1)
        {
            return false;
        }

        this.setDirt(worldIn, pos.down());
        int radius = rand.nextInt(2);
        int limit = 1;
        int start = 0;

        // rings from the tip down: each grows by one until it reaches limit, then starts over
        for (int i = 0; i <= crown; ++i)
        {
            int y = pos.getY() + height - i;

            for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x)
            {
                for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z)
                {
                    int dx = x - pos.getX();
                    int dz = z - pos.getZ();

                    // A ring skips its four corners, so radius 2 covers a 5 by 5 without them.
                    if (Math.abs(dx) == radius && Math.abs(dz) == radius && radius > 0)
                    {
                        continue;
                    }

                    Vec3i leafPos = new Vec3i(x, y, z);

                    // Leaves go only where the block is not a normal cube, so solid blocks inside
                    // a ring stay.
                    if (!worldIn.getBlockState(leafPos).getBlock().isNormalCube())
                    {
                        this.setBlockAndNotify(worldIn, leafPos, LEAVES);
                    }
                }
            }

            // Example: starting radius 0 with maxRadius 2 gives rings of radius 0, 1, 0, 1, 2, 1,
            // 2, 1, … from the top down; starting radius 1 gives 1, 0, 1, 2, 1, 2, ….
            if (radius >= limit)
            {
                radius = start;
                start = 1;
                limit = Math.min(limit + 1, maxRadius);
            }
            else
            {
                ++radius;
            }
        }

        // The trunk is 0 to 2 blocks shorter than height, so its top log is always below the tip
        // ring of leaves.
        int trunk = height - rand.nextInt(3);

        for (int i = 0; i < trunk; ++i)
        {
            Vec3i trunkPos = pos.offsetUp(i);
            Material2 material = worldIn.getBlockState(trunkPos).getBlock().getMaterial();

            if (material == Material2.AIR || material == Material2.LEAVES)
            {
                this.setBlockAndNotify(worldIn, trunkPos, LOG);
            }
        }

        return true;
    }
}
