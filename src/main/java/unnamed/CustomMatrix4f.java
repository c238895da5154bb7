/*
 * Extends the LWJGL Matrix4f with two ways to start a matrix: copied from a flat array of 16
 * floats, or with every element set to zero.
 */
package unnamed;

import org.lwjgl.util.vector.Matrix4f;

public class CustomMatrix4f extends Matrix4f {
    /**
     * Element mAB takes array index 4*A+B, e.g. m12 comes from index 6; an array shorter than 16
     * throws ArrayIndexOutOfBoundsException and extra elements are ignored.
     */
    public CustomMatrix4f(float[] matrix4f) {
        super();
        m00 = matrix4f[0];
        m01 = matrix4f[1];
        m02 = matrix4f[2];
        m03 = matrix4f[3];
        m10 = matrix4f[4];
        m11 = matrix4f[5];
        m12 = matrix4f[6];
        m13 = matrix4f[7];
        m20 = matrix4f[8];
        m21 = matrix4f[9];
        m22 = matrix4f[10];
        m23 = matrix4f[11];
        m30 = matrix4f[12];
        m31 = matrix4f[13];
        m32 = matrix4f[14];
        m33 = matrix4f[15];
    }
    /**
     * Overwrites whatever the parent constructor set, so the result is the all-zero matrix rather
     * than the parent's default.
     */
    public CustomMatrix4f()
    {
        super();

        this.m33 = 0.0F;
        this.m32 = 0.0F;
        this.m31 = 0.0F;
        this.m30 = 0.0F;
        this.m23 = 0.0F;
        this.m22 = 0.0F;
        this.m21 = 0.0F;
        this.m20 = 0.0F;
        this.m13 = 0.0F;
        this.m12 = 0.0F;
        this.m11 = 0.0F;
        this.m10 = 0.0F;
        this.m03 = 0.0F;
        this.m02 = 0.0F;
        this.m01 = 0.0F;
        this.m00 = 0.0F;
    }

}
