/*
 * Static 4x4 float matrix helpers on flat 16-element arrays: a matrix product, a matrix-vector
 * transform and an inverse by cofactor expansion. The inverse is reached from outside only through
 * a FloatBuffer wrapper that copies the matrix in, inverts it and copies it out. Every method
 * writes into its first argument and keeps no state, so callers supply the result and scratch
 * arrays.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.util.Arrays;

public class MatrixMath {
    /**
     * Computes out[i*4+j] as the sum over k of fArr2[i*4+k]*fArr3[k*4+j], reading fArr2 by rows
     * and fArr3 by columns of the flat index. The result array must differ from both inputs,
     * because entries are written while the inputs are still being read.
     */
    static void multiplyMatrices(float[] fArr, float[] fArr2, float[] fArr3) {
        for (int i = 0; i < 4; i++) {
            for (int i2 = 0; i2 < 4; i2++) {
                fArr[(i * 4) + i2] = (((fArr2[i * 4] * fArr3[i2]) + (fArr2[(i * 4) + 1] * fArr3[i2 + 4])) + (fArr2[(i * 4) + 2] * fArr3[i2 + 8])) + (fArr2[(i * 4) + 3] * fArr3[i2 + 12]);
            }
        }
    }

    /**
     * Treats fArr2 as column-major, with row r and column c at c*4+r, and writes fArr2 times the
     * four-element vector fArr3. Example: an identity matrix with fArr2[12]=5 and the vector
     * (1,2,3,1) gives out[0]=1+5=6. fArr must not be fArr3, because fArr[0] is overwritten before
     * fArr3[0] is read again.
     */
    static void multiplyVector(float[] fArr, float[] fArr2, float[] fArr3) {
        fArr[0] = (((fArr2[0] * fArr3[0]) + (fArr2[4] * fArr3[1])) + (fArr2[8] * fArr3[2])) + (fArr2[12] * fArr3[3]);
        fArr[1] = (((fArr2[1] * fArr3[0]) + (fArr2[5] * fArr3[1])) + (fArr2[9] * fArr3[2])) + (fArr2[13] * fArr3[3]);
        fArr[2] = (((fArr2[2] * fArr3[0]) + (fArr2[6] * fArr3[1])) + (fArr2[10] * fArr3[2])) + (fArr2[14] * fArr3[3]);
        fArr[3] = (((fArr2[3] * fArr3[0]) + (fArr2[7] * fArr3[1])) + (fArr2[11] * fArr3[2])) + (fArr2[15] * fArr3[3]);
    }

    /**
     * Fills fArr with the signed cofactors of fArr2 in transposed order, then divides them by the
     * determinant. Example: for a matrix with 2 on every diagonal entry, fArr[0] is 2*2*2=8, the
     * determinant is 2*8=16, and fArr[0] becomes 0.5.
     */
    private static void invertMatrix(float[] fArr, float[] fArr2) {
        fArr[0] = ((((((fArr2[5] * fArr2[10]) * fArr2[15]) - ((fArr2[5] * fArr2[11]) * fArr2[14])) - ((fArr2[9] * fArr2[6]) * fArr2[15])) + ((fArr2[9] * fArr2[7]) * fArr2[14])) + ((fArr2[13] * fArr2[6]) * fArr2[11])) - ((fArr2[13] * fArr2[7]) * fArr2[10]);
        fArr[1] = (((((((-fArr2[1]) * fArr2[10]) * fArr2[15]) + ((fArr2[1] * fArr2[11]) * fArr2[14])) + ((fArr2[9] * fArr2[2]) * fArr2[15])) - ((fArr2[9] * fArr2[3]) * fArr2[14])) - ((fArr2[13] * fArr2[2]) * fArr2[11])) + ((fArr2[13] * fArr2[3]) * fArr2[10]);
        fArr[2] = ((((((fArr2[1] * fArr2[6]) * fArr2[15]) - ((fArr2[1] * fArr2[7]) * fArr2[14])) - ((fArr2[5] * fArr2[2]) * fArr2[15])) + ((fArr2[5] * fArr2[3]) * fArr2[14])) + ((fArr2[13] * fArr2[2]) * fArr2[7])) - ((fArr2[13] * fArr2[3]) * fArr2[6]);
        fArr[3] = (((((((-fArr2[1]) * fArr2[6]) * fArr2[11]) + ((fArr2[1] * fArr2[7]) * fArr2[10])) + ((fArr2[5] * fArr2[2]) * fArr2[11])) - ((fArr2[5] * fArr2[3]) * fArr2[10])) - ((fArr2[9] * fArr2[2]) * fArr2[7])) + ((fArr2[9] * fArr2[3]) * fArr2[6]);
        fArr[4] = (((((((-fArr2[4]) * fArr2[10]) * fArr2[15]) + ((fArr2[4] * fArr2[11]) * fArr2[14])) + ((fArr2[8] * fArr2[6]) * fArr2[15])) - ((fArr2[8] * fArr2[7]) * fArr2[14])) - ((fArr2[12] * fArr2[6]) * fArr2[11])) + ((fArr2[12] * fArr2[7]) * fArr2[10]);
        fArr[5] = ((((((fArr2[0] * fArr2[10]) * fArr2[15]) - ((fArr2[0] * fArr2[11]) * fArr2[14])) - ((fArr2[8] * fArr2[2]) * fArr2[15])) + ((fArr2[8] * fArr2[3]) * fArr2[14])) + ((fArr2[12] * fArr2[2]) * fArr2[11])) - ((fArr2[12] * fArr2[3]) * fArr2[10]);
        fArr[6] = (((((((-fArr2[0]) * fArr2[6]) * fArr2[15]) + ((fArr2[0] * fArr2[7]) * fArr2[14])) + ((fArr2[4] * fArr2[2]) * fArr2[15])) - ((fArr2[4] * fArr2[3]) * fArr2[14])) - ((fArr2[12] * fArr2[2]) * fArr2[7])) + ((fArr2[12] * fArr2[3]) * fArr2[6]);
        fArr[7] = ((((((fArr2[0] * fArr2[6]) * fArr2[11]) - ((fArr2[0] * fArr2[7]) * fArr2[10])) - ((fArr2[4] * fArr2[2]) * fArr2[11])) + ((fArr2[4] * fArr2[3]) * fArr2[10])) + ((fArr2[8] * fArr2[2]) * fArr2[7])) - ((fArr2[8] * fArr2[3]) * fArr2[6]);
        fArr[8] = ((((((fArr2[4] * fArr2[9]) * fArr2[15]) - ((fArr2[4] * fArr2[11]) * fArr2[13])) - ((fArr2[8] * fArr2[5]) * fArr2[15])) + ((fArr2[8] * fArr2[7]) * fArr2[13])) + ((fArr2[12] * fArr2[5]) * fArr2[11])) - ((fArr2[12] * fArr2[7]) * fArr2[9]);
        fArr[9] = (((((((-fArr2[0]) * fArr2[9]) * fArr2[15]) + ((fArr2[0] * fArr2[11]) * fArr2[13])) + ((fArr2[8] * fArr2[1]) * fArr2[15])) - ((fArr2[8] * fArr2[3]) * fArr2[13])) - ((fArr2[12] * fArr2[1]) * fArr2[11])) + ((fArr2[12] * fArr2[3]) * fArr2[9]);
        fArr[10] = ((((((fArr2[0] * fArr2[5]) * fArr2[15]) - ((fArr2[0] * fArr2[7]) * fArr2[13])) - ((fArr2[4] * fArr2[1]) * fArr2[15])) + ((fArr2[4] * fArr2[3]) * fArr2[13])) + ((fArr2[12] * fArr2[1]) * fArr2[7])) - ((fArr2[12] * fArr2[3]) * fArr2[5]);
        fArr[11] = (((((((-fArr2[0]) * fArr2[5]) * fArr2[11]) + ((fArr2[0] * fArr2[7]) * fArr2[9])) + ((fArr2[4] * fArr2[1]) * fArr2[11])) - ((fArr2[4] * fArr2[3]) * fArr2[9])) - ((fArr2[8] * fArr2[1]) * fArr2[7])) + ((fArr2[8] * fArr2[3]) * fArr2[5]);
        fArr[12] = (((((((-fArr2[4]) * fArr2[9]) * fArr2[14]) + ((fArr2[4] * fArr2[10]) * fArr2[13])) + ((fArr2[8] * fArr2[5]) * fArr2[14])) - ((fArr2[8] * fArr2[6]) * fArr2[13])) - ((fArr2[12] * fArr2[5]) * fArr2[10])) + ((fArr2[12] * fArr2[6]) * fArr2[9]);
        fArr[13] = ((((((fArr2[0] * fArr2[9]) * fArr2[14]) - ((fArr2[0] * fArr2[10]) * fArr2[13])) - ((fArr2[8] * fArr2[1]) * fArr2[14])) + ((fArr2[8] * fArr2[2]) * fArr2[13])) + ((fArr2[12] * fArr2[1]) * fArr2[10])) - ((fArr2[12] * fArr2[2]) * fArr2[9]);
        fArr[14] = (((((((-fArr2[0]) * fArr2[5]) * fArr2[14]) + ((fArr2[0] * fArr2[6]) * fArr2[13])) + ((fArr2[4] * fArr2[1]) * fArr2[14])) - ((fArr2[4] * fArr2[2]) * fArr2[13])) - ((fArr2[12] * fArr2[1]) * fArr2[6])) + ((fArr2[12] * fArr2[2]) * fArr2[5]);
        fArr[15] = ((((((fArr2[0] * fArr2[5]) * fArr2[10]) - ((fArr2[0] * fArr2[6]) * fArr2[9])) - ((fArr2[4] * fArr2[1]) * fArr2[10])) + ((fArr2[4] * fArr2[2]) * fArr2[9])) + ((fArr2[8] * fArr2[1]) * fArr2[6])) - ((fArr2[8] * fArr2[2]) * fArr2[5]);
        // Expands the determinant along fArr2's first four entries, using the cofactors already
        // stored at 0, 4, 8 and 12, so fArr must not alias fArr2.
        float determinant = (fArr2[0] * fArr[0]) + (fArr2[1] * fArr[4]) + (fArr2[2] * fArr[8]) + (fArr2[3] * fArr[12]);
        if (determinant != 0.0f) {
            for (int i = 0; i < 16; i++) {
                fArr[i] = fArr[i] / determinant;
            }
            return;
        }
        // Only an exactly zero determinant reaches this line, and it yields an all-zero result
        // rather than an exception.
        Arrays.fill(fArr, 0.0f);
    }

    /**
     * Both float arrays should hold 16 entries. get and put move one array length of floats each
     * and advance each buffer's position by that count, throwing a buffer underflow or overflow if
     * fewer remain. Callers must reposition the buffers between calls.
     */
    static void invertBufferedMatrix(FloatBuffer floatBuffer, FloatBuffer floatBuffer2, float[] fArr, float[] fArr2) {
        floatBuffer2.get(fArr2);
        invertMatrix(fArr, fArr2);
        floatBuffer.put(fArr);
    }
}
