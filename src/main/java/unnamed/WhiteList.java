/*
 * Whitelist stored on disk, keyed by each profile's UUID string; entries are read back as
 * WhiteListEntry objects, and lookups by name ignore case.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;

public class WhiteList extends FileBackedStore {

    @Override
    protected StoredEntry<GameProfile> createEntry(JsonObject jsonobj) {
        return new WhiteListEntry(jsonobj);
    }

    public WhiteList(File file) {
        super(file);
    }

    /**
     * The profile's id must be non-null, or this throws NullPointerException.
     */
    protected String keyOf(GameProfile gameprofile) {
        return gameprofile.getId().toString();
    }

    @Override
    public String[] getNames() {
        // Returns player names instead of the UUID keys, in HashMap iteration order.
        String[] astring = new String[this.getEntryMap().size()];
        int i = 0;

        for (Object entry : this.getEntryMap().values()) {
            astring[i++] = ((WhiteListEntry) entry).getValue().getName();
        }

        return astring;
    }

    @Override
    protected String getKey(Object obj) {
        return this.keyOf((GameProfile) obj);
    }

    /**
     * Stops at the first name match in iteration order; returns null when nothing matches.
     */
    public GameProfile findByName(String s) {
        Iterator iterator = this.getEntryMap().values().iterator();

        while (iterator.hasNext()) {
            WhiteListEntry whitelistentry = (WhiteListEntry) iterator.next();

            if (s.equalsIgnoreCase(whitelistentry.getValue().getName())) {
                return whitelistentry.getValue();
            }
        }

        return null;
    }
}
