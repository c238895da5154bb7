/*
 * Operator-list entry that pairs a game profile with a permission level and a flag read by
 * isBypassesPlayerLimit; all three are written to JSON and read back.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class OpEntry extends StoredEntry<GameProfile> {

    private final boolean bypassesPlayerLimit;
    private final int level;

    public OpEntry(JsonObject jsonobj) {
        super(parseProfile(jsonobj), jsonobj);
        // A missing level key gives level 0, and a missing flag key gives false.
        this.level = jsonobj.has(LocaleStrings.strings[0x1b5 & 0x37]) ? jsonobj.get(LocaleStrings.strings[0x403d & ~0x5fc8]).getAsInt() : 0;
        this.bypassesPlayerLimit = jsonobj.has(LocaleStrings.strings[0x6036 & 0xeb7]) && jsonobj.get(LocaleStrings.strings[0x2cb6 & 0x4376]).getAsBoolean();
    }

    public boolean isBypassesPlayerLimit() {
        return this.bypassesPlayerLimit;
    }

    /**
     * Returns null unless both keys exist and the id text parses as a UUID; any exception from
     * parsing also yields null.
     */
    private static GameProfile parseProfile(JsonObject jsonobj) {
        if (jsonobj.has(Lang.strings[~0x6f8d & 0x687a]) && jsonobj.has(Lang.strings[0x11fb & 0x273])) {
            String s = jsonobj.get(Lang.strings[~0x530d & 0x272]).getAsString();
            UUID uuid;

            try {
                uuid = UUID.fromString(s);
            } catch (Throwable throwable) {
                return null;
            }

            return new GameProfile(uuid, jsonobj.get(Lang.strings[~0x2380 & 0x2073]).getAsString());
        } else {
            return null;
        }
    }

    public int getLevel() {
        return this.level;
    }

    @Override
    protected void writeJson(JsonObject jsonobj) {
        // An entry without a profile writes nothing. Otherwise the id and name come first, then
        // the superclass fields, then the level and the flag. A missing id is written as a fixed
        // placeholder string, which parseProfile reads back as null unless it is valid UUID text.
        if (this.getValue() != null) {
            jsonobj.addProperty(Lang.strings[0x607b & ~0x778d], this.getValue().getId() == null ? Lang.strings[0x410 & ~0x7e2b] : this.getValue().getId().toString());
            jsonobj.addProperty(Lang.strings[0x1477 & 0x2073], this.getValue().getName());
            super.writeJson(jsonobj);
            jsonobj.addProperty(LocaleStrings.strings[0x3935 & ~0x3dc8], Integer.valueOf(this.level));
            jsonobj.addProperty(LocaleStrings.strings[0x203e & 0x1237], Boolean.valueOf(this.bypassesPlayerLimit));
        }
    }

    /**
     * Used when the entry is built in code rather than from JSON; the level is stored as given,
     * without a range check.
     */
    public OpEntry(GameProfile gameprofile, int level, boolean bypassesPlayerLimit) {
        super(gameprofile);
        this.level = level;
        this.bypassesPlayerLimit = bypassesPlayerLimit;
    }
}
