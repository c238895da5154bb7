/*
 * A chained hash table keyed by primitive long, so keys are never boxed. Keys are hashed by
 * longHash and bucketed by masking with indexMask, which is kept at table length minus 1, so the
 * table length must stay a power of two. put either replaces the value of an existing key or
 * pushes a new Entry to the head of its chain through createEntry, which doubles the table through
 * resize and transfer once the threshold is reached. get, containsKey and remove walk the same
 * chain; nothing is synchronized.
 */
package unnamed;

public class LongHashMap
{
    /**
     * Starts with 4096 buckets, matching the initial threshold of 3072, which is 4096 * 0.75.
     */
    private transient Entry[] table = new Entry[4096];
    private int indexMask;
    private transient volatile int modCount;
    private transient int size;
    private int threshold = 3072;
    private final float loadFactor = 0.75F;

    final Entry getEntry(long key)
    {
        int i = longHash(key);

        for (Entry entry = this.table[indexFor(i, this.indexMask)]; entry != null; entry = entry.next)
        {
            if (entry.key == key)
            {
                return entry;
            }
        }

        return null;
    }

    public int size()
    {
        return this.size;
    }

    private void resize(int newCapacity)
    {
        // At 2^30 buckets the table stops growing and threshold becomes Integer.MAX_VALUE, so
        // later inserts no longer trigger a resize.
        if (this.table.length == 1073741824)
        {
            this.threshold = Integer.MAX_VALUE;
        }
        else
        {
            Entry[] newTable = new Entry[newCapacity];
            this.transfer(newTable);
            this.table = newTable;
            // indexMask has to change together with table, or lookups would mask against the old
            // size.
            this.indexMask = this.table.length - 1;
            this.threshold = (int)(newCapacity * this.loadFactor);
        }
    }

    private static int spread(int hash)
    {
        hash ^= hash >>> 20 ^ hash >>> 12;
        return hash ^ hash >>> 7 ^ hash >>> 4;
    }

    /**
     * Tracks the node before entry so that a match can be unlinked from its chain; returns the
     * removed entry, or null when the key is absent because the loop ends with entry null.
     */
    final Entry removeEntry(long key)
    {
        int i = indexFor(longHash(key), this.indexMask);
        Entry previous = this.table[i];
        Entry entry;
        Entry next;

        for (entry = previous; entry != null; entry = next)
        {
            next = entry.next;

            if (entry.key == key)
            {
                ++this.modCount;
                --this.size;

                if (previous == entry)
                {
                    this.table[i] = next;
                }
                else
                {
                    previous.next = next;
                }

                return entry;
            }

            previous = entry;
        }

        return entry;
    }

    /**
     * The number of non-empty buckets divided by the entry count; with no entries this is 0.0/0
     * and gives NaN.
     */
    public double occupancyRatio()
    {
        int occupied = 0;

        for (int index = 0; index < this.table.length; ++index)
        {
            if (this.table[index] != null)
            {
                ++occupied;
            }
        }

        return 1.0D * occupied / this.size;
    }

    public Object get(long key)
    {
        int i = longHash(key);

        for (Entry entry = this.table[indexFor(i, this.indexMask)]; entry != null; entry = entry.next)
        {
            if (entry.key == key)
            {
                return entry.value;
            }
        }

        return null;
    }

    public LongHashMap()
    {
        this.indexMask = this.table.length - 1;
    }

    private void createEntry(int hash, long key, Object value, int index)
    {
        Entry head = this.table[index];
        this.table[index] = new Entry(hash, key, value, head);

        // size++ compares the old size, so with threshold 3072 the insert that brings size to 3073
        // doubles the table to 8192 buckets and raises threshold to 6144.
        if (this.size++ >= this.threshold)
        {
            this.resize(2 * this.table.length);
        }
    }

    /**
     * XORs the key with itself shifted right by 27, then keeps the low 32 bits; e.g. key 2^32
     * gives 32, which lands in bucket 32 of a 4096-bucket table.
     */
    static int longHash(long key)
    {
        return (int)(key ^ key >>> 27);
    }

    public Object remove(long key)
    {
        Entry entry = this.removeEntry(key);
        return entry == null ? null : entry.value;
    }

    /**
     * The second argument is a mask (length - 1), not a length; ANDing with it keeps the low bits,
     * e.g. 32 & 4095 = 32.
     */
    private static int indexFor(int hashCode, int length)
    {
        return hashCode & length;
    }

    public void put(long key, Object value)
    {
        int hash = longHash(key);
        int index = indexFor(hash, this.indexMask);

        // For an existing key the node is kept and only its value is replaced, without changing
        // modCount or size.
        for (Entry entry = this.table[index]; entry != null; entry = entry.next)
        {
            if (entry.key == key)
            {
                entry.value = value;
                return;
            }
        }

        ++this.modCount;
        this.createEntry(hash, key, value, index);
    }

    /**
     * Moves every node using its cached hash and clears each old slot as it goes; pushing nodes
     * onto the front of their new bucket reverses their order within a chain.
     */
    private void transfer(Entry[] newTable)
    {
        Entry[] oldTable = this.table;
        int newLength = newTable.length;

        for (int index = 0; index < oldTable.length; ++index)
        {
            Entry entry = oldTable[index];

            if (entry != null)
            {
                oldTable[index] = null;
                Entry next;

                do
                {
                    next = entry.next;
                    int newIndex = indexFor(entry.hash, newLength - 1);
                    entry.next = newTable[newIndex];
                    newTable[newIndex] = entry;
                    entry = next;
                }
                while (next != null);
            }
        }
    }

    public boolean containsKey(long key)
    {
        return this.getEntry(key) != null;
    }
}
