package unnamed;

import java.util.Random;

public class RareFeatureBiome extends Biome2
{
    public RareFeatureBiome(int biomeId)
    {
        super(biomeId);
        this.monsterSpawns.clear();
        this.topBlock = Blocks.sand.getDefaultState();
        this.fillerBlock = Blocks.sand.getDefaultState();
        this.surfaceBuilder.treeCount = -999;
        this.surfaceBuilder.cactusCount = 2;
        this.surfaceBuilder.sugarCaneCount = 50;
        this.surfaceBuilder.pumpkinCount = 10;
        this.monsterSpawns.clear();
    }

    @Override
    public void decorate(World worldIn, Random rand, BlockPos pos)
    {
        super.decorate(worldIn, rand, pos);

        // Besides the usual decoration, one call in 1000 places a spring. It goes at an x and z
        // offset of 8 to 23 from pos, at the position that up() gives from the topmost solid or
        // liquid block.
        if (rand.nextInt(1000) == 0)
        {
            int i = rand.nextInt(16) + 8;
            int j = rand.nextInt(16) + 8;
            BlockPos blockpos = worldIn.getTopSolidOrLiquidBlock(pos.addXYZ(i, 0, j)).up();
            (new SpringFeature()).generate(worldIn, rand, blockpos);
        }
    }
}
