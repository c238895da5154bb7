/*
 * Predicate that accepts a block state only when it is non-null and its block is the same instance
 * as the one given to the factory; of and forBlock build identical matchers.
 */
package unnamed;

import com.google.common.base.Predicate;

public class BlockMatcher implements Predicate<BlockState> {
    private final Block block;

    public static BlockMatcher of(Block blockIn) {
        return new BlockMatcher(blockIn);
    }

    public static BlockMatcher forBlock(Block blockIn) {
        return of(blockIn);
    }

    public boolean test(BlockState blockstate) {
        return blockstate != null && blockstate.getBlock() == block;
    }

    @Override
    public boolean apply(BlockState o) {
        return this.test(o);
    }

    private BlockMatcher(Block blockIn) {
        this.block = blockIn;
    }
}
