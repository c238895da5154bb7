/*
 * Three callbacks that a block implements, each given the world, position and state; the two that
 * take a Random leave chance to the implementer.
 */
package unnamed;

import java.util.Random;

/**
 * Hooks for bonemeal. canGrowBlock takes whether the call runs on the client.
 */
public interface Growable {
   boolean canGrowBlock(World world, BlockPos pos, BlockState state, boolean isClient);

   boolean canUseBonemeal(World world, Random random, BlockPos pos, BlockState state);

   void growBlock(World world, Random random, BlockPos pos, BlockState state);
}
