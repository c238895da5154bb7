package unnamed;

/**
 * Triangulates the polygon formed by the added points by clipping ears.
 */
public class DelaunayTriangulation implements TriangulationSource {
    /**
     * Lower bound for twice the signed area of an ear, and the smallest determinant
     * triangleQuality divides by.
     */
    static final float EPSILON = 1e-6f;

    private Edge[] edges;

    private int edgeCount;

    /**
     * Point coordinates by point index. addPoint doubles both arrays together when they are full,
     * so their lengths always match.
     */
    private float[] xs = new float[100];

    private float[] ys = new float[100];

    private Triangle[] triangles;

    private int triangleCount;

    private int pointCount;

    /**
     * Maps a position on the remaining polygon to a point index. Positions shift down as ears are
     * clipped, and the array is non-null only during triangulate().
     */
    private int[] sortedIndices;

    /**
     * Grows by 1e-6 per duplicate so that repeated copies of one point get distinct y values.
     * clear() does not reset it.
     */
    private float duplicateOffset = 1e-6f;

    /**
     * Returns whether the triangle formed by the points at positions
     * <code>v0, v1, v2</code> of {@link #sortedIndices} is counter-clockwise
     * and none of the other first <code>pointCount</code> points lies inside
     * it.
     */
    private boolean isDelaunayTriangle(int v0, int v1, int v2, int pointCount) {
        float x0 = xs[sortedIndices[v0]];
        float y0 = ys[sortedIndices[v0]];
        float x1 = xs[sortedIndices[v1]];
        float y1 = ys[sortedIndices[v1]];
        float x2 = xs[sortedIndices[v2]];
        float y2 = ys[sortedIndices[v2]];

        // This is twice the signed area of v0, v1, v2. Values below EPSILON reject clockwise and
        // near-collinear ears alike; e.g. (0,0),(1,0),(0,1) gives 1 and passes.
        if (EPSILON > (x1 - x0) * (y2 - y0) - (y1 - y0) * (x2 - x0))
            return false;

        // Compares positions, not point indices, so the three corners are skipped. A point on an
        // edge counts as inside and also rejects the ear.
        for (int i = 0; i < pointCount; i++) {
            if (i != v0 && i != v1 && i != v2
                            && isPointInTriangle(x0, y0, x1, y1, x2, y2,
                                            xs[sortedIndices[i]], ys[sortedIndices[i]]))
                return false;
        }

        return true;
    }

    /**
     * Removes all points and the previously computed triangulation.
     */
    public void clear() {
        // The arrays keep their capacity; only the counts are reset.
        pointCount = 0;
        edgeCount = 0;
        triangleCount = 0;
    }

    public DelaunayTriangulation() {
        pointCount = 0;
        edges = new Edge[100];
        edgeCount = 0;
        triangles = new Triangle[100];
        triangleCount = 0;
    }

    /**
     * Adds or updates the edge between <code>v0</code> and <code>v1</code>:
     * the triangle is stored as its left triangle if <code>v0 &lt; v1</code>,
     * otherwise as its right triangle. The edge is marked dirty.
     */
    private void addEdge(int v0, int v1, int triangle) {
        Edge edge;

        int tri0, tri1;
        int v00, s1;
        // Edges are keyed by the unordered vertex pair, so both triangles sharing a side find the
        // same Edge.
        int edgeIndex = findEdge(v0, v1);

        if (edgeIndex < 0) {
            if (edgeCount == edges.length) {
                Edge[] tmp = new Edge[edges.length * 2];

                System.arraycopy(edges, 0, tmp, 0, edgeCount);

                edges = tmp;
            }

            tri0 = -1;
            tri1 = -1;
            int n = edgeCount;
            edgeCount += 1;
            // A new edge has no triangle on either side until the assignment below.
            edge = edges[n] = new Edge(this);
        } else {
            edge = edges[edgeIndex];
            tri0 = edge.leftTriangle;
            tri1 = edge.rightTriangle;
        }

        // Storing the smaller index first matches findEdge's comparison. The traversal direction
        // decides which side the triangle is stored on.
        if (v0 < v1) {
            v00 = v0;
            s1 = v1;
            tri0 = triangle;
        } else {
            v00 = v1;
            s1 = v0;
            tri1 = triangle;
        }

        edge.startVertex = v00;
        edge.endVertex = s1;
        edge.leftTriangle = tri0;
        edge.rightTriangle = tri1;
        edge.dirty = true;
    }

    /**
     * Flips each dirty edge shared by two triangles when the smaller
     * {@link #triangleQuality} value of the flipped pair is below the smaller
     * value of the current pair.
     */
    private void legalizeEdges() throws TriangulationException {
        Edge e;

        int ia, ib, ic, id, ra, rb;

        // takeDirtyEdge clears the flag and yields only edges that have a triangle on both sides.
        while ((e = takeDirtyEdge()) != null) {
            ia = e.startVertex;
            ib = e.endVertex;
            ra = e.leftTriangle;
            rb = e.rightTriangle;
            ic = -1;
            id = -1;

            // Vertices opposite to the edge in the left and right triangles
            for (int i = 0; i < 3; i++) {
                int v = triangles[ra].vertices[i];
                if (ia != v && ib != v) {
                    ic = v;
                    break;
                }
            }

            for (int i = 0; i < 3; i++) {
                int v = triangles[rb].vertices[i];
                if (ia != v && ib != v) {
                    id = v;
                    break;
                }
            }

            // Each triangle of the edge must own a third vertex; otherwise the edge and triangle
            // data disagree.
            if (id == -1 || ic == -1)
                throw new TriangulationException(this, StringTable.strings[900]);

            float xa = xs[ia];
            float ya = ys[ia];
            float xb = xs[ic];
            float yb = ys[ic];
            float xc = xs[ib];
            float yc = ys[ib];

            float xd = xs[id];
            float yd = ys[id];

            float adc = triangleQuality(xa, ya, xd, yd, xc, yc);
            float acb = triangleQuality(xa, ya, xc, yc, xb, yb);
            float dcb = triangleQuality(xd, yd, xc, yc, xb, yb);
            float dba = triangleQuality(xd, yd, xb, yb, xa, ya);

            // Both current triangles must be counter-clockwise
            if (0.0f > adc || 0.0f > acb) {
                throw new TriangulationException(this, StringTable.strings[901]);
            }

            // Both new triangles must be counter-clockwise, which holds only when the
            // quadrilateral a, b, c, d is convex.
            if (0.0f <= dcb && 0.0f <= dba) {
                if (adc > acb)
                    adc = acb;
                if (dcb > dba)
                    dcb = dba;
                // A lower quality value means a smaller circumcircle. The flip happens when the
                // flipped pair's best triangle beats the current pair's best.
                if (adc > dcb) {
                    // Replace the edge a-c by the edge d-b
                    removeEdge(ia, ib);
                    // Slots ra and rb are rewritten in place so their indices stay valid. The
                    // addEdge calls below re-register every side with its new owner.
                    triangles[ra].vertices[0] = id;
                    triangles[ra].vertices[1] = ib;
                    triangles[ra].vertices[2] = ic;
                    triangles[rb].vertices[0] = id;
                    triangles[rb].vertices[1] = ic;
                    triangles[rb].vertices[2] = ia;

                    addEdge(id, ib, ra);
                    addEdge(ib, ic, ra);
                    addEdge(ic, id, ra);

                    addEdge(ic, ia, rb);
                    addEdge(ia, id, rb);
                    addEdge(id, ic, rb);

                    // The new diagonal was just chosen by this test. The four outer sides stay
                    // dirty so that they are rechecked.
                    setEdgeDirty(id, ic, false);
                }
            }
        }
    }

    /**
     * Triangulates the point set previously added using {@link #addPoint}.
     * 
     * @throws TriangulationException
     *             when the triangulation fails to converge
     */
    public void triangulate() throws TriangulationException {
        // With fewer than 3 points the previous triangles are kept, because the counts are reset
        // only below.
        int remaining = pointCount;

        // We need at least 3 points
        if (remaining < 3)
            return;

        edgeCount = 0;
        triangleCount = 0;

        sortedIndices = new int[remaining];

        // Identify winding order (must be counter-clockwise)
        if (0.0 < signedArea()) {
            for (int i = 0; i < remaining; i++)
                sortedIndices[i] = i;
        } else {
            for (int i = 0; i < remaining; i++)
                sortedIndices[i] = pointCount - 1 - i;
        }

        // Clip ears: v1 is the tip of the candidate triangle v0, v1, v2 and is
        // removed from sortedIndices once its triangle has been built.
        int loopCount = 2 * remaining;
        // Starting here makes position 0 the first candidate tip.
        int v1 = remaining - 1;

        while (remaining > 2) {
            if (0 >= loopCount--)
                throw new TriangulationException(this, StringTable.strings[899]);

            int v0 = v1;
            // Wraps around when a removal has shortened the polygon past v1.
            if (remaining <= v0)
                v0 = 0;

            v1 = v0 + 1;
            if (remaining <= v1)
                v1 = 0;

            int v2 = v1 + 1;
            if (remaining <= v2)
                v2 = 0;

            // Only the first remaining positions are still on the polygon, so clipped tips are not
            // tested.
            if (isDelaunayTriangle(v0, v1, v2, remaining)) {
                int vv0 = sortedIndices[v0];
                int vv1 = sortedIndices[v1];
                int vv2 = sortedIndices[v2];

                // Triangle built. We register it in the triangle list.
                if (triangleCount == triangles.length) {
                    Triangle[] tmp = new Triangle[triangles.length * 2];
                    System.arraycopy(triangles, 0, tmp, 0, triangleCount);
                    triangles = tmp;
                }

                // Triangles store point indices, not positions, so they stay valid after
                // sortedIndices shrinks.
                triangles[triangleCount] = new Triangle(this, vv0, vv1, vv2);

                // Update the edge set
                addEdge(vv0, vv1, triangleCount);
                addEdge(vv1, vv2, triangleCount);
                addEdge(vv2, vv0, triangleCount);

                // Increment triangle index
                triangleCount += 1;

                // Remove triangle's v1 element from the triangulation data
                // struct
                for (int w = v1, r = v1 + 1; r < remaining; ++r, ++w)
                    sortedIndices[w] = sortedIndices[r];

                --remaining;

                loopCount = 2 * remaining;
            }
        }

        sortedIndices = null;
    }

    private static float triangleQuality(float ax, float ay, float bx, float by, float cx,
                    float cy) {
        // Twice the signed area; it is positive for counter-clockwise a, b, c.
        float det = (cx - bx) * (ay - cy) - (cy - by) * (ax - cx);
        if (det > 0.0f) {
            if (det < EPSILON)
                // Nearly collinear points -- avoid dividing by almost zero
                det = EPSILON;

            float abx = bx - ax;
            float aby = by - ay;
            float aab = abx * abx + aby * aby;

            float bcx = cx - bx;
            float bcy = cy - by;
            float bbc = bcx * bcx + bcy * bcy;

            float cax = ax - cx;
            float cay = ay - cy;
            float cca = cax * cax + cay * cay;

            // Squared side lengths multiplied together, over the squared doubled area, give the
            // squared circumdiameter. Example: (0,0),(1,0),(0,1) has squared sides 1, 2, 1 and det
            // 1, giving 2, the squared hypotenuse.
            return bbc * cca * aab / (det * det);
        } else
            // Clockwise or degenerate triangle
            return -1.0f;
    }

    /**
     * Removes the edge between <code>v0</code> and <code>v1</code> from the
     * edge list.
     */
    private void removeEdge(int v0, int v1) throws TriangulationException {
        int index = findEdge(v0, v1);
        if (0 > index) {
            throw new TriangulationException(this, StringTable.strings[897]);
        }

        // Moves the last edge into the gap, so edge order is not kept and any index from findEdge
        // is stale afterwards.
        edges[index] = edges[--edgeCount];
    }

    @Override
    public int getTriangleCount() {
        return triangleCount;
    }

    @Override
    public void addPoint(float x, float y) {
        for (int i = 0; i < pointCount; i++) {
            // Only exactly equal coordinates count as duplicates, and the shifted y is compared
            // against the remaining points too. Example: adding (0,0) three times yields y = 0,
            // 1e-6 and 2e-6.
            if (xs[i] == x && ys[i] == y) {
                y += duplicateOffset;
                duplicateOffset += 1e-6f;
            }
        }

        if (pointCount == xs.length) {
            float[] tmp = new float[pointCount * 2];
            System.arraycopy(xs, 0, tmp, 0, pointCount);
            xs = tmp;
            tmp = new float[pointCount * 2];
            System.arraycopy(ys, 0, tmp, 0, pointCount);
            ys = tmp;
        }

        xs[pointCount] = x;
        ys[pointCount] = y;
        pointCount += 1;
    }

    void setEdgeDirty(int edgeStart, int edgeEnd, boolean dirty) throws TriangulationException {
        int edgeIndex = findEdge(edgeStart, edgeEnd);
        if (0 > edgeIndex) {
            throw new TriangulationException(this, StringTable.strings[898]);
        }
        edges[edgeIndex].dirty = dirty;
    }

    @Override
    public boolean tryTriangulate() {
        try {
            triangulate();
            return true;
        } catch (TriangulationException e) {
            // triangleCount keeps the triangles that were built before the failure.
            edgeCount = 0;
            return false;
        }
    }

    private Edge takeDirtyEdge() {
        for (int i = 0; i < edgeCount; i++) {
            Edge ab = edges[i];

            if (ab.dirty) {
                ab.dirty = false;

                // Boundary edges lose their flag here too, since they have nothing to flip with.
                if (0 <= ab.leftTriangle && 0 <= ab.rightTriangle) {
                    return ab;
                }
            }
        }

        return null;
    }

    @Override
    public float[] getVertex(int triangle, int vertex) {
        float x = xs[triangles[triangle].vertices[vertex]];
        float y = ys[triangles[triangle].vertices[vertex]];
        // A fresh array is returned on each call, so callers may modify it.
        float[] result = new float[2];

        result[0] = x;
        result[1] = y;

        return result;
    }

    private static boolean isPointInTriangle(float ax, float ay, float bx, float by, float cx,
                    float cy, float px, float py) {
        // Each term is the cross product of one counter-clockwise edge with the point. All three
        // being non-negative means the point is inside or on the border.
        return (cx - bx) * (py - by) - (cy - by) * (px - bx) >= 0.0
                        && (ax - cx) * (py - cy) - (ay - cy) * (px - cx) >= 0.0
                        && (bx - ax) * (py - ay) - (by - ay) * (px - ax) >= 0.0;
    }

    @Override
    public void flush() {
    }

    private float signedArea() {
        float c = 0.0f;
        // Starting at the last point closes the polygon. Example: (0,0),(1,0),(0,1) sums to 1,
        // giving area 0.5, counter-clockwise.
        int prev = pointCount - 1;
        for (int cur = 0; cur < pointCount; ++cur) {
            c += xs[prev] * ys[cur] - ys[prev] * xs[cur];
            prev = cur;
        }
        return c * 0.5f;
    }

    /**
     * @return index in {@link #edges} of the edge between <code>v0</code>
     *         and <code>v1</code>, or -1 if there is none
     */
    private int findEdge(int v0, int v1) {
        int min, max;
        if (v0 < v1) {
            min = v0;
            max = v1;
        } else {
            min = v1;
            max = v0;
        }

        // Linear scan. Stored edges always have startVertex < endVertex, matching min and max
        // here.
        for (int i = 0; i < edgeCount; i++) {
            if (edges[i].startVertex == min && edges[i].endVertex == max) {
                return i;
            }
        }

        return -1;
    }
}
