/*
 * Keeps one player's stat tallies, stores them as JSON in a file and sends changes to the client.
 * setCount adds each changed stat to pending. When a derived stat crosses zero, setCount also sets
 * dirty and, if the host allows it, broadcasts a message. sendUpdates drains pending into a
 * ScoreMap packet when dirty is set or after more than 300 ticks, while flushRemoved sends the
 * unlocked Achievements entries. load replaces the tallies with parse of the file's text, and save
 * writes serialize of the tallies back.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DataTracker extends StatTracker {

    /**
     * This is set when a derived stat crosses zero. It forces the next sendUpdates to drain, and
     * drainPending clears it.
     */
    private boolean dirty;
    private static final Logger logger = LogManager.getLogger();
    private final File file;
    private final Set<Stat> pending = Sets.newHashSet();
    private final GameBase host;
    /**
     * Starting at -300 lets the first sendUpdates at tick 1 or later pass the gap, because 1 -
     * (-300) = 301 > 300. At tick 0, 300 > 300 fails.
     */
    private int lastSyncTick = -300;

    /**
     * Each stat maps to its name. The value is a bare integer when the holder has no value object.
     * Otherwise it is an object holding the integer plus the value's serialized JSON. If that
     * serialization throws, a warning is logged and the object is written with only the integer.
     */
    public static String serialize(Map<Stat, Holder> map) {
        JsonObject jO = new JsonObject();
        Iterator iterator = map.entrySet().iterator();

        while(iterator.hasNext())
        {
            Entry entry = (Entry)iterator.next();

            if(((Holder)entry.getValue()).getValue() != null)
            {
                    JsonObject jN = new JsonObject();
                    jN.addProperty(Strings2.strings[0xa5f & ~0x49a4], Integer.valueOf(((Holder)entry.getValue()).getIndex()));

                    try
                    {
                            jN.add(ClassNameTable.strings[0x62ee & ~0x6a51], ((Holder)entry.getValue()).getValue().serialize());
                    }
                    catch (Throwable throwable)
                    {
                        logger.warn(ClassNameTable.strings[0x4ac6 & ~0x692d] + ((Stat)entry.getKey()).createBaseResource() + ClassNameTable.strings[0x2c3 & 0xec7], throwable);
                    }

                    jO.add(((Stat)entry.getKey()).statName, jN);
            }
            else
            {
                jO.addProperty(((Stat)entry.getKey()).statName, Integer.valueOf(((Holder)entry.getValue()).getIndex()));
            }
        }

        return jO.toString();
    }

    /**
     * The add happens in the loop's update clause, so each stat is added right after next()
     * returns it.
     */
    public void trackAll() {
        Stat s;
        for(Iterator iterator = this.tallies.keySet().iterator(); iterator.hasNext(); this.pending.add(s))
        {
            s = (Stat)iterator.next();
        }

    }

    /**
     * Each unlocked entry is sent with its count and removed from pending, so sendUpdates will not
     * send it a second time. The packet goes out even when the map is empty.
     */
    public void flushRemoved(NetworkPlayer p) {
        HashMap hashmap = Maps.newHashMap();
        for(Iterator iterator = Achievements.allItems.iterator(); iterator.hasNext();) {
            TextWidget textwidget = (TextWidget)iterator.next();
            if(this.isUnlocked(textwidget)) {
                hashmap.put(textwidget, this.getCount(textwidget));
                this.pending.remove(textwidget);
            }
        }

        p.connection.sendPacket(new ScoreMap(hashmap));
    }

    public boolean isDirty() {
        return this.dirty;
    }

    /**
     * If dirty is not set and the gap is not yet over 300 ticks, pending is left alone and an
     * empty ScoreMap is still sent. For example, with lastSyncTick 1000 and tick 1250, 250 > 300
     * fails, so nothing is drained.
     */
    public void sendUpdates(NetworkPlayer p) {
        int tick = this.host.getTick();
        HashMap updates = Maps.newHashMap();
        if(this.dirty || tick - this.lastSyncTick > 300) {
            this.lastSyncTick = tick;
            Iterator it = this.drainPending().iterator();
            while(it.hasNext()) {
                Stat stat = (Stat)it.next();
                updates.put(stat, this.getCount(stat));
            }
        }
        p.connection.sendPacket(new ScoreMap(updates));
    }

    /**
     * A missing file leaves the tallies unchanged. The tallies are cleared before the read, so a
     * read or parse failure leaves them empty.
     */
    public void load() {
        if(this.file.isFile()) {
            try {
                this.tallies.clear();
                this.tallies.putAll(this.parse(FileUtils.readFileToString(this.file)));
            } catch (IOException ioexception) {
                logger.error(ClassNameTable.strings[0x3ff & 0x42b9] + this.file, ioexception);
            } catch (JsonParseException jsonparseexception) {
                logger.error(ClassNameTable.strings[0x2ba & 0x23fe] + this.file, jsonparseexception);
            }
        }
    }

    public DataTracker(GameBase host, File file) {
        this.dirty = false;
        this.host = host;
        this.file = file;
    }

    /**
     * JSON that is not an object yields an empty map. Each key is looked up as a stat name, and
     * unknown names are logged and skipped.
     */
    public Map<Stat, Holder> parse(String s) {
        JsonElement jo = (new JsonParser()).parse(s);
        if(!jo.isJsonObject()) {
            return Maps.newHashMap();
        } else {
            JsonObject root = jo.getAsJsonObject();
            HashMap result = Maps.newHashMap();
            Iterator iterator = root.entrySet().iterator();
            while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            Stat statbase = StatList.getStatByName((String)entry.getKey());
            if(statbase != null) {
            Holder holder = new Holder();

            // A bare number becomes the index. An object may carry a numeric index and a value
            // entry. Any other shape keeps a Holder with default contents.
            if(((JsonElement)entry.getValue()).isJsonPrimitive() && ((JsonElement)entry.getValue()).getAsJsonPrimitive().isNumber()) {
                    holder.setIndex(((JsonElement)entry.getValue()).getAsInt());
            } else if(((JsonElement)entry.getValue()).isJsonObject()) {
                    JsonObject jn = ((JsonElement)entry.getValue()).getAsJsonObject();
                if(jn.has(Strings2.strings[0x135b & 0x2adf]) && jn.get(Strings2.strings[~0x69a4 & 0xa5b]).isJsonPrimitive() && jn.get(Strings2.strings[0x35b & ~0x75a4]).getAsJsonPrimitive().isNumber()) {
                    holder.setIndex(jn.getAsJsonPrimitive(Strings2.strings[0x25b & 0x175f]).getAsInt());
                }

                // The value is built through the data class's no-argument constructor and then
                // deserialize. If that fails, it is logged and the holder keeps its index without
                // a value.
                if(jn.has(ClassNameTable.strings[~0x2f11 & 0x2af]) && statbase.getDataClass() != null)
                {
                    try {
                        Class clazz = statbase.getDataClass();

                        JsonWritable jw = (JsonWritable)clazz.getConstructor(new Class[0]).newInstance(new Object[0]);
                        jw.deserialize(jn.get(ClassNameTable.strings[0x30ee & ~0x7b50]));
                        holder.setValue(jw);
                        } catch (Throwable throwable) {
                            logger.warn(ClassNameTable.strings[0x16fe & ~0x7d40] + this.file, throwable);
                        }
                }
            }

                result.put(statbase, holder);
            } else {
                    logger.warn(ClassNameTable.strings[0x46bf & 0x33bf] + this.file + ClassNameTable.strings[0x43e0 & 0x6c0] + (String)entry.getKey() + ClassNameTable.strings[0x6c9 & 0x72e3]);
            }
        }
        return result;
        }
    }

    @Override
    public void setCount(PlayerEntity p, Stat sb, int i) {
        // j is the old count, read before super changes it. For non-derived stats it stays 0, so
        // neither check below can match.
        int j = sb.isDerived() ? this.getCount(sb) : 0;
        super.setCount(p, sb, i);
        this.pending.add(sb);
        // Going from 0 to a positive count sends one message, and going from positive back to 0
        // sends the other. Changes between two positive counts only add the stat to pending.
        if(sb.isDerived() && j == 0 && i > 0) {
            this.dirty = true;
            if(this.host.isAllowed()) {
                this.host.getPlayerList().broadcastMessage(new TranslatableComponent(ClassNameTable.strings[0x6bc & 0xabc], new Object[] {p.getSpawnPacket(), sb.buildDisplayPath()}));
            }
        }

        if(sb.isDerived() && j > 0 && i == 0) {
            this.dirty = true;
            if(this.host.isAllowed()) {
                this.host.getPlayerList().broadcastMessage(new TranslatableComponent(ClassNameTable.strings[~0x7940 & 0x22bd], new Object[] {p.getSpawnPacket(), sb.buildDisplayPath()}));
            }
        }
    }

    /**
     * Returns a copy, so later setCount calls do not change the set the caller holds.
     */
    public Set<Stat> drainPending() {
        HashSet hashset = Sets.newHashSet(this.pending);
        this.pending.clear();
        this.dirty = false;
        return hashset;
    }

    /**
     * Writes the whole tally map each time. An IOException is only logged.
     */
    public void save() {
        try {
            FileUtils.writeStringToFile(this.file, serialize(this.tallies));
        } catch (IOException ioexception) {
            logger.error(ClassNameTable.strings[~0x5940 & 0x4bfb], ioexception);
        }
    }

    /** Answers the player's request for its statistics with what changed since the last send. */
    public void sendTo(NetworkPlayer p) {
        this.sendUpdates(p);
    }
}
