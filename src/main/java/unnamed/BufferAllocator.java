/*
 * All synchronized methods share the class lock. Byte buffers are direct and in native byte order,
 * so GL reads values as Java wrote them. The int and float buffers are views of such a buffer and
 * keep its order. Display list names are reserved and freed in consecutive blocks.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;

/**
 * Direct buffers in native byte order for handing to GL, and blocks of display list names.
 */
public class BufferAllocator {
    /**
     * Reserves count consecutive display list names and returns the first.
     */
    public static synchronized int generateLists(int count) {
        // Zero means GL could not reserve the block.
        return GL11.glGenLists(count);
    }

    public static synchronized int allocateRegion(int count) {
        return generateLists(count);
    }

    public static synchronized void freeRegion(int first, int count) {
        GL11.glDeleteLists(first, count);
    }

    public static synchronized ByteBuffer createDirectByteBuffer(int capacity) {
        return ByteBuffer.allocateDirect(capacity).order(ByteOrder.nativeOrder());
    }

    public static ByteBuffer allocate(int capacity) {
        return createDirectByteBuffer(capacity);
    }

    /**
     * A buffer of count ints, four bytes each.
     */
    public static IntBuffer createDirectIntBuffer(int count) {
        // Four bytes per int: 16 ints need 64 bytes.
        return createDirectByteBuffer(count << 2).asIntBuffer();
    }

    /**
     * A buffer of count floats, four bytes each.
     */
    public static FloatBuffer createFloatBuffer(int count) {
        return createDirectByteBuffer(count << 2).asFloatBuffer();
    }
}
