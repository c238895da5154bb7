/*
 * Id-indexed registry that answers unknown names or ids with the object registered under the
 * default key. Until register(int, K, V) sees that key, the fallback is null.
 */
package unnamed;

import org.apache.commons.lang3.Validate;

public class DefaultedRegistry<K, V> extends IndexedRegistry<K, V> {
    private V defaultValue;
    private final K defaultKey;

    public void validate() {
        Validate.notNull(defaultKey);
    }

    @Override
    public V getById(int id) {
        V value = super.getById(id);
        return value == null ? this.defaultValue : value;
    }

    public DefaultedRegistry(K defaultKey) {
        this.defaultKey = defaultKey;
    }

    @Override
    public V get(K name) {
        V value = super.get(name);
        return value == null ? this.defaultValue : value;
    }

    /**
     * Only this three-argument register captures the default; put and register(key, obj) do not.
     */
    @Override
    public void register(int id, K key, V obj) {
        if (this.defaultKey.equals(key)) {
            this.defaultValue = obj;
        }
        super.register(id, key, obj);
    }
}
