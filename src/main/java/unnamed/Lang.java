/*
 * Builds one 1023-entry string table. Each entry starts as the table name plus its index, and a
 * few entries are then overwritten with values their readers need: single characters, runs of
 * spaces, inline model JSON and joined strings. Some entries are built from others, so the order
 * of the rewrites matters. Every public array field names the same array object, so a change made
 * through one is seen through all of them.
 */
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
        // recipe and block pattern rows (RecipeRegistry, the recipe classes, GolemSpawnerBlock): a
        // row as wide as its pattern's other rows, of spaces, or the token's last characters where
        // the entry is a key as well (138, 140)
        for (int n : new int[] {138, 140}) {
            // Keeps only the last character: "Lang.138" becomes "8" and "Lang.140" becomes "0".
            table[n] = table[n].substring(table[n].length() - 1);
        }
        table[391] = " ";
        table[420] = "   ";
        // model JSON (ModelBaker's built-in and inline models): the least the reader accepts now
        // that its default parent (16) is empty, one element, the whole block, whose faces name the
        // entry's token as their texture (so a block without its model draws as the missing
        // texture)
        for (int n : new int[] {960, 961}) {
            // One face object per entry of Direction2.VALUES, joined with commas and with none
            // before the first.
            StringBuilder faces = new StringBuilder();
            for (Direction2 face : Direction2.VALUES) {
                faces.append(faces.length() == 0 ? "" : ",").append("\"" + face.getName() + "\":{\"" + table[27] + "\":\"" + table[n] + "\"}");
            }
            // The keys come from Strings and Labels, so reading them here initialises those
            // classes, if they are not already, while this block is still running.
            table[n] = "{\"" + Strings.strings[909] + "\":[{\"" + Labels.strings[559] + "\":[0,0,0],\"" + Labels.strings[557] + "\":[16,16,16],\""
                    + Labels.strings[555] + "\":{" + faces + "}}]}";
        }
        // the missing model's path (ModelBaker.missingLocation): the inline models' prefix, then
        // the key its inline file is kept under
        table[957] = table[722] + table[958];
        // web addresses (GameClient, BowRenderer): this machine's stand-in web host
        table[310] = StandInWeb.ADDRESS + table[310];
        table[321] = StandInWeb.ADDRESS + table[321];
        table[445] = StandInWeb.ADDRESS + table[445];
        // the start value that text is built on (EditBox.writeText, RecipeRegistry.addShapedRecipe,
        // which read every character they build): the token's last zero characters
        table[16] = table[16].substring(table[16].length());
        // the command prefix (PlayerConnection; CommandDispatcher drops one character of it), also the
        // path separator: one character of the token, its last
        table[6] = table[6].substring(table[6].length() - 1);
        // the separator of a name and its value in the options file and of a host and its port: the
        // character the file's writer puts after each name (ClassNameTable's invertYMouse:) and
        // IpBanList cuts an address at (58)
        table[474] = ":";
        // Assigned only after every rewrite is done, so the alias fields below all copy the
        // finished table.
        strings = table;
    }
    /**
     * These aliases sit after the static block because static initialisers run in text order;
     * above it, they would hold null.
     */
    public static String[] ID = strings;
    public static String[] STRINGS = strings;
    public static String[] TABLE = strings;
    public static String[] q = strings;
    public static String[] table = strings;
    public static String[] values = strings;
}
