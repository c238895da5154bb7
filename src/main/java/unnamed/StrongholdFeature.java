/*
 * Places a configurable number of start chunks on rings around the origin. The positions are
 * computed once, lazily, from the world seed on the first isStartChunk call, and each one is moved
 * toward an allowed biome when one is found nearby. createStart rebuilds a layout until it is
 * usable, and getPositions exposes the positions at y 64 for nearest-structure searches. The map
 * constructor can override distance, array length and per-ring count.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class StrongholdFeature extends StructureFeature
{
    /**
     * Holds every non-null biome whose depth is above zero. These are the biomes findBiomePosition
     * may snap a position to.
     */
    private final List<Biome2> biomes;

    /** Whether the start positions have already been computed. */
    private boolean canSpawnStructure;

    // Spacing
    private double distance = 32.0D;

    // Count
    private int numberOfStrongholds = 3;

    /**
     * Its length sets how many positions are computed. Entries are filled in index order and stay
     * null until the first isStartChunk call.
     */
    private ChunkCoordIntPair[] structureCoords = new ChunkCoordIntPair[3];

    public StrongholdFeature()
    {
        this.biomes = Lists.<Biome2>newArrayList();

        for (Biome2 biomegenbase : Biome2.getBiomeList())
        {
            if (biomegenbase != null && biomegenbase.depth > 0.0F)
            {
                this.biomes.add(biomegenbase);
            }
        }
    }

    @Override
    protected ComponentBase createStart(int x, int z)
    {
        CompositeStart structurestrongholdstart;
        // Each attempt rebuilds the whole layout and draws from this.random. A start is accepted
        // only when it has children and its first child, a StartPiece2, has a non-null innerPiece.
        do
        {
            structurestrongholdstart = new CompositeStart(this.world, this.random, x, z);
        }
        while (structurestrongholdstart.getChildren().isEmpty() || ((StartPiece2)structurestrongholdstart.getChildren().get(0)).innerPiece == null);

        return structurestrongholdstart;
    }

    @Override
    protected boolean isStartChunk(int x, int z)
    {
        if (!this.canSpawnStructure)
        {
            // A separate Random seeded only from the world seed gives the same positions for the
            // same seed, whatever state this.random is in.
            Random random = new Random();
            random.setSeed(this.world.getSeed());
            double angle = random.nextDouble() * Math.PI * 2.0D;
            int i = 1;

            for (int j = 0; j < this.structureCoords.length; ++j)
            {
                // The radius is in chunks. With i = 1 and distance 32 it is (1.25 + r) * 32 for r
                // in [0, 1), which is 40 up to just under 72.
                double radius = (1.25D * (double)i + random.nextDouble()) * this.distance * (double)i;
                // For example, angle 0 and radius 40 give chunk (40, 0).
                int chunkX = (int)Math.round(Math.cos(angle) * radius);
                int chunkZ = (int)Math.round(Math.sin(angle) * radius);
                // Searches within 112 blocks of the chunk centre ((chunkX << 4) + 8) for an allowed
                // biome. A null result keeps the ring position.
                BlockPos blockpos = this.world.getBiomeProvider().findBiomePosition((chunkX << 4) + 8, (chunkZ << 4) + 8, 112, this.biomes, random);

                if (blockpos != null)
                {
                    // Shifting by 4 converts a block coordinate to its chunk coordinate.
                    chunkX = blockpos.getX() >> 4;
                    chunkZ = blockpos.getZ() >> 4;
                }

                this.structureCoords[j] = new ChunkCoordIntPair(chunkX, chunkZ);
                // With i = 1 and a count of 3, each step adds 2π/3, so the positions sit 120
                // degrees apart.
                angle += (Math.PI * 2D) * (double)i / (double)this.numberOfStrongholds;

                // Moves to an outer ring when j reaches numberOfStrongholds: i grows by 2..6 and
                // the count by 1..2. This needs an array longer than the count; with the defaults
                // of 3 and 3, j stops at 2.
                if (j == this.numberOfStrongholds)
                {
                    i += 2 + random.nextInt(5);
                    this.numberOfStrongholds += 1 + random.nextInt(2);
                }
            }

            // Once set, later calls reuse the stored positions without recomputing them.
            this.canSpawnStructure = true;
        }

        for (ChunkCoordIntPair chunkpos : this.structureCoords)
        {
            if (x == chunkpos.chunkX && z == chunkpos.chunkZ)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    protected List<BlockPos> getPositions()
    {
        List<BlockPos> list = Lists.<BlockPos>newArrayList();

        for (ChunkCoordIntPair chunkpos : this.structureCoords)
        {
            if (chunkpos != null)
            {
                // Each position is reported at the chunk centre with y fixed at 64.
                list.add(chunkpos.getCenterPosAtY(64));
            }
        }

        return list;
    }

    public StrongholdFeature(Map<String, String> map)
    {
        this();

        for (Map.Entry<String, String> entry : map.entrySet())
        {
            if (entry.getKey().equals(Lang.strings[~0x6ff0 & 0x298e]))
            {
                // Any value below 1.0 is not accepted; the floor is 1.0.
                this.distance = MathHelper.getDouble(entry.getValue(), this.distance, 1.0D);
            }
            else if (entry.getKey().equals(EffectStrings.strings[0x358f & ~0x7651]))
            {
                // Replaces the array with a new one of the given length, minimum 1. Its entries
                // are computed later on the first isStartChunk call.
                this.structureCoords = new ChunkCoordIntPair[MathHelper.getInt(entry.getValue(), this.structureCoords.length, 1)];
            }
            else if (entry.getKey().equals(EffectStrings.strings[~0x7c4f & 0x4a51]))
            {
                this.numberOfStrongholds = MathHelper.getInt(entry.getValue(), this.numberOfStrongholds, 1);
            }
        }
    }

    @Override
    public String getName()
    {
        return Lang.strings[0x17bb & 0x2a3b];
    }
}
