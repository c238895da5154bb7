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

      boolean spaceFree = true;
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

            for(int x = pos.getX() - k; x <= pos.getX() + k && spaceFree; ++x) {
               for(int z = pos.getZ() - k; z <= pos.getZ() + k && spaceFree; ++z) {
                  if (j >= 0 && j < 256) {
                     if (!isReplaceable(worldIn.getBlockState(blockPos$mutable.set(x, j, z)).getBlock())) {
                        spaceFree = false;
                     }
                  } else {
                     spaceFree = false;
                  }
               }
            }
         }

         if (!spaceFree) {
            return false;
         } else {
            Block block = worldIn.getBlockState(pos.down()).getBlock();
            // The block below pos must be grass, dirt or farmland. It is turned to dirt before
            // any leaves or logs are placed.
            if ((block == ObjectRegistry.GRASS || block == ObjectRegistry.DIRT || block == ObjectRegistry.FARMLAND) && pos.getY() < 256 - i - 1) {
               setDirt(worldIn, pos.down());

               for(int leafY = pos.getY() - 3 + i; leafY <= pos.getY() + i; ++leafY) {
                  int layerOffset = leafY - (pos.getY() + i);
                  // Java division truncates toward zero, so layerOffset of -3 or -2 gives radius 2 and
                  // layerOffset of -1 or 0 gives radius 1.
                  int leafRadius = 1 - layerOffset / 2;

                  for(int leafX = pos.getX() - leafRadius; leafX <= pos.getX() + leafRadius; ++leafX) {
                     int dx = leafX - pos.getX();

                     for(int leafZ = pos.getZ() - leafRadius; leafZ <= pos.getZ() + leafRadius; ++leafZ) {
                        int dz = leafZ - pos.getZ();
                        // Parsed as A || B || (C && D). Layer corners are never filled on the top
                        // layer and are filled half the time below it.
                        if (Math.abs(dx) != leafRadius || Math.abs(dz) != leafRadius || rand.nextInt(2) != 0 && layerOffset != 0) {
                           Vec3i blockPos1 = new Vec3i(leafX, leafY, leafZ);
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
