/*
 * Checked exception the text parser throws for malformed input, with a message.
 */
package unnamed;

public class ParseException2 extends Exception {
    public ParseException2(String message) {
        super(message);
    }
}
