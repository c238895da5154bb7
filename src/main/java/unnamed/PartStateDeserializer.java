/*
 * Builds a RenderState2 from a JSON object for Gson, and anything that is not an object gives
 * null. Each of the four fields is set only when its key is present, so missing keys keep the new
 * instance's defaults.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class PartStateDeserializer implements JsonDeserializer<RenderState2> {
    public RenderState2 deserializePart(JsonElement element, Type type, JsonDeserializationContext context) {
        if (!element.isJsonObject()) {
            return null;
        } else {
            JsonObject json = element.getAsJsonObject();
            RenderState2 state = new RenderState2();
            if (json.has(StringTable.strings[27])) {
                // The texture string becomes a ResourceLocation, whose namespace and path render
                // compares against the player's skin.
                state.texture = new ResourceLocation(json.get(StringTable.strings[27]).getAsString());
            }

            if (json.has(StringTable.strings[918])) {
                state.blendEnabled = json.get(StringTable.strings[918]).getAsBoolean();
            }

            if (json.has(StringTable.strings[919])) {
                state.enabled = json.get(StringTable.strings[919]).getAsBoolean();
            }

            if (json.has(StringTable.strings[920])) {
                state.smoothShading = json.get(StringTable.strings[920]).getAsBoolean();
            }

            return state;
        }
    }

    @Override
    public RenderState2 deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return deserializePart(element, type, context);
    }
}
