/*
 * Holds a copy of a builder's used vertex ints, its format and, when sprites are tracked, one
 * sprite per quad, so VertexBuilder.load can restore them.
 */
package unnamed;

public class BufferSnapshot {
    private final int[] data;
    private final VertexFormat format;
    AtlasSprite[] textures;

    public BufferSnapshot(int[] data, VertexFormat format, AtlasSprite[] textures) {
        this.data = data;
        this.format = format;
        this.textures = textures;
    }

    public VertexFormat getFormat() {
        return format;
    }

    public int[] getData() {
        return data;
    }

    public int getVertexCount() {
        // Total ints over ints per vertex, so 56 ints at 14 per vertex gives 4.
        return data.length / format.getIntSize();
    }

    /**
     * Leaves textures null, so load turns sprite tracking off.
     */
    public BufferSnapshot(int[] bufferIn, VertexFormat formatIn) {
        this.data = bufferIn;
        this.format = formatIn;
    }
}
