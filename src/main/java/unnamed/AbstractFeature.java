package unnamed;

import java.util.Random;

/**
 * Base for trees: which blocks a trunk may grow through, and the dirt put under it.
 */
public abstract class AbstractFeature extends Feature
{
    public AbstractFeature(boolean notify)
    {
        super(notify);
    }

    /**
     * Air, leaves, grass, dirt, logs, saplings and vines may be replaced by a growing tree.
     */
    protected boolean isReplaceable(Block block)
    {
        Material2 material = block.getMaterial();
        return material == Material2.AIR || material == Material2.LEAVES || block == Blocks.grass || block == Blocks.dirt || block == Blocks.log || block == Blocks.log2 || block == Blocks.sapling || block == Blocks.vine;
    }

    /**
     * Runs after a successful generate; trees that need a second pass (cocoa, vines) override it.
     */
    public void postGenerate(World worldIn, Random rand, BlockPos pos)
    {
    }

    public void afterGenerate(World worldIn, Random rand, BlockPos pos)
    {
        this.postGenerate(worldIn, rand, pos);
    }

    protected void setDirt(World worldIn, BlockPos pos)
    {
        if (worldIn.getBlockState(pos).getBlock() != Blocks.dirt)
        {
            this.setBlockAndNotify(worldIn, pos, Blocks.dirt.getDefaultState());
        }
    }
}
