/*
 * Gson calls deserialize with the display object. Each of the six positions is looked up by its
 * key, and the value found is handed back to the context to parse as a Transformation, so whatever
 * deserializer is registered for Transformation does the work for each entry.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a model's display section: an object keyed by place, each value a transform. Places
 * not given keep the default.
 */
class ModelTransformsDeserializer implements JsonDeserializer<ModelTransforms> {
    @Override
    public ModelTransforms deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        // A non-object element makes getAsJsonObject throw, so the display section has to be a
        // JSON object.
        JsonObject object = element.getAsJsonObject();
        return new ModelTransforms(read(context, object, DisplayPosition.THIRD_PERSON), read(context, object, DisplayPosition.FIRST_PERSON), read(context, object, DisplayPosition.HEAD), read(context, object, DisplayPosition.GUI), read(context, object, DisplayPosition.GROUND), read(context, object, DisplayPosition.FIXED));
    }

    private static Transformation read(JsonDeserializationContext context, JsonObject object, DisplayPosition position) {
        String key = position.getKey();
        // Only the six known keys are checked with has, so any other key in the object is ignored.
        return object.has(key) ? (Transformation) context.deserialize(object.get(key), Transformation.class) : Transformation.DEFAULT;
    }
}
