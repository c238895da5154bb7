/*
 * Maps dimension ids -1, 0 and 1 to constants and back, and parses saved names. Both lookups scan
 * values() in order and return OVERWORLD when nothing matches, so they never fail.
 */
package unnamed;

/**
 * The dimension a waypoint belongs to; it is shown only there.
 */
public enum ProfileCategory {
    OVERWORLD(0),
    NETHER(-1),
    END(1);

    public final int dimensionId;

    ProfileCategory(int dimensionId) {
        this.dimensionId = dimensionId;
    }

    /** The category of a dimension id; an unknown id counts as the overworld. */
    public static ProfileCategory byDimension(int dimensionId) {
        for (ProfileCategory category : values()) {
            if (category.dimensionId == dimensionId) {
                return category;
            }
        }

        return OVERWORLD;
    }

    /** The category saved under this name; an unknown name counts as the overworld. */
    public static ProfileCategory fromName(String name) {
        for (ProfileCategory category : values()) {
            // The match is exact and case-sensitive, so "nether" gives OVERWORLD. A null name also
            // falls through to OVERWORLD, because equals(null) is false.
            if (category.name().equals(name)) {
                return category;
            }
        }

        return OVERWORLD;
    }
}
