/*
 * Shares StringTable2's array reference, so its two names and StringTable2 read identical entries.
 */
package unnamed;

/**
 * The same table as StringTable2, read under another name: at the indices its callers read,
 * StringTable2's text fits what each does (ArmorStand's Equipment/Invisible/Small/ShowArms/Pose
 * keys and the arrow/player damage types), so its names read StringTable2's array and show that
 * text.
 */
public class strings2 {

    public static String[] strings = StringTable2.strings;
    /**
     * Another alias of that same array.
     */
    public static String[] values = strings;
}
