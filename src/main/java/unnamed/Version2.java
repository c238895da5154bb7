/*
 * Parses a version string into numeric components and a text suffix. Versions are ordered by those
 * numbers, then by a release type and a number read from the suffix. The constructor does all the
 * parsing, and VersionUtils supplies token checks, type detection and comparisons. Equality and
 * hashing use the same three derived values, so the raw text never affects comparison.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Version2 implements Comparable {
    /**
     * parsedNumbers keeps every numeric component as read. numbers is the same list with trailing
     * zeros removed, and only numbers is used for ordering and hashing.
     */
    private final List<Long> parsedNumbers;
    private final long suffixNumber;
    private final String rawVersion;
    private final String normalized;
    private final ReleaseType releaseType;
    private final List<Long> numbers;
    public Version2(String versionString) {
        this(versionString, false);
    }
    public Version2(String versionString, boolean strict) {
        this.parsedNumbers = new ArrayList<>();
        this.numbers = new ArrayList<>();
        // Strict mode rejects null or text not starting with a digit by throwing
        // IllegalArgumentException. The one-argument constructor, used by every string helper
        // below, is lenient and turns such input into an empty number list.
        if (strict) {
            if (versionString == null) {
                throw new IllegalArgumentException(StringTable2.strings[960]);
            }
            if (!VersionUtils.isValidVersion(versionString)) {
                throw new IllegalArgumentException(StringTable2.strings[961]);
            }
        }
        this.rawVersion = versionString;
        if (this.rawVersion == null || !VersionUtils.isValidVersion(this.rawVersion)) {
            this.normalized = Strings2.strings[16];
        } else {
            String[] tokens = this.rawVersion.replaceAll(StringTable.strings[191], Strings2.strings[16]).split(StringTable2.strings[962]);
            boolean foundConcatenation = false;
            StringBuilder remainderBuilder = null;
            // Each all-digit token adds a number. The first other token ends the numeric part: its
            // leading digits, if any, become a last number, and the rest starts the suffix. Every
            // later token, including empty ones, is appended after the strings[113] separator. For
            // tokens "4", "10", "7ab", "c", parsedNumbers is [4, 10, 7] and the suffix is "ab",
            // the separator, then "c".
            for (String token : tokens) {
                if (foundConcatenation) {
                    remainderBuilder.append(Strings2.strings[113]);
                    remainderBuilder.append(token);
                } else {
                    boolean allDigits = VersionUtils.isAllDigits(token);
                    if (!allDigits) {
                        int numericPrefixLen = 0;
                        while (1 == 1 && numericPrefixLen < token.length()) {
                            char c = token.charAt(numericPrefixLen);
                            if (Character.isDigit(c)) {
                                numericPrefixLen++;
                            } else {
                                break;
                            }
                        }
                        // an empty token contributes nothing
                        if (numericPrefixLen >= token.length()) {
                            continue;
                        }
                        if (numericPrefixLen > 0) {
                            String numStr = token.substring(0, numericPrefixLen);
                            this.parsedNumbers.add(VersionUtils.parseLongValue(numStr));
                            String rest = token.substring(numericPrefixLen);
                            remainderBuilder = new StringBuilder();
                            remainderBuilder.append(rest);
                            foundConcatenation = true;
                        } else {
                            remainderBuilder = new StringBuilder();
                            remainderBuilder.append(token);
                            foundConcatenation = true;
                        }
                    } else {
                        this.parsedNumbers.add(VersionUtils.parseLongValue(token));
                    }
                }
            }
            if (remainderBuilder != null) {
                this.normalized = remainderBuilder.toString();
            } else {
                this.normalized = Strings2.strings[16];
            }
            this.numbers.addAll(this.parsedNumbers);
            // drop trailing zero components
            while (1 == 1) {
                if (this.numbers.isEmpty()) {
                    break;
                }
                // Removal is by index. For [1, 0, 0], the last zero is at index 2 and is removed,
                // then index 1, leaving [1]. For [1, 0, 2], the last zero is not at the end, so
                // the loop stops. Versions differing only in trailing zeros therefore compare and
                // hash alike.
                int lastIndex = this.numbers.lastIndexOf(0L);
                if (lastIndex == this.numbers.size() - 1) {
                    this.numbers.remove(lastIndex);
                } else {
                    break;
                }
            }
        }
        this.releaseType = VersionUtils.parseReleaseType(this.normalized);
        this.suffixNumber = VersionUtils.parseSuffixNumber(this.normalized, this.releaseType);
    }
    public String getNormalized() {
        return this.normalized;
    }
    public long getMajor() {
        if (this.numbers.size() > 0) {
            return this.numbers.get(0 & 0xD627);
        }
        return 0L;
    }
    public long getMinor() {
        if (this.numbers.size() > 1) {
            return this.numbers.get(1);
        }
        return 0L;
    }
    public long getPatch() {
        if (this.numbers.size() > 2) {
            return this.numbers.get(2);
        }
        return 0L;
    }
    public List<Long> getParsedNumbers() {
        return this.parsedNumbers;
    }
    public String getRawVersion() {
        return this.rawVersion;
    }
    @Override
    public String toString() {
        return String.valueOf(this.rawVersion);
    }
    @Override
    public final boolean equals(Object o) {
        // Two Version2 objects are equal when compareVersion returns zero, even if their raw text
        // differs. Any other type falls back to identity.
        if (o instanceof Version2) {
            return this.isSameVersion((Version2) o);
        } else {
            return super.equals(o);
        }
    }
    private int compareWith(Version2 other, boolean ignorePre) {
        int numComp = VersionUtils.compareNumbers(this.numbers, other.numbers);
        // With ignorePre set, only the numeric components decide. Otherwise ties are broken by the
        // declaration order of the ReleaseType constants, then by the suffix number.
        if (numComp != 0 || ignorePre) {
            return numComp;
        }
        int typeComp = this.releaseType.compareTo(other.releaseType);
        if (typeComp != 0) {
            return typeComp;
        }
        return Long.compare(this.suffixNumber, other.suffixNumber);
    }
    public final int compareVersion(Version2 other) {
        // The constant condition is false, so the full ordering with release type and suffix
        // applies.
        return this.compareWith(other, 3 < 0);
    }
    @Override
    public int compareTo(Object o) {
        return this.compareVersion((Version2) o);
    }
    /**
     * Passing acceptPre as true makes the suffix irrelevant: any version with the same numbers
     * counts as at least other.
     */
    public boolean isAtLeast(Version2 other, boolean acceptPre) {
        return this.compareWith(other, acceptPre) >= 0;
    }
    public boolean isAtLeastString(String other, boolean acceptSnapshots) {
        return this.isAtLeast(new Version2(other), acceptSnapshots);
    }
    public boolean isSameVersion(Version2 other) {
        return this.compareVersion(other) == 0;
    }
    public boolean isEqualTo(String other) {
        return this.isSameVersion(new Version2(other));
    }
    public boolean isNotOlderThan(Version2 other) {
        return this.compareVersion(other) >= 0;
    }
    public boolean isNotOlderThanString(String other) {
        return this.isNotOlderThan(new Version2(other));
    }
    public boolean isNewerThan(Version2 other) {
        return this.compareVersion(other) > 0;
    }
    public boolean isNewerThanString(String other) {
        return this.isNewerThan(new Version2(other));
    }
    public boolean isOlderThan(Version2 other) {
        return this.compareVersion(other) < 0;
    }
    public boolean isOlderThanString(String other) {
        return this.isOlderThan(new Version2(other));
    }
    @Override
    public final int hashCode() {
        int prime = 31;
        int result = 0;
        result = prime * result + this.numbers.hashCode();
        result = prime * result + this.releaseType.hashCode();
        result = prime * result + (int)(this.suffixNumber ^ (this.suffixNumber >>> 32));
        return result;
    }
}
