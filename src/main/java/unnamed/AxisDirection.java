/*
 * Pairs each direction along an axis with a unit step, +1 or -1, for moving a coordinate.
 */
package unnamed;

/**
 * Which way along its axis a face points: POSITIVE towards growing coordinates.
 */
public enum AxisDirection {
    POSITIVE(1),
    NEGATIVE(-1);

    private final int offset;

    AxisDirection(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return this.offset;
    }
}
