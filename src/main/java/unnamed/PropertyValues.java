package unnamed;

import java.util.Collection;

public interface PropertyValues<T extends Comparable<T>> {
    /**
     * Get the name for the given value.
     */
    String getName(T value);

    /**
     * Every value a state may hold for this property.
     */
    Collection<T> getAllowedValues();

    Class<T> getValueClass();

    /**
     * Get the name of the property.
     */
    String getPropertyName();
}
