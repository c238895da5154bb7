package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

class EvictingMap extends LinkedHashMap
{
	final GlyphCache owner;

	EvictingMap(final GlyphCache owner, final int initialCapacity, final float loadFactor, final boolean accessOrder) {
		super(initialCapacity, loadFactor, accessOrder);
		this.owner = owner;
	}

	// keeps at most 200 entries and records the page of the eldest entry
	@Override
	protected boolean removeEldestEntry(final Map.Entry eldest) {
		// evictedPage is updated on every insertion, even when nothing is removed. Removal happens
		// only once size passes 200.
		final CacheEntry entry = (CacheEntry) eldest.getValue();
		if (entry != null) {
			this.owner.evictedPage = entry.pageIndex;
		}
		return this.size() > 200;
	}
}
