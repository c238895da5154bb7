/*
 * Netty encoder that writes an outgoing packet as its var-int id, looked up from the channel's
 * connection state for this encoder's direction, followed by the packet's own serialized fields.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class PacketEncoder extends MessageToByteEncoder<PacketListener>
{
    private static final Logger logger = LogManager.getLogger();
    private static final Marker marker = MarkerManager.getMarker(ClassNameTable.strings[0x26d7&0x2d7], Connection.packetMarker);
    private final ProtocolDirection direction;

    protected void encode(ChannelHandlerContext context, PacketListener packet, ByteBuf out) throws IOException
    {
        Integer integer = context.channel().attr(Connection.stateKey).get().getPacketId(this.direction, packet);

        // Logging happens before the null check, so an unregistered packet is still logged, with a
        // null id.
        if (logger.isDebugEnabled())
        {
            logger.debug(marker, ClassNameTable.strings[0x2af5&0x16d5], context.channel().attr(Connection.stateKey).get(), integer, packet.getClass().getName());
        }

        if (integer == null)
        {
            throw new IOException(ClassNameTable.strings[~0x7929&0x3f7]);
        }
        else
        {
            PacketBuffer packetbuffer = new PacketBuffer(out);
            packetbuffer.writeVarInt(integer.intValue());

            try
            {
                // A Throwable from write is logged and not rethrown, so out keeps the id and any
                // bytes written before the failure.
                packet.write(packetbuffer);
            }
            catch (Throwable throwable)
            {
                logger.error((Object)throwable);
            }
        }
    }

    public PacketEncoder(ProtocolDirection direction)
    {
        this.direction = direction;
    }

}
