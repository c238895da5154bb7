/*
 * A sign with one ROTATION property from 0 to 15 that is stored as the whole meta. On any
 * neighbour change it drops itself as an item and turns to air when the material of the block
 * below is not solid, and the superclass is then still told of the change.
 */
package unnamed;

/**
 * The sign on a post: its ROTATION (0..15, in sixteenths of a turn) is the meta. It breaks when
 * the block under it is no longer solid.
 */
public class StandingSignBlock extends PaneBlock {
    public static final IntegerProperty ROTATION = IntegerProperty.create(Labels.strings[546], 0, 15);

    public StandingSignBlock() {
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(ROTATION, 0));
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighborBlock) {
        if (!world.getBlockState(pos.down()).getBlock().getMaterial().isSolid()) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
        super.onNeighborBlockChange(world, pos, state, neighborBlock);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Masking with 15 keeps any meta in range, so 17 reads as rotation 1.
        return this.getDefaultState().withProperty(ROTATION, meta & 15);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(ROTATION);
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, ROTATION);
    }
}
