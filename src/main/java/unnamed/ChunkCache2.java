/*
 * Caches rainfall and biome data per 16x16 block region, keyed by packed region coordinates, and
 * loads a region from the BiomeProvider the first time it is requested. Every lookup refreshes the
 * region's access time. cleanup evicts idle regions from both the map and the list, which must
 * stay in step.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ChunkCache2 {
    /**
     * Map and list hold the same regions: the map for lookup by key, the list for the cleanup
     * scan.
     */
    private final LongHashMap regionMap;
    final BiomeProvider source;
    private final List<CacheRegion> regions;
    private long lastCleanup;

    /**
     * Returns the cached region's own array, not a copy, indexed as in CacheRegion.getBiome.
     */
    public Biome2[] getBiomes(final int blockX, final int blockZ) {
        return this.getRegion(blockX, blockZ).biomes;
    }

    public ChunkCache2(final BiomeProvider source) {
        this.regionMap = new LongHashMap();
        this.regions = Lists.newArrayList();
        this.source = source;
    }

    public CacheRegion getRegion(final int blockX, final int blockZ) {
        // The arithmetic shift floors negatives, so block -1 is in region -1 and blocks 0..15 are
        // in region 0.
        final int regionX = blockX >> 4;
        final int regionZ = blockZ >> 4;
        // region x in the low 32 bits, region z in the high 32 bits
        final long key = 0xFFFFFFFFL & regionX | (0xFFFFFFFFL & regionZ) << 32;
        CacheRegion cacheRegion = (CacheRegion) this.regionMap.get(key);
        if (cacheRegion == null) {
            cacheRegion = new CacheRegion(this, regionX, regionZ);
            this.regionMap.put(key, cacheRegion);
            this.regions.add(cacheRegion);
        }
        cacheRegion.lastAccess = GameBase.currentTimeMillisValue();
        return cacheRegion;
    }

    public void cleanup() {
        final long currentTimeMillisValue = GameBase.currentTimeMillisValue();
        final long sinceCleanup = currentTimeMillisValue - this.lastCleanup;
        // Scans at most once per 7.5 seconds; a negative gap, where the clock reads earlier than
        // the last scan, also triggers a scan.
        if (sinceCleanup > 7500L || sinceCleanup < 0L) {
            this.lastCleanup = currentTimeMillisValue;
            int i = 0;
            while (i < this.regions.size()) {
                final CacheRegion cacheRegion = this.regions.get(i);
                final long idleTime = currentTimeMillisValue - cacheRegion.lastAccess;
                // drop regions not accessed for 30 seconds
                if (idleTime > 30000L || idleTime < 0L) {
                    // remove(i--) followed by ++i re-examines the same index, which now holds the
                    // next region. The key must be built exactly as in getRegion, or the map keeps
                    // the evicted entry.
                    this.regions.remove(i--);
                    this.regionMap.remove(0xFFFFFFFFL & cacheRegion.regionX | (0xFFFFFFFFL & cacheRegion.regionZ) << 32);
                }
                ++i;
            }
        }
    }

    public Biome2 getBiomeOr(final int blockX, final int blockZ, final Biome2 biome) {
        final Biome2 block = this.getRegion(blockX, blockZ).getBiome(blockX, blockZ);
        if (block == null) {
            return biome;
        }
        return block;
    }
}
