package unnamed;

/**
 * Fields are named mRC for row R, column C. Vectors are multiplied as columns, so multiplyInto,
 * the rotations, scaling and translate all apply the new transform on the right. The last call
 * made acts first on a vector.
 */
public class Matrix4 {

    /**
     * Element at row 0, column 0.
     */
    public float m00;

    /**
     * Element at row 0, column 1.
     */
    public float m01;

    /**
     * Element at row 0, column 2.
     */
    public float m02;

    /**
     * Element at row 0, column 3.
     */
    public float m03;

    /**
     * Element at row 1, column 0.
     */
    public float m10;

    /**
     * Element at row 1, column 1.
     */
    public float m11;

    /**
     * Element at row 1, column 2.
     */
    public float m12;

    /**
     * Element at row 1, column 3.
     */
    public float m13;

    /**
     * Element at row 2, column 0.
     */
    public float m20;

    /**
     * Element at row 2, column 1.
     */
    public float m21;

    /**
     * Element at row 2, column 2.
     */
    public float m22;

    /**
     * Element at row 2, column 3.
     */
    public float m23;

    /**
     * Element at row 3, column 0.
     */
    public float m30;

    /**
     * Element at row 3, column 1.
     */
    public float m31;

    /**
     * Element at row 3, column 2.
     */
    public float m32;

    /**
     * Element at row 3, column 3.
     */
    public float m33;

    /**
     * Initializes this matrix to the identity matrix (diagonal ones, others
     * zero).
     */
    public void setIdentity() {
        m00 = 1.0F;
        m10 = 0.0F;
        m20 = 0.0F;
        m30 = 0.0F;
        m01 = 0.0F;
        m11 = 1.0F;
        m21 = 0.0F;
        m31 = 0.0F;
        m02 = 0.0F;
        m12 = 0.0F;
        m22 = 1.0F;
        m32 = 0.0F;
        m03 = 0.0F;
        m13 = 0.0F;
        m23 = 0.0F;
        m33 = 1.0F;
    }

    /**
     * Transposes this matrix in place.
     *
     * @return this matrix
     */
    public Matrix4 transpose() {
        return transposeInto(this);
    }

    /**
     * Copies the elements of the given matrix into this matrix.
     *
     * @param other matrix to copy
     * @return this matrix
     */
    public Matrix4 set(Matrix4 other) {
        m00 = other.m00;
        m10 = other.m10;
        m20 = other.m20;
        m30 = other.m30;
        m01 = other.m01;
        m11 = other.m11;
        m21 = other.m21;
        m31 = other.m31;
        m02 = other.m02;
        m12 = other.m12;
        m22 = other.m22;
        m32 = other.m32;
        m03 = other.m03;
        m13 = other.m13;
        m23 = other.m23;
        m33 = other.m33;
        return this;
    }

    /**
     * Rotates this matrix about the Z axis.
     *
     * @param angle rotation angle in radians
     */
    public void rotateZ(float angle) {
        rotateZInto(angle, this);
    }

    /**
     * Scales this matrix in place by the given factors.
     *
     * @param x scale factor for X
     * @param y scale factor for Y
     * @param z scale factor for Z
     * @return this matrix
     */
    public Matrix4 scale(float x, float y, float z) {
        return scaleInto(x, y, z, this);
    }

    /**
     * Transforms the given vector in place by this matrix.
     *
     * @param vec vector to transform
     * @return the transformed vector
     */
    public Vec4 transform(Vec4 vec) {
        return vec.transform(this);
    }

    /**
     * Copies this matrix into the given array starting at a specific index.
     *
     * @param array destination array
     * @param offset starting index in the array
     * @return the array
     */
    public float[] copyTo(float[] array, int offset) {
        // Every store is bounds-checked separately, so a too-short array throws part-way with the
        // earlier elements already written.
        array[offset] = m00;
        array[offset + (0x2801 & 0x41eb)] = m10;
        array[offset + (0x1012 & 0x444a)] = m20;
        array[offset + (0x23b & 0x3183)] = m30;
        array[offset + (~0x7d73 & 0x44)] = m01;
        array[offset + (0x5085 & 0xa25)] = m11;
        array[offset + (0x1006 & 0x297)] = m21;
        array[offset + (~0x7bc8 & 0x7007)] = m31;
        array[offset + (0x488 & ~0x77d6)] = m02;
        array[offset + (0x3a49 & 0x440f)] = m12;
        array[offset + (0x140e & 0x5b)] = m22;
        array[offset + (0x420b & 0x149b)] = m32;
        array[offset + (0x54c & ~0x3d53)] = m03;
        array[offset + (~0x2cf2 & 0x240d)] = m13;
        array[offset + (0x283e & ~0x7ff1)] = m23;
        array[offset + (0x9f & 0x60f)] = m33;
        return array;
    }

    /**
     * Sets this matrix from a float array starting at index 0.
     *
     * @param array source array
     * @return this matrix
     */
    public Matrix4 fromArray(float[] array) {
        return readFrom(array, 0x440 & ~0x576c);
    }

    /**
     * Sets this matrix from a float array at a specific offset.
     *
     * @param array source array
     * @param offset starting index in the array
     * @return this matrix
     */
    public Matrix4 readFrom(float[] array, int offset) {
        // On a too-short array the exception leaves this matrix partly overwritten.
        m00 = array[offset];
        m10 = array[offset + (0x7ca3 & ~0x7dfe)];
        m20 = array[offset + (0x4992 & 0x2602)];
        m30 = array[offset + (0x4827 & 0x8b)];
        m01 = array[offset + (~0x7e5b & 0x4804)];
        m11 = array[offset + (0x105 & ~0x79a8)];
        m21 = array[offset + (0x40e & ~0x77d9)];
        m31 = array[offset + (0x17 & ~0x7b98)];
        m02 = array[offset + (0x584c & 0x208)];
        m12 = array[offset + (~0x3fc0 & 0x1189)];
        m22 = array[offset + (0x58e & 0x700a)];
        m32 = array[offset + (~0x7ef4 & 0x5edb)];
        m03 = array[offset + (0x174c & 0xe)];
        m13 = array[offset + (0x100d & ~0x3a32)];
        m23 = array[offset + (0x2d8f & 0x506e)];
        m33 = array[offset + (0x6c9f & 0xf)];
        return this;
    }

    /**
     * Writes this matrix rotated about the Z axis into the given matrix.
     *
     * @param angle rotation angle in radians
     * @param dest matrix receiving the result
     */
    public void rotateZInto(float angle, Matrix4 dest) {
        float cosA;
        float sinA;

        // Exact cosine and sine for half and quarter turns
        if (angle != 1.6470588F * 1.9073956F && angle != -1.9477875F * 1.6129032F) {
            if (angle != 0.12962963F * 12.117572F && angle != -17.503159F * 0.26923078F) {
                if (angle != -0.22439948F * 7.0F && angle != 0.33333334F * 14.137167F) {
                    cosA = (float) Math.cos(angle);
                    sinA = (float) Math.sin(angle);
                } else {
                    cosA = 0.0F;
                    sinA = 0.9117647F * -1.0967742F;
                }
            } else {
                cosA = 0.0F;
                sinA = 1.0F;
            }
        } else {
            cosA = 5.0F * -0.2F;
            sinA = 0.0F;
        }

        // New column 0 is cos*col0 + sin*col1 and new column 1 is -sin*col0 + cos*col1, i.e. this
        // x Rz(angle). Column 0 is held in temporaries because column 1 is written first and dest
        // may be this.
        float negSinA = -sinA;
        float cosB = cosA;
        float nT00 = m00 * cosA + m01 * sinA;
        float nT10 = m10 * cosA + m11 * sinA;
        float nT20 = m20 * cosA + m21 * sinA;
        float nT30 = m30 * cosA + m31 * sinA;
        dest.m01 = m00 * negSinA + m01 * cosB;
        dest.m11 = m10 * negSinA + m11 * cosB;
        dest.m21 = m20 * negSinA + m21 * cosB;
        dest.m31 = m30 * negSinA + m31 * cosB;
        dest.m00 = nT00;
        dest.m10 = nT10;
        dest.m20 = nT20;
        dest.m30 = nT30;
        // Columns 2 and 3 are copied so that a separate dest ends up complete.
        dest.m02 = m02;
        dest.m12 = m12;
        dest.m22 = m22;
        dest.m32 = m32;
        dest.m03 = m03;
        dest.m13 = m13;
        dest.m23 = m23;
        dest.m33 = m33;
    }

    /**
     * The constructor sets the matrix to the identity matrix by default.
     */
    public Matrix4() {
        m00 = 1.0F;
        m10 = 0.0F;
        m20 = 0.0F;
        m30 = 0.0F;
        m01 = 0.0F;
        m11 = 1.0F;
        m21 = 0.0F;
        m31 = 0.0F;
        m02 = 0.0F;
        m12 = 0.0F;
        m22 = 1.0F;
        m32 = 0.0F;
        m03 = 0.0F;
        m13 = 0.0F;
        m23 = 0.0F;
        m33 = 1.0F;
    }

    /**
     * Writes the inverse of this matrix into the given matrix.
     *
     * @param dest matrix receiving the result
     * @return the destination matrix
     */
    public Matrix4 invertInto(Matrix4 dest) {
        float a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11;
        a0 = m00 * m11 - m10 * m01;
        a1 = m00 * m21 - m20 * m01;
        a2 = m00 * m31 - m30 * m01;
        a3 = m10 * m21 - m20 * m11;
        a4 = m10 * m31 - m30 * m11;
        a5 = m20 * m31 - m30 * m21;
        a6 = m02 * m13 - m12 * m03;
        a7 = m02 * m23 - m22 * m03;
        a8 = m02 * m33 - m32 * m03;
        a9 = m12 * m23 - m22 * m13;
        a10 = m12 * m33 - m32 * m13;
        a11 = m22 * m33 - m32 * m23;
        // a0..a5 are 2x2 minors of columns 0 and 1, and a6..a11 of columns 2 and 3. Pairing
        // complementary minors gives the determinant. A singular matrix divides by zero, so invDet
        // is infinite and the result holds Infinity or NaN; no exception is thrown.
        float invDet = 1 / (a0 * a11 - a1 * a10 + a2 * a9 + a3 * a8 - a4 * a7 + a5 * a6);

        float n00 = (m11 * a11 - m21 * a10 + m31 * a9) * invDet;
        float n10 = (-m10 * a11 + m20 * a10 - m30 * a9) * invDet;
        float n20 = (+m13 * a5 - m23 * a4 + m33 * a3) * invDet;
        float n30 = (-m12 * a5 + m22 * a4 - m32 * a3) * invDet;
        float n01 = (-m01 * a11 + m21 * a8 - m31 * a7) * invDet;
        float n11 = (+m00 * a11 - m20 * a8 + m30 * a7) * invDet;
        float n21 = (-m03 * a5 + m23 * a2 - m33 * a1) * invDet;
        float n31 = (+m02 * a5 - m22 * a2 + m32 * a1) * invDet;
        float n02 = (+m01 * a10 - m11 * a8 + m31 * a6) * invDet;
        float n12 = (-m00 * a10 + m10 * a8 - m30 * a6) * invDet;
        float n22 = (+m03 * a4 - m13 * a2 + m33 * a0) * invDet;
        float n32 = (-m02 * a4 + m12 * a2 - m32 * a0) * invDet;
        float n03 = (-m01 * a9 + m11 * a7 - m21 * a6) * invDet;
        float n13 = (+m00 * a9 - m10 * a7 + m20 * a6) * invDet;
        float n23 = (-m03 * a3 + m13 * a1 - m23 * a0) * invDet;
        float n33 = (+m02 * a3 - m12 * a1 + m22 * a0) * invDet;

        // All sixteen results are computed before any write, so dest may be this.
        dest.m00 = n00;
        dest.m10 = n10;
        dest.m20 = n20;
        dest.m30 = n30;
        dest.m01 = n01;
        dest.m11 = n11;
        dest.m21 = n21;
        dest.m31 = n31;
        dest.m02 = n02;
        dest.m12 = n12;
        dest.m22 = n22;
        dest.m32 = n32;
        dest.m03 = n03;
        dest.m13 = n13;
        dest.m23 = n23;
        dest.m33 = n33;

        return dest;
    }

    /**
     * Multiplies this matrix by the given matrix, storing result in this
     * matrix.
     *
     * @param other matrix to multiply by
     * @return this matrix
     */
    public Matrix4 multiplyBy(Matrix4 other) {
        // Computes this = this x other, so other acts first on a vector.
        return multiplyInto(other, this);
    }

    /**
     * Writes this matrix scaled by the given factors into the given matrix.
     *
     * @param x scale factor for X
     * @param y scale factor for Y
     * @param z scale factor for Z
     * @param dest matrix receiving the result
     * @return the destination matrix
     */
    public Matrix4 scaleInto(float x, float y, float z, Matrix4 dest) {
        // Scales columns 0 to 2 and keeps column 3, equal to this x diag(x, y, z, 1), so the
        // translation column is unchanged. Each element reads only its own source, so dest may be
        // this.
        dest.m00 = m00 * x;
        dest.m10 = m10 * x;
        dest.m20 = m20 * x;
        dest.m30 = m30 * x;
        dest.m01 = m01 * y;
        dest.m11 = m11 * y;
        dest.m21 = m21 * y;
        dest.m31 = m31 * y;
        dest.m02 = m02 * z;
        dest.m12 = m12 * z;
        dest.m22 = m22 * z;
        dest.m32 = m32 * z;
        dest.m03 = m03;
        dest.m13 = m13;
        dest.m23 = m23;
        dest.m33 = m33;
        return dest;
    }

    /**
     * Copies this matrix into the given array starting at index 0.
     *
     * @param array destination array
     * @return the array
     */
    public float[] toArray(float[] array) {
        return copyTo(array, 0x28a3 & ~0x7aff);
    }

    /**
     * Writes this matrix rotated about the Y axis into the given matrix.
     *
     * @param angle rotation angle in radians
     * @param dest matrix receiving the result
     * @return the destination matrix
     */
    public Matrix4 rotateYInto(float angle, Matrix4 dest) {
        float cosA;
        float sinA;

        // Exact cosine and sine for half and quarter turns
        if (angle != 1.5F * 2.0943952F && angle != 4.0F * -0.7853982F) {
            if (angle != 0.95652175F * 1.6421962F && angle != -4.24115F * 1.1111112F) {
                if (angle != -1.0471976F * 1.5F && angle != 11.285714F * 0.41755345F) {
                    cosA = (float) Math.cos(angle);
                    sinA = (float) Math.sin(angle);
                } else {
                    cosA = 0.0F;
                    sinA = 0.7037037F * -1.4210527F;
                }
            } else {
                cosA = 0.0F;
                sinA = 1.0F;
            }
        } else {
            cosA = 0.82258064F * -1.2156863F;
            sinA = 0.0F;
        }

        float negSinA = -sinA;
        float cosB = cosA;
        // New column 0 is cos*col0 - sin*col2 and new column 2 is sin*col0 + cos*col2, i.e. this x
        // Ry(angle). Column 0 is kept in temporaries because dest may be this.
        float nT00 = m00 * cosA + m02 * negSinA;
        float nT10 = m10 * cosA + m12 * negSinA;
        float nT20 = m20 * cosA + m22 * negSinA;
        float nT30 = m30 * cosA + m32 * negSinA;
        dest.m02 = m00 * sinA + m02 * cosB;
        dest.m12 = m10 * sinA + m12 * cosB;
        dest.m22 = m20 * sinA + m22 * cosB;
        dest.m32 = m30 * sinA + m32 * cosB;
        dest.m00 = nT00;
        dest.m10 = nT10;
        dest.m20 = nT20;
        dest.m30 = nT30;
        dest.m01 = m01;
        dest.m11 = m11;
        dest.m21 = m21;
        dest.m31 = m31;
        dest.m03 = m03;
        dest.m13 = m13;
        dest.m23 = m23;
        dest.m33 = m33;
        return dest;
    }

    /**
     * Rotates this matrix about the Y axis.
     *
     * @param angle rotation angle in radians
     */
    public Matrix4 rotateY(float angle) {
        return rotateYInto(angle, this);
    }

    /**
     * Writes the transpose of this matrix into the given matrix.
     *
     * @param dest matrix receiving the result
     * @return the destination matrix
     */
    public Matrix4 transposeInto(Matrix4 dest) {
        // Everything is copied to locals first. Writing in place directly would overwrite m10
        // before it is read for m01.
        float t00 = m00;
        float t01 = m01;
        float t02 = m02;
        float t03 = m03;
        float t10 = m10;
        float t11 = m11;
        float t12 = m12;
        float t13 = m13;
        float t20 = m20;
        float t21 = m21;
        float t22 = m22;
        float t23 = m23;
        float t30 = m30;
        float t31 = m31;
        float t32 = m32;
        float t33 = m33;

        dest.m00 = t00;
        dest.m10 = t01;
        dest.m20 = t02;
        dest.m30 = t03;
        dest.m01 = t10;
        dest.m11 = t11;
        dest.m21 = t12;
        dest.m31 = t13;
        dest.m02 = t20;
        dest.m12 = t21;
        dest.m22 = t22;
        dest.m32 = t23;
        dest.m03 = t30;
        dest.m13 = t31;
        dest.m23 = t32;
        dest.m33 = t33;
        return dest;
    }

    /**
     * Writes the product of this matrix and the specified matrix into the
     * given matrix.
     *
     * @param other matrix to multiply with
     * @param dest matrix receiving the result
     * @return the destination matrix
     */
    public Matrix4 multiplyInto(Matrix4 other, Matrix4 dest) {
        // o_rc is row r of this dotted with column c of other. Example: an identity other yields a
        // copy of this. Temporaries allow dest to be this or other.
        float o00, o01, o02, o03, o10, o11, o12, o13, o20, o21, o22, o23,
                o30, o31, o32, o33;
        o00 = m00 * other.m00 + m01 * other.m10 + m02 * other.m20 + m03 *
                other.m30;
        o10 = m10 * other.m00 + m11 * other.m10 + m12 * other.m20 + m13 *
                other.m30;
        o20 = m20 * other.m00 + m21 * other.m10 + m22 * other.m20 + m23 *
                other.m30;
        o30 = m30 * other.m00 + m31 * other.m10 + m32 * other.m20 + m33 *
                other.m30;
        o01 = m00 * other.m01 + m01 * other.m11 + m02 * other.m21 + m03 *
                other.m31;
        o11 = m10 * other.m01 + m11 * other.m11 + m12 * other.m21 + m13 *
                other.m31;
        o21 = m20 * other.m01 + m21 * other.m11 + m22 * other.m21 + m23 *
                other.m31;
        o31 = m30 * other.m01 + m31 * other.m11 + m32 * other.m21 + m33 *
                other.m31;
        o02 = m00 * other.m02 + m01 * other.m12 + m02 * other.m22 + m03 *
                other.m32;
        o12 = m10 * other.m02 + m11 * other.m12 + m12 * other.m22 + m13 *
                other.m32;
        o22 = m20 * other.m02 + m21 * other.m12 + m22 * other.m22 + m23 *
                other.m32;
        o32 = m30 * other.m02 + m31 * other.m12 + m32 * other.m22 + m33 *
                other.m32;
        o03 = m00 * other.m03 + m01 * other.m13 + m02 * other.m23 + m03 *
                other.m33;
        o13 = m10 * other.m03 + m11 * other.m13 + m12 * other.m23 + m13 *
                other.m33;
        o23 = m20 * other.m03 + m21 * other.m13 + m22 * other.m23 + m23 *
                other.m33;
        o33 = m30 * other.m03 + m31 * other.m13 + m32 * other.m23 + m33 *
                other.m33;

        dest.m00 = o00;
        dest.m10 = o10;
        dest.m20 = o20;
        dest.m30 = o30;
        dest.m01 = o01;
        dest.m11 = o11;
        dest.m21 = o21;
        dest.m31 = o31;
        dest.m02 = o02;
        dest.m12 = o12;
        dest.m22 = o22;
        dest.m32 = o32;
        dest.m03 = o03;
        dest.m13 = o13;
        dest.m23 = o23;
        dest.m33 = o33;
        return dest;
    }

    /**
     * Copy constructor.
     *
     * @param other matrix to copy
     */
    public Matrix4(Matrix4 other) {
        m00 = other.m00;
        m10 = other.m10;
        m20 = other.m20;
        m30 = other.m30;
        m01 = other.m01;
        m11 = other.m11;
        m21 = other.m21;
        m31 = other.m31;
        m02 = other.m02;
        m12 = other.m12;
        m22 = other.m22;
        m32 = other.m32;
        m03 = other.m03;
        m13 = other.m13;
        m23 = other.m23;
        m33 = other.m33;
    }

    /**
     * Writes this matrix rotated about the X axis into the given matrix.
     *
     * @param angle rotation angle in radians
     * @param dest matrix receiving the result
     * @return the destination matrix
     */
    public Matrix4 rotateXInto(float angle, Matrix4 dest) {
        float cosA;
        float sinA;

        // Exact cosine and sine for half and quarter turns
        if (angle != 2.6582708F * 1.1818181F && angle != -2.287899F * 1.3731344F) {
            if (angle != 0.4827586F * 3.2537925F && angle != -0.2945243F * 16.0F) {
                if (angle != -20.027653F * 0.078431375F && angle != 1.4425681F * 3.2666667F) {
                    cosA = (float) Math.cos(angle);
                    sinA = (float) Math.sin(angle);
                } else {
                    cosA = 0.0F;
                    sinA = 2.8888888F * -0.34615386F;
                }
            } else {
                cosA = 0.0F;
                sinA = 1.0F;
            }
        } else {
            cosA = -0.50793654F * 1.96875F;
            sinA = 0.0F;
        }

        float negSinA = -sinA;
        float cosB = cosA;
        // New column 1 is cos*col1 + sin*col2 and new column 2 is -sin*col1 + cos*col2, i.e. this
        // x Rx(angle).
        float nT01 = m01 * cosA + m02 * sinA;
        float nT11 = m11 * cosA + m12 * sinA;
        float nT21 = m21 * cosA + m22 * sinA;
        float nT31 = m31 * cosA + m32 * sinA;
        dest.m02 = m01 * negSinA + m02 * cosB;
        dest.m12 = m11 * negSinA + m12 * cosB;
        dest.m22 = m21 * negSinA + m22 * cosB;
        dest.m32 = m31 * negSinA + m32 * cosB;
        dest.m01 = nT01;
        dest.m11 = nT11;
        dest.m21 = nT21;
        dest.m31 = nT31;
        dest.m00 = m00;
        dest.m10 = m10;
        dest.m20 = m20;
        dest.m30 = m30;
        dest.m03 = m03;
        dest.m13 = m13;
        dest.m23 = m23;
        dest.m33 = m33;
        return dest;
    }

    /**
     * Rotates this matrix about the X axis.
     *
     * @param angle rotation angle in radians
     */
    public Matrix4 rotateX(float angle) {
        return rotateXInto(angle, this);
    }

    /**
     * Inverts this matrix in place.
     *
     * @return this matrix
     */
    public Matrix4 invert() {
        return invertInto(this);
    }

    /**
     * Translates this matrix by the given values.
     *
     * @param x translation along X axis
     * @param y translation along Y axis
     * @param z translation along Z axis
     * @return this matrix
     */
    public Matrix4 translate(float x, float y, float z) {
        // Only column 3 changes; it becomes this x (x, y, z, 1). Each line reads columns 0 to 2
        // and its own old m_i3, none of which are written earlier, so line order does not matter.
        // Example: identity followed by translate(1, 2, 3) gives m03=1, m13=2, m23=3 and keeps
        // m33=1.
        Matrix4 self = this;
        self.m03 = m00 * x + m01 * y + m02 * z + m03;
        self.m13 = m10 * x + m11 * y + m12 * z + m13;
        self.m23 = m20 * x + m21 * y + m22 * z + m23;
        self.m33 = m30 * x + m31 * y + m32 * z + m33;
        return this;
    }
}
