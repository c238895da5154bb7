/*
 * Maps a target x, y to a Point whose dx and dy the transforms read.
 */
package unnamed;

public interface PointLookup {

    Point lookupPoint(float targetX, float targetY);
}
