/*
 * Ban-list entry for a game profile that writes the profile's id and name to JSON and reads them
 * back, leaving the remaining fields to BanEntry.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.Date;
import java.util.UUID;

public class BanEntry2 extends BanEntry<GameProfile> {


    public BanEntry2(GameProfile gameprofile, Date date, String s, Date date1, String s1) {
        super(gameprofile, date1, s, date1, s1);
    }

    /**
     * Returns null unless both keys are present and the id text parses as a UUID; catching
     * Throwable turns any malformed id into null rather than an exception.
     */
    private static GameProfile parseProfile(JsonObject jsonobj) {
        if (jsonobj.has(Lang.strings[~0x6f0d & 0x76]) && jsonobj.has(Lang.strings[0x173 & 0x5a77])) {
            String s = jsonobj.get(Lang.strings[0xfa & 0x7876]).getAsString();
            UUID uuid;

            try {
                uuid = UUID.fromString(s);
            } catch (Throwable throwable) {
                return null;
            }

            return new GameProfile(uuid, jsonobj.get(Lang.strings[0x77 & ~0x598c]).getAsString());
        } else {
            return null;
        }
    }

    public BanEntry2(GameProfile gameprofile) {
        this(gameprofile, null, null, null, null);
    }

    @Override
    protected void writeJson(JsonObject jsonobj) {
        // Writes nothing at all for an entry without a profile, not even the superclass fields; a
        // profile with no id is written with a fixed placeholder string in place of a UUID.
        if (this.getValue() != null) {
            jsonobj.addProperty(Lang.strings[0x4772 & 0x287a], this.getValue().getId() == null ? Lang.strings[0x5233 & 0x50] : this.getValue().getId().toString());
            jsonobj.addProperty(Lang.strings[0xc77 & 0x2173], this.getValue().getName());
            super.writeJson(jsonobj);
        }
    }

    public BanEntry2(JsonObject jsonobj) {
        super(parseProfile(jsonobj), jsonobj);
    }
}
