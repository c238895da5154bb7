/*
 * A node in a singly linked bucket chain of LongHashMap, holding a primitive long key, its cached
 * hash, a mutable value and the next node in the same bucket.
 */
package unnamed;

class Entry
{
    /**
     * The cached longHash(key); LongHashMap.transfer reuses it to place the node in a resized
     * table without hashing the key again.
     */
    final int hash;
    Entry next;
    final long key;
    Object value;

    @Override
	public final String toString()
    {
        return this.getKey() + Strings2.strings[~0x2b98&0x27] + this.getValue();
    }

    public final long getKey()
    {
        return this.key;
    }

    @Override
	public final int hashCode()
    {
        return LongHashMap.longHash(this.key);
    }

    public final Object getValue()
    {
        return this.value;
    }

    /**
     * Two entries are equal when their keys match and their values are both null or equal; next
     * and hash are not compared.
     */
    @Override
	public final boolean equals(Object other)
    {
        if (!(other instanceof Entry))
        {
            return false;
        }
        else
        {
            Entry otherEntry = (Entry)other;
            Long thisKey = Long.valueOf(this.getKey());
            Long otherKey = Long.valueOf(otherEntry.getKey());

            if (thisKey == otherKey || thisKey != null && thisKey.equals(otherKey))
            {
                Object thisValue = this.getValue();
                Object otherValue = otherEntry.getValue();

                if (thisValue == otherValue || thisValue != null && thisValue.equals(otherValue))
                {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * The caller passes the current bucket head as next, so each new entry goes to the front of
     * its chain.
     */
    Entry(int hash, long key, Object value, Entry next)
    {
        this.value = value;
        this.next = next;
        this.key = key;
        this.hash = hash;
    }
}
