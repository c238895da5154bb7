/*
 * Maps each block state to a VariantKey made of the block's registry name and its full properties
 * string.
 */
package unnamed;

public class DefaultStateMapper extends AbstractStateMapper {
    public DefaultStateMapper() {
    }

    @Override
    protected VariantKey getModelFor(BlockState state) {
        return new VariantKey(Block.REGISTRY.getNameForObject(state.getBlock()), this.propertiesToString(state.getProperties()));
    }
}
