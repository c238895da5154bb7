/*
 * Defines every state of one block. The constructor sorts the properties by name and builds one
 * MapBackedState for each combination of allowed values from a Cartesian product. It stores the
 * states in a map keyed by their value maps and links each state to its neighbours only after all
 * of them exist, because linking looks siblings up in that map. The states list keeps creation
 * order, and its first entry is the default state.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class StateContainer {
    private static final Joiner JOINER = Joiner.on(Strings2.strings[0x10da & ~0x7909]);
    private final Block block;
    private static final Function<PropertyValues, String> NAME_FUNCTION = new PropertyNameFunction();
    private final ImmutableList<PropertyValues> properties;
    private final ImmutableList<BlockState> states;

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add(GameStringTable.strings[0x7bf6 & 0x3f6], Block.REGISTRY.getKey(block)).add(GameStringTable.strings[0x3f7 & 0x43f7], Iterables.transform(properties, NAME_FUNCTION)).toString();
    }

    public BlockState getDefaultState() {
        // The first state created; the list is ordered as the Cartesian product produced the
        // combinations.
        return states.get(0);
    }

    /** The same as getDefaultState (the name several block constructors use). */
    public BlockState getBaseState() {
        return this.getDefaultState();
    }

    public ImmutableList<BlockState> getStates() {
        return states;
    }

    /** Every state of the block (GridChunkGenerator, AbstractStateMapper). */
    public ImmutableList<BlockState> getValidStates() {
        return this.getStates();
    }

    /**
     * One iterable per property, in sorted order, as input for the Cartesian product.
     */
    private List<Iterable<Comparable>> getPropertyValues() {
        List<Iterable<Comparable>> list = Lists.newArrayList();
        for (int i = 0; i < properties.size(); ++i) {
            list.add(properties.get(i).getAllowedValues());
        }
        return list;
    }

    public Collection<PropertyValues> getProperties() {
        return properties;
    }

    public Block getBlock() {
        return block;
    }

    public StateContainer(Block blockIn, PropertyValues... properties) {
        this.block = blockIn;
        // Sorts the caller's array in place; the name order fixes the position of each property's
        // value in every combination.
        Arrays.sort(properties, new PropertyNameComparator(this));
        this.properties = ImmutableList.copyOf(properties);
        // Insertion order keeps the map entries in the same order as the list.
        java.util.Map<Map<PropertyValues, Comparable>, MapBackedState> map = Maps.newLinkedHashMap();
        List<MapBackedState> list = Lists.newArrayList();
        for (List<Comparable> list1 : Cartesian.cartesianLists(this.getPropertyValues())) {
            // Pairs each sorted property with the value at the same position; the resulting map is
            // the key that linkNeighbors rebuilds through copyWith.
            Map<PropertyValues, Comparable> map1 = Maps2.zipToNewMap(this.properties, list1);
            MapBackedState MapBackedState = new MapBackedState(blockIn, ImmutableMap.copyOf(map1));
            map.put(map1, MapBackedState);
            list.add(MapBackedState);
        }
        // Linking is a second pass because a state's neighbours may be created after it.
        for (MapBackedState MapBackedState2 : list) {
            MapBackedState2.linkNeighbors(map);
        }
        this.states = ImmutableList.copyOf(list);
    }
}
