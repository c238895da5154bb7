/*
 * Portal block standing in an obsidian frame, with an axis state of X or Z stored as metadata 1 or
 * 2. PortalShape measures the frames: tryCreatePortal fills an empty frame, and
 * onNeighborBlockChange clears a block once its frame is no longer valid and full.
 * findBestPortalFrame turns a frame into a PatternMatch facing the side with less in front of it.
 * Random ticks may spawn a creature below the portal, entities inside it that neither ride nor
 * carry a rider get setPortal, and it drops nothing.
 */
package unnamed;

import com.google.common.cache.LoadingCache;

import java.util.Random;

public class BlockNetherPortal extends SlabBlock
{
  public static final EnumProperty2<Axis> axis;
  
  static
  {
    axis = EnumProperty2.createWith(GameStringTable.strings[0x238 & ~0x64d5], Axis.class, new Axis[] { Axis.X, Axis.Z });
  }
  
  @Override
  public void updateTick(World worldIn, BlockPos pos, BlockState state, Random rand)
  {
    super.updateTick(worldIn, pos, state, rand);
    // Needs a surface world, the named game rule, and rand.nextInt(2000) below the difficulty id:
    // id 2 gives 2 chances in 2000 per tick, and id 0 never passes.
    if ((worldIn.provider.isSurfaceWorld()) && (worldIn.getGameRules().getBoolean(GameStringTable.strings[~0xf81 & 0x47a])) && (rand.nextInt(2000) < worldIn.getDifficulty().getId()))
    {
      int i = pos.getY();
      BlockPos blockpos;
      // Steps down from pos until a block with a solid top surface is found or Y reaches 0; the
      // loop header does all the work.
      for (blockpos = pos; (!World.hasSolidTopSurface(worldIn, blockpos)) && (blockpos.getY() > 0); blockpos = blockpos.down()) {}
      // Spawns only if the portal itself is above Y 0 and the block directly above the found floor
      // is not a normal cube.
      if ((i > 0) && (!worldIn.getBlockStateAt(blockpos.up()).getBlock().isBlockNormalCube()))
      {
        // Creature id 57 is placed centred on the floor block, 0.1 above its top.
        Entity entity = SpawnEggItem.spawnCreature(worldIn, 57, blockpos.getX() + 0.5D, blockpos.getY() + 1.1D, blockpos.getZ() + 0.5D);
        if (entity != null) {
          entity.timeUntilPortal = entity.getPortalWaitTime();
        }
      }
    }
  }
  
  @Override
  public void onEntityInside(World worldIn, BlockPos pos, BlockState state, Entity entityIn)
  {
    // Entities that ride or are ridden are skipped, so mounts and riders are not passed to
    // setPortal.
    if ((entityIn.ridingEntity == null) && (entityIn.rider == null)) {
      entityIn.setPortal(pos);
    }
  }
  
  @Override
  public AxisAlignedBox getSelectedBoundingBox(World worldIn, BlockPos pos, BlockState state)
  {
    return null;
  }
  
  @Override
  public Item getItem(World worldIn, BlockPos pos)
  {
    return null;
  }
  
  @Override
  protected StateContainer createStateContainer()
  {
    return new StateContainer(this, axis);
  }
  
  @Override
  public int quantityDropped(Random random)
  {
    return 0;
  }
  
  @Override
  public int getMetaFromState(BlockState state)
  {
    return getAxisMeta(state.getValue(axis));
  }
  
  /** The same as tryCreatePortal (the fire's name for it): lights a portal in an obsidian frame. */
  public boolean tryIgnite(World worldIn, BlockPos pos)
  {
    return this.tryCreatePortal(worldIn, new Vec3i(pos));
  }

  public boolean tryCreatePortal(World worldIn, Vec3i pos)
  {
    // X is tried before Z; a shape counts only if it is valid and holds no portal blocks yet, so
    // an already lit frame is not filled again.
    PortalShape blockportal$size = new PortalShape(worldIn, pos, Axis.X);
    if ((blockportal$size.isValid()) && (blockportal$size.portalBlockCount == 0))
    {
      blockportal$size.fillPortal();
      return true;
    }
    PortalShape blockportal$size1 = new PortalShape(worldIn, pos, Axis.Z);
    if ((blockportal$size1.isValid()) && (blockportal$size1.portalBlockCount == 0))
    {
      blockportal$size1.fillPortal();
      return true;
    }
    return false;
  }
  
  @Override
  public void onBlockWillBreak(WorldView worldIn, BlockPos pos)
  {
    Axis enumfacing$axis = worldIn.getBlockStateAt(pos).getValue(axis);
    // Starts as a 0.25-wide column centred in the block; the axis widens one side to the full
    // block, e.g. axis X gives X from 0 to 1 and Z from 0.375 to 0.625.
    float halfX = 0.125F;
    float halfZ = 0.125F;
    if (enumfacing$axis == Axis.X) {
      halfX = 0.5F;
    }
    if (enumfacing$axis == Axis.Z) {
      halfZ = 0.5F;
    }
    setBlockBounds(0.5F - halfX, 0.0F, 0.5F - halfZ, 0.5F + halfX, 1.0F, 0.5F + halfZ);
  }
  
  @Override
  public OffsetType getOffsetType()
  {
    return OffsetType.TRANSLUCENT;
  }
  
  @Override
  public BlockState getStateFromMeta(int meta)
  {
    // Only the low two bits matter: meta 2 and 6 give Z, while 0, 1 and 3 give X, so getAxisMeta's
    // 0 for any other axis reads back as X.
    return getDefaultState().withProperty(axis, (meta & 0x3) == 2 ? Axis.Z : Axis.X);
  }
  
  public BlockNetherPortal()
  {
    super(Material2.PORTAL, false);
    setDefaultState(stateContainer.getBaseState().withProperty(axis, Axis.X));
    setRandomTicks(true);
  }
  
  public static int getAxisMeta(Axis axisIn)
  {
    return axisIn == Axis.X ? 1 : axisIn == Axis.Z ? 2 : 0;
  }
  
  @Override
  public boolean isProvidingPowerTo(WorldView worldIn, BlockPos pos, Direction2 side)
  {
    Axis enumfacing$axis = null;
    BlockState iblockstate = worldIn.getBlockStateAt(pos);
    // When pos holds this portal, sides across its axis are rejected: an X portal passes only
    // north and south, a Z portal only east and west.
    if (worldIn.getBlockStateAt(pos).getBlock() == this)
    {
      enumfacing$axis = iblockstate.getValue(axis);
      if (enumfacing$axis == null) {
        return false;
      }
      if ((enumfacing$axis == Axis.Z) && (side != Direction2.EAST) && (side != Direction2.WEST)) {
        return false;
      }
      if ((enumfacing$axis == Axis.X) && (side != Direction2.SOUTH) && (side != Direction2.NORTH)) {
        return false;
      }
    }
    // Each flag is set when the neighbour on that side is this block and the block at the two-step
    // offset shown is not.
    boolean flag = (worldIn.getBlockStateAt(pos.west()).getBlock() == this) && (worldIn.getBlockStateAt(pos.offsetZ(2)).getBlock() != this);
    boolean flag1 = (worldIn.getBlockStateAt(pos.east()).getBlock() == this) && (worldIn.getBlockStateAt(pos.offsetX(2)).getBlock() != this);
    boolean flag2 = (worldIn.getBlockStateAt(pos.north()).getBlock() == this) && (worldIn.getBlockStateAt(pos.offsetNorth(2)).getBlock() != this);
    boolean flag3 = (worldIn.getBlockStateAt(pos.south()).getBlock() == this) && (worldIn.getBlockStateAt(pos.offsetSouth(2)).getBlock() != this);
    // West and east pass when flag or flag1 holds or the axis read above is X; north and south
    // pass when flag2 or flag3 holds or the axis is Z.
    boolean flag4 = (flag) || (flag1) || (enumfacing$axis == Axis.X);
    boolean flag5 = (flag2) || (flag3) || (enumfacing$axis == Axis.Z);
    return ((flag4) && (side == Direction2.WEST)) || ((flag4) && (side == Direction2.EAST)) || ((flag5) && (side == Direction2.NORTH)) || ((flag5) && (side == Direction2.SOUTH));
  }
  
  @Override
  public void randomDisplayTick(World worldIn, BlockPos pos, BlockState state, Random rand)
  {
    // Plays a sound at the block centre about once in 100 calls, at volume 0.5 and a pitch from
    // 0.8 up to 1.2.
    if (rand.nextInt(100) == 0) {
      worldIn.playSound(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, GameStringTable.strings[0x27F9 & 0x12E9], 0.5F, rand.nextFloat() * 0.4F + 0.8F, false);
    }
    for (int i = 0; i < 4; i++)
    {
      double x = pos.getX() + rand.nextFloat();
      double y = pos.getY() + rand.nextFloat();
      double z = pos.getZ() + rand.nextFloat();
      double speedX = (rand.nextFloat() - 0.5D) * 0.5D;
      double speedY = (rand.nextFloat() - 0.5D) * 0.5D;
      double speedZ = (rand.nextFloat() - 0.5D) * 0.5D;
      // j is -1 or +1 and picks which side of the centre each particle starts on and which way it
      // moves.
      int j = rand.nextInt(2) * 2 - 1;
      // With no portal to the west or east, particles start 0.25 off centre on X and move along
      // X at up to 2. Otherwise the same applies on Z.
      if ((worldIn.getBlockStateAt(pos.west()).getBlock() != this) && (worldIn.getBlockStateAt(pos.east()).getBlock() != this))
      {
        x = pos.getX() + 0.5D + 0.25D * j;
        speedX = rand.nextFloat() * 2.0F * j;
      }
      else
      {
        z = pos.getZ() + 0.5D + 0.25D * j;
        speedZ = rand.nextFloat() * 2.0F * j;
      }
      worldIn.spawnParticle(ParticleType.PORTAL, x, y, z, speedX, speedY, speedZ, new int[0]);
    }
  }
  
  @Override
  public void onNeighborBlockChange(World worldIn, BlockPos pos, BlockState state, Block neighborBlock)
  {
    // Measures the frame again along the block's own axis and clears this block to air if the
    // frame is invalid or holds fewer portal blocks than height * width, e.g. 5 in a frame that
    // needs 6.
    Axis enumfacing$axis = state.getValue(axis);
    if (enumfacing$axis == Axis.X)
    {
      PortalShape blockportal$size = new PortalShape(worldIn, pos, Axis.X);
      if ((!blockportal$size.isValid()) || (blockportal$size.portalBlockCount < blockportal$size.height * blockportal$size.width)) {
        worldIn.setBlockState(pos, ObjectRegistry.air.getDefaultState());
      }
    } else if (enumfacing$axis == Axis.Z)
    {
      PortalShape blockportal$size1 = new PortalShape(worldIn, pos, Axis.Z);
      if ((!blockportal$size1.isValid()) || (blockportal$size1.portalBlockCount < blockportal$size1.height * blockportal$size1.width)) {
        worldIn.setBlockState(pos, ObjectRegistry.air.getDefaultState());
      }
    }
  }
  
  @Override
  public boolean isFullOpaque()
  {
    return false;
  }
  
  /** The same search from a position typed BlockPos (the portal manager's). */
  public PatternMatch findBestPortalFrame(World worldIn, BlockPos central)
  {
    return this.findBestPortalFrame(worldIn, new Vec3i(central));
  }

  public PatternMatch findBestPortalFrame(World worldIn, Vec3i central)
  {
    // The facing axis is the opposite of the shape axis: an X shape gives Z facings and a Z shape
    // gives X facings.
    Axis enumfacing$axis = Axis.Z;
    PortalShape blockportal$size = new PortalShape(worldIn, central, Axis.X);
    LoadingCache cachedblockinfo = BlockPattern.createCache(worldIn, true);
    if (!blockportal$size.isValid())
    {
      enumfacing$axis = Axis.X;
      blockportal$size = new PortalShape(worldIn, central, Axis.Z);
    }
    if (!blockportal$size.isValid()) {
      // With no valid frame either way, returns a 1-by-1 match at central facing north.
      return new PatternMatch(central, Direction2.NORTH, Direction2.UP, cachedblockinfo, 1, 1);
    }
    int[] aint = new int[AxisDirection.values().length];
    // height counts blocks along axisDirection and width counts them upward, so blockpos is the
    // top block of the first column.
    Direction2 enumfacing = blockportal$size.axisDirection.rotateCounterClockwise();
    Vec3i blockpos = blockportal$size.bottomLeft.offsetUp(blockportal$size.getWidth() - 1);
    AxisDirection[] directions = AxisDirection.values();int count = directions.length; for (int index = 0; index < count; index++)
    {
      AxisDirection enumfacing$relativedirection = directions[index];
      // Each direction anchors its match at blockpos or at the far column, height - 1 along
      // axisDirection, and counts non-air blocks at depth 1 over the whole face.
      PatternMatch blockpattern$patternhelper = new PatternMatch(enumfacing.getAxisDirection() == enumfacing$relativedirection ? blockpos : blockpos.offsetBy(blockportal$size.axisDirection, blockportal$size.getHeight() - 1), Direction2.getFacingFromAxis(enumfacing$relativedirection, enumfacing$axis), Direction2.UP, cachedblockinfo, blockportal$size.getHeight(), blockportal$size.getWidth());
      for (int i = 0; i < blockportal$size.getHeight(); i++) {
        for (int j = 0; j < blockportal$size.getWidth(); j++)
        {
          CachedBlockInfo blockworldstate = blockpattern$patternhelper.getInfo(i, j, 1);
          if ((blockworldstate.getState() != null) && (blockworldstate.getState().getBlock().getMaterial() != Material2.AIR)) {
            aint[enumfacing$relativedirection.ordinal()] += 1;
          }
        }
      }
    }
    AxisDirection enumfacing$relativedirection1 = AxisDirection.POSITIVE;
    AxisDirection[] directions1 = AxisDirection.values();count = directions1.length; for (int index1 = 0; index1 < count; index1++)
    {
      AxisDirection enumfacing$relativedirection2 = directions1[index1];
      // A strict less-than keeps the current pick on ties, so POSITIVE wins an equal count.
      if (aint[enumfacing$relativedirection2.ordinal()] < aint[enumfacing$relativedirection1.ordinal()]) {
        enumfacing$relativedirection1 = enumfacing$relativedirection2;
      }
    }
    return new PatternMatch(enumfacing.getAxisDirection() == enumfacing$relativedirection1 ? blockpos : blockpos.offsetBy(blockportal$size.axisDirection, blockportal$size.getHeight() - 1), Direction2.getFacingFromAxis(enumfacing$relativedirection1, enumfacing$axis), Direction2.UP, cachedblockinfo, blockportal$size.getHeight(), blockportal$size.getWidth());
  }
}
