/*
 * Direction2 property built from a chosen subset of the Direction2 values; every factory ends in
 * the protected constructor.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.Collection;

public class EnumProperty extends EnumProperty2<Direction2> {
    protected EnumProperty(String name, Collection<Direction2> values) {
        super(name, Direction2.class, values);
    }

    public static EnumProperty createFiltered(String name, Predicate<Direction2> filter) {
        // Direction2.values() is copied into a new list, and Collections2.filter returns a live
        // filtered view of it; nothing else holds that list, so the view stays fixed.
        return create(name, Collections2.filter(Lists.newArrayList(Direction2.values()), filter));
    }

    public static EnumProperty createAll(String name) {
        // alwaysTrue keeps every Direction2 value.
        return createFiltered(name, Predicates.alwaysTrue());
    }

    public static EnumProperty create(String name, Collection<Direction2> values) {
        return new EnumProperty(name, values);
    }

    /** The same as createFiltered. */
    public static EnumProperty create(String name, Predicate<Direction2> filter) {
        return createFiltered(name, filter);
    }
}
