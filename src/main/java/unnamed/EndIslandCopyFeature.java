/*
 * Grows a cluster of glowstone hanging from a netherrack ceiling, adding cells that touch exactly
 * one glowstone block so far. It returns true whenever the seed block is placed.
 */
package unnamed;

import java.util.Random;

/**
 * Needs air at pos and netherrack above pos. Places glowstone there, then grows it with 1500
 * random tries.
 */
public class EndIslandCopyFeature extends Feature {
   @Override
   public boolean generate(World world, Random random, Vec3i pos) {
      if (!world.isAirBlock(pos)) {
         return false;
      } else if (world.getBlockState(pos.up()).getBlock() != ObjectRegistry.NETHERRACK) {
         return false;
      } else {
         world.setBlockState(pos, ObjectRegistry.GLOWSTONE.getDefaultState(), 2);

         Vec3i target;
         for(int i = 0; i < 1500; ++i) {
            // Targets lie -7..7 on x and z, weighted toward pos, and 0 to 11 blocks below it.
            target = pos.addXYZ(random.nextInt(8) - random.nextInt(8), -random.nextInt(12), random.nextInt(8) - random.nextInt(8));
            if (world.getBlockState(target).getBlock().getMaterial() == Material2.AIR) {
               int j = 0;
               Direction2[] directions = Direction2.values();
               int length = directions.length;

               // Counting stops once j passes 1, since two glowstone neighbours already rule the
               // cell out.
               for(int index = 0; index < length; ++index) {
                  Direction2 direction = directions[index];
                  if (world.getBlockState(target.offsetOne(direction)).getBlock() == ObjectRegistry.GLOWSTONE) {
                     ++j;
                  }

                  if (j > 1) {
                     break;
                  }
               }

               // Requiring exactly one neighbour keeps growth thin and branching; each placement
               // changes what later tries see.
               if (j == 1) {
                  world.setBlockState(target, ObjectRegistry.GLOWSTONE.getDefaultState(), 2);
               }
            }
         }

         return true;
      }
   }
}
