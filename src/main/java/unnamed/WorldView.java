package unnamed;

/**
 * Read-only access to world state by block position; this interface has no setters.
 */
public interface WorldView {
    boolean isRemote();

    BlockEntityBase getBlockEntity(BlockPos pos);

    /** The same as getBlockEntity. */
    default BlockEntityBase getTileEntity(BlockPos pos) {
        return this.getBlockEntity(pos);
    }

    Biome2 getBiome(BlockPos pos);

    int getStrongPower(BlockPos pos, Direction2 side);

    BlockState getBlockState(BlockPos pos);

    /** The same as getBlockState; many block classes read the state under this name. */
    default BlockState getBlockStateAt(BlockPos pos) {
        return this.getBlockState(pos);
    }

    int getLightLevel(BlockPos pos, int minLight);

    Climate getWorldType();

    boolean isAirBlock(BlockPos pos);
}
