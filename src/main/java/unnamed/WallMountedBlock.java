/*
 * Defines a PlantBlock subclass that stores only FACING, with metadata equal to the facing's
 * index. Its shape is a slab 0.125 thick and 0.78125 high against one side of the cell. If the
 * block one step against FACING is not of a tool-required material, it drops as an item and turns
 * to air.
 */
package unnamed;

public class WallMountedBlock extends PlantBlock {

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, FACING);
    }

    public WallMountedBlock() {
        setDefaultState(stateContainer.getDefaultState().with(FACING, Direction2.SOUTH));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.get(FACING).getIndex();
    }

    @Override
    public void onBlockWillBreak(WorldView worldView, BlockPos pos) {
        Direction2 facing = worldView.getBlockStateAt(pos).get(FACING);
        float minY = 0.0F;
        float maxY = 0.78125F;
        float edgeMin = 0.0F;
        float edgeMax = 1.0F;
        float thickness = 0.125F;
        // Bounds are reset to the full cube first and then narrowed to the side of the support.
        // SOUTH and any unlisted facing fall to the default slab, Z 0.0 to 0.125.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        switch (facing) {
            case NORTH:
                // NORTH places the slab at Z 0.875 to 1.0, EAST at X 0 to 0.125, and WEST at X
                // 0.875 to 1.0.
                setBlockBounds(edgeMin, minY, 1.0F - thickness, edgeMax, maxY, 1.0F);
                break;
            case EAST:
                setBlockBounds(0.0F, minY, edgeMin, thickness, maxY, edgeMax);
                break;
            case WEST:
                setBlockBounds(1.0F - thickness, minY, edgeMin, 1.0F, maxY, edgeMax);
                break;
            default:
                setBlockBounds(edgeMin, minY, 0.0F, edgeMax, maxY, thickness);
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Vertical facings fall back to SOUTH, so metadata that decodes to UP or DOWN still gives
        // a horizontal state.
        Direction2 facing = Direction2.byIndex(meta);
        if (facing.getAxis() == Axis.Y) {
            facing = Direction2.SOUTH;
        }
        return getDefaultState().with(FACING, facing);
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighbor) {
        // The supporting block is one step against FACING; the parent still receives the change
        // after any removal.
        if (!world.getBlockStateAt(pos.offsetOne(state.get(FACING).getOpposite())).getBlock().getMaterial().isToolRequired()) {
            dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
        super.onNeighborBlockChange(world, pos, state, neighbor);
    }
}
