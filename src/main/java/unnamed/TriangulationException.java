/*
 * Checked exception for triangulation failures, carrying the triangulation that raised it with the
 * message.
 */
package unnamed;

@SuppressWarnings("serial")
class TriangulationException extends Exception {
    final DelaunayTriangulation triangulation;

    public TriangulationException(DelaunayTriangulation owner, String message) {
        super(message);
        this.triangulation = owner;
    }
}
