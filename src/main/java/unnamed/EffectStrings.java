package unnamed;

/**
 * Stand-in for a table of strings that the code hides: the real text is not in the first commit.
 * It is the same table as StringConstants (both read up to index 1021, and the indices both read
 * hold one key in both: the skull owner at 14, the owner name at 192, the fuse at 1015, the items
 * Item registers at 632-638 and Items looks up), so its names read StringConstants' array.
 */
public class EffectStrings {

    public static String[] strings = StringConstants.strings;
    public static String[] STRINGS = strings;
    public static String[] TABLE = strings;
    public static String[] entries = strings;
    public static String[] table = strings;
    public static String[] values = strings;
}
