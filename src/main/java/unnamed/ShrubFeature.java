/*
 * Sinks to the ground and gives up unless it is dirt or grass. Otherwise it sets a log above the
 * ground and three square leaf layers of radius 2, 1 and 0.
 */
package unnamed;

import java.util.Random;

/**
 * A jungle bush: one log on the ground under a low mound of leaves three layers high.
 */
public class ShrubFeature extends TreeFeature
{
    public ShrubFeature(BlockState wood, BlockState leaves)
    {
        super(false, 1, wood, leaves, false);
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        Material2 material;

        // sink through air and leaves to the ground
        while (((material = worldIn.getBlockState(pos).getBlock().getMaterial()) == Material2.AIR || material == Material2.LEAVES) && pos.getY() > 0)
        {
            // Stops at y 0 even in air; the dirt-or-grass check then fails and nothing is placed.
            pos = pos.down();
        }

        Block ground = worldIn.getBlockState(pos).getBlock();

        if (ground != Blocks.dirt && ground != Blocks.grass)
        {
            return false;
        }

        pos = pos.up();
        this.setBlockAndNotify(worldIn, pos, this.wood);

        for (int y = pos.getY(); y <= pos.getY() + 2; ++y)
        {
            int radius = 2 - (y - pos.getY());

            for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x)
            {
                for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z)
                {
                    int dx = x - pos.getX();
                    int dz = z - pos.getZ();

                    // Corners of each layer are dropped at even odds; at radius 0 the single top
                    // block counts as a corner, so it appears only half the time.
                    if (Math.abs(dx) == radius && Math.abs(dz) == radius && rand.nextInt(2) == 0)
                    {
                        continue;
                    }

                    Vec3i leafPos = new Vec3i(x, y, z);

                    // Only blocks that are not normal cubes take leaves, so the centre of the
                    // bottom layer, the log's own place, keeps the log only if the wood counts as
                    // a normal cube.
                    if (!worldIn.getBlockState(leafPos).getBlock().isNormalCube())
                    {
                        this.setBlockAndNotify(worldIn, leafPos, this.leaves);
                    }
                }
            }
        }

        return true;
    }
}
