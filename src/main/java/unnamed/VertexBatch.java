/*
 * Per-builder helper, attached as VertexBuilder.hooks, that post-processes quads in a builder's
 * buffers by filling each quad's face normal, packed tangent and mean texture coordinate. It also
 * stamps a 64-bit key from a small stack into the last two ints of 14-int vertices. setupState
 * must run before the patch methods: stride starts at 0, and the stride == 14 checks do nothing
 * until stride is set from the format. pushVertexKey and pop bracket a block's geometry, and
 * drawWithAttribs binds the trailing fields as shader attributes for 56-byte formats.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public class VertexBatch {
    boolean normalsActive;
    boolean hasColor;
    /**
     * Vertex size in ints, the format's byte size divided by 4; it stays 0 until setupState runs.
     */
    int stride;
    int normalOffset;
    int tailOffset;
    /**
     * Fixed ten-slot key stack. Slot 0 holds 0 as the base key, so at most nine values can be
     * pushed before an ArrayIndexOutOfBoundsException.
     */
    final long[] stack;
    int stackTop;
    boolean hasNormals;
    /**
     * Int offset of the first uv pair inside a vertex, or 0 when the format reports none;
     * fillTangents reads u and v from here.
     */
    int uvOffset;

    public static void convertQuads(VertexBuilder vertexBuilder) {
        // Runs only for formats with normals, draw mode GL_QUADS and a whole number of quads.
        if (vertexBuilder.getFormat().hasNormalOffset() && vertexBuilder.drawMode == GL11.GL_QUADS && vertexBuilder.vertexCount % 4 == 0) {
            VertexBatch vertexBreaker = vertexBuilder.hooks;
            // setupState runs first so that stride, uvOffset and normalOffset match the current
            // format before any quad is read.
            VertexBatch.setupState(vertexBuilder);
            // quadStart advances by four vertices in ints. For example, 8 vertices of stride 14
            // give 112 ints, with quads starting at 0 and 56.
            int totalInts = vertexBuilder.vertexCount * vertexBreaker.stride;
            int quadStart = 0;
            while (quadStart < totalInts) {
                vertexBreaker.fillTangents(vertexBuilder, quadStart);
                quadStart += vertexBreaker.stride * 4;
            }
        }
    }

    public VertexBatch() {
        this.stack = new long[10];
        this.stackTop = 0;
        this.stack[this.stackTop] = 0L;
    }

    public static void patchLastQuad(VertexBuilder vertexBuilder) {
        VertexBatch vertexBreaker = vertexBuilder.hooks;
        // Fills only the most recent quad: with 112 ints used and stride 14, that quad starts at
        // 112-56=56.
        if (vertexBreaker.stride == 14 && vertexBuilder.drawMode == GL11.GL_QUADS && vertexBuilder.vertexCount % 4 == 0) {
            vertexBreaker.fillTangents(vertexBuilder, vertexBuilder.getUsedInts() - (4 * vertexBreaker.stride));
        }
    }

    public void pushValue(long value) {
        // Increments before storing, so slot 0 is never overwritten and the pushed value becomes
        // the key that patchIndexBuffer and patchAndRestore read.
        this.stackTop++;
        this.stack[this.stackTop] = value;
    }

    public static void patchAndRestore(VertexBuilder vertexBuilder) {
        VertexBatch vertexBreaker = vertexBuilder.hooks;
        if (vertexBreaker.stride == 14) {
            if (vertexBuilder.drawMode == GL11.GL_QUADS && vertexBuilder.vertexCount % 4 == 0) {
                vertexBreaker.fillTangents(vertexBuilder, vertexBuilder.getUsedInts() - (4 * vertexBreaker.stride));
            }
            long key = vertexBreaker.stack[vertexBreaker.stackTop];
            // Simplifies to getUsedInts()-2, the last two ints of the final vertex; absolute put
            // leaves the buffer position unchanged.
            int usedInts = ((vertexBuilder.getUsedInts() - vertexBreaker.stride) + vertexBreaker.stride) - 2;
            vertexBuilder.intBuffer.put(usedInts, (int) key);
            vertexBuilder.intBuffer.put(usedInts + 1, (int) (key >> 32));
        }
    }

    public static void drawWithAttribs(int mode, int first, int count, VertexBuilder vertexBuilder) {
        // A zero count draws nothing and leaves attribute state untouched.
        if (count != 0) {
            int size = vertexBuilder.getFormat().getSize();
            if (size == 56) {
                ByteBuffer byteBuffer = vertexBuilder.getByteBuffer();
                // LWJGL takes each pointer from the buffer's current position. The byte offsets
                // 32, 40 and 48 therefore select ints 8-9 (mean uv), ints 10-11 (tangent shorts)
                // and ints 12-13 (where the key is written). The position is reset to 0
                // afterwards.
                byteBuffer.position(32);
                GL20.glVertexAttribPointer(AttribLocations.uvLocation, 2, GL11.GL_FLOAT, false, size, byteBuffer);
                byteBuffer.position(40);
                GL20.glVertexAttribPointer(AttribLocations.tangentLocation, 4, GL11.GL_SHORT, false, size, byteBuffer);
                byteBuffer.position(48);
                GL20.glVertexAttribPointer(AttribLocations.normalLocation, 3, GL11.GL_SHORT, false, size, byteBuffer);
                byteBuffer.position(0);
                GL20.glEnableVertexAttribArray(AttribLocations.uvLocation);
                GL20.glEnableVertexAttribArray(AttribLocations.tangentLocation);
                GL20.glEnableVertexAttribArray(AttribLocations.normalLocation);
                GL11.glDrawArrays(mode, first, count);
                // The three arrays are disabled after the draw so that later draws in other
                // formats do not read them.
                GL20.glDisableVertexAttribArray(AttribLocations.uvLocation);
                GL20.glDisableVertexAttribArray(AttribLocations.tangentLocation);
                GL20.glDisableVertexAttribArray(AttribLocations.normalLocation);
                return;
            }
            // Formats of any other size are drawn without the extra attributes.
            GL11.glDrawArrays(mode, first, count);
        }
    }

    public static void setupState(VertexBuilder vertexBuilder) {
        VertexBatch vertexBreaker = vertexBuilder.hooks;
        VertexFormat vertexFormat = vertexBuilder.getFormat();
        // Format sizes and offsets are in bytes, so dividing by 4 gives int indexes; a 56-byte
        // format gives stride 14.
        vertexBreaker.stride = vertexFormat.getSize() / 4;
        vertexBreaker.hasNormals = vertexFormat.hasNormalOffset();
        vertexBreaker.normalsActive = vertexBreaker.hasNormals;
        vertexBreaker.hasColor = vertexFormat.hasUvOffset(0);
        vertexBreaker.normalOffset = vertexBreaker.hasNormals ? vertexFormat.getNormalOffset() / 4 : 0;
        vertexBreaker.uvOffset = vertexBreaker.hasColor ? vertexFormat.getUvOffset(0) / 4 : 0;
        vertexBreaker.tailOffset = 8;
    }

    public static void popState(VertexBuilder vertexBuilder) {
        vertexBuilder.hooks.pop();
    }

    // Computes the face normal, tangent with handedness and mid-uv for the quad starting at quadStart
    public void fillTangents(VertexBuilder vertexBuilder, int quadStart) {
        // quadStart is an int index into the buffers, not a vertex number. Positions are read at ints 0..2
        // of each vertex and uv at uvOffset.
        FloatBuffer floatBuffer = vertexBuilder.floatBuffer;
        IntBuffer intBuffer = vertexBuilder.intBuffer;
        float x0 = floatBuffer.get(quadStart);
        float y0 = floatBuffer.get(quadStart + 1);
        float z0 = floatBuffer.get(quadStart + 2);
        float u0 = floatBuffer.get(quadStart + this.uvOffset);
        float v0 = floatBuffer.get(quadStart + this.uvOffset + 1);
        float x1 = floatBuffer.get(quadStart + this.stride);
        float y1 = floatBuffer.get(quadStart + this.stride + 1);
        float z1 = floatBuffer.get(quadStart + this.stride + 2);
        float u1 = floatBuffer.get(quadStart + this.stride + this.uvOffset);
        float v1 = floatBuffer.get(quadStart + this.stride + this.uvOffset + 1);
        float x2 = floatBuffer.get(quadStart + (2 * this.stride));
        float y2 = floatBuffer.get(quadStart + (2 * this.stride) + 1);
        float z2 = floatBuffer.get(quadStart + (2 * this.stride) + 2);
        float u2 = floatBuffer.get(quadStart + (2 * this.stride) + this.uvOffset);
        float v2 = floatBuffer.get(quadStart + (2 * this.stride) + this.uvOffset + 1);
        float x3 = floatBuffer.get(quadStart + (3 * this.stride));
        float y3 = floatBuffer.get(quadStart + (3 * this.stride) + 1);
        float z3 = floatBuffer.get(quadStart + (3 * this.stride) + 2);
        float u3 = floatBuffer.get(quadStart + (3 * this.stride) + this.uvOffset);
        float v3 = floatBuffer.get(quadStart + (3 * this.stride) + this.uvOffset + 1);
        // The normal is the cross product of the diagonals v2-v0 and v3-v1. A zero-length result
        // keeps scale 1, which leaves a zero normal instead of dividing by zero.
        float diagonalX = x2 - x0;
        float diagonalY = y2 - y0;
        float diagonalZ = z2 - z0;
        float otherDiagonalX = x3 - x1;
        float otherDiagonalY = y3 - y1;
        float otherDiagonalZ = z3 - z1;
        float crossX = (diagonalY * otherDiagonalZ) - (otherDiagonalY * diagonalZ);
        float crossY = (diagonalZ * otherDiagonalX) - (otherDiagonalZ * diagonalX);
        float crossZ = (diagonalX * otherDiagonalY) - (otherDiagonalX * diagonalY);
        float crossLengthSq = (crossX * crossX) + (crossY * crossY) + (crossZ * crossZ);
        float inverseNormalLength = crossLengthSq == 0.0f ? 1.0f : (float) (1.0d / Math.sqrt(crossLengthSq));
        float normalX = crossX * inverseNormalLength;
        float normalY = crossY * inverseNormalLength;
        float normalZ = crossZ * inverseNormalLength;
        float edge1X = x1 - x0;
        float edge1Y = y1 - y0;
        float edge1Z = z1 - z0;
        float edge1U = u1 - u0;
        float edge1V = v1 - v0;
        float edge2X = x2 - x0;
        float edge2Y = y2 - y0;
        float edge2Z = z2 - z0;
        float edge2U = u2 - u0;
        float edge2V = v2 - v0;
        // Tangent and bitangent solve the uv system for the edges v1-v0 and v2-v0. A zero uv
        // determinant uses 1 instead of its inverse.
        float uvDeterminant = (edge1U * edge2V) - (edge1V * edge2U);
        float inverseDeterminant = uvDeterminant == 0.0f ? 1.0f : 1.0f / uvDeterminant;
        float tangentX = ((edge2V * edge1X) - (edge1V * edge2X)) * inverseDeterminant;
        float tangentY = ((edge2V * edge1Y) - (edge1V * edge2Y)) * inverseDeterminant;
        float tangentZ = ((edge2V * edge1Z) - (edge1V * edge2Z)) * inverseDeterminant;
        float bitangentX = ((edge1U * edge2X) - (edge2U * edge1X)) * inverseDeterminant;
        float bitangentY = ((edge1U * edge2Y) - (edge2U * edge1Y)) * inverseDeterminant;
        float bitangentZ = ((edge1U * edge2Z) - (edge2U * edge1Z)) * inverseDeterminant;
        float tangentLengthSq = (tangentX * tangentX) + (tangentY * tangentY) + (tangentZ * tangentZ);
        float inverseTangentLength = tangentLengthSq == 0.0f ? 1.0f : (float) (1.0d / Math.sqrt(tangentLengthSq));
        float unitTangentX = tangentX * inverseTangentLength;
        float unitTangentY = tangentY * inverseTangentLength;
        float unitTangentZ = tangentZ * inverseTangentLength;
        float bitangentLengthSq = (bitangentX * bitangentX) + (bitangentY * bitangentY) + (bitangentZ * bitangentZ);
        float inverseBitangentLength = bitangentLengthSq == 0.0f ? 1.0f : (float) (1.0d / Math.sqrt(bitangentLengthSq));
        // Handedness is the sign of bitangent dot (tangent cross normal): -1 when that product is
        // negative, otherwise +1, including when it is exactly zero.
        float handedness = ((bitangentX * inverseBitangentLength) * ((normalZ * unitTangentY) - (normalY * unitTangentZ))) + ((bitangentY * inverseBitangentLength) * ((normalX * unitTangentZ) - (normalZ * unitTangentX))) + ((bitangentZ * inverseBitangentLength) * ((normalY * unitTangentX) - (normalX * unitTangentY))) < 0.0f ? -1.0f : 1.0f;
        // Each normal component is scaled to -127..127 and kept as one byte, with X lowest. For
        // example, the normal (0,1,0) packs to 127<<8 = 32512, and a component of -1 becomes byte
        // 129.
        int packedNormal = ((((int) (normalZ * 127.0f)) & 255) << 16) + ((((int) (normalY * 127.0f)) & 255) << 8) + (((int) (normalX * 127.0f)) & 255);
        intBuffer.put(quadStart + this.normalOffset, packedNormal);
        intBuffer.put(quadStart + this.stride + this.normalOffset, packedNormal);
        intBuffer.put(quadStart + (2 * this.stride) + this.normalOffset, packedNormal);
        intBuffer.put(quadStart + (3 * this.stride) + this.normalOffset, packedNormal);
        // Tangent components and handedness become 16-bit values scaled by 32767, so 1.0 gives
        // 32767 and -1.0 gives 32769 after masking. They are stored at ints 10 and 11 of each
        // vertex, fixed positions rather than a format offset.
        int packedTangentXY = (((int) (unitTangentX * 32767.0f)) & 65535) + ((((int) (unitTangentY * 32767.0f)) & 65535) << 16);
        int packedTangentZW = (((int) (unitTangentZ * 32767.0f)) & 65535) + ((((int) (handedness * 32767.0f)) & 65535) << 16);
        intBuffer.put(quadStart + 10, packedTangentXY);
        intBuffer.put(quadStart + 10 + 1, packedTangentZW);
        intBuffer.put(quadStart + this.stride + 10, packedTangentXY);
        intBuffer.put(quadStart + this.stride + 10 + 1, packedTangentZW);
        intBuffer.put(quadStart + (2 * this.stride) + 10, packedTangentXY);
        intBuffer.put(quadStart + (2 * this.stride) + 10 + 1, packedTangentZW);
        intBuffer.put(quadStart + (3 * this.stride) + 10, packedTangentXY);
        intBuffer.put(quadStart + (3 * this.stride) + 10 + 1, packedTangentZW);
        // The mean uv of the four corners is written to ints 8 and 9 of every vertex, again at
        // fixed positions.
        float midU = (u0 + u1 + u2 + u3) / 4.0f;
        float midV = (v0 + v1 + v2 + v3) / 4.0f;
        floatBuffer.put(quadStart + 8, midU);
        floatBuffer.put(quadStart + 8 + 1, midV);
        floatBuffer.put(quadStart + this.stride + 8, midU);
        floatBuffer.put(quadStart + this.stride + 8 + 1, midV);
        floatBuffer.put(quadStart + (2 * this.stride) + 8, midU);
        floatBuffer.put(quadStart + (2 * this.stride) + 8 + 1, midV);
        floatBuffer.put(quadStart + (3 * this.stride) + 8, midU);
        floatBuffer.put(quadStart + (3 * this.stride) + 8 + 1, midV);
    }

    // Writes the current stack value into the last two ints of every vertex
    public static void patchIndexBuffer(VertexBuilder vertexBuilder, int[] vertexData) {
        if (vertexBuilder.vertexCount == 0) {
            setupState(vertexBuilder);
        }
        VertexBatch vertexBreaker = vertexBuilder.hooks;
        if (vertexBreaker.stride == 14) {
            long key = vertexBreaker.stack[vertexBreaker.stackTop];
            // Starts at int 12 and steps one vertex at a time. With 28 ints it writes slots 12-13
            // and 26-27, and the i+1 check skips a trailing partial vertex.
            for (int i = (vertexBreaker.stride - 2) + 0; i + 1 < vertexData.length; i += vertexBreaker.stride) {
                vertexData[i] = (int) key;
                vertexData[i + 1] = (int) (key >> 32);
            }
        }
    }

    public void pop() {
        // Clears the slot before decrementing. Pops must match earlier pushes, because popping the
        // base slot leaves stackTop at -1 and the next key read throws.
        this.stack[this.stackTop] = 0;
        this.stackTop--;
    }

    public static void createFor(VertexBuilder vertexBuilder) {
        // Each builder gets its own instance, so stride, offsets and the key stack are kept per
        // builder.
        vertexBuilder.hooks = new VertexBatch();
    }

    // Packs the state id (high word), render type and remapped id into one value
    public static void pushVertexKey(BlockState blockState, VertexBuilder vertexBuilder) {
        int blockId;
        int remapId;
        Block block = blockState.getBlock();
        // AbstractState supplies both ids directly; any other state falls back to the block's
        // numeric id and its metadata.
        if (blockState instanceof AbstractState) {
            AbstractState abstractState = (AbstractState) blockState;
            blockId = abstractState.getBlockId();
            remapId = abstractState.getStateId();
        } else {
            blockId = Block.getIdFromBlock(block);
            remapId = block.getMetaFromState(blockState);
        }
        int remappedId = MappingTable.remapId(blockId, remapId);
        // Example: render type 3, remapped id 5 and second id 2 give a low int of (3<<16)+5 =
        // 196613 and a key of (2<<32)+196613 = 8590131205.
        int typeAndRemappedId = ((block.getRenderType() & 65535) << 16) + (remappedId & 65535);
        vertexBuilder.hooks.pushValue(((long) (remapId & 65535) << 32) + typeAndRemappedId);
    }

    public static void initIfNeeded(VertexBuilder vertexBuilder) {
        // Re-reads format-derived state only while the builder is empty, so offsets are taken at
        // the start of a batch and not midway through it.
        if (vertexBuilder.vertexCount == 0) {
            setupState(vertexBuilder);
        }
    }
}
