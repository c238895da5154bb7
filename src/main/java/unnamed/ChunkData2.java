/*
 * Plain holder for one chunk between reading and writing. ChunkSerializer.readChunk fills it and
 * writeChunk reshapes it into sections; only the coordinates are fixed at construction.
 */
package unnamed;

public class ChunkData2 {
    public boolean lightPopulated;
    public ListTag tileTicks;
    public NibbleArray skyLight;
    public NibbleArray blockLight;
    public long inhabitedTime;
    public NibbleArray heightMap;
    public ListTag entities;
    public final int chunkX;
    public final int chunkZ;
    public byte[] blocks;
    public byte[] biomes;
    public ListTag tileEntities;

    public ChunkData2(int chunkX, int chunkZ) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }
}
