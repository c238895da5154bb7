/*
 * Keeps a map of stored entries, keyed by a string derived from each entry's value, and mirrors
 * that map to a JSON file. Subclasses choose the key through getKey and the entry type through
 * createEntry, which the Gson adapter calls for every object read from the file. Every add and
 * remove rewrites the whole file; load replaces the map with the file's contents. A parse failure
 * during load blocks later saves, so a file that could not be read is not overwritten.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileBackedStore<K, V extends StoredEntry<K>> {
    protected final Gson gson;
    protected static final Logger logger = LogManager.getLogger();
    /**
     * Passed to fromJson in load so the file is read as a list of entries, each element going
     * through the adapter.
     */
    private static final ParameterizedType entryType = new EntryListType();
    private final File file;
    /**
     * Only stored and reported here; nothing in this class checks it.
     */
    private boolean enabled;
    /**
     * Set when the last load hit a JSON parse error and cleared by the next load that parses;
     * while it is set, save writes nothing.
     */
    private boolean loadFailed;
    /**
     * A plain HashMap with no synchronization, so the order of the written file and of getNames
     * follows hash iteration order.
     */
    private final Map<String, V> entries = Maps.newHashMap();


    /**
     * Default used when a subclass does not override it; it yields an entry with a null value,
     * which load discards.
     */
    protected StoredEntry<K> createEntry(final JsonObject json) {
        return new StoredEntry(null, json);
    }

    public FileBackedStore(final File file) {
        this.enabled = true;
        this.file = file;
        final GsonBuilder jsonbuilder = new GsonBuilder().setPrettyPrinting();
        jsonbuilder.registerTypeHierarchyAdapter(StoredEntry.class, new EntryTypeAdapter(this));
        this.gson = jsonbuilder.create();
    }

    /**
     * Collects the values first and removes them afterwards, because removing from the HashMap
     * while iterating its values would throw ConcurrentModificationException. Base entries never
     * expire, so only subclasses that override isExpired are affected.
     */
    private void removeExpired() {
        final List<K> list = Lists.newArrayList();
        for (final StoredEntry<K> storedEntry : this.entries.values()) {
            if (storedEntry.isExpired()) {
                list.add(storedEntry.getValue());
            }
        }
        for (final K object : list) {
            this.entries.remove(this.getKey(object));
        }
    }

    protected boolean contains(final K item) {
        return this.entries.containsKey(this.getKey(item));
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * An entry with the same key replaces the old one. The map is updated before saving, so the
     * entry stays in memory even if the save fails.
     */
    public void add(final V entry) {
        this.entries.put(this.getKey(entry.getValue()), entry);
        try {
            // save() rethrows IOException unchecked; this branch lets the compiler accept the catch
            if (false) {
                throw (IOException) null;
            }
            this.save();
        } catch (IOException ioexception) {
            FileBackedStore.logger.warn(EffectStrings.strings[~0x7c84 & 0xb57], ioexception);
        }
    }

    public void addEntry(final V entry) {
        this.add(entry);
    }

    /**
     * Expired entries are purged on every lookup, not on add or remove.
     */
    public V get(final K item) {
        this.removeExpired();
        return this.entries.get(this.getKey(item));
    }

    public void remove(final K item) {
        this.entries.remove(this.getKey(item));
        try {
            // save() rethrows IOException unchecked; this branch lets the compiler accept the catch
            if (false) {
                throw (IOException) null;
            }
            this.save();
        } catch (IOException ioexception) {
            FileBackedStore.logger.warn(EffectStrings.strings[0x1354 & 0x23fc], ioexception);
        }
    }

    /**
     * Returns the keys rather than names; the profile stores override this to list player names.
     */
    public String[] getNames() {
        return this.entries.keySet().toArray(new String[this.entries.size()]);
    }

    protected Map<String, V> getEntryMap() {
        return this.entries;
    }

    /**
     * Writes the entries as a pretty-printed JSON array in map iteration order; any write error
     * reaches the caller unchecked through rethrow.
     */
    public void save() {
        if (this.loadFailed) {
            FileBackedStore.logger.warn("Not saving " + this.file + " because it could not be parsed when loaded");
            return;
        }
        try {
            final Collection<V> collection = this.entries.values();
            final String s = this.gson.toJson(collection);
            BufferedWriter writer = null;
            try {
                writer = Files.newWriter(this.file, Charsets.UTF_8);
                writer.write(s);
            } finally {
                IOUtils.closeQuietly(writer);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reads the entries again from the file. A missing or unreadable file leaves the entries as
     * they were; entries the adapter could not read are skipped.
     */
    public void load() {
        BufferedReader reader = null;
        try {
            // A missing file throws FileNotFoundException, an IOException that the empty catch
            // ignores, so the map keeps its entries and loadFailed keeps its previous value.
            reader = Files.newReader(this.file, Charsets.UTF_8);
            final List<StoredEntry<K>> list = this.gson.fromJson(reader, FileBackedStore.entryType);
            this.loadFailed = false;
            // Gson returns null for an empty file, and in that case the map is left untouched.
            if (list != null) {
                this.entries.clear();
                for (final StoredEntry<K> entry : list) {
                    // Drops null elements and entries without a value; when two entries share a
                    // key, the later one wins.
                    if (entry != null && entry.getValue() != null) {
                        this.entries.put(this.getKey(entry.getValue()), (V) entry);
                    }
                }
            }
        } catch (IOException ex) {
        } catch (JsonParseException ex) {
            this.loadFailed = true;
            FileBackedStore.logger.warn("Could not parse " + this.file, ex);
        } finally {
            IOUtils.closeQuietly(reader);
        }
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    protected String getKey(final K entry) {
        return entry.toString();
    }

    /**
     * Throws any Throwable without declaring it: the cast to T is erased, so a checked IOException
     * passes through save unwrapped. The RuntimeException return type lets callers write throw
     * rethrow(x).
     */
    private static <T extends java.lang.Throwable> RuntimeException rethrow(java.lang.Throwable x) throws T {
        throw (T) x;
    }
}
