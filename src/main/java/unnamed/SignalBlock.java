/*
 * Wood block backed by a TileEntityWithData whose data manager is driven by redstone. A rising
 * edge of power sets the powered flag and schedules an update with a delay of tickRate, and that
 * update runs the manager's onUpdate and refreshes comparators. The powered flag is the only state
 * property and sits in bit 0 of the metadata. Activation forwards to the manager's sendUpdateTo,
 * placement can copy a name and a game-rule boolean into the manager, and comparators read its
 * getPermissionLevel.
 */
package unnamed;

import java.util.Random;

public class SignalBlock extends ConnectableBlock {
   public static final BooleanProperty poweredProperty = BooleanProperty.of(Lang.strings[0xaf4 & 0x22b0]);

   public SignalBlock() {
      super(Material2.WOOD, MapColor.ORANGE);
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(poweredProperty, Boolean.FALSE));
   }

   @Override
   public boolean onBlockActivated(World world, BlockPos pos, BlockState iblockstate, PlayerEntity entityplayer, Direction2 enumfacing, float hitX, float hitY, float hitZ) {
      BlockEntityBase tileentity = world.getBlockEntity(pos);
      // Returns false when there is no TileEntityWithData at pos; otherwise the result of
      // sendUpdateTo decides.
      return tileentity instanceof TileEntityWithData && ((TileEntityWithData)tileentity).getDataManager().sendUpdateTo(entityplayer);
   }

   @Override
   public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 enumfacing, float hitX, float hitY, float hitZ, int meta, LivingEntity entitylivingbase) {
      return this.getDefaultState().withProperty(poweredProperty, Boolean.FALSE);
   }

   @Override
   public BlockState getStateFromMeta(int i) {
      // 0x23107 ^ 0x23106 is 1, so only bit 0 of the meta decides powered and the other bits are
      // ignored.
      return this.getDefaultState().withProperty(poweredProperty, Boolean.valueOf((i & (0x23107 ^ 0x23106)) > 0));
   }

   @Override
   public boolean isReplaceable() {
      return true;
   }

   @Override
   public void onNeighborBlockChange(World world, BlockPos pos, BlockState iblockstate, Block block) {
      // Nothing happens when world.isRemote is true.
      if(!world.isRemote) {
         boolean flag = world.isBlockPowered(pos);
         boolean flag1 = iblockstate.getValue(poweredProperty).booleanValue();
         // Only the transition matters: going from unpowered to powered stores TRUE and schedules
         // one update, while staying powered does nothing, so a steady signal fires once. 3 ^ 7 is
         // flag 4.
         if(flag && !flag1) {
            world.setBlockState(pos, iblockstate.withProperty(poweredProperty, Boolean.TRUE), 3 ^ 7);
            world.scheduleBlockUpdate(pos, this, this.tickRate(world));
         } else if(!flag && flag1) {
            // A falling edge only clears the flag, with flag 4 (49389 ^ 49385), and schedules
            // nothing.
            world.setBlockState(pos, iblockstate.withProperty(poweredProperty, Boolean.FALSE), 49389 ^ 49385);
         }
      }

   }

   @Override
   public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
      BlockEntityBase tileentity = world.getBlockEntity(pos);
      // Runs the manager once per scheduled update, then tells comparators to re-read
      // getComparatorInput.
      if(tileentity instanceof TileEntityWithData) {
         ((TileEntityWithData)tileentity).getDataManager().onUpdate(world);
         world.updateComparatorOutputLevel(pos, this);
      }

   }

   @Override
   public int getMetaFromState(BlockState iblockstate) {
      byte b0 = 0;
      if(iblockstate.getValue(poweredProperty).booleanValue()) {
         b0 |= 1;
      }

      // Meta is 1 when powered and 0 otherwise, the inverse of getStateFromMeta.
      return b0;
   }

   @Override
   protected StateContainer createStateContainer() {
      return new StateContainer(this, poweredProperty);
   }

   @Override
   public int quantityDropped(Random random) {
      // Breaking it drops nothing.
      return 0;
   }

   @Override
   public int getRenderType() {
      // 2 ^ 1 evaluates to render type 3.
      return 2 ^ 1;
   }

   @Override
   public void onBlockDestroyedBy(World world, BlockPos pos, BlockState state, LivingEntity livingentity, ItemStack itemstack) {
      BlockEntityBase tileentity = world.getBlockEntity(pos);
      if(tileentity instanceof TileEntityWithData) {
         AbstractEntity dataholder = ((TileEntityWithData)tileentity).getDataManager();
         // The item's name is copied only when isBroken reports true for the stack.
         if(itemstack.isBroken()) {
            dataholder.setName(itemstack.getName());
         }

         if(!world.isRemote) {
            // The notify setting comes from a game-rule boolean and is set only when isRemote is
            // false.
            dataholder.setNotifyEnabled(world.getGameRules().getBoolean(Lang.strings[0x2af & 0x56ff]));
         }
      }

   }

   @Override
   public BlockEntityBase createContainer(World world, int i) {
      return new TileEntityWithData();
   }

   @Override
   public int tickRate(World world) {
      // 0x1 & 0x1 is 1, the delay used when a rising edge schedules updateTick.
      return 0x1 & 0x1;
   }

   @Override
   public int getComparatorInput(World world, BlockPos pos) {
      BlockEntityBase tileentity = world.getBlockEntity(pos);
      // Gives zero when the block entity is missing or of another type.
      return tileentity instanceof TileEntityWithData?((TileEntityWithData)tileentity).getDataManager().getPermissionLevel():0;
   }
}
