/*
 * Gives the string table a second name: strings is set to the same array reference as
 * Lang.strings. MiscStrings.strings[i] and Lang.strings[i] therefore read the same entry as long
 * as neither field is reassigned.
 */
package unnamed;

/**
 * Stand-in for a table of strings that the code hides: the real text is not in the first commit.
 * It is the same table as Lang read under another name: PendingLoadQueue joins a local server's
 * host and port with MiscStrings 474, and ServerAddress.parse splits that address with Strings2
 * 474; BackgroundWorker logs with the separator (343) the rest of the tree reads under Lang. So its
 * names read Lang's array and its entries show as Lang.N.
 */
public class MiscStrings {

    public static String[] strings = Lang.strings;
}
