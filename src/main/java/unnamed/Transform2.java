/*
 * Derives the six view-clipping planes from GL's current projection and modelview matrices, then
 * tests boxes against them. init must run after the camera matrices are set and before any
 * isAabbVisible call. The planes are shared state that init overwrites each time. Until init runs
 * every plane is all zero, every distance is 0, and so every box counts as hidden.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;

/**
 * The six clipping planes of the view, taken from the projection and modelview matrices. A box is
 * visible unless all its corners lie behind one plane.
 */
public class Transform2 {
    /**
     * Each plane is (a, b, c, d) with a unit-length normal, so distance gives a signed distance.
     * Positive means on the visible side.
     */
    public final float[][] frustumPlanes = new float[6][4];
    public final float[] projectionMatrix = new float[16];
    public final float[] modelviewMatrix = new float[16];
    /** The same array as modelviewMatrix. */
    public final float[] modelViewMatrix = this.modelviewMatrix;
    public final float[] clipMatrix = new float[16];
    /**
     * 64 bytes hold exactly 16 floats, one matrix. The buffer is direct and in native order
     * because LWJGL passes it straight to GL.
     */
    private final FloatBuffer matrixBuffer = ByteBuffer.allocateDirect(64).order(ByteOrder.nativeOrder()).asFloatBuffer();

    /**
     * Reads both matrices from GL (GL_PROJECTION_MATRIX and GL_MODELVIEW_MATRIX) and rebuilds the
     * planes.
     */
    public void init() {
        this.readMatrix(GL11.GL_PROJECTION_MATRIX, this.projectionMatrix);
        this.readMatrix(GL11.GL_MODELVIEW_MATRIX, this.modelviewMatrix);
        // The product of the two matrices maps world coordinates straight to clip space. This lets
        // each plane be read off as a sum or difference of its rows.
        MatrixMath.multiplyMatrices(this.clipMatrix, this.modelviewMatrix, this.projectionMatrix);
        float[] clip = this.clipMatrix;
        // Indices 3, 7, 11 and 15 are the fourth row of the column-major product, and 0, 4, 8 and
        // 12 the first. Fourth minus first and fourth plus first give the two x planes. The y
        // planes and z planes follow the same way from the second and third rows.
        this.setPlane(0, clip[3] - clip[0], clip[7] - clip[4], clip[11] - clip[8], clip[15] - clip[12]);
        this.setPlane(1, clip[3] + clip[0], clip[7] + clip[4], clip[11] + clip[8], clip[15] + clip[12]);
        this.setPlane(2, clip[3] + clip[1], clip[7] + clip[5], clip[11] + clip[9], clip[15] + clip[13]);
        this.setPlane(3, clip[3] - clip[1], clip[7] - clip[5], clip[11] - clip[9], clip[15] - clip[13]);
        this.setPlane(4, clip[3] - clip[2], clip[7] - clip[6], clip[11] - clip[10], clip[15] - clip[14]);
        this.setPlane(5, clip[3] + clip[2], clip[7] + clip[6], clip[11] + clip[10], clip[15] + clip[14]);
    }

    private void readMatrix(int name, float[] out) {
        this.matrixBuffer.clear();
        GlStateManager.getFloat(name, this.matrixBuffer);
        // rewind sets the position back to 0 so get reads the 16 floats from the start; without it
        // get would begin after the last float written.
        this.matrixBuffer.rewind();
        this.matrixBuffer.get(out);
    }

    private void setPlane(int index, float a, float b, float c, float d) {
        // A normal of zero length gives NaN components. NaN distances never compare as <= 0, so
        // such a plane hides nothing.
        float length = (float) Math.sqrt(a * a + b * b + c * c);
        float[] plane = this.frustumPlanes[index];
        plane[0] = a / length;
        plane[1] = b / length;
        plane[2] = c / length;
        plane[3] = d / length;
    }

    private static double distance(float[] plane, double x, double y, double z) {
        return plane[0] * x + plane[1] * y + plane[2] * z + plane[3];
    }

    public boolean isAabbVisible(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // A box counts as hidden only when all eight corners are on or behind a single plane. A
        // corner exactly on a plane counts as behind. A box outside the view but not wholly behind
        // any one plane is still reported visible.
        for (float[] plane : this.frustumPlanes) {
            if (distance(plane, minX, minY, minZ) <= 0.0D && distance(plane, maxX, minY, minZ) <= 0.0D
                    && distance(plane, minX, maxY, minZ) <= 0.0D && distance(plane, maxX, maxY, minZ) <= 0.0D
                    && distance(plane, minX, minY, maxZ) <= 0.0D && distance(plane, maxX, minY, maxZ) <= 0.0D
                    && distance(plane, minX, maxY, maxZ) <= 0.0D && distance(plane, maxX, maxY, maxZ) <= 0.0D) {
                return false;
            }
        }
        return true;
    }
}
