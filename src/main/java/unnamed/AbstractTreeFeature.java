/*
 * Base for tree generators: it holds trunk and leaf block states and a height range, and offers
 * helpers that a subclass combines. A subclass picks a height with getHeight, calls place to check
 * that the volume is clear and to lay a 2x2 dirt base, then fills leaf layers with placeCanopy or
 * placeCanopyWide. place checks space before it touches soil, so a rejected site is left
 * unchanged.
 */
package unnamed;

import java.util.Random;

public abstract class AbstractTreeFeature extends AbstractFeature {
   protected final int baseHeight;
   protected final BlockState trunkState;
   protected final BlockState leafState;
   protected int heightRandom;

   public AbstractTreeFeature(boolean notify, int baseHeight, int heightRandom, BlockState trunkState, BlockState leafState) {
      super(notify);
      this.baseHeight = baseHeight;
      this.heightRandom = heightRandom;
      this.trunkState = trunkState;
      this.leafState = leafState;
   }

   protected int getHeight(Random random) {
      // Height is baseHeight plus 0 to 2, plus 0 to heightRandom-1 when heightRandom exceeds 1;
      // e.g. baseHeight 10 and heightRandom 3 give 10 to 14.
      int i = random.nextInt(3) + this.baseHeight;
      if (this.heightRandom > 1) {
         i += random.nextInt(this.heightRandom);
      }

      return i;
   }

   /**
    * Returns whether or not the specified space is free to place the tree
    */
   private boolean checkSpace(World worldIn, Vec3i pos, int height) {
      boolean flag = true;
      // The column must start at y 1 or above, and its top, y + height + 1, must not pass 256;
      // otherwise the site is rejected without reading any block.
      if (pos.getY() >= 1 && pos.getY() + height + 1 <= 256) {
         for(int i = 0; i <= 1 + height; ++i) {
            int j = 2;
            // The bottom layer checks a 3x3 square around pos and every higher layer a 5x5 square.
            if (i == 0) {
               j = 1;
            } else if (i >= 1 + height - 2) {
               j = 2;
            }

            for(int k = -j; k <= j && flag; ++k) {
               for(int l = -j; l <= j && flag; ++l) {
                  // A block that is not replaceable clears flag, which ends both inner loops;
                  // later layers cannot set it back.
                  if (pos.getY() + i < 0 || pos.getY() + i >= 256 || !isReplaceable(worldIn.getBlockState(pos.addXYZ(k, i, l)).getBlock())) {
                     flag = false;
                  }
               }
            }
         }

         return flag;
      } else {
         return false;
      }
   }

   /**
    * Returns whether or not an tree can be planted at the provided position.
    */
   private boolean placeSoil(Vec3i pos, World worldIn) {
      Vec3i blockpos = pos.down();
      Block block = worldIn.getBlockState(blockpos).getBlock();
      // Needs grass or dirt below pos and y >= 2. Then turns four blocks, the 2x2 under the
      // trunk, into dirt.
      if ((block == ObjectRegistry.GRASS || block == ObjectRegistry.DIRT) && pos.getY() >= 2) {
         // The square reaches east and south of the block under pos, so pos is the north-west
         // trunk corner.
         setDirt(worldIn, blockpos);
         setDirt(worldIn, blockpos.east());
         setDirt(worldIn, blockpos.south());
         setDirt(worldIn, blockpos.south().east());
         return true;
      } else {
         return false;
      }
   }

   protected boolean place(World worldIn, Random rand, Vec3i pos, int height) {
      return this.checkSpace(worldIn, pos, height) && this.placeSoil(pos, worldIn);
   }

   /**
    * Place a circular canopy with the specified radius.
    */
   protected void placeCanopy(World worldIn, Vec3i leafPos, int radius) {
      // Squared distances avoid a square root: with radius 2, offset (1,1) at 2 is filled and
      // (2,1) at 5 is skipped.
      int i = radius * radius;

      for(int j = -radius; j <= radius; ++j) {
         for(int k = -radius; k <= radius; ++k) {
            if (j * j + k * k <= i) {
               Vec3i blockpos = leafPos.addXYZ(j, 0, k);
               Material2 material = worldIn.getBlockState(blockpos).getBlock().getMaterial();
               // Only air or existing leaves are replaced, so logs and terrain inside the disc
               // stay.
               if (material == Material2.AIR || material == Material2.LEAVES) {
                  setBlockAndNotify(worldIn, blockpos, this.leafState);
               }
            }
         }
      }

   }

   /**
    * Place a wide canopy with the specified radius.
    */
   protected void placeCanopyWide(World worldIn, Vec3i leafPos, int radius) {
      int i = radius * radius;

      for(int j = -radius; j <= radius + 1; ++j) {
         for(int k = -radius; k <= radius + 1; ++k) {
            int l = j - 1;
            int i1 = k - 1;
            // A cell is filled when it lies within radius of any of the centres (0,0), (1,1),
            // (0,1) and (1,0), which covers a 2x2 trunk; e.g. radius 1 at (2,1) gives
            // (l,i1)=(1,0), within 1, so it is filled.
            if (j * j + k * k <= i || l * l + i1 * i1 <= i || j * j + i1 * i1 <= i || l * l + k * k <= i) {
               Vec3i blockpos = leafPos.addXYZ(j, 0, k);
               Material2 material = worldIn.getBlockState(blockpos).getBlock().getMaterial();
               if (material == Material2.AIR || material == Material2.LEAVES) {
                  setBlockAndNotify(worldIn, blockpos, this.leafState);
               }
            }
         }
      }

   }
}
