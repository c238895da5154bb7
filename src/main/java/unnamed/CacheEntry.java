/*
 * Plain mutable holder for a cached item's size, page index, marker, payload and dirty flag.
 */
package unnamed;

public class CacheEntry
{
	public short width;
	public short height;
	int pageIndex;
	Short marker;
	public Object payload;
	boolean dirty;

	CacheEntry() {
	}
}
