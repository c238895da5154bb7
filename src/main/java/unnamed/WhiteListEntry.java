/*
 * Whitelist entry that holds only a game profile, written to JSON as an id and a name and read
 * back from them.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class WhiteListEntry extends StoredEntry<GameProfile> {

    public WhiteListEntry(GameProfile gameprofile) {
        super(gameprofile);
    }

    public WhiteListEntry(JsonObject jsonobj) {
        super(parseProfile(jsonobj), jsonobj);
    }

    @Override
    protected void writeJson(JsonObject jsonobj) {
        // Writes nothing for an entry without a profile; a null id is written as a fixed
        // placeholder string in place of a UUID.
        if (this.getValue() != null) {
            jsonobj.addProperty(Lang.strings[0x172 & 0x276], this.getValue().getId() == null ? Lang.strings[0x4f1 & 0xa1c] : this.getValue().getId().toString());
            jsonobj.addProperty(Lang.strings[0x77 & 0x473], this.getValue().getName());
            super.writeJson(jsonobj);
        }

    }

    /**
     * Returns null when either key is missing or the id text is not a valid UUID; the entry then
     * holds a null value, and FileBackedStore.load skips it.
     */
    private static GameProfile parseProfile(JsonObject jsonobj) {
        if (jsonobj.has(Lang.strings[~0x7084 & 0x1076]) && jsonobj.has(Lang.strings[0x417b & 0x2c73])) {
            String s = jsonobj.get(Lang.strings[0x72 & 0x67a]).getAsString();
            UUID uuid;

            try {
                uuid = UUID.fromString(s);
            } catch (Throwable throwable) {
                return null;
            }

            return new GameProfile(uuid, jsonobj.get(Lang.strings[~0x7f84 & 0x4c77]).getAsString());
        } else {
            return null;
        }
    }
}
