/*
 * Both fields start as Lang's own array, so indexing either one reads Lang's entries, and a write
 * through any of the three names shows in all of them.
 */
package unnamed;

/**
 * Stand-in for a table of strings that the code hides: the real text is not in the first commit.
 * It is the same table as Lang read under another name: CloneCommand writes the x/y/z keys (139,
 * 141, 143) that BlockEntityBase reads back under Strings2 (Lang), FillCommand removes those keys
 * from tags BlockEntityBase wrote, and ProfileCommand walks the profiler from the root section
 * (372), skips the unaccounted entry (373) and joins section paths with the separator (113) that
 * SectionProfiler uses. So its names read Lang's array and its entries show as Lang.N.
 */
public class SharedText {

    public static String[] strings = Lang.strings;
    /**
     * Takes whatever strings holds at class load; reassigning strings later leaves values on the
     * old array.
     */
    public static String[] values = strings;
}
