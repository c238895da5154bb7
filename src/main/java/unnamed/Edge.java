/*
 * Holds one edge: its two vertex indices, the triangles on each side, and a dirty flag.
 */
package unnamed;

class Edge {
    int startVertex;

    int endVertex;

    int leftTriangle;

    int rightTriangle;

    boolean dirty;

    final DelaunayTriangulation owner;

    Edge(DelaunayTriangulation owner) {
        this.owner = owner;
        // ~0 equals -1, marking vertices and triangles as unset.
        startVertex = ~0;
        endVertex = ~0;
        leftTriangle = ~0;
        rightTriangle = ~0;
    }
}
