/*
 * Both fields point at StringTable3's one array object, not a copy, so a write through any of the
 * three names is seen through all of them.
 */
package unnamed;

/**
 * The same table as StringTable3, read under another name: at the indices its callers read,
 * StringTable3's text fits what each does (the debug command's keys and the profiler results file
 * text), so its names read StringTable3's array and show that text.
 */
public class ReportText {

    public static String[] strings = StringTable3.strings;
    public static String[] values = strings;
}
