/*
 * Gives StringTable2's array a second name: strings points at that very array object, not a copy,
 * so an entry changed through either name is seen through both.
 */
package unnamed;

/**
 * The same table as StringTable2, read under another name: at the indices its callers read,
 * StringTable2's text fits what each does (the crash category lines (Details:, Stacktrace:, Block
 * location ...), the xp command's keys, the weather command's thunder), so its names read
 * StringTable2's array and show that text.
 */
public class ReportStrings {

    public static String[] strings = StringTable2.strings;
}
