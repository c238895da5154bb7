/*
 * Builds SkeletonData from a JSON object for Gson. Each field is read only when its key is
 * present, so absent keys keep the defaults of a new SkeletonData, and input that is not an object
 * yields null. The bone and override maps go through deserializeParts. The texture map is handed
 * back to the Gson context with the Map<String, RenderState2> type from PartMapTypeToken.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class ModelDataDeserializer implements JsonDeserializer<SkeletonData> {
    public SkeletonData deserializeData(JsonElement element, Type type, JsonDeserializationContext context) {
        if (!element.isJsonObject()) {
            return null;
        } else {
            JsonObject json = element.getAsJsonObject();
            SkeletonData data = new SkeletonData();
            if (json.has(StringTable.strings[115])) {
                data.name = json.get(StringTable.strings[115]).getAsString();
            }

            if (json.has(StringTable.strings[217])) {
                data.parent = json.get(StringTable.strings[217]).getAsString();
            }

            if (json.has(StringTable.strings[218])) {
                data.scale = json.get(StringTable.strings[218]).getAsFloat();
            }

            if (json.has(StringTable.strings[219])) {
                data.offsetX = json.get(StringTable.strings[219]).getAsFloat();
            }

            if (json.has(StringTable.strings[220])) {
                data.offsetY = json.get(StringTable.strings[220]).getAsFloat();
            }

            if (json.has(StringTable.strings[221])) {
                data.visible = json.get(StringTable.strings[221]).getAsBoolean();
            }

            if (json.has(StringTable.strings[222])) {
                this.deserializeParts(data.bones, json.get(StringTable.strings[222]), context);
            }

            if (json.has(StringTable.strings[223])) {
                this.deserializeParts(data.overrides, json.get(StringTable.strings[223]), context);
            }

            if (json.has(StringTable.strings[224])) {
                data.modelName = json.get(StringTable.strings[224]).getAsString();
            }

            if (json.has(StringTable.strings[225])) {
                // The type token supplies the generic map type, which a plain class literal cannot
                // express.
                data.textures = context.deserialize(json.get(StringTable.strings[225]), (new PartMapTypeToken(this)).getType());
            }

            return data;
        }
    }

    @Override
    public SkeletonData deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return deserializeData(element, type, context);
    }

    // accepts either a plain list of bone names or an object of named overrides
    private void deserializeParts(Map<String, Transform> parts, JsonElement element, JsonDeserializationContext context) {
        // Clearing first means the JSON replaces any existing entries; a value that is neither an
        // array nor an object leaves the map empty.
        parts.clear();
        if (element.isJsonArray()) {
            String[] names = toStringArray(element.getAsJsonArray());
            for (String name : names) {
                // A name repeated in the array ends up as a single entry.
                parts.put(name, new Transform(name));
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                Transform override = context.deserialize(entry.getValue(), Transform.class);
                // The object key becomes the name, replacing any name set inside the value.
                override.name = entry.getKey();
                parts.put(override.name, override);
            }
        }
    }

    /**
     * Entries that are not primitives are dropped; ["a", 3, {}] gives {"a", "3"}.
     */
    public static String[] toStringArray(JsonArray array) {
        ArrayList<String> list = new ArrayList<>();
        int size = array.size();
        for (int i = 0; i < size; i++) {
            JsonElement element = array.get(i);
            if (element.isJsonPrimitive()) {
                list.add(element.getAsString());
            }
        }

        return list.toArray(new String[0]);
    }
}
