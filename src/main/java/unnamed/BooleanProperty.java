/*
 * Property whose allowed values are fixed to true and false and named by Boolean.toString; of and
 * create each build a new instance with the given name.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;

public class BooleanProperty extends AbstractProperty<Boolean> {
    /**
     * Guava's ImmutableSet keeps insertion order, so true is listed before false.
     */
    private final ImmutableSet<Boolean> values = ImmutableSet.of(true, false);

    @Override
    public String getName(Boolean value) {
        return value.toString();
    }

    @Override
    public Collection<Boolean> getAllowedValues() {
        return this.values;
    }

    public static BooleanProperty of(String name) {
        return new BooleanProperty(name);
    }

    /** The same as of. */
    public static BooleanProperty create(String name) {
        return of(name);
    }

    protected BooleanProperty(String name) {
        super(name, Boolean.class);
    }
}
