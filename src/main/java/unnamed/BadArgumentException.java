/*
 * Bad-argument error that CommandDispatcher wraps in an extra red line.
 */
package unnamed;

public class BadArgumentException extends CommandException2 {

    public BadArgumentException(String message, Object... args) {
        super(message, args);
    }
}
