/*
 * isStartChunk decides from the world seed alone which chunk, if any, starts a structure in each
 * 16 by 16 chunk region. createStart then builds that start as a ThirdStart. The remaining methods
 * hand out the spawn list or forward to the superclass's position and population checks.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * Places nether fortresses: at most one in each square of 16 by 16 chunks, in a third of them, in
 * a chunk picked from its middle. Blazes, pigmen, skeletons and magma cubes spawn inside.
 */
public class VillageGenerator extends StructureFeature
{
    /**
     * getVariantSpawns returns this same list, not a copy.
     */
    private final List<Mob> spawnList = Lists.newArrayList();

    public VillageGenerator()
    {
        this.spawnList.add(new Mob(Blaze.class, 10, 2, 3));
        this.spawnList.add(new Mob(ChargingMob.class, 5, 4, 4));
        this.spawnList.add(new Mob(Skeleton.class, 10, 4, 4));
        this.spawnList.add(new Mob(MagmaCube.class, 3, 4, 4));
    }

    @Override
    public String getName()
    {
        return Exceptions.strings[0x27b6 & ~0x74c8];
    }

    public List<Mob> getVillageSpawns()
    {
        return this.spawnList;
    }

    @Override
    protected boolean isStartChunk(int x, int z)
    {
        // An arithmetic shift, so it floors: chunk -1 falls in region -1, not 0.
        int regionX = x >> 4;
        int regionZ = z >> 4;
        // Shift binds tighter than XOR, so this is regionX ^ (regionZ << 4). Every chunk of a
        // region gets the same seed, and so the same rolls below.
        this.random.setSeed((long)(regionX ^ regionZ << 4) ^ this.world.getSeed());
        // The first value is thrown away before the rolls.
        this.random.nextInt();

        // Two regions in three get no start.
        if (this.random.nextInt(3) != 0)
        {
            return false;
        }
        else if (x != (regionX << 4) + 4 + this.random.nextInt(8))
        {
            return false;
        }
        else
        {
            return z == (regionZ << 4) + 4 + this.random.nextInt(8);
        }
    }

    @Override
    protected ComponentBase createStart(int chunkX, int chunkZ)
    {
        return new ThirdStart(this.world, this.random, chunkX, chunkZ);
    }

    /**
     * Whether pos lies in one of the pieces of a fortress.
     */
    public boolean isPositionInVillage(BlockPos pos)
    {
        return this.getStartAt(pos) != null;
    }

    /**
     * Whether pos lies within the bounds of a fortress, in a piece or not.
     */
    public boolean isNearVillage(World worldIn, BlockPos pos)
    {
        return this.containsPosition(worldIn, pos);
    }

    public boolean generateStructure(World worldIn, Random rand, ChunkCoordIntPair chunkPos)
    {
        return this.populateChunk(worldIn, rand, chunkPos);
    }
}
