/*
 * Places the blocks of one world feature at a position. Subclasses implement generate on a Vec3i,
 * and the BlockPos overload converts its argument and delegates to that method. Block writes go
 * through setBlockAndNotify, whose world flag depends only on the notify value fixed at
 * construction.
 */
package unnamed;

import java.util.Random;

/**
 * Base for everything that places blocks into a generated world at one position: ores, plants,
 * lakes, trees. A feature built to notify (a grown sapling) sends block updates, one placed during
 * generation does not.
 */
public abstract class Feature
{
    private final boolean notify;

    public Feature()
    {
        // The no-argument form never notifies, as used during generation.
        this(false);
    }

    public Feature(boolean notify)
    {
        this.notify = notify;
    }

    public abstract boolean generate(World worldIn, Random rand, Vec3i pos);

    public boolean generate(World worldIn, Random rand, BlockPos pos)
    {
        return this.generate(worldIn, rand, new Vec3i(pos));
    }

    /**
     * Called before each generate by the decorators that reuse one instance; resets per-use state.
     */
    public void prepare()
    {
    }

    protected void setBlockAndNotify(World worldIn, BlockPos pos, BlockState state)
    {
        // The flag is 3 or 2, chosen by notify alone; it cannot change after construction.
        worldIn.setBlockState(pos, state, this.notify ? 3 : 2);
    }
}
