/*
 * Turns a JSON object whose members are all entry objects into a PackEntrySet of LanguageEntry
 * values, one per member. Each entry needs two non-empty strings and may carry a boolean flag that
 * defaults to false.
 */
package unnamed;

import com.google.common.collect.Sets;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

public class PackEntrySetSerializer extends AbstractSectionSerializer<PackEntrySet> {

    @Override
    public PackEntrySet deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return this.parseEntries(element, type, context);
    }

    public PackEntrySet parseEntries(JsonElement element, Type type, JsonDeserializationContext context) {
        JsonObject root = element.getAsJsonObject();
        Set set = Sets.newHashSet();

        // Each member's key becomes the entry's first constructor argument and appears in the
        // error messages.
        for (Map.Entry entry : (Set<Map.Entry>) (Set) root.entrySet()) {
            String key = (String) entry.getKey();
            JsonObject object = JsonHelper.getAsJsonObject((JsonElement) entry.getValue(), StringTable2.strings[~0x5856 & 0x53b3]);
            String name = JsonHelper.getString(object, StringTable.strings[0x12d2 & 0x4252]);
            String label = JsonHelper.getString(object, Strings2.strings[0x41f3 & ~0x7988]);
            boolean flag = JsonHelper.getBooleanOrDefault(object, Strings.strings[~0x54e0 & 0x51b6], false);

            // Both strings must be non-empty; the first failing member aborts the whole parse.
            if (name.isEmpty()) {
                throw new JsonParseException(Strings.strings[0x51d7 & 0x31f] + key + Strings.strings[0x311b & 0x318]);
            }

            if (label.isEmpty()) {
                throw new JsonParseException(Strings.strings[~0x7ea8 & 0x411f] + key + Strings.strings[0x2b39 & 0x1dd]);
            }

            // HashSet.add returns false when an equal LanguageEntry is already present, which
            // throws. What counts as equal is decided by LanguageEntry.equals and hashCode.
            if (!set.add(new LanguageEntry(key, name, label, flag))) {
                throw new JsonParseException(Strings.strings[0x539b & ~0x5a81] + key + Strings.strings[0x11f & 0x95b]);
            }
        }

        return new PackEntrySet(set);
    }

    @Override
    public String getSectionName() {
        return StringTable2.strings[0x43a1 & 0x23b9];
    }

}
