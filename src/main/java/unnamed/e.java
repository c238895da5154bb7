/*
 * Shares StringTable's array reference, so an index read here yields StringTable's entry at that
 * index.
 */
package unnamed;

/**
 * The same table as StringTable, read under another name: at the indices its callers read,
 * StringTable's text fits what each does (the all protection type, the looting/fortune/luck of the
 * sea names and the fixed colour map format), so its names read StringTable's array and show that
 * text.
 */
public class e {

    public static String[] strings = StringTable.strings;
    /**
     * A second name for the same array object.
     */
    public static String[] q = strings;
}
