/*
 * Scatters the last-set double plant kind around a position. setPlantType must run first, since
 * generate uses whatever type is stored. Each of the 64 tries places a plant only on an air spot
 * the plant accepts, and the result tells whether any try succeeded.
 */
package unnamed;

import java.util.Random;

/**
 * Places tall double plants of the kind last set: up to 64 tries round a spot, on ground the lower
 * half can stand on, below y 254.
 */
public class GenLayerFactory extends Feature
{
    private BedType plantType;

    public void setPlantType(BedType plantType)
    {
        this.plantType = plantType;
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        boolean placed = false;

        for (int i = 0; i < 64; ++i)
        {
            // Differences of two draws give offsets of -7 to 7 across and -3 to 3 up, weighted
            // toward the centre.
            Vec3i spot = pos.addXYZ(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (worldIn.isAirBlock(spot) && spot.getY() < 254 && Blocks.DOUBLE_PLANT.isSideSolid(worldIn, spot))
            {
                Blocks.DOUBLE_PLANT.setBedParts(worldIn, spot, this.plantType, 2);
                placed = true;
            }
        }

        return placed;
    }
}
