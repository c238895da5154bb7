/*
 * Gson factory that, for each enum type requested, maps each lowercased constant name to its
 * constant and wraps the map in an EnumTypeAdapter. For any other type it returns null, so Gson
 * moves on to other factories.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Locale;
import java.util.Map;

public class EnumTypeAdapterFactory implements TypeAdapterFactory {
    final String normalizeName(final Object object) {
        // Locale.US keeps lowercasing the same whatever the default locale is; enum constants use
        // name(), so a toString override has no effect.
        return (object instanceof Enum) ? ((Enum)object).name().toLowerCase(Locale.US) : object.toString().toLowerCase(Locale.US);
    }

    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
        final Class rawType = typeToken.getRawType();
        if (!rawType.isEnum()) {
            return null;
        }
        Map<String, Object> hashMap = Maps.newHashMap();
        for (Object object : rawType.getEnumConstants()) {
            // Two constant names that differ only in case collide, and the later one in
            // declaration order wins.
            hashMap.put(this.normalizeName(object), object);
        }
        return (TypeAdapter<T>)new EnumTypeAdapter(this, hashMap);
    }

}
