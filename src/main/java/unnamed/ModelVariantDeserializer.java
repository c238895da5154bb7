/*
 * Gson deserializer that builds a ModelVariant from one JSON object. The object holds a required
 * model name, x and y rotation angles defaulting to 0, a UV-lock flag defaulting to false and a
 * weight defaulting to 1. The model name becomes a ResourceLocation whose path gets a fixed
 * prefix, and the angle pair must match a ModelRotation.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ModelVariantDeserializer implements JsonDeserializer<ModelVariant> {
    private boolean parseUvLock(JsonObject jsonObject) {
        return JsonHelper.getBooleanOrDefault(jsonObject, ClassNameTable.strings[0x4596 & 0x2096], false);
    }

    protected ModelRotation parseRotation(JsonObject jsonObject) {
        int x = JsonHelper.getIntOrDefault(jsonObject, Strings2.strings[0x9b & 0x18ef], 0);
        int y = JsonHelper.getIntOrDefault(jsonObject, Strings2.strings[0x208d & 0x69d], 0);
        ModelRotation rotation = ModelRotation.fromXY(x, y);
        // fromXY returns null for an angle pair it does not support, and that case is reported
        // with both values in the message.
        if (rotation == null) {
            throw new JsonParseException(ClassNameTable.strings[0x9d7 & 0x129f] + x + ClassNameTable.strings[~0x7647 & 0x2498] + y);
        }
        return rotation;
    }

    public ModelVariant parseVariant(JsonElement element, Type type, JsonDeserializationContext jsonDeserializationContext) {
        JsonObject object = element.getAsJsonObject();
        String string = this.parseModel(object);
        ModelRotation rotation = this.parseRotation(object);
        boolean uvLock = this.parseUvLock(object);
        int weight = this.parseWeight(object);
        return new ModelVariant(this.parseModelLocation(string), rotation, uvLock, weight);
    }

    private ResourceLocation parseModelLocation(String string) {
        ResourceLocation location = new ResourceLocation(string);
        // Keeps the namespace and puts a fixed ClassNameTable prefix before the path, so a path p
        // becomes that prefix followed by p.
        return new ResourceLocation(location.getNamespace(), ClassNameTable.strings[0x24f5 & ~0x6f68] + location.getPath());
    }

    public ModelVariant deserialize(JsonElement element, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return this.parseVariant(element, type, jsonDeserializationContext);
    }

    protected String parseModel(JsonObject jsonObject) {
        return JsonHelper.getString(jsonObject, StringTable2.strings[0x28bf & ~0x6b46]);
    }

    protected int parseWeight(JsonObject jsonObject) {
        return JsonHelper.getIntOrDefault(jsonObject, GameStringTable.strings[0x3ba & ~0x6807], 1);
    }
}
