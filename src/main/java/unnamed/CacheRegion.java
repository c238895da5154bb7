/*
 * Holds the rainfall and biome arrays for one 16x16 block region. Both are filled once from the
 * owning cache's source when the region is built, then read by local block coordinates.
 */
package unnamed;

public class CacheRegion {
    public float[] rainfall;
    public long lastAccess;
    final ChunkCache2 cache;
    public Biome2[] biomes;
    public int regionZ;
    public int regionX;

    public CacheRegion(final ChunkCache2 cache, final int n, final int n2) {
        this.cache = cache;
        this.rainfall = new float[256];
        this.biomes = new Biome2[256];
        this.regionX = n;
        this.regionZ = n2;
        cache.source.getRainfall(this.rainfall, n << 4, n2 << 4, 16, 16);
        cache.source.getBiomesWithCache(this.biomes, n << 4, n2 << 4, 16, 16, false);
    }

    public Biome2 getBiome(final int blockX, final int blockZ) {
        // The low four bits of each coordinate index the array, z-major; e.g. block (17, 35) reads
        // index 1 + 3 * 16 = 49, and negatives wrap, so -1 maps to 15.
        return this.biomes[blockX & 0xF | (blockZ & 0xF) << 4];
    }
}
