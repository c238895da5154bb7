/*
 * Sets up the stone shore: it clears the spawn list, uses stone for both the top and filler
 * blocks, sets the tree count to -999, and zeroes the cactus, sugar cane and pumpkin counts.
 */
package unnamed;

/**
 * The stone shore: bare stone down to the water, nothing planted on it.
 */
public class BiomeBeachVariant extends Biome2
{
    public BiomeBeachVariant(int id)
    {
        super(id);
        this.monsterSpawns.clear();
        this.topBlock = Blocks.stone.getDefaultState();
        this.fillerBlock = Blocks.stone.getDefaultState();
        this.surfaceBuilder.treeCount = -999;
        this.surfaceBuilder.cactusCount = 0;
        this.surfaceBuilder.sugarCaneCount = 0;
        this.surfaceBuilder.pumpkinCount = 0;
    }
}
