/*
 * Holds a ban on a value of type T together with when it was made, who made it, when it ends and
 * why. An entry is built either directly, with null arguments replaced by defaults, or from a JSON
 * object, where missing or unparseable fields fall back to the same kind of defaults. writeJson
 * puts the four fields back into an object. A null expiration means the ban never lapses:
 * isExpired stays false and writeJson stores a fixed placeholder string in place of a date.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BanEntry<T> extends StoredEntry<T> {
    protected final Date date;
    /**
     * One formatter is shared for writing dates and for parsing them back, so a stored entry
     * round-trips through the same pattern.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(StringConstants.strings[0x391 & ~0x6e0e]);
    protected final String source;
    protected final String reason;
    protected final Date expiration;

    public String getReason() {
        return reason;
    }

    public BanEntry(T value, Date date, String source, Date expiration, String reason) {
        super(value);
        // A null creation date becomes the moment of construction.
        this.date = date == null ? new Date() : date;
        this.source = source == null ? Strings.strings[0x515f & 0x2e73] : source;
        this.expiration = expiration;
        this.reason = reason == null ? Strings.strings[0x154 & 0x6054] : reason;
    }

    @Override
    boolean isExpired() {
        // Expired only when the end time is strictly before now, so a null end time never expires.
        return expiration == null ? false : expiration.before(new Date());
    }

    @Override
    protected void writeJson(JsonObject object) {
        object.addProperty(Strings.strings[0x55 & 0x4dd], DATE_FORMAT.format(date));
        object.addProperty(GameStringTable.strings[0x2bbe & ~0x7c51], source);
        object.addProperty(Strings.strings[0x29d6 & 0x57], expiration == null ? Strings.strings[~0x6d88 & 0x8d7] : DATE_FORMAT.format(expiration));
        object.addProperty(StringTable3.strings[0x65d5 & 0x13d5], reason);
    }

    protected BanEntry(T value, JsonObject object) {
        super(value, object);
        Date date;
        try {
            // A missing or unparseable creation date falls back to the time this entry is read,
            // matching the direct constructor.
            date = object.has(Strings.strings[0x4455 & 0x9d5]) ? DATE_FORMAT.parse(object.get(Strings.strings[0x75 & 0x20d7]).getAsString()) : new Date();
        } catch (ParseException e) {
            date = new Date();
        }
        this.date = date;
        this.source = object.has(GameStringTable.strings[0x23fe & 0x7ae]) ? object.get(GameStringTable.strings[0xbae & 0x53ee]).getAsString() : Strings.strings[0x68d7 & 0x1653];
        Date expirationDate;
        try {
            // An unparseable expiration becomes null, which makes the ban permanent instead of
            // failing the load.
            expirationDate = object.has(Strings.strings[0xade & 0x4076]) ? DATE_FORMAT.parse(object.get(Strings.strings[0x15f & ~0x17a9]).getAsString()) : null;
        } catch (ParseException e) {
            expirationDate = null;
        }
        this.expiration = expirationDate;
        this.reason = object.has(StringTable3.strings[0x49d5 & 0x5d5]) ? object.get(StringTable3.strings[~0x6e2a & 0x27d7]).getAsString() : Strings.strings[0x254 & 0xf5];
    }

    public Date getExpiration() {
        return expiration;
    }
}
