/*
 * writeVarInt and readVarInt are inverses. A value travels as 1 to 5 bytes, each carrying seven
 * bits, with the top bit set while more bytes follow.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Var-ints over plain streams, for ServerPinger2's status query outside netty: seven bits a
 * byte, low bits first, as PacketBuffer writes them.
 */
public class ByteUtil
{
    public static void writeVarInt(DataOutputStream out, int value) throws IOException
    {
        // Loops while bits above the low seven remain; the unsigned shift lets negative values
        // finish after five bytes. For example, 300 writes 172 then 2.
        while ((value & -128) != 0)
        {
            out.writeByte(value & 127 | 128);
            value >>>= 7;
        }

        out.writeByte(value);
    }

    public static int readVarInt(DataInputStream in) throws IOException
    {
        int value = 0;
        int size = 0;
        byte b;

        do
        {
            b = in.readByte();
            value |= (b & 127) << size++ * 7;

            // A sixth byte means a malformed number, so reading stops with an exception instead of
            // shifting past 32 bits. Reading 172 then 2 gives 44 plus 2 shifted by 7, which is
            // 300.
            if (size > 5)
            {
                throw new IOException(StringTable.strings[609]);
            }
        }
        while ((b & 128) == 128);

        return value;
    }

    /**
     * Throws an IOException with the message when the check failed.
     */
    public static void throwIfFailed(boolean failed, String message) throws IOException
    {
        if (failed)
        {
            throw new IOException(message);
        }
    }

    /** The status reply's texts (Profile) without their colour and style codes. */
    public static String stripFormatting(String text) {
        return TextUtils.stripFormatting(text);
    }
}
