/*
 * Chest-like container block that can join one same-block horizontal neighbour. Each instance
 * holds a ChestTileEntity, and getInventory merges adjacent ones into a DoubleInventory unless
 * either half has a normal cube or a sitting VariantAnimal above it. updateConnections keeps the
 * facing of a joined pair consistent and is run on the block and its same-block neighbours when
 * onBlockBreak fires. onBlockDestroyedBy aligns a partner's facing to the placer. The variant
 * field picks the activation statistic and whether the block emits power, whose level is the
 * chest's viewer count capped at 15.
 */
package unnamed;

import java.util.Iterator;

public class WireBlock extends ConnectableBlock {
   /**
    * Selects behaviour: 0 and 1 choose which stat activation adds, and only 1 makes the block a
    * power source.
    */
   public final int variant;
   public static final EnumProperty facingProperty = EnumProperty.createFiltered(Lang.strings[0xba & 0x22fe], Plane.HORIZONTAL);

   private boolean hasSittingAnimalAbove(World world, BlockPos pos) {
      // Searches the one-block space directly above pos, from y+1 to y+2, for VariantAnimal
      // entities.
      Iterator iterator = world.getEntitiesOfClass(VariantAnimal.class, new AxisAlignedBox(pos.getX(), pos.getY() + 1, pos.getZ(), pos.getX() + 1, pos.getY() + 2, pos.getZ() + 1)).iterator();

      VariantAnimal entityanimal;
      // Returns true at the first sitting animal found, and false once the list runs out,
      // including when it is empty.
      do {
         if(!iterator.hasNext()) {
            return false;
         }

         entityanimal = (VariantAnimal)iterator.next();
      } while(!entityanimal.isSitting());

      return true;
   }

   @Override
   public boolean onBlockActivated(World world, BlockPos pos, BlockState iblockstate, PlayerEntity entityplayer, Direction2 enumfacing, float hitX, float hitY, float hitZ) {
      // On the remote side the click is reported as handled without opening anything.
      if(world.isRemote) {
         return true;
      } else {
         Inventory iinventory = this.getInventory(world, pos);
         // A null inventory, from a missing chest entity or a blocked half, still returns true but
         // opens nothing and adds no stat.
         if(iinventory != null) {
            // Passes the inventory to the player's onDismount, then adds the stat for variant 0 or
            // 1; other variants add none.
            entityplayer.onDismount((IContainerInventory)iinventory);
            if(this.variant == 0) {
               entityplayer.addStat(StatList.woolStat);
            } else if(this.variant == 1) {
               entityplayer.addStat(StatList.mobStat);
            }
         }

         return true;
      }
   }

   @Override
   public int getWeakPowerLevel(WorldView worldview, BlockPos pos, BlockState iblockstate, Direction2 enumfacing) {
      // Variants that do not emit power give 0 on every side.
      if(!this.canProvidePower()) {
         return 0;
      } else {
         int i = 0;
         BlockEntityBase tileentity = worldview.getBlockEntity(pos);
         if(tileentity instanceof ChestTileEntity) {
            i = ((ChestTileEntity)tileentity).viewerCount;
         }

         // The viewer count is clamped, so 20 viewers give 15 and a missing chest entity gives 0.
         return MathHelper.clamp(i, 0, 15);
      }
   }

   /**
    * Looks only at whether the block above is a normal cube.
    */
   private boolean isPoweredFromNorth(World world, BlockPos pos) {
      return world.getBlockStateAt(pos.up()).getBlock().isBlockNormalCube();
   }

   @Override
   public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 enumfacing, float hitX, float hitY, float hitZ, int meta, LivingEntity entitylivingbase) {
      // Takes the facing straight from the placer's getFacing, without the quarter turn that
      // onBlockDestroyedBy applies.
      return this.getDefaultState().withProperty(facingProperty, entitylivingbase.getFacing());
   }

   @Override
   public void onBlockBreak(World world, BlockPos pos, BlockState iblockstate) {
      // Re-aligns this block first, then each same-block horizontal neighbour, so a joined pair
      // agrees on facing.
      this.updateConnections(world, pos, iblockstate);
      Iterator iterator = Plane.HORIZONTAL.iterator();

      while(iterator.hasNext()) {
         Direction2 enumfacing = (Direction2)iterator.next();
         BlockPos blockpos1 = pos.offsetOne(enumfacing);
         BlockState iblockstate1 = world.getBlockStateAt(blockpos1);
         if(iblockstate1.getBlock() == this) {
            this.updateConnections(world, blockpos1, iblockstate1);
         }
      }

   }

   @Override
   public int getRenderType() {
      return 2;
   }

   @Override
   public BlockEntityBase createContainer(World world, int i) {
      // Each instance owns its own ChestTileEntity; pairs are combined only in getInventory.
      return new ChestTileEntity();
   }

   protected WireBlock(int i) {
      super(Material2.CIRCUITS);
      // NORTH is the default facing. The bounds inset the box by one sixteenth on each horizontal
      // side and stop at 14/16 height, matching the unpaired case in onBlockWillBreak.
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(facingProperty, Direction2.NORTH));
      this.variant = i;
      this.setCreativeTab(ItemType.REDSTONE);
      this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
   }

   @Override
   public void onNeighborBlockChange(World world, BlockPos pos, BlockState iblockstate, Block block) {
      super.onNeighborBlockChange(world, pos, iblockstate, block);
      BlockEntityBase tileentity = world.getBlockEntity(pos);
      if(tileentity instanceof ChestTileEntity) {
         // Any neighbour change calls reset on the chest entity after the superclass handling.
         tileentity.reset();
      }

   }

   @Override
   public boolean canProvidePower() {
      // Only variant 1 emits power; getWeakPowerLevel applies this check, and getStrongPowerLevel
      // reaches it through getWeakPowerLevel.
      return this.variant == 1;
   }

   private boolean isPowered(World world, BlockPos pos) {
      // A half counts as blocked by either a normal cube above it or a sitting animal above it;
      // getInventory applies this to both halves.
      return this.isPoweredFromNorth(world, pos) || this.hasSittingAnimalAbove(world, pos);
   }

   @Override
   public BlockState getStateFromMeta(int i) {
      // Vertical facings from the meta fall back to NORTH because the property accepts only
      // horizontal values.
      Direction2 enumfacing = Direction2.fromMeta(i);
      if(enumfacing.getAxis() == Axis.Y) {
         enumfacing = Direction2.NORTH;
      }

      return this.getDefaultState().withProperty(facingProperty, enumfacing);
   }

   @Override
   public int getStrongPowerLevel(WorldView worldview, BlockPos pos, BlockState iblockstate, Direction2 enumfacing) {
      // Strong power is given only on the UP side, at the weak level; every other side gets 0.
      return enumfacing == Direction2.UP?this.getWeakPowerLevel(worldview, pos, iblockstate, enumfacing):0;
   }

   @Override
   public boolean isReplaceable() {
      return true;
   }

   /**
    * Counts same-kind blocks at west, east, north and south; false if any of them already has a
    * same-kind horizontal neighbour, or if two or more are present.
    */
   @Override
   public boolean isSideSolid(World world, BlockPos pos) {
      int i = 0;
      BlockPos blockpos1 = pos.west();
      BlockPos blockpos2 = pos.east();
      BlockPos blockpos3 = pos.north();
      BlockPos blockpos4 = pos.south();
      if(world.getBlockStateAt(blockpos1).getBlock() == this) {
         if(this.hasConnectedWire(world, blockpos1)) {
            return false;
         }

         ++i;
      }

      if(world.getBlockStateAt(blockpos2).getBlock() == this) {
         if(this.hasConnectedWire(world, blockpos2)) {
            return false;
         }

         ++i;
      }

      if(world.getBlockStateAt(blockpos3).getBlock() == this) {
         if(this.hasConnectedWire(world, blockpos3)) {
            return false;
         }

         ++i;
      }

      if(world.getBlockStateAt(blockpos4).getBlock() == this) {
         if(this.hasConnectedWire(world, blockpos4)) {
            return false;
         }

         ++i;
      }

      // Example: one neighbour with no same-block neighbour of its own gives i = 1 and true, while
      // two neighbours give i = 2 and false.
      return i <= 1;
   }

   @Override
   public int getComparatorInput(World world, BlockPos pos) {
      // The comparator level comes from Menu.calculateSignal on the combined inventory, or on null
      // when the chest is blocked or absent.
      return Menu.calculateSignal(this.getInventory(world, pos));
   }

   @Override
   public int getMetaFromState(BlockState iblockstate) {
      // Stores the facing's getIndex, which getStateFromMeta reads back with fromMeta.
      return iblockstate.getValue(facingProperty).getIndex();
   }

   public BlockState correctFacing(World world, BlockPos pos, BlockState state) {
      // Delegates entirely to updateConnections, including its world write.
      return this.updateConnections(world, pos, state);
   }

   public BlockState updateConnections(World world, BlockPos pos, BlockState state) {
      // Remote worlds get the state back unchanged and nothing is written.
      if(world.isRemote) {
         return state;
      } else {
         BlockState iblockstate = world.getBlockStateAt(pos.north());
         BlockState iblockstate1 = world.getBlockStateAt(pos.south());
         BlockState iblockstate2 = world.getBlockStateAt(pos.west());
         BlockState iblockstate3 = world.getBlockStateAt(pos.east());
         Direction2 enumfacing = state.getValue(facingProperty);
         Block block = iblockstate.getBlock();
         Block block1 = iblockstate1.getBlock();
         Block block2 = iblockstate2.getBlock();
         Block block3 = iblockstate3.getBlock();
         // With no partner at north or south, a partner at west or east chooses between SOUTH and
         // NORTH; without any partner the stored facing stays.
         if(block != this && block1 != this) {
            // Cube flags for north and south of this block, reused in the partner checks below.
            boolean flag = block.isNormalCube();
            boolean flag1 = block1.isNormalCube();
            if(block2 == this || block3 == this) {
               // A west partner is preferred over an east one, and its north and south neighbours
               // join the cube test.
               BlockPos blockpos1 = block2 == this?pos.west():pos.east();
               BlockState iblockstate4 = world.getBlockStateAt(blockpos1.north());
               BlockState iblockstate5 = world.getBlockStateAt(blockpos1.south());
               // Defaults to SOUTH unless the partner already faces NORTH, so the pair copies the
               // partner's facing when the cubes do not decide.
               enumfacing = Direction2.SOUTH;
               Direction2 enumfacing1;
               if(block2 == this) {
                  enumfacing1 = iblockstate2.getValue(facingProperty);
               } else {
                  enumfacing1 = iblockstate3.getValue(facingProperty);
               }

               if(enumfacing1 == Direction2.NORTH) {
                  enumfacing = Direction2.NORTH;
               }

               Block block4 = iblockstate4.getBlock();
               Block block5 = iblockstate5.getBlock();
               // Normal cubes only on the north side (here or at the partner) give SOUTH; only on
               // the south side give NORTH; cubes on both sides or neither leave the earlier choice.
               if((flag || block4.isNormalCube()) && !flag1 && !block5.isNormalCube()) {
                  enumfacing = Direction2.SOUTH;
               }

               // Example: a cube north of the partner only, with none to the south of either
               // block, gives SOUTH from the first test; this second test needs a south cube and
               // no north cube, so it cannot also fire.
               if((flag1 || block5.isNormalCube()) && !flag && !block4.isNormalCube()) {
                  enumfacing = Direction2.NORTH;
               }
            }
         } else {
            // A partner at north is checked before one at south; the west-side and east-side cubes
            // here and at the partner pick EAST or WEST the same way.
            BlockPos blockpos = block == this?pos.north():pos.south();
            BlockState iblockstate6 = world.getBlockStateAt(blockpos.west());
            BlockState iblockstate7 = world.getBlockStateAt(blockpos.east());
            // Defaults to EAST unless the partner faces WEST.
            enumfacing = Direction2.EAST;
            Direction2 enumfacing2;
            if(block == this) {
               enumfacing2 = iblockstate.getValue(facingProperty);
            } else {
               enumfacing2 = iblockstate1.getValue(facingProperty);
            }

            if(enumfacing2 == Direction2.WEST) {
               enumfacing = Direction2.WEST;
            }

            Block block6 = iblockstate6.getBlock();
            Block block7 = iblockstate7.getBlock();
            if((iblockstate2.getBlock().isNormalCube() || block6.isNormalCube()) && !iblockstate3.getBlock().isNormalCube() && !block7.isNormalCube()) {
               enumfacing = Direction2.EAST;
            }

            if((iblockstate3.getBlock().isNormalCube() || block7.isNormalCube()) && !iblockstate2.getBlock().isNormalCube() && !block6.isNormalCube()) {
               enumfacing = Direction2.WEST;
            }
         }

         // Writes the result with flag 3 even when the facing did not change, and returns the same
         // state.
         BlockState iblockstate8 = state.withProperty(facingProperty, enumfacing);
         world.setBlockState(pos, iblockstate8, 3);
         return iblockstate8;
      }
   }

   /**
    * Computes a facing without writing to the world. Any same-block horizontal neighbour returns
    * the state unchanged, and a single adjacent normal cube gives that direction turned by
    * rotateY. Otherwise the stored facing is turned away from cubes in three steps.
    */
   public BlockState getConnectionState(World world, BlockPos pos, BlockState state) {
      Direction2 enumfacing = null;
      Iterator iterator = Plane.HORIZONTAL.iterator();

      while(iterator.hasNext()) {
         Object object = iterator.next();
         BlockState iblockstate1 = world.getBlockStateAt(pos.offsetOne((Direction2)object));
         if(iblockstate1.getBlock() == this) {
            return state;
         }

         if(iblockstate1.getBlock().isNormalCube()) {
            // A second cube clears the choice and ends the scan, so two or more cubes fall through
            // to the stored-facing path.
            if(enumfacing != null) {
               enumfacing = null;
               break;
            }

            enumfacing = (Direction2)object;
         }
      }

      if(enumfacing != null) {
         return state.withProperty(facingProperty, enumfacing.rotateY());
      } else {
         Direction2 enumfacing1 = state.getValue(facingProperty);
         // Each of the three checks turns the facing if it points at a cube: clockwise, then back
         // counter-clockwise, then clockwise again. With a cube only in front, NORTH becomes
         // rotateY(NORTH) and the later checks leave it there.
         if(world.getBlockStateAt(pos.offsetOne(enumfacing1)).getBlock().isNormalCube()) {
            enumfacing1 = enumfacing1.rotateY();
         }

         if(world.getBlockStateAt(pos.offsetOne(enumfacing1)).getBlock().isNormalCube()) {
            enumfacing1 = enumfacing1.rotateYCCW();
         }

         if(world.getBlockStateAt(pos.offsetOne(enumfacing1)).getBlock().isNormalCube()) {
            enumfacing1 = enumfacing1.rotateY();
         }

         return state.withProperty(facingProperty, enumfacing1);
      }
   }

   @Override
   protected StateContainer createStateContainer() {
      return new StateContainer(this, facingProperty);
   }

   @Override
   public void onBlockDestroyedBy(World world, BlockPos pos, BlockState state, LivingEntity livingentity, ItemStack itemstack) {
      // Yaw becomes a horizontal index by rounding yaw*4/360 and masking with 3, then is turned
      // once with rotateY; yaw 90 gives 1, and negative yaw wraps, so -90 gives 3.
      Direction2 enumfacing = Direction2.fromHorizontalIndex(MathHelper.floor((double)(livingentity.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3).rotateY();
      BlockState iblockstate1 = state.withProperty(facingProperty, enumfacing);
      BlockPos blockpos1 = pos.north();
      BlockPos blockpos2 = pos.south();
      BlockPos blockpos3 = pos.west();
      BlockPos blockpos4 = pos.east();
      boolean flag = this == world.getBlockStateAt(blockpos1).getBlock();
      boolean flag1 = this == world.getBlockStateAt(blockpos2).getBlock();
      boolean flag2 = this == world.getBlockStateAt(blockpos3).getBlock();
      boolean flag3 = this == world.getBlockStateAt(blockpos4).getBlock();
      // With no same-block neighbour, only this block is written.
      if(!flag && !flag1 && !flag2 && !flag3) {
         world.setBlockState(pos, iblockstate1, 3);
      } else if(enumfacing.getAxis() == Axis.X && (flag || flag1)) {
         if(flag) {
            world.setBlockState(blockpos1, iblockstate1, 3);
         } else {
            world.setBlockState(blockpos2, iblockstate1, 3);
         }

         world.setBlockState(pos, iblockstate1, 3);
      } else if(enumfacing.getAxis() == Axis.Z && (flag2 || flag3)) {
         if(flag2) {
            world.setBlockState(blockpos3, iblockstate1, 3);
         } else {
            world.setBlockState(blockpos4, iblockstate1, 3);
         }

         world.setBlockState(pos, iblockstate1, 3);
      }

      // The custom name is copied only when isBroken is true for the item stack.
      if(itemstack.isBroken()) {
         BlockEntityBase tileentity = world.getBlockEntity(pos);
         if(tileentity instanceof ChestTileEntity) {
            ((ChestTileEntity)tileentity).setCustomName(itemstack.getName());
         }
      }

   }

   @Override
   public boolean isFullOpaque() {
      return false;
   }

   public Inventory getInventory(World worldIn, BlockPos pos) {
      BlockEntityBase tileentity = worldIn.getBlockEntity(pos);
      if(!(tileentity instanceof ChestTileEntity)) {
         // Returns null when there is no chest entity.
         return null;
      } else {
         Inventory inventory = (ChestTileEntity)tileentity;
         // A blocked half, here or at any adjacent same-block position, makes the whole result
         // null.
         if(this.isPowered(worldIn, pos)) {
            return null;
         } else {
            Iterator iterator = Plane.HORIZONTAL.iterator();

            while(iterator.hasNext()) {
               Object object1 = iterator.next();
               BlockPos blockpos1 = pos.offsetOne((Direction2)object1);
               if(worldIn.getBlockStateAt(blockpos1).getBlock() == this) {
                  if(this.isPowered(worldIn, blockpos1)) {
                     return null;
                  }

                  // Neighbouring same-block positions without a chest entity are skipped, and each
                  // chest neighbour found wraps the current inventory once more.
                  BlockEntityBase tileentity1 = worldIn.getBlockEntity(blockpos1);
                  if(tileentity1 instanceof ChestTileEntity) {
                     // the west or north half always comes first in the combined inventory
                     if(object1 != Direction2.WEST && object1 != Direction2.NORTH) {
                        inventory = new DoubleInventory(EffectStrings.strings[~0x7e01 & 0x546], inventory, (ChestTileEntity)tileentity1);
                     } else {
                        inventory = new DoubleInventory(EffectStrings.strings[0x1146 & 0x177], (ChestTileEntity)tileentity1, inventory);
                     }
                  }
               }
            }

            return inventory;
         }
      }
   }

   private boolean hasConnectedWire(World worldIn, BlockPos blockPos) {
      // False unless blockPos holds this block; then true as soon as one of its horizontal
      // neighbours is also this block.
      if(worldIn.getBlockStateAt(blockPos).getBlock() != this) {
         return false;
      } else {
         Iterator iterator = Plane.HORIZONTAL.iterator();

         Direction2 enumfacing;
         do {
            if(!iterator.hasNext()) {
               return false;
            }

            enumfacing = (Direction2)iterator.next();
         } while(worldIn.getBlockStateAt(blockPos.offsetOne(enumfacing)).getBlock() != this);

         return true;
      }
   }

   @Override
   public void onBlockWillBreak(WorldView blockAccess, BlockPos pos) {
      // The first partner found, in the order north, south, west, east, decides which bound reaches
      // the block edge; with no partner the default inset box is used.
      if(blockAccess.getBlockStateAt(pos.north()).getBlock() == this) {
         // Example: a partner to the north brings min z to 0.0, touching the shared face, while
         // the other sides keep the 1/16 inset.
         this.setBlockBounds(0.0625F, 0.0F, 0.0F, 0.9375F, 0.875F, 0.9375F);
      } else if(blockAccess.getBlockStateAt(pos.south()).getBlock() == this) {
         this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 1.0F);
      } else if(blockAccess.getBlockStateAt(pos.west()).getBlock() == this) {
         this.setBlockBounds(0.0F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
      } else if(blockAccess.getBlockStateAt(pos.east()).getBlock() == this) {
         this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 1.0F, 0.875F, 0.9375F);
      } else {
         this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
      }

   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public void onBlockDestroyedByPlayer(World worldIn, BlockPos pos, BlockState state) {
      BlockEntityBase tileentity = worldIn.getBlockEntity(pos);
      // Contents are dropped and comparators updated before the superclass handling runs.
      if(tileentity instanceof IContainerInventory) {
         ItemDropper.dropInventory(worldIn, pos, (IContainerInventory)tileentity);
         worldIn.updateComparatorOutputLevel(pos, this);
      }

      super.onBlockDestroyedByPlayer(worldIn, pos, state);
   }
}
