package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Collection;

/**
 * withProperty changes one value; cycle moves to the next allowed value, wrapping around.
 */
public interface BlockState {
    <T extends Comparable<T>, V extends T> BlockState withProperty(PropertyValues<T> property, V value);

    ImmutableMap<PropertyValues, Comparable> getValues();

    <T extends Comparable<T>> BlockState cycle(PropertyValues<T> property);

    Block getBlock();

    <T extends Comparable<T>> T get(PropertyValues<T> property);

    Collection<PropertyValues> getPropertyKeys();
}
