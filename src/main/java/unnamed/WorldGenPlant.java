package unnamed;

import java.util.Random;

/**
 * A patch of one small plant (mushrooms, flowers): 64 tries round a spot, each where the plant
 * could stay, below the world's roof.
 */
public class WorldGenPlant extends Feature
{
    private final Block plant;

    public WorldGenPlant(Block plant)
    {
        this.plant = plant;
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        for (int i = 0; i < 64; ++i)
        {
            Vec3i spot = pos.addXYZ(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));
            BlockState state = this.plant.getDefaultState();

            if (worldIn.isAirBlock(spot) && (!worldIn.provider.hasNoSky() || spot.getY() < 255) && ((BushBlock)this.plant).canBlockStay(worldIn, spot, state))
            {
                worldIn.setBlockState(spot, state, 2);
            }
        }

        return true;
    }
}
