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

    /**
     * Vines hang from one layer of a crown: from each leaf block in the square of the radius round
     * x, z at height y, one time in four on each open side, down through up to five blocks of air.
     */
    protected void hangVines(World worldIn, Random rand, int x, int y, int z, int radius)
    {
        for (int dx = -radius; dx <= radius; ++dx)
        {
            for (int dz = -radius; dz <= radius; ++dz)
            {
                Vec3i leafPos = new Vec3i(x + dx, y, z + dz);

                if (worldIn.getBlockState(leafPos).getBlock().getMaterial() != Material2.LEAVES)
                {
                    continue;
                }

                for (Direction2 side : Plane.HORIZONTAL)
                {
                    Vec3i vinePos = leafPos.offsetOne(side);

                    if (rand.nextInt(4) == 0 && worldIn.isAirBlock(vinePos))
                    {
                        BlockState vine = Blocks.vine.getDefaultState().withProperty(VineBlock.getPropertyFor(side.getOpposite()), Boolean.TRUE);

                        for (int i = 0; i < 5 && worldIn.isAirBlock(vinePos); ++i)
                        {
                            this.setBlockAndNotify(worldIn, vinePos, vine);
                            vinePos = vinePos.down();
                        }
                    }
                }
            }
        }
    }
}
