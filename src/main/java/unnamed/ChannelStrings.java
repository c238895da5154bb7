/*
 * Holds the array that StringTable3.strings referred to when this class loaded, so both names read
 * and write the same elements.
 */
package unnamed;

/**
 * The same table as StringTable3, read under another name: at the indices its callers read,
 * StringTable3's text fits what each does (the MC|BEdit, MC|BSign and MC|Beacon channels
 * PlayerConnection handles), so its names read StringTable3's array and show that text.
 */
public class ChannelStrings {

    public static String[] strings = StringTable3.strings;
}
