/*
 * Defines a wall or floor button, with a facing and a pressed flag. Pressing it sets the pressed
 * flag, tells the nearby blocks and the supporting block, and schedules an update after tickRate.
 * That update releases a stone button. A wooden button is instead checked for arrows: it stays
 * pressed and schedules itself again while any arrow is inside. onBlockWillBreak sets the shared
 * block bounds from the current state, and the arrow check calls it first so its box matches this
 * button.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A button, stone or wooden. Pressing it powers it (and the block it sits on) for 20 ticks, or
 * 30 for wood; a wooden button also stays pressed while an arrow sticks in it. Meta: the facing
 * (0 down, 1 east, 2 west, 3 south, 4 north, 5 up) and 8 while pressed.
 */
public class TransparencyBlock extends Block {
    /**
     * FACING takes the property name of GolemBlock.FACING and allows all six directions.
     */
    public static final EnumProperty FACING = EnumProperty.createAll(GolemBlock.FACING.getPropertyName());
    public static final BooleanProperty POWERED = BooleanProperty.of(Labels.strings[1021]);
    private final boolean wooden;

    protected TransparencyBlock(boolean wooden) {
        super(Material2.CIRCUITS);
        this.wooden = wooden;
        // The default state faces north and is not pressed. Placement overrides both.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction2.NORTH).withProperty(POWERED, false));
        this.setRandomTicks(true);
        this.setCreativeTab(ItemType.REDSTONE);
    }

    @Override
    public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState state) {
        return null;
    }

    @Override
    public int tickRate(World world) {
        // This is the delay before the scheduled update: 20 ticks for stone and 30 for wood, as
        // each press schedules it with this value.
        return this.wooden ? 30 : 20;
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /** A button needs a full block on the side it is pressed against. */
    private static boolean canAttach(World world, BlockPos pos, Direction2 facing) {
        // The support is the block on the side opposite the facing. For a button facing EAST it is
        // the block to the west, which must be a normal cube.
        return world.getBlockState(pos.offsetOne(facing.getOpposite())).getBlock().isNormalCube();
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos, Direction2 side) {
        return canAttach(world, pos, side);
    }

    @Override
    public boolean isSideSolid(World world, BlockPos pos) {
        // This returns true when any of the six directions has support, whichever way the button
        // faces.
        for (Direction2 side : Direction2.VALUES) {
            if (canAttach(world, pos, side)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        // When the clicked side cannot hold a button, the first supported direction in
        // Direction2.VALUES order is used. If none is supported, the clicked side is kept.
        if (!canAttach(world, pos, side)) {
            for (Direction2 other : Direction2.VALUES) {
                if (canAttach(world, pos, other)) {
                    side = other;
                    break;
                }
            }
        }
        return this.getDefaultState().withProperty(FACING, side).withProperty(POWERED, false);
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighborBlock) {
        // Losing support drops the button as an item and clears the block. Nearby blocks are not
        // told about any power here.
        if (!canAttach(world, pos, state.getValue(FACING))) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public void onBlockWillBreak(WorldView view, BlockPos pos) {
        BlockState state = view.getBlockState(pos);
        if (state.getBlock() != this) {
            return;
        }
        Direction2 facing = state.getValue(FACING);
        // A pressed button sticks out 1/16 of a block and a released one 2/16. Its face spans 5/16
        // to 11/16 on one axis and 6/16 to 10/16 on the other.
        float depth = (state.getValue(POWERED) ? 1 : 2) / 16.0F;
        float low = 6.0F / 16.0F;
        float high = 10.0F / 16.0F;
        float side = 5.0F / 16.0F;
        float top = 11.0F / 16.0F;
        // The box is pushed against the face toward the support. EAST sits at x = 0 to depth, and
        // the default case (DOWN) hangs from y = 1 - depth to 1.
        switch (facing) {
            case EAST:
                this.setBlockBounds(0.0F, low, side, depth, high, top);
                break;
            case WEST:
                this.setBlockBounds(1.0F - depth, low, side, 1.0F, high, top);
                break;
            case SOUTH:
                this.setBlockBounds(side, low, 0.0F, top, high, depth);
                break;
            case NORTH:
                this.setBlockBounds(side, low, 1.0F - depth, top, high, 1.0F);
                break;
            case UP:
                this.setBlockBounds(side, 0.0F, low, top, depth, high);
                break;
            default:
                this.setBlockBounds(side, 1.0F - depth, low, top, 1.0F, high);
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity entity, Direction2 side, float hitX, float hitY, float hitZ) {
        // A press is ignored while the button is pressed, so it does not restart the timer. true
        // is returned in both cases, so the click is always consumed.
        if (!state.getValue(POWERED)) {
            this.setPressed(world, pos, state, true);
            world.scheduleUpdate(pos, this, this.tickRate(world));
        }
        return true;
    }

    @Override
    public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
        // A pressed button that is broken tells its neighbours and its support first, so blocks it
        // powered can update.
        if (state.getValue(POWERED)) {
            this.notifyAround(world, pos, state.getValue(FACING));
        }
        super.onBlockDestroyedByPlayer(world, pos, state);
    }

    @Override
    public int getWeakPowerLevel(WorldView view, BlockPos pos, BlockState state, Direction2 side) {
        // Weak power is 15 toward every side while pressed.
        return state.getValue(POWERED) ? 15 : 0;
    }

    @Override
    public int getStrongPowerLevel(WorldView view, BlockPos pos, BlockState state, Direction2 side) {
        // Strong power is 15 only when the queried side equals FACING and the button is pressed.
        return state.getValue(POWERED) && state.getValue(FACING) == side ? 15 : 0;
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random rand) {
        // Only the server acts, and only on a pressed button. A stone button is released outright.
        // A wooden one is checked for arrows first.
        if (!world.isRemote && state.getValue(POWERED)) {
            if (this.wooden) {
                this.checkForArrows(world, pos, state);
            } else {
                this.setPressed(world, pos, state, false);
            }
        }
    }

    @Override
    public void onEntityInside(World world, BlockPos pos, BlockState state, Entity source) {
        // Any entity inside an unpressed wooden button starts a check, but only arrows found in
        // the box press it.
        if (!world.isRemote && this.wooden && !state.getValue(POWERED)) {
            this.checkForArrows(world, pos, state);
        }
    }

    /** A wooden button is held down while an arrow is inside its box. */
    private void checkForArrows(World world, BlockPos pos, BlockState state) {
        // This must come first: it sets minX to maxZ from this button's state, and the search box
        // below is built from those fields.
        this.onBlockWillBreak(world, pos);
        // The box is the button's bounds moved into world coordinates, for example from pos.getX()
        // + minX to pos.getX() + maxX on x.
        List<AbstractArrow> arrows = world.getEntitiesWithinAABB(AbstractArrow.class, new AxisAlignedBox(pos.getX() + this.minX, pos.getY() + this.minY, pos.getZ() + this.minZ, pos.getX() + this.maxX, pos.getY() + this.maxY, pos.getZ() + this.maxZ));
        boolean hit = !arrows.isEmpty();
        // State and neighbours change only when the result differs from the pressed flag. A wooden
        // button with no arrow left is released here.
        if (hit != state.getValue(POWERED)) {
            this.setPressed(world, pos, state, hit);
        }
        // While an arrow is present the check is scheduled again, so the button is released on the
        // first check after the arrow is gone.
        if (hit) {
            world.scheduleUpdate(pos, this, this.tickRate(world));
        }
    }

    private void setPressed(World world, BlockPos pos, BlockState state, boolean pressed) {
        world.setBlockState(pos, state.withProperty(POWERED, pressed), 3);
        // The facing is read from the old state; it does not change when pressed changes, so it
        // still names this button's support.
        this.notifyAround(world, pos, state.getValue(FACING));
        world.markBlockRangeForRenderUpdate(pos, pos);
    }

    private void notifyAround(World world, BlockPos pos, Direction2 facing) {
        world.notifyNeighborsOfStateChange(pos, this);
        // The supporting block is told as well as the button's own neighbours, so blocks next to
        // the support see the change too.
        world.notifyNeighborsOfStateChange(pos.offsetOne(facing.getOpposite()), this);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        Direction2 facing;
        // The low three bits give the facing, and 6 and 7 also fall to UP. Bit 8 is the pressed
        // flag: 12 gives NORTH pressed and 13 gives UP pressed.
        switch (meta & 7) {
            case 0:
                facing = Direction2.DOWN;
                break;
            case 1:
                facing = Direction2.EAST;
                break;
            case 2:
                facing = Direction2.WEST;
                break;
            case 3:
                facing = Direction2.SOUTH;
                break;
            case 4:
                facing = Direction2.NORTH;
                break;
            default:
                facing = Direction2.UP;
        }
        return this.getDefaultState().withProperty(FACING, facing).withProperty(POWERED, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta;
        switch (state.getValue(FACING)) {
            case EAST:
                meta = 1;
                break;
            case WEST:
                meta = 2;
                break;
            case SOUTH:
                meta = 3;
                break;
            case NORTH:
                meta = 4;
                break;
            case UP:
                meta = 5;
                break;
            default:
                meta = 0;
        }
        // For example, SOUTH pressed gives 3 | 8 = 11. Metas 0 to 5 and 8 to 13 survive a round
        // trip through both methods.
        return state.getValue(POWERED) ? meta | 8 : meta;
    }

    @Override
    protected StateContainer createStateContainer() {
        // Both properties must be listed here for withProperty to accept them.
        return new StateContainer(this, FACING, POWERED);
    }
}
