/*
 * Overrides DesertWellFeatureStub's hooks with fixed choices: a start bound of 10, a start chance
 * of 5, a start height drawn from the inherited random, widths doubled, a maximum height of 120,
 * nothing treated as water, and only netherrack, dirt or grass carvable, each carved block
 * becoming air.
 */
package unnamed;

/**
 * The nether's cave carver: fewer, wider tunnels through the netherrack, reaching to the roof and
 * leaving no lava of their own.
 */
public class StrongholdGenerator extends DesertWellFeatureStub
{
    @Override
    protected int startBound()
    {
        return 10;
    }

    @Override
    protected int startChance()
    {
        return 5;
    }

    @Override
    protected int startHeight()
    {
        // nextInt(128) yields 0 to 127 inclusive.
        return this.random.nextInt(128);
    }

    @Override
    protected float widthScale()
    {
        return 2.0F;
    }

    @Override
    protected int maxHeight()
    {
        return 120;
    }

    @Override
    protected boolean isWater(BlockState state)
    {
        return false;
    }

    @Override
    protected boolean canCarve(BlockState state, BlockState above)
    {
        Block block = state.getBlock();
        return block == Blocks.netherrack || block == Blocks.dirt || block == Blocks.grass;
    }

    @Override
    protected void carveBlock(ChunkBlockStore primer, int x, int y, int z, boolean hadTop)
    {
        primer.setBlock(x, y, z, Blocks.air.getDefaultState());
    }
}
