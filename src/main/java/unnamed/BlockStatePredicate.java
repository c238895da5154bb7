/*
 * Predicate on the states of one block, built from that block's StateContainer, with optional
 * conditions on properties added by where. A state passes when its block equals the container's
 * block and every registered property predicate accepts the state's value for that property. With
 * no conditions, any state of the block passes.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

public class BlockStatePredicate implements Predicate<BlockState> {
    private final Map<PropertyValues, Predicate> predicates = Maps.newHashMap();
    private final StateContainer stateDef;

    public <V extends Comparable<V>> BlockStatePredicate where(PropertyValues<V> property, Predicate<? extends V> pr) {
        // Only properties of this block may be constrained; adding the same property again
        // replaces its earlier predicate.
        if (!stateDef.getProperties().contains(property)) {
            throw new IllegalArgumentException(stateDef + StringTable2.strings[0x1cbb & 0x20fb] + property);
        } else {
            this.predicates.put(property, pr);
            return this;
        }
    }

    public static BlockStatePredicate of(Block blockIn) {
        return new BlockStatePredicate(blockIn.getStateContainer());
    }

    public boolean test(BlockState state) {
        if (state != null && state.getBlock().equals(stateDef.getBlock())) {
            Iterator iterator = this.predicates.entrySet().iterator();

            Map.Entry entry;
            Comparable value;
            // The loop returns true once every entry is checked and stops at the first predicate
            // that rejects its value.
            do {
                if (!iterator.hasNext()) {
                    return true;
                }

                entry = (Map.Entry) iterator.next();
                value = state.get((PropertyValues) entry.getKey());
            } while (((Predicate) entry.getValue()).apply(value));

            return false;
        } else {
            return false;
        }
    }

    @Override
    public boolean apply(BlockState o) {
        return this.test(o);
    }

    private BlockStatePredicate(StateContainer blockDefIn) {
        this.stateDef = blockDefIn;
    }
}
