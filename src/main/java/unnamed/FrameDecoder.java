/*
 * Reads one length-prefixed frame per call and adds it to out. Whenever the length or the body has
 * not fully arrived, it resets the reader index and waits.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

/**
 * Splits the inbound stream into frames: each frame is a var-int length of at most three bytes,
 * then that many bytes. An incomplete frame waits for more input; LengthPrefixEncoder writes the
 * other end.
 */
public class FrameDecoder extends ByteToMessageDecoder
{
    @Override
    protected void decode(ChannelHandlerContext context, ByteBuf in, List<Object> out)
    {
        // Marked so a short read can rewind to the start of the length.
        in.markReaderIndex();
        byte[] lengthBytes = new byte[3];

        for (int i = 0; i < lengthBytes.length; ++i)
        {
            if (!in.isReadable())
            {
                in.resetReaderIndex();
                return;
            }

            lengthBytes[i] = in.readByte();

            // A byte without its top bit ends the length.
            if (lengthBytes[i] >= 0)
            {
                // Three var-int bytes carry 21 bits, so a length is at most 2097151.
                PacketBuffer lengthBuffer = new PacketBuffer(Unpooled.wrappedBuffer(lengthBytes));

                try
                {
                    int length = lengthBuffer.readVarInt();

                    if (in.readableBytes() < length)
                    {
                        in.resetReaderIndex();
                        return;
                    }

                    // readBytes hands out a new buffer holding exactly length bytes and moves the
                    // reader past them.
                    out.add(in.readBytes(length));
                    return;
                }
                finally
                {
                    lengthBuffer.release();
                }
            }
        }

        // Reached only when all three bytes had the top bit set.
        throw new CorruptedFrameException(StringTable2.strings[57]);
    }
}
