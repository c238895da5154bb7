/*
 * Fills 1022 index-named strings at load and reshapes three of them for their callers before
 * publishing the array. The quoted pattern, the row cut to its last three characters
 * ("StringConstants.971" becomes "971") and the format with three %s all keep their index. TABLE
 * is assigned after the static block, so it refers to the same array as strings.
 */
package unnamed;

/**
 * Stand-in for a table of strings that the code hides: the real text is not in the first commit.
 * Each entry is a neutral token made of the table's name and its index, so a key written and read
 * at one index stays one key and no two indices share one. Index 12 holds "StringConstants.12".
 */
public class StringConstants {

    public static String[] strings;
    static {
        String[] table = new String[1022];
        for (int n = 0; n < table.length; n++) {
            table[n] = "StringConstants." + n;
        }
        // date patterns (ProfileCache, BanEntry): the token quoted
        table[401] = "'" + table[401] + "'";
        // recipe rows (RecipeRegistry and the recipe classes): a row as wide as its recipe's
        // other rows, the token's last characters
        table[971] = table[971].substring(table[971].length() - 3);
        // format pattern (ResourcePackEntry.toString, which its equality and hash use): the token
        // and one %s for each of the name, the kind and the modification time
        table[604] = table[604] + "%s%s%s";
        strings = table;
    }
    public static String[] TABLE = strings;
}
