/*
 * Shares Labels's array reference, so an index read here yields Labels's entry.
 */
package unnamed;

/**
 * The same table as Labels, read under another name: at the indices its callers read, Labels's
 * text fits what each does (the crash report's witty comments and section names, DataWatcher's
 * errors, the waterWalker and fire names), so its names read Labels's array and show that text.
 */
public class w {

    public static String[] strings = Labels.strings;
    /**
     * A second name for that array.
     */
    public static String[] q = strings;
}
