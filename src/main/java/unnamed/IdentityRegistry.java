/*
 * Numbers objects by identity, using a map from object to index and a list from index to object,
 * both updated by register.
 */
package unnamed;

import com.google.common.base.Predicates;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

public class IdentityRegistry implements Sequence {
    /**
     * Compares keys with ==, so equal but distinct objects get separate ids.
     */
    private final IdentityHashMap indexMap;
    private final List entries;

    public int getId(Object entry) {
        Integer id = (Integer) this.indexMap.get(entry);
        // -1 marks an object that was never registered.
        return id == null ? -1 : id;
    }

    public List getBackingList() {
        return this.entries;
    }

    @Override
    public Iterator iterator() {
        // Skips the null padding that register leaves.
        return Iterators.filter(this.entries.iterator(), Predicates.notNull());
    }

    public final Object getByIndex(int index) {
        return index >= 0 && index < this.entries.size() ? this.entries.get(index) : null;
    }

    public void register(Object entry, int index) {
        this.indexMap.put(entry, index);

        // Pad the list so the index is addressable
        while (this.entries.size() <= index) {
            this.entries.add(null);
        }

        this.entries.set(index, entry);
    }

    public IdentityRegistry() {
        this.indexMap = new IdentityHashMap(512);
        this.entries = Lists.newArrayList();
    }
}
