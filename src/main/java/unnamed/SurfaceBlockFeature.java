/*
 * Returns false unless pos is water. Otherwise it picks a random radius and swaps dirt and grass
 * for the given block in every column inside that circle, within two blocks above or below pos.
 */
package unnamed;

import java.util.Random;

/**
 * A disc of sand or gravel laid over the dirt and grass of a water bed, its depth two blocks
 * above and below the spot.
 */
public class SurfaceBlockFeature extends Feature
{
    private final Block block;
    private final int radius;

    public SurfaceBlockFeature(Block block, int radius)
    {
        this.block = block;
        this.radius = radius;
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        if (worldIn.getBlockState(pos).getBlock().getMaterial() != Material2.WATER)
        {
            return false;
        }

        // r runs from 2 to radius-1, so radius must be above 2 or nextInt gets a bound of zero or
        // less and throws. With radius 4, r is 2 or 3.
        int r = rand.nextInt(this.radius - 2) + 2;

        for (int x = pos.getX() - r; x <= pos.getX() + r; ++x)
        {
            for (int z = pos.getZ() - r; z <= pos.getZ() + r; ++z)
            {
                int dx = x - pos.getX();
                int dz = z - pos.getZ();

                // Keeps columns inside the circle. With r 2, dx 1 and dz 1 give 2, which is
                // inside; dx 2 and dz 1 give 5, which is skipped.
                if (dx * dx + dz * dz > r * r)
                {
                    continue;
                }

                // Five layers, from two below pos to two above, so only dirt or grass near the
                // water's level changes.
                for (int y = pos.getY() - 2; y <= pos.getY() + 2; ++y)
                {
                    Vec3i spot = new Vec3i(x, y, z);
                    Block found = worldIn.getBlockState(spot).getBlock();

                    if (found == Blocks.dirt || found == Blocks.grass)
                    {
                        worldIn.setBlockState(spot, this.block.getDefaultState(), 2);
                    }
                }
            }
        }

        return true;
    }
}
