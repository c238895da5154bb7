/*
 * Gives Gson the parameterized type List of String, so JSON arrays are read as lists of names.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Describes List<String> for Gson, so the options file's pack lists read back as lists of names.
 */
final class ListTypeToken implements ParameterizedType {
    @Override
    public Type getOwnerType() {
        // Null marks a top-level type with no enclosing owner.
        return null;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // A new array is built on every call, so a caller that writes into it changes nothing
        // shared.
        return new Type[] { String.class };
    }

    @Override
    public Type getRawType() {
        return List.class;
    }
}
