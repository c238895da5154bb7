package unnamed;

import java.util.Random;

/**
 * Places birch logs and birch leaves with CHECK_DECAY false.
 */
public class OakTreeFeature extends AbstractFeature {
   private static final BlockState trunkState = ObjectRegistry.LOG.getDefaultState().withProperty(LogBlock.VARIANT, WoodType.BIRCH);
   private final boolean large;
   private static final BlockState leafState = ObjectRegistry.LEAVES.getDefaultState().withProperty(LeavesBlock.VARIANT, WoodType.BIRCH).withProperty(LeavesBlock.CHECK_DECAY, Boolean.FALSE);

   public OakTreeFeature(boolean notify, boolean large) {
      super(notify);
      this.large = large;
   }

   /**
    * Generates a tree with the given start position.
    * 
    * @param worldIn The world the tree will be generated in.
    * @param rand The random number generator used by this tree.
    * @param pos The start position of the tree.
    * @return True if the tree has been generated.
    */
   @Override
   public boolean generate(World worldIn, Random rand, Vec3i pos) {
      // Height is 5..7. The large variant adds 0..6, for up to 13.
      int i = rand.nextInt(3) + 5;
      if (this.large) {
         i += rand.nextInt(7);
      }

      boolean flag = true;
      // The column from the base to i + 1 above it must lie within y 1..256.
      if (pos.getY() >= 1 && pos.getY() + i + 1 <= 256) {
         for(int j = pos.getY(); j <= pos.getY() + 1 + i; ++j) {
            // Clearance radius is 0 at the base, 1 on the trunk levels and 2 on the top three
            // levels.
            int k = 1;
            if (j == pos.getY()) {
               k = 0;
            }

            if (j >= pos.getY() + 1 + i - 2) {
               k = 2;
            }

            MutableBlockVec blockPos$mutable = new MutableBlockVec();

            for(int l = pos.getX() - k; l <= pos.getX() + k && flag; ++l) {
               for(int i1 = pos.getZ() - k; i1 <= pos.getZ() + k && flag; ++i1) {
                  if (j >= 0 && j < 256) {
                     if (!isReplaceable(worldIn.getBlockState(blockPos$mutable.set(l, j, i1)).getBlock())) {
                        flag = false;
                     }
                  } else {
                     flag = false;
                  }
               }
            }
         }

         if (!flag) {
            return false;
         } else {
            Block block = worldIn.getBlockState(pos.down()).getBlock();
            // The block below pos must be grass, dirt or farmland. It is turned to dirt before
            // any leaves or logs are placed.
            if ((block == ObjectRegistry.GRASS || block == ObjectRegistry.DIRT || block == ObjectRegistry.FARMLAND) && pos.getY() < 256 - i - 1) {
               setDirt(worldIn, pos.down());

               for(int k2 = pos.getY() - 3 + i; k2 <= pos.getY() + i; ++k2) {
                  int i3 = k2 - (pos.getY() + i);
                  // Java division truncates toward zero, so i3 of -3 or -2 gives radius 2 and i3
                  // of -1 or 0 gives radius 1.
                  int l1 = 1 - i3 / 2;

                  for(int i2 = pos.getX() - l1; i2 <= pos.getX() + l1; ++i2) {
                     int j2 = i2 - pos.getX();

                     for(int k1 = pos.getZ() - l1; k1 <= pos.getZ() + l1; ++k1) {
                        int l2 = k1 - pos.getZ();
                        // Parsed as A || B || (C && D). Layer corners are never filled on the top
                        // layer and are filled half the time below it.
                        if (Math.abs(j2) != l1 || Math.abs(l2) != l1 || rand.nextInt(2) != 0 && i3 != 0) {
                           Vec3i blockPos1 = new Vec3i(i2, k2, k1);
                           Block block1 = worldIn.getBlockState(blockPos1).getBlock();
                           // Leaves, like logs below, replace only air or leaves.
                           if (block1.getMaterial() == Material2.AIR || block1.getMaterial() == Material2.LEAVES) {
                              setBlockAndNotify(worldIn, blockPos1, leafState);
                           }
                        }
                     }
                  }
               }

               // Places up to i logs, at pos.offsetUp(0) through offsetUp(i - 1).
               for(int offset = 0; offset < i; ++offset) {
                  Block block2 = worldIn.getBlockState(pos.offsetUp(offset)).getBlock();
                  if (block2.getMaterial() == Material2.AIR || block2.getMaterial() == Material2.LEAVES) {
                     setBlockAndNotify(worldIn, pos.offsetUp(offset), trunkState);
                  }
               }

               return true;
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }
}
