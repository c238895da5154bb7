/*
 * Captures the generic type Map<String, RenderState2> in a subclass of Guava's TypeToken, so
 * getType can return it.
 */
package unnamed;

import com.google.common.reflect.TypeToken;

import java.util.Map;

class PartMapTypeToken extends TypeToken<Map<String, RenderState2>> {
    final ModelDataDeserializer owner;

    PartMapTypeToken(ModelDataDeserializer owner) {
        this.owner = owner;
    }
}
