/*
 * Chain node for IntHashMap that holds an int key, its value, the next node in the bucket and the
 * key's spread hash cached when the node is created.
 */
package unnamed;

class IntHashMapEntry<V> {

    final int key;
    V value;
    IntHashMapEntry<V> next;
    final int bucketHash;

    public final int getKey() {
        return this.key;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntHashMapEntry)) {
            return false;
        } else {
            IntHashMapEntry otherEntry = (IntHashMapEntry) other;
            Integer thisKey = this.getKey();
            Integer otherKey = otherEntry.getKey();

            // Keys are boxed and compared with equals. Values match when they are identical or
            // equal, and next and bucketHash are ignored.
            if (thisKey == otherKey || thisKey != null && thisKey.equals(otherKey)) {
                Object thisValue = this.getValue();
                Object otherValue = otherEntry.getValue();
                return thisValue == otherValue || thisValue != null && thisValue.equals(otherValue);
            } else {
                return false;
            }
        }
    }

    @Override
    public final String toString() {
        return this.getKey() + Lang.strings[~0x7dd0 & 0x127] + this.getValue();
    }

    IntHashMapEntry(int bucketHash, int key, V value,
                    IntHashMapEntry<V> next) {
        this.value = value;
        this.next = next;
        this.key = key;
        this.bucketHash = bucketHash;
    }

    @Override
    public final int hashCode() {
        // Recomputes the same spread hash IntHashMap uses instead of returning bucketHash.
        return IntHashMap.hash(this.key);
    }

    public final V getValue() {
        return this.value;
    }
}
