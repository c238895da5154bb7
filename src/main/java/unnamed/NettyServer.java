/*
 * Accepts network connections for the game. bind opens a TCP listener on epoll or NIO, and
 * bindLocal opens an in-process listener. Each accepted channel gets a Connection from a child
 * initializer, which adds it to the shared connections list. tick is called repeatedly: it flushes
 * each live connection and drops closed ones. When a flush fails, it either throws a crash report
 * or sends a closing packet whose write listener disconnects. stop closes every listener channel.
 */
package unnamed;

import com.google.common.collect.Lists;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.epoll.EpollServerSocketChannel;
import io.netty.channel.local.LocalAddress;
import io.netty.channel.local.LocalEventLoopGroup;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.ServerSocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NettyServer {

	private static final Logger logger = LogManager.getLogger();
	/**
	 * These groups are static, so every server instance shares them.
	 */
	public static final LazyValue<NioEventLoopGroup> nioGroup;
    public static final LazyValue<EpollEventLoopGroup> epollGroup;
    public static final LazyValue<LocalEventLoopGroup> localGroup;
    /**
     * Holds one future per bind or bindLocal call, and stop closes each one's channel.
     */
    private final List<ChannelFuture> channelFutures = Collections.synchronizedList(Lists.<ChannelFuture>newArrayList());
    /**
     * Initializers add to this list on Netty threads while tick iterates it, so it is synchronized
     * and tick also locks it explicitly.
     */
    final List<Connection> connections = Collections.<Connection>synchronizedList(Lists.<Connection>newArrayList());
    final GameBase config;
    /**
     * Volatile so other threads see the false that stop writes.
     */
    public volatile boolean running;

    public void stop() {
        this.running = false;

        for (ChannelFuture channelfuture : this.channelFutures) {
            try {
                // sync blocks until the close completes. If the wait is interrupted, the error is
                // logged and the loop moves on to the next channel.
                channelfuture.channel().close().sync();
            } catch (InterruptedException e) {
                logger.error(StringTable3.strings[~0x6d0b & 0x6275]);
            }
        }
    }

    public void bind(InetAddress inetAddr, int port) {
        // The lock spans the whole bind, so concurrent bind and bindLocal calls register their
        // futures one at a time.
        synchronized (this.channelFutures) {
            Class<? extends ServerSocketChannel> oclass;
            LazyValue<? extends EventLoopGroup> lazyvalue;

            // Epoll needs both the native library, which is Linux only, and the config flag for
            // native transport; otherwise NIO is used.
            if (Epoll.isAvailable() && this.config.isUseNativeTransport()) {
                oclass = EpollServerSocketChannel.class;
                lazyvalue = epollGroup;
                logger.info(StringTable3.strings[0x3af2 & ~0x798c]);
            } else {
                oclass = NioServerSocketChannel.class;
                lazyvalue = nioGroup;
                logger.info(StringTable3.strings[~0x3c0c & 0x1277]);
            }

            // syncUninterruptibly waits for the bind and rethrows its failure, such as a port
            // already in use, so a failed bind adds nothing.
            this.channelFutures.add((new ServerBootstrap()).channel(oclass).childHandler(new ServerChildInitializer(this)).group((EventLoopGroup)lazyvalue.get()).localAddress(inetAddr, port).bind().syncUninterruptibly());
        }
    }

    public void tick() {
        // Locking stops initializers adding connections mid-iteration, which would throw
        // ConcurrentModificationException.
        synchronized (this.connections) {
            Iterator<Connection> iterator = this.connections.iterator();

            while (iterator.hasNext()) {
                Connection connection = iterator.next();

                // Connections for which isChannelAbsent is true are skipped and stay in the list
                // for a later tick.
                if (!connection.isChannelAbsent()) {
                    if (!connection.isConnected()) {
                        // The connection is removed before handleChannelClosed runs, so later
                        // ticks never handle it again.
                        iterator.remove();
                        connection.handleChannelClosed();
                    } else {
                        try {
                            connection.flushChannel();
                        } catch (Exception exception) {
                            // A failing local connection is fatal: a crash report carrying the
                            // connection's description is thrown and ends this tick.
                            if (connection.isLocalChannel()) {
                                CrashReport crashreport = CrashReport.fromThrowable(exception, StringTable3.strings[0x2ff & 0xa75]);
                                crashreport.addSection(StringTable3.strings[~0x2509 & 0x67e]).addDetail(StringTable.strings[0x40c7 & ~0x5154], new ConnectionDescriber(this, connection));
                                throw new ReportedException(crashreport);
                            }

                            // A failing remote connection is only logged. The reason packet's
                            // write listener then disconnects with that same reason, and auto-read
                            // is turned off meanwhile.
                            logger.warn(StringTable3.strings[0x3f7 & 0x1277] + connection.getRemoteAddress(), exception);
                            LeafNode reason = new LeafNode(StringTable3.strings[0x7fe & 0x5278]);
                            connection.sendPacket(new ValueHolder(reason), new CloseErrorListener(this, connection, reason));
                            connection.disableAutoRead();
                        }
                    }
                }
            }
        }
    }

    public SocketAddress bindLocal() {
        ChannelFuture channelfuture;

        synchronized (this.channelFutures) {
            // The in-process listener gets an automatically assigned LocalAddress and runs on the
            // NIO group.
            channelfuture = (new ServerBootstrap()).channel(LocalServerChannel.class).childHandler(new LocalChildInitializer(this)).group((EventLoopGroup)nioGroup.get()).localAddress(LocalAddress.ANY).bind().syncUninterruptibly();
            this.channelFutures.add(channelfuture);
        }

        // This returned address is the one an in-process client must connect to.
        return channelfuture.channel().localAddress();
    }

    public NettyServer(GameBase config) {
        this.config = config;
        // running starts true, and stop is what sets it false.
        this.running = true;
    }

    public GameBase getConfig() {
        return this.config;
    }

    static {
        // The holders are created here once per class load.
        nioGroup = new NioGroupHolder();
        epollGroup = new EpollGroupHolder();
        localGroup = new LocalGroupHolder();
    }
}
