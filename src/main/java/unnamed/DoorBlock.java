/*
 * Models a two-block door whose per-half states are rebuilt from the partner by getActualState.
 * There are two encodings: per-half meta (getMetaFromState and getStateFromMeta) and a combined
 * number from getCombinedMeta. The combined number merges both halves and is decoded by the small
 * static bit helpers. setShapeFromMeta turns that number into block bounds before each
 * bounding-box, selection or ray-trace query. Every route that changes open (activation, setOpen
 * and redstone in onNeighborBlockChange) writes it to the LOWER half. Neighbor changes at the
 * UPPER half are forwarded to the LOWER one.
 */
package unnamed;

import java.util.Random;

/**
 * Door made of two block states. The LOWER half stores facing and open; the UPPER half stores
 * hinge and powered. Each half borrows the missing values from its partner: UPPER reads from
 * pos.down(), LOWER from pos.up().
 */
public class DoorBlock extends Block
{
    public static final EnumProperty facing;
    public static final BooleanProperty open;
    public static final EnumProperty2 <DoorHinge> hinge;
    public static final BooleanProperty powered;
    public static final EnumProperty2 <DoorHalf> half;
    /** The same properties, under the names the door item reads (assigned in the static block). */
    public static final EnumProperty FACING;
    public static final EnumProperty2 <DoorHinge> HINGE;
    public static final EnumProperty2 <DoorHalf> HALF;
    
    @Override
    public void onBlockWillBreak(final WorldView worldView, final BlockPos blockPos) {
        // pos may be either half; the combined meta gives both the same facing, open and hinge
        // bits, so both halves compute the same shape.
        this.setShapeFromMeta(getCombinedMeta(worldView, blockPos));
    }
    
    @Override
    public Item getItem(final World world, final BlockPos blockPos) {
        // The item comes from getItemForBlock, as for drops, but here no half check applies.
        return this.getItemForBlock();
    }
    
    @Override
    public void onEntityCollided(final World world, final BlockPos pos, final BlockState state, final PlayerEntity entity) {
        final BlockPos offset = pos.down();
        // This runs only in creative mode and only when the UPPER half is broken. In other cases
        // the LOWER half later finds no partner at pos.up() in onNeighborBlockChange and
        // removes itself.
        if (entity.abilities.isCreativeMode && state.getValue(DoorBlock.half) == DoorHalf.UPPER && world.getBlockStateAt(offset).getBlock() == this) {
            world.setBlockToAir(offset);
        }
    }
    
    @Override
    public HitResult rayTrace(final World world, final BlockPos pos, final Vec3 start, final Vec3 end) {
        this.onBlockWillBreak((WorldView) world, pos);
        // The bounds are stored on the shared block object, not per position, so they are reset
        // for this pos before the trace.
        return super.rayTrace(world, pos, start, end);
    }
    
    @Override
    public Item getItemDroppedWithFortune(final BlockState state, final Random random, final int fortune) {
        // An UPPER half drops nothing, so a broken door yields one item, from the LOWER half.
        return (state.getValue(DoorBlock.half) == DoorHalf.UPPER) ? null : this.getItemForBlock();
    }
    
    private Item getItemForBlock() {
        // The item is chosen by comparing this block instance with each door block. Any block not
        // matched falls through to the dark oak door item.
        return (this == Blocks.OAK_DOOR) ? Items.oakDoor : ((this == Blocks.IRON_DOOR) ? Items.ironDoor : ((this == Blocks.SPRUCE_DOOR) ? Items.spruceDoor : ((this == Blocks.BIRCH_DOOR) ? Items.birchDoor : ((this == Blocks.JUNGLE_DOOR) ? Items.jungleDoor : ((this == Blocks.ACACIA_DOOR) ? Items.acaciaDoor : Items.darkOakDoor)))));
    }
    
    @Override
    public AxisAlignedBox getSelectedBoundingBox(final World worldIn, final BlockPos pos, final BlockState state) {
        this.onBlockWillBreak((WorldView) worldIn, pos);
        // The bounds are reset for this position before the parent builds the selection box from
        // them.
        return super.getSelectedBoundingBox(worldIn, pos, state);
    }
    
    @Override
    public int getMaterialMeta() {
        return 1;
    }
    
    @Override
    public BlockState getActualState(BlockState state, final WorldView view, final BlockPos blockPos) {
        // LOWER takes hinge and powered from pos.up(). If the partner is missing, the stored
        // defaults stay.
        if (state.getValue(DoorBlock.half) == DoorHalf.LOWER) {
            BlockState iblockstate1 = view.getBlockStateAt(blockPos.up());
            if (iblockstate1.getBlock() == this) {
                state = state.withProperty(DoorBlock.hinge, iblockstate1.getValue(DoorBlock.hinge));
                state = state.withProperty(DoorBlock.powered, iblockstate1.getValue(DoorBlock.powered));
            }
        }
        else {
            // UPPER takes facing and open from pos.down().
            final BlockState iblockstate2 = view.getBlockStateAt(blockPos.down());
            if (iblockstate2.getBlock() == this) {
                state = state.withProperty(DoorBlock.facing, iblockstate2.getValue(DoorBlock.facing));
                state = state.withProperty(DoorBlock.open, iblockstate2.getValue(DoorBlock.open));
            }
        }
        return state;
    }
    
    public static Direction2 getFacingAt(final WorldView view, final BlockPos pos) {
        // This works from either half because getCombinedMeta takes bits 0-1 from the lower of the
        // two positions.
        return getFacing(getCombinedMeta(view, pos));
    }
    
    @Override
    public int getMetaFromState(final BlockState state) {
        int i = 0;
        // An UPPER half sets bit 3, bit 0 for a RIGHT hinge and bit 1 for powered. A powered
        // right-hinged UPPER gives 8 | 1 | 2 = 11.
        if (state.getValue(DoorBlock.half) == DoorHalf.UPPER) {
            i |= 0x8;
            if (state.getValue(DoorBlock.hinge) == DoorHinge.RIGHT) {
                i |= 0x1;
            }
            if (state.getValue(DoorBlock.powered)) {
                i |= 0x2;
            }
        }
        else {
            // Bits 0-1 hold the horizontal index of facing turned a quarter anticlockwise, which
            // getStateFromMeta and getFacing turn back.
            i |= state.getValue(DoorBlock.facing).rotateYCCW().getHorizontalIndex();
            // Bit 2 marks an open LOWER half, so an open LOWER whose turned facing index is 2
            // gives 6.
            if (state.getValue(DoorBlock.open)) {
                i |= 0x4;
            }
        }
        return i;
    }
    
    @Override
    public OffsetType getOffsetType() {
        return OffsetType.XZ;
    }
    
    @Override
    public BlockState getStateFromMeta(final int meta) {
        // Bit 3 chooses the half, and each half restores only its own properties; the partner's
        // stay at defaults until getActualState fills them. For a LOWER half, rotateY undoes the
        // rotateYCCW from getMetaFromState. For example, meta 6 gives open true and the facing
        // that is index 2 turned clockwise.
        return ((meta & 0x8) > 0) ? this.getDefaultState().withProperty(DoorBlock.half, DoorHalf.UPPER).withProperty(DoorBlock.hinge, ((meta & 0x1) > 0) ? DoorHinge.RIGHT : DoorHinge.LEFT).withProperty(DoorBlock.powered, (meta & 0x2) > 0) : this.getDefaultState().withProperty(DoorBlock.half, DoorHalf.LOWER).withProperty(DoorBlock.facing, Direction2.fromHorizontalIndex(meta & 0x3).rotateY()).withProperty(DoorBlock.open, (meta & 0x4) > 0);
    }
    
    protected static boolean isTopHalf(final int combinedMeta) {
        // Bit 3 of a per-half or combined meta marks the UPPER half.
        return (combinedMeta & 0x8) != 0x0;
    }
    
    private void setShapeFromMeta(final int combinedMeta) {
        // The thickness is 3/16 of a block. The box is first reset to two blocks high, then each
        // horizontal facing replaces it with a one-high slab. A closed EAST door spans x from 0 to
        // 0.1875. An open EAST door spans z from 0 to 0.1875 with a left hinge, or z from 0.8125
        // to 1 with a right hinge.
        final float thickness = 0.1875f;
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 2.0f, 1.0f);
        final Direction2 facing = getFacing(combinedMeta);
        final boolean open = isOpenBit(combinedMeta);
        final boolean hingeRight = isHingeRight(combinedMeta);
        if (open) {
            if (facing == Direction2.EAST) {
                if (!hingeRight) {
                    this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, thickness);
                }
                else {
                    this.setBlockBounds(0.0f, 0.0f, 1.0f - thickness, 1.0f, 1.0f, 1.0f);
                }
            }
            else if (facing == Direction2.SOUTH) {
                if (!hingeRight) {
                    this.setBlockBounds(1.0f - thickness, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
                }
                else {
                    this.setBlockBounds(0.0f, 0.0f, 0.0f, thickness, 1.0f, 1.0f);
                }
            }
            else if (facing == Direction2.WEST) {
                if (!hingeRight) {
                    this.setBlockBounds(0.0f, 0.0f, 1.0f - thickness, 1.0f, 1.0f, 1.0f);
                }
                else {
                    this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, thickness);
                }
            }
            else if (facing == Direction2.NORTH) {
                if (!hingeRight) {
                    this.setBlockBounds(0.0f, 0.0f, 0.0f, thickness, 1.0f, 1.0f);
                }
                else {
                    this.setBlockBounds(1.0f - thickness, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
                }
            }
        }
        else if (facing == Direction2.EAST) {
            this.setBlockBounds(0.0f, 0.0f, 0.0f, thickness, 1.0f, 1.0f);
        }
        else if (facing == Direction2.SOUTH) {
            this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, thickness);
        }
        else if (facing == Direction2.WEST) {
            this.setBlockBounds(1.0f - thickness, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
        }
        else if (facing == Direction2.NORTH) {
            this.setBlockBounds(0.0f, 0.0f, 1.0f - thickness, 1.0f, 1.0f, 1.0f);
        }
    }
    
    @Override
    public boolean canPlaceOn(final WorldView blockView, final BlockPos pos) {
        // This returns whether the door at pos is open. The answer comes from the lower position's
        // bit 2 through the combined meta, so either half gives the same result.
        return isOpenBit(getCombinedMeta(blockView, pos));
    }
    
    protected DoorBlock(final Material2 material) {
        super(material);
        // A new door is a closed, unpowered, left-hinged LOWER half facing NORTH.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(DoorBlock.facing, Direction2.NORTH).withProperty(DoorBlock.open, false).withProperty(DoorBlock.hinge, DoorHinge.LEFT).withProperty(DoorBlock.powered, false).withProperty(DoorBlock.half, DoorHalf.LOWER));
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    // bits 0-2: lower half meta, 8: top half, 16: hinge right, 32: powered
    public static int getCombinedMeta(final WorldView blockView, final BlockPos bottomPos) {
        // pos may be either half. If it is UPPER, bits 0-2 come from pos.down() and hinge/powered
        // come from pos itself. If it is LOWER, hinge/powered come from pos.up(). The partner
        // positions are read even when no door is there, and whatever meta that block reports is
        // used. Example: LOWER meta 6 with UPPER meta 11 gives 6|16|32 = 54.
        final BlockState iblockstate = blockView.getBlockStateAt(bottomPos);
        final int meta = iblockstate.getBlock().getMetaFromState(iblockstate);
        final boolean topHalf = isTopHalf(meta);
        final BlockState iblockstate2 = blockView.getBlockStateAt(bottomPos.down());
        final int belowMeta = iblockstate2.getBlock().getMetaFromState(iblockstate2);
        final int lowerMeta = topHalf ? belowMeta : meta;
        final BlockState iblockstate3 = blockView.getBlockStateAt(bottomPos.up());
        final int aboveMeta = iblockstate3.getBlock().getMetaFromState(iblockstate3);
        final int upperMeta = topHalf ? meta : aboveMeta;
        final boolean hingeRight = (upperMeta & 0x1) != 0x0;
        final boolean isPowered = (upperMeta & 0x2) != 0x0;
        // Bit 3 reflects the queried half. When both halves are present, the results for the two
        // positions differ only in that bit.
        return lowerBits(lowerMeta) | (topHalf ? 8 : 0) | (hingeRight ? 16 : 0) | (isPowered ? 32 : 0);
    }
    
    public static boolean isOpenAt(final WorldView view, final BlockPos pos) {
        // This is the same test as canPlaceOn, so it answers the same for either half.
        return isOpenBit(getCombinedMeta(view, pos));
    }
    
    @Override
    public String getLocalizedName() {
        // A fixed suffix is appended to the unlocalized name. replaceAll then treats the first
        // fixed string as a regular expression and swaps each match for the second before
        // translation.
        return TextUtil.translate((this.getUnlocalizedName() + Lang.strings[0x8d4 & 0xe4]).replaceAll(Labels.strings[~0x2c52 & 0x2baf], Labels.strings[0x6fbb & ~0x6c41]));
    }
    
    protected static int lowerBits(final int n) {
        // Only bits 0-2 are kept: the LOWER half's turned facing and its open bit.
        return n & 0x7;
    }
    
    @Override
    public void onNeighborBlockChange(final World world, final BlockPos pos, final BlockState state, final Block block) {
        // UPPER removes itself when this door is missing at pos.down(). Otherwise it forwards
        // changes caused by other blocks to the LOWER half, so the power logic runs in one place
        // only.
        if (state.getValue(DoorBlock.half) == DoorHalf.UPPER) {
            final BlockPos offset = pos.down();
            final BlockState blockState2 = world.getBlockStateAt(offset);
            if (blockState2.getBlock() != this) {
                world.setBlockToAir(pos);
            }
            else if (block != this) {
                // The change is forwarded with its original cause. A change caused by a block of
                // this door type is not forwarded.
                this.onNeighborBlockChange(world, offset, blockState2, block);
            }
        }
        else {
            // LOWER breaks when its partner at pos.up() is missing or pos.down() cannot support
            // it. In the second case it also removes the UPPER half.
            boolean _break = false;
            final BlockPos offset2 = pos.up();
            final BlockState blockState3 = world.getBlockStateAt(offset2);
            if (blockState3.getBlock() != this) {
                world.setBlockToAir(pos);
                _break = true;
            }
            // Both tests run, and a door lacking both partner and support is still cleared once.
            // Only a single item drop follows on the server.
            if (!World.canSupport(world, pos.down())) {
                world.setBlockToAir(pos);
                _break = true;
                if (blockState3.getBlock() == this) {
                    world.setBlockToAir(offset2);
                }
            }
            if (_break) {
                if (!world.isRemote) {
                    this.dropBlockAsItem(world, pos, state, 0);
                }
            }
            else {
                // The door counts as powered if either half receives power. The UPPER's powered
                // flag is rewritten only when that value changes and either power is present or
                // the cause can provide power. open follows only when it differs. For example,
                // with UPPER unpowered and a neighbor now powered, the UPPER becomes powered and a
                // closed LOWER opens. A door opened by hand stays open while the powered value is
                // unchanged.
                final boolean receivingPower = world.isBlockPowered(pos) || world.isBlockPowered(offset2);
                if ((receivingPower || block.canProvidePower()) && block != this && receivingPower != blockState3.getValue(DoorBlock.powered)) {
                    world.setBlockState(offset2, blockState3.withProperty(DoorBlock.powered, receivingPower), 2);
                    if (receivingPower != state.getValue(DoorBlock.open)) {
                        world.setBlockState(pos, state.withProperty(DoorBlock.open, receivingPower), 2);
                        world.notifyNeighbors(pos, pos);
                        world.playAuxSFX(null, receivingPower ? 1003 : 1006, pos, 0);
                    }
                }
            }
        }
    }
    
    public void setOpen(final World world, final BlockPos blockPos, final boolean open) {
        final BlockState state = world.getBlockStateAt(blockPos);
        if (state.getBlock() == this) {
            // Either half works: lowerPos is the position itself for a LOWER half, or the position
            // below for an UPPER one.
            final BlockPos lowerPos = (state.getValue(DoorBlock.half) == DoorHalf.LOWER) ? blockPos : blockPos.down();
            // This uses ==, not equals. It is true only when blockPos was a LOWER half, since
            // lowerPos is then the same object. Otherwise the state is read again from the world.
            final BlockState blockState2 = (blockPos == lowerPos) ? state : world.getBlockStateAt(lowerPos);
            // Nothing changes if the lower position holds another block or open already has the
            // requested value. That also avoids a repeat sound.
            if (blockState2.getBlock() == this && blockState2.getValue(DoorBlock.open) != open) {
                world.setBlockState(lowerPos, blockState2.withProperty(DoorBlock.open, open), 2);
                world.notifyNeighbors(lowerPos, blockPos);
                world.playAuxSFX(null, open ? 1003 : 1006, blockPos, 0);
            }
        }
    }
    
    @Override
    public AxisAlignedBox getBoundingBox(final World world, final BlockPos pos) {
        this.onBlockWillBreak((WorldView) world, pos);
        // The bounds are reset for this position before the parent reads them.
        return super.getBoundingBox(world, pos);
    }
    
    protected static boolean isHingeRight(final int combinedMeta) {
        // Bit 4 (16) of the combined meta holds the hinge, which is copied from the UPPER's bit 0.
        return (combinedMeta & 0x10) != 0x0;
    }
    
    public static Direction2 getFacing(final int combinedMeta) {
        // The stored index is turned clockwise, undoing the anticlockwise turn in
        // getMetaFromState, so a LOWER written facing NORTH reads back as NORTH.
        return Direction2.fromHorizontalIndex(combinedMeta & 0x3).rotateY();
    }
    
    protected static boolean isOpenBit(final int combinedMeta) {
        // Bit 2 of the combined meta holds the open flag, which is copied from the LOWER half.
        return (combinedMeta & 0x4) != 0x0;
    }
    
    @Override
    public boolean onBlockActivated(final World world, final BlockPos pos, final BlockState state, final PlayerEntity player, final Direction2 side, final float hitX, final float hitY, final float hitZ) {
        // An iron door consumes the click by returning true, but it does not toggle.
        if (this.material == Material2.IRON) {
            return true;
        }
        final BlockPos lowerPos = (state.getValue(DoorBlock.half) == DoorHalf.LOWER) ? pos : pos.down();
        // If pos is the LOWER half its own state is used. Otherwise the state is read from below,
        // and a missing LOWER makes the click unhandled.
        final BlockState blockState2 = pos.equals(lowerPos) ? state : world.getBlockStateAt(lowerPos);
        if (blockState2.getBlock() != this) {
            return false;
        }
        // cycle flips open on the LOWER state. The value is written with flags 2 and the UPPER
        // shows it through getActualState.
        final BlockState withProperty = blockState2.cycle(DoorBlock.open);
        world.setBlockState(lowerPos, withProperty, 2);
        world.notifyNeighbors(lowerPos, pos);
        world.playAuxSFX(player, withProperty.getValue(DoorBlock.open) ? 1003 : 1006, pos, 0);
        return true;
    }
    
    @Override
    public boolean isFullOpaque() {
        return false;
    }
    
    @Override
    public boolean isSideSolid(final World world, final BlockPos pos) {
        // The door occupies both pos and pos.up(), so both must be placeable. It also needs Y
        // below 255 and support at pos.down().
        return pos.getY() < 255 && (World.canSupport(world, pos.down()) && super.isSideSolid(world, pos) && super.isSideSolid(world, pos.up()));
    }
    
    @Override
    protected StateContainer createStateContainer() {
        // The state container holds five properties; half, facing, open, hinge and powered are all
        // part of every state, whichever half stores them.
        return new StateContainer(this, new PropertyValues[] { DoorBlock.half, DoorBlock.facing, DoorBlock.open, DoorBlock.hinge, DoorBlock.powered });
    }
    
    static {
        facing = EnumProperty.createFiltered(Lang.strings[0x58ba & 0x2fb], Plane.HORIZONTAL);
        open = BooleanProperty.of(Labels.strings[0xfff & 0x13fb]);
        hinge = EnumProperty2.create(Labels.strings[0x63fc & 0x3fc], DoorHinge.class);
        powered = BooleanProperty.of(Labels.strings[0x67fd & ~0x7c00]);
        half = EnumProperty2.create(Labels.strings[~0x5c01 & 0x3ff], DoorHalf.class);
        // The upper-case fields hold the same objects as the lower-case ones, so a state queried
        // through either name gives the same value.
        FACING = facing;
        HINGE = hinge;
        HALF = half;
    }

    /** The same as setOpen (the villagers' door goal opens and closes doors through it). */
    public void setDoorOpen(final World world, final BlockPos pos, final boolean open) {
        this.setOpen(world, pos, open);
    }
}
