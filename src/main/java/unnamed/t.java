/*
 * Shares StringTable2's array reference, so an index read here yields StringTable2's entry.
 */
package unnamed;

/**
 * The same table as StringTable2, read under another name: at the indices its callers read,
 * StringTable2's text fits what each does (the fall and explosion protection types, thorns and
 * damage.thorns, the wither effect), so its names read StringTable2's array and show that text.
 */
public class t {

    public static String[] strings = StringTable2.strings;
    /**
     * A second name for that array.
     */
    public static String[] q = strings;
}
