/*
 * Turns a stored name into a session type by an exact match on each constant's lower-case name.
 */
package unnamed;

import java.util.Locale;

/**
 * How a session was signed in: with an account, or offline with only a name.
 */
public enum SessionType {
    LEGACY,
    ACCOUNT;

    /**
     * Reads the type by its lower-case name; anything else counts as an offline name.
     */
    public static SessionType parse(String name) {
        for (SessionType type : values()) {
            if (type.name().toLowerCase(Locale.ROOT).equals(name)) {
                return type;
            }
        }

        // Null, blank, mixed case such as "Account", or any unknown name all end up here.
        return LEGACY;
    }
}
