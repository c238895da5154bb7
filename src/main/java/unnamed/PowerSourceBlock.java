/*
 * Block that always reports itself as a power source and gives the maximum weak level, 15, on
 * every side.
 */
package unnamed;

public class PowerSourceBlock extends Block {
   @Override
   public boolean canProvidePower() {
      return true;
   }

   @Override
   public int getWeakPowerLevel(WorldView worldview, BlockPos pos, BlockState iblockstate, Direction2 enumfacing) {
      return 15;
   }

   public PowerSourceBlock(Material2 materialIn, MapColor color) {
      super(materialIn, color);
   }
}
