/*
 * Builds the epoll event loop group that the server's bind uses when native transport is chosen.
 * Its threads are daemon threads named from a format string.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.epoll.EpollEventLoopGroup;

final class EpollGroupHolder extends LazyValue<EpollEventLoopGroup>
{
    protected EpollEventLoopGroup createEpollGroup()
    {
        // A thread count of 0 makes Netty pick its default number of threads.
        return new EpollEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat(StringConstants.strings[0x65e & 0x101e]).setDaemon(true).build());
    }

    @Override
    protected EpollEventLoopGroup create()
    {
        return this.createEpollGroup();
    }
}
