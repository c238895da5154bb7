/*
 * Gives Lang's string array a second name, so indices here and in Lang read the same entries.
 */
package unnamed;

/**
 * Stand-in for a table of strings that the code hides: the real text is not in the first commit.
 * It is the same table as Lang read under another name: PlayerConnection reads the x/y/z keys
 * (139, 141, 143) of a BlockEntityTag that BlockItem writes under Strings2 (Lang), and removes
 * them from the tag BlockEntityBase writes; the command prefix (6) and the entity translation
 * prefix (197) are Lang's too. So its names read Lang's array and its entries show as Lang.N.
 */
public class TextStrings {

    /**
     * This is read once, when this class loads. A later reassignment of Lang.strings is not
     * followed, though changes to entries of the shared array are.
     */
    public static String[] strings = Lang.strings;
}
