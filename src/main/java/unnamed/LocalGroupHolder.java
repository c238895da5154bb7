/*
 * Builds the local event loop group held in the server's static localGroup field. Its threads are
 * daemon threads named from a format string.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.local.LocalEventLoopGroup;

final class LocalGroupHolder extends LazyValue<LocalEventLoopGroup>
{
    protected LocalEventLoopGroup createLocalGroup()
    {
        // A thread count of 0 makes Netty pick its default number of threads.
        return new LocalEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat(StringConstants.strings[~0x321a & 0x222d]).setDaemon(true).build());
    }

    @Override
    protected LocalEventLoopGroup create()
    {
        return this.createLocalGroup();
    }
}
