/*
 * Decides which chunks start a mineshaft and builds a StartPiece for each one, using the world and
 * random it inherits; the per-chunk chance can come from an options map.
 */
package unnamed;

import java.util.Map;

/**
 * Places mineshafts: any chunk may hold one, with a small chance that grows with distance from
 * the world's centre up to 80 chunks out.
 */
public class MineshaftFeature extends StructureFeature
{
    private double chance = 0.004D;

    public MineshaftFeature()
    {
    }

    /**
     * The one option a mineshaft takes is its chance per chunk.
     */
    public MineshaftFeature(Map<String, String> options)
    {
        for (Map.Entry<String, String> entry : options.entrySet())
        {
            // Each entry overwrites chance in turn, whatever its key, with the current chance
            // passed as the fallback argument.
            this.chance = MathHelper.getDouble(entry.getValue(), this.chance, 0.0D);
        }
    }

    @Override
    public String getName()
    {
        return LocaleStrings.strings[~0x7d12 & 0x22ac];
    }

    @Override
    protected boolean isStartChunk(int x, int z)
    {
        // Both tests must pass. At chunk (10, -30) the second holds only when nextInt(80) returns
        // under 30; from 80 chunks out it always holds.
        return this.random.nextDouble() < this.chance && this.random.nextInt(80) < Math.max(Math.abs(x), Math.abs(z));
    }

    @Override
    protected ComponentBase createStart(int chunkX, int chunkZ)
    {
        return new StartPiece(this.world, this.random, chunkX, chunkZ);
    }
}
