/*
 * Walks down past air and leaves, then makes four random tries near that spot. A dead bush is
 * placed only where the spot is air and the bush's own ground rule accepts the block below. It
 * reports success whatever was placed.
 */
package unnamed;

import java.util.Random;

/**
 * Sinks to the ground and makes four tries to set a dead bush round that spot.
 */
public class CactusFeature extends Feature
{
    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        Material2 material;

        while (((material = worldIn.getBlockState(pos).getBlock().getMaterial()) == Material2.AIR || material == Material2.LEAVES) && pos.getY() > 0)
        {
            pos = pos.down();
        }

        BlockState bush = Blocks.deadBush.getDefaultState();

        for (int i = 0; i < 4; ++i)
        {
            // Each offset is the difference of two draws: -7 to 7 across, -3 to 3 up or down, most
            // often near zero.
            Vec3i spot = pos.addXYZ(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (worldIn.isAirBlock(spot) && ((BushBlock)Blocks.deadBush).canBlockStay(worldIn, spot, bush))
            {
                worldIn.setBlockState(spot, bush, 2);
            }
        }

        return true;
    }
}
