/*
 * Operator list stored on disk, keyed by each profile's UUID string; entries are read back as
 * OpEntry objects.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;

public class OpList extends FileBackedStore {


    /**
     * get purges expired entries first; the result is true only when a stored entry exists and its
     * bypassesPlayerLimit flag is set.
     */
    public boolean isOp(GameProfile profile) {
        OpEntry entry = (OpEntry) get(profile);
        return entry != null && entry.isBypassesPlayerLimit();
    }


    @Override
    protected StoredEntry<GameProfile> createEntry(JsonObject jsonobj) {
        return new OpEntry(jsonobj);
    }

    @Override
    public String[] getNames() {
        // Lists player names instead of the UUID keys the base class returns, in HashMap iteration
        // order.
        String[] astring = new String[this.getEntryMap().size()];
        int i = 0;

        for (Object entry : this.getEntryMap().values()) {
            astring[i++] = ((OpEntry) entry).getValue().getName();
        }

        return astring;
    }

    public OpList(File file) {
        super(file);
    }

    /**
     * Case-insensitive scan of every entry; returns the first match, or null when no name matches.
     */
    public GameProfile findByName(String s) {
        Iterator iterator = this.getEntryMap().values().iterator();

        while (iterator.hasNext()) {
            OpEntry oplistentry = (OpEntry) iterator.next();

            if (s.equalsIgnoreCase(oplistentry.getValue().getName())) {
                return oplistentry.getValue();
            }
        }

        return null;
    }

    @Override
    protected String getKey(Object obj) {
        return this.keyOf((GameProfile) obj);
    }

    /**
     * A profile with a null id throws NullPointerException here.
     */
    protected String keyOf(GameProfile profile) {
        return profile.getId().toString();
    }
}
