/*
 * Gson adapter, registered for StoredEntry and all its subclasses, that passes each JSON object to
 * the owning store's createEntry when reading and to the entry's own writeJson when writing.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class EntryTypeAdapter implements JsonDeserializer, JsonSerializer {

    final FileBackedStore store;

    EntryTypeAdapter(FileBackedStore store) {
        this.store = store;
    }

    /**
     * Elements that are not objects, such as a bare string or number in the list, become null, and
     * FileBackedStore.load skips them.
     */
    public StoredEntry parseEntry(final JsonElement json, final Type type, final JsonDeserializationContext context) {
        if (json.isJsonObject()) {
            JsonObject jsonobj = json.getAsJsonObject();
            return store.createEntry(jsonobj);
        }
        return null;
    }

    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return parseEntry(json, type, context);
    }

    /**
     * The entry fills an empty object itself, so an entry that writes no fields is serialised as
     * {}.
     */
    public JsonElement toJsonElement(StoredEntry storedentry, Type type, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        storedentry.writeJson(json);
        return json;
    }

    public JsonElement serialize(Object o, Type type, JsonSerializationContext jsonSerializationContext) {
        return toJsonElement((StoredEntry) o, type, jsonSerializationContext);
    }
}
