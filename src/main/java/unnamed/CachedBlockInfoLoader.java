/*
 * Cache loader that builds a CachedBlockInfo for each requested position, passing on the world and
 * forceLoad flag fixed at construction; BlockPattern.createCache hands it to a Guava LoadingCache.
 */
package unnamed;

import com.google.common.cache.CacheLoader;

class CachedBlockInfoLoader extends CacheLoader<Vec3i, CachedBlockInfo> {
    private final World world;
    private final boolean forceLoad;

    public CachedBlockInfoLoader(World worldIn, boolean forceLoad) {
        this.world = worldIn;
        this.forceLoad = forceLoad;
    }

    public CachedBlockInfo load(Vec3i key) {
        return this.createInfo(key);
    }

    public CachedBlockInfo createInfo(Vec3i pos) {
        return new CachedBlockInfo(this.world, pos, this.forceLoad);
    }
}
