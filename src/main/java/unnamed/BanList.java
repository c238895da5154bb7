/*
 * Ban list stored on disk, keyed by each profile's UUID string, so a player who changes name stays
 * banned; lookups by name scan every entry and ignore case.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;

public class BanList extends FileBackedStore {

    /**
     * Returns the first match in HashMap iteration order, so when two entries share a name, which
     * one is returned is not defined; returns null when nothing matches.
     */
    public GameProfile findByName(String name) {
        Iterator iterator = this.getEntryMap().values().iterator();

        while (iterator.hasNext()) {
            BanEntry2 banentry = (BanEntry2) iterator.next();

            if (name.equalsIgnoreCase(banentry.getValue().getName())) {
                return banentry.getValue();
            }
        }
        return null;
    }

    @Override
    protected StoredEntry<GameProfile> createEntry(JsonObject jsonobj) {
        return new BanEntry2(jsonobj);
    }

    public boolean contains(GameProfile profile) {
        return contains((Object) profile);
    }

    public BanList(File file) {
        super(file);
    }

    /**
     * The profile's id must be non-null, or this throws NullPointerException from add, get, remove
     * or contains.
     */
    protected String keyOf(GameProfile gameprofile) {
        return gameprofile.getId().toString();
    }

    @Override
    protected String getKey(Object toconvert) {
        return this.keyOf((GameProfile) toconvert);
    }

    @Override
    public String[] getNames() {
        String[] astring = new String[this.getEntryMap().size()];
        int i = 0;

        for (Object entry : this.getEntryMap().values()) {
            astring[i++] = ((BanEntry2) entry).getValue().getName();
        }

        return astring;
    }
}
