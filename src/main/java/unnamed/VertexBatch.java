package unnamed;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

/**
 * Per-builder state: layout offsets measured in ints, plus a stack of 64-bit keys that are written
 * into the last two ints of each vertex.
 */
public class VertexBatch {
    boolean normalsActive;
    boolean hasColor;
    int stride;
    int normalOffset;
    int tailOffset;
    final long[] stack;
    int stackTop;
    boolean hasNormals;
    int uvOffset;

    public static void convertQuads(VertexBuilder vertexBuilder) {
        // Runs only for formats with normals, draw mode 7 (GL_QUADS) and a whole number of quads.
        if (vertexBuilder.getFormat().hasNormalOffset() && vertexBuilder.drawMode == GL11.GL_QUADS && vertexBuilder.vertexCount % 4 == 0) {
            VertexBatch vertexBreaker = vertexBuilder.hooks;
            VertexBatch.setupState(vertexBuilder);
            // Total ints in the buffer. The loop steps one quad at a time: 8 vertices at stride 14
            // give 112 ints, with quads starting at 0 and 56.
            int i = vertexBuilder.vertexCount * vertexBreaker.stride;
            int i2 = 0;
            while (i2 < i) {
                vertexBreaker.fillTangents(vertexBuilder, i2);
                i2 += vertexBreaker.stride * 4;
            }
        }
    }

    /**
     * Slot 0 is a base value of 0. Pushes and pops must pair, and only 9 pushes fit above the
     * base.
     */
    public VertexBatch() {
        this.stack = new long[10];
        this.stackTop = 0;
        this.stack[this.stackTop] = 0L;
    }

    public static void patchLastQuad(VertexBuilder vertexBuilder) {
        VertexBatch vertexBreaker = vertexBuilder.hooks;
        // Stride 14 ints is the 56-byte layout. Only the quad just completed is filled: with 12
        // vertices, 168 ints are used and it starts at 112.
        if (vertexBreaker.stride == 14 && vertexBuilder.drawMode == GL11.GL_QUADS && vertexBuilder.vertexCount % 4 == 0) {
            vertexBreaker.fillTangents(vertexBuilder, vertexBuilder.getUsedInts() - (4 * vertexBreaker.stride));
        }
    }

    public void pushValue(long j) {
        this.stackTop++;
        this.stack[this.stackTop] = j;
    }

    public static void patchAndRestore(VertexBuilder vertexBuilder) {
        VertexBatch vertexBreaker = vertexBuilder.hooks;
        // Same quad fill as patchLastQuad. The top key is then stored in the last vertex.
        if (vertexBreaker.stride == 14) {
            if (vertexBuilder.drawMode == GL11.GL_QUADS && vertexBuilder.vertexCount % 4 == 0) {
                vertexBreaker.fillTangents(vertexBuilder, vertexBuilder.getUsedInts() - (4 * vertexBreaker.stride));
            }
            long j = vertexBreaker.stack[vertexBreaker.stackTop];
            // The two stride terms cancel, giving getUsedInts()-2. One vertex at stride 14 writes
            // ints 12 and 13.
            int usedInts = ((vertexBuilder.getUsedInts() - vertexBreaker.stride) + vertexBreaker.stride) - 2;
            // The low 32 bits go first and bits 32..63 second, the same order patchIndexBuffer
            // uses.
            vertexBuilder.intBuffer.put(usedInts, (int) j);
            vertexBuilder.intBuffer.put(usedInts + 1, (int) (j >> 32));
        }
    }

    public static void drawWithAttribs(int i, int i2, int i3, VertexBuilder vertexBuilder) {
        // A count of 0 draws nothing.
        if (i3 != 0) {
            int size = vertexBuilder.getFormat().getSize();
            // Only 56-byte vertices get the extra attributes. Byte offsets 32, 40 and 48 are ints
            // 8, 10 and 12, which fillTangents and the key writers fill.
            if (size == 56) {
                ByteBuffer byteBuffer = vertexBuilder.getByteBuffer();
                byteBuffer.position(32);
                GL20.glVertexAttribPointer(AttribLocations.uvLocation, 2, GL11.GL_FLOAT, false, size, byteBuffer);
                byteBuffer.position(40);
                GL20.glVertexAttribPointer(AttribLocations.tangentLocation, 4, GL11.GL_SHORT, false, size, byteBuffer);
                byteBuffer.position(48);
                GL20.glVertexAttribPointer(AttribLocations.normalLocation, 3, GL11.GL_SHORT, false, size, byteBuffer);
                // The position goes back to 0 so later readers of the buffer start at the first
                // vertex.
                byteBuffer.position(0);
                GL20.glEnableVertexAttribArray(AttribLocations.uvLocation);
                GL20.glEnableVertexAttribArray(AttribLocations.tangentLocation);
                GL20.glEnableVertexAttribArray(AttribLocations.normalLocation);
                GL11.glDrawArrays(i, i2, i3);
                // The arrays are disabled again so that draws with other formats do not read these
                // pointers.
                GL20.glDisableVertexAttribArray(AttribLocations.uvLocation);
                GL20.glDisableVertexAttribArray(AttribLocations.tangentLocation);
                GL20.glDisableVertexAttribArray(AttribLocations.normalLocation);
                return;
            }
            GL11.glDrawArrays(i, i2, i3);
        }
    }

    /**
     * Converts byte sizes and offsets to ints by dividing by 4, so a 56-byte format gives stride
     * 14. A missing element leaves its offset at 0.
     */
    public static void setupState(VertexBuilder vertexBuilder) {
        VertexBatch vertexBreaker = vertexBuilder.hooks;
        VertexFormat vertexFormat = vertexBuilder.getFormat();
        vertexBreaker.stride = vertexFormat.getSize() / 4;
        vertexBreaker.hasNormals = vertexFormat.hasNormalOffset();
        vertexBreaker.normalsActive = vertexBreaker.hasNormals;
        vertexBreaker.hasColor = vertexFormat.hasUvOffset(0);
        vertexBreaker.normalOffset = vertexBreaker.hasNormals ? vertexFormat.getNormalOffset() / 4 : 0;
        vertexBreaker.uvOffset = vertexBreaker.hasColor ? vertexFormat.getUvOffset(0) / 4 : 0;
        vertexBreaker.tailOffset = 8;
    }

    public static void popState(VertexBuilder vertexBuilder) {
        // The builder's key stack drops back one entry.
        vertexBuilder.hooks.pop();
    }

    // Computes the face normal, tangent with handedness and mid-uv for the quad starting at i
    public void fillTangents(VertexBuilder vertexBuilder, int i) {
        // i is an int index into the buffers, not a vertex number. Positions are read at ints 0..2
        // of each vertex and uv at uvOffset.
        FloatBuffer floatBuffer = vertexBuilder.floatBuffer;
        IntBuffer intBuffer = vertexBuilder.intBuffer;
        float f = floatBuffer.get(i);
        float f2 = floatBuffer.get(i + 1);
        float f3 = floatBuffer.get(i + 2);
        float f4 = floatBuffer.get(i + this.uvOffset);
        float f5 = floatBuffer.get(i + this.uvOffset + 1);
        float f6 = floatBuffer.get(i + this.stride);
        float f7 = floatBuffer.get(i + this.stride + 1);
        float f8 = floatBuffer.get(i + this.stride + 2);
        float f9 = floatBuffer.get(i + this.stride + this.uvOffset);
        float f10 = floatBuffer.get(i + this.stride + this.uvOffset + 1);
        float f11 = floatBuffer.get(i + (2 * this.stride));
        float f12 = floatBuffer.get(i + (2 * this.stride) + 1);
        float f13 = floatBuffer.get(i + (2 * this.stride) + 2);
        float f14 = floatBuffer.get(i + (2 * this.stride) + this.uvOffset);
        float f15 = floatBuffer.get(i + (2 * this.stride) + this.uvOffset + 1);
        float f16 = floatBuffer.get(i + (3 * this.stride));
        float f17 = floatBuffer.get(i + (3 * this.stride) + 1);
        float f18 = floatBuffer.get(i + (3 * this.stride) + 2);
        float f19 = floatBuffer.get(i + (3 * this.stride) + this.uvOffset);
        float f20 = floatBuffer.get(i + (3 * this.stride) + this.uvOffset + 1);
        float f21 = f11 - f;
        float f22 = f12 - f2;
        float f23 = f13 - f3;
        float f24 = f16 - f6;
        float f25 = f17 - f7;
        float f26 = f18 - f8;
        // The normal is the cross product of the diagonals v2-v0 and v3-v1. A zero length scales
        // by 1, leaving a zero normal instead of dividing by zero.
        float f27 = (f22 * f26) - (f25 * f23);
        float f28 = (f23 * f24) - (f26 * f21);
        float f29 = (f21 * f25) - (f24 * f22);
        float f30 = (f27 * f27) + (f28 * f28) + (f29 * f29);
        float sqrt = f30 == 0.0f ? 1.0f : (float) (1.0d / Math.sqrt(f30));
        float f31 = f27 * sqrt;
        float f32 = f28 * sqrt;
        float f33 = f29 * sqrt;
        float f34 = f6 - f;
        float f35 = f7 - f2;
        float f36 = f8 - f3;
        float f37 = f9 - f4;
        float f38 = f10 - f5;
        float f39 = f11 - f;
        float f40 = f12 - f2;
        float f41 = f13 - f3;
        float f42 = f14 - f4;
        float f43 = f15 - f5;
        float f44 = (f37 * f43) - (f38 * f42);
        // Tangent and bitangent are built from edges v0->v1 and v0->v2 and their uv deltas. A zero
        // uv determinant uses 1 in place of its reciprocal.
        float f45 = f44 == 0.0f ? 1.0f : 1.0f / f44;
        float f46 = ((f43 * f34) - (f38 * f39)) * f45;
        float f47 = ((f43 * f35) - (f38 * f40)) * f45;
        float f48 = ((f43 * f36) - (f38 * f41)) * f45;
        float f49 = ((f37 * f39) - (f42 * f34)) * f45;
        float f50 = ((f37 * f40) - (f42 * f35)) * f45;
        float f51 = ((f37 * f41) - (f42 * f36)) * f45;
        float f52 = (f46 * f46) + (f47 * f47) + (f48 * f48);
        float sqrt2 = f52 == 0.0f ? 1.0f : (float) (1.0d / Math.sqrt(f52));
        float f53 = f46 * sqrt2;
        float f54 = f47 * sqrt2;
        float f55 = f48 * sqrt2;
        float f56 = (f49 * f49) + (f50 * f50) + (f51 * f51);
        float sqrt3 = f56 == 0.0f ? 1.0f : (float) (1.0d / Math.sqrt(f56));
        // The handedness is -1 when the bitangent points against normal x tangent, otherwise +1.
        float f57 = ((f49 * sqrt3) * ((f33 * f54) - (f32 * f55))) + ((f50 * sqrt3) * ((f31 * f55) - (f33 * f53))) + ((f51 * sqrt3) * ((f32 * f53) - (f31 * f54))) < 0.0f ? -1.0f : 1.0f;
        // Signed bytes: x goes in bits 0..7, y in 8..15 and z in 16..23. Normal (0,0,1) packs to
        // 0x7F0000, and -1 becomes 0x81.
        int i2 = ((((int) (f33 * 127.0f)) & 255) << 16) + ((((int) (f32 * 127.0f)) & 255) << 8) + (((int) (f31 * 127.0f)) & 255);
        intBuffer.put(i + this.normalOffset, i2);
        intBuffer.put(i + this.stride + this.normalOffset, i2);
        intBuffer.put(i + (2 * this.stride) + this.normalOffset, i2);
        intBuffer.put(i + (3 * this.stride) + this.normalOffset, i2);
        // Signed shorts: tangent x and y go in the first int, z and handedness in the second. A
        // handedness of -1 stores 0x8001.
        int i3 = (((int) (f53 * 32767.0f)) & 65535) + ((((int) (f54 * 32767.0f)) & 65535) << 16);
        int i4 = (((int) (f55 * 32767.0f)) & 65535) + ((((int) (f57 * 32767.0f)) & 65535) << 16);
        // Ints 10 and 8 are fixed offsets, not taken from the format. They match byte offsets 40
        // and 32 read in drawWithAttribs.
        intBuffer.put(i + 10, i3);
        intBuffer.put(i + 10 + 1, i4);
        intBuffer.put(i + this.stride + 10, i3);
        intBuffer.put(i + this.stride + 10 + 1, i4);
        intBuffer.put(i + (2 * this.stride) + 10, i3);
        intBuffer.put(i + (2 * this.stride) + 10 + 1, i4);
        intBuffer.put(i + (3 * this.stride) + 10, i3);
        intBuffer.put(i + (3 * this.stride) + 10 + 1, i4);
        // Every vertex of the quad gets the average uv of its four corners.
        float f58 = (f4 + f9 + f14 + f19) / 4.0f;
        float f59 = (f5 + f10 + f15 + f20) / 4.0f;
        floatBuffer.put(i + 8, f58);
        floatBuffer.put(i + 8 + 1, f59);
        floatBuffer.put(i + this.stride + 8, f58);
        floatBuffer.put(i + this.stride + 8 + 1, f59);
        floatBuffer.put(i + (2 * this.stride) + 8, f58);
        floatBuffer.put(i + (2 * this.stride) + 8 + 1, f59);
        floatBuffer.put(i + (3 * this.stride) + 8, f58);
        floatBuffer.put(i + (3 * this.stride) + 8 + 1, f59);
    }

    // Writes the current stack value into the last two ints of every vertex
    public static void patchIndexBuffer(VertexBuilder vertexBuilder, int[] iArr) {
        // At the start of a batch the offsets are refreshed, so stride matches the current format.
        if (vertexBuilder.vertexCount == 0) {
            setupState(vertexBuilder);
        }
        VertexBatch vertexBreaker = vertexBuilder.hooks;
        if (vertexBreaker.stride == 14) {
            long j = vertexBreaker.stack[vertexBreaker.stackTop];
            // The loop starts at stride-2 and steps one vertex at a time. i+1 < length skips a
            // partial trailing vertex: length 28 writes 12, 13, 26 and 27.
            for (int i = (vertexBreaker.stride - 2) + 0; i + 1 < iArr.length; i += vertexBreaker.stride) {
                iArr[i] = (int) j;
                iArr[i + 1] = (int) (j >> 32);
            }
        }
    }

    public void pop() {
        // The popped slot is cleared before stackTop moves down.
        this.stack[this.stackTop] = 0;
        this.stackTop--;
    }

    public static void createFor(VertexBuilder vertexBuilder) {
        // Any earlier stack on the builder is replaced.
        vertexBuilder.hooks = new VertexBatch();
    }

    // Packs the state id (high word), render type and remapped id into one value
    public static void pushVertexKey(BlockState blockState, VertexBuilder vertexBuilder) {
        int i;
        int remapId;
        Block block = blockState.getBlock();
        // AbstractState supplies both ids directly. Other states derive them from the block.
        if (blockState instanceof AbstractState) {
            AbstractState abstractState = (AbstractState) blockState;
            i = abstractState.getBlockId();
            remapId = abstractState.getStateId();
        } else {
            i = Block.getIdFromBlock(block);
            remapId = block.getPropertyValueCount(blockState);
        }
        int remapId2 = MappingTable.remapId(i, remapId);
        // remapId 3, render type 2 and remapped id 5 pack to 0x0000000300020005.
        int i2 = ((block.getRenderType() & 65535) << 16) + (remapId2 & 65535);
        vertexBuilder.hooks.pushValue(((long) (remapId & 65535) << 32) + i2);
    }

    public static void initIfNeeded(VertexBuilder vertexBuilder) {
        // Offsets are refreshed only when no vertices are buffered, so they never change in the
        // middle of a batch.
        if (vertexBuilder.vertexCount == 0) {
            setupState(vertexBuilder);
        }
    }
}
