/*
 * Comparator block that either passes through its main input or subtracts the stronger of its two
 * side inputs from it. The result is stored in a TilePower block entity, and getPowerOutput
 * reports that stored value as its signal. The main input comes from the neighbour in the facing
 * direction, or through a solid block from a comparator source or a facing entity one block
 * further on. A change in input schedules a tick through updateState; updateTick then calls
 * refreshState, which recomputes and stores the output and updates the powered flag. Metadata
 * holds the horizontal facing, with 4 added for subtract mode and 8 for powered.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RedstoneComparator
        extends RedstoneDiode
        implements BlockContainer {
    
    public static final EnumProperty2<ComparatorMode> mode;
    public static final BooleanProperty powered = BooleanProperty.create(Labels.strings[0x3fd & 0x17ff]);
    
    static {
        mode = EnumProperty2.create(Exceptions.strings[0x37f & ~0x80], ComparatorMode.class);
    }
    
    
    /**
     * Searches the one-block box at pos for CropBlock entities that face the same way as the
     * comparator. One is returned only when exactly one matches; zero or several matches give
     * null.
     */
    private CropBlock findFacingEntity(final World world, final Direction2 facing, final BlockPos pos) {
        final List<CropBlock> list = world.getMatchingEntitiesInBox(CropBlock.class, new AxisAlignedBox(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1), new FacingPredicate(this, facing));
        return (list.size() == 1) ? list.get(0) : null;
    }
    
    @Override
    public Item getItem(final World world, final BlockPos pos) {
        return Items.comparator;
    }
    
    @Override
    public void updateTick(final World worldIn, final BlockPos pos, final BlockState state, final Random rand) {
        // On the powered variant, the block is first replaced by the unpowered variant with the
        // flag set, using flag 4. refreshState then works from the state passed in.
        if (this.on) {
            worldIn.setBlockState(pos, this.getUnpoweredState(state).withProperty(RedstoneComparator.powered, true), 4);
        }
        this.refreshState(worldIn, pos, state);
    }
    
    @Override
    public boolean onBlockActivated(final World worldIn, final BlockPos pos, final BlockState state, final PlayerEntity playerIn, final Direction2 side, final float hitX, final float hitY, final float hitZ) {
        // Players without edit permission cannot change the mode, and the click is not consumed.
        if (!playerIn.abilities.allowEdit) {
            return false;
        }
        final BlockState cycled = state.cycleProperty(RedstoneComparator.mode);
        // Pitch is 0.55 when the new mode is SUBTRACT and 0.5 for COMPARE, so the two mode changes
        // sound different.
        worldIn.playSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, Exceptions.strings[~0x1c81 & 0x37f], 0.3f, (cycled.getValue(RedstoneComparator.mode) == ComparatorMode.SUBTRACT) ? 0.55f : 0.5f);
        // The cycled state is written with flag 2 and recomputed at once instead of waiting for a
        // tick.
        worldIn.setBlockState(pos, cycled, 2);
        this.refreshState(worldIn, pos, cycled);
        return true;
    }
    
    @Override
    protected void updateState(final World worldIn, final BlockPos pos, final BlockState state) {
        // Nothing happens while a tick is already pending, so repeated neighbour changes queue at
        // most one. A tick with delay 2 is scheduled when the computed output differs from the
        // stored power, or when the powered state disagrees with shouldBePowered. A locked
        // comparator schedules with priority -1, otherwise with 0.
        if (!worldIn.isBlockTickPending(pos, this)) {
            final int i = this.calculateOutput(worldIn, pos, state);
            final BlockEntityBase tileentity = worldIn.getTileEntity(pos);
            // Without a TilePower the stored power counts as 0.
            final int j = (tileentity instanceof TilePower) ? ((TilePower) tileentity).getPower() : 0;
            if (i != j || this.isPoweredState(state) != this.shouldBePowered(worldIn, pos, state)) {
                if (this.isLocked(worldIn, pos, state)) {
                    worldIn.updateBlockTick(pos, this, 2, -1);
                } else {
                    worldIn.updateBlockTick(pos, this, 2, 0);
                }
            }
        }
    }
    
    @Override
    public BlockState getStateFromMeta(final int index) {
        // The whole index goes to fromHorizontalIndex, while 4 selects SUBTRACT and 8 sets
        // powered, mirroring getMetaFromState.
        return this.getDefaultState().withProperty(RedstoneDiode.ITEM_PROP, Direction2.fromHorizontalIndex(index)).withProperty(RedstoneComparator.powered, (index & 0x8) > 0).withProperty(RedstoneComparator.mode, ((index & 0x4) > 0) ? ComparatorMode.SUBTRACT : ComparatorMode.COMPARE);
    }
    
    @Override
    protected BlockState getUnpoweredState(final BlockState state) {
        // Copies facing, powered flag and mode onto Blocks.unpoweredComparator, so only the block
        // changes and the other values are kept.
        final Boolean boolean1 = state.getValue(RedstoneComparator.powered);
        final ComparatorMode comparatorMode = state.getValue(RedstoneComparator.mode);
        final Direction2 enumfacing = state.getValue(RedstoneDiode.ITEM_PROP);
        return Blocks.unpoweredComparator.getDefaultState().withProperty(RedstoneDiode.ITEM_PROP, enumfacing).withProperty(RedstoneComparator.powered, boolean1).withProperty(RedstoneComparator.mode, comparatorMode);
    }
    
    @Override
    protected BlockState getPoweredState(final BlockState state) {
        // Same copy as getUnpoweredState, but onto Blocks.poweredComparator.
        final Boolean boolean1 = state.getValue(RedstoneComparator.powered);
        final ComparatorMode comparatorMode = state.getValue(RedstoneComparator.mode);
        final Direction2 enumfacing = state.getValue(RedstoneDiode.ITEM_PROP);
        return Blocks.poweredComparator.getDefaultState().withProperty(RedstoneDiode.ITEM_PROP, enumfacing).withProperty(RedstoneComparator.powered, boolean1).withProperty(RedstoneComparator.mode, comparatorMode);
    }
    
    @Override
    public boolean receiveClientEvent(final World world, final BlockPos pos, final BlockState state, final int eventID, final int eventParam) {
        super.receiveClientEvent(world, pos, state, eventID, eventParam);
        final BlockEntityBase tileentity = world.getTileEntity(pos);
        // The event is forwarded to the block entity; the result is false when there is none.
        return tileentity != null && tileentity.triggerEvent(eventID, eventParam);
    }
    
    @Override
    public void onBlockDestroyedByPlayer(final World worldIn, final BlockPos pos, final BlockState state) {
        super.onBlockDestroyedByPlayer(worldIn, pos, state);
        // The block entity is removed before the block on the side opposite the facing is
        // notified.
        worldIn.removeTileEntity(pos);
        this.notifyNeighbors(worldIn, pos, state);
    }
    
    @Override
    public BlockEntityBase createContainer(final World worldIn, final int meta) {
        // Each call makes a fresh TilePower; the meta argument is not used.
        return new TilePower();
    }
    
    @Override
    public Item getItemDroppedWithFortune(final BlockState state, final Random rand, final int fortune) {
        return Items.comparator;
    }
    
    public RedstoneComparator(final boolean powered) {
        super(powered);
        this.setDefaultState(this.stateContainer.getBaseState().withProperty(RedstoneDiode.ITEM_PROP, Direction2.NORTH).withProperty(RedstoneComparator.powered, false).withProperty(RedstoneComparator.mode, ComparatorMode.COMPARE));
        this.transparent = true;
    }
    
    @Override
    protected boolean shouldBePowered(final World world, final BlockPos pos, final BlockState state) {
        // Input of 15 or more always powers and 0 never does. In between, the comparator is
        // powered when there is no side input or when the main input is at least the stronger
        // side. Example: main 7 with sides 3 and 9 gives j = 9, and 7 >= 9 fails, so it is off.
        final int i = this.getInputPower(world, pos, state);
        if (i >= 15) {
            return true;
        }
        if (i == 0) {
            return false;
        }
        final int j = this.getMaxInputSignal((WorldView)world, pos, state);
        return j == 0 || i >= j;
    }
    
    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, RedstoneDiode.ITEM_PROP, RedstoneComparator.mode, RedstoneComparator.powered);
    }
    
    @Override
    protected int getInputPower(final World world, final BlockPos pos, final BlockState state) {
        // Starts from the diode's input, which is wire-aware, and may replace it with a comparator
        // reading from the block in front or, through a solid block, from the block beyond.
        int i = super.getInputPower(world, pos, state);
        final Direction2 enumfacing = state.getValue(RedstoneDiode.ITEM_PROP);
        final BlockPos blockpos = pos.offset(enumfacing);
        final Block block = world.getBlockState(blockpos).getBlock();
        // isReplaceable is the test for a block that can be read by a comparator; DetectorRail,
        // for example, returns true.
        if (block.isReplaceable()) {
            i = block.getComparatorInput(world, blockpos);
        } else if (i < 15 && block.isNormalCube()) {
            final BlockPos blockpos2 = blockpos.offset(enumfacing);
            final Block block2 = world.getBlockState(blockpos2).getBlock();
            if (block2.isReplaceable()) {
                i = block2.getComparatorInput(world, blockpos2);
            } else if (block2.getMaterial() == Material2.AIR) {
                final CropBlock entityitemframe = this.findFacingEntity(world, enumfacing, blockpos2);
                // With no single facing entity found, the diode input is kept; otherwise the
                // entity's display stage replaces it.
                if (entityitemframe != null) {
                    i = entityitemframe.getDisplayStage();
                }
            }
        }
        return i;
    }
    
    @Override
    public int getMetaFromState(BlockState state) {
        int en = 0;
        // Example: horizontal index 2 in SUBTRACT mode and powered gives 2 | 4 | 8 = 14.
        en |= state.getValue(RedstoneDiode.ITEM_PROP).getHorizontalIndex();
        if (state.getValue(RedstoneComparator.powered)) {
            en |= 8;
        }
        if (state.getValue(RedstoneComparator.mode) == ComparatorMode.SUBTRACT) {
            en |= 4;
        }
        return en;
    }
    
    private int calculateOutput(final World world, final BlockPos pos, final BlockState state) {
        // SUBTRACT clamps at 0: main 10 with strongest side 4 gives 6, and main 3 with side 8
        // gives 0. COMPARE returns the main input unchanged.
        return (state.getValue(RedstoneComparator.mode) == ComparatorMode.SUBTRACT) ? Math.max(this.getInputPower(world, pos, state) - this.getMaxInputSignal((WorldView)world, pos, state), 0) : this.getInputPower(world, pos, state);
    }
    
    @Override
    public void onBlockBreak(final World worldIn, final BlockPos pos, final BlockState state) {
        super.onBlockBreak(worldIn, pos, state);
        // After the diode's neighbour notification, a fresh TilePower is installed at pos.
        worldIn.setTileEntity(pos, this.createContainer(worldIn, 0));
    }
    
    @Override
    public BlockState getStateForPlacement(final World world, final BlockPos blockpos, final Direction2 side, final float hitX, final float hitY, final float hitZ, final int meta, final LivingEntity placer) {
        // The comparator faces away from the placer and always starts unpowered in COMPARE mode.
        return this.getDefaultState().withProperty(RedstoneDiode.ITEM_PROP, placer.getHorizontalFacing().getOpposite()).withProperty(RedstoneComparator.powered, false).withProperty(RedstoneComparator.mode, ComparatorMode.COMPARE);
    }
    
    @Override
    protected int getDelay(final BlockState state) {
        return 2;
    }
    
    @Override
    protected boolean isPoweredState(final BlockState state) {
        // Powered if this is the powered variant or the flag is set, so either one alone is
        // enough.
        return this.on || state.getValue(RedstoneComparator.powered);
    }
    
    private void refreshState(final World world, final BlockPos pos, final BlockState state) {
        // The new output is stored in the TilePower before the powered check, so getPowerOutput
        // already returns it when neighbours are notified.
        final int i = this.calculateOutput(world, pos, state);
        final BlockEntityBase tileentity = world.getTileEntity(pos);
        int j = 0;
        if (tileentity instanceof TilePower) {
            final TilePower tileentitycomparator = (TilePower)tileentity;
            j = tileentitycomparator.getPower();
            tileentitycomparator.setPower(i);
        }
        // In SUBTRACT mode an unchanged output skips the flag check and the notification; COMPARE
        // mode always rechecks.
        if (j != i || state.getValue(RedstoneComparator.mode) == ComparatorMode.COMPARE) {
            final boolean flag1 = this.shouldBePowered(world, pos, state);
            final boolean flag2 = this.isPoweredState(state);
            if (flag2 && !flag1) {
                // Only the flag changes here, written with flag 2; the block stays the same
                // variant.
                world.setBlockState(pos, state.withProperty(RedstoneComparator.powered, false), 2);
            } else if (!flag2 && flag1) {
                world.setBlockState(pos, state.withProperty(RedstoneComparator.powered, true), 2);
            }
            // Neighbours are notified even when the flag stays the same, because the stored output
            // level may have changed.
            this.notifyNeighbors(world, pos, state);
        }
    }
    
    @Override
    protected int getPowerOutput(final WorldView world, final BlockPos pos, final BlockState state) {
        final BlockEntityBase tileentity = world.getTileEntity(pos);
        // The output strength is the value refreshState last stored, or 0 without a TilePower.
        return (tileentity instanceof TilePower) ? ((TilePower)tileentity).getPower() : 0;
    }
    
    @Override
    public String getLocalizedName() {
        return TextUtil.translate(Exceptions.strings[~0x7c82 & 0x2b7f]);
    }
}
