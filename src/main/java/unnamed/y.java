/*
 * Fills a fixed-size table at class initialisation and turns a handful of its entries into UUID
 * strings that StatusEffect2 can parse.
 */
package unnamed;

/**
 * Stand-in for a table of strings that the code hides: the real text is not in the first commit.
 * Each entry is a neutral token made of the table's name and its index, so a key written and read
 * at one index stays one key and no two indices share one. Index 12 holds "y.12".
 */
public class y {

    public static String[] strings;
    static {
        // 1014 entries, with valid indices 0 to 1013.
        String[] table = new String[1014];
        for (int n = 0; n < table.length; n++) {
            table[n] = "y." + n;
        }
        // attribute-modifier UUIDs (StatusEffect2): the name-based UUID of the token
        for (int n : new int[] {101, 104, 111, 137, 143}) {
            // The name-based (MD5) UUID of the entry's own UTF-8 bytes. It is the same on every
            // run and distinct for each index, and it parses back with UUID.fromString.
            table[n] = java.util.UUID.nameUUIDFromBytes(table[n].getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString();
        }
        // Published after the UUID entries are replaced, so readers never see the plain token at
        // those five indices.
        strings = table;
    }
    public static String[] q = strings;
}
