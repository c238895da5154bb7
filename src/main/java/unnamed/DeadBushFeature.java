/*
 * Scatters lily pads: ten random spots near the given one, each kept only if it is air and the
 * lily pad's canBlockStay accepts it.
 */
package unnamed;

import java.util.Random;

/**
 * Ten tries to float a lily pad on still water round a spot.
 */
public class DeadBushFeature extends Feature
{
    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        for (int i = 0; i < 10; ++i)
        {
            // Each horizontal offset is the difference of two nextInt(8) results, so it runs -7 to
            // 7 and is most often near 0. The vertical offset runs -3 to 3.
            Vec3i spot = pos.addXYZ(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));
            BlockState pad = Blocks.waterlily.getDefaultState();

            if (worldIn.isAirBlock(spot) && ((BushBlock)Blocks.waterlily).canBlockStay(worldIn, spot, pad))
            {
                worldIn.setBlockState(spot, pad, 2);
            }
        }

        // Returns true whether or not any pad was placed.
        return true;
    }
}
