/*
 * Pairs keys with values by position into a map; zipToNewMap uses a LinkedHashMap so key order is
 * kept, e.g. [a, b] with [1, 2] gives {a=1, b=2}.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public class Maps2 {
    public static <K, V> Map<K, V> zipToNewMap(Iterable<K> keys, Iterable<V> values) {
        return zipInto(keys, values, Maps.<K, V>newLinkedHashMap());
    }

    /**
     * With fewer values than keys, next() throws NoSuchElementException after the earlier pairs
     * were already put; extra values throw after all puts; a duplicate key keeps its later value.
     */
    public static <K, V> Map<K, V> zipInto(Iterable<K> keys, Iterable<V> val, Map<K, V> map) {
        Iterator<V> valIter = val.iterator();
        for (K key : keys) {
            map.put(key, valIter.next());
        }
        if (valIter.hasNext()) {
            throw new NoSuchElementException();
        }
        return map;
    }
}
