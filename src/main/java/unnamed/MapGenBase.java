/*
 * Lets every chunk within range of the one being made start its own cave or structure and carve
 * the parts that reach into this chunk. Each neighbour's random seed depends only on the world
 * seed and that neighbour's position. The shared random is reseeded before each call to the
 * abstract generate, so subclasses must draw from it only within that call.
 */
package unnamed;

import java.util.Random;

/**
 * Base for what is carved or laid out across chunk borders: caves, ravines, structures. For each
 * chunk being made it visits every chunk within range, seeding its random from the world seed and
 * that chunk's position, so that a cave begun in one chunk is carved the same into each chunk it
 * reaches.
 */
public abstract class MapGenBase
{
    /** How many chunks away a begun cave or structure may reach. */
    protected int range = 8;
    protected Random random = new Random();
    protected World world;

    public void generate(ChunkAccess provider, World worldIn, int x, int z, ChunkBlockStore primer)
    {
        int range = this.range;
        this.world = worldIn;
        this.random.setSeed(worldIn.getSeed());
        // Both multipliers come from the world seed alone, so a given chunk position always gets
        // the same seed, whichever chunk is being made.
        long xSeed = this.random.nextLong();
        long zSeed = this.random.nextLong();

        // With range 8 this makes 17 × 17 = 289 calls per chunk, one for every position from x-8
        // to x+8 and z-8 to z+8.
        for (int cx = x - range; cx <= x + range; ++cx)
        {
            for (int cz = z - range; cz <= z + range; ++cz)
            {
                long a = (long)cx * xSeed;
                long b = (long)cz * zSeed;
                this.random.setSeed(a ^ b ^ worldIn.getSeed());
                this.generate(worldIn, cx, cz, x, z, primer);
            }
        }
    }

    /**
     * Carves what starts in chunk (chunkX, chunkZ) into the chunk at (originX, originZ) being
     * made.
     */
    protected abstract void generate(World worldIn, int chunkX, int chunkZ, int originX, int originZ, ChunkBlockStore primer);
}
