/*
 * Reads 4-bit values packed two per byte at index x<<xShift | z<<zShift | y.
 */
package unnamed;

public class NibbleArray {
    public final byte[] data;
    private final int xShift;
    private final int zShift;

    public NibbleArray(byte[] data, int zShift) {
        this.data = data;
        this.zShift = zShift;
        this.xShift = zShift + 4;
    }

    public int get(int x, int y, int z) {
        // With zShift 7, x=1, y=3, z=2 gives 2048|256|3 = 2307, which is byte 1153; the index is
        // odd, so the high nibble is read.
        int index = x << this.xShift | z << this.zShift | y;
        int byteIndex = index >> 1;
        // Masking with 15 drops the sign extension that negative bytes bring.
        return (index & 1) == 0 ? this.data[byteIndex] & 15 : this.data[byteIndex] >> 4 & 15;
    }
}
