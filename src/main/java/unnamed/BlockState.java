package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Collection;

/**
 * withProperty changes one value; cycle moves to the next allowed value, wrapping around.
 */
public interface BlockState {
    <T extends Comparable<T>> BlockState withProperty(PropertyValues<T> property, T value);

    ImmutableMap<PropertyValues, Comparable> getValues();

    <T extends Comparable<T>> BlockState cycle(PropertyValues<T> property);

    Block getBlock();

    <T extends Comparable<T>> T get(PropertyValues<T> property);

    Collection<PropertyValues> getPropertyKeys();

    /** The same as get; most callers read a value under this name. */
    default <T extends Comparable<T>> T getValue(PropertyValues<T> property) {
        return this.get(property);
    }

    /** The same as get (the beacon's name for it). */
    default <T extends Comparable<T>> T getProperty(PropertyValues<T> property) {
        return this.get(property);
    }

    /** The same as withProperty. */
    default <T extends Comparable<T>> BlockState with(PropertyValues<T> property, T value) {
        return this.withProperty(property, value);
    }

    /** The same as cycle. */
    default <T extends Comparable<T>> BlockState cycleProperty(PropertyValues<T> property) {
        return this.cycle(property);
    }

    /** The same as getValues: every property with its value. */
    default ImmutableMap<PropertyValues, Comparable> getProperties() {
        return this.getValues();
    }
}
