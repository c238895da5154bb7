/*
 * Exposes Labels's array under two more names; both fields point at that same array object, so an
 * element written through one name shows through all three.
 */
package unnamed;

/**
 * The same table as Labels, read under another name: at the indices its callers read, Labels's
 * text fits what each does (ChunkSerializer's xPos/zPos/Sections/TileTicks keys, ExperienceOrb's
 * Health/Age/Value, the chunk save log lines, the block names ObjectRegistry registers), so its
 * names read Labels's array and show that text.
 */
public class GameStringTable {

    public static String[] strings = Labels.strings;
    public static String[] values = strings;
}
