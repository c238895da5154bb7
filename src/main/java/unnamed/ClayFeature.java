package unnamed;

import java.util.Random;

/**
 * A disc of clay in the dirt of a water bed, two blocks thick, with a radius up to the size given.
 */
public class ClayFeature extends Feature
{
    private final int size;

    public ClayFeature(int size)
    {
        this.size = size;
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        if (worldIn.getBlockState(pos).getBlock().getMaterial() != Material2.WATER)
        {
            return false;
        }

        int radius = rand.nextInt(this.size - 2) + 2;

        for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x)
        {
            for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z)
            {
                int dx = x - pos.getX();
                int dz = z - pos.getZ();

                if (dx * dx + dz * dz > radius * radius)
                {
                    continue;
                }

                for (int y = pos.getY() - 1; y <= pos.getY() + 1; ++y)
                {
                    Vec3i spot = new Vec3i(x, y, z);
                    Block block = worldIn.getBlockState(spot).getBlock();

                    if (block == Blocks.dirt || block == Blocks.clay)
                    {
                        worldIn.setBlockState(spot, Blocks.clay.getDefaultState(), 2);
                    }
                }
            }
        }

        return true;
    }
}
