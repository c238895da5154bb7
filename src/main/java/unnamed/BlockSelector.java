/*
 * Abstract per-cell block chooser: selectBlock stores its choice in block, which getBlock returns,
 * and block starts as air.
 */
package unnamed;

import java.util.Random;

public abstract class BlockSelector {
   protected BlockState block = Blocks.AIR.getDefaultState();

   public abstract void selectBlock(Random random, int x, int y, int z, boolean edge);

   public BlockState getBlock() {
      return this.block;
   }
}
