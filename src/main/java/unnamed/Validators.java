/*
 * One precompiled pattern, reused for every check.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * Checks a player name before the client asks for its skin: 3 to 16 letters, digits or
 * underscores.
 */
public final class Validators {
    private static final Pattern PLAYER_NAME = Pattern.compile(ClassNameTable.strings[872]);

    private Validators() {
    }

    /**
     * matches() needs the whole name to fit the pattern, not just part of it; a null name throws.
     */
    public static boolean isValid(String name) {
        return PLAYER_NAME.matcher(name).matches();
    }
}
