/*
 * Builds one 931-entry string array at class load, entry n being "StringPool." plus n, rewrites
 * entries 137 and 420, and publishes the array under seven static names that all hold the same
 * array.
 */
package unnamed;

/**
 * Stand-in for a table of strings that the code hides: the real text is not in the first commit.
 * Each entry is a neutral token made of the table's name and its index, so a key written and read
 * at one index stays one key and no two indices share one. Index 12 holds "StringPool.12".
 */
public class StringPool {

    public static String[] strings;
    static {
        String[] table = new String[931];
        for (int n = 0; n < table.length; n++) {
            table[n] = "StringPool." + n;
        }
        // attribute-modifier UUID (ZombieVillagerConvert): the name-based UUID of the token
        for (int n : new int[] {137}) {
            // Entry 137 becomes the name-based UUID of its token's UTF-8 bytes, in text form, so
            // it is identical on every run.
            table[n] = java.util.UUID.nameUUIDFromBytes(table[n].getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString();
        }
        // recipe rows (RecipeLoader): a row as wide as its recipe's other rows, of spaces
        table[420] = "   ";
        strings = table;
    }
    /**
     * Declared after the static block, so source-order initialisation gives these aliases the
     * filled array rather than null.
     */
    public static String[] STRINGS = strings;
    public static String[] TABLE = strings;
    public static String[] entries = strings;
    public static String[] q = strings;
    public static String[] table = strings;
    public static String[] values = strings;
}
