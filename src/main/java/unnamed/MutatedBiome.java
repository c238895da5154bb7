package unnamed;

import java.util.ArrayList;
import java.util.Random;

/**
 * The rarer variant of a biome, registered at its id plus 128. It takes the base biome's blocks,
 * climate, colours, spawns and decoration, stands a little higher and rougher, and builds its
 * surface and trees as the base does.
 */
public class MutatedBiome extends Biome2
{
    protected Biome2 baseBiome;

    public MutatedBiome(int id, Biome2 baseBiome)
    {
        super(id);
        this.baseBiome = baseBiome;
        this.setColorAndFoliage(baseBiome.color, true);
        this.name = baseBiome.name + Lang.strings[0x5073 & ~0x519a];
        this.topBlock = baseBiome.topBlock;
        this.fillerBlock = baseBiome.fillerBlock;
        this.foliageColor = baseBiome.foliageColor;
        this.depth = baseBiome.depth + 0.1F;
        this.scale = baseBiome.scale + 0.2F;
        this.temperature = baseBiome.temperature;
        this.downfall = baseBiome.downfall;
        this.waterColor = baseBiome.waterColor;
        this.snowy = baseBiome.snowy;
        this.spawnable = baseBiome.spawnable;
        this.skyColor = baseBiome.skyColor;
        this.creatureSpawns = new ArrayList<Mob>(baseBiome.creatureSpawns);
        this.monsterSpawns = new ArrayList<Mob>(baseBiome.monsterSpawns);
        this.waterSpawns = new ArrayList<Mob>(baseBiome.waterSpawns);
        this.ambientSpawns = new ArrayList<Mob>(baseBiome.ambientSpawns);
        // the decoration counts are the base biome's; one decorator runs one chunk at a time
        this.surfaceBuilder = baseBiome.surfaceBuilder;
    }

    @Override
    public void decorate(World worldIn, Random rand, BlockPos pos)
    {
        this.baseBiome.surfaceBuilder.populate(worldIn, rand, this, new Vec3i(pos));
    }

    @Override
    public void generateTerrain(World worldIn, Random rand, ChunkBlockStore primer, int x, int z, double noise)
    {
        this.baseBiome.generateTerrain(worldIn, rand, primer, x, z, noise);
    }

    @Override
    public float getCreatureSpawnProbability()
    {
        return this.baseBiome.getCreatureSpawnProbability();
    }

    @Override
    public AbstractFeature getRandomFeatureGen(Random rand)
    {
        return this.baseBiome.getRandomFeatureGen(rand);
    }

    @Override
    public Feature getMusic(Random rand)
    {
        return this.baseBiome.getMusic(rand);
    }

    @Override
    public FlowerType pickRandomFlower(Random rand, BlockPos pos)
    {
        return this.baseBiome.pickRandomFlower(rand, pos);
    }

    @Override
    public int getGrassColorAt(BlockPos pos)
    {
        return this.baseBiome.getGrassColorAt(pos);
    }

    @Override
    public int getColorAt(BlockPos pos)
    {
        return this.baseBiome.getColorAt(pos);
    }

    @Override
    public Class <? extends Biome2 > getBiomeClass()
    {
        return this.baseBiome.getBiomeClass();
    }

    /**
     * A mutation counts as the same biome as its base, and as any biome the base counts as.
     */
    @Override
    public boolean isSameBiome(Biome2 biome)
    {
        return this.baseBiome.isSameBiome(biome);
    }

    @Override
    public TempCategory getTempCategory()
    {
        return this.baseBiome.getTempCategory();
    }
}
