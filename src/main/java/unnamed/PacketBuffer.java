/*
 * Wraps a netty ByteBuf and forwards every ByteBuf method to it unchanged, so both share one set
 * of indices, one reference count and one content. The protocol methods build on the forwarded
 * primitives: writeVarInt emits bytes through writeByte, strings and byte arrays put a var-int
 * length before their bytes, and item stacks nest a compound tag. Each read method consumes what
 * its matching write produced, so a packet must read its fields in the order it wrote them.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.ByteBufProcessor;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The byte buffer that packets read and write. It wraps a netty ByteBuf, hands every plain buffer
 * call to it, and adds the protocol's own forms: var-ints, strings, block positions, NBT, item
 * stacks, UUIDs, text components and enums.
 */
public class PacketBuffer extends ByteBuf
{
    /**
     * The only state: every index, capacity and reference count this object reports is the wrapped
     * buffer's.
     */
    private final ByteBuf buf;

    public PacketBuffer(ByteBuf wrapped)
    {
        this.buf = wrapped;
    }

    /**
     * How many bytes writeVarInt takes for the value: one for each seven bits, at most five.
     */
    public static int varIntSize(int value)
    {
        for (int i = 1; i < 5; ++i)
        {
            // -1 << i*7 masks the bits above the first i groups of seven. Example: 300 has bits
            // above bit 7, so i = 1 fails, but nothing above bit 14, so it takes 2 bytes. A
            // negative value has its top bit set, never passes, and takes 5.
            if ((value & -1 << i * 7) == 0)
            {
                return i;
            }
        }

        return 5;
    }

    /**
     * Seven bits a byte, low bits first; the top bit of each byte says another follows.
     */
    public int readVarInt()
    {
        int value = 0;
        int size = 0;
        byte b;

        do
        {
            b = this.readByte();
            // Example: bytes 0xAC 0x02 give 0x2C = 44, then 0x02 << 7 = 256, for 300.
            value |= (b & 127) << size++ * 7;

            // size counts the bytes read, so five are allowed and a sixth throws before the loop
            // can end.
            if (size > 5)
            {
                throw new RuntimeException(StringTable.strings[609]);
            }
        }
        while ((b & 128) == 128);

        return value;
    }

    public long readVarLong()
    {
        long value = 0L;
        int size = 0;
        byte b;

        do
        {
            b = this.readByte();
            // The cast to long comes before the shift, so groups past bit 31 are kept; ten bytes
            // are allowed here.
            value |= (long) (b & 127) << size++ * 7;

            if (size > 10)
            {
                throw new RuntimeException(StringTable.strings[609]);
            }
        }
        while ((b & 128) == 128);

        return value;
    }

    public void writeVarInt(int value)
    {
        // Example: 300 writes 0xAC (its low seven bits, 44, plus the continuation bit), then 0x02.
        while ((value & -128) != 0)
        {
            this.writeByte(value & 127 | 128);
            // The unsigned shift brings zeros into the top, so a negative value ends after five
            // bytes: -1 writes 0xFF four times, then 0x0F.
            value >>>= 7;
        }

        this.writeByte(value);
    }

    public void writeVarLong(long value)
    {
        while ((value & -128L) != 0L)
        {
            this.writeByte((int) (value & 127L) | 128);
            // Negative longs likewise end after ten bytes.
            value >>>= 7;
        }

        this.writeByte((int) value);
    }

    /**
     * A var-int length, then the bytes.
     */
    public void writeByteArray(byte[] bytes)
    {
        this.writeVarInt(bytes.length);
        this.writeBytes(bytes);
    }

    public byte[] readByteArray()
    {
        int length = this.readVarInt();

        // A length that is negative or longer than what is left throws before any array is
        // allocated.
        if (length < 0 || length > this.readableBytes())
        {
            throw new DecoderException("Byte array length out of range: " + length + " with " + this.readableBytes() + " bytes readable");
        }

        byte[] bytes = new byte[length];
        this.readBytes(bytes);
        return bytes;
    }

    /**
     * A block position packed into one long.
     */
    public void writeBlockPos(BlockPos pos)
    {
        // Eight bytes through Vec3i's packing; readBlockPos unpacks with the same class, so the
        // two agree on the layout.
        this.writeLong(new Vec3i(pos).pack());
    }

    public Vec3i readBlockPos()
    {
        // Returns a Vec3i, not a BlockPos.
        return Vec3i.unpack(this.readLong());
    }

    public void writePos(BlockPos pos)
    {
        // writePos and writeVec3i write the same eight bytes as writeBlockPos, and their read
        // partners read them back the same way.
        this.writeBlockPos(pos);
    }

    public Vec3i readPos()
    {
        return this.readBlockPos();
    }

    public void writeVec3i(BlockPos pos)
    {
        this.writeBlockPos(pos);
    }

    public Vec3i readVec3i()
    {
        return this.readBlockPos();
    }

    /**
     * A text component travels as its JSON string.
     */
    public void writeTextComponent(TextComponent component)
    {
        // writeString limits the JSON to 32767 UTF-8 bytes.
        this.writeString(NodeJsonAdapter.toJson(component));
    }

    public TextComponent readTextComponent()
    {
        // The read limit is 32767 characters, so it accepts anything writeTextComponent can
        // produce.
        return NodeJsonAdapter.fromJson(this.readString(32767));
    }

    public void writeStyle(TextComponent component)
    {
        this.writeTextComponent(component);
    }

    public TextComponent readStyle()
    {
        return this.readTextComponent();
    }

    /**
     * An enum constant travels as its ordinal.
     */
    public void writeSerializable(Enum<?> value)
    {
        // Both sides must declare the constants in the same order, since only the position
        // travels.
        this.writeVarInt(value.ordinal());
    }

    public <T extends Enum<T>> T readSerializable(Class<T> type)
    {
        // An ordinal that is negative or past the last constant throws
        // ArrayIndexOutOfBoundsException from the array index.
        return type.getEnumConstants()[this.readVarInt()];
    }

    public void writeEnumValue(Enum<?> value)
    {
        // writeEnumValue and writeEnum use the same encoding as writeSerializable.
        this.writeSerializable(value);
    }

    public <T extends Enum<T>> T readEnumValue(Class<T> type)
    {
        return this.readSerializable(type);
    }

    public void writeEnum(Enum<?> value)
    {
        this.writeSerializable(value);
    }

    public <T extends Enum<T>> T readEnum(Class<T> type)
    {
        return this.readSerializable(type);
    }

    /**
     * The most significant long first.
     */
    public void writeUuid(UUID uuid)
    {
        this.writeLong(uuid.getMostSignificantBits());
        this.writeLong(uuid.getLeastSignificantBits());
    }

    public UUID readUuid()
    {
        // Java evaluates constructor arguments left to right, so the first long read becomes the
        // most significant half, matching writeUuid.
        return new UUID(this.readLong(), this.readLong());
    }

    public void writeUUID(UUID uuid)
    {
        this.writeUuid(uuid);
    }

    public UUID readUUID()
    {
        return this.readUuid();
    }

    /**
     * A null tag is the single end-tag byte 0; otherwise the tag as TagIo writes a root.
     */
    public void writeCompoundTag(CompoundTag tag)
    {
        if (tag == null)
        {
            // A lone zero byte is what readCompoundTag takes as null.
            this.writeByte(0);
        }
        else
        {
            try
            {
                // The stream writes through this buffer, so the tag lands at the current writer
                // index.
                TagIo.writeRoot(tag, new ByteBufOutputStream(this));
            }
            catch (IOException e)
            {
                // Write failures become netty's unchecked EncoderException.
                throw new EncoderException(e);
            }
        }
    }

    /**
     * Reads back what writeCompoundTag wrote; at most two mebibytes of tag data are taken.
     */
    public CompoundTag readCompoundTag()
    {
        int start = this.readerIndex();

        // Peeks the first byte: zero means no tag.
        if (this.readByte() == 0)
        {
            return null;
        }

        // Otherwise the reader index is rewound so TagIo reads the tag from its first byte;
        // without the rewind that byte would be lost.
        this.readerIndex(start);
        // The stream reads through this buffer, so the reader index ends past the tag.
        return TagIo.read(new ByteBufInputStream(this), new Accounter(2097152L));
    }

    /**
     * An item id as a short (-1 for no stack), then the count as a byte, the damage as a short
     * and the stack's tag.
     */
    public void writeItemStack(ItemStack stack)
    {
        if (stack == null)
        {
            // -1 as a short marks no stack; readItemStack treats any negative id as none.
            this.writeShort(-1);
        }
        else
        {
            this.writeShort(Item.getIdFromItem(stack.getItem()));
            // writeByte keeps the low eight bits and readByte sign-extends them, so a count
            // survives the round trip only within -128 to 127.
            this.writeByte(stack.count);
            this.writeShort(stack.getDamage());
            // The tag goes last and may be null, in which case it is written as the single zero
            // byte.
            this.writeCompoundTag(stack.getTag());
        }
    }

    public ItemStack readItemStack()
    {
        // readShort sign-extends, so an id written above 32767 reads back negative and gives null.
        int id = this.readShort();

        if (id < 0)
        {
            return null;
        }

        int count = this.readByte();
        int damage = this.readShort();
        ItemStack stack = new ItemStack(Item.getById(id), count, damage);
        // Read after count and damage, the same order writeItemStack used.
        stack.setTag(this.readCompoundTag());
        return stack;
    }

    public void writeItemStackToBuffer(ItemStack stack)
    {
        this.writeItemStack(stack);
    }

    public ItemStack readItemStackFromBuffer()
    {
        return this.readItemStack();
    }

    /**
     * UTF-8 bytes after their var-int count. Reading refuses more than maxLength characters, or
     * more bytes than that many characters can take.
     */
    public String readString(int maxLength)
    {
        int length = this.readVarInt();

        // UTF-8 takes at most four bytes a character, hence the byte cap: maxLength 16 allows at
        // most 64 bytes.
        if (length > maxLength * 4)
        {
            throw new DecoderException("String too long: " + length + " > " + maxLength * 4 + " bytes");
        }
        else if (length < 0)
        {
            throw new DecoderException("String length below zero: " + length);
        }

        // A length within the cap but past the readable bytes makes readBytes throw netty's
        // IndexOutOfBoundsException.
        byte[] bytes = new byte[length];
        this.readBytes(bytes);
        String text = new String(bytes, StandardCharsets.UTF_8);

        // This second check counts the UTF-16 chars of the decoded text, so bytes that pass the
        // byte cap can still be refused here.
        if (text.length() > maxLength)
        {
            throw new DecoderException("String too long: " + text.length() + " > " + maxLength);
        }

        return text;
    }

    public String readStringFromBuffer(int maxLength)
    {
        return this.readString(maxLength);
    }

    public PacketBuffer writeString(String text)
    {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);

        // The cap is in bytes, not characters: 10922 three-byte characters (32766 bytes) pass,
        // while 10923 (32769 bytes) throw.
        if (bytes.length > 32767)
        {
            throw new EncoderException("String too long: " + bytes.length + " > 32767 bytes");
        }

        this.writeVarInt(bytes.length);
        this.writeBytes(bytes);
        // Returns this, unlike the forwarded writes, so writeString calls can chain into the
        // protocol methods.
        return this;
    }

    /**
     * Equality and hashing are the wrapped buffer's: this compares the argument with buf, not with
     * this wrapper.
     */
    @Override
    public boolean equals(Object arg0)
    {
        return this.buf.equals(arg0);
    }

    @Override
    public boolean getBoolean(int arg0)
    {
        return this.buf.getBoolean(arg0);
    }

    @Override
    public boolean hasArray()
    {
        return this.buf.hasArray();
    }

    @Override
    public boolean hasMemoryAddress()
    {
        return this.buf.hasMemoryAddress();
    }

    @Override
    public boolean isDirect()
    {
        return this.buf.isDirect();
    }

    @Override
    public boolean isReadable()
    {
        return this.buf.isReadable();
    }

    @Override
    public boolean isReadable(int arg0)
    {
        return this.buf.isReadable(arg0);
    }

    @Override
    public boolean isWritable()
    {
        return this.buf.isWritable();
    }

    @Override
    public boolean isWritable(int arg0)
    {
        return this.buf.isWritable(arg0);
    }

    @Override
    public boolean readBoolean()
    {
        return this.buf.readBoolean();
    }

    /**
     * Releases the wrapped buffer itself. The wrapper has no count of its own, so after the last
     * release neither may be used.
     */
    @Override
    public boolean release()
    {
        return this.buf.release();
    }

    @Override
    public boolean release(int arg0)
    {
        return this.buf.release(arg0);
    }

    @Override
    public byte getByte(int arg0)
    {
        return this.buf.getByte(arg0);
    }

    /**
     * Every var-int, string and tag read above consumes its bytes through this call or the other
     * forwarded reads.
     */
    @Override
    public byte readByte()
    {
        return this.buf.readByte();
    }

    @Override
    public byte[] array()
    {
        return this.buf.array();
    }

    @Override
    public char getChar(int arg0)
    {
        return this.buf.getChar(arg0);
    }

    @Override
    public char readChar()
    {
        return this.buf.readChar();
    }

    @Override
    public double getDouble(int arg0)
    {
        return this.buf.getDouble(arg0);
    }

    @Override
    public double readDouble()
    {
        return this.buf.readDouble();
    }

    @Override
    public float getFloat(int arg0)
    {
        return this.buf.getFloat(arg0);
    }

    @Override
    public float readFloat()
    {
        return this.buf.readFloat();
    }

    @Override
    public int arrayOffset()
    {
        return this.buf.arrayOffset();
    }

    @Override
    public int bytesBefore(byte arg0)
    {
        return this.buf.bytesBefore(arg0);
    }

    @Override
    public int bytesBefore(int arg0, byte arg1)
    {
        return this.buf.bytesBefore(arg0, arg1);
    }

    @Override
    public int bytesBefore(int arg0, int arg1, byte arg2)
    {
        return this.buf.bytesBefore(arg0, arg1, arg2);
    }

    @Override
    public int capacity()
    {
        return this.buf.capacity();
    }

    @Override
    public int compareTo(ByteBuf arg0)
    {
        return this.buf.compareTo(arg0);
    }

    @Override
    public int ensureWritable(int arg0, boolean arg1)
    {
        return this.buf.ensureWritable(arg0, arg1);
    }

    @Override
    public int forEachByte(int arg0, int arg1, ByteBufProcessor arg2)
    {
        return this.buf.forEachByte(arg0, arg1, arg2);
    }

    @Override
    public int forEachByte(ByteBufProcessor arg0)
    {
        return this.buf.forEachByte(arg0);
    }

    @Override
    public int forEachByteDesc(int arg0, int arg1, ByteBufProcessor arg2)
    {
        return this.buf.forEachByteDesc(arg0, arg1, arg2);
    }

    @Override
    public int forEachByteDesc(ByteBufProcessor arg0)
    {
        return this.buf.forEachByteDesc(arg0);
    }

    @Override
    public int getBytes(int arg0, GatheringByteChannel arg1, int arg2) throws IOException
    {
        return this.buf.getBytes(arg0, arg1, arg2);
    }

    @Override
    public int getInt(int arg0)
    {
        return this.buf.getInt(arg0);
    }

    @Override
    public int getMedium(int arg0)
    {
        return this.buf.getMedium(arg0);
    }

    @Override
    public int getUnsignedMedium(int arg0)
    {
        return this.buf.getUnsignedMedium(arg0);
    }

    @Override
    public int getUnsignedShort(int arg0)
    {
        return this.buf.getUnsignedShort(arg0);
    }

    @Override
    public int hashCode()
    {
        return this.buf.hashCode();
    }

    @Override
    public int indexOf(int arg0, int arg1, byte arg2)
    {
        return this.buf.indexOf(arg0, arg1, arg2);
    }

    @Override
    public int maxCapacity()
    {
        return this.buf.maxCapacity();
    }

    @Override
    public int maxWritableBytes()
    {
        return this.buf.maxWritableBytes();
    }

    @Override
    public int nioBufferCount()
    {
        return this.buf.nioBufferCount();
    }

    @Override
    public int readBytes(GatheringByteChannel arg0, int arg1) throws IOException
    {
        return this.buf.readBytes(arg0, arg1);
    }

    @Override
    public int readInt()
    {
        return this.buf.readInt();
    }

    @Override
    public int readMedium()
    {
        return this.buf.readMedium();
    }

    @Override
    public int readUnsignedMedium()
    {
        return this.buf.readUnsignedMedium();
    }

    @Override
    public int readUnsignedShort()
    {
        return this.buf.readUnsignedShort();
    }

    /**
     * readByteArray checks its length against this count of bytes still to read.
     */
    @Override
    public int readableBytes()
    {
        return this.buf.readableBytes();
    }

    @Override
    public int readerIndex()
    {
        return this.buf.readerIndex();
    }

    @Override
    public int setBytes(int arg0, InputStream arg1, int arg2) throws IOException
    {
        return this.buf.setBytes(arg0, arg1, arg2);
    }

    @Override
    public int setBytes(int arg0, ScatteringByteChannel arg1, int arg2) throws IOException
    {
        return this.buf.setBytes(arg0, arg1, arg2);
    }

    @Override
    public int writableBytes()
    {
        return this.buf.writableBytes();
    }

    @Override
    public int writeBytes(InputStream arg0, int arg1) throws IOException
    {
        return this.buf.writeBytes(arg0, arg1);
    }

    @Override
    public int writeBytes(ScatteringByteChannel arg0, int arg1) throws IOException
    {
        return this.buf.writeBytes(arg0, arg1);
    }

    @Override
    public int writerIndex()
    {
        return this.buf.writerIndex();
    }

    @Override
    public int refCnt()
    {
        return this.buf.refCnt();
    }

    /**
     * The forwarded methods that return ByteBuf return what the wrapped buffer returns, usually
     * that buffer, not this wrapper. A chain such as writeInt(1).writeVarInt(2) therefore does not
     * compile.
     */
    @Override
    public ByteBuf capacity(int arg0)
    {
        return this.buf.capacity(arg0);
    }

    @Override
    public ByteBuf clear()
    {
        return this.buf.clear();
    }

    @Override
    public ByteBuf copy()
    {
        return this.buf.copy();
    }

    @Override
    public ByteBuf copy(int arg0, int arg1)
    {
        return this.buf.copy(arg0, arg1);
    }

    @Override
    public ByteBuf discardReadBytes()
    {
        return this.buf.discardReadBytes();
    }

    @Override
    public ByteBuf discardSomeReadBytes()
    {
        return this.buf.discardSomeReadBytes();
    }

    /**
     * duplicate, slice and copy give plain ByteBufs over, or copied from, the wrapped content; to
     * use the protocol methods on them they must be wrapped again.
     */
    @Override
    public ByteBuf duplicate()
    {
        return this.buf.duplicate();
    }

    @Override
    public ByteBuf ensureWritable(int arg0)
    {
        return this.buf.ensureWritable(arg0);
    }

    @Override
    public ByteBuf getBytes(int arg0, byte[] arg1)
    {
        return this.buf.getBytes(arg0, arg1);
    }

    @Override
    public ByteBuf getBytes(int arg0, byte[] arg1, int arg2, int arg3)
    {
        return this.buf.getBytes(arg0, arg1, arg2, arg3);
    }

    @Override
    public ByteBuf getBytes(int arg0, ByteBuf arg1)
    {
        return this.buf.getBytes(arg0, arg1);
    }

    @Override
    public ByteBuf getBytes(int arg0, ByteBuf arg1, int arg2)
    {
        return this.buf.getBytes(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf getBytes(int arg0, ByteBuf arg1, int arg2, int arg3)
    {
        return this.buf.getBytes(arg0, arg1, arg2, arg3);
    }

    @Override
    public ByteBuf getBytes(int arg0, OutputStream arg1, int arg2) throws IOException
    {
        return this.buf.getBytes(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf getBytes(int arg0, ByteBuffer arg1)
    {
        return this.buf.getBytes(arg0, arg1);
    }

    @Override
    public ByteBuf markReaderIndex()
    {
        return this.buf.markReaderIndex();
    }

    @Override
    public ByteBuf markWriterIndex()
    {
        return this.buf.markWriterIndex();
    }

    /**
     * Returns the wrapped buffer's result for that byte order, not a PacketBuffer.
     */
    @Override
    public ByteBuf order(ByteOrder arg0)
    {
        return this.buf.order(arg0);
    }

    @Override
    public ByteBuf readBytes(byte[] arg0)
    {
        return this.buf.readBytes(arg0);
    }

    @Override
    public ByteBuf readBytes(byte[] arg0, int arg1, int arg2)
    {
        return this.buf.readBytes(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf readBytes(int arg0)
    {
        return this.buf.readBytes(arg0);
    }

    @Override
    public ByteBuf readBytes(ByteBuf arg0)
    {
        return this.buf.readBytes(arg0);
    }

    @Override
    public ByteBuf readBytes(ByteBuf arg0, int arg1)
    {
        return this.buf.readBytes(arg0, arg1);
    }

    @Override
    public ByteBuf readBytes(ByteBuf arg0, int arg1, int arg2)
    {
        return this.buf.readBytes(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf readBytes(OutputStream arg0, int arg1) throws IOException
    {
        return this.buf.readBytes(arg0, arg1);
    }

    @Override
    public ByteBuf readBytes(ByteBuffer arg0)
    {
        return this.buf.readBytes(arg0);
    }

    @Override
    public ByteBuf readSlice(int arg0)
    {
        return this.buf.readSlice(arg0);
    }

    /**
     * readCompoundTag uses this to rewind after peeking.
     */
    @Override
    public ByteBuf readerIndex(int arg0)
    {
        return this.buf.readerIndex(arg0);
    }

    @Override
    public ByteBuf resetReaderIndex()
    {
        return this.buf.resetReaderIndex();
    }

    @Override
    public ByteBuf resetWriterIndex()
    {
        return this.buf.resetWriterIndex();
    }

    /**
     * retain raises the wrapped buffer's count; each retain needs a matching release.
     */
    @Override
    public ByteBuf retain()
    {
        return this.buf.retain();
    }

    @Override
    public ByteBuf retain(int arg0)
    {
        return this.buf.retain(arg0);
    }

    @Override
    public ByteBuf setBoolean(int arg0, boolean arg1)
    {
        return this.buf.setBoolean(arg0, arg1);
    }

    @Override
    public ByteBuf setByte(int arg0, int arg1)
    {
        return this.buf.setByte(arg0, arg1);
    }

    @Override
    public ByteBuf setBytes(int arg0, byte[] arg1)
    {
        return this.buf.setBytes(arg0, arg1);
    }

    @Override
    public ByteBuf setBytes(int arg0, byte[] arg1, int arg2, int arg3)
    {
        return this.buf.setBytes(arg0, arg1, arg2, arg3);
    }

    @Override
    public ByteBuf setBytes(int arg0, ByteBuf arg1)
    {
        return this.buf.setBytes(arg0, arg1);
    }

    @Override
    public ByteBuf setBytes(int arg0, ByteBuf arg1, int arg2)
    {
        return this.buf.setBytes(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf setBytes(int arg0, ByteBuf arg1, int arg2, int arg3)
    {
        return this.buf.setBytes(arg0, arg1, arg2, arg3);
    }

    @Override
    public ByteBuf setBytes(int arg0, ByteBuffer arg1)
    {
        return this.buf.setBytes(arg0, arg1);
    }

    @Override
    public ByteBuf setChar(int arg0, int arg1)
    {
        return this.buf.setChar(arg0, arg1);
    }

    @Override
    public ByteBuf setDouble(int arg0, double arg1)
    {
        return this.buf.setDouble(arg0, arg1);
    }

    @Override
    public ByteBuf setFloat(int arg0, float arg1)
    {
        return this.buf.setFloat(arg0, arg1);
    }

    @Override
    public ByteBuf setIndex(int arg0, int arg1)
    {
        return this.buf.setIndex(arg0, arg1);
    }

    @Override
    public ByteBuf setInt(int arg0, int arg1)
    {
        return this.buf.setInt(arg0, arg1);
    }

    @Override
    public ByteBuf setLong(int arg0, long arg1)
    {
        return this.buf.setLong(arg0, arg1);
    }

    @Override
    public ByteBuf setMedium(int arg0, int arg1)
    {
        return this.buf.setMedium(arg0, arg1);
    }

    @Override
    public ByteBuf setShort(int arg0, int arg1)
    {
        return this.buf.setShort(arg0, arg1);
    }

    @Override
    public ByteBuf setZero(int arg0, int arg1)
    {
        return this.buf.setZero(arg0, arg1);
    }

    @Override
    public ByteBuf skipBytes(int arg0)
    {
        return this.buf.skipBytes(arg0);
    }

    @Override
    public ByteBuf slice()
    {
        return this.buf.slice();
    }

    @Override
    public ByteBuf slice(int arg0, int arg1)
    {
        return this.buf.slice(arg0, arg1);
    }

    /**
     * Returns what the wrapped buffer itself wraps, not buf; for a buffer that wraps nothing, that
     * is null.
     */
    @Override
    public ByteBuf unwrap()
    {
        return this.buf.unwrap();
    }

    @Override
    public ByteBuf writeBoolean(boolean arg0)
    {
        return this.buf.writeBoolean(arg0);
    }

    /**
     * Every protocol write ends here or in another forwarded write, so all bytes land in the
     * wrapped buffer at its writer index.
     */
    @Override
    public ByteBuf writeByte(int arg0)
    {
        return this.buf.writeByte(arg0);
    }

    @Override
    public ByteBuf writeBytes(byte[] arg0)
    {
        return this.buf.writeBytes(arg0);
    }

    @Override
    public ByteBuf writeBytes(byte[] arg0, int arg1, int arg2)
    {
        return this.buf.writeBytes(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf writeBytes(ByteBuf arg0)
    {
        return this.buf.writeBytes(arg0);
    }

    @Override
    public ByteBuf writeBytes(ByteBuf arg0, int arg1)
    {
        return this.buf.writeBytes(arg0, arg1);
    }

    @Override
    public ByteBuf writeBytes(ByteBuf arg0, int arg1, int arg2)
    {
        return this.buf.writeBytes(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf writeBytes(ByteBuffer arg0)
    {
        return this.buf.writeBytes(arg0);
    }

    @Override
    public ByteBuf writeChar(int arg0)
    {
        return this.buf.writeChar(arg0);
    }

    @Override
    public ByteBuf writeDouble(double arg0)
    {
        return this.buf.writeDouble(arg0);
    }

    @Override
    public ByteBuf writeFloat(float arg0)
    {
        return this.buf.writeFloat(arg0);
    }

    @Override
    public ByteBuf writeInt(int arg0)
    {
        return this.buf.writeInt(arg0);
    }

    /**
     * writeUuid and writeBlockPos use this eight-byte form.
     */
    @Override
    public ByteBuf writeLong(long arg0)
    {
        return this.buf.writeLong(arg0);
    }

    @Override
    public ByteBuf writeMedium(int arg0)
    {
        return this.buf.writeMedium(arg0);
    }

    /**
     * Item ids and damage go through this; only the low sixteen bits are kept.
     */
    @Override
    public ByteBuf writeShort(int arg0)
    {
        return this.buf.writeShort(arg0);
    }

    @Override
    public ByteBuf writeZero(int arg0)
    {
        return this.buf.writeZero(arg0);
    }

    @Override
    public ByteBuf writerIndex(int arg0)
    {
        return this.buf.writerIndex(arg0);
    }

    @Override
    public ByteBufAllocator alloc()
    {
        return this.buf.alloc();
    }

    /**
     * Describes the wrapped buffer, so log output never shows the wrapper.
     */
    @Override
    public String toString()
    {
        return this.buf.toString();
    }

    @Override
    public String toString(int arg0, int arg1, Charset arg2)
    {
        return this.buf.toString(arg0, arg1, arg2);
    }

    @Override
    public String toString(Charset arg0)
    {
        return this.buf.toString(arg0);
    }

    @Override
    public ByteBuffer internalNioBuffer(int arg0, int arg1)
    {
        return this.buf.internalNioBuffer(arg0, arg1);
    }

    @Override
    public ByteBuffer nioBuffer()
    {
        return this.buf.nioBuffer();
    }

    @Override
    public ByteBuffer nioBuffer(int arg0, int arg1)
    {
        return this.buf.nioBuffer(arg0, arg1);
    }

    @Override
    public ByteBuffer[] nioBuffers()
    {
        return this.buf.nioBuffers();
    }

    @Override
    public ByteBuffer[] nioBuffers(int arg0, int arg1)
    {
        return this.buf.nioBuffers(arg0, arg1);
    }

    @Override
    public ByteOrder order()
    {
        return this.buf.order();
    }

    @Override
    public long getLong(int arg0)
    {
        return this.buf.getLong(arg0);
    }

    @Override
    public long getUnsignedInt(int arg0)
    {
        return this.buf.getUnsignedInt(arg0);
    }

    @Override
    public long memoryAddress()
    {
        return this.buf.memoryAddress();
    }

    /**
     * readUuid and readBlockPos read their longs here.
     */
    @Override
    public long readLong()
    {
        return this.buf.readLong();
    }

    @Override
    public long readUnsignedInt()
    {
        return this.buf.readUnsignedInt();
    }

    @Override
    public short getShort(int arg0)
    {
        return this.buf.getShort(arg0);
    }

    @Override
    public short getUnsignedByte(int arg0)
    {
        return this.buf.getUnsignedByte(arg0);
    }

    /**
     * Signed, which readItemStack relies on to see -1 as no stack.
     */
    @Override
    public short readShort()
    {
        return this.buf.readShort();
    }

    /**
     * The unsigned form, 0 to 255, unlike readByte, which the var-int readers use.
     */
    @Override
    public short readUnsignedByte()
    {
        return this.buf.readUnsignedByte();
    }
}
