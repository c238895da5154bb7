/*
 * Declares a triangulator: callers add points, may flush a run, call tryTriangulate and, when it
 * returns true, read getTriangleCount triangles through getVertex.
 */
package unnamed;

/**
 * Something that cuts a polygon into triangles: points go in with addPoint, tryTriangulate builds
 * the triangles, and getVertex reads corner 0..2 of each as an (x, y) pair.
 */
public interface TriangulationSource {
    void addPoint(float x, float y);

    /** Builds the triangles from the points added so far; false when they cannot be built. */
    boolean tryTriangulate();

    /** Marks the end of a run of points (a hole or contour boundary), where an implementation needs one. */
    void flush();

    int getTriangleCount();

    float[] getVertex(int triangle, int vertex);
}
