/*
 * Builds one 1024-entry array at class load, entry n being "Strings." plus n, reshapes some
 * entries in place, and exposes the array under five static names that all hold the same array.
 */
package unnamed;

/**
 * Stand-in for a table of strings that the code hides: the real text is not in the first commit.
 * Each entry is a neutral token made of the table's name and its index, so a key written and read
 * at one index stays one key and no two indices share one. Index 12 holds "Strings.12".
 */
public class Strings {

    public static String[] strings;
    static {
        String[] table = new String[1024];
        for (int n = 0; n < table.length; n++) {
            table[n] = "Strings." + n;
        }
        // recipe rows (RecipeRegistry and the recipe classes): a row as wide as its recipe's
        // other rows, the token's last characters
        for (int n : new int[] {941, 942}) {
            // Cuts each token to its last three characters: "Strings.941" is 11 characters long,
            // so substring(8) leaves "941", and entry 942 becomes "942".
            table[n] = table[n].substring(table[n].length() - 3);
        }
        // web addresses (TextureLoader): this machine's stand-in web host
        table[88] = StandInWeb.ADDRESS + table[88];
        table[90] = StandInWeb.ADDRESS + table[90];
        // date patterns (DateDisplay, PlayerList): the token quoted
        for (int n : new int[] {700, 701, 702, 860}) {
            // Wraps each token in single quotes, so "Strings.700" becomes "'Strings.700'".
            table[n] = "'" + table[n] + "'";
        }
        // local server announcement (LanBroadcaster): the marker between the two fields is the end
        // marker the reader looks for followed by its start marker
        table[206] = table[209] + table[210];
        // the pattern text around the typed search (WorldRenderer.globToPattern, the module menu):
        // the least a pattern takes, the tokens' last zero characters
        for (int n : new int[] {1, 3}) {
            table[n] = table[n].substring(table[n].length());
        }
        strings = table;
    }
    /**
     * Assigned after the static block in source order, so each alias receives the finished array.
     */
    public static String[] STRINGS = strings;
    public static String[] TABLE = strings;
    public static String[] table = strings;
    public static String[] values = strings;
}
