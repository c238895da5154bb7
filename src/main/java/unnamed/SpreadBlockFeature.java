/*
 * Sets fire in up to 64 random air cells near pos that sit on netherrack; offsets span -7..7
 * horizontally and -3..3 vertically, and it always returns true.
 */
package unnamed;

import java.util.Random;

public class SpreadBlockFeature extends Feature {
   @Override
   public boolean generate(World world, Random random, Vec3i pos) {
      for(int i = 0; i < 64; ++i) {
         Vec3i blockPos = pos.addXYZ(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
         if (world.isAirBlock(blockPos) && world.getBlockState(blockPos.down()).getBlock() == ObjectRegistry.NETHERRACK) {
            world.setBlockState(blockPos, ObjectRegistry.FIRE.getDefaultState(), 2);
         }
      }

      return true;
   }
}
