/*
 * Gson adapter that converts ServerStatus to and from a JSON object with up to four optional
 * properties. Description, players and version are passed to the Gson context, which applies
 * whatever adapters are registered for TextComponent, ServerPlayers and ServerVersion. The favicon
 * is a plain string. On reading, a missing property leaves its field null; on writing, a null
 * field is left out, so absent parts stay absent.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ServerStatusAdapter implements JsonDeserializer<ServerStatus>, JsonSerializer<ServerStatus> {

    @Override
    public ServerStatus deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return parseStatus(json, type, context);
    }

    public ServerStatus parseStatus(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject obj = JsonHelper.getAsJsonObject(json, effects.strings[0x23ff & ~0x7d80]);
        ServerStatus status = new ServerStatus();
        if (obj.has(captions.strings[0x135 & 0x5d75])) {
            status.setDescription(context.deserialize(obj.get(captions.strings[0x5b5 & ~0x3e82]), TextComponent.class));
        }

        if (obj.has(labels.strings[0x6894 & ~0x7864])) {
            status.setPlayers(context.deserialize(obj.get(labels.strings[0x4094 & 0x1d3]), ServerPlayers.class));
        }

        if (obj.has(strings.strings[0x137 & ~0x5a88])) {
            status.setVersion(context.deserialize(obj.get(strings.strings[0x9b7 & 0x1137]), ServerVersion.class));
        }

        if (obj.has(effects.strings[0x32c4 & 0x4b80])) {
            // Unlike the other three properties, the favicon is read directly as a string through
            // JsonHelper rather than through the context.
            status.setFavicon(JsonHelper.getString(obj, effects.strings[0x2281 & 0x5682]));
        }

        return status;
    }

    @Override
    public JsonElement serialize(ServerStatus status, Type type, JsonSerializationContext context) {
        return toJson(status, type, context);
    }

    public JsonElement toJson(ServerStatus status, Type type, JsonSerializationContext context) {
        JsonObject obj = new JsonObject();
        if (status.getDescription() != null) {
            // Serializing through the context lets nested adapters such as ServerPlayersAdapter
            // apply when they are registered with the same Gson.
            obj.add(captions.strings[0x2535 & ~0x7400], context.serialize(status.getDescription()));
        }

        if (status.getPlayers() != null) {
            obj.add(labels.strings[~0x7e2d & 0x490], context.serialize(status.getPlayers()));
        }

        if (status.getVersion() != null) {
            obj.add(strings.strings[0x6137 & 0x9b7], context.serialize(status.getVersion()));
        }

        if (status.getFavicon() != null) {
            obj.addProperty(effects.strings[0x578c & ~0x5d6f], status.getFavicon());
        }

        return obj;
    }

}
