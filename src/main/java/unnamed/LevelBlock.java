package unnamed;

public class LevelBlock extends PlantBlock {

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighbor) {
        // When the block at pos.down() is not of a tool-required material, this block drops as an
        // item and turns to air. The parent still receives the change afterwards.
        if (!world.getBlockStateAt(pos.down()).getBlock().getMaterial().isToolRequired()) {
            dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
        super.onNeighborBlockChange(world, pos, state, neighbor);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // The meta value is LEVEL itself (0 to 15), which is the inverse of getStateFromMeta.
        return state.get(LEVEL);
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, LEVEL);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return getDefaultState().with(LEVEL, meta);
    }

    public LevelBlock() {
        setDefaultState(stateContainer.getDefaultState().with(LEVEL, 0));
    }
}
