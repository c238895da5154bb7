/*
 * Wraps an insertion-ordered LinkedHashMap whose keys are stored in lower case, so lookups, puts
 * and removals match a key regardless of its case. Reads lower-case the key's toString first, so a
 * null key throws NullPointerException in get, containsKey and remove, while put and putAll cast
 * keys to String.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class CaseInsensitiveMap<V> implements Map {
    /**
     * Every insertion goes through putIgnoreCase, so stored keys are lower case.
     */
    private final Map<String, V> entries;

    public CaseInsensitiveMap() {
        this.entries = Maps.newLinkedHashMap();
    }

    @Override
    public boolean isEmpty() {
        return this.entries.isEmpty();
    }

    @Override
    public V get(Object key) {
        // For example, get("Steve") and get("STEVE") both read the key "steve".
        return this.entries.get(key.toString().toLowerCase());
    }

    public V putIgnoreCase(String key, V val) {
        return this.entries.put(key.toLowerCase(), val);
    }

    @Override
    public Set<Map.Entry<String, V>> entrySet() {
        // Returns the live entry view, so keys come back in lower case and removals through it
        // change this map.
        return this.entries.entrySet();
    }

    @Override
    public Set<String> keySet() {
        return this.entries.keySet();
    }

    @Override
    public boolean containsKey(Object key) {
        return this.entries.containsKey(key.toString().toLowerCase());
    }

    @Override
    public void putAll(Map map) {
        for (Object o : map.entrySet()) {
            Map.Entry entry;
            entry = (Map.Entry) o;
            // A non-String key throws ClassCastException here; a later key that differs only in
            // case overwrites an earlier one.
            this.putIgnoreCase((String) entry.getKey(), (V) entry.getValue());
        }
    }

    @Override
    public Object put(Object o, Object o2) {
        return this.putIgnoreCase((String) o, (V) o2);
    }

    @Override
    public V remove(Object o) {
        return this.entries.remove(o.toString().toLowerCase());
    }

    @Override
    public Collection<V> values() {
        return this.entries.values();
    }

    @Override
    public int size() {
        return this.entries.size();
    }

    @Override
    public boolean containsValue(Object o) {
        // Values are compared as given; only keys are case-folded.
        return this.entries.containsValue(o);
    }

    @Override
    public void clear() {
        this.entries.clear();
    }
}
