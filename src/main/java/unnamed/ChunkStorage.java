/*
 * Contract for storing, saving, loading, flushing and closing the chunk data of a world.
 */
package unnamed;

import java.io.IOException;

public interface ChunkStorage {
    public void storeChunk(World world, Chunk chunk);

    public void saveChunk(World world, Chunk chunk) throws IOException, ConfigException;

    public void flushData();

    public Chunk loadChunk(World world, int x, int z) throws IOException;

    public void closeStorage();
}
