/*
 * Builds the TCP pipeline for connectToServer. Inbound bytes pass a 30-second read timeout, a
 * frame splitter and a packet decoder before reaching the connection. Outbound packets go through
 * PacketEncoder and then LengthPrefixEncoder, because Netty runs outbound handlers from the tail
 * toward the head. Connection later adds cipher and compression stages before some of these named
 * stages.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.handler.timeout.ReadTimeoutHandler;

final class TcpChannelInitializer extends ChannelInitializer<Channel>
{
    final Connection connection;

    TcpChannelInitializer(Connection connection)
    {
        this.connection = connection;
    }

    @Override
    protected void initChannel(Channel channel)
    {
        try
        {
            // TCP_NODELAY turns off Nagle's algorithm so small packets are sent at once; a channel
            // that rejects the option is left as it is.
            channel.config().setOption(ChannelOption.TCP_NODELAY, true);
        }
        catch (ChannelException ignored)
        {
            ;
        }

        channel.pipeline()
            .addLast(PipelineStrings.values[0x3ac & 0x66c], new ReadTimeoutHandler(30))
            .addLast(PipelineStrings.values[0x22bd & ~0x68d2], new FrameDecoder())
            .addLast(PipelineStrings.values[0x62e & 0x3abe], new PacketDecoder(ProtocolDirection.CLIENTBOUND))
            .addLast(PipelineStrings.values[0x722f & 0x3bf], new LengthPrefixEncoder())
            .addLast(PipelineStrings.values[0x330 & 0x12b2], new PacketEncoder(ProtocolDirection.SERVERBOUND))
            .addLast(PipelineStrings.values[0x122b & ~0x5894], connection);
    }
}
