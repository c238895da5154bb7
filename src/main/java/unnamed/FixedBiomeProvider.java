/*
 * Answers every biome and rainfall query with the two values fixed at construction, ignoring all
 * coordinates.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * A world of one biome everywhere, with one downfall: the nether, the end, single biome and flat
 * worlds.
 */
public class FixedBiomeProvider extends BiomeProvider
{
    private final Biome2 biome;
    private final float rainfall;

    public FixedBiomeProvider(Biome2 biome, float rainfall)
    {
        this.biome = biome;
        this.rainfall = rainfall;
    }

    @Override
    public Biome2 getBiomeNear(BlockPos pos, Biome2 defaultBiome)
    {
        return this.biome;
    }

    @Override
    public float[] getRainfall(float[] downfall, int x, int z, int width, int height)
    {
        // The caller's array is reused when it already holds width*height entries, else replaced;
        // only the first width*height slots are filled, so a 16 by 16 request sets 256 and leaves
        // any extra slots untouched.
        if (downfall == null || downfall.length < width * height)
        {
            downfall = new float[width * height];
        }

        Arrays.fill(downfall, 0, width * height, this.rainfall);
        return downfall;
    }

    @Override
    public Biome2[] getBiomesForGeneration(Biome2[] biomes, int x, int z, int width, int height)
    {
        return this.fill(biomes, width * height);
    }

    @Override
    public Biome2[] getBiomesWithCache(Biome2[] biomes, int x, int z, int width, int height, boolean useCache)
    {
        return this.fill(biomes, width * height);
    }

    private Biome2[] fill(Biome2[] biomes, int count)
    {
        if (biomes == null || biomes.length < count)
        {
            biomes = new Biome2[count];
        }

        Arrays.fill(biomes, 0, count, this.biome);
        return biomes;
    }

    @Override
    public boolean areBiomesViable(int x, int z, int radius, List<Biome2> allowed)
    {
        // Viability ignores position and radius, so the answer is the same everywhere.
        return allowed.contains(this.biome);
    }

    /**
     * Any spot in range will do when the one biome is wanted.
     */
    @Override
    public BlockPos findBiomePosition(int x, int z, int range, List<Biome2> biomes, Random rand)
    {
        // Each axis gets an offset from -range to range inclusive, y is always 0, and null comes
        // back when the biome is not wanted; range 8 gives x from x-8 to x+8.
        return biomes.contains(this.biome) ? new BlockPos(x - range + rand.nextInt(range * 2 + 1), 0, z - range + rand.nextInt(range * 2 + 1)) : null;
    }
}
