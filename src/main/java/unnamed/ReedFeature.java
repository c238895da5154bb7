package unnamed;

import java.util.Random;

/**
 * A huge mushroom, brown or red at random: a stem four to six high under a cap. The brown cap is a
 * flat plate seven wide, the red one a dome five wide with its sides hanging down.
 */
public class ReedFeature extends Feature
{
    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        boolean brown = rand.nextBoolean();
        Block cap = brown ? Blocks.brownMushroomBlock : Blocks.redMushroomBlock;
        int height = rand.nextInt(3) + 4;

        if (pos.getY() < 1 || pos.getY() + height + 1 >= 256)
        {
            return false;
        }

        for (int y = pos.getY(); y <= pos.getY() + 1 + height; ++y)
        {
            int radius = y <= pos.getY() + 3 ? 0 : 3;

            for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x)
            {
                for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z)
                {
                    Material2 material = worldIn.getBlockState(new Vec3i(x, y, z)).getBlock().getMaterial();

                    if (material != Material2.AIR && material != Material2.LEAVES)
                    {
                        return false;
                    }
                }
            }
        }

        Block ground = worldIn.getBlockState(pos.down()).getBlock();

        if (ground != Blocks.dirt && ground != Blocks.grass && ground != Blocks.mycelium)
        {
            return false;
        }

        int capStart = brown ? pos.getY() + height : pos.getY() + height - 3;

        for (int y = capStart; y <= pos.getY() + height; ++y)
        {
            int radius = brown ? 3 : (y < pos.getY() + height ? 2 : 1);

            for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x)
            {
                for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z)
                {
                    int dx = x - pos.getX();
                    int dz = z - pos.getZ();
                    boolean edgeX = Math.abs(dx) == radius;
                    boolean edgeZ = Math.abs(dz) == radius;

                    if (brown && edgeX && edgeZ)
                    {
                        continue;
                    }

                    // the red dome's hanging sides are hollow inside
                    if (!brown && y < pos.getY() + height && !edgeX && !edgeZ)
                    {
                        continue;
                    }

                    BlockVariant face = this.faceFor(dx, dz, radius, brown || y == pos.getY() + height);
                    Vec3i spot = new Vec3i(x, y, z);

                    if (!worldIn.getBlockState(spot).getBlock().isNormalCube())
                    {
                        worldIn.setBlockState(spot, cap.getDefaultState().withProperty(BlockVariantDrop.variant, face), 2);
                    }
                }
            }
        }

        for (int i = 0; i < height; ++i)
        {
            Vec3i stem = pos.offsetUp(i);

            if (!worldIn.getBlockState(stem).getBlock().isNormalCube())
            {
                worldIn.setBlockState(stem, cap.getDefaultState().withProperty(BlockVariantDrop.variant, BlockVariant.STEM), 2);
            }
        }

        return true;
    }

    /**
     * Which faces show cap for a block of the cap at dx, dz from the stem.
     */
    private BlockVariant faceFor(int dx, int dz, int radius, boolean top)
    {
        boolean west = dx == -radius;
        boolean east = dx == radius;
        boolean north = dz == -radius;
        boolean south = dz == radius;

        if (west)
        {
            return north ? BlockVariant.NORTH_WEST : (south ? BlockVariant.SOUTH_WEST : BlockVariant.WEST);
        }
        else if (east)
        {
            return north ? BlockVariant.NORTH_EAST : (south ? BlockVariant.SOUTH_EAST : BlockVariant.EAST);
        }
        else if (north)
        {
            return BlockVariant.NORTH;
        }
        else if (south)
        {
            return BlockVariant.SOUTH;
        }

        return top ? BlockVariant.CENTER : BlockVariant.ALL_INSIDE;
    }
}
