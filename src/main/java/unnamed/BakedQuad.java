/*
 * Wraps the int vertex data of one four-vertex quad, along with an icon index and a Direction2.
 * Every read goes through fixVertexDataLength, which stretches 7-int vertices to 14 ints when
 * DisplayManager reports a custom display and shrinks 14-int vertices back otherwise. The sprite
 * is found lazily from the centre of the quad's UV bounds unless the constructor was given one.
 * getUvs then turns the atlas UVs into sprite-local ones through that sprite and caches the
 * result.
 */
package unnamed;

public class BakedQuad
{
    protected final Direction2 direction;
    /**
     * Null until the first getUvMapper call, unless the four-argument constructor supplied a
     * sprite.
     */
    private AtlasSprite uvMapper = null;
    protected int[] vertexData;
    /**
     * -1 means none; hasIcon and hasTintIndex both test for it.
     */
    protected final int iconIndex;
    /**
     * Built on the first getUvs call and then returned as is.
     */
    private int[] uvCache = null;
    
    private static int[] shrinkVertexData(int[] vertices) {
        // Example: 56 ints gives a stride of 14 and a new stride of 7, so each vertex keeps its
        // first 7 ints and the result has 28.
        final int stride = vertices.length / 4;
        final int newStride = stride / 2;
        final int[] result = new int[newStride * 4];

        for (int i = 0; i < 4; ++i) {
            System.arraycopy(vertices, i * stride, result, i * newStride, newStride);
        }

        return result;
    }

    public int[] getVertices() {
        // The length check runs on every read, so a change in display mode takes effect on the
        // next call.
        this.fixVertexDataLength();
        return this.vertexData;
    }

    public Direction2 getTexture() {
        return this.direction;
    }

    private static int[] remapUvs(final int[] vertices, final AtlasSprite sprite) {
        // Works on a copy, so vertexData keeps its atlas UVs.
        final int[] result = vertices.clone();
        final int stride = result.length / 4;

        for (int i = 0; i < 4; ++i) {
            final int offset = i * stride;
            // Ints 4 and 5 of each vertex are the U and V floats stored as raw bits; with a stride
            // of 7, vertex 2 keeps them at indices 18 and 19.
            final float u = Float.intBitsToFloat(result[offset + 4]);
            final float v = Float.intBitsToFloat(result[offset + 4 + 1]);
            final float localU = sprite.toLocalX(u);
            final float localV = sprite.toLocalY(v);
            result[offset + 4] = Float.floatToRawIntBits(localU);
            result[offset + 4 + 1] = Float.floatToRawIntBits(localV);
        }

        return result;
    }

    public Direction2 getFace() { return getTexture(); }

    public int getTintIndex() { return getIconIndex(); }

    public int[] getVertexData() { return getVertices(); }

    public AtlasSprite getSprite() { return getUvMapper(); }

    public boolean hasTintIndex() { return hasIcon(); }

    public boolean hasIcon() {
        return this.iconIndex != -1;
    }

    public int[] getUvs() {
        if (this.uvCache == null) {
            // The sprite must not be null here, because remapUvs calls toLocalX on it.
            this.uvCache = remapUvs(this.getVertices(), this.getUvMapper());
        }
        return this.uvCache;
    }

    public AtlasSprite getUvMapper() {
        if (this.uvMapper == null) {
            // The lookup runs once; after that the cached sprite is returned.
            this.uvMapper = findSprite(this.getVertices());
        }
        return this.uvMapper;
    }

    // Looks up the sprite at the centre of the quad's UV bounds
    private static AtlasSprite findSprite(final int[] vertices) {
		// Min starts at 1 and max at 0, so the first UV inside 0..1 replaces both. Example: U of
		// 0.25 and 0.5 with V of 0 and 0.125 look up the point (0.375, 0.0625).
		float minU = 1.0f;
		float minV = 1.0f;
		float maxU = 0.0f;
		float maxV = 0.0f;
        final int stride = vertices.length / 4;
        for (int i = 0; i < 4; ++i) {
            final int offset = i * stride;
            final float u = Float.intBitsToFloat(vertices[offset + 4]);
            final float v = Float.intBitsToFloat(vertices[offset + 4 + 1]);
            minU = Math.min(minU, u);
            minV = Math.min(minV, v);
            maxU = Math.max(maxU, u);
            maxV = Math.max(maxV, v);
        }
        return GameClient2.getInstance().getTextureAtlas().getSpriteAt((minU + maxU) / 2.0f, (minV + maxV) / 2.0f);
    }
    
    public BakedQuad(final int[] vertexData, final int iconIndex, final Direction2 direction, final AtlasSprite uvMapper) {
        this.vertexData = vertexData;
        this.iconIndex = iconIndex;
        this.direction = direction;
        // The vertex data is resized only after all fields are set.
        this.uvMapper = uvMapper;
        fixVertexDataLength();
    }
    
    /**
     * Leaves uvMapper null, so the sprite is found from the UVs on first use.
     */
    public BakedQuad(final int[] vertexData, final int iconIndex, final Direction2 direction) {
        this.vertexData = vertexData;
        this.iconIndex = iconIndex;
        this.direction = direction;
        fixVertexDataLength();
    }

    // Converts the vertex data between the 7-int and 14-int per-vertex layouts
    private void fixVertexDataLength()
    {
        if (DisplayManager.isCustomDisplay())
        {
            // Only the 28-int layout is stretched; any other length is left unchanged.
            if (this.vertexData.length == 28)
            {
                this.vertexData = expandVertexData(this.vertexData);
            }
        }
        else if (this.vertexData.length == 56)
        {
            // Only the 56-int layout is shrunk.
            this.vertexData = shrinkVertexData(this.vertexData);
        }
    }
    
    @Override
    public String toString() {
        // Dividing by 7 gives the vertex count for the 7-int layout only: 28 prints 4, while 56
        // prints 8.
        return ClassNameTable.strings[0x81f & ~0x39e0] + this.vertexData.length / 7 + ClassNameTable.strings[0x2828 & 0x522] + this.iconIndex + ClassNameTable.strings[0x461 & 0x25] + this.direction + ClassNameTable.strings[~0x3add & 0xf6] + this.uvMapper;
    }
    
    public int getIconIndex() {
        return this.iconIndex;
    }

    private static int[] expandVertexData(final int[] vertices)
    {
        // Example: 28 ints gives 7 per vertex and 14 after stretching; Java zero-fills new arrays,
        // so ints 7..13 of each vertex are 0.
        final int len = vertices.length / 4;
        final int newLen = len * 2;
        final int[] newVertices = new int[newLen * 4];

        for (int i = 0; i < 4; ++i)
        {
            System.arraycopy(vertices, i * len, newVertices, i * newLen, len);
        }

        return newVertices;
    }
}
