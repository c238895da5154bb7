/*
 * Allocates native-order direct NIO buffers for passing data to LWJGL, and wraps display-list
 * creation and deletion. Allocation, list generation and deletion are synchronized on the class.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public class GlBufferUtil
{
    public static FloatBuffer createFloatBuffer(int capacity)
    {
        // Four bytes per float: 16 floats need 64 bytes. A capacity above Integer.MAX_VALUE / 4
        // overflows the shift to a negative number, and allocateDirect then throws.
        return GlBufferUtil.createByteBuffer(capacity << 2).asFloatBuffer();
    }

    public static synchronized void deleteLists(int list, int range)
    {
        GL11.glDeleteLists(list, range);
    }

    public static synchronized ByteBuffer createByteBuffer(int capacity)
    {
        // LWJGL reads the buffer's memory directly, so the buffer must be direct and in native
        // byte order.
        return ByteBuffer.allocateDirect(capacity).order(ByteOrder.nativeOrder());
    }

    public static IntBuffer createIntBuffer(int capacity)
    {
        return GlBufferUtil.createByteBuffer(capacity << 2).asIntBuffer();
    }

    public static int generateDisplayLists(int range) { return genLists(range); }

    /**
     * Frees one list only; use deleteLists to free a range.
     */
    public static void deleteDisplayLists(int list) { deleteList(list); }

    public static synchronized int genLists(int range)
    {
        int list = GL11.glGenLists(range);

        // A result of 0 means GL could not create the lists; this is turned into an
        // IllegalStateException instead of being returned.
        if (list == 0)
        {
            // The error is read right away. When it is 0, the fixed table message is kept;
            // otherwise GLU's text for the error code replaces it.
            int error = GL11.glGetError();
            String message = StringTable.strings[0x3303 & 0x343];

            if (error != 0)
            {
                message = GLU.gluErrorString(error);
            }

            throw new IllegalStateException(StringTable.strings[~0x6c30 & 0x4714] + range + StringTable.strings[~0x5892 & 0x315] + error + StringTable.strings[~0x54f1 & 0x386] + message);
        }
        else
        {
            return list;
        }
    }

    public static synchronized void deleteList(int list)
    {
        GL11.glDeleteLists(list, 1);
    }
}
