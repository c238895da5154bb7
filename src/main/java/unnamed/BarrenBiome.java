/*
 * Sets sand as both the top and filler block, empties monsterSpawns, sets the decorator's tree
 * count to -999, and zeroes its cactus, sugar cane and pumpkin counts.
 */
package unnamed;

public class BarrenBiome extends Biome2
{
    public BarrenBiome(int biomeId)
    {
        super(biomeId);
        this.monsterSpawns.clear();
        this.topBlock = Blocks.sand.getDefaultState();
        this.fillerBlock = Blocks.sand.getDefaultState();
        this.surfaceBuilder.treeCount = -999;
        this.surfaceBuilder.cactusCount = 0;
        this.surfaceBuilder.sugarCaneCount = 0;
        this.surfaceBuilder.pumpkinCount = 0;
    }
}
