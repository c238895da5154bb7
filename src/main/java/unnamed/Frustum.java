/*
 * Stores a camera position and shifts each tested box by it before asking the planes whether the
 * box is visible; the position starts at 0, 0, 0.
 */
package unnamed;

/**
 * Culls world-space boxes against the view planes. Boxes are moved by the camera position first,
 * since the planes are in view space around the camera.
 */
public class Frustum {
    private final Transform2 planes;
    private double x;
    private double y;
    private double z;

    /**
     * Takes the planes from the matrices currently set in GL.
     */
    public Frustum() {
        this.planes = new Transform2();
        this.planes.init();
    }

    public Frustum(Transform2 planes) {
        this.planes = planes;
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void translate(double x, double y, double z) {
        // Replaces the position rather than adding to it.
        this.setPosition(x, y, z);
    }

    public boolean isBoxInFrustum(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // With the camera at x 100, a box from x 101 to 102 is tested at 1 to 2.
        return this.planes.isAabbVisible(minX - this.x, minY - this.y, minZ - this.z, maxX - this.x, maxY - this.y, maxZ - this.z);
    }

    public boolean isBoxInFrustum(AxisAlignedBox box) {
        return this.isBoxInFrustum(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
    }
}
