/*
 * Pod-like block that hangs on a jungle log and stores a horizontal facing and an age from 0 to 2
 * in its state. Age grows by random ticks or bonemeal, and it sets both the size of the pod's box
 * and how many brown dye items it drops. Placement turns the pod back toward the clicked face.
 * Each neighbour change or random tick re-checks canStay, and when the block in the facing
 * direction is not a jungle LOG, it sets air and drops items. Both bounding-box getters first call
 * onBlockWillBreak, which resizes the shared block bounds from the state at the position, so that
 * call must stay ahead of the super call.
 */
package unnamed;

import java.util.Random;

public class CocoaBlock extends BaseDoorBlock implements Growable {
   /**
    * Age runs from 0 to 2 inclusive; the cap of 2 is repeated as a literal in canGrowBlock,
    * updateTick and dropBlockAsItemWithChance.
    */
   public static final IntegerProperty ageProperty = IntegerProperty.create(Lang.strings[~0x7744 & 0x40f9], 0, 2);

   @Override
   public boolean isFullOpaque() {
      return false;
   }

   @Override
   public int getWeakPower(World worldIn, BlockPos pos) {
      return DyeColor.BROWN.getDyeDamage();
   }

   @Override
   public void growBlock(World worldIn, Random random, BlockPos pos, BlockState state) {
      // Adds one to the age with no bound check of its own; canGrowBlock is what reports whether
      // age is below 2. 1 ^ 3 evaluates to the flag value 2, the same one updateTick passes.
      worldIn.setBlockState(pos, state.withProperty(ageProperty, Integer.valueOf(state.getValue(ageProperty).intValue() + 1)), 1 ^ 3);
   }

   @Override
   public int getMetaFromState(BlockState iblockstate) {
      // facing in the low two bits, age above them
      int meta = 0;
      meta = meta | iblockstate.getValue(ITEM_PROP).getHorizontalIndex();
      // Example: facing index 3 and age 2 give 3 | (2 << 2) = 11, and getStateFromMeta reads the
      // age back as (11 & 15) >> 2 = 2.
      meta = meta | iblockstate.getValue(ageProperty).intValue() << 2;
      return meta;
   }

   @Override
   public void onNeighborBlockChange(World world, BlockPos pos, BlockState iblockstate, Block block) {
      // Any neighbour change re-checks the supporting log, so losing the log breaks the pod and
      // drops its items.
      if(!this.canStay(world, pos, iblockstate)) {
         this.breakBlock(world, pos, iblockstate);
      }

   }

   @Override
   public boolean canUseBonemeal(World world, Random random, BlockPos pos, BlockState state) {
      return true;
   }

   @Override
   public void dropBlockAsItemWithChance(World worldIn, BlockPos pos, BlockState state, float chance, int fortune) {
      // Fully grown pods (age 2) drop three brown dye items and younger ones drop one; chance and
      // fortune are not used.
      int i = state.getValue(ageProperty).intValue();
      byte b0 = 1;
      if(i >= 2) {
         b0 = 3;
      }

      for(int j = 0; j < b0; ++j) {
         spawnAsEntity(worldIn, pos, new ItemStack(Items.dye, 1, DyeColor.BROWN.getDyeDamage()));
      }

   }

   @Override
   public Item getItem(World worldIn, BlockPos pos) {
      return Items.dye;
   }

   @Override
   protected StateContainer createStateContainer() {
      // Registers facing and age as the state's two properties, which every withProperty call in
      // this class relies on.
      return new StateContainer(this, ITEM_PROP, ageProperty);
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   /**
    * Stays only against a LOG whose variant is JUNGLE, in the stored facing direction.
    */
   public boolean canStay(World world, BlockPos pos, BlockState state) {
      // Looks one block over in the stored facing direction, so the facing must point at the
      // supporting log.
      BlockState iblockstate = world.getBlockStateAt(pos.offsetOne(state.getValue(ITEM_PROP)));
      return iblockstate.getBlock() == Blocks.LOG && iblockstate.getValue(LogBlock.VARIANT) == WoodType.JUNGLE;
   }

   @Override
   public AxisAlignedBox getSelectedBoundingBox(World worldIn, BlockPos pos, BlockState state) {
      // Bounds are recomputed from the state at pos before the superclass builds the box from
      // them.
      this.onBlockWillBreak(worldIn, pos);
      return super.getSelectedBoundingBox(worldIn, pos, state);
   }

   @Override
   public void onBlockWillBreak(WorldView blockAccess, BlockPos pos) {
      BlockState iblockstate = blockAccess.getBlockStateAt(pos);
      Direction2 enumfacing = iblockstate.getValue(ITEM_PROP);
      int age = iblockstate.getValue(ageProperty).intValue();
      // Pod size grows by two sixteenths per age step: age 0 gives width 4 and height 5, and age 2
      // gives width 8 and height 9, all in sixteenths of a block.
      int width = 4 + age * 2;
      int height = 5 + age * 2;
      // Half width centres the pod across the side; the top stays at 12/16 (0.75F) and the bottom
      // is at 12 minus height.
      float halfWidth = width / 2.0F;
      switch(enumfacing) {
      case SOUTH:
         // SOUTH example at age 1: width 6 and height 7 give x from 5/16 to 11/16, y from 5/16 to
         // 0.75, and z from 9/16 to 15/16 (0.9375F), a one-sixteenth gap from the south face.
         this.setBlockBounds((8.0F - halfWidth) / 16.0F, (12.0F - height) / 16.0F, (15.0F - width) / 16.0F, (8.0F + halfWidth) / 16.0F, 0.75F, 0.9375F);
         break;
      case NORTH:
         // NORTH mirrors SOUTH on z, running from 1/16 up to (1 + width)/16.
         this.setBlockBounds((8.0F - halfWidth) / 16.0F, (12.0F - height) / 16.0F, 0.0625F, (8.0F + halfWidth) / 16.0F, 0.75F, (1.0F + width) / 16.0F);
         break;
      case WEST:
         // WEST and EAST swap the roles of x and z and keep the same one-sixteenth gap.
         this.setBlockBounds(0.0625F, (12.0F - height) / 16.0F, (8.0F - halfWidth) / 16.0F, (1.0F + width) / 16.0F, 0.75F, (8.0F + halfWidth) / 16.0F);
         break;
      case EAST:
         this.setBlockBounds((15.0F - width) / 16.0F, (12.0F - height) / 16.0F, (8.0F - halfWidth) / 16.0F, 0.9375F, 0.75F, (8.0F + halfWidth) / 16.0F);
      }

   }

   @Override
   public AxisAlignedBox getBoundingBox(World world, BlockPos pos) {
      // Same bounds refresh as getSelectedBoundingBox, done before the superclass box is built.
      this.onBlockWillBreak(world, pos);
      return super.getBoundingBox(world, pos);
   }

   public CocoaBlock() {
      super(Material2.PLANTS);
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(ITEM_PROP, Direction2.NORTH).withProperty(ageProperty, Integer.valueOf(0)));
      // Random ticks drive updateTick, which both checks support and grows the pod.
      this.setRandomTicks(true);
   }

   @Override
   public boolean canGrowBlock(World worldIn, BlockPos pos, BlockState state, boolean isClient) {
      // Reports growth as possible only at ages 0 and 1.
      return state.getValue(ageProperty).intValue() < 2;
   }

   @Override
   public OffsetType getOffsetType() {
      return OffsetType.XZ;
   }

   @Override
   public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
      // Support is checked before growth, so a pod without its log breaks instead of growing.
      if(!this.canStay(world, pos, state)) {
         this.breakBlock(world, pos, state);
      } else if(world.random.nextInt(5) == 0) {
         int i = state.getValue(ageProperty).intValue();
         if(i < 2) {
            world.setBlockState(pos, state.withProperty(ageProperty, Integer.valueOf(i + 1)), 2);
         }
      }

   }

   @Override
   public BlockState getStateFromMeta(int i) {
      // Facing comes from fromHorizontalIndex applied to the whole meta value, and age comes from
      // bits 2 and 3; for meta 11 the age is (11 & 15) >> 2 = 2.
      return this.getDefaultState().withProperty(ITEM_PROP, Direction2.fromHorizontalIndex(i)).withProperty(ageProperty, (i & 15) >> 2);
   }

   @Override
   public void onBlockDestroyedBy(World world, BlockPos pos, BlockState state, LivingEntity livingentity, ItemStack itemstack) {
      // Turns the pod to the facing derived from the entity's yaw and keeps its age; 3 ^ 1 is the
      // flag value 2.
      Direction2 enumfacing = Direction2.fromYaw(livingentity.rotationYaw);
      world.setBlockState(pos, state.withProperty(ITEM_PROP, enumfacing), 3 ^ 1);
   }

   @Override
   public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 enumfacing, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
      // A vertical clicked face falls back to NORTH before turning a half turn to point back at the log; new pods start at
      // age 0.
      if(!enumfacing.getAxis().isHorizontal()) {
         enumfacing = Direction2.NORTH;
      }

      // Two quarter turns reverse the facing: if the clicked face is EAST, the pod gets WEST,
      // which canStay then follows back to the log. 27141 ^ 27141 is 0, the starting age.
      return this.getDefaultState().withProperty(ITEM_PROP, enumfacing.rotateY().rotateY()).withProperty(ageProperty, (27141 ^ 27141));
   }

   private void breakBlock(World worldIn, BlockPos pos, BlockState state) {
      // Air is set first, and the items drop afterwards from the old state passed in, so the drop
      // count still sees the pod's age.
      worldIn.setBlockState(pos, Blocks.AIR.getDefaultState(), 3);
      this.dropBlockAsItem(worldIn, pos, state, 0);
   }
}
