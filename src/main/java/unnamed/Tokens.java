/*
 * Makes a text token from a class's simple name and a number, with a dot between them. The class
 * only has a static helper.
 */
package unnamed;

/**
 * The text of an added class that no table of the first commit holds: a neutral token made of the
 * class's name and a number, as the stand-in tables make theirs (ScoreboardOverlay2.3), so a key
 * written and read at one number stays one key and no text of the game is written from memory.
 */
public final class Tokens {

    private Tokens() {
    }

    public static String of(Class<?> owner, int n) {
        // For example, of(TrackerTarget.class, 0) returns "TrackerTarget.0". Equal inputs always
        // give equal strings.
        return owner.getSimpleName() + '.' + n;
    }
}
