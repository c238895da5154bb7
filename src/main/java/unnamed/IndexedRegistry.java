/*
 * Registry reachable by key, by value and by numeric id. A bidirectional map gives lookups from
 * key to value and back, and an IdentityRegistry gives id lookups. Iteration follows the id list,
 * so objects added without an id are not iterated.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Iterator;
import java.util.Map;

public class IndexedRegistry<K, V> extends MapRegistry<K, V> implements Sequence<V> {
    protected final Map<V, K> inverseMap;
    protected final IdentityRegistry idRegistry = new IdentityRegistry();

    @Override
    public Iterator<V> iterator() {
        return this.idRegistry.iterator();
    }

    public void register(int id, K key, V obj) {
        this.idRegistry.register(obj, id);
        // Guava's bidirectional map rejects a value already bound to another key with an
        // IllegalArgumentException.
        this.put(key, obj);
    }

    @Override
    protected Map<K, V> createMap() {
        // Runs while the superclass initializes its field, before this class's fields are set, so
        // it must not read them.
        return HashBiMap.create();
    }

    @Override
    public V get(K name) {
        return super.get(name);
    }

    public IndexedRegistry() {
        // inverse() is a live view, so it reflects later puts.
        this.inverseMap = ((BiMap<K, V>) this.storage).inverse();
    }

    public V getById(int id) {
        return (V) this.idRegistry.getByIndex(id);
    }

    public K getKey(V value) {
        return this.inverseMap.get(value);
    }

    public K getNameForObject(V value) {
        return this.getKey(value);
    }

    @Override
    public boolean containsKey(K key) {
        return super.containsKey(key);
    }

    public int getId(V value) {
        return this.getIdOf(value);
    }

    public int getIdOf(V value) {
        return this.idRegistry.getId(value);
    }
}
