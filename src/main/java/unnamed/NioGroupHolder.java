/*
 * Builds the NIO event loop group that bind uses without native transport and that bindLocal
 * always uses. Its threads are daemon threads named from a format string.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.nio.NioEventLoopGroup;

final class NioGroupHolder extends LazyValue<NioEventLoopGroup>
{
    protected NioEventLoopGroup createNioGroup()
    {
        // A thread count of 0 makes Netty pick its default number of threads.
        return new NioEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat(StringConstants.strings[0x26 & 0x236]).setDaemon(true).build());
    }

    @Override
    protected NioEventLoopGroup create()
    {
        return this.createNioGroup();
    }
}
