/*
 * Builds a finer triangulation from another TriangulationSource at construction and then serves it
 * from a flat vertex array, three rows per triangle. The constructor reads each source triangle's
 * corners through getVertex, takes their centroid and writes six triangles per source triangle
 * into grid. Later getVertex calls return copies of rows, and getTriangleCount divides the row
 * count by three. Adding points and flushing do nothing, and tryTriangulate always reports success
 * since the work is already done.
 */
package unnamed;

public class SubdividedSurface implements TriangulationSource {
    private float[][] grid;

    @Override
    public boolean tryTriangulate() {
        return true;
    }

    /**
     * Splits every triangle of <code>origin</code> into six triangles, each
     * made of the centroid, a corner and the midpoint of an adjacent edge.
     */
    public SubdividedSurface(TriangulationSource origin) {
        // Six triangles of three (x, y) rows per source triangle; a source with 2 triangles gives
        // 36 rows.
        grid = new float[origin.getTriangleCount() * 6 * 3][2];

        int j = 0;

        for (int i = 0; i < origin.getTriangleCount(); i++) {

            float sx = 0, sy = 0;
            for (int v = 0; v < 3; v++) {
                float[] vert = origin.getVertex(i, v);
                sx += vert[0];
                sy += vert[1];
            }

            // The centroid is the mean of the three corners.
            sx /= 3.0f;
            sy /= 3.0f;

            for (int v = 0; v < 3; v++) {
                int v2 = v + 1;
                if (v2 > 2) {
                    v2 = 0;
                }
                // First pass: each triangle joins the centroid, the midpoint of edge v to v2, and
                // corner v2.
                float[] v1 = origin.getVertex(i, v);
                float[] v2v = origin.getVertex(i, v2);

                v1[0] = (v1[0] + v2v[0]) / 2;
                v1[1] = (v1[1] + v2v[1]) / 2;

                // j counts triangles written so far; triangle j occupies rows j*3 to j*3+2.
                grid[j * 3][0] = sx;
                grid[j * 3][1] = sy;

                grid[j * 3 + 1][0] = v1[0];
                grid[j * 3 + 1][1] = v1[1];
                grid[j * 3 + 2][0] = v2v[0];
                grid[j * 3 + 2][1] = v2v[1];
                j++;
            }

            // Second pass joins the centroid, corner v and the same midpoint, so the two passes
            // cover both halves of every edge.
            for (int v = 0; v < 3; v++) {
                int v2 = v + 1;
                if (v2 > 2) {
                    v2 = 0;
                }
                float[] v1 = origin.getVertex(i, v);
                float[] v2v = origin.getVertex(i, v2);

                v2v[0] = (v1[0] + v2v[0]) / 2;
                v2v[1] = (v1[1] + v2v[1]) / 2;

                grid[j * 3][0] = sx;
                grid[j * 3][1] = sy;

                grid[j * 3 + 1][0] = v1[0];
                grid[j * 3 + 1][1] = v1[1];
                grid[j * 3 + 2][0] = v2v[0];
                grid[j * 3 + 2][1] = v2v[1];
                j++;
            }

        }
    }

    @Override
    public void addPoint(float x, float y) {
    }

    @Override
    public float[] getVertex(int triangle, int vertex) {
        // Returns a copy so callers cannot alter grid through the result.
        float[] v = grid[triangle * 3 + vertex];
        float[] v1 = new float[2];
        v1[0] = v[0];
        v1[1] = v[1];
        return v1;
    }

    @Override
    public void flush() {
    }

    @Override
    public int getTriangleCount() {
        return grid.length / 3;
    }
}
