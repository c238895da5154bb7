/*
 * Ten tries, each checking only that the chosen spot is air before stacking cactus upward from it;
 * it returns true whatever it placed.
 */
package unnamed;

import java.util.Random;

/**
 * Ten tries to stand a cactus one to three high on the sand round a spot.
 */
public class PumpkinFeature extends Feature
{
    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        for (int i = 0; i < 10; ++i)
        {
            // The difference of two draws gives offsets from -7 to 7 on x and z and from -3 to 3
            // on y, weighted toward zero.
            Vec3i spot = pos.addXYZ(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (!worldIn.isAirBlock(spot))
            {
                continue;
            }

            // The inner draw is 0 to 2, so the height is 1, 1 to 2, or 1 to 3; a height of 1 comes
            // out 11 times in 18.
            int height = 1 + rand.nextInt(rand.nextInt(3) + 1);

            for (int h = 0; h < height; ++h)
            {
                Vec3i part = spot.offsetUp(h);

                // Each block of the stack is checked on its own, so a failed lower block does not
                // stop the ones above from being tried.
                if (((SugarCaneBlock)Blocks.cactus).canStayAt(worldIn, part))
                {
                    worldIn.setBlockState(part, Blocks.cactus.getDefaultState(), 2);
                }
            }
        }

        return true;
    }
}
