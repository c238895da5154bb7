/*
 * Gives the Exceptions.strings array two more names. At class initialization both fields are set
 * to the array object Exceptions.strings holds at that moment, so changes to its elements show
 * through all three names, while reassigning any one field later does not change the others.
 */
package unnamed;

/**
 * Stand-in for a table of strings that the code hides: the real text is not in the first commit.
 * It is the same table as Exceptions read under another name: Connection inserts the cipher and
 * compression handlers before the handlers named at 557-560, which ServerChildInitializer adds to
 * the server's pipeline under ArgStrings (Exceptions) at the same indices. So its names read
 * Exceptions' array and its entries show as Exceptions.N.
 */
public class PipelineStrings {

    public static String[] strings = Exceptions.strings;
    public static String[] values = strings;
}
