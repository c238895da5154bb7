/*
 * Places the configured block at a spot under netherrack when its other five neighbours form an
 * accepted mix of netherrack and air, then forces an update tick on it. It returns false only when
 * one of the first two checks fails, and true otherwise, whether or not a block was placed.
 */
package unnamed;

import java.util.Random;

/**
 * Needs netherrack above (pos.up()) and air or netherrack at pos itself.
 */
public class BlockDecorator extends Feature {
   private final Block block;
   private final boolean flag;

   public BlockDecorator(Block block, boolean flag) {
      this.block = block;
      this.flag = flag;
   }

   @Override
   public boolean generate(World world, Random random, Vec3i pos) {
      if (world.getBlockState(pos.up()).getBlock() != ObjectRegistry.NETHERRACK) {
         return false;
      } else if (world.getBlockState(pos).getBlock().getMaterial() != Material2.AIR && world.getBlockState(pos).getBlock() != ObjectRegistry.NETHERRACK) {
         return false;
      } else {
         // i counts netherrack among the cells below, south, east, north and west; j, further
         // down, counts air among the same five cells.
         int i = 0;
         if (world.getBlockState(pos.down()).getBlock() == ObjectRegistry.NETHERRACK) {
            ++i;
         }

         if (world.getBlockState(pos.south()).getBlock() == ObjectRegistry.NETHERRACK) {
            ++i;
         }

         if (world.getBlockState(pos.east()).getBlock() == ObjectRegistry.NETHERRACK) {
            ++i;
         }

         if (world.getBlockState(pos.north()).getBlock() == ObjectRegistry.NETHERRACK) {
            ++i;
         }

         if (world.getBlockState(pos.west()).getBlock() == ObjectRegistry.NETHERRACK) {
            ++i;
         }

         int j = 0;
         if (world.isAirBlock(pos.down())) {
            ++j;
         }

         if (world.isAirBlock(pos.south())) {
            ++j;
         }

         if (world.isAirBlock(pos.east())) {
            ++j;
         }

         if (world.isAirBlock(pos.north())) {
            ++j;
         }

         if (world.isAirBlock(pos.west())) {
            ++j;
         }

         // && binds tighter than ||, so this reads (!flag && i==4 && j==1) || i==5: full enclosure
         // always passes, and four netherrack plus one air passes only when flag is false.
         if (!this.flag && i == 4 && j == 1 || i == 5) {
            world.setBlockState(pos, this.block.getDefaultState(), 2);
            world.forceBlockUpdateTick(this.block, pos, random);
         }

         return true;
      }
   }
}
