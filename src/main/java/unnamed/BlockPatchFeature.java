/*
 * Scatters one configured flower state around a point in 64 random tries, placing it only in air
 * where canBlockStay allows.
 */
package unnamed;

import java.util.Random;

public class BlockPatchFeature extends Feature {
   private FlowerBlock feature;

   private BlockState state;
   public void configure(FlowerBlock feature, FlowerType provider) {
      this.feature = feature;
      state = feature.getDefaultState().withProperty(feature.getTypeProperty(), provider);
   }

   public BlockPatchFeature(FlowerBlock feature, FlowerType provider) {
      configure(feature, provider);
   }

   @Override
   public boolean generate(World world, Random random, Vec3i pos) {
      for(int i = 0; i < 64; ++i) {
         // Each offset is the difference of two draws, -7..7 on x and z and -3..3 on y, weighted
         // toward pos.
         Vec3i blockPos = pos.addXYZ(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
         // When the provider hasNoSky, y 255 is excluded.
         if (world.isAirBlock(blockPos) && (!world.provider.hasNoSky() || blockPos.getY() < 255) && this.feature.canBlockStay(world, blockPos, state)) {
            world.setBlockState(blockPos, state, 2);
         }
      }

      return true;
   }
}
