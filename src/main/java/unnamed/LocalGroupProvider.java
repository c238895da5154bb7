/*
 * Supplies the local-transport group for connectLocal: a thread count of 0 lets Netty choose its
 * default, and the threads are named daemon threads.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.local.LocalEventLoopGroup;

final class LocalGroupProvider extends LazyValue<LocalEventLoopGroup>
{
    protected LocalEventLoopGroup createLocalGroup()
    {
        return new LocalEventLoopGroup(0, new ThreadFactoryBuilder().setNameFormat(PipelineStrings.values[0x4631 & ~0x7c9a]).setDaemon(true).build());
    }

    @Override
    protected LocalEventLoopGroup create()
    {
        return createLocalGroup();
    }
}
