package unnamed;

import java.util.Random;

/**
 * A block bone meal can grow: saplings, crops, stems, grass, tall grass, double plants, cocoa.
 */
public interface Growable {
    /** Whether the block can still grow at all; isClient is true on the client. */
    boolean canGrowBlock(World world, BlockPos pos, BlockState state, boolean isClient);

    /** Whether this use of bone meal makes it grow (some plants grow only now and then). */
    boolean canUseBonemeal(World world, Random rand, BlockPos pos, BlockState state);

    void growBlock(World world, Random rand, BlockPos pos, BlockState state);
}
