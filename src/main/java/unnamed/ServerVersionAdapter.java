/*
 * Gson adapter that maps ServerVersion to a JSON object with two properties, a string name and an
 * integer protocol, and back. serialize and deserialize only delegate to toJson and parseVersion.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ServerVersionAdapter implements JsonDeserializer<ServerVersion>, JsonSerializer<ServerVersion> {

    public ServerVersion parseVersion(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject obj = JsonHelper.getAsJsonObject(json, strings.strings[0x177 & 0x57b7]);
        // Both properties are read without a presence check, unlike the optional fields in
        // ServerStatusAdapter. The name comes first, matching the constructor order.
        return new ServerVersion(JsonHelper.getString(obj, strings.strings[0x20f3 & ~0x3c88]), JsonHelper.getInt(obj, labels.strings[0x7ea & ~0x7515]));
    }

    @Override
    public JsonElement serialize(ServerVersion version, Type type, JsonSerializationContext context) {
        return toJson(version, type, context);
    }

    public JsonElement toJson(ServerVersion version, Type type, JsonSerializationContext context) {
        JsonObject obj = new JsonObject();
        obj.addProperty(strings.strings[0x973 & 0x507f], version.getName());
        obj.addProperty(labels.strings[0x32ea & ~0x7514], version.getProtocol());
        return obj;
    }

    @Override
    public ServerVersion deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return parseVersion(json, type, context);
    }

}
