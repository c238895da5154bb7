/*
 * Gives the Exceptions table two more names. Both fields take the array Exceptions.strings holds
 * at class initialisation. Element changes show through all three names, but a later reassignment
 * of Exceptions.strings does not.
 */
package unnamed;

/**
 * Stand-in for a table of strings that the code hides: the real text is not in the first commit.
 * It is the same table as Exceptions read under another name: the game rules GameRules registers
 * under Exceptions (574, 576, 580) are read or matched under ArgStrings, and the default resource
 * namespace ResourceLocation takes from Exceptions (591) is the domain MapResourcePack serves
 * under ArgStrings. So its names read Exceptions' array and its entries show as Exceptions.N.
 */
public class ArgStrings {

    public static String[] strings = Exceptions.strings;
    public static String[] entries = strings;
}
