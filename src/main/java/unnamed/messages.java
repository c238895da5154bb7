/*
 * Shares StringTable's array reference under another name, so both names read the same entries.
 */
package unnamed;

/**
 * The same table as StringTable, read under another name: at the indices its callers read,
 * StringTable's text fits what each does (the server status players' max/online/sample keys), so
 * its names read StringTable's array and show that text.
 */
public class messages {

    public static String[] strings = StringTable.strings;
}
