/*
 * Holds a single signed byte tag with id 1, stored as one byte. Reading charges 72 bits, or nine
 * bytes, before the read. Every numeric view widens the byte and keeps its sign, so -1 reads as -1
 * at every width.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumberTag {
    private byte value;

    public ByteTag(byte value) {
        this.value = value;
    }

    ByteTag() {
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeByte(this.value);
    }

    @Override
    void read(DataInput input, int i, Accounter accounter) throws IOException {
        accounter.addBytes(72L);
        this.value = input.readByte();
    }

    @Override
    public byte getId() {
        return 1;
    }

    @Override
    public String toString() {
        return Lang.table[~0x73ef & 0x109c] + this.value + Exceptions.table[0x279 & 0x335d];
    }

    @Override
    public Tag copy() {
        return new ByteTag(this.value);
    }

    @Override
    public boolean equals(Object object) {
        if (super.equals(object)) {
            // The cast follows super.equals, which has already checked that the object is a Tag
            // with the same id.
            ByteTag tag = (ByteTag) object;
            return this.value == tag.value;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The id is XORed with the sign-extended value: value 3 gives 1 ^ 3 = 2, and value -1
        // gives 1 ^ -1 = -2.
        return super.hashCode() ^ this.value;
    }

    @Override
    public long asLong() {
        return this.value;
    }

    @Override
    public int asInt() {
        return this.value;
    }

    @Override
    public short asShort() {
        return (short) this.value;
    }

    @Override
    public byte asByte() {
        return this.value;
    }

    @Override
    public double asDouble() {
        return this.value;
    }

    @Override
    public float asFloat() {
        return this.value;
    }
}
