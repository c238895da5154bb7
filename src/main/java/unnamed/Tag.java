/*
 * Base type for binary tags, each identified by a one-byte id. createTag turns an id from 0 to 11
 * into an empty instance, which read then fills from the stream while charging the accounter;
 * write emits the payload. Base equality and hash use only the id, and subclasses combine that
 * with their own value.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class Tag {
    /**
     * Twelve entries, as many as the ids createTag accepts.
     */
    public static final String[] typeNames = new String[]{Lang.table[~0x2dd3 & 0x3ae],
            Lang.table[~0x7fc3 & 0x493f], Lang.table[0xf50 & ~0x2f9d], Lang.table[0xc4 & 0x54],
            ColorStrings.table[0xb9d & 0x3379], Lang.table[0x4c7a & ~0x4cc3], ColorStrings.table[0x33a & 0x39a],
            ColorStrings.table[~0x7ce4 & 0x1bbf], ColorStrings.table[0xb1c & 0x171f], ColorStrings.table[~0x7ce2 & 0x3bd],
            ColorStrings.table[0xb5e & 0x31f], ColorStrings.table[0x1b3f & 0x31f]};

    protected String describe() {
        return this.toString();
    }

    @Override
    public abstract String toString();

    public boolean isContainer() {
        return false;
    }

    abstract void write(DataOutput dataOutputStream) throws IOException;

    abstract void read(DataInput dataInput, int i, Accounter accounter) throws IOException;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Tag)) {
            return false;
        } else {
            Tag tag = (Tag) o;
            return this.getId() == tag.getId();
        }
    }

    protected static Tag createTag(byte tagId) {
        return switch(tagId) {
            case 0 -> new EndTag();
            case 1 -> new ByteTag();
            case 2 -> new ShortTag();
            case 3 -> new IntTag();
            case 4 -> new LongTag();
            case 5 -> new FloatTag();
            case 6 -> new DoubleTag();
            case 7 -> new ByteArrayTag();
            case 8 -> new StringTag();
            case 9 -> new ListTag();
            case 10 -> new CompoundTag();
            case 11 -> new IntArrayTag();
            // Unknown ids give null rather than throwing, so callers must check the result.
            default -> null;
        };
    }

    public abstract Tag copy();

    public abstract byte getId();

    @Override
    public int hashCode() {
        // This is the id alone, so tags of one type with different values share a base hash;
        // ByteTag and ByteArrayTag XOR their value into it.
        return this.getId();
    }
}
