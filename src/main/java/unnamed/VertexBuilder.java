/*
 * Builds interleaved vertex data in one native byte buffer, with int, short and float views over
 * the same memory, and can sort, snapshot and draw it. A caller runs begin, then for each vertex
 * writes its elements in format order and calls nextVertex. Each typed write fills the current
 * element and moves to the next one, skipping padding. end then narrows the byte buffer to the
 * written bytes for VertexRenderer. Quad helpers such as normal, setColor, multiplyColor and
 * offsetLastVertex patch the last four vertices after they are added. When sprite tracking is on,
 * textures holds one sprite per quad, which sortByDepth reorders with the data and drawTextureRuns
 * uses to draw one texture at a time.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.BitSet;

import org.lwjgl.opengl.GL11;

@SuppressWarnings({ "PointlessArithmeticExpression", "SameParameterValue" })
public class VertexBuilder {
    // GL primitive mode passed to glDrawArrays; set by begin.
    public int drawMode;
    public VertexBatch hooks;
    public FloatBuffer floatBuffer;
    public IntBuffer intBuffer;
    // Completed vertices; writes target the vertex at this index, so the vertex in progress is not
    // counted until nextVertex.
    public int vertexCount;
    private boolean building;
    // Set by setFinished and cleared by begin; while set, color4 drops its write and multiplyColor
    // stores -1.
    private boolean finished;
    private VertexFormat format;
    private VertexElement currentElement;
    private ShortBuffer shortBuffer;
    private ByteBuffer byteBuffer;
    // Element of the current vertex that the next typed write fills; reset to 0 by nextVertex and
    // reset.
    private int elementIndex;
    // Added to every position vertex3d writes, to offsetLastVertex shifts and to the point
    // sortByDepth measures from.
    private double offsetX;
    private double offsetY;
    private double offsetZ;
    // Indexed by texture frame id in drawTextureRuns and grown there when an id does not fit.
    private boolean[] textureUsed = new boolean[256];
    // One sprite per quad, or null while sprite tracking is off; sized by textureCapacity.
    private AtlasSprite[] textures = null;
    // Keeps a dropped textures array so turning tracking on again can reuse it instead of
    // allocating.
    private AtlasSprite[] cachedTextures = null;
    // Sprite that put2d maps coordinates into and records for the current quad; only set while
    // tracking is on.
    private AtlasSprite currentTexture = null;
    // Null turns tracking off; TRANSLUCENT changes how drawTextureRuns groups its draws.
    private OffsetType sortMode = null;

    // Takes quad indices, end exclusive, and draws their vertices: quads 2 to 5 become
    // glDrawArrays(mode, 8, 12).
    private void drawRange(int start, int end) {
        int i = end - start;
        if (i > 0) {
            GL11.glDrawArrays(drawMode, start * 4, i * 4);
        }
    }

    public void setFinished() {
        this.finished = true;
    }

    // Writes a two-component element for the current vertex. With a sprite set, the values first
    // go through the sprite's toLocalX and toLocalY, and the sprite is recorded for the quad this
    // vertex belongs to, so vertex 6 records quad 1.
    public VertexBuilder put2d(double x, double y) {
        if (currentTexture != null && textures != null) {
            x = currentTexture.toLocalX((float) x);
            y = currentTexture.toLocalY((float) y);
            textures[vertexCount / 4] = currentTexture;
        }

        // Byte offset of the current element: vertex index times vertex size in bytes, plus the
        // element's offset inside a vertex.
        int i = this.vertexCount * this.format.getSize() + this.format.getOffset(this.elementIndex);

        // Case numbers come from VertexTypeMap; a type with no entry matches no case, so nothing
        // is written but the element still advances.
        switch (VertexTypeMap.ordinalMap[currentElement.getType().ordinal()]) {
            case 1:
                this.byteBuffer.putFloat(i, (float) x);
                this.byteBuffer.putFloat(i + 4, (float) y);
                break;
            case 2:
            case 3:
                this.byteBuffer.putInt(i, (int) x);
                this.byteBuffer.putInt(i + 4, (int) y);
                break;
            case 4:
            case 5:
                this.byteBuffer.putShort(i, (short) (int) y);
                this.byteBuffer.putShort(i + 2, (short) (int) x);
                break;
            case 6:
            case 7:
                this.byteBuffer.put(i, (byte) (int) y);
                this.byteBuffer.put(i + 1, (byte) (int) x);
                break;
        }

        this.nextElement();
        return this;
    }

    // Appends whole vertices given as ints in this format, after the used ints whatever the int
    // view's position was. At 7 ints per vertex, 28 ints add 4 vertices. The VertexBatch calls run
    // only while the GL display is active.
    public void putRaw(int[] data) {
        if (DisplayManager.isGlDisplayActive()) {
            VertexBatch.patchIndexBuffer(this, data);
        }
        this.ensureCapacity(data.length);
        this.intBuffer.position(this.getUsedInts());
        this.intBuffer.put(data);
        this.vertexCount += data.length / format.getIntSize();

        if (DisplayManager.isGlDisplayActive()) {
            VertexBatch.patchLastQuad(this);
        }
    }

    // Replaces the contents with a snapshot and copies its format. Sprite tracking follows the
    // snapshot: with sprites it reuses the live or cached array when big enough; without sprites
    // the array is parked in cachedTextures.
    public void load(BufferSnapshot snapshot) {
        this.intBuffer.clear();
        this.ensureCapacity(snapshot.getData().length);
        this.intBuffer.put(snapshot.getData());
        this.vertexCount = snapshot.getVertexCount();
        this.format = new VertexFormat(snapshot.getFormat());
        if (snapshot.textures != null) {
            if (textures == null) textures = cachedTextures;
            if (textures == null || textures.length < textureCapacity()) textures = new AtlasSprite[textureCapacity()];
            System.arraycopy(snapshot.textures, 0, textures, 0, snapshot.textures.length);
        } else {
            if (textures != null)
                cachedTextures = textures;
            textures = null;
        }
    }

    public boolean isFinished() {
        return this.finished;
    }

    // Scales 0 to 1 channels to bytes by truncation, so 0.5 becomes 127.
    public VertexBuilder color(float red, float green, float blue, float alpha) {
        return this.color4((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    public VertexFormat getFormat() {
        return this.format;
    }

    // Adds the given amount plus the builder offset to the first three ints, read as floats, of
    // each of the last four vertices, treating them as position. At 7 ints per vertex and 8
    // vertices, the corners start at ints 28, 35, 42 and 49.
    public void offsetLastVertex(double x, double y, double z) {
        int stride = format.getIntSize();
        int quadStart = (vertexCount - 4) * stride;
        for (int corner = 0; corner < 4; ++corner) {
            int xIndex = quadStart + corner * stride;
            int yIndex = xIndex + 1;
            int zIndex = yIndex + 1;
            this.intBuffer.put(xIndex, Float.floatToRawIntBits((float) (x + this.offsetX) + Float.intBitsToFloat(this.intBuffer.get(xIndex))));
            this.intBuffer.put(yIndex, Float.floatToRawIntBits((float) (y + this.offsetY) + Float.intBitsToFloat(this.intBuffer.get(yIndex))));
            this.intBuffer.put(zIndex, Float.floatToRawIntBits((float) (z + this.offsetZ) + Float.intBitsToFloat(this.intBuffer.get(zIndex))));
        }
    }

    // Packs one int so memory holds red, green, blue, alpha in that order on either byte order;
    // index is an int index such as vertexOffset returns.
    public void putColorBytes(int index, int red, int green, int blue, int alpha) {
        if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            this.intBuffer.put(index, alpha << 24 | blue << 16 | green << 8 | red);
        } else {
            this.intBuffer.put(index, red << 24 | green << 16 | blue << 8 | alpha);
        }
    }

    // Writes one int into each of the last four vertices, at the int offset that
    // format.getUvOffset(1) gives; j is the vertex stride in ints.
    public void putNormals(int vertex0, int vertex1, int vertex2, int vertex3) {
        int i = (this.vertexCount - 4) * format.getIntSize() + format.getUvOffset(1) / 4;
        int j = this.format.getSize() >> 2;
        this.intBuffer.put(i, vertex0);
        this.intBuffer.put(i + j, vertex1);
        this.intBuffer.put(i + j * 2, vertex2);
        this.intBuffer.put(i + j * 3, vertex3);
    }

    // Same layout as put2d for int input, without sprite remapping.
    public VertexBuilder put2i(int x, int y) {
        int i = this.vertexCount * this.format.getSize() + this.format.getOffset(this.elementIndex);

        switch (VertexTypeMap.ordinalMap[currentElement.getType().ordinal()]) {
            case 1:
                this.byteBuffer.putFloat(i, x);
                this.byteBuffer.putFloat(i + 4, y);
                break;
            case 2:
            case 3:
                this.byteBuffer.putInt(i, x);
                this.byteBuffer.putInt(i + 4, y);
                break;
            case 4:
            case 5:
                this.byteBuffer.putShort(i, (short) y);
                this.byteBuffer.putShort(i + 2, (short) x);
                break;
            case 6:
            case 7:
                this.byteBuffer.put(i, (byte) y);
                this.byteBuffer.put(i + 1, (byte) x);
                break;
        }

        this.nextElement();
        return this;
    }

    // Opens a batch: resets the counters, takes the mode and format and selects element 0. Throws
    // IllegalStateException if a batch is already open.
    public void begin(int mode, VertexFormat vertexFormat) {
        if (this.building) {
            throw new IllegalStateException(StringTable2.strings[0x899 & 0x399]);
        } else {
            this.building = true;
            this.reset();
            this.drawMode = mode;
            this.format = vertexFormat;
            this.currentElement = vertexFormat.getElement(this.elementIndex);
            this.finished = false;
            // end narrowed the limit to the written bytes; reopen it to full capacity for the
            // absolute writes.
            this.byteBuffer.limit(this.byteBuffer.capacity());

            if (DisplayManager.isGlDisplayActive()) {
                VertexBatch.setupState(this);
            }

            // Tracking turns on only with an extra display and a sort mode. Without an extra
            // display it is turned off; with one but no sort mode it stays as setSortMode left it.
            if (DisplayManager.hasExtraDisplay()) {
                if (sortMode != null) {
                    if (textures == null) textures = cachedTextures;
                    if (textures == null || textures.length < textureCapacity())
                        textures = new AtlasSprite[textureCapacity()];
                }
            } else {
                if (textures != null)
                    cachedTextures = textures;
                textures = null;
            }
        }
    }

    // Writes a position with the builder offset added. Cases 2 and 3 store float bits through
    // putInt, so their bytes match the float case.
    public VertexBuilder vertex3d(double x, double y, double z) {
        if (DisplayManager.isGlDisplayActive()) {
            VertexBatch.initIfNeeded(this);
        }

        int i = this.vertexCount * this.format.getSize() + this.format.getOffset(this.elementIndex);

        switch (VertexTypeMap.ordinalMap[currentElement.getType().ordinal()]) {
            case 1:
                this.byteBuffer.putFloat(i, (float) (x + this.offsetX));
                this.byteBuffer.putFloat(i + 4, (float) (y + this.offsetY));
                this.byteBuffer.putFloat(i + 8, (float) (z + this.offsetZ));
                break;
            case 2:
            case 3:
                this.byteBuffer.putInt(i, Float.floatToRawIntBits((float) (x + this.offsetX)));
                this.byteBuffer.putInt(i + 4, Float.floatToRawIntBits((float) (y + this.offsetY)));
                this.byteBuffer.putInt(i + 8, Float.floatToRawIntBits((float) (z + this.offsetZ)));
                break;
            case 4:
            case 5:
                this.byteBuffer.putShort(i, (short) (int) (x + this.offsetX));
                this.byteBuffer.putShort(i + 2, (short) (int) (y + this.offsetY));
                this.byteBuffer.putShort(i + 4, (short) (int) (z + this.offsetZ));
                break;
            case 6:
            case 7:
                this.byteBuffer.put(i, (byte) (int) (x + this.offsetX));
                this.byteBuffer.put(i + 1, (byte) (int) (y + this.offsetY));
                this.byteBuffer.put(i + 2, (byte) (int) (z + this.offsetZ));
                break;
        }

        this.nextElement();
        return this;
    }

    // Applies to later vertex3d calls, not to vertices already written.
    public void setOffset(double xOffset, double yOffset, double zOffset) {
        this.offsetX = xOffset;
        this.offsetY = yOffset;
        this.offsetZ = zOffset;
    }

    // Records the sprite of the last completed quad, so 8 vertices sets quad 1. Needs at least
    // four vertices, or the index is -1.
    public void setTextureOfLast(AtlasSprite texture) {
        if (textures == null) return;
        int vertex = (vertexCount / 4);
        textures[vertex - 1] = texture;
    }

    // Closes the batch with position 0 and limit at used ints times 4, the bytes VertexRenderer
    // reads. Throws IllegalStateException if no batch is open.
    public void end() {
        if (!this.building) {
            throw new IllegalStateException(StringTable2.strings[0x409e & 0xbb]);
        } else {
            this.building = false;
            this.byteBuffer.position(0);
            this.byteBuffer.limit(this.getUsedInts() * 4);
        }
    }

    // Ignored while tracking is off, so later put2d calls keep raw coordinates.
    public void setTexture(AtlasSprite cachedSpriteData) {
        if (textures == null) return;
        currentTexture = cachedSpriteData;
    }

    // Scales x, y and z by 127 to signed bytes, packs them into the low three bytes of one int and
    // writes it to the normal slot of each of the last four vertices; (0, 1, 0) gives 0x00007F00,
    // and -1 gives the byte 0x81.
    public void normal(float x, float y, float z) {
        int i = ((((byte) (int) (x * 127.0F)) & 255)) | ((((byte) (int) (y * 127.0F)) & 255) << 8) | ((((byte) (int) (z * 127.0F)) & 255) << 16);
        int j = this.format.getSize() >> 2;
        // Int index of the first of the last four vertices plus the normal element's int offset; j
        // steps one vertex.
        int k = (this.vertexCount - 4) * j + this.format.getNormalOffset() / 4;
        this.intBuffer.put(k, i);
        this.intBuffer.put(k + j, i);
        this.intBuffer.put(k + j * 2, i);
        this.intBuffer.put(k + j * 3, i);
    }

    public int getMode() {
        return this.drawMode;
    }

    /** Between begin and end: vertices are being added (Engine.flush draws them early). */
    public boolean isBuilding() {
        return this.building;
    }

    // Scales the red, green and blue bytes of the vertex counted back from the end (1 is the last)
    // and keeps alpha, so red 200 at 0.5 becomes 100. Once finished is set, it writes -1 instead.
    public void multiplyColor(float red, float green, float blue, int vertex) {
        int offset = this.vertexOffset(vertex);
        int i = -1;

        if (!this.finished) {
            i = this.intBuffer.get(offset);

            if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
                int r = (int) ((float) (i & 255) * red);
                int g = (int) ((float) (i >> 8 & 255) * green);
                int b = (int) ((float) (i >> 16 & 255) * blue);
                // Keeps only the alpha byte, 0xFF000000, before the scaled channels are ORed back.
                i = i & -16777216;
                i = i | b << 16 | g << 8 | r;
            } else {
                int r = (int) ((float) (i >> 24 & 255) * red);
                int g = (int) ((float) (i >> 16 & 255) * green);
                int b = (int) ((float) (i >> 8 & 255) * blue);
                // On this byte order alpha is the low byte.
                i = i & 255;
                i = i | r << 24 | g << 16 | b << 8;
            }
        }

        this.intBuffer.put(offset, i);
    }

    // Null turns tracking off and clears the current sprite; a non-null mode only takes effect at
    // the next begin, which allocates the array.
    public void setSortMode(OffsetType mode) {
        this.sortMode = mode;

        if (mode == null) {
            if (textures != null)
                cachedTextures = textures;
            textures = null;
            currentTexture = null;
        }
    }

    // Copies the used ints and the sprites of completed quads. It leaves the int view at full
    // limit and at the end of the data, so appending can go on.
    public BufferSnapshot snapshot() {
        intBuffer.rewind();
        int i = this.getUsedInts();
        intBuffer.limit(i);
        int[] aint = new int[i];
        intBuffer.get(aint);
        intBuffer.limit(intBuffer.capacity());
        intBuffer.position(i);

        AtlasSprite[] sprites = null;
        if (this.textures != null) {
            sprites = new AtlasSprite[vertexCount / 4];
            System.arraycopy(this.textures, 0, sprites, 0, sprites.length);
        }
        return new BufferSnapshot(aint, new VertexFormat(format), sprites);
    }

    // Writes one packed color, alpha in bits 24 to 31 then red, green and blue, to each of the
    // last four vertices; 0x80FF0000 gives red 255 and alpha 128.
    public void setColorForAll(int color) {
        for (int i = 0; i < 4; i++) {
            setColorPacked(color, i + 1);
        }
    }

    // Wraps to element 0 after the last one; padding elements are skipped by recursing.
    private void nextElement() {
        ++this.elementIndex;
        this.elementIndex = this.elementIndex % this.format.getElementCount();
        this.currentElement = this.format.getElement(this.elementIndex);

        // padding elements carry no data, skip them
        if (currentElement.getUsage() == VertexUsage.PADDING) {
            nextElement();
        }
    }

    // Sets an opaque color on the vertex counted back from the end; each channel is scaled to
    // 0..255 and clamped, so 1.2 becomes 255.
    public void setColor(float r, float g, float b, int vertex) {
        int offset = this.vertexOffset(vertex);
        int redByte = MathHelper.clamp((int) (r * 255), 0, 255);
        int greenByte = MathHelper.clamp((int) (g * 255), 0, 255);
        int blueByte = MathHelper.clamp((int) (b * 255), 0, 255);
        int alphaByte = 255;
        putColorBytes(offset, redByte, greenByte, blueByte, alphaByte);
    }

    // Int index of the color element of the vertex counted back from vertexCount, 1 being the
    // last. With 4 vertices of 28 bytes and color at byte 12, vertex 1 gives (3 * 28 + 12) / 4 =
    // 24.
    public int vertexOffset(int vertex) {
        return ((this.vertexCount - (vertex)) * format.getSize() + format.getColorOffset()) / 4;
    }

    // Binds the sprite's texture and, from quad start on, draws each unbroken run of quads holding
    // this same sprite object. It returns the first quad after the first run that holds another
    // sprite, where the caller resumes, or the quad count if there is none. With [A, A, B, A] from
    // 0 it draws 0..2 and 3..4 and returns 2; TRANSLUCENT stops after 0..2.
    private int drawTextureRun(AtlasSprite cachedSpriteData, int start) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, cachedSpriteData.glTexture);

        int startRun = -1;
        int result = -1;
        int vertex = vertexCount / 4;

        for (int i = start; i < vertex; i++) {
            AtlasSprite spriteSlice = textures[i];
            if (spriteSlice == cachedSpriteData) {
                if (startRun < 0) {
                    startRun = i;
                }
            } else if (startRun >= 0) {
                drawRange(startRun, i);
                // In TRANSLUCENT mode only the first run is drawn, so quads of other sprites keep
                // their order.
                if (sortMode == OffsetType.TRANSLUCENT) {
                    return i;
                }
                startRun = -1;
                if (result < 0) {
                    result = i;
                }
            }
        }

        // Closes a run that reaches the last quad.
        if (startRun >= 0) {
            drawRange(startRun, vertex);
        }

        // No other sprite followed the first run, so the caller can jump to the end.
        if (result < 0) {
            result = vertex;
        }

        return result;
    }

    // Clears only the counters and element state; buffer contents, format, the building flag and
    // the sprite array stay.
    public void reset() {
        this.vertexCount = 0;
        this.currentElement = null;
        this.elementIndex = 0;
        this.currentTexture = null;
    }

    // Draws tracked quads grouped by sprite, taking sprites in order of their first quad. Quads
    // with no sprite are never drawn, and ImageUtils.textureSlot9 quads are drawn last, from its
    // first quad.
    public void drawTextureRuns() {
        if (textures == null) return;
        // The table is indexed by frame id, so it must cover the highest id the texture manager
        // reports.
        int limit = DisplayManager.getGame().getTextureManager().getHighestTextureId();
        if (this.textureUsed.length <= limit) {
            this.textureUsed = new boolean[limit + 1];
        }
        Arrays.fill(this.textureUsed, false);

        int sliceNine = -1;
        int vertex = vertexCount / 4;

        for (int i = 0; i < vertex; i++) {
            AtlasSprite spriteSlice = textures[i];
            if (spriteSlice == null) {
                continue;
            }

            // Skips sprites whose frame an earlier run already drew.
            int glTexture = spriteSlice.getBoundFrame();
            if (textureUsed[glTexture]) {
                continue;
            }
            if (spriteSlice == ImageUtils.textureSlot9) {
                if (sliceNine < 0) {
                    sliceNine = i;
                }
                continue;
            }

            // Resumes at the index drawTextureRun returns; the -1 offsets the loop's ++.
            i = this.drawTextureRun(spriteSlice, i) - 1;
            // In TRANSLUCENT mode a texture may be drawn again later, so it is not marked as used.
            if (sortMode != OffsetType.TRANSLUCENT) {
                this.textureUsed[glTexture] = true;
            }
        }

        if (sliceNine >= 0) {
            drawTextureRun(ImageUtils.textureSlot9, sliceNine);
        }
    }

    public boolean hasTextures() {
        return this.textures != null;
    }

    // Reorders quads so the one whose center is farthest from the given point plus the builder
    // offset comes first. Centers average the first three floats of each of the quad's vertices.
    public void sortByDepth(float x, float y, float z) {
        int vertex = vertexCount / 4;
        float[] depth = new float[vertex];

        for (int i = 0; i < vertex; i++) {
            // i * getSize() is the int index of quad i, because a quad is four vertices of
            // getSize() / 4 ints each.
            depth[i] = distanceSquared(this.floatBuffer, (float) (x + this.offsetX), (float) (y + this.offsetY), (float) (z + this.offsetZ), this.format.getIntSize(), i * this.format.getSize());
        }

        Integer[] order = new Integer[vertex];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        Arrays.sort(order, new QuadDepthComparator(this, depth));
        // Quads move in place one permutation cycle at a time; the bit set marks slots already
        // filled.
        BitSet bitset = new BitSet();
        // Ints per quad, which equals the vertex size in bytes.
        int k = this.format.getSize();
        int[] aint = new int[k];

        // Slot p must end up with old quad order[p]. For order [2, 0, 1] at l = 0, quad 2 is
        // saved, quad 1 moves to slot 2, quad 0 to slot 1, and the saved quad lands in slot 0.
        for (int l = 0; (l = bitset.nextClearBit(l)) < order.length; ++l) {
            int i1 = order[l];

            if (i1 != l) {
                this.intBuffer.limit(i1 * k + k);
                this.intBuffer.position(i1 * k);
                this.intBuffer.get(aint);
                int j1 = i1;

                for (int k1 = order[i1]; j1 != l; k1 = order[k1]) {
                    this.intBuffer.limit(k1 * k + k);
                    this.intBuffer.position(k1 * k);
                    // The slice covers exactly one quad because limit and position bound it.
                    IntBuffer intbuffer = this.intBuffer.slice();
                    this.intBuffer.limit(j1 * k + k);
                    this.intBuffer.position(j1 * k);
                    this.intBuffer.put(intbuffer);
                    bitset.set(j1);
                    j1 = k1;
                }

                this.intBuffer.limit(l * k + k);
                this.intBuffer.position(l * k);
                this.intBuffer.put(aint);
            }

            bitset.set(l);
        }

        // Reopens the view and leaves it at the end of the data for later appends.
        this.intBuffer.limit(this.intBuffer.capacity());
        this.intBuffer.position(this.getUsedInts());

        // Applies the same permutation to the sprites so each stays with its quad.
        if (textures != null) {
            AtlasSprite[] sprites = new AtlasSprite[vertexCount / 4];

            for (int i = 0; i < order.length; i++) {
                int index = order[i];
                sprites[i] = textures[index];
            }

            System.arraycopy(sprites, 0, textures, 0, sprites.length);
        }
    }

    // One slot per vertex the int buffer can hold, four times the number of quads that fit.
    private int textureCapacity() {
        return (intBuffer.capacity() * 4) / (format.getIntSize() * 4);
    }

    // Size is in ints and is doubled while the GL display is active, as ensureCapacity doubles its
    // requests.
    public VertexBuilder(int bufferSizeIn) {
        if (DisplayManager.isGlDisplayActive()) {
            bufferSizeIn *= 2;
        }

        this.byteBuffer = BufferAllocator.allocate(bufferSizeIn * 4);
        this.intBuffer = this.byteBuffer.asIntBuffer();
        this.shortBuffer = this.byteBuffer.asShortBuffer();
        this.floatBuffer = this.byteBuffer.asFloatBuffer();
        VertexBatch.createFor(this);
    }

    public ByteBuffer getByteBuffer() {
        return this.byteBuffer;
    }

    // Grows the buffer when length more ints do not fit after the int view's position. The new
    // size keeps the old size's remainder below 2 MiB and adds whole 2 MiB steps: from 1 MiB with
    // 1,048,800 bytes needed, (224 / 2 MiB) = 0 steps plus one gives 3 MiB.
    private void ensureCapacity(int length) {
        if (DisplayManager.isGlDisplayActive()) {
            length *= 2;
        }
        if (length > this.intBuffer.remaining()) {
            // grow in steps of 2 MiB
            int min = byteBuffer.capacity() % 0x200000;
            int fraction = (((this.intBuffer.position() + length) * 4) - min) / 0x200000;
            int newCapacity = min + ((fraction + 1) * 0x200000);
            int pos = this.intBuffer.position();
            ByteBuffer buffer = BufferAllocator.allocate(newCapacity);
            // Copies from byte 0 up to the old limit; the views are rebuilt because the old ones
            // still point at the old buffer.
            this.byteBuffer.position(0);
            buffer.put(this.byteBuffer);
            buffer.rewind();
            this.byteBuffer = buffer;
            this.floatBuffer = this.byteBuffer.asFloatBuffer();
            this.intBuffer = this.byteBuffer.asIntBuffer();
            this.intBuffer.position(pos);
            this.shortBuffer = this.byteBuffer.asShortBuffer();
            // Two shorts per int.
            this.shortBuffer.position(pos << 1);

            // Sprite slots follow the new capacity, and the cached array is dropped.
            if (this.textures != null) {
                AtlasSprite[] old = this.textures;
                this.textures = new AtlasSprite[textureCapacity()];
                System.arraycopy(old, 0, this.textures, 0, Math.min(old.length, this.textures.length));
                this.cachedTextures = null;
            }
        }
    }

    public int getUsedInts() {
        return this.vertexCount * this.format.getIntSize();
    }

    private void setColorPacked(int packed, int vert) {
        putColorBytes(vertexOffset(vert), packed >> 16 & 0xFF, packed >> 8 & 0xFF, packed >> 0 & 0xFF, packed >> 24 & 0xFF);
    }

    // Completes the current vertex, makes room for another and returns to element 0.
    public void nextVertex() {
        this.vertexCount++;
        this.ensureCapacity(format.getIntSize());
        this.elementIndex = 0;
        this.currentElement = this.format.getElement(this.elementIndex);

        if (DisplayManager.isGlDisplayActive()) {
            VertexBatch.patchAndRestore(this);
        }
    }

    // Writes three components; short types scale by 32767 and byte types by 127, so 0.5 becomes
    // 16383 or 63.
    public VertexBuilder putVec3(float x, float y, float z) {
        int i = this.vertexCount * this.format.getSize() + this.format.getOffset(this.elementIndex);
        switch (VertexTypeMap.ordinalMap[currentElement.getType().ordinal()]) {
            case 1:
                this.byteBuffer.putFloat(i, x);
                this.byteBuffer.putFloat(i + 4, y);
                this.byteBuffer.putFloat(i + 8, z);
                break;
            case 2:
            case 3:
                this.byteBuffer.putInt(i, (int) x);
                this.byteBuffer.putInt(i + 4, (int) y);
                this.byteBuffer.putInt(i + 8, (int) z);
                break;
            case 4:
            case 5:
                this.byteBuffer.putShort(i, (short) ((int) (x * 32767.0F) & 65535));
                this.byteBuffer.putShort(i + 2, (short) ((int) (y * 32767.0F) & 65535));
                this.byteBuffer.putShort(i + 4, (short) ((int) (z * 32767.0F) & 65535));
                break;
            case 6:
            case 7:
                this.byteBuffer.put(i, (byte) ((int) (x * 127.0F) & 255));
                this.byteBuffer.put(i + 1, (byte) ((int) (y * 127.0F) & 255));
                this.byteBuffer.put(i + 2, (byte) ((int) (z * 127.0F) & 255));
                break;
        }
        this.nextElement();
        return this;
    }

    public void setColorQuad(float r, float g, float b) {
        for (int i = 0; i < 4; i++) {
            setColor(r, g, b, i + 1);
        }
    }


    // Squared distance from (x, y, z) to the average of a quad's four corner positions; offset and
    // stride count ints.
    private static float distanceSquared(FloatBuffer buffer, float x, float y, float z, int stride, int offset) {
        float x0 = buffer.get(offset);
        float y0 = buffer.get(offset + 1);
        float z0 = buffer.get(offset + 2);
        float x1 = buffer.get(offset + stride);
        float y1 = buffer.get(offset + stride + 1);
        float z1 = buffer.get(offset + stride + 2);
        float x2 = buffer.get(offset + stride * 2);
        float y2 = buffer.get(offset + stride * 2 + 1);
        float z2 = buffer.get(offset + stride * 2 + 2);
        float x3 = buffer.get(offset + stride * 3);
        float y3 = buffer.get(offset + stride * 3 + 1);
        float z3 = buffer.get(offset + stride * 3 + 2);
        float dx = (x0 + x1 + x2 + x3) * 0.25F - x;
        float dy = (y0 + y1 + y2 + y3) * 0.25F - y;
        float dz = (z0 + z1 + z2 + z3) * 0.25F - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // Float elements get each channel divided by 255, byte elements get the raw bytes. While
    // finished it returns without writing and without moving to the next element.
    public VertexBuilder color4(int r, int g, int b, int alpha) {

        if (this.finished) {
            return this;
        } else {
            int i = this.vertexCount * this.format.getSize() + this.format.getOffset(this.elementIndex);
            switch (VertexTypeMap.ordinalMap[currentElement.getType().ordinal()]) {
                case 1:
                    this.byteBuffer.putFloat(i, (float) r / 255.0F);
                    this.byteBuffer.putFloat(i + 4, (float) g / 255.0F);
                    this.byteBuffer.putFloat(i + 8, (float) b / 255.0F);
                    this.byteBuffer.putFloat(i + 12, (float) alpha / 255.0F);
                    break;
                case 2:
                case 3:
                    this.byteBuffer.putFloat(i, r);
                    this.byteBuffer.putFloat(i + 4, g);
                    this.byteBuffer.putFloat(i + 8, b);
                    this.byteBuffer.putFloat(i + 12, alpha);
                    break;
                case 4:
                case 5:
                    this.byteBuffer.putShort(i, (short) r);
                    this.byteBuffer.putShort(i + 2, (short) g);
                    this.byteBuffer.putShort(i + 4, (short) b);
                    this.byteBuffer.putShort(i + 6, (short) alpha);
                    break;
                case 6:
                case 7:
                    if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
                        this.byteBuffer.put(i, (byte) r);
                        this.byteBuffer.put(i + 1, (byte) g);
                        this.byteBuffer.put(i + 2, (byte) b);
                        this.byteBuffer.put(i + 3, (byte) alpha);
                    } else {
                        this.byteBuffer.put(i, (byte) alpha);
                        this.byteBuffer.put(i + 1, (byte) b);
                        this.byteBuffer.put(i + 2, (byte) g);
                        this.byteBuffer.put(i + 3, (byte) r);
                    }
                    break;
            }
            this.nextElement();
            return this;
        }
    }

    public int getVertexCount() {
        return this.vertexCount;
    }

    // Makes room for one more vertex.
    public void ensureVertexRoom() {
        this.ensureCapacity(format.getIntSize());
    }

    // The callers' other names for the calls above.

    public VertexBuilder pos(double x, double y, double z) { return this.vertex3d(x, y, z); }

    // Goes through put2d, so sprite remapping applies.
    public VertexBuilder tex(double u, double v) { return this.put2d(u, v); }

    public VertexBuilder colorRGBA(int red, int green, int blue, int alpha) { return this.color4(red, green, blue, alpha); }

    public VertexBuilder colorBytes(int red, int green, int blue, int alpha) { return this.color4(red, green, blue, alpha); }

    // 0 to 255 each (the profiler chart); color(float...) takes 0 to 1.
    public VertexBuilder color(int red, int green, int blue, int alpha) { return this.color4(red, green, blue, alpha); }

    public void endVertex() { this.nextVertex(); }

    public void finishDrawing() { this.end(); }

    public void putNormal(float x, float y, float z) { this.normal(x, y, z); }
}
