/*
 * Base for blocks that own a block entity. It marks them transparent, removes the block entity
 * after a player breaks the block, forwards client events to it, and can test the four horizontal
 * neighbours for one material.
 */
package unnamed;

public abstract class ConnectableBlock extends Block implements BlockContainer {
   @Override
   public int getRenderType() {
      // -1 here; subclasses return their own render type.
      return -1;
   }

   protected boolean isSolidAt(World world, BlockPos pos, Direction2 facing) {
      // The block one step toward facing counts only when its material is Material2.CACTUS.
      return world.getBlockStateAt(pos.offsetOne(facing)).getBlock().getMaterial() == Material2.CACTUS;
   }

   protected ConnectableBlock(Material2 materialIn, MapColor materialColorIn) {
      super(materialIn, materialColorIn);
      this.transparent = true;
   }

   protected ConnectableBlock(Material2 materialIn) {
      this(materialIn, materialIn.getColor());
   }

   @Override
   public void onBlockDestroyedByPlayer(World worldIn, BlockPos pos, BlockState state) {
      // The superclass hook runs first, then the block entity is removed.
      super.onBlockDestroyedByPlayer(worldIn, pos, state);
      worldIn.removeTileEntity(pos);
   }

   protected boolean hasInvalidNeighbor(World world, BlockPos pos) {
      // Only north, south, west and east are tested, and the first match ends the test. The blocks
      // above and below never count.
      return this.isSolidAt(world, pos, Direction2.NORTH) || this.isSolidAt(world, pos, Direction2.SOUTH) || this.isSolidAt(world, pos, Direction2.WEST) || this.isSolidAt(world, pos, Direction2.EAST);
   }

   @Override
   public boolean receiveClientEvent(World world, BlockPos pos, BlockState iblockstate, int i, int i1) {
      // The parent's own result is not used; only the block entity's answer is returned.
      super.receiveClientEvent(world, pos, iblockstate, i, i1);
      BlockEntityBase tileentity = world.getBlockEntity(pos);
      // The event goes to the block entity; false when there is none.
      return tileentity != null && tileentity.triggerEvent(i, i1);
   }
}
