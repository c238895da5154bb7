/*
 * Rail whose powered flag turns on when the rail is powered directly or is linked through a chain
 * of powered rails to one that is. onNeighborUpdate searches both ways along the track with
 * findPoweredRail, which steps one block along the shape's axis and passes that position to
 * isConnectedRail. isConnectedRail in turn calls findPoweredRail from the neighbour with the
 * distance raised by one, and the chain stops at 8. Metadata holds the shape in the low three
 * bits, with 8 added for powered.
 */
package unnamed;

public class PoweredRail
        extends BlockRailBase {
    
    public static final EnumProperty2<RailShape> shape = EnumProperty2.createFiltered(Captions.strings[0x33c3 & 0xbc3], RailShape.class, new PoweredShapeFilter());
    public static final BooleanProperty powered = BooleanProperty.create(Labels.strings[~0x3402 & 0x3fd]);
    
    @Override
    public int getMetaFromState(BlockState state) {
        int en = 0;
        en |= state.getValue(PoweredRail.shape).getMetadata();
        if (state.getValue(PoweredRail.powered)) {
            en |= 8;
        }
        return en;
    }
    
    @Override
    public PropertyValues<RailShape> getStateProperty() {
        return PoweredRail.shape;
    }
    
    /**
     * A neighbour counts only if it is this same block, its shape is not at right angles to the
     * incoming axis, and its own flag is powered. It must also be powered directly or link onward
     * within the distance limit.
     */
    protected boolean isConnectedRail(final World world, final BlockPos pos, final boolean reverse, final int distance, final RailShape shape) {
        final BlockState blockstate = world.getBlockState(pos);
        if (blockstate.getBlock() != this) {
            return false;
        }
        final RailShape railShape = blockstate.getValue(PoweredRail.shape);
        // Example: when coming in along EAST_WEST, a neighbour shaped NORTH_SOUTH, ASCENDING_NORTH
        // or ASCENDING_SOUTH is rejected before its power is looked at.
        return (shape != RailShape.EAST_WEST || (railShape != RailShape.NORTH_SOUTH && railShape != RailShape.ASCENDING_NORTH && railShape != RailShape.ASCENDING_SOUTH)) && (shape != RailShape.NORTH_SOUTH || (railShape != RailShape.EAST_WEST && railShape != RailShape.ASCENDING_EAST && railShape != RailShape.ASCENDING_WEST)) && (blockstate.getValue(PoweredRail.powered) && (world.isBlockPowered(pos) || this.findPoweredRail(world, pos, blockstate, reverse, distance + 1)));
    }
    
    protected PoweredRail() {
        super(true);
        this.setDefaultState(this.stateContainer.getBaseState().withProperty(PoweredRail.shape, RailShape.NORTH_SOUTH).withProperty(PoweredRail.powered, false));
    }
    
    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, PoweredRail.shape, PoweredRail.powered);
    }
    
    @Override
    protected void onNeighborUpdate(final World worldIn, final BlockPos pos, final BlockState state, final Block blockIn) {
        final boolean flag = state.getValue(PoweredRail.powered);
        // Direct power is checked first, then each direction from distance 0. Because
        // findPoweredRail stops at 8, the search reaches at most 8 rails each way.
        final boolean flag2 = worldIn.isBlockPowered(pos) || this.findPoweredRail(worldIn, pos, state, true, 0) || this.findPoweredRail(worldIn, pos, state, false, 0);
        // The state is written only on a change. The block below is always notified, and for
        // ascending shapes the block above is notified as well.
        if (flag2 != flag) {
            worldIn.setBlockState(pos, state.withProperty(PoweredRail.powered, flag2), 3);
            worldIn.notifyNeighborsOfStateChange(pos.down(), this);
            if (state.getValue(PoweredRail.shape).isAscending()) {
                worldIn.notifyNeighborsOfStateChange(pos.up(), this);
            }
        }
    }
    
    @Override
    public BlockState getStateFromMeta(final int index) {
        return this.getDefaultState().withProperty(PoweredRail.shape, RailShape.fromMeta(index & 0x7)).withProperty(PoweredRail.powered, (index & 0x8) > 0);
    }
    
    protected boolean findPoweredRail(final World world, final BlockPos pos, final BlockState state, final boolean isLeft, final int distance) {
        // Example of the cap: the rail 8 steps away is checked with distance 7, and its own onward
        // search starts at 8 and returns false at once. A rail 9 or more steps from direct power
        // therefore does not power this one.
        if (distance >= 8) {
            return false;
        }
        int i = pos.getX();
        int j = pos.getY();
        int k = pos.getZ();
        // flag allows a second try one block lower; it is cleared whenever the step has already
        // gone up a slope.
        boolean flag = true;
        RailShape railShape = state.getValue(PoweredRail.shape);
        switch (railShape) {
            case NORTH_SOUTH: {
                if (isLeft) {
                    ++k;
                    break;
                }
                --k;
                break;
            }
            case EAST_WEST: {
                if (isLeft) {
                    --i;
                    break;
                }
                ++i;
                break;
            }
            // Ascending shapes step up one block in one direction only, then continue as the flat
            // shape on the same axis. Example: ASCENDING_EAST with isLeft false moves to (x+1,
            // y+1, z) and searches as EAST_WEST.
            case ASCENDING_EAST: {
                if (isLeft) {
                    --i;
                } else {
                    ++i;
                    ++j;
                    flag = false;
                }
                railShape = RailShape.EAST_WEST;
                break;
            }
            case ASCENDING_WEST: {
                if (isLeft) {
                    --i;
                    ++j;
                    flag = false;
                } else {
                    ++i;
                }
                railShape = RailShape.EAST_WEST;
                break;
            }
            case ASCENDING_NORTH: {
                if (isLeft) {
                    ++k;
                } else {
                    --k;
                    ++j;
                    flag = false;
                }
                railShape = RailShape.NORTH_SOUTH;
                break;
            }
            case ASCENDING_SOUTH: {
                if (isLeft) {
                    ++k;
                    ++j;
                    flag = false;
                } else {
                    --k;
                }
                railShape = RailShape.NORTH_SOUTH;
                break;
            }
            default:
                break;
        }
        // The stepped position is tried first, then the block one lower, so a neighbour sitting
        // one block down is still found. Example: flat EAST_WEST at (5, 64, 5) with isLeft false
        // checks (6, 64, 5) and then (6, 63, 5).
        return this.isConnectedRail(world, new BlockPos(i, j, k), isLeft, distance, railShape) || (flag && this.isConnectedRail(world, new BlockPos(i, j - 1, k), isLeft, distance, railShape));
    }
}
