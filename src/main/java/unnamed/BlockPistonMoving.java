/*
 * Takes facing and piston type from PistonHeadBlock and stores them in metadata, with the facing
 * index in the low bits and 0x8 for sticky. The box and drop methods look up the
 * MovingPistonEntity at pos through getPistonTile, and they do nothing or return null when it is
 * missing. The selection box and the break bounds both read progress at partial tick 0, invert it
 * while extending, and shift the moved block's own box against the facing.
 */
package unnamed;

import java.util.Random;

/**
 * Block that stands in for a block while a piston moves it. The moved state, progress and
 * direction live in its MovingPistonEntity. This block gives no item, no fortune drop and can never
 * be placed directly.
 */
public class BlockPistonMoving extends ConnectableBlock
{
  public static final EnumProperty2<PistonTypeEnum> type;
  public static final EnumProperty facing;
  
  static
  {
    // Shared with PistonHeadBlock, so both blocks use the same property objects for facing and
    // type.
    facing = PistonHeadBlock.FACING;
    type = PistonHeadBlock.TYPE;
  }
  
  @Override
  public void onBlockDestroyedByPlayer(World worldIn, BlockPos pos, BlockState state)
  {
    BlockEntityBase tileentity = worldIn.getBlockEntity(pos);
    // When a moving entity is present, breaking completes the move instead of running the base
    // destroy handling.
    if ((tileentity instanceof MovingPistonEntity)) {
      ((MovingPistonEntity)tileentity).finishMove();
    } else {
      super.onBlockDestroyedByPlayer(worldIn, pos, state);
    }
  }
  
  @Override
  public boolean onBlockActivated(World worldIn, BlockPos pos, BlockState state, PlayerEntity playerIn, Direction2 side, float hitX, float hitY, float hitZ)
  {
    // Only a server-side block with no block entity at all reacts: it removes itself and reports
    // the click as handled.
    if ((worldIn.isRemote) || (worldIn.getBlockEntity(pos) != null)) {
      return false;
    }
    worldIn.setBlockToAir(pos);
    return true;
  }
  
  @Override
  public AxisAlignedBox getSelectedBoundingBox(World worldIn, BlockPos pos, BlockState state)
  {
    MovingPistonEntity tileentitypiston = getPistonTile(worldIn, pos);
    if (tileentitypiston == null) {
      return null;
    }
    // Progress is read at partial tick 0. While extending it is inverted, so 0.25 read gives progress
    // = 0.75.
    float progress = tileentitypiston.getProgress(0.0F);
    if (tileentitypiston.isExtending()) {
      progress = 1.0F - progress;
    }
    return getMovingBoundingBox(worldIn, pos, tileentitypiston.getMovingState(), progress, tileentitypiston.getFacing());
  }
  
  @Override
  public void onNeighborBlockChange(World worldIn, BlockPos pos, BlockState state, Block neighborBlock)
  {
    if (!worldIn.isRemote) {
      worldIn.getBlockEntity(pos);
    }
  }
  
  @Override
  public HitResult rayTrace(World worldIn, BlockPos pos, Vec3 start, Vec3 end)
  {
    return null;
  }
  
  @Override
  public boolean isFullOpaque()
  {
    return false;
  }
  
  @Override
  public boolean isFullCube()
  {
    return false;
  }
  
  @Override
  public BlockState getStateFromMeta(int meta)
  {
    // Bit 0x8 selects STICKY. The whole meta, sticky bit included, is passed to
    // PistonHeadBlock.getFacing.
    return getDefaultState().withProperty(facing, PistonHeadBlock.getFacing(meta)).withProperty(type, (meta & 0x8) > 0 ? PistonTypeEnum.STICKY : PistonTypeEnum.DEFAULT);
  }
  
  @Override
  public int getMetaFromState(BlockState state)
  {
    // The facing index goes in the low bits and sticky adds 0x8, so sticky with facing index 3
    // gives 11.
    int meta = 0;
    meta |= state.getValue(facing).getIndex();
    if (state.getValue(type) == PistonTypeEnum.STICKY) {
      meta |= 0x8;
    }
    return meta;
  }
  
  @Override
  public void dropBlockAsItemWithChance(World worldIn, BlockPos pos, BlockState state, float chance, int fortune)
  {
    // Drops what the moved state would drop, at this position with fortune 0; the chance and
    // fortune given here are not passed on, and nothing drops without an entity.
    if (!worldIn.isRemote)
    {
      MovingPistonEntity tileentitypiston = getPistonTile(worldIn, pos);
      if (tileentitypiston != null)
      {
        BlockState iblockstate = tileentitypiston.getMovingState();
        iblockstate.getBlock().dropBlockAsItem(worldIn, pos, iblockstate, 0);
      }
    }
  }
  
  @Override
  public Item getItem(World worldIn, BlockPos pos)
  {
    return null;
  }
  
  public static BlockEntityBase createPistonEntity(BlockState movingState, Direction2 facingIn, boolean extending, boolean shouldHeadBeRendered)
  {
    // Builds the entity that carries the moved state, the facing, the extending flag and whether
    // the head is drawn.
    return new MovingPistonEntity(movingState, facingIn, extending, shouldHeadBeRendered);
  }
  
  public BlockPistonMoving()
  {
    super(Material2.PISTON);
    setDefaultState(stateContainer.getBaseState().withProperty(facing, Direction2.NORTH).withProperty(type, PistonTypeEnum.DEFAULT));
    setHardness(-1.0F);
  }
  
  @Override
  public BlockEntityBase createContainer(World worldIn, int meta)
  {
    // No block entity is made here; the moving entity comes from createPistonEntity.
    return null;
  }
  
  private MovingPistonEntity getPistonTile(WorldView worldIn, BlockPos pos)
  {
    BlockEntityBase tileentity = worldIn.getBlockEntity(pos);
    // Returns null both when no entity exists and when the entity is of another type.
    return (tileentity instanceof MovingPistonEntity) ? (MovingPistonEntity)tileentity : null;
  }
  
  @Override
  public boolean canPlaceBlockAt(World world, BlockPos pos, Direction2 side)
  {
    return false;
  }
  
  @Override
  protected StateContainer createStateContainer()
  {
    return new StateContainer(this, facing, type);
  }
  
  @Override
  public void onBlockWillBreak(WorldView worldIn, BlockPos pos)
  {
    MovingPistonEntity tileentitypiston = getPistonTile(worldIn, pos);
    if (tileentitypiston != null)
    {
      Block block = tileentitypiston.getMovingState().getBlock();
      // There is nothing to copy when the moved state is this block, which would call back into
      // this method, or when it is air.
      if ((block == this) || (block.getMaterial() == Material2.AIR)) {
        return;
      }
      float progress = tileentitypiston.getProgress(0.0F);
      if (tileentitypiston.isExtending()) {
        progress = 1.0F - progress;
      }
      // The moved block sets its own bounds first. They are then copied, shifted back against the
      // facing by progress.
      block.onBlockWillBreak(worldIn, pos);
      // A moved piston keeps its own bounds unshifted, because progress is forced to 0.
      if ((block == ObjectRegistry.piston) || (block == ObjectRegistry.stickyPiston)) {
        progress = 0.0F;
      }
      Direction2 enumfacing = tileentitypiston.getFacing();
      // With X offset +1 and progress = 0.75, a min of 0.0 becomes -0.75.
      minX = (block.getMinX() - enumfacing.getOffsetX() * progress);
      minY = (block.getMinY() - enumfacing.getOffsetY() * progress);
      minZ = (block.getMinZ() - enumfacing.getOffsetZ() * progress);
      maxX = (block.getMaxX() - enumfacing.getOffsetX() * progress);
      maxY = (block.getMaxY() - enumfacing.getOffsetY() * progress);
      maxZ = (block.getMaxZ() - enumfacing.getOffsetZ() * progress);
    }
  }
  
  @Override
  public Item getItemDroppedWithFortune(BlockState state, Random rand, int fortune)
  {
    return null;
  }
  
  @Override
  public boolean isSideSolid(World worldIn, BlockPos pos)
  {
    return false;
  }
  
  @Override
  public void onBlockBroken(World worldIn, BlockPos pos, BlockState state)
  {
    // Looks one block against the facing; an extended BlockFrameCheck found there is set to air.
    Vec3i blockpos = pos.offsetOne(state.getValue(facing).getOpposite());
    BlockState iblockstate = worldIn.getBlockStateAt(blockpos);
    if (((iblockstate.getBlock() instanceof BlockFrameCheck)) && (iblockstate.getValue(BlockFrameCheck.EXTENDED).booleanValue())) {
      worldIn.setBlockToAir(blockpos);
    }
  }
  
  /**
   * Box of the moved block, stretched back against the facing by the given progress.
   */
  public AxisAlignedBox getMovingBoundingBox(World worldIn, BlockPos pos, BlockState movingState, float progress, Direction2 facingIn)
  {
    // Returns null when the moved state is this block or air, and when the moved block has no
    // selection box.
    if ((movingState.getBlock() == this) || (movingState.getBlock().getMaterial() == Material2.AIR)) {
      return null;
    }
    AxisAlignedBox axisalignedbb = movingState.getBlock().getSelectedBoundingBox(worldIn, pos, movingState);
    if (axisalignedbb == null) {
      return null;
    }
    double boxMinX = axisalignedbb.minX;
    double boxMinY = axisalignedbb.minY;
    double boxMinZ = axisalignedbb.minZ;
    double boxMaxX = axisalignedbb.maxX;
    double boxMaxY = axisalignedbb.maxY;
    double boxMaxZ = axisalignedbb.maxZ;
    // Per axis only one face moves, by offset * progress: the min face for a negative offset,
    // otherwise the max face. With offset +1 and progress 0.75, maxX 1.0 becomes 0.25; with offset
    // 0 nothing changes.
    if (facingIn.getOffsetX() < 0) {
      boxMinX -= facingIn.getOffsetX() * progress;
    } else {
      boxMaxX -= facingIn.getOffsetX() * progress;
    }
    if (facingIn.getOffsetY() < 0) {
      boxMinY -= facingIn.getOffsetY() * progress;
    } else {
      boxMaxY -= facingIn.getOffsetY() * progress;
    }
    if (facingIn.getOffsetZ() < 0) {
      boxMinZ -= facingIn.getOffsetZ() * progress;
    } else {
      boxMaxZ -= facingIn.getOffsetZ() * progress;
    }
    return new AxisAlignedBox(boxMinX, boxMinY, boxMinZ, boxMaxX, boxMaxY, boxMaxZ);
  }

  /** The same as getMovingBoundingBox (the moving piston entity's name for it). */
  public AxisAlignedBox getMovingBox(World worldIn, BlockPos pos, BlockState movingState, float progress, Direction2 facingIn)
  {
    return this.getMovingBoundingBox(worldIn, pos, movingState, progress, facingIn);
  }
}
