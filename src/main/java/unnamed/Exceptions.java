/*
 * Builds a 1024-entry table of distinct tokens, then reshapes a few entries in place for callers
 * that need a particular form: some lower-cased, one prefixed with a web address, one cut to a
 * single character.
 */
package unnamed;

/**
 * Stand-in for a table of strings that the code hides: the real text is not in the first commit.
 * Each entry is a neutral token made of the table's name and its index, so a key written and read
 * at one index stays one key and no two indices share one. Index 12 holds "Exceptions.12".
 * ArgStrings, PipelineStrings and PayloadStrings are this table read under other names (their
 * callers register or add a name under one and look it up under another at the same index), so
 * they read this array.
 */
public class Exceptions {

    public static String[] strings;
    static {
        String[] table = new String[1024];
        for (int n = 0; n < table.length; n++) {
            table[n] = "Exceptions." + n;
        }
        // resource namespace (ResourceLocation, MapResourcePack): the token lower-cased, as every
        // namespace is
        table[591] = table[591].toLowerCase();
        // OS names (Platform2 looks for each in the lower-cased os name): the token lower-cased
        for (int n = 485; n <= 490; n++) {
            // The bounds are inclusive, so six entries, 485 through 490, are changed.
            table[n] = table[n].toLowerCase();
        }
        // web address (Worker's browser sign-in page): this machine's stand-in web host
        table[531] = StandInWeb.ADDRESS + table[531];
        // the relative-coordinate marker (BaseCommand drops one character of it): one character of the
        // token, its first, which no number starts with
        table[481] = table[481].substring(0, 1);
        // The array is published only after every adjustment, so each alias below sees the
        // finished entries.
        strings = table;
    }
    /**
     * All four aliases are assigned after the static block and refer to the one finished array;
     * writing through any of them changes what the others read.
     */
    public static String[] STRINGS = strings;
    public static String[] TABLE = strings;
    public static String[] q = strings;
    public static String[] table = strings;
}
