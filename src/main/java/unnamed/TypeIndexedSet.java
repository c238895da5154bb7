/*
 * Keeps every member in one base list, plus one list for each class that has been looked up, all
 * held in an identity map keyed by Class. add and remove walk every indexed class and update each
 * list the value is an instance of, so the per-class lists never go stale. contains and ofType go
 * through lookup. For a new class, lookup scans the base list once and caches the result.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A set that also keeps its members by class, so all members of one class (or interface) are
 * found without scanning the rest. A class is indexed the first time it is asked for; from then on
 * every add and remove keeps its list current.
 */
public class TypeIndexedSet<T> extends AbstractSet<T> {
    private final Class<T> baseClass;
    /**
     * The identity map compares Class objects by reference, which is how classes compare anyway.
     */
    private final Map<Class<?>, List<T>> byClass = Maps.newIdentityHashMap();
    private final List<T> values = Lists.newArrayList();

    public TypeIndexedSet(Class<T> baseClass) {
        this.baseClass = baseClass;
        // The base class is indexed from the start, so the same loop in add fills values along
        // with every other list.
        this.byClass.put(baseClass, this.values);
    }

    private List<T> lookup(Class<?> type) {
        List<T> list = this.byClass.get(type);

        if (list == null) {
            list = Lists.newArrayList();

            // The scan happens once per class; later changes reach this list through add and
            // remove.
            for (T value : this.values) {
                if (type.isInstance(value)) {
                    list.add(value);
                }
            }

            this.byClass.put(type, list);
        }

        return list;
    }

    @Override
    public boolean add(T value) {
        // There is no duplicate check: adding a value already present appends it again to each
        // matching list. Null matches no class, so it is stored nowhere, yet true is still
        // returned.
        for (Map.Entry<Class<?>, List<T>> entry : this.byClass.entrySet()) {
            if (entry.getKey().isInstance(value)) {
                entry.getValue().add(value);
            }
        }

        return true;
    }

    @Override
    public boolean remove(Object value) {
        boolean removed = false;

        for (Map.Entry<Class<?>, List<T>> entry : this.byClass.entrySet()) {
            if (entry.getKey().isInstance(value)) {
                // Each matching list drops one occurrence; the result is true if any list held the
                // value.
                removed |= entry.getValue().remove(value);
            }
        }

        return removed;
    }

    @Override
    public boolean contains(Object value) {
        // Looks in the list for the value's exact runtime class, which lookup indexes on first
        // use, rather than scanning all values.
        return value != null && this.baseClass.isInstance(value) && this.lookup(value.getClass()).contains(value);
    }

    /** The members that are instances of the class, as a live read-only view. */
    @SuppressWarnings("unchecked")
    public <S> Iterable<S> ofType(Class<S> type) {
        // The cached list is kept current, so the view shows later adds and removes.
        return (Iterable<S>)Collections.unmodifiableList(this.lookup(type));
    }

    @Override
    public Iterator<T> iterator() {
        // The iterator rejects remove, so members leave only through remove(Object) and every list
        // stays in step.
        return Iterators.unmodifiableIterator(this.values.iterator());
    }

    @Override
    public int size() {
        return this.values.size();
    }
}
