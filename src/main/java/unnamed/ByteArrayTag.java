/*
 * Holds a raw byte array tag with id 7, written as a four-byte length followed by the bytes.
 * Reading charges the accounter before allocating, so an oversized length fails the quota check
 * instead of creating a huge array. copy duplicates the array, and equality compares contents once
 * the id check in Tag passes.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class ByteArrayTag extends Tag {
    private byte[] data;

    public ByteArrayTag(byte[] array) {
        this.data = array;
    }

    ByteArrayTag() {
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeInt(this.data.length);
        output.write(this.data);
    }

    @Override
    void read(DataInput input, int i, Accounter accounter) throws IOException {
        // A fixed charge of 192 bits, that is 24 bytes, taken before the length is even read.
        accounter.addBytes(192L);
        int length = input.readInt();
        if (length < 0) {
            throw new IOException("Negative byte array length: " + length);
        }
        // Each element is charged in bits: a length of 100 adds 800 bits, or 100 bytes, and this
        // is checked before the array is created.
        accounter.addBytes(8L * length);
        this.data = new byte[length];
        input.readFully(this.data);
    }

    @Override
    public byte getId() {
        return 7;
    }

    @Override
    public String toString() {
        return Lang.table[0x45d8 & 0x13d0] + this.data.length + Labels.table[0x20c9 & 0x19ad];
    }

    @Override
    public Tag copy() {
        byte[] copy = new byte[this.data.length];
        System.arraycopy(this.data, 0, copy, 0, this.data.length);
        return new ByteArrayTag(copy);
    }

    @Override
    public boolean equals(Object object) {
        return super.equals(object) && Arrays.equals(this.data, ((ByteArrayTag) object).data);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Arrays.hashCode(this.data);
    }

    public byte[] getData() {
        return this.data;
    }
}
