/*
 * Chooses structure start chunks by splitting the chunk grid into spacing-by-spacing cells. Each
 * cell gets one seeded candidate chunk, which is accepted only if the biomes there are viable. The
 * map constructor can override offset and spacing from string values. createStart passes offset on
 * to ScatteredStart.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CaveFeature extends StructureFeature
{
    private int spacing;
    public static final List<Biome2> allowedBiomes = Arrays.<Biome2>asList(new Biome2[] {Biome2.plains, Biome2.desert, Biome2.mesa});

    /** Part of each spacing cell in which no start is placed. */
    private final int structureSize;
    /**
     * Passed unchanged to ScatteredStart. The map constructor enforces a floor of 0.
     */
    private int offset;

    @Override
    public String getName()
    {
        return Lang.strings[0xf & ~0x7c50];
    }

    public CaveFeature(Map<String, String> map)
    {
        this();

        for (Map.Entry<String, String> entry : map.entrySet())
        {
            if (entry.getKey().equals(Lang.strings[0x408f & 0x206d]))
            {
                this.offset = MathHelper.getInt(entry.getValue(), this.offset, 0);
            }
            else if (entry.getKey().equals(Lang.strings[0x103f & 0x4c0e]))
            {
                // this() has already set structureSize to 8, so the lower bound is 9. That keeps
                // the argument to nextInt in isStartChunk at 1 or more.
                this.spacing = MathHelper.getInt(entry.getValue(), this.spacing, this.structureSize + 1);
            }
        }
    }

    public CaveFeature()
    {
        this.spacing = 32;
        this.structureSize = 8;
    }

    @Override
    protected boolean isStartChunk(int x, int z)
    {
        int i = x;
        int j = z;

        // Turns truncating division into floor division for negative coordinates. With spacing 32,
        // chunk -1 becomes -32, and -32/32 gives cell -1 rather than 0.
        if (x < 0)
        {
            x -= this.spacing - 1;
        }

        if (z < 0)
        {
            z -= this.spacing - 1;
        }

        int k = x / this.spacing;
        int l = z / this.spacing;
        // Seeding from the cell coordinates and a constant means every chunk in the same cell
        // computes the same candidate.
        Random random = this.world.setRandomSeed(k, l, 10387312);
        k = k * this.spacing;
        l = l * this.spacing;
        // The candidate falls at cell start plus 0..(spacing - structureSize - 1). With the
        // defaults that is 0..23, so the last 8 chunks of a cell never hold a start.
        k = k + random.nextInt(this.spacing - this.structureSize);
        l = l + random.nextInt(this.spacing - this.structureSize);

        if (i == k && j == l)
        {
            // Tests the centre block of the chunk (chunk * 16 + 8) with radius 0 against
            // allowedBiomes.
            boolean flag = this.world.getBiomeProvider().areBiomesViable(i * 16 + 8, j * 16 + 8, 0, allowedBiomes);

            if (flag)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    protected ComponentBase createStart(int chunkX, int chunkZ)
    {
        return new ScatteredStart(this.world, this.random, chunkX, chunkZ, this.offset);
    }
}
