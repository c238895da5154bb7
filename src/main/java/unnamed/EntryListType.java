/*
 * Implements ParameterizedType by hand to give Gson the type List of StoredEntry, so a stored list
 * reads back as typed entries rather than as raw maps.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Describes List<StoredEntry> for Gson, so a stored list file reads back through the store's
 * entry adapter.
 */
final class EntryListType implements ParameterizedType {
	@Override
	public Type getOwnerType() {
		// Null because List is a top-level type, not nested inside another class.
		return null;
	}

	@Override
	public Type[] getActualTypeArguments() {
		return new Type[] { StoredEntry.class };
	}

	@Override
	public Type getRawType() {
		return List.class;
	}
}
