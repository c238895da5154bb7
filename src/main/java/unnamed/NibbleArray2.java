/*
 * Packs 4096 four-bit values into 2048 bytes, two per byte, addressed by y << 8 | z << 4 | x. An
 * even index uses the low nibble of byte index / 2 and an odd index the high nibble.
 */
package unnamed;

public class NibbleArray2
{
    private final byte[] data;
    
    public NibbleArray2() {
        super();
        this.data = new byte[2048];
    }
    
    /**
     * The given array becomes the backing store itself; any length other than 2048 is rejected.
     */
    public NibbleArray2(final byte[] data) {
        super();
        this.data = data;
        if (data.length != 2048) {
            throw new IllegalArgumentException(StringTable.strings[0x2970 & 0x553a] + data.length);
        }
    }
    
    private int indexOf(final int x, final int y, final int z) {
        return y << 8 | z << 4 | x;
    }
    
    private boolean isLowNibble(final int index) {
        return (index & 0x1) == 0x0;
    }
    
    private int byteIndex(final int index) {
        return index >> 1;
    }
    
    public int getNibble(final int x, final int y, final int z) {
        return this.getNibbleIndex(this.indexOf(x, y, z));
    }
    
    public void setNibble(final int x, final int y, final int z, final int value) {
        this.setNibbleIndex(this.indexOf(x, y, z), value);
    }
    
    public int getNibbleIndex(final int index) {
        final int idx = this.byteIndex(index);
        // Index 5 reads byte 2, high nibble; index 4 reads byte 2, low nibble.
        return this.isLowNibble(index) ? (this.data[idx] & 0xF) : (this.data[idx] >> 4 & 0xF);
    }
    
    public void setNibbleIndex(final int index, final int value) {
        final int idx = this.byteIndex(index);
        if (this.isLowNibble(index)) {
            // The mask keeps the neighbouring nibble intact, and the value is cut to four bits, so
            // storing 17 stores 1.
            this.data[idx] = (byte)((this.data[idx] & 0xF0) | (value & 0xF));
        }
        else {
            this.data[idx] = (byte)((this.data[idx] & 0xF) | (value & 0xF) << 4);
        }
    }
    
    /**
     * Returns the backing array itself, so writes to it change this array's nibbles.
     */
    public byte[] getData() {
        return this.data;
    }
}
