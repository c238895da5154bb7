/*
 * Shared base for flat, one-way redstone parts that come as a pair of powered and unpowered
 * blocks; the comparator and repeater pairs in Blocks are recognised here. Neighbour changes go to
 * updateState, which compares the on flag with shouldBePowered and schedules a tick after
 * getDelay; updateTick then swaps to getPoweredState or getUnpoweredState. The main input is the
 * neighbour in the facing direction, side inputs are the two horizontal neighbours at right
 * angles, and power goes out only on the side equal to the facing. Without a solid top surface
 * below, the diode drops as an item.
 */
package unnamed;

import java.util.Random;

public abstract class RedstoneDiode
        extends BaseDoorBlock {
    
    /**
     * Fixed at construction: true for the powered block of a pair and false for the unpowered one.
     */
    protected final boolean on;
    
    /**
     * The diode can stay only while the block at pos.down() has a solid top surface.
     */
    public boolean canStayOn(final World worldIn, final BlockPos pos) {
        final BlockPos blockpos = pos.down();
        return World.doesBlockHaveSolidTopSurface(worldIn, blockpos);
    }
    
    public boolean canInputFrom(final WorldView world, final BlockPos pos, final BlockState state) {
        // updateState and updateTick skip all work when this returns true; the base always returns
        // false.
        return false;
    }
    
    public static boolean isRedstoneDiode(final Block blockIn) {
        // True for either block of the repeater pair or of the comparator pair, checked through
        // isSameDiode.
        return Blocks.unpoweredRepeater.isSameDiode(blockIn) || Blocks.unpoweredComparator.isSameDiode(blockIn);
    }
    
    @Override
    public void onNeighborBlockChange(final World worldIn, final BlockPos pos, final BlockState state, final Block neighborBlock) {
        if (this.canStayOn(worldIn, pos)) {
            this.updateState(worldIn, pos, state);
        } else {
            // An unsupported diode drops itself, becomes air, and notifies the neighbours of each
            // adjacent position.
            this.dropBlockAsItem(worldIn, pos, state, 0);
            worldIn.setBlockToAir(pos);
            for (final Direction2 enumfacing : Direction2.values()) {
                worldIn.notifyNeighborsOfStateChange(pos.offset(enumfacing), this);
            }
        }
    }
    
    @Override
    public void onBlockDestroyedByPlayer(final World worldIn, final BlockPos pos, final BlockState state) {
        // Only the powered variant passes its removal on to the surrounding blocks.
        if (this.on) {
            for (final Direction2 enumfacing : Direction2.values()) {
                worldIn.notifyNeighborsOfStateChange(pos.offset(enumfacing), this);
            }
        }
        super.onBlockDestroyedByPlayer(worldIn, pos, state);
    }
    
    protected abstract int getDelay(final BlockState p0);
    
    protected void updateState(final World worldIn, final BlockPos pos, final BlockState state) {
        if (!this.canInputFrom((WorldView)worldIn, pos, state)) {
            final boolean flag = this.shouldBePowered(worldIn, pos, state);
            // A tick is needed only when on and the desired state disagree.
            if ((this.on && !flag) || (!this.on && flag)) {
                // A tick that is already pending is left in place, so its delay is not restarted.
                if (!worldIn.isBlockTickPending(pos, this)) {
                    // Priority is -3 when locked, -2 when turning off, and -1 when turning on.
                    int i = -1;
                    if (this.isLocked(worldIn, pos, state)) {
                        i = -3;
                    } else if (this.on) {
                        i = -2;
                    }
                    worldIn.updateBlockTick(pos, this, this.getDelay(state), i);
                }
            }
        }
    }
    
    protected int getMaxInputSignal(final WorldView world, final BlockPos pos, final BlockState state) {
        final Direction2 enumfacing = state.getValue(RedstoneDiode.ITEM_PROP);
        final Direction2 enumfacing2 = enumfacing.rotateY();
        final Direction2 enumfacing3 = enumfacing.rotateYCCW();
        // Keeps the stronger of the two side signals; for example, sides 3 and 9 give 9.
        return Math.max(this.getInputSignal(world, pos.offset(enumfacing2), enumfacing2), this.getInputSignal(world, pos.offset(enumfacing3), enumfacing3));
    }
    
    protected int getPowerOutput(final WorldView world, final BlockPos pos, final BlockState state) {
        // Full strength by default; RedstoneComparator overrides this to return its stored value.
        return 15;
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    @Override
    public void randomTick(final World world, final BlockPos pos, final BlockState state, final Random rand) {
    }
    
    @Override
    public void onBlockBreak(final World worldIn, final BlockPos pos, final BlockState state) {
        this.notifyNeighbors(worldIn, pos, state);
    }
    
    @Override
    public boolean isProvidingPowerTo(final WorldView worldIn, final BlockPos pos, final Direction2 side) {
        // Connects to redstone on every horizontal side, never up or down.
        return side.getAxis() != Axis.Y;
    }
    
    protected int getDelayForState(final BlockState state) {
        // Hook for a delay that depends on the state; the base just uses getDelay.
        return this.getDelay(state);
    }
    
    protected abstract BlockState getUnpoweredState(final BlockState p0);
    
    @Override
    public OffsetType getOffsetType() {
        return OffsetType.CUTOUT;
    }
    
    public boolean isSameDiode(final Block blockIn) {
        // Compares against the blocks of the powered and unpowered states built from the default
        // state, so either variant matches.
        return blockIn == this.getPoweredState(this.getDefaultState()).getBlock() || blockIn == this.getUnpoweredState(this.getDefaultState()).getBlock();
    }
    
    @Override
    public boolean isFullOpaque() {
        return false;
    }
    
    @Override
    public boolean isSideSolid(final World worldIn, final BlockPos pos) {
        // Solid only when the diode stands on a solid top surface and the parent check also
        // agrees.
        return World.doesBlockHaveSolidTopSurface(worldIn, pos.down()) && super.isSideSolid(worldIn, pos);
    }
    
    protected void notifyNeighbors(final World worldIn, final BlockPos pos, final BlockState state) {
        final Direction2 enumfacing = state.getValue(RedstoneDiode.ITEM_PROP);
        // Notifies the block on the side opposite the facing, then that block's neighbours except
        // the one in the facing direction, which is this diode.
        final BlockPos blockpos = pos.offset(enumfacing.getOpposite());
        worldIn.notifyBlockOfStateChange(blockpos, this);
        worldIn.notifyNeighborsOfStateExcept(blockpos, this, enumfacing);
    }
    
    protected RedstoneDiode(final boolean powered) {
        super(Material2.CIRCUITS);
        this.on = powered;
        // These bounds make the diode one eighth of a block tall.
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.125f, 1.0f);
    }
    
    @Override
    public boolean canProvidePower() {
        return true;
    }
    
    @Override
    public void updateTick(final World worldIn, final BlockPos pos, final BlockState state, final Random rand) {
        if (!this.canInputFrom((WorldView)worldIn, pos, state)) {
            final boolean flag = this.shouldBePowered(worldIn, pos, state);
            // When on and input is gone, the block swaps to the unpowered one.
            if (this.on && !flag) {
                worldIn.setBlockState(pos, this.getUnpoweredState(state), 2);
            } else if (!this.on) {
                worldIn.setBlockState(pos, this.getPoweredState(state), 2);
                if (!flag) {
                    worldIn.updateBlockTick(pos, this.getPoweredState(state).getBlock(), this.getDelayForState(state), -1);
                }
            }
        }
    }
    
    public boolean isLocked(final World worldIn, final BlockPos pos, final BlockState state) {
        // Looks at the neighbour opposite the facing. The diode is locked when that neighbour is a
        // diode whose own facing is not that opposite direction.
        final Direction2 enumfacing = state.getValue(RedstoneDiode.ITEM_PROP).getOpposite();
        final BlockPos blockpos = pos.offset(enumfacing);
        return isRedstoneDiode(worldIn.getBlockState(blockpos).getBlock()) && worldIn.getBlockState(blockpos).getValue(RedstoneDiode.ITEM_PROP) != enumfacing;
    }
    
    protected int getInputPower(final World worldIn, final BlockPos pos, final BlockState state) {
        final Direction2 enumfacing = state.getValue(RedstoneDiode.ITEM_PROP);
        final BlockPos blockpos = pos.offset(enumfacing);
        // A signal of 15 or more returns at once. Otherwise a wire at that position can raise the
        // value to its power level; for example, power 0 next to wire at level 6 gives 6.
        final int i = worldIn.getRedstonePower(blockpos, enumfacing);
        if (i >= 15) {
            return i;
        }
        final BlockState iblockstate = worldIn.getBlockState(blockpos);
        return Math.max(i, (iblockstate.getBlock() == Blocks.redstoneWire) ? iblockstate.getValue(RedstoneWire.power) : 0);
    }
    
    @Override
    public BlockState getStateForPlacement(final World world, final BlockPos blockpos, final Direction2 side, final float hitX, final float hitY, final float hitZ, final int meta, final LivingEntity placer) {
        // Faces away from the placer.
        return this.getDefaultState().withProperty(RedstoneDiode.ITEM_PROP, placer.getHorizontalFacing().getOpposite());
    }
    
    @Override
    public void onBlockDestroyedBy(final World worldIn, final BlockPos pos, final BlockState state, final LivingEntity player, final ItemStack stack) {
        // If the diode is placed while already receiving input, it schedules a tick after 1 so it
        // turns on.
        if (this.shouldBePowered(worldIn, pos, state)) {
            worldIn.scheduleUpdate(pos, this, 1);
        }
    }
    
    protected int getInputSignal(final WorldView world, final BlockPos pos, final Direction2 direction) {
        final BlockState state = world.getBlockState(pos);
        final Block block = state.getBlock();
        // Blocks that cannot provide power give 0, wire gives its power value, and any other power
        // source gives its strong power in the given direction.
        return this.canConnectRedstone(block) ? ((block == Blocks.redstoneWire) ? ((int)state.getValue(RedstoneWire.power)) : world.getStrongPower(pos, direction)) : 0;
    }
    
    protected boolean canConnectRedstone(final Block block) {
        return block.canProvidePower();
    }
    
    protected boolean isPoweredState(final BlockState state) {
        return this.on;
    }
    
    @Override
    public int getStrongPowerLevel(final WorldView worldIn, final BlockPos pos, final BlockState state, final Direction2 side) {
        // Strong output is the same as weak output.
        return this.getWeakPowerLevel(worldIn, pos, state, side);
    }
    
    @Override
    public int getWeakPowerLevel(final WorldView worldIn, final BlockPos pos, final BlockState state, final Direction2 side) {
        // Output is given only on the side equal to the facing, and only while isPoweredState
        // holds.
        return this.isPoweredState(state) ? ((state.getValue(RedstoneDiode.ITEM_PROP) == side) ? this.getPowerOutput(worldIn, pos, state) : 0) : 0;
    }
    
    @Override
    public boolean isSameBlock(final Block blockIn) {
        return this.isSameDiode(blockIn);
    }
    
    protected boolean shouldBePowered(final World world, final BlockPos pos, final BlockState state) {
        // Any nonzero input powers the diode; RedstoneComparator overrides this with its side
        // comparison.
        return this.getInputPower(world, pos, state) > 0;
    }
    
    protected abstract BlockState getPoweredState(final BlockState p0);
}
