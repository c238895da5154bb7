package unnamed;

public class SlabBlock extends Block {

    private final boolean allowSelf;

    /**
     * For GLASS and STAINED_GLASS, this returns true whenever the state on the opposite side
     * differs, and false when it matches and the block at pos is this one. Otherwise allowSelf
     * decides whether a same-block neighbour suppresses the parent's result.
     */
    @Override
    public boolean isProvidingPowerTo(WorldView worldView, BlockPos pos, Direction2 direction) {
        BlockState state = worldView.getBlockStateAt(pos);
        Block block = state.getBlock();
        if (this == ObjectRegistry.GLASS || this == ObjectRegistry.STAINED_GLASS) {
            if (worldView.getBlockStateAt(pos.offsetOne(direction.getOpposite())) != state) {
                return true;
            }
            if (block == this) {
                return false;
            }
        }
        return (allowSelf || block != this) && super.isProvidingPowerTo(worldView, pos, direction);
    }

    protected SlabBlock(Material2 material, boolean allowSelf, MapColor color) {
        super(material, color);
        this.allowSelf = allowSelf;
    }

    protected SlabBlock(Material2 material, boolean allowSelf) {
        this(material, allowSelf, material.getColor());
    }

    @Override
    public boolean isFullCube() {
        return false;
    }
}
