/*
 * Callable that builds a crash-report description of one block, turning a chunk and in-chunk
 * offsets into world coordinates.
 */
package unnamed;

import java.util.concurrent.Callable;

class ChunkNameTask implements Callable
{
    final Chunk chunk;
    final int xOffset;
    final int y;
    final int zOffset;
    
    @Override
    public Object call() {
        return this.describe();
    }
    
    ChunkNameTask(final Chunk chunk, final int xOffset, final int y, final int zOffset) {
        this.chunk = chunk;
        this.xOffset = xOffset;
        this.y = y;
        this.zOffset = zOffset;
    }
    
    public String describe() {
        // A chunk coordinate times 16 is its first block; chunkX 2 with xOffset 5 gives x 37.
        return CrashCategory.describeBlock(new Vec3i(this.chunk.chunkX * 16 + this.xOffset, this.y, this.chunk.chunkZ * 16 + this.zOffset));
    }
}
