/*
 * One public name for the array StringTable.strings holds when this class initialises, sharing its
 * elements.
 */
package unnamed;

/**
 * The same table as StringTable, read under another name: at the indices its callers read,
 * StringTable's text fits what each does (JsonConfigFile's config log messages and its {}
 * default), so its names read StringTable's array and show that text.
 */
public class ConfigStrings {

    public static String[] strings = StringTable.strings;
}
