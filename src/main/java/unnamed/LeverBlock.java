/*
 * Models the lever as a block with two properties, FACING and POWERED, packed into meta bits 0..2
 * and bit 3. Placement tries the clicked side, then any horizontal support, then the floor, and a
 * neighbour change drops the lever when its support check fails. Using it on the server flips
 * POWERED and notifies the lever's neighbours and its support's neighbours. A powered lever sends
 * the same notification when broken. While on, power is weak 15 on every side and strong only on
 * the side its orientation faces.
 */
package unnamed;

import java.util.Locale;

/**
 * The lever, on a wall, a floor or a ceiling; on the last two it points along X or Z depending on
 * where the player stood. Using it switches POWERED, which powers it strongly towards the block it
 * is fixed to. Meta: the orientation (0..7) and 8 while on.
 */
public class LeverBlock extends Block {
    /**
     * FACING reuses GolemBlock.FACING's property name with the eight Orientation values. POWERED
     * is the same property object as TransparencyBlock.POWERED.
     */
    public static final EnumProperty2<Orientation> FACING = EnumProperty2.create(GolemBlock.FACING.getPropertyName(), Orientation.class);
    public static final BooleanProperty POWERED = TransparencyBlock.POWERED;

    /** Where a lever is fixed: the face it shows and, on floor and ceiling, its axis. */
    public enum Orientation implements Named {
        DOWN_X(0, Direction2.DOWN),
        EAST(1, Direction2.EAST),
        WEST(2, Direction2.WEST),
        SOUTH(3, Direction2.SOUTH),
        NORTH(4, Direction2.NORTH),
        UP_Z(5, Direction2.UP),
        UP_X(6, Direction2.UP),
        DOWN_Z(7, Direction2.DOWN);

        private final int meta;
        private final Direction2 facing;

        Orientation(int meta, Direction2 facing) {
            this.meta = meta;
            this.facing = facing;
        }

        public int getMetadata() {
            return this.meta;
        }

        /** The side the lever shows; the block it is fixed to lies the other way. */
        public Direction2 getFacing() {
            return this.facing;
        }

        @Override
        public String getSerializedName() {
            return this.name().toLowerCase(Locale.ROOT);
        }

        public static Orientation byMetadata(int meta) {
            // meta & 7 already gives 0..7 over the eight values; for example, meta 13 maps to 5,
            // UP_Z.
            return values()[(meta & 7) % values().length];
        }

        /** The orientation on that face; on floor and ceiling, along the player's facing axis. */
        public static Orientation forFacing(Direction2 clicked, Direction2 playerFacing) {
            // Only the player's axis counts: facing east or west gives the _X variants, and north
            // or south the _Z ones.
            boolean alongX = playerFacing.getAxis() == Axis.X;
            switch (clicked) {
                case DOWN:
                    return alongX ? DOWN_X : DOWN_Z;
                case UP:
                    return alongX ? UP_X : UP_Z;
                case NORTH:
                    return NORTH;
                case SOUTH:
                    return SOUTH;
                case WEST:
                    return WEST;
                default:
                    return EAST;
            }
        }
    }

    public LeverBlock() {
        super(Material2.CIRCUITS);
        // The default state is NORTH and unpowered.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Orientation.NORTH).withProperty(POWERED, false));
        this.setCreativeTab(ItemType.REDSTONE);
    }

    @Override
    public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState state) {
        return null;
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /** The block the lever is fixed to must be a full block; on a ceiling or floor it must be solid on top. */
    private static boolean canAttach(World world, BlockPos pos, Direction2 side) {
        // The support is the block behind the lever, opposite the side it shows.
        BlockPos support = pos.offsetOne(side.getOpposite());
        // Only UP, the floor, uses World.isSolid on the block below. Every other side, DOWN
        // included, needs isNormalCube on the support.
        return side == Direction2.UP ? World.isSolid(world, support) : world.getBlockState(support).getBlock().isNormalCube();
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos, Direction2 side) {
        return canAttach(world, pos, side);
    }

    @Override
    public boolean isSideSolid(World world, BlockPos pos) {
        // Returns true if any of the six sides offers a support.
        for (Direction2 side : Direction2.VALUES) {
            if (canAttach(world, pos, side)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        BlockState state = this.getDefaultState().withProperty(POWERED, false);
        if (canAttach(world, pos, side)) {
            // placer must be non-null whenever a support is found, since its facing is read.
            return state.withProperty(FACING, Orientation.forFacing(side, placer.getHorizontalFacing()));
        }
        // The fallback follows the Plane.HORIZONTAL order and skips the clicked side; the first
        // wall that holds wins.
        for (Direction2 other : Plane.HORIZONTAL) {
            if (other != side && canAttach(world, pos, other)) {
                return state.withProperty(FACING, Orientation.forFacing(other, placer.getHorizontalFacing()));
            }
        }
        // With no support at all, the state keeps the default NORTH facing even though nothing
        // holds it.
        return World.isSolid(world, pos.down()) ? state.withProperty(FACING, Orientation.forFacing(Direction2.UP, placer.getHorizontalFacing())) : state;
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighborBlock) {
        // Checks the support for the stored orientation. If the check fails, the lever drops as an
        // item and its position becomes air.
        if (!canAttach(world, pos, state.getValue(FACING).getFacing())) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public void onBlockWillBreak(WorldView view, BlockPos pos) {
        BlockState state = view.getBlockState(pos);
        // Bounds are set only when the block there is this lever; otherwise the previous bounds
        // stay.
        if (state.getBlock() != this) {
            return;
        }
        // Wall levers are 0.375 wide and deep (2 × 0.1875) and run from y 0.2 to 0.8, against the
        // side opposite their facing; EAST, for example, spans x 0 to 0.375.
        float halfWidth = 0.1875F;
        switch (state.getValue(FACING)) {
            case EAST:
                this.setBlockBounds(0.0F, 0.2F, 0.5F - halfWidth, halfWidth * 2.0F, 0.8F, 0.5F + halfWidth);
                break;
            case WEST:
                this.setBlockBounds(1.0F - halfWidth * 2.0F, 0.2F, 0.5F - halfWidth, 1.0F, 0.8F, 0.5F + halfWidth);
                break;
            case SOUTH:
                this.setBlockBounds(0.5F - halfWidth, 0.2F, 0.0F, 0.5F + halfWidth, 0.8F, halfWidth * 2.0F);
                break;
            case NORTH:
                this.setBlockBounds(0.5F - halfWidth, 0.2F, 1.0F - halfWidth * 2.0F, 0.5F + halfWidth, 0.8F, 1.0F);
                break;
            case UP_Z:
            case UP_X:
                // Floor levers (UP_Z, UP_X) are 0.5 square and 0 to 0.6 high. The default case,
                // DOWN_X and DOWN_Z, hangs from 0.4 to 1.0.
                this.setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.6F, 0.75F);
                break;
            default:
                this.setBlockBounds(0.25F, 0.4F, 0.25F, 0.75F, 1.0F, 0.75F);
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity entity, Direction2 side, float hitX, float hitY, float hitZ) {
        // The client returns true with no change; only the server flips the state.
        if (world.isRemote) {
            return true;
        }
        state = state.cycle(POWERED);
        // The new state is stored before notifying, so neighbours read the new power.
        world.setBlockState(pos, state, 3);
        this.notifyAround(world, pos, state.getValue(FACING).getFacing());
        return true;
    }

    @Override
    public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
        // Only a powered lever notifies, using the orientation from the state being destroyed.
        if (state.getValue(POWERED)) {
            this.notifyAround(world, pos, state.getValue(FACING).getFacing());
        }
        super.onBlockDestroyedByPlayer(world, pos, state);
    }

    private void notifyAround(World world, BlockPos pos, Direction2 facing) {
        world.notifyNeighborsOfStateChange(pos, this);
        // The support block's neighbours are notified as well, so blocks next to the support also
        // re-check their power.
        world.notifyNeighborsOfStateChange(pos.offsetOne(facing.getOpposite()), this);
    }

    @Override
    public int getWeakPowerLevel(WorldView view, BlockPos pos, BlockState state, Direction2 side) {
        // Weak power ignores the side: 15 on every face while on.
        return state.getValue(POWERED) ? 15 : 0;
    }

    @Override
    public int getStrongPowerLevel(WorldView view, BlockPos pos, BlockState state, Direction2 side) {
        // Strong power is 15 only when the queried side equals the orientation's facing, and 0
        // otherwise or when off.
        return state.getValue(POWERED) && state.getValue(FACING).getFacing() == side ? 15 : 0;
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Meta 12 gives 12 & 7 = 4, which is NORTH, and bit 8 sets powered. getMetaFromState maps
        // that state back to 4 | 8 = 12.
        return this.getDefaultState().withProperty(FACING, Orientation.byMetadata(meta)).withProperty(POWERED, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = state.getValue(FACING).getMetadata();
        return state.getValue(POWERED) ? meta | 8 : meta;
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, FACING, POWERED);
    }
}
