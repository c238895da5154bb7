/*
 * isStartChunk splits the chunk grid into square cells of spacing chunks and picks one candidate
 * chunk per cell, from a seed built from the cell's coordinates. The candidate is accepted only if
 * the biome at its centre is in the list. createStart builds the structure there, and
 * isPositionInRavine inspects the start found at a position. The options constructor can change
 * only spacing.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Places the lone temples: one candidate chunk in each square of spacing chunks, kept only in the
 * desert, jungle and swamp. Witches spawn in and around a witch's hut.
 */
public class RavineFeature extends StructureFeature
{
    private static final List<Biome2> allowedBiomes = Arrays.<Biome2>asList(new Biome2[] {Biome2.desert, Biome2.desertHills, Biome2.jungle, Biome2.jungleHills, Biome2.swamp});
    private final List<Mob> spawnList = Lists.newArrayList();
    private int spacing = 32;
    private final int minSeparation = 8;

    public RavineFeature()
    {
        this.spawnList.add(new Mob(Witch.class, 1, 1, 1));
    }

    public RavineFeature(Map<String, String> options)
    {
        this();

        for (Map.Entry<String, String> entry : options.entrySet())
        {
            if (entry.getKey().equals(Lang.strings[0x103f & 0x4c0e]))
            {
                // nextInt below needs spacing - 8 to be positive, so spacing must stay at least 9,
                // the minSeparation + 1 passed here.
                this.spacing = MathHelper.getInt(entry.getValue(), this.spacing, this.minSeparation + 1);
            }
        }
    }

    @Override
    public String getName()
    {
        return Labels.strings[~0x1c64 & 0x3bf];
    }

    @Override
    protected boolean isStartChunk(int x, int z)
    {
        // floorDiv keeps negative coordinates in the right cell: chunk -1 with spacing 32 falls in
        // cell -1, where plain division would give 0.
        int cellX = Math.floorDiv(x, this.spacing);
        int cellZ = Math.floorDiv(z, this.spacing);
        Random random = this.world.setRandomSeed(cellX, cellZ, 14357617);
        // Offsets run from 0 to spacing - 9. With spacing 32 a candidate sits 0 to 23 chunks into
        // its cell, so candidates in neighbouring cells are at least 9 chunks apart. The seed
        // depends only on the cell, so every chunk of a cell computes the same candidate.
        int candidateX = cellX * this.spacing + random.nextInt(this.spacing - this.minSeparation);
        int candidateZ = cellZ * this.spacing + random.nextInt(this.spacing - this.minSeparation);

        if (x != candidateX || z != candidateZ)
        {
            return false;
        }

        Biome2 biome = this.world.getBiomeProvider().getBiome(new BlockPos(x * 16 + 8, 0, z * 16 + 8), (Biome2)null);
        return biome != null && allowedBiomes.contains(biome);
    }

    @Override
    protected ComponentBase createStart(int chunkX, int chunkZ)
    {
        return new FifthStart(this.world, this.random, chunkX, chunkZ);
    }

    /**
     * Whether pos lies in a witch's hut.
     */
    public boolean isPositionInRavine(BlockPos pos)
    {
        ComponentBase start = this.getStartAt(pos);
        return start != null && !start.getChildren().isEmpty() && start.getChildren().getFirst() instanceof RegisteredEntityC;
    }

    public List<Mob> getSpawnList()
    {
        return this.spawnList;
    }
}
