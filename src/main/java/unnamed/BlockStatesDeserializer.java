/*
 * Gson deserializer that turns a JSON object into BlockStates. It reads one nested object under a
 * key from StringTable3 and turns each of its entries into a VariantList named after the entry's
 * key. It then builds the result with BlockStates' VariantList-collection constructor. Each
 * variant object is decoded through the context, which routes it to the registered
 * ModelVariantDeserializer.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class BlockStatesDeserializer implements JsonDeserializer<BlockStates> {
    public BlockStates deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return this.parseBlockStates(jsonElement, type, jsonDeserializationContext);
    }

    public BlockStates parseBlockStates(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        List<VariantList> list = this.parseVariants(jsonDeserializationContext, jsonElement.getAsJsonObject());
        // A List<VariantList> resolves to the Collection<VariantList> constructor, not the
        // List<BlockStates> one, so lists are keyed by name.
        return new BlockStates(list);
    }

    protected VariantList parseVariantList(JsonDeserializationContext jsonDeserializationContext, Map.Entry<String, JsonElement> entry) {
        String string = entry.getKey();
        List list = Lists.newArrayList();
        JsonElement value = entry.getValue();
        // An entry may hold an array of variants or a single object; both yield a list, the latter
        // with one element.
        if (value.isJsonArray()) {
            for (JsonElement element : value.getAsJsonArray()) {
                list.add(jsonDeserializationContext.deserialize(element, ModelVariant.class));
            }
        } else {
            list.add(jsonDeserializationContext.deserialize(value, ModelVariant.class));
        }
        return new VariantList(string, list);
    }

    protected List<VariantList> parseVariants(JsonDeserializationContext jsonDeserializationContext, JsonObject jsonObject) {
        JsonObject variantsObject = JsonHelper.getJsonObject(jsonObject, StringTable3.strings[0x4353 & 0xd41]);
        List list = Lists.newArrayList();
        for (Map.Entry<String, JsonElement> entry : variantsObject.entrySet()) {
            list.add(this.parseVariantList(jsonDeserializationContext, entry));
        }
        return list;
    }
}
