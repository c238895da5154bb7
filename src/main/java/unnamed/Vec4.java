/*
 * Four-component float vector whose operations change it in place and return it for chaining, and
 * which Matrix4 multiplies as a column vector.
 */
package unnamed;

public class Vec4
{
    public float x;
    public float y;
    public float z;
    /**
     * The no-argument constructor leaves x, y and z at zero and w at 1.
     */
    public float w = 1.0F;

    public Vec4 scale(float factor)
    {
        this.x *= factor;
        this.y *= factor;
        this.z *= factor;
        this.w *= factor;
        return this;
    }

    public Vec4(float x, float y, float z, float w)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public Vec4 add(Vec4 other)
    {
        this.x += other.x;
        this.y += other.y;
        this.z += other.z;
        this.w += other.w;
        return this;
    }

    public Vec4()
    {
    }

    public Vec4 set(float x, float y, float z, float w)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
        return this;
    }

    public Vec4 transformInto(Matrix4 matrix, Vec4 dest)
    {
        // Each result component is a matrix row dotted with (x, y, z, w). All four are computed
        // before set runs, so dest may be this, as transform relies on.
        dest.set(matrix.m00 * this.x + matrix.m01 * this.y + matrix.m02 * this.z + matrix.m03 * this.w, matrix.m10 * this.x + matrix.m11 * this.y + matrix.m12 * this.z + matrix.m13 * this.w, matrix.m20 * this.x + matrix.m21 * this.y + matrix.m22 * this.z + matrix.m23 * this.w, matrix.m30 * this.x + matrix.m31 * this.y + matrix.m32 * this.z + matrix.m33 * this.w);
        return dest;
    }

    public Vec4 transform(Matrix4 matrix)
    {
        return this.transformInto(matrix, this);
    }
}
