/*
 * Holds a string value for a TrackedEntry owner; getSafeValue returns it passed through
 * ByteUtil.stripFormatting.
 */
package unnamed;

public class Profile {
    private String value;
    final TrackedEntry owner;

    public String getSafeValue() {
        return ByteUtil.stripFormatting(value);
    }

    public Profile(TrackedEntry owner) {
        this.owner = owner;
    }

    public String getValue() {
        return value;
    }
}
