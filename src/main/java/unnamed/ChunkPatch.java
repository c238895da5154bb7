/*
 * Sends a set of marker cells and a rectangular patch of a 128-wide color grid, then applies both
 * to a MapData on arrival. The sending constructor copies the width-by-height rectangle at
 * srcX,srcY out of the full grid into data. write encodes that rectangle after the cells, read
 * decodes it, and apply clears and refills the markers and pastes the patch back into
 * mapData.colors. A width of zero means no patch: height, origin and data are then neither written
 * nor read.
 */
package unnamed;

import java.util.Collection;

public class ChunkPatch implements PacketListener
{
    private int index;
    private byte mode;
    private ByteQuad[] cells;
    private byte[] data;
    private int width;
    private int height;
    private int srcX;
    private int srcY;

    public void accept(ClientPacketVisitor handler)
    {
        handler.visit(this);
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        index = buffer.readVarInt();
        mode = buffer.readByte();

        cells = new ByteQuad[buffer.readVarInt()];
        for (int i = 0; i < cells.length; i++)
        {
            // first and fourth values share one byte, high and low nibble
            short packed = (short)buffer.readByte();
            // Masking with 0xF undoes the sign extension from the byte cast. Only low nibbles
            // survive the round trip, so write truncates first and fourth values outside 0 to 15.
            cells[i] = new ByteQuad((byte) (packed >> 4 & 0xF), buffer.readByte(), buffer.readByte(), (byte) (packed & 0xF));
        }

        width = buffer.readUnsignedByte();

        if (width > 0)
        {
            height = buffer.readUnsignedByte();
            srcX = buffer.readUnsignedByte();
            srcY = buffer.readUnsignedByte();

            data = buffer.readByteArray();
        }
    }

    public void apply(MapData mapData)
    {
        mapData.scale = mode;
        // Markers are rebuilt from scratch, each keyed by a fixed string prefix plus its cell
        // index, so any earlier marker not in this patch is dropped.
        mapData.markers.clear();
        for (int i = 0; i < cells.length; i++)
        {
            ByteQuad cell = cells[i];
            mapData.markers.put(ColorStrings.strings[0x19b & 0x88b] + i, cell);
        }

        // copy the patch into the 128-wide color grid
        for (int i = 0; i < width && srcX + i < 128; i++)
        {
            for (int j = 0; j < height; j++)
            {
                // Example: srcX 10, srcY 2, width 5, i 3, j 1 gives target 13 + 3 * 128 = 397 and
                // source 3 + 1 * 5 = 8.
                int target = srcX + i + (srcY + j) * 128;
                int source = i + j * width;

                if (target >= mapData.colors.length || source >= data.length)
                {
                    // break only ends the current column; the outer loop carries on with the next
                    // i.
                    break;
                }

                mapData.colors[target] = data[source];
            }
        }
    }

    public ChunkPatch() {}

    @Override
    public void handle(PacketHandler packet)
    {
        accept((ClientPacketVisitor)packet);
    }

    public ChunkPatch(int index, byte mode, Collection<ByteQuad> cells, byte[] colors, int srcX, int srcY, int width, int height)
    {
        this.index = index;
        this.mode = mode;
        this.cells = cells.toArray(new ByteQuad[cells.size()]);
        this.srcX = srcX;
        this.srcY = srcY;
        this.width = width;
        this.height = height;

        // data is laid out row by row with stride width. colors is indexed without bounds checks,
        // so the rectangle at srcX,srcY must lie inside the grid.
        data = new byte[width * height];
        for (int i = 0; i < width; i++)
        {
            for (int j = 0; j < height; j++)
            {
                data[(i + j * width)] = colors[(srcX + i + (srcY + j) * 128)];
            }
        }
    }

    public int getIndex()
    {
        return index;
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeVarInt(index);
        buffer.writeByte(mode);
        buffer.writeVarInt(cells.length);
        for (ByteQuad cell : cells)
        {
            buffer.writeByte((cell.getFirst() & 0xF) << 4 | cell.getFourth() & 0xF);
            buffer.writeByte(cell.getSecond());
            buffer.writeByte(cell.getThird());
        }

        // width, height and origin each go out as a single byte and are read back unsigned, so
        // only values 0 to 255 round-trip.
        buffer.writeByte(width);

        if (width > 0)
        {
            buffer.writeByte(height);
            buffer.writeByte(srcX);
            buffer.writeByte(srcY);
            buffer.writeByteArray(data);
        }
    }
}
