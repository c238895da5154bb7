/*
 * Pipeline for connectLocal: the connection is the only handler, with no framing, codec, timeout,
 * compression or encryption stages.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

final class LocalChannelInitializer extends ChannelInitializer<Channel>
{
    final Connection connection;

    LocalChannelInitializer(Connection connection)
    {
        this.connection = connection;
    }

    @Override
    protected void initChannel(Channel channel)
    {
        channel.pipeline().addLast(PipelineStrings.values[~0x59c4 & 0x432b], connection);
    }
}
