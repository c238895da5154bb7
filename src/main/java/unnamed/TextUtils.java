/*
 * String helpers: removing formatting codes by regex, an empty check, join and null-safe compare
 * forwarded to DisplayManager, and a tick count turned into minutes and seconds.
 */
package unnamed;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class TextUtils {
    private static final Pattern FORMAT_CODE_PATTERN = java.util.regex.Pattern.compile(ArgStrings.strings[~0x7c26 & 0xded]);

    public static String stripFormatting(String input) {
        return FORMAT_CODE_PATTERN.matcher(input).replaceAll(Strings2.strings[0x6515 & ~0x7f27]);
    }

    public static boolean isEmpty(String input) {
        return StringUtils.isEmpty(input);
    }

    // The option classes' names for the display helpers' join and null-safe compare.

    public static String join(Object[] values) {
        return DisplayManager.joinObjects(values);
    }

    public static boolean equal(String first, String second) {
        return DisplayManager.equalsSafe(first, second);
    }

    public static String formatTime(int ticks) {

        // Assumes 20 ticks per second; e.g. 2500 ticks is 125 seconds, which is 2 minutes and 5
        // seconds. Seconds below 10 take the first separator and others take the second. Negative
        // ticks give negative parts, which also take the first branch.
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        seconds %= 60;

        return seconds < 10 ? minutes + ArgStrings.strings[~0x5e33 & 0x1eb] + seconds : minutes + Strings2.strings[~0x7805 & 0x1da] + seconds;
    }
}
