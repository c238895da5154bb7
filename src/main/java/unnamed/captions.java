/*
 * Holds no table of its own. The field takes StringTable2's array reference when the class is
 * initialised, so an entry changed through either name is seen through the other.
 */
package unnamed;

/**
 * The same table as StringTable2, read under another name: at the indices its callers read,
 * StringTable2's text fits what each does (LegacyPingHandler's ping log lines, the MC|PingHost
 * channel and its legacy_query handler, the status JSON's description key), so its names read
 * StringTable2's array and show that text.
 */
public class captions {

    public static String[] strings = StringTable2.strings;
}
