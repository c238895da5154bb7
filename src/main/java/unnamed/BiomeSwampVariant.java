/*
 * Sets up a swamp biome. The constructor fixes decoration counts, water colour and a slime spawn,
 * and the colour methods give fixed or noise-picked tints. generateTerrain may turn a column's top
 * block at y 62 into water, sometimes with a lily pad on it, before the shared terrain builder
 * fills the column. The same temperatureNoise drives both the grass colour and the puddles, at
 * different scales.
 */
package unnamed;

import java.util.Random;

/**
 * The swamp: shallow water between low wet land, swamp oaks with vines, lily pads, reeds and
 * mushrooms, blue orchids, murky green grass and leaves, and slimes at night.
 */
public class BiomeSwampVariant extends Biome2
{
    protected BiomeSwampVariant(int id)
    {
        super(id);
        this.surfaceBuilder.treeCount = 2;
        this.surfaceBuilder.waterCount = 1;
        this.surfaceBuilder.cactusCount = 1;
        this.surfaceBuilder.mushroomCount = 8;
        this.surfaceBuilder.sugarCaneCount = 10;
        this.surfaceBuilder.tallGrassCount = 1;
        this.surfaceBuilder.deadBushCount = 4;
        this.surfaceBuilder.lapisCount = 0;
        this.surfaceBuilder.dungeonCount = 0;
        this.surfaceBuilder.clayCount = 5;
        this.waterColor = 14745518;
        this.creatureSpawns.add(new Mob(Slime.class, 1, 1, 1));
    }

    @Override
    public AbstractFeature getRandomFeatureGen(Random rand)
    {
        // Every random feature pick returns the biome's own decorator object.
        return this.decorator;
    }

    @Override
    public int getGrassColorAt(BlockPos pos)
    {
        // Sampled at 0.0225 per block, so the tint changes over tens of blocks. Values below -0.1
        // take the first colour and all others take the second.
        double noise = temperatureNoise.getValue((double)pos.getX() * 0.0225D, (double)pos.getZ() * 0.0225D);
        return noise < -0.1D ? 5011004 : 6975545;
    }

    @Override
    public int getColorAt(BlockPos pos)
    {
        return 6975545;
    }

    @Override
    public FlowerType pickRandomFlower(Random rand, BlockPos pos)
    {
        return FlowerType.BLUE_ORCHID;
    }

    /**
     * Where the noise is high, the surface just under sea level holds still water, with a lily pad
     * on it now and then.
     */
    @Override
    public void generateTerrain(World worldIn, Random rand, ChunkBlockStore primer, int x, int z, double noise)
    {
        // The finer scale of 0.25 per block makes puddles a few blocks across, and only positive
        // values make water.
        double puddle = temperatureNoise.getValue((double)x * 0.25D, (double)z * 0.25D);

        if (puddle > 0.0D)
        {
            // Masking keeps the low four bits, which also works for negative coordinates: x -3
            // gives 13.
            int localX = x & 15;
            int localZ = z & 15;

            for (int y = 255; y >= 0; --y)
            {
                // Scans down from the top to the first non-air block. The break means only that
                // one block is ever examined, whatever its height.
                if (primer.getBlock(localZ, y, localX).getBlock().getMaterial() != Material2.AIR)
                {
                    // Only a column whose top is at y 62 changes. A top that is already water is
                    // left alone and so gets no lily pad.
                    if (y == 62 && primer.getBlock(localZ, y, localX).getBlock() != Blocks.water)
                    {
                        primer.setBlock(localZ, y, localX, Blocks.water.getDefaultState());

                        // Puddle values above 0 and below 0.12 also place a lily pad one block up.
                        if (puddle < 0.12D)
                        {
                            primer.setBlock(localZ, y + 1, localX, Blocks.waterlily.getDefaultState());
                        }
                    }

                    break;
                }
            }
        }

        // Runs for every column, puddle or not, after any water is set.
        this.buildTerrainBlocks(worldIn, rand, primer, x, z, noise);
    }
}
