/*
 * Defines a block whose state is a horizontal facing, an open flag and a top or bottom half,
 * packed into four metadata bits. Its collision and selection box is rebuilt from the current
 * state before each box query or ray trace. Activation toggles open unless the material is iron,
 * and neighbour changes make it follow redstone power. It breaks and drops itself when the block
 * behind it stops qualifying as a support. Placement works only on horizontal sides, where the
 * clicked side and the hit height pick the facing and half.
 */
package unnamed;

public class BlockTrapDoor extends Block {
   public static final BooleanProperty open;
   public static final EnumProperty2<TrapDoorHalf> half;
   /**
    * Limited to horizontal directions, which matches the two-bit facing encoding in
    * getFacingFromMeta.
    */
   public static final EnumProperty facing = EnumProperty.createFiltered(Strings2.strings[0x8fb & 0x12ba], Plane.HORIZONTAL);

   @Override
   public BlockState getStateFromMeta(int meta) {
      // Bits 0-1 give the facing, bit 2 the open flag and bit 3 the top half; e.g. meta 13 = 8|4|1
      // gives SOUTH, open, TOP.
      return this.getDefaultState().withProperty(facing, getFacingFromMeta(meta)).withProperty(open, (meta & 4) != 0).withProperty(half, (meta & 8) == 0 ? TrapDoorHalf.BOTTOM : TrapDoorHalf.TOP);
   }

   @Override
   public OffsetType getOffsetType() {
      return OffsetType.NONE;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   public void setBlockBoundsBasedOnState(BlockState state) {
      // The bounds are stored on the block itself, so they are rewritten before each use; a state
      // belonging to another block leaves them unchanged.
      if (state.getBlock() == this) {
         boolean top = state.getValue(half) == TrapDoorHalf.TOP;
         Boolean isOpen = state.getValue(open);
         Direction2 direction = state.getValue(facing);
         // When closed, the shape is a 3/16-thick slab at the top (0.8125 to 1) or at the bottom
         // (0 to 0.1875) of the cell.
         if (top) {
            this.setBlockBounds(0.0F, 0.8125F, 0.0F, 1.0F, 1.0F, 1.0F);
         } else {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.1875F, 1.0F);
         }

         // When open, the slab is replaced by a full-height 3/16 panel on the side opposite the
         // facing; e.g. NORTH puts it at z 0.8125 to 1.
         if (isOpen) {
            if (direction == Direction2.NORTH) {
               this.setBlockBounds(0.0F, 0.0F, 0.8125F, 1.0F, 1.0F, 1.0F);
            }

            if (direction == Direction2.SOUTH) {
               this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.1875F);
            }

            if (direction == Direction2.WEST) {
               this.setBlockBounds(0.8125F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
            }

            if (direction == Direction2.EAST) {
               this.setBlockBounds(0.0F, 0.0F, 0.0F, 0.1875F, 1.0F, 1.0F);
            }
         }

      }
   }

   @Override
   public boolean canPlaceBlockAt(World world, BlockPos pos, Direction2 side) {
      // Needs a horizontal side and a qualifying block on the far side of pos; e.g. side NORTH
      // checks the block at pos offset SOUTH.
      return !side.getAxis().isVertical() && isTrapDoorOrFence(world.getBlockState(pos.offsetOne(side.getOpposite())).getBlock());
   }

   static {
      open = BooleanProperty.of(GameStringTable.strings[0xbfb & 0x7fb]);
      half = EnumProperty2.create(GameStringTable.strings[0x3fe & ~0x6800], TrapDoorHalf.class);
   }

   protected BlockTrapDoor(Material2 material) {
      super(material);
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(facing, Direction2.NORTH).withProperty(open, false).withProperty(half, TrapDoorHalf.BOTTOM));
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
      this.setCreativeTab(ItemType.MISC);
   }

   @Override
   public boolean isFullOpaque() {
      return false;
   }

   /**
    * Inverse of getFacingFromMeta; any direction other than NORTH, SOUTH or WEST maps to 3.
    */
   protected static int getMetaFromFacing(Direction2 direction) {
      switch(direction) {
      case NORTH:
         return 0;
      case SOUTH:
         return 1;
      case WEST:
         return 2;
      default:
         return 3;
      }
   }

   @Override
   public HitResult rayTrace(World world, BlockPos pos, Vec3 start, Vec3 end) {
      // Refreshes the stored bounds from the current state before the ray trace reads them.
      this.onBlockWillBreak((WorldView) world, pos);
      return super.rayTrace(world, pos, start, end);
   }

   @Override
   public int getMetaFromState(BlockState state) {
      // Packs the facing into bits 0-1, open into bit 2 and TOP into bit 3; e.g. EAST, closed, TOP
      // gives 3|8 = 11.
      int meta = 0 | getMetaFromFacing(state.getValue(facing));
      if (state.getValue(open)) {
         meta |= 4;
      }

      if (state.getValue(half) == TrapDoorHalf.TOP) {
         meta |= 8;
      }

      return meta;
   }

   @Override
   public void onBlockWillBreak(WorldView blockView, BlockPos pos) {
      this.setBlockBoundsBasedOnState(blockView.getBlockState(pos));
   }

   @Override
   public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction2 side, float hitX, float hitY, float hitZ) {
      // With iron material, a click returns true without changing the state.
      if (this.material == Material2.IRON) {
         return true;
      } else {
         // Flips open, stores the new state with flag 2, and plays event 1003 when it is now open
         // or 1006 when it is now closed.
         state = state.cycle(open);
         world.setBlockState(pos, state, 2);
         world.playEvent(player, state.getValue(open) ? 1003 : 1006, pos, 0);
         return true;
      }
   }

   protected static Direction2 getFacingFromMeta(int meta) {
      switch(meta & 3) {
      case 0:
         return Direction2.NORTH;
      case 1:
         return Direction2.SOUTH;
      case 2:
         return Direction2.WEST;
      default:
         return Direction2.EAST;
      }
   }

   @Override
   public void onBlockPlaced() {
      // Sets a thin slab centred vertically, from 0.40625 to 0.59375.
      this.setBlockBounds(0.0F, 0.40625F, 0.0F, 1.0F, 0.59375F, 1.0F);
   }

   @Override
   public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState state) {
      this.onBlockWillBreak((WorldView) world, pos);
      return super.getSelectedBoundingBox(world, pos, state);
   }

   private static boolean isTrapDoorOrFence(Block block) {
      // A block counts as support if it is an opaque full block, the BEACON block, any slab or any
      // fence.
      return block.material.isOpaque() && block.isFullOpaque() || block == ObjectRegistry.BEACON || block instanceof SlabBlock || block instanceof Fence;
   }

   @Override
   public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighborBlock) {
      // Runs only when world.isRemote is false.
      if (!world.isRemote) {
         // The support is the block behind the trapdoor, on the side opposite its facing.
         Vec3i attachedPos = pos.offsetOne(state.getValue(facing).getOpposite());
         if (!isTrapDoorOrFence(world.getBlockState(attachedPos).getBlock())) {
            world.breakBlock(pos);
            this.dropBlockAsItem(world, pos, state, 0);
         } else {
            boolean powered = world.isBlockPowered(pos);
            // The state is rewritten only when the trapdoor is powered or the neighbour can
            // provide power, and then only if open differs from powered. So an unpowered trapdoor
            // opened by hand stays open when a non-power neighbour changes.
            if (powered || neighborBlock.canProvidePower()) {
               if (state.getValue(open) != powered) {
                  world.setBlockState(pos, state.withProperty(open, powered), 2);
                  world.playEvent(null, powered ? 1003 : 1006, pos, 0);
               }
            }
         }

      }
   }

   @Override
   public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
      BlockState state = this.getDefaultState();
      // Clicks on the top or bottom face keep the default state (NORTH, closed, BOTTOM); a side
      // click with hitY above 0.5, e.g. 0.7, gives the TOP half.
      if (side.getAxis().isHorizontal()) {
         state = state.withProperty(facing, side).withProperty(open, false).withProperty(half, hitY > 0.5F ? TrapDoorHalf.TOP : TrapDoorHalf.BOTTOM);
      }

      return state;
   }

   @Override
   public AxisAlignedBox getBoundingBox(World world, BlockPos pos) {
      this.onBlockWillBreak((WorldView) world, pos);
      return super.getBoundingBox(world, pos);
   }

   @Override
   public boolean canPlaceOn(WorldView blockView, BlockPos pos) {
      // Returns true only while the trapdoor is closed.
      return !blockView.getBlockState(pos).getValue(open);
   }

   @Override
   protected StateContainer createStateContainer() {
      return new StateContainer(this, facing, open, half);
   }
}
