package unnamed;

/**
 * Stand-in for a table of strings that the code hides: the real text is not in the first commit.
 * Each entry is a neutral token made of the table's name and its index, so a key written and read
 * at one index stays one key and no two indices share one. Index 12 holds "Lang.12". Strings2, q,
 * SharedText and TextStrings are this table read under other names (their callers write a key under
 * one name and read it under another at the same index), so they read this array.
 */
public class Lang {

    public static String[] strings;
    static {
        String[] table = new String[1023];
        for (int n = 0; n < table.length; n++) {
            table[n] = "Lang." + n;
        }
        strings = table;
    }
    public static String[] ID = strings;
    public static String[] STRINGS = strings;
    public static String[] TABLE = strings;
    public static String[] q = strings;
    public static String[] table = strings;
    public static String[] values = strings;
}
