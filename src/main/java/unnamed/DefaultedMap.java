/*
 * Map registry whose lookups return a default value, fixed at construction, when a key has no
 * entry.
 */
package unnamed;

public class DefaultedMap<K, V> extends MapRegistry<K, V> {
    private final V defaultValue;

    @Override
    public V get(K key) {
        V value = super.get(key);
        return value == null ? this.defaultValue : value;
    }

    public DefaultedMap(V defaultValue) {
        this.defaultValue = defaultValue;
    }
}
