/*
 * Parses a saved name by an exact, case-sensitive match on the constant name. "beacon", an unknown
 * name or null therefore yields LABEL.
 */
package unnamed;

/**
 * How a waypoint is drawn: its label alone, a beam under the label, or a column down from it.
 */
public enum ProfileMode {
    LABEL,
    BEACON,
    BOX;

    /** The mode saved under this name; an unknown name draws a label. */
    public static ProfileMode fromName(String name) {
        for (ProfileMode mode : values()) {
            if (mode.name().equals(name)) {
                return mode;
            }
        }

        return LABEL;
    }
}
