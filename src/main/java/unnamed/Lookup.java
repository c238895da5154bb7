/*
 * Keyed get-and-put store that can also iterate over its values.
 */
package unnamed;

public interface Lookup<K, V> extends Iterable<V> {

    V get(K key);

    void put(K key, V value);
}
