/*
 * Checked exception built from a message, a cause, or an IOException wrapped with a fixed message.
 */
package unnamed;

import java.io.IOException;

public class AuthException extends Exception {

    public AuthException(String message) {
        super(message);
    }

    public AuthException(IOException e) {
        super(StringConstants.strings[234], e);
    }

    public AuthException(Throwable ex) {
        super(ex);
    }
}
