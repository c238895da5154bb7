/*
 * Holds, without change, what parseCoordinateRange yields: the resolved absolute value, the parsed
 * offset on its own, and whether the input was relative.
 */
package unnamed;

public class CoordinateValue {
    private final boolean relative;
    private final double offset;
    private final double absolute;

    protected CoordinateValue(double absolute, double offset, boolean relative) {
        this.absolute = absolute;
        this.offset = offset;
        this.relative = relative;
    }

    public double getAbsolute() {
        return this.absolute;
    }

    public boolean isRelative() {
        return this.relative;
    }

    public double getOffset() {
        return this.offset;
    }
}
