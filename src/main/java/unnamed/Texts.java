/*
 * Builds a table of 712 strings once, when the class loads, each entry made of a fixed prefix
 * followed by its index.
 */
package unnamed;

/**
 * Stand-in for a table of strings that the code hides: the real text is not in the first commit.
 * Each entry is a neutral token made of the table's name and its index, so a key written and read
 * at one index stays one key and no two indices share one. Index 12 holds "Texts.12".
 */
public class Texts {

    public static String[] strings;
    static {
        String[] table = new String[712];
        // The loop sets all 712 slots, so every index from 0 to 711 reads a non-null entry.
        for (int n = 0; n < table.length; n++) {
            table[n] = "Texts." + n;
        }
        strings = table;
    }
}
