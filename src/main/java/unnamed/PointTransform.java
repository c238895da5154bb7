/*
 * Maps a target x, y within a series to the coordinate pair a caller continues with.
 */
package unnamed;

interface PointTransform {
    float[] transform(AbstractSeries region, float targetX, float targetY);
}
