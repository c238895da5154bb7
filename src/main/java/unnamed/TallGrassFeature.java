/*
 * Places one tall grass variant, fixed at construction. It first sinks from pos to the first block
 * that is neither air nor leaves, then makes 128 random tries around that point.
 */
package unnamed;

import java.util.Random;

/**
 * Scatters up to 128 tufts of one tall grass type round a spot, each where the plant could grow.
 */
public class TallGrassFeature extends Feature
{
    private final BlockState grass;

    public TallGrassFeature(PlantType type)
    {
        // The state is built once and reused for every tuft, so all of them share one variant.
        this.grass = Blocks.tallgrass.getDefaultState().withProperty(PlantVariantBlock.plantTypeProperty, type);
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        Material2 material;

        // sink through air and leaves to the ground
        while (((material = worldIn.getBlockState(pos).getBlock().getMaterial()) == Material2.AIR || material == Material2.LEAVES) && pos.getY() > 0)
        {
            pos = pos.down();
        }

        for (int i = 0; i < 128; ++i)
        {
            // x and z shift by -7 to 7 and y by -3 to 3, each the difference of two draws.
            Vec3i spot = pos.addXYZ(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            // A tuft needs both an air spot and the tall grass block's own support rule, so
            // usually fewer than 128 are placed.
            if (worldIn.isAirBlock(spot) && ((BushBlock)Blocks.tallgrass).canBlockStay(worldIn, spot, this.grass))
            {
                worldIn.setBlockState(spot, this.grass, 2);
            }
        }

        return true;
    }
}
