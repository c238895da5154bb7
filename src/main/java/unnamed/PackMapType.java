/*
 * Describes Map<String, PackDefinition> as a reflective type, which Gson needs because a generic
 * Map's type arguments are lost at run time.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * The type Gson reads a sound definitions file as: a map from sound name to its definition.
 */
class PackMapType implements ParameterizedType {

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{String.class, PackDefinition.class};
    }

    @Override
    public Type getRawType() {
        return Map.class;
    }

    @Override
    public Type getOwnerType() {
        // Map is a top-level interface, so there is no owner type.
        return null;
    }
}
