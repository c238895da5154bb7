/*
 * Sixty-four tries at spots up to 7 blocks sideways and 3 up or down from pos. Each spot needs
 * air, grass directly below, and the pumpkin's canPlaceBlockAt. The facing comes from
 * Plane.HORIZONTAL.random and is stored under BaseDoorBlock.ITEM_PROP, and true is returned
 * regardless.
 */
package unnamed;

import java.util.Random;

/**
 * A pumpkin patch: up to 64 pumpkins facing any way, on grass in the open.
 */
public class RareFeature extends Feature
{
    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        for (int i = 0; i < 64; ++i)
        {
            Vec3i spot = pos.addXYZ(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (worldIn.isAirBlock(spot) && worldIn.getBlockState(spot.down()).getBlock() == Blocks.grass && Blocks.pumpkin.canPlaceBlockAt(worldIn, spot, Direction2.UP))
            {
                worldIn.setBlockState(spot, Blocks.pumpkin.getDefaultState().withProperty(BaseDoorBlock.ITEM_PROP, Plane.HORIZONTAL.random(rand)), 2);
            }
        }

        return true;
    }
}
