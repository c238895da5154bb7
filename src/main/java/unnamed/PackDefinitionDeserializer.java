/*
 * Converts one JSON element into a PackDefinition for the shared Gson instance. It reads an
 * optional replace flag, defaulting to false, and an optional category name, defaulting to
 * MASTER's serialized name. When the entry-list key is present, it builds one EntryDefinition per
 * element. A bare string sets only the name; an object sets the name and, when present, type,
 * pitch, spread, weight and stream, leaving the other fields at their constructor defaults. Any
 * failed check throws at once and discards the whole definition.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.apache.commons.lang3.Validate;

public class PackDefinitionDeserializer implements JsonDeserializer<PackDefinition> {

    public PackDefinition parseGroup(JsonElement element, Type type, JsonDeserializationContext context) {
        JsonObject object = JsonHelper.getAsJsonObject(element, ClassNameTable.strings[0x18d7 & 0x44f7]);
        PackDefinition definition = new PackDefinition();
        definition.setReplace(JsonHelper.getBooleanOrDefault(object, Labels.strings[~0x3c5c & 0xf23], false));
        SoundCategory category = SoundCategory.fromName(JsonHelper.getStringOrDefault(object,
                ClassNameTable.strings[0x24d8 & 0x1de], SoundCategory.MASTER.getSerializedName()));
        definition.setCategory(category);
        // setCategory runs before this check, but a null category from fromName still throws here,
        // so no definition with a null category is returned.
        Validate.notNull(category, ClassNameTable.strings[0x62d9 & 0x9dd], new Object[0]);
        // Without this key the definition has no entries. loadEntry then registers or keeps a pool
        // whose roll returns EMPTY.
        if (object.has(ClassNameTable.strings[0x9da & 0x36fa])) {
            JsonArray entries = JsonHelper.getJsonArray(object, ClassNameTable.strings[0x40fa & 0x24df]);
            // Entries keep their JSON order, and that order decides which range of draws each one
            // covers in WeightedEntryPool.roll.
            for (int i = 0; i < entries.size(); ++i) {
                JsonElement entry = entries.get(i);
                EntryDefinition entryDefinition = new EntryDefinition();
                if (JsonHelper.isString(entry)) {
                    entryDefinition.setName(JsonHelper.getAsString(entry, Strings.strings[0x3e6 & 0xbe7]));
                } else {
                    JsonObject object2 = JsonHelper.getAsJsonObject(entry, Strings.strings[0x1be6 & 0x47e6]);
                    entryDefinition.setName(JsonHelper.getString(object2, Lang.strings[0x447b & 0x22f7]));
                    if (object2.has(Labels.strings[0x871 & 0x71])) {
                        EntryType entryType = EntryType.fromName(JsonHelper.getString(object2, Labels.strings[0x173 & 0x3879]));
                        // A type name that fromName resolves to null fails here, before loadEntry
                        // ever sees the entry.
                        Validate.notNull(entryType, ClassNameTable.strings[0x2df & ~0x7224], new Object[0]);
                        entryDefinition.setType(entryType);
                    }

                    if (object2.has(ClassNameTable.strings[0x40dc & 0x2df])) {
                        float pitch = JsonHelper.getFloat(object2, ClassNameTable.strings[0x16dc & ~0x3703]);
                        // The check is strict, so a pitch of 0.0 is rejected as well as negative
                        // values.
                        Validate.isTrue(pitch > 0.0F, ClassNameTable.strings[0xdd & 0x1dd], new Object[0]);
                        entryDefinition.setPitch(pitch);
                    }

                    if (object2.has(ClassNameTable.strings[~0x7221 & 0x10df])) {
                        float spread = JsonHelper.getFloat(object2, ClassNameTable.strings[0x48fe & 0x14df]);
                        // Spread must also be strictly positive.
                        Validate.isTrue(spread > 0.0F, ClassNameTable.strings[~0x6e20 & 0x44df], new Object[0]);
                        entryDefinition.setSpread(spread);
                    }

                    if (object2.has(Labels.strings[0x23b8 & ~0x7c43])) {
                        int weight = JsonHelper.getInt(object2, Labels.strings[0x6bbc & ~0x7c07]);
                        // Weight must be at least 1. A weight of 0 would give the entry an empty
                        // range in roll.
                        Validate.isTrue(weight > 0, ClassNameTable.strings[0x22f1 & ~0x7e1f], new Object[0]);
                        entryDefinition.setWeight(weight);
                    }

                    if (object2.has(ClassNameTable.strings[0xae1 & ~0x7b16])) {
                        // stream is changed only when the key exists; otherwise it keeps the
                        // default false.
                        entryDefinition.setStream(JsonHelper.getBoolean(object2, ClassNameTable.strings[0xf5 & 0x40e1]));
                    }
                }
                definition.getEntries().add(entryDefinition);
            }
        }
        return definition;
    }

    @Override
    public PackDefinition deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return parseGroup(element, type, context);
    }

}
