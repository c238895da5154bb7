/*
 * Two public names for the array StringTable.strings holds when this class initialises. A write
 * through either name shows through StringTable too.
 */
package unnamed;

/**
 * The same table as StringTable, read under another name: at the indices its callers read,
 * StringTable's text fits what each does (the clone command's name, usage and
 * force/move/masked/filtered modes, the difficulty command's names, true/false), so its names read
 * StringTable's array and show that text.
 */
public class CommandText {

    public static String[] strings = StringTable.strings;
    public static String[] values = strings;
}
