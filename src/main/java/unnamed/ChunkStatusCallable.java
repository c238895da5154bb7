/*
 * A crash-report detail that, when evaluated, reports whether the generator treats a given chunk
 * as a start chunk, giving one of two caption strings. call simply delegates to describe.
 */
package unnamed;

import java.util.concurrent.Callable;

class ChunkStatusCallable implements Callable
{
    /** The x position of the chunk. */
    final int chunkX;

    /** The z position of the chunk. */
    final int chunkZ;

    final StructureFeature generator;

    ChunkStatusCallable(StructureFeature generator, int x, int z)
    {
        this.generator = generator;
        this.chunkX = x;
        this.chunkZ = z;
    }

    public String describe()
    {
        // isStartChunk runs again when the detail is read, so the answer reflects the generator's
        // state at report time.
        return this.generator.isStartChunk(this.chunkX, this.chunkZ) ? Captions.strings[0x40c2 & 0x1ac0] : Captions.strings[0xcc1 & 0x43e1];
    }

    @Override
    public Object call()
    {
        return this.describe();
    }
}
