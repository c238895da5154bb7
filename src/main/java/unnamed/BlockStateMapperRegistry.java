/*
 * Collects the block-state-to-variant map for every block in Block.REGISTRY that is not marked
 * ignored. It uses the mapper set for that block, or a DefaultStateMapper when none is set. Both
 * collections are identity-based, so blocks match by reference, not by equals.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class BlockStateMapperRegistry {
    private final Map<Block, StateMapper> stateMappers = Maps.newIdentityHashMap();
    private final Set<Block> ignoredBlocks = Sets.newIdentityHashSet();

    public void setStateMapper(Block baseBlock, StateMapper stateMapper) {
        this.stateMappers.put(baseBlock, stateMapper);
    }

    public Map<BlockState, VariantKey> getStateMap() {
        Map map = Maps.newIdentityHashMap();
        for (Block baseBlock : Block.REGISTRY) {
            if (this.ignoredBlocks.contains(baseBlock)) continue;
            // Later blocks overwrite earlier entries for an identical state. A new
            // DefaultStateMapper is built on each pass even when a custom mapper exists, because
            // firstNonNull's arguments are evaluated first.
            map.putAll(Objects.firstNonNull(this.stateMappers.get(baseBlock), new DefaultStateMapper()).getStateMap(baseBlock));
        }
        return map;
    }

    public Map<BlockState, VariantKey> getObjects() {
        return this.getStateMap();
    }

    public void ignoreBlocks(Block ... blocks) {
        Collections.addAll(this.ignoredBlocks, blocks);
    }
}
