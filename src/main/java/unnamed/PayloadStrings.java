/*
 * Keeps no table of its own: strings is set to Exceptions.strings when this class initializes, so
 * both names point at one array and a write through either shows in both.
 */
package unnamed;

/**
 * Stand-in for a table of strings that the code hides: the real text is not in the first commit.
 * It is the same table as Exceptions read under another name: the one channel it names (563,
 * handled by PlayerConnection as the trade page index) is the channel RecipePageScreen sends under
 * ArgStrings (Exceptions) 563. So its names read Exceptions' array and its entries show as
 * Exceptions.N.
 */
public class PayloadStrings {

    public static String[] strings = Exceptions.strings;
}
