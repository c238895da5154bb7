/*
 * Maps primitive int keys to values by separate chaining, without boxing keys. Every access
 * spreads the key with hash() and masks it to a bucket with indexFor(), and each bucket holds a
 * chain of IntHashMapEntry nodes. insert() overwrites a key already in its chain; otherwise
 * addEntry() prepends a node and may call resize(), whose transfer() moves nodes into a doubled
 * array by their cached bucketHash. removeEntry() unlinks a matching node and returns it.
 */
package unnamed;

public class IntHashMap<V> {

    private final float loadFactor;
    private transient int size;
    private transient IntHashMapEntry<V>[] table;
    /**
     * Count at which the next addEntry grows the table: capacity times loadFactor, so 16 × 0.75 =
     * 12 at the start.
     */
    private int threshold;

    public V getValue(int key) {
        IntHashMapEntry<V> entry = this.removeEntry(key);
        return entry == null ? null : entry.value;
    }

    public IntHashMap() {
        this.table = new IntHashMapEntry[16];
        this.threshold = 12;
        this.loadFactor = 0.75F;
    }

    private static int indexFor(int hash, int length) {
        // Table lengths stay powers of two (16, then doubled), so the mask acts as a non-negative
        // remainder; for example, hash 37 with length 16 gives 37 & 15 = 5.
        return hash & length - 1;
    }

    private void addEntry(int hash, int key, V value,
                          int bucketIndex) {
        IntHashMapEntry<V> head = this.table[bucketIndex];
        this.table[bucketIndex] = new IntHashMapEntry<V>(hash, key,
                value, head);

        // The post-increment compares the count from before this node: with threshold 12, the 13th
        // insert doubles 16 buckets to 32 and sets the threshold to 24.
        if (this.size++ >= this.threshold) {
            this.resize(2 * this.table.length);
        }
    }

    public boolean containsKey(int key) {
        return this.getEntry(key) != null;
    }

    private void resize(int newCapacity) {
        // At 2^30 buckets growth stops, and a threshold of Integer.MAX_VALUE keeps addEntry from
        // asking again.
        if (this.table.length == 1073741824) {
            this.threshold = Integer.MAX_VALUE;
        } else {
            IntHashMapEntry<V>[] newTable = new IntHashMapEntry[newCapacity];
            this.transfer(newTable);
            this.table = newTable;
            this.threshold = (int) ((float) newCapacity * this.loadFactor);
        }
    }

    public V find(int key) {
        int hash = hash(key);

        for (IntHashMapEntry<V> entry = this.table[indexFor(hash, this.table.length)];
             entry != null; entry = entry.next) {
            if (entry.key == key) {
                return entry.value;
            }
        }

        return null;
    }

    final IntHashMapEntry<V> removeEntry(int key) {
        int index = indexFor(hash(key), this.table.length);
        IntHashMapEntry<V> previous = this.table[index];
        IntHashMapEntry entry;
        IntHashMapEntry next;

        for (entry = previous; entry != null; entry = next) {
            next = entry.next;

            if (entry.key == key) {
                --this.size;

                // A matching head node is replaced in the table slot; otherwise the previous node
                // is linked past it.
                if (previous == entry) {
                    this.table[index] = next;
                } else {
                    previous.next = next;
                }

                return entry;
            }

            previous = entry;
        }

        return entry;
    }

    public void insert(int key, V value) {
        int hash = hash(key);
        int index = indexFor(hash, this.table.length);

        for (IntHashMapEntry entry = this.table[index]; entry != null;
             entry = entry.next) {
            if (entry.key == key) {
                entry.value = value;
                return;
            }
        }

        this.addEntry(hash, key, value, index);
    }

    static int hash(int key) {
        int h = key;
        // Folds high bits into the low bits that indexFor keeps, so keys that differ only in their
        // upper bits still spread across buckets.
        h ^= h >>> 20 ^ h >>> 12;
        return h ^ h >>> 7 ^ h >>> 4;
    }

    private void transfer(IntHashMapEntry<V>[] newTable) {
        IntHashMapEntry<V>[] oldTable = this.table;
        int newLength = newTable.length;

        for (int index = 0; index < oldTable.length; ++index) {
            IntHashMapEntry<V> entry = oldTable[index];

            if (entry != null) {
                oldTable[index] = null;
                IntHashMapEntry next;

                do {
                    next = entry.next;
                    // Reuses the hash stored at insertion, and pushing each node onto the head of
                    // its new bucket can reverse the chain order.
                    int newIndex = indexFor(entry.bucketHash, newLength);
                    entry.next = newTable[newIndex];
                    newTable[newIndex] = entry;
                    entry = next;
                } while (next != null);
            }
        }
    }

    final IntHashMapEntry<V> getEntry(int key) {
        int hash = hash(key);

        for (IntHashMapEntry<V> entry = this.table[indexFor(hash, this.table.length)]; entry != null; entry = entry.next) {
            if (entry.key == key) {
                return entry;
            }
        }

        return null;
    }

    public void clear() {
        IntHashMapEntry<V>[] entries = this.table;

        for (int index = 0; index < entries.length; ++index) {
            entries[index] = null;
        }

        this.size = 0;
    }
}
