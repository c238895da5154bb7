/*
 * Holds one entry's slot index, name, kind and level, and converts it to and from a flat JSON
 * object with Gson, using four key names taken from Lang.strings. toString returns that JSON, so
 * the string form is also the stored form.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class SaveSlot implements Serializable {
    public int kind;
    /**
     * Transient, so Java serialization skips it, and neither JSON method writes or reads it.
     */
    public transient boolean dirty;
    public int level;
    public int slotIndex;
    public String name;
    /**
     * The key order matches the fields: slot index, name, kind, level.
     */
    private static final String[] jsonKeys = new String[]{
            Lang.strings[601],
            Lang.strings[602],
            Lang.strings[205],
            Lang.strings[603]
    };

    public SaveSlot(int slotId, String name, int n, int level) {
        this.slotIndex = slotId;
        this.name = name;
        this.kind = n;
        this.level = level;
    }

    public static SaveSlot fromJson(String slot) {
        JsonObject object = new Gson().fromJson(slot, JsonObject.class);
        // Every key must be present: JsonObject.get returns null for a missing key, and getAsInt
        // on that null throws NullPointerException. The third key fills kind.
        return new SaveSlot(object.get(jsonKeys[0]).getAsInt(), object.get(jsonKeys[1]).getAsString(), object.get(jsonKeys[2]).getAsInt(), object.get(jsonKeys[3]).getAsInt());
    }

    /**
     * Writes the same keys that fromJson reads, so the output can be parsed back.
     */
    @Override
    public String toString() {
        JsonObject object = new JsonObject();
        object.addProperty(jsonKeys[0], this.slotIndex);
        object.addProperty(jsonKeys[1], this.name);
        object.addProperty(jsonKeys[2], this.kind);
        object.addProperty(jsonKeys[3], this.level);
        return object.toString();
    }
}
