/*
 * Rock-material building block whose drops are four clay balls, regardless of the random source
 * and fortune.
 */
package unnamed;

import java.util.Random;

public class DropCountBlock extends Block {
   @Override
   public int quantityDropped(Random random) {
      return 4;
   }

   public DropCountBlock() {
      super(Material2.ROCK);
      this.setCreativeTab(ItemType.BUILDING_BLOCKS);
   }

   @Override
   public Item getItemDroppedWithFortune(BlockState iblockstate, Random random, int i) {
      return Items.clayBall;
   }
}
