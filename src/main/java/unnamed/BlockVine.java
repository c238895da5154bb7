/*
 * Thin block attached against one horizontal neighbour, named by its facings value and stored as
 * the direction index in metadata. Placement prefers the clicked side, then the first horizontal
 * direction with a normal-cube support. A neighbour change drops and removes the block when its
 * support is gone. Its bounds are a slab 0.125 thick, set from the current facing just before each
 * bounding-box query.
 */
package unnamed;

public class BlockVine extends Block {

    public static final EnumProperty facings = EnumProperty.createFiltered(Lang.strings[0x39fa & 0xba], Plane.HORIZONTAL);

    @Override
    public boolean isSideSolid(World world, BlockPos pos) {
        // The four horizontal neighbours are checked.
        return world.getBlockState(pos.west()).getBlock().isBlockNormalCube() || world.getBlockState(pos.south()).getBlock().isBlockNormalCube() || world.getBlockState(pos.east()).getBlock().isBlockNormalCube() || world.getBlockState(pos.north()).getBlock().isBlockNormalCube();
    }

    @Override
    public BlockState getStateFromMeta(int metadata) {
        // Vertical indices are not valid facings, so they fall back to NORTH.
        Direction2 vineFacing = Direction2.byIndex(metadata);
        if (vineFacing.getAxis() == Axis.Y)
            vineFacing = Direction2.NORTH;
        return getDefaultState().withProperty(facings, vineFacing);
    }

    @Override
    public void onBlockWillBreak(WorldView world, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        // Bounds are left untouched when the block at pos is another block.
        if (state.getBlock() == this) {
            float vineWidth = 0.125F;
            // NORTH spans z 0.875 to 1, SOUTH z 0 to 0.125, WEST x 0.875 to 1, and EAST, the only
            // remaining horizontal value, x 0 to 0.125.
            switch (state.getValue(facings)) {
                case NORTH:
                    setBlockBounds(0.0F, 0.0F, 1.0F - vineWidth, 1.0F, 1.0F, 1.0F);
                    break;
                case SOUTH:
                    setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, vineWidth);
                    break;
                case WEST:
                    setBlockBounds(1.0F - vineWidth, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                    break;
                default:
                    setBlockBounds(0.0F, 0.0F, 0.0F, vineWidth, 1.0F, 1.0F);
                    break;
            }
        }
    }

    protected BlockVine() {
        super(Material2.CIRCUITS);
        setDefaultState(stateContainer.getDefaultState().withProperty(facings, Direction2.NORTH));
        setCreativeTab(ItemType.DECORATIONS);
    }

    protected boolean canAttachToSide(World world, BlockPos pos, Direction2 side) {
        // Support for a facing is the neighbour on the opposite side; e.g. facing NORTH needs a
        // normal cube on the SOUTH side of pos.
        return world.getBlockState(pos.offsetOne(side.getOpposite())).getBlock().isBlockNormalCube();
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 side, float xPos, float yPos, float zPos, int metadata, LivingEntity placer) {
        if (side.getAxis().isHorizontal() && canAttachToSide(world, pos, side)) {
            return getDefaultState().withProperty(facings, side);
        }

        // Falls back to the first horizontal direction with support, in Plane.HORIZONTAL order.
        for (Object side1 : Plane.HORIZONTAL) {
            if (canAttachToSide(world, pos, (Direction2)side1)) {
                return getDefaultState().withProperty(facings, (Direction2)side1);
            }
        }
        // With no support anywhere, the default NORTH state is returned anyway.
        return getDefaultState();
    }

    @Override
    public AxisAlignedBox getBoundingBox(World world, BlockPos pos) {
        // Bounds are set for this position's facing right before super reads them.
        onBlockWillBreak((WorldView) world, pos);
        return super.getBoundingBox(world, pos);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(facings).getIndex();
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighborBlock) {
        // The drop and removal happen before super runs.
        if (!canAttachToSide(world, pos, state.getValue(facings))) {
            dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
        super.onNeighborBlockChange(world, pos, state, neighborBlock);
    }

    @Override
    public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState state) {
        onBlockWillBreak((WorldView) world, pos);
        return super.getSelectedBoundingBox(world, pos, state);
    }

    @Override
    public OffsetType getOffsetType() {
        return OffsetType.CUTOUT;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, facings);
    }
}
