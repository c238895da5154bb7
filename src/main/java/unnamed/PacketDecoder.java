/*
 * Netty decoder that turns one inbound buffer into one packet object. It reads a var-int id, asks
 * the connection state stored on the channel for a packet matching this decoder's direction and
 * that id, lets the packet read its own fields, and emits it. An unknown id or bytes left over
 * after reading raise IOException, so each buffer must hold exactly one whole packet.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class PacketDecoder extends ByteToMessageDecoder
{
    private final ProtocolDirection protocol;
    private static final Logger logger = LogManager.getLogger();
    private static final Marker marker = MarkerManager.getMarker(Strings2.strings[0x21f&0x40b], Connection.packetMarker);

    public PacketDecoder(ProtocolDirection protocol)
    {
        this.protocol = protocol;
    }

    @Override
	protected void decode(ChannelHandlerContext context, ByteBuf in, List<Object> out) throws IOException
    {
        // An empty buffer produces no output.
        if (in.readableBytes() != 0)
        {
            PacketBuffer packetbuffer = new PacketBuffer(in);
            int i = packetbuffer.readVarInt();
            PacketListener packet = context.channel().attr(Connection.stateKey).get().getPacket(this.protocol, i);
            if (packet == null)
            {
                throw new IOException(Strings2.strings[0x106c&0x2207] + i);
            }
            packet.read(packetbuffer);

            // Unread bytes mean the packet's read did not use the whole frame, so decoding fails
            // instead of passing on a partial result.
            if (packetbuffer.readableBytes() > 0)
            {
                throw new IOException(Strings2.strings[~0x3eba&0x1205] + context.channel().attr(Connection.stateKey).get().getName() + Strings2.strings[~0x4ff9&0x4c8e] + i + Strings2.strings[0xb17&~0x1fb8] + packet.getClass().getSimpleName() + Strings2.strings[~0x5d96&0x1c88] + packetbuffer.readableBytes() + Strings2.strings[0x149&~0x35e4] + i);
            }

            out.add(packet);

            // The guard skips building the log arguments when debug logging is off.
            if (logger.isDebugEnabled())
            {
                logger.debug(marker, Strings2.strings[0xa&0x20aa], context.channel().attr(Connection.stateKey).get(), Integer.valueOf(i), packet.getClass().getName());
            }
        }
    }
}
