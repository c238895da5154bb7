/*
 * Supplies the NIO group for connectToServer: a thread count of 0 lets Netty choose its default,
 * and the threads are named daemon threads.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.nio.NioEventLoopGroup;

final class NioGroupProvider extends LazyValue<NioEventLoopGroup>
{
    protected NioEventLoopGroup createNioGroup()
    {
        return new NioEventLoopGroup(0, new ThreadFactoryBuilder().setNameFormat(PipelineStrings.values[~0x6551 & 0x222b]).setDaemon(true).build());
    }

    @Override
    protected NioEventLoopGroup create()
    {
        return createNioGroup();
    }
}
