/*
 * Holds one profile's name, id, enabled flag, health values, slot, level, category and rarity, and
 * converts it to and from a flat JSON object with Gson. Both directions look up property names in
 * the static keys array, which is filled once from the string tables when the class loads.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Profile record with a JSON round trip: toString writes the same nine keys that fromJson reads.
 * id and category cannot change after construction.
 */
public class ProfileData {
    private String name;
    private final String id;
    private boolean enabled;
    private int maxHealth;
    /**
     * No setter compares health with maxHealth, so health may exceed it or go negative.
     */
    private int health;
    private int slot;
    private int level;
    private final ProfileCategory category;
    private ProfileMode rarity;
    /**
     * Shared by toString and fromJson, and filled in the static block, so any use of the class
     * sees it complete.
     */
    private static final String[] keys;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRarity(ProfileMode rarity) {
        this.rarity = rarity;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the given references unchecked, so a null category or rarity fails only later, in
     * toString.
     */
    public ProfileData(String name, String id, boolean enabled, int maxHealth, int health, int slot, int level, ProfileCategory category, ProfileMode rarity) {
        this.name = name;
        this.id = id;
        this.enabled = enabled;
        this.maxHealth = maxHealth;
        this.health = health;
        this.slot = slot;
        this.level = level;
        this.category = category;
        this.rarity = rarity;
    }

    public void setMaxHealth(int maxHealth) {
        this.maxHealth = maxHealth;
    }

    static {
        // Nine slots, one per serialized field. The index used for each field must agree between
        // toString and fromJson.
        String[] names = new String[0x400b & 0x14d9];
        names[0x2050 & 0x1606] = Strings2.strings[~0x3300 & ~0x1b08 & (~0x740c & 0x4373)];
        names[~0x5ebc & 0x18a1] = StringTable3.strings[0x2d3f & 0x5f2a & (0x43e6 & 0xfeb)];
        names[~0x7f8d & 0x5003] = StringTable.strings[0x4fc7 & 0x1f6d & (~0x7428 & ~0x6c00)];
        names[0x2b & 0x2103] = Strings2.strings[~0x3860 & ~0x1804 & (0x518f & 0x14cf)];
        names[0xe & 0xa04] = Strings2.strings[0x36df & 0x7cdd & (0x428f & 0x709d)];
        names[~0x7532 & 0x3405] = Strings2.strings[~0x4c20 & ~0x420 & (0xc8f & 0x2dbf)];
        names[0x88e & 0x306] = Strings2.strings[~0x5c1c & ~0x5654 & (~0x3a0c & 0x51e3)];
        names[~0x2bf8 & 0x23c7] = GameStringTable.strings[0x369 & ~0x7690 & (0x4e6d & 0xced)];
        names[0x868 & 0x5208] = GameStringTable.strings[0x1bf1 & 0x137b & (0x52ff & ~0x170a)];
        keys = names;
    }

    @Override
    public String toString() {
        final JsonObject object = new JsonObject();
        // addProperty stores a null name or id as JSON null, which fromJson cannot read back with
        // getAsString.
        object.addProperty(ProfileData.keys[0x4412 & 0x8c8], this.name);
        object.addProperty(ProfileData.keys[~0x7efe & 0x4f7], this.id);
        object.addProperty(ProfileData.keys[~0x6f7c & 0x6426], this.enabled);
        object.addProperty(ProfileData.keys[~0x1b78 & 0x63], this.maxHealth);
        object.addProperty(ProfileData.keys[~0x6e9b & 0x6a14], this.health);
        object.addProperty(ProfileData.keys[0x7205 & 0xd85], this.slot);
        object.addProperty(ProfileData.keys[0x4207 & 0xe], this.level);
        // category and rarity are written by enum constant name, and fromName converts those names
        // back when reading.
        object.addProperty(ProfileData.keys[0x20b7 & ~0x77f8], this.category.name());
        object.addProperty(ProfileData.keys[~0x73f7 & 0x610c], this.rarity.name());
        // The result is compact JSON text, the form fromJson parses.
        return object.toString();
    }

    /**
     * Parses the text into a JsonObject and reads all nine keys. A missing key makes get return
     * null, so the chained getAs call throws NullPointerException, and a value of the wrong kind
     * makes getAs throw as well. Empty input gives a null object from Gson and fails the same way.
     */
    public static ProfileData fromJson(final String gsonData) {
        final Gson gson = new Gson();
        final JsonObject object = gson.fromJson(gsonData, JsonObject.class);
        return new ProfileData(object.get(ProfileData.keys[0x4111 & 0x24ae]).getAsString(), object.get(ProfileData.keys[0xe15 & 0x1029]).getAsString(),
                object.get(ProfileData.keys[0xa13 & 0x6122]).getAsBoolean(), object.get(ProfileData.keys[~0x7bf4 & 0x983]).getAsInt(),
                object.get(ProfileData.keys[0x1804 & 0x6384]).getAsInt(), object.get(ProfileData.keys[0x41ed & ~0x7bfa]).getAsInt(),
                object.get(ProfileData.keys[0x1acf & 0x2416]).getAsInt(), ProfileCategory.fromName(object.get(ProfileData.keys[0xf & 0x2977]).getAsString()),
                ProfileMode.fromName(object.get(ProfileData.keys[~0x1776 & 0x28]).getAsString()));
    }

    public ProfileCategory getCategory() {
        return this.category;
    }

    public void setSlot(final int slot) {
        this.slot = slot;
    }

    public int getHealth() {
        return this.health;
    }

    public String getId() {
        return this.id;
    }

    public int getLevel() {
        return this.level;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getMaxHealth() {
        return this.maxHealth;
    }

    public void setHealth(final int health) {
        this.health = health;
    }

    public ProfileMode getRarity() {
        return this.rarity;
    }

    public int getSlot() {
        return this.slot;
    }

    public String getName() {
        return this.name;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
}
