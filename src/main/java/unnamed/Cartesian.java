/*
 * Cartesian product helpers. The sources are copied into an array of iterables, and
 * ProductIterable yields every combination as an array, with the last source varying fastest.
 * cartesianLists wraps each Object[] tuple as a List.
 */
package unnamed;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.List;

public class Cartesian {

    /**
     * Example: sources [[1,2],[a,b]] give [1,a], [1,b], [2,a], [2,b]. An empty list of sources
     * gives one empty tuple. Any empty source gives no tuples.
     */
    public static <T> Iterable<T[]> cartesianProduct(Class<T> type, Iterable<? extends Iterable<? extends T>> sources) {
        return new ProductIterable<T>(type, toArray(Iterable.class, sources));
    }

    private static <T> Iterable<List<T>> asLists(Iterable<Object[]> arrays) {
        return Iterables.transform(arrays, new ArrayToList<T>());
    }

    /**
     * The element count is known only after the copy, so the array is created at exactly that size
     * with the given component type. toArray then fills it in place.
     */
    private static <T> T[] toArray(Class<? super T> type, Iterable<? extends T> elements) {
        List list = Lists.newArrayList();
        Iterator iterator = elements.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            list.add(element);
        }

        return (T[])list.toArray(newArray(type, list.size()));
    }

    /**
     * Created reflectively so that the generic array has the requested runtime component type.
     */
    static <T> T[] newArray(Class<? super T> type, int length) {
        return (T[])Array.newInstance(type, length);
    }

    /**
     * Object.class makes each tuple an Object[]. Tuples are cloned in ProductIterator, so the
     * wrapping lists do not share storage.
     */
    public static <T> Iterable<List<T>> cartesianLists(Iterable<? extends Iterable<? extends T>> sources) {
        return asLists(cartesianProduct(Object.class, sources));
    }
}
