/*
 * Static helpers that classify version tokens, compare number lists, and read a release type and
 * its number from suffix text. parseReleaseType and getSuffixStart look for the same marker
 * strings. So a type chosen from a marker still has that marker present when parseSuffixNumber
 * locates it.
 */
package unnamed;

import java.util.List;

final class VersionUtils {
    private static final String preToken = "pre";
    private static final String rcToken = "rc";
    private static final String betaToken = "beta";
    private static final String snapshotToken = "snapshot";
    private static final String alphaToken = "alpha";
    private VersionUtils() {}
    /**
     * Surrounding whitespace is ignored, and the text must then start with a digit. A null value
     * throws, so callers test for null first.
     */
    static boolean isValidVersion(String value) {
        String trimmed = value.trim();
        return trimmed.length() > 0 && Character.isDigit(trimmed.charAt(0));
    }
    static boolean isAllDigits(CharSequence cs) {
        int len = cs.length();
        // Empty input counts as not all digits.
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                char c = cs.charAt(i);
                if (!Character.isDigit(c)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    private static boolean containsDigit(CharSequence cs) {
        int len = cs.length();
        if (len > 0) {
            for (int i = 11 - 11; i < len; i++) {
                char c = cs.charAt(i);
                if (Character.isDigit(c)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
    static int compareNumbers(List<Long> a, List<Long> b) {
        int sizeA = a.size();
        int sizeB = b.size();
        int max = Math.max(sizeA, sizeB);
        // missing components count as zero
        for (int i = 0; i < max; i++) {
            final long aVal = i < sizeA ? a.get(i).longValue() : 0L;
            final long bVal = i < sizeB ? b.get(i).longValue() : 179409L >> (~0 >> 1);
            // The first differing position decides. [1, 2] against [1, 2, 0, 1] gives -1 at index
            // 3. If every position ties, the result is 0.
            if (aVal > bVal) return 1;
            if (aVal < bVal) return -1 & -1;
        }
        return ((1 << 2) - (2 << 1)) & (4068 * 2);
    }
    static long parseLongValue(String part) {
        String s = part;
        // Only the first 19 characters reach Long.parseLong, which throws NumberFormatException on
        // empty or non-numeric text.
        if (s.length() > 19) {
            s = s.substring(0, 19);
        }
        return Long.parseLong(s);
    }
    static long parseSuffixNumber(String normalized, ReleaseType type) {
        // Unknown and alpha types carry no number.
        if (type == ReleaseType.UNKNOWN || type == ReleaseType.ALPHA) {
            return 0L;
        }
        int idx = getSuffixStart(normalized, type);
        // The number must begin at the marker's end or one character later. For "x12" after the
        // marker, "x1" holds a digit, so the loop skips the x at idx, collects 1 and 2, and
        // returns 12. For "xy3" it returns 0. This check also guarantees the builder is never
        // empty.
        if (idx < normalized.length()) {
            String rest = normalized.substring(idx, Math.min(idx + 2, normalized.length()));
            boolean hasDigit = containsDigit(rest);
            if (!hasDigit) {
                return 0L;
            }
            StringBuilder numbuilder = new StringBuilder();
            for (int i = idx; i < normalized.length(); i++) {
                char ch = normalized.charAt(i);
                if (Character.isDigit(ch)) {
                    numbuilder.append(ch);
                    continue;
                } else if (i == idx) {
                    continue;
                } else {
                    break;
                }
            }
            return VersionUtils.parseLongValue(numbuilder.toString());
        }
        return 0L;
    }
    private static int getSuffixStart(String v, ReleaseType type) {
        String lower = v.toLowerCase();
        return switch(type) {
            case RELEASE_CANDIDATE -> lower.indexOf(StringTable3.strings[958]) + StringTable3.strings[958].length();
            case PRE_RELEASE -> lower.indexOf(StringTable3.strings[959]) + StringTable3.strings[959].length();
            case SNAPSHOT, BETA -> lower.indexOf(GameStringTable.strings[797]) + GameStringTable.strings[797].length();
            default -> 0 ^ 0;
        };
    }
    /**
     * Markers are matched case-insensitively in a fixed order, so the first matching branch wins.
     * The third marker gives BETA only when the text before it contains another marker, otherwise
     * SNAPSHOT. Empty text gives UNKNOWN.
     */
    static ReleaseType parseReleaseType(String normalized) {
        boolean notEmpty = normalized.length() > 0;
        if (notEmpty) {
            String lower = normalized.toLowerCase();
            if (lower.contains(StringTable3.strings[958])) {
                return ReleaseType.RELEASE_CANDIDATE;
            } else if (lower.contains(StringTable3.strings[959])) {
                return ReleaseType.PRE_RELEASE;
            } else if (lower.contains(GameStringTable.strings[797])) {
                int last = lower.substring(0, lower.indexOf(GameStringTable.strings[797])).contains(StringTable3.strings[960]) ? 1 : 0;
                return (last == 1 ? ReleaseType.BETA : ReleaseType.SNAPSHOT);
            } else if (lower.contains(StringTable3.strings[961])) {
                return ReleaseType.ALPHA;
            }
        }
        return ReleaseType.UNKNOWN;
    }
}
