/*
 * Key-to-object registry over a map that subclasses choose through createMap. put refuses null
 * keys and objects, and logs a debug line when it replaces an existing entry.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MapRegistry<K, V> implements Lookup<K, V> {
    /**
     * createMap runs during field initialization, before any subclass fields are assigned.
     */
    protected final Map<K, V> storage = this.createMap();
    private static final Logger logger = LogManager.getLogger();

    protected Map<K, V> createMap() {
        return Maps.newHashMap();
    }

    @Override
    public void put(K key, V obj) {
        // Validate.notNull throws a NullPointerException, so a null key or object never reaches
        // the map.
        Validate.notNull(key);
        Validate.notNull(obj);
        if (this.storage.containsKey(key)) {
            logger.debug(LocaleStrings.strings[0x2022 & ~0x62d5] + key + LocaleStrings.strings[0x5e27 & 0x33]);
        }

        // The replacement still happens after the debug message, and the old object is dropped.
        this.storage.put(key, obj);
    }

    /** The same as put (the names the minecart and armor items use). */
    public void putObject(K key, V obj) {
        this.put(key, obj);
    }

    public void register(K key, V obj) {
        this.put(key, obj);
    }

    /** The same as get (ObjectRegistry's name for it). */
    public V getObject(K key) {
        return this.get(key);
    }

    public boolean containsKey(K key) {
        return this.storage.containsKey(key);
    }

    @Override
    public Iterator<V> iterator() {
        return this.storage.values().iterator();
    }

    @Override
    public V get(K key) {
        return this.storage.get(key);
    }

    public Set<K> getKeys() {
        // A read-only view that still reflects later registrations.
        return Collections.unmodifiableSet(this.storage.keySet());
    }
}
