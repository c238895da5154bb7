/*
 * Chooses one temple piece for a chunk from the biome sampled in the chunk's middle column. It
 * adds that piece as the only child at the chunk's block origin, then recomputes the start's box.
 */
package unnamed;

import java.util.Random;

/**
 * The start of a lone temple: the jungle temple in jungles, the witch's hut in swamps, the
 * pyramid anywhere else the temples may stand.
 */
public class FifthStart extends ComponentBase
{
    public FifthStart()
    {
    }

    public FifthStart(World world, Random random, int chunkX, int chunkZ)
    {
        super(chunkX, chunkZ);
        // Samples at y 0, offset 8 into the 16-block chunk on x and z; e.g. chunk (2, -1) samples
        // block (40, 0, -8).
        Biome2 biome = world.getBiome(new BlockPos(chunkX * 16 + 8, 0, chunkZ * 16 + 8));

        if (biome == Biome2.jungle || biome == Biome2.jungleHills)
        {
            this.children.add(new RegisteredEntityB(random, chunkX * 16, chunkZ * 16));
        }
        else if (biome == Biome2.swamp)
        {
            this.children.add(new RegisteredEntityC(random, chunkX * 16, chunkZ * 16));
        }
        else
        {
            this.children.add(new RegisteredEntityA(random, chunkX * 16, chunkZ * 16));
        }

        // Runs after the child is added, so the recomputation includes it.
        this.recalculateBox();
    }
}
