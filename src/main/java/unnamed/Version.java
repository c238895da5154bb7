/*
 * Holds a major, minor and patch number with an optional suffix, and renders them either as text
 * or as one packed integer.
 */
package unnamed;

public class Version {
    private final int major;
    private final int minor;
    private final int patch;
    private final String suffix;

    public Version(int major, int minor, int patch) {
        this(major, minor, patch, null);
    }

    public Version(int major, int minor, int patch, String suffix) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.suffix = suffix;
    }

    public Version(int major, int minor) {
        this(major, minor, 0);
    }

    public int getMajor() {
        return this.major;
    }

    /**
     * Packs the version as major * 100 plus a two-digit tail. A minor above 9 fills the tail alone
     * and the patch is dropped; otherwise the tail is minor * 10 plus the patch capped at 9. For
     * example, 1.2.3 gives 123, 1.12.0 gives 112 and 1.2.15 gives 129.
     */
    public int toPackedVersion() {
        if (this.minor > 9) {
            return this.major * 100 + this.minor;
        } else {
            return this.patch > 9 ? this.major * 100 + this.minor * 10 + 9 : this.major * 100 + this.minor * 10 + this.patch;
        }
    }

    /** The packed number (toPackedVersion) as text, the form the shader version defines take. */
    public String asString() {
        return String.valueOf(this.toPackedVersion());
    }

    @Override
    public String toString() {
        // Prefix, then major, minor and patch joined by a separator, with the suffix appended when
        // present.
        return this.suffix == null ? Strings2.strings[16] + this.major + Strings2.strings[113] + this.minor + Strings2.strings[113] + this.patch : Strings2.strings[16] + this.major + Strings2.strings[113] + this.minor + Strings2.strings[113] + this.patch + this.suffix;
    }

    public int getPatch() {
        return this.patch;
    }

    public int getMinor() {
        return this.minor;
    }
}
