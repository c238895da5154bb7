/*
 * Rail that gives off redstone power while a minecart is inside a shrunken detection box over its
 * block. Its state holds a filtered rail shape and a powered flag, and metadata packs the shape
 * into the low three bits with 8 added for powered. onEntityInside raises power on an unpowered
 * rail when a cart is found. While powered, updatePowerState schedules a recheck every tickRate
 * ticks until no cart remains, and then it clears the flag. Comparators read the first rideable
 * entity's controller signal or a cart's inventory through getComparatorInput.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

public class DetectorRail
        extends BlockRailBase {
    
    public static final BooleanProperty powered;
    /**
     * The shape property is limited by DetectorShapeFilter, so the four curved shapes are never
     * valid states of this rail.
     */
    public static final EnumProperty2<RailShape> shape = EnumProperty2.createFiltered(Captions.strings[0x2bd3 & 0x3c7], RailShape.class, new DetectorShapeFilter());
    
    @Override
    public int getMetaFromState(BlockState state) {
        // Example: a shape whose metadata is 3 on a powered rail gives 3 | 8 = 11, and
        // getStateFromMeta splits 11 back into shape 3 and powered using & 0x7 and & 0x8.
        int en = 0;
        en |= state.getValue(shape).getMetadata();
        if (state.getValue(powered)) {
            en |= 8;
        }
        return en;
    }
    
    @Override
    public void randomTick(World world, BlockPos pos, BlockState state, Random random) {
    }
    
    /**
     * RedstoneComparator.getInputPower treats a block that returns true here as a comparator
     * source and calls its getComparatorInput, which is how this rail feeds a comparator.
     */
    @Override
    public boolean isReplaceable() {
        return true;
    }
    
    @Override
    public PropertyValues<RailShape> getStateProperty() {
        return DetectorRail.shape;
    }
    
    @Override
    public boolean canProvidePower() {
        return true;
    }
    
    @Override
    public int getWeakPowerLevel(final WorldView worldIn, final BlockPos pos, final BlockState state, final Direction2 side) {
        // Weak power is a full 15 toward every side while powered, and 0 otherwise.
        return state.getValue(DetectorRail.powered) ? 15 : 0;
    }
    
    /**
     * Compares whether a cart is present now with the stored flag. The state is written with flag
     * 3 only when the two differ, and then the neighbours around this block and around the block
     * below are notified.
     */
    private void updatePowerState(final World world, final BlockPos pos, final BlockState state) {
        final boolean isPowered = state.getValue(DetectorRail.powered);
        boolean shouldBePowered = false;
        // An empty predicate array makes getEntities use the unfiltered box query, so any
        // MinecartBase in the box counts.
        List<MinecartBase> list = this.getEntities(world, pos, MinecartBase.class, (com.google.common.base.Predicate<Entity>[])new Predicate[0]);
        if (!list.isEmpty()) {
            shouldBePowered = true;
        }
        if (shouldBePowered && !isPowered) {
            world.setBlockState(pos, state.withProperty(DetectorRail.powered, true), 3);
            world.notifyNeighborsOfStateChange(pos, this);
            world.notifyNeighborsOfStateChange(pos.down(), this);
            world.markBlockRangeForRenderUpdate(pos, pos);
        }
        if (!shouldBePowered && isPowered) {
            world.setBlockState(pos, state.withProperty(DetectorRail.powered, false), 3);
            world.notifyNeighborsOfStateChange(pos, this);
            world.notifyNeighborsOfStateChange(pos.down(), this);
            world.markBlockRangeForRenderUpdate(pos, pos);
        }
        // While a cart stays, the scheduled tick brings updateTick back here. With no cart, no
        // tick is scheduled, and the rail stays unpowered until onEntityInside fires again.
        if (shouldBePowered) {
            world.scheduleUpdate(pos, this, this.tickRate(world));
        }
        // Comparators are told on every call, even when the flag did not change, so a comparator
        // reading getComparatorInput sees the cart that is there now.
        world.updateComparatorOutputLevel(pos, this);
    }
    
    @Override
    public BlockState getStateFromMeta(final int index) {
        // Higher bits of the index are dropped. Example: 13 gives shape metadata 13 & 7 = 5 and
        // powered true from 13 & 8 = 8.
        return this.getDefaultState().withProperty(DetectorRail.shape, RailShape.fromMeta(index & 0x7)).withProperty(DetectorRail.powered, (index & 0x8) > 0);
    }
    
    @Override
    public int getStrongPowerLevel(final WorldView worldIn, final BlockPos pos, final BlockState state, final Direction2 side) {
        // Strong power is 15 only when queried for side UP while powered; every other side, and an
        // unpowered rail, gives 0.
        return state.getValue(DetectorRail.powered) ? ((side == Direction2.UP) ? 15 : 0) : 0;
    }
    
    @Override
    public void updateTick(final World worldIn, final BlockPos pos, final BlockState state, final Random rand) {
        // Runs only on the server and only on powered rails, so that a powered state gets
        // rechecked on the update updatePowerState scheduled.
        if (!worldIn.isRemote && state.getValue(DetectorRail.powered)) {
            this.updatePowerState(worldIn, pos, state);
        }
    }
    
    @Override
    public void onEntityInside(final World worldIn, final BlockPos pos, final BlockState state, final Entity entity) {
        // Only an unpowered rail reacts to entity contact. Once the rail is powered, rechecks come
        // from the scheduled tick instead, which avoids a box query on every contact.
        if (!worldIn.isRemote && !state.getValue(DetectorRail.powered)) {
            this.updatePowerState(worldIn, pos, state);
        }
    }
    
    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, DetectorRail.shape, DetectorRail.powered);
    }
    
    @Override
    public void onBlockBreak(final World worldIn, final BlockPos pos, final BlockState state) {
        super.onBlockBreak(worldIn, pos, state);
        // Runs the cart check once more after the parent handler, using the state passed in.
        this.updatePowerState(worldIn, pos, state);
    }
    
    static {
        powered = BooleanProperty.create(Labels.strings[0x23ff & ~0x3c02]);
    }
    
    public DetectorRail() {
        super(true);
        this.setDefaultState(this.stateContainer.getBaseState().withProperty(DetectorRail.powered, false).withProperty(DetectorRail.shape, RailShape.NORTH_SOUTH));
        // Random ticks reach randomTick, which does nothing here; updateTick rechecks powered rails.
        this.setRandomTicks(true);
    }
    
    @Override
    public int getComparatorInput(final World world, final BlockPos pos) {
        // The result is nonzero only while the rail is powered. A rideable entity in the box takes
        // precedence and gives its controller's signal strength. Otherwise the first cart matching
        // EntityPredicates.itemEntity is read as an Inventory through Menu.getComparatorSignal.
        // With neither present, the result is 0.
        if (world.getBlockState(pos).getValue(DetectorRail.powered)) {
            final List<RideableEntity> list = this.getEntities(world, pos, RideableEntity.class, (com.google.common.base.Predicate<Entity>[])new Predicate[0]);
            if (!list.isEmpty()) {
                return list.get(0).getController().getSignalStrength();
            }
            final List<MinecartBase> list2 = this.getEntities(world, pos, MinecartBase.class, EntityPredicates.itemEntity);
            if (!list2.isEmpty()) {
                return Menu.getComparatorSignal((Inventory) list2.get(0));
            }
        }
        return 0;
    }
    
    private AxisAlignedBox getDetectionBox(final BlockPos pos) {
        // The box is inset 0.2 on the four horizontal sides and 0.2 from the top, but is flush
        // with the bottom of the block. Example: pos (10, 64, 10) gives x and z from 10.2 to 10.8
        // and y from 64 to 64.8.
        return new AxisAlignedBox(pos.getX() + 0.2f, pos.getY(), pos.getZ() + 0.2f, pos.getX() + 1 - 0.2f, pos.getY() + 1 - 0.2f, pos.getZ() + 1 - 0.2f);
    }
    
    protected <T extends MinecartBase> List<T> getEntities(final World world, final BlockPos pos, final Class<T> cls, final com.google.common.base.Predicate<Entity>... variants) {
        final AxisAlignedBox axisalignedbb = this.getDetectionBox(pos);
        // With exactly one predicate the matching query is used; zero or several predicates fall
        // back to the plain type query and are not applied.
        return (variants.length != 1) ? world.getEntitiesInBox(cls, axisalignedbb) : world.getMatchingEntitiesInBox(cls, axisalignedbb, variants[0]);
    }
    
    @Override
    public int tickRate(final World world) {
        // This is the 20-tick gap between rechecks that updatePowerState schedules while a cart
        // stays.
        return 20;
    }
}
