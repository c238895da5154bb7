/*
 * Makes twenty tries at random spots around pos, all at pos's height. At any air spot whose ground
 * block has water on one of its four sides, it builds a column of cane. Each level is placed only
 * if the reeds block's canBlockStay allows it there.
 */
package unnamed;

import java.util.Random;

/**
 * Twenty tries to plant sugar cane, one to three high, in the air next to water.
 */
public class SugarCaneFeature extends Feature
{
    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        for (int i = 0; i < 20; ++i)
        {
            // Each offset is the difference of two draws from 0 to 3, so x and z shift by -3 to 3,
            // with small shifts most likely.
            Vec3i spot = pos.addXYZ(rand.nextInt(4) - rand.nextInt(4), 0, rand.nextInt(4) - rand.nextInt(4));

            if (!worldIn.isAirBlock(spot))
            {
                continue;
            }

            Vec3i ground = spot.down();

            if (worldIn.getBlockState(ground.west()).getBlock().getMaterial() == Material2.WATER || worldIn.getBlockState(ground.east()).getBlock().getMaterial() == Material2.WATER || worldIn.getBlockState(ground.north()).getBlock().getMaterial() == Material2.WATER || worldIn.getBlockState(ground.south()).getBlock().getMaterial() == Material2.WATER)
            {
                // nextInt(3)+1 gives a bound of 1 to 3, so the added part is 0, 0 to 1, or 0 to 2.
                // Height therefore runs from 2 to 4, with 2 most likely.
                int height = 2 + rand.nextInt(rand.nextInt(3) + 1);

                for (int h = 0; h < height; ++h)
                {
                    BlockState cane = Blocks.reeds.getDefaultState();

                    // Levels are checked bottom up, after the level below was placed, so a level
                    // above a placed cane passes through the cane-on-cane rule.
                    if (((BushBlock)Blocks.reeds).canBlockStay(worldIn, spot.offsetUp(h), cane))
                    {
                        worldIn.setBlockState(spot.offsetUp(h), cane, 2);
                    }
                }
            }
        }

        return true;
    }
}
