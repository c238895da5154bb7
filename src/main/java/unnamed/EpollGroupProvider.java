/*
 * Supplies the epoll group for connectToServer: a thread count of 0 lets Netty choose its default,
 * and the threads are daemons with names from a fixed pattern.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.epoll.EpollEventLoopGroup;

final class EpollGroupProvider extends LazyValue<EpollEventLoopGroup>
{
    protected EpollEventLoopGroup createEpollGroup()
    {
        return new EpollEventLoopGroup(0, new ThreadFactoryBuilder().setNameFormat(PipelineStrings.values[~0x7157 & 0x6361]).setDaemon(true).build());
    }

    @Override
    protected EpollEventLoopGroup create()
    {
        return createEpollGroup();
    }
}
