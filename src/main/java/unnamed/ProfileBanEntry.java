/*
 * Ban entry keyed by a string that is read from and written to one JSON field; the remaining
 * fields are handled by BanEntry.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.util.Date;

public class ProfileBanEntry extends BanEntry<String> {
    public ProfileBanEntry(JsonObject object) {
        super(readName(object), object);
    }

    public ProfileBanEntry(String value, Date date, String source, Date expiration, String reason) {
        super(value, date, source, expiration, reason);
    }

    private static String readName(JsonObject object) {
        return object.has(ArgStrings.strings[0x33ca & ~0x7c95]) ? object.get(ArgStrings.strings[~0x34b5 & 0x135a]).getAsString() : null;
    }

    @Override
    protected void writeJson(JsonObject object) {
        // With no value, nothing is written, base fields included.
        if (getValue() == null) {
            return;
        }
        object.addProperty(ArgStrings.strings[~0x3ca5 & 0x27ca], getValue());
        super.writeJson(object);
    }

    /**
     * Uses the defaults: the current time, the default source and reason, and no expiration.
     */
    public ProfileBanEntry(String value) {
        this(value, null, null, null, null);
    }
}
