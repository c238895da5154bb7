/*
 * Turns biome ids from the two layer stacks made by BiomeLayers into Biome2 objects, using a
 * default biome for unknown ids. genBiomes answers the coarse queries: terrain blending, viability
 * checks and the position search. biomeIndexLayer answers the per-block queries, and aligned 16 by
 * 16 requests can be served from biomeCache. Every query calls IntArrayCache.recycle() before
 * generating. A caller's array is reused when it is long enough.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * Says which biome lies where in a world. The map comes from a stack of layers seeded by the
 * world seed: a coarse one, a cell per four blocks, for shaping terrain and placing structures,
 * and a fine one per block for the chunks, kept in a cache by 16 by 16 region.
 */
public class BiomeProvider
{
    private Layer genBiomes;
    private Layer biomeIndexLayer;
    private final ChunkCache2 biomeCache;
    /** The biomes a player may first spawn in. */
    private final List<Biome2> spawnBiomes;

    protected BiomeProvider()
    {
        this.biomeCache = new ChunkCache2(this);
        this.spawnBiomes = Lists.newArrayList(Biome2.forest, Biome2.plains, Biome2.taiga, Biome2.taigaHills, Biome2.forestHills, Biome2.jungle, Biome2.jungleHills);
    }

    /**
     * The customized world type reads its fixed biome and biome and river sizes from the
     * generator options; large biomes zoom twice more than the default.
     */
    public BiomeProvider(long seed, Climate worldType, String options)
    {
        this();
        int fixedBiome = -1;
        int biomeSize = worldType == Climate.THIRD ? 6 : 4;
        int riverSize = 4;

        // Only FIFTH with non-empty options overrides the defaults. The fixed biome, biome size
        // and river size are then read from the parsed settings' lakeMaxDepth, mineshaftSpacing
        // and strongholdSpacing.
        if (worldType == Climate.FIFTH && options != null && !options.isEmpty())
        {
            GeneratorSettings settings = SettingsBuilder.parse(options).build();
            fixedBiome = settings.lakeMaxDepth;
            biomeSize = settings.mineshaftSpacing;
            riverSize = settings.strongholdSpacing;
        }

        // layers[0] answers the coarse queries and layers[1] the per-block ones.
        Layer[] layers = BiomeLayers.create(seed, fixedBiome, biomeSize, riverSize);
        this.genBiomes = layers[0];
        this.biomeIndexLayer = layers[1];
    }

    public BiomeProvider(World world)
    {
        this(world.getSeed(), world.getWorldInfo().getTerrainType(), world.getWorldInfo().getGeneratorOptions());
    }

    public List<Biome2> getBiomes()
    {
        // Returns the field itself, so a caller that changes the result changes this provider's
        // list.
        return this.spawnBiomes;
    }

    public Biome2 getBiomeNear(BlockPos pos, Biome2 defaultBiome)
    {
        return this.biomeCache.getBiomeOr(pos.getX(), pos.getZ(), defaultBiome);
    }

    public Biome2 getBiome(BlockPos pos, Biome2 defaultBiome)
    {
        return this.getBiomeNear(pos, defaultBiome);
    }

    /**
     * Each block's downfall, 0 to 1, from the fine map.
     */
    public float[] getRainfall(float[] downfall, int x, int z, int width, int height)
    {
        IntArrayCache.recycle();

        // Only the first width*height entries are written, so longer arrays keep their old tail.
        if (downfall == null || downfall.length < width * height)
        {
            downfall = new float[width * height];
        }

        int[] ids = this.biomeIndexLayer.generate(x, z, width, height);

        for (int i = 0; i < width * height; ++i)
        {
            Biome2 biome = Biome2.getBiomeOrDefault(ids[i], Biome2.defaultBiome);
            // For example, 32768 gives 0.5; any scaled value above 65536 is held at 1.
            downfall[i] = Math.min((float)biome.getDownfallScaled() / 65536.0F, 1.0F);
        }

        return downfall;
    }

    /**
     * The temperature that decides snow against rain at a height. The biome has already cooled
     * it for the height, so nothing more is taken off here.
     */
    public float getSnowChance(float temperature, int y)
    {
        return temperature;
    }

    /**
     * The coarse map, a cell per four blocks, that the terrain shaper blends heights from.
     */
    public Biome2[] getBiomesForGeneration(Biome2[] biomes, int x, int z, int width, int height)
    {
        IntArrayCache.recycle();

        if (biomes == null || biomes.length < width * height)
        {
            biomes = new Biome2[width * height];
        }

        int[] ids = this.genBiomes.generate(x, z, width, height);

        for (int i = 0; i < width * height; ++i)
        {
            biomes[i] = Biome2.getBiomeOrDefault(ids[i], Biome2.defaultBiome);
        }

        return biomes;
    }

    public Biome2[] getBiomes(Biome2[] biomes, int x, int z, int width, int height)
    {
        return this.getBiomesWithCache(biomes, x, z, width, height, true);
    }

    /**
     * The fine map for a rectangle of blocks. A whole aligned 16 by 16 region comes from the cache
     * when allowed; anything else is worked out afresh.
     */
    public Biome2[] getBiomesWithCache(Biome2[] biomes, int x, int z, int width, int height, boolean useCache)
    {
        IntArrayCache.recycle();

        if (biomes == null || biomes.length < width * height)
        {
            biomes = new Biome2[width * height];
        }

        // The cache is used only for exactly 16 by 16 at multiples of 16: (32, -16) qualifies,
        // while (8, 0) goes to the layers.
        if (useCache && width == 16 && height == 16 && (x & 15) == 0 && (z & 15) == 0)
        {
            // Copies out of the cached array, so later writes into the result leave the cache
            // unchanged.
            System.arraycopy(this.biomeCache.getBiomes(x, z), 0, biomes, 0, width * height);
            return biomes;
        }

        int[] ids = this.biomeIndexLayer.generate(x, z, width, height);

        for (int i = 0; i < width * height; ++i)
        {
            biomes[i] = Biome2.getBiomeOrDefault(ids[i], Biome2.defaultBiome);
        }

        return biomes;
    }

    /**
     * Whether every coarse cell within radius blocks of (x, z) holds one of the allowed biomes.
     */
    public boolean areBiomesViable(int x, int z, int radius, List<Biome2> allowed)
    {
        IntArrayCache.recycle();
        // The shift applies after the subtraction and rounds toward negative infinity; for
        // example, x 10 and radius 6 give cells 1 to 4, a width of 4.
        int minX = x - radius >> 2;
        int minZ = z - radius >> 2;
        int maxX = x + radius >> 2;
        int maxZ = z + radius >> 2;
        int width = maxX - minX + 1;
        int height = maxZ - minZ + 1;
        int[] ids = this.genBiomes.generate(minX, minZ, width, height);

        for (int i = 0; i < width * height; ++i)
        {
            // Tests a whole square of cells around the point, not a circle, and returns false at
            // the first cell outside the list.
            if (!allowed.contains(Biome2.getBiome(ids[i])))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * A random block position within range of (x, z) whose coarse cell holds one of the biomes,
     * each such cell equally likely; null when there is none.
     */
    public BlockPos findBiomePosition(int x, int z, int range, List<Biome2> biomes, Random rand)
    {
        IntArrayCache.recycle();
        int minX = x - range >> 2;
        int minZ = z - range >> 2;
        int maxX = x + range >> 2;
        int maxZ = z + range >> 2;
        int width = maxX - minX + 1;
        int height = maxZ - minZ + 1;
        int[] ids = this.genBiomes.generate(minX, minZ, width, height);
        BlockPos found = null;
        int seen = 0;

        for (int i = 0; i < width * height; ++i)
        {
            // Reservoir sampling: the first match is taken without a draw, and each later match
            // replaces it with chance 1 in (matches so far), so every matching cell is equally
            // likely. For example, the third match replaces the current pick when nextInt(3) == 0.
            if (biomes.contains(Biome2.getBiome(ids[i])) && (found == null || rand.nextInt(seen + 1) == 0))
            {
                // Multiplies the cell coordinates by four to get the cell's corner block, at y 0.
                found = new BlockPos(minX + i % width << 2, 0, minZ + i / width << 2);
                ++seen;
            }
        }

        return found;
    }

    public BlockPos findBiomeSpawn(int x, int z, int range, List<Biome2> biomes, Random rand)
    {
        return this.findBiomePosition(x, z, range, biomes, rand);
    }

    public void clearCache()
    {
        this.biomeCache.cleanup();
    }
}
