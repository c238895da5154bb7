/*
 * Block state backed by an immutable map from property to value. StateContainer creates one
 * instance for each combination of values, then calls linkNeighbors on each. linkNeighbors
 * precomputes a table from a property and another of its values to the sibling state, so
 * withProperty is a lookup rather than a new object. Equality is identity because each combination
 * exists once per container, and the hash is the hash of the value map.
 */
package unnamed;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Maps;
import com.google.common.collect.Table;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

class MapBackedState extends AbstractState {
    private final ImmutableMap<PropertyValues, Comparable> values;
    private final Block block;
    private ImmutableTable<PropertyValues, Comparable, BlockState> neighbors;

    @Override
    public <T extends Comparable<T>> BlockState withProperty(PropertyValues<T> property, T value) {
        // Unknown properties, and values outside the property's allowed set, throw
        // IllegalArgumentException.
        if (!this.values.containsKey(property)) {
            throw new IllegalArgumentException(StringTable2.strings[~0x7ed2 & 0x12d] + property + StringTable2.strings[0x37c & 0x1ad] + this.block.getStateContainer());
        } else if (!property.getAllowedValues().contains(value)) {
            throw new IllegalArgumentException(StringTable2.strings[0x352d & 0x416d] + property + StringTable2.strings[0x3af & 0x97e] + value + StringTable2.strings[~0xe10 & 0x32f] + Block.REGISTRY.getKey(this.block) + StringTable2.strings[0x6130 & ~0x764f]);
        } else {
            // Asking for the value already held returns this instance; any other value is answered
            // by the neighbour table.
            return this.values.get(property) == value ? this : this.neighbors.get(property, value);
        }
    }

    public void linkNeighbors(Map<Map<PropertyValues, Comparable>, MapBackedState> map) {
        // May be called only once; a second call throws IllegalStateException.
        if (this.neighbors != null) throw new IllegalStateException();
        else {
            Table<PropertyValues, Comparable, BlockState> table = HashBasedTable.create();
            Iterator iterator = this.values.keySet().iterator();

            while (iterator.hasNext()) {
                PropertyValues property = (PropertyValues) iterator.next();
                Iterator valueIterator = property.getAllowedValues().iterator();

                while (valueIterator.hasNext()) {
                    Comparable value = (Comparable) valueIterator.next();

                    // The current value is left out of the table because withProperty answers it
                    // by returning this.
                    if (value != this.values.get(property)) {
                        // The map is keyed by full value maps, so a copy with one value changed
                        // finds the sibling, and the container must hold every combination before
                        // any state links. Example: a state with powered false and facing north
                        // gets the entry (powered, true) and one entry for each other facing.
                        table.put(property, value, map.get(this.copyWith(property, value)));
                    }
                }
            }

            this.neighbors = ImmutableTable.copyOf(table);
        }
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    MapBackedState(Block blockIn, ImmutableMap<PropertyValues, Comparable> propertiesIn) {
        this.block = blockIn;
        this.values = propertiesIn;
    }

    @Override
    public Collection<PropertyValues> getPropertyKeys() {
        return Collections.unmodifiableCollection(this.values.keySet());
    }

    @Override
    public ImmutableMap<PropertyValues, Comparable> getValues() {
        return this.values;
    }

    @Override
    public Block getBlock() {
        return this.block;
    }

    private Map<PropertyValues, Comparable> copyWith(PropertyValues property, Comparable value) {
        // A mutable HashMap copy so one entry can change; map equality depends only on the
        // entries, so it matches the container's key for that combination.
        Map<PropertyValues, Comparable> map = Maps.newHashMap(this.values);
        map.put(property, value);
        return map;
    }

    @Override
    public <T extends Comparable<T>> T get(PropertyValues<T> property) {
        if (!this.values.containsKey(property)) {
            throw new IllegalArgumentException(StringTable2.strings[~0x3c54 & 0x197b] + property + StringTable2.strings[0x616c & ~0x6cd3] + this.block.getStateContainer());
        } else {
            Comparable comparable = this.values.get(property);
            // Cast through the property's value class to return the value typed as T.
            return property.getValueClass().cast(comparable);
        }
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }
}
