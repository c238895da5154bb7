/*
 * Gson adapter that converts ServerPlayers to a JSON object and back; serialize and deserialize
 * only delegate to toJson and parsePlayers. Both counts are always written. The sample array is
 * written only when the sample is non-empty, and read only when it is present and non-empty. As a
 * result, an empty sample comes back as null.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.util.UUID;

public class ServerPlayersAdapter implements JsonDeserializer<ServerPlayers>, JsonSerializer<ServerPlayers> {

    @Override
    public JsonElement serialize(ServerPlayers players, Type type, JsonSerializationContext context) {
        return toJson(players, type, context);
    }

    @Override
    public ServerPlayers deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return parsePlayers(json, type, context);
    }

    public JsonElement toJson(ServerPlayers players, Type type, JsonSerializationContext context) {
        JsonObject obj = new JsonObject();
        obj.addProperty(messages.strings[~0x7c93 & 0x5b3c], players.getOnline());
        obj.addProperty(messages.strings[0x432f & 0x36d], players.getMax());
        // A null sample and an empty one are handled alike: no array property is written.
        if (players.getSample() != null && players.getSample().length > 0) {
            JsonArray sample = new JsonArray();

            for (int i = 0; i < players.getSample().length; i++) {
                JsonObject sample2 = new JsonObject();
                UUID id = players.getSample()[i].getId();
                // A profile without an id gets a fixed table string in place of the id, so writing
                // it does not fail.
                sample2.addProperty(strings.strings[0x10cf & 0x7dd], id == null ? strings.strings[~0x3ce7 & 0x894] : id.toString());
                sample2.addProperty(strings.strings[0x787b & 0x277], players.getSample()[i].getName());
                sample.add(sample2);
            }

            obj.add(messages.strings[0x6b6e & ~0x78d1], sample);
        }

        return obj;
    }

    public ServerPlayers parsePlayers(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject obj = JsonHelper.getAsJsonObject(json, labels.strings[~0x3742 & 0x2292]);
        // The counts are read first, so players exists even when no sample is present.
        ServerPlayers players = new ServerPlayers(JsonHelper.getInt(obj, messages.strings[0x23bd & 0x176c]), JsonHelper.getInt(obj, messages.strings[0x33d & 0x43af]));
        if (JsonHelper.hasArray(obj, messages.strings[~0x7c50 & 0x273e])) {
            JsonArray sample = JsonHelper.getJsonArray(obj, messages.strings[0x376e & 0x33e]);
            if (sample.size() > 0) {
                GameProfile[] profiles = new GameProfile[sample.size()];
                for (int i = 0; i < profiles.length; i++) {
                    // The label passed with each element includes its index i.
                    JsonObject profile = JsonHelper.getAsJsonObject(sample.get(i), messages.strings[0x4bbf & 0x32f] + i + strings.strings[0x5303 & 0xc7]);
                    String uuid = JsonHelper.getString(profile, strings.strings[~0x3f22 & 0x15ed]);
                    // UUID.fromString throws IllegalArgumentException on a malformed id, so one
                    // bad entry fails the whole parse.
                    profiles[i] = new GameProfile(UUID.fromString(uuid), JsonHelper.getString(profile, strings.strings[0x40f3 & 0xd7b]));
                }
                players.setSample(profiles);
            }
        }
        return players;
    }

}
