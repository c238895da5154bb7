package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash-report detail with the packed key of the failing chunk, the same value used as the key in
 * starts.
 */
class ChunkPositionCallable implements Callable
{
    /** The z position of the chunk being checked for a generation. */
    final int chunkZ;

    /** The x position of the chunk being checked for a generation. */
    final int chunkX;

    final StructureFeature generator;

    ChunkPositionCallable(StructureFeature generator, int x, int z)
    {
        this.generator = generator;
        this.chunkX = x;
        this.chunkZ = z;
    }

    public String describe()
    {
        return String.valueOf(ChunkCoordIntPair.packChunkCoords(this.chunkX, this.chunkZ));
    }

    @Override
    public Object call()
    {
        return this.describe();
    }
}
