/*
 * Describes the generic type List<ProfileCacheEntry> by reflection, with no owner type, so that
 * ProfileCache can pass it to gson when parsing its file.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

final class ProfileEntryListType implements ParameterizedType {
	@Override
	public Type getOwnerType() {
		return null;
	}

	@Override
	public Type[] getActualTypeArguments() {
		return new Type[] { ProfileCacheEntry.class };
	}

	@Override
	public Type getRawType() {
		return List.class;
	}
}
