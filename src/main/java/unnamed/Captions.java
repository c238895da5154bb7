package unnamed;

/**
 * The same table as StringTable2, read under another name: at the indices its callers read,
 * StringTable2's text fits what each does (the biome names Biome2 sets, PlayerEntity's
 * SpawnX/SpawnY/SpawnZ, SkullBlockEntity's SkullType/Rot/ExtraType, the deathScreen keys,
 * DamageSource's damage types), so its names read StringTable2's array and show that text.
 */
public class Captions {

    /**
     * All four fields hold the same array, read when this class loads. A change to an element
     * through any of them shows through all, but a later replacement of StringTable2.strings would
     * not reach them.
     */
    public static String[] strings = StringTable2.strings;
    public static String[] STRINGS = strings;
    public static String[] TABLE = strings;
    public static String[] values = strings;
}
