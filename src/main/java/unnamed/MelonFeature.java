/*
 * Makes 64 tries at spots near pos, each placing a melon only into air above grass where one may
 * go. It returns true whether or not any melon was placed.
 */
package unnamed;

import java.util.Random;

/**
 * A melon patch: up to 64 melons on grass round a spot.
 */
public class MelonFeature extends Feature
{
    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        for (int i = 0; i < 64; ++i)
        {
            // Each offset is the difference of two draws, which clusters spots near the centre: -7
            // to 7 across and -3 to 3 up and down.
            Vec3i spot = pos.addXYZ(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (worldIn.isAirBlock(spot) && worldIn.getBlockState(spot.down()).getBlock() == Blocks.grass && Blocks.melonBlock.canPlaceBlockAt(worldIn, spot, Direction2.UP))
            {
                worldIn.setBlockState(spot, Blocks.melonBlock.getDefaultState(), 2);
            }
        }

        return true;
    }
}
