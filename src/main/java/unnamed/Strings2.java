/*
 * Owns no array: at class load its three names are set to Lang.strings, so any index read through
 * Strings2 returns the very same String object as that index of Lang.
 */
package unnamed;

/**
 * Stand-in for a table of strings that the code hides: the real text is not in the first commit.
 * It is the same table as Lang read under another name: the block names Block.register writes
 * under Lang are looked up by ObjectRegistry.createBlock under Strings2 at the same indices (162,
 * 172, 534, 726, 745, 755 and eight more), the game rules GameRules registers under Lang (687,
 * 1002) are read under Strings2, and the display/color keys ArmorItem writes (368, 419) are the
 * ones ItemStack reads. So its names read Lang's array and its entries show as Lang.N.
 */
public class Strings2 {

    public static String[] strings = Lang.strings;
    /**
     * Copied from strings, so all three names hold Lang's array.
     */
    public static String[] table = strings;
    public static String[] values = strings;
}
