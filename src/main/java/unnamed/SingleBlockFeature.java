/*
 * Places the block only where stone lies above and below, the spot itself is air or stone, and
 * three horizontal neighbours are stone while one is air. It then forces an update tick at once.
 */
package unnamed;

import java.util.Random;

/**
 * A spring: a source of the given fluid set into a rock wall or ceiling with exactly one open
 * side, so that it runs out of the stone.
 */
public class SingleBlockFeature extends Feature
{
    private final Block block;

    public SingleBlockFeature(Block block)
    {
        this.block = block;
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        if (worldIn.getBlockState(pos.up()).getBlock() != Blocks.stone || worldIn.getBlockState(pos.down()).getBlock() != Blocks.stone)
        {
            return false;
        }

        Block here = worldIn.getBlockState(pos).getBlock();

        if (here.getMaterial() != Material2.AIR && here != Blocks.stone)
        {
            return false;
        }

        int stone = 0;
        int open = 0;

        for (Direction2 side : Plane.HORIZONTAL)
        {
            Vec3i next = pos.offsetOne(side);

            if (worldIn.getBlockState(next).getBlock() == Blocks.stone)
            {
                ++stone;
            }
            else if (worldIn.isAirBlock(next))
            {
                ++open;
            }
        }

        // Neighbours that are neither stone nor air count for neither: three stone and one dirt
        // give open 0, so nothing is placed.
        if (stone == 3 && open == 1)
        {
            worldIn.setBlockState(pos, this.block.getDefaultState(), 2);
            worldIn.forceBlockUpdateTick(this.block, pos, rand);
        }

        // Returns true whenever the first two checks pass, even if nothing was placed.
        return true;
    }
}
