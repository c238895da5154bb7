/*
 * Checks and filters characters typed by players, and passes translation lookups straight on to
 * I18n. isAllowed and normalize are other names for isAllowedChar and filterAllowed.
 */
package unnamed;

/**
 * Text that players type: which characters a chat line, a sign or an item name may hold. The
 * translation lookups are the forms items and damage sources call I18n by.
 */
public class TextUtil {

    /** Any printable character except the formatting sign and DEL. */
    public static boolean isAllowedChar(char c) {
        // Control characters below the space are refused, and so are the formatting sign and 127.
        // For example a newline (10) fails and 'a' passes.
        return c != ChatColor.SECTION_SIGN && c >= ' ' && c != 127;
    }

    public static boolean isAllowed(char c) {
        return isAllowedChar(c);
    }

    /** The text with every character that may not be typed left out. */
    public static String filterAllowed(String text) {
        StringBuilder builder = new StringBuilder();

        // Order is kept and only refused characters are dropped, so "a\nb" gives "ab". An empty
        // string gives an empty string, and a null text throws at toCharArray.
        for (char c : text.toCharArray()) {
            if (isAllowedChar(c)) {
                builder.append(c);
            }
        }

        return builder.toString();
    }

    public static String normalize(String text) {
        return filterAllowed(text);
    }

    public static String translate(String key) {
        return I18n.translate(key);
    }

    public static boolean hasKey(String key) {
        return I18n.hasKey(key);
    }

    public static String format(String key, Object... args) {
        return I18n.format(key, args);
    }
}
