/*
 * Exposes StringTable3's array under two more names; strings and values both hold that one array
 * object, never a copy.
 */
package unnamed;

/**
 * The same table as StringTable3, read under another name: at the indices its callers read,
 * StringTable3's text fits what each does (Connection's NETWORK markers, its
 * decrypt/encrypt/decompress/compress handler names, its log lines and disconnect keys), so its
 * names read StringTable3's array and show that text.
 */
public class NetStrings {

    public static String[] strings = StringTable3.strings;
    /**
     * Set after strings in textual order, so it picks up the already assigned array rather than
     * null.
     */
    public static String[] values = strings;
}
