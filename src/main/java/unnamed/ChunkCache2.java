package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Caches biome data per 16x16 column region, keyed by region coordinates. Regions stay in both the
 * map and the list until cleanup evicts them.
 */
public class ChunkCache2 {
    private final LongHashMap regionMap;
    final BiomeProvider source;
    private final List<CacheRegion> regions;
    private long lastCleanup;

    public Biome2[] getBiomes(final int n, final int n2) {
        return this.getRegion(n, n2).biomes;
    }

    public ChunkCache2(final BiomeProvider source) {
        this.regionMap = new LongHashMap();
        this.regions = Lists.newArrayList();
        this.source = source;
    }

    public CacheRegion getRegion(final int n, final int n2) {
        // The arithmetic shift floors negative values, so -1 >> 4 is -1 and columns -16 to -1
        // share region -1.
        final int n3 = n >> 4;
        final int n4 = n2 >> 4;
        // region x in the low 32 bits, region z in the high 32 bits
        final long n5 = 0xFFFFFFFFL & n3 | (0xFFFFFFFFL & n4) << 32;
        CacheRegion cacheRegion = (CacheRegion) this.regionMap.get(n5);
        if (cacheRegion == null) {
            cacheRegion = new CacheRegion(this, n3, n4);
            this.regionMap.put(n5, cacheRegion);
            this.regions.add(cacheRegion);
        }
        cacheRegion.lastAccess = GameBase.currentTimeMillisValue();
        return cacheRegion;
    }

    /**
     * Makes a pass at most once every 7.5 seconds. A negative delta, from a clock that went
     * backwards, also forces a pass.
     */
    public void cleanup() {
        final long currentTimeMillisValue = GameBase.currentTimeMillisValue();
        final long n = currentTimeMillisValue - this.lastCleanup;
        if (n > 7500L || n < 0L) {
            this.lastCleanup = currentTimeMillisValue;
            int i = 0;
            while (i < this.regions.size()) {
                final CacheRegion cacheRegion = this.regions.get(i);
                final long n2 = currentTimeMillisValue - cacheRegion.lastAccess;
                // drop regions not accessed for 30 seconds
                if (n2 > 30000L || n2 < 0L) {
                    // i-- offsets the following ++i, so the entry shifted into slot i is not
                    // skipped. The map key must be built exactly as in getRegion.
                    this.regions.remove(i--);
                    this.regionMap.remove(0xFFFFFFFFL & cacheRegion.regionX | (0xFFFFFFFFL & cacheRegion.regionZ) << 32);
                }
                ++i;
            }
        }
    }

    /**
     * Returns the given fallback when the cached region holds no biome for that column.
     */
    public Biome2 getBiomeOr(final int n, final int n2, final Biome2 biome) {
        final Biome2 block = this.getRegion(n, n2).getBiome(n, n2);
        if (block == null) {
            return biome;
        }
        return block;
    }
}
