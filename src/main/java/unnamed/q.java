/*
 * Aliases Lang's array under the names strings and q, so an index read here returns Lang's entry
 * at that index, which is why WorldColors' Lang 315 and ColorMap's q 315 agree.
 */
package unnamed;

/**
 * Stand-in for a table of strings that the code hides: the real text is not in the first commit.
 * It is the same table as Lang read under another name: the colour-map mode WorldColors defaults
 * to (Lang 315) must be one of ColorMap.MODE_NAMES (q 315), the profiler's root section GameBase
 * and GameClient2 start (372) is the one SectionProfiler totals, and the entry SectionProfiler
 * adds for unaccounted time (373) is the one GameClient2 skips by name. So its names read Lang's
 * array and its entries show as Lang.N.
 */
public class q {

    public static String[] strings = Lang.strings;
    /**
     * The same array object again, under the name callers use.
     */
    public static String[] q = strings;
}
