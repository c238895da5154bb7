/*
 * Maps each state of a block to the VariantKey that names its model.
 */
package unnamed;

import java.util.Map;

public interface StateMapper {
    public Map<BlockState, VariantKey> getStateMap(Block block);
}
