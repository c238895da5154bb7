/*
 * Stores one triangle's three vertex indices together with the triangulation that owns it.
 */
package unnamed;

class Triangle {
    int[] vertices;

    final DelaunayTriangulation owner;

    Triangle(DelaunayTriangulation owner, int v0, int v1, int v2) {
        this.owner = owner;
        vertices = new int[3];
        vertices[0] = v0;
        vertices[1] = v1;
        vertices[2] = v2;
    }
}
