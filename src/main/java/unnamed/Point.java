/*
 * Holds an immutable pair of float offsets, set only by the constructor.
 */
package unnamed;

/**
 * A step found for a target position: how far to move on x and y.
 */
public class Point {
    public final float dx;
    public final float dy;

    public Point(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
