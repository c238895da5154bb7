/*
 * Netty inbound handler that sits last in a channel pipeline and links one channel to a packet
 * handler. The static factories connectToServer and connectLocal open a TCP or in-process channel
 * on a shared event loop group and block until the connect attempt finishes; channelActive then
 * stores the channel and sets the initial state. Outgoing packets are queued while the channel is
 * not open; once it is open, queued packets are sent first, then the new packet is written on the
 * event loop, changing the channel's state attribute when the packet's state differs. Incoming
 * packets go to the current handler, and timeouts or errors close the channel with a reason that
 * handleChannelClosed later reports once.
 */
package unnamed;

import com.google.common.collect.Queues;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.epoll.EpollSocketChannel;
import io.netty.channel.local.LocalChannel;
import io.netty.channel.local.LocalEventLoopGroup;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.TimeoutException;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class Connection extends SimpleChannelInboundHandler<PacketListener>
{
    public static final Marker networkMarker = MarkerManager.getMarker(NetStrings.values[~0x5579 & 0x139e]);

    /**
     * Its parent is networkMarker, so a log4j filter that accepts the network marker also matches
     * packet logging.
     */
    public static final Marker packetMarker = MarkerManager.getMarker(NetStrings.values[0x279f & ~0x2578], networkMarker);

    /**
     * Attribute key holding the connection state of the channel.
     */
    public static final AttributeKey<ConnectionState> stateKey = AttributeKey.valueOf(CommonStrings.values[0x62ea & 0x3fa]);


    /**
     * NIO group used by connectToServer whenever epoll is not chosen; NioGroupProvider.create()
     * builds it.
     */
    public static final LazyValue<NioEventLoopGroup> nioGroupProvider = new NioGroupProvider();


    /**
     * Epoll group, used only when the native transport is available and the caller asks for it.
     */
    public static final LazyValue<EpollEventLoopGroup> epollGroupProvider = new EpollGroupProvider();


    /**
     * Group for the in-process transport used by connectLocal.
     */
    public static final LazyValue<LocalEventLoopGroup> localGroupProvider = new LocalGroupProvider();


    private static final Logger logger = LogManager.getLogger();


    /**
     * Guards pendingPackets: sendPacket and sendPacketNoListeners add under the write lock, and
     * flushPendingPackets drains under the read lock.
     */
    private final ReentrantReadWriteLock queueLock;
    /**
     * Packets sent before the channel is open, kept in send order with their listeners until the
     * next send or flushChannel drains them.
     */
    private final Queue<QueuedPacket> pendingPackets = Queues.newConcurrentLinkedQueue();
    /**
     * Set by enableEncryption once the cipher handlers are in the pipeline.
     */
    private boolean encrypted;
    /**
     * Makes handleChannelClosed notify the listener only on its first call after the channel
     * closes; later calls only log a warning.
     */
    private boolean closeHandled;
    private PacketHandler packetListener;
    /**
     * Written by disconnect, and only when that call actually closes an open channel.
     */
    private TextComponent disconnectReason;
    /**
     * Captured once in channelActive.
     */
    private SocketAddress remoteAddress;


    /**
     * Package-visible so PacketSendTask can write to it; it stays null until channelActive runs.
     */
    Channel channel;


    public boolean isChannelAbsent()
    {
        return channel == null;
    }


    /**
     * syncUninterruptibly blocks the caller until the connect attempt ends and rethrows its
     * failure cause if it fails.
     */
    public static Connection connectToServer(InetAddress address, int port, boolean useEpoll)
    {
        Connection connection = new Connection(ProtocolDirection.CLIENTBOUND);

        Class<? extends SocketChannel> channelClass;
        LazyValue<? extends EventLoopGroup> groupProvider;

        // NIO is the fallback because it needs no native library.
        if (Epoll.isAvailable() && useEpoll)
        {
            channelClass = EpollSocketChannel.class;
            groupProvider = epollGroupProvider;
        }
        else
        {
            channelClass = NioSocketChannel.class;
            groupProvider = nioGroupProvider;
        }

        // TcpChannelInitializer puts this connection last in the pipeline, after the timeout,
        // framing and codec stages.
        new Bootstrap()
                .group(groupProvider.get())
            .handler(new TcpChannelInitializer(connection))
            .channel(channelClass)
            .connect(address, port).syncUninterruptibly();
        return connection;
    }

    /**
     * If the packet belongs to another state than the channel's, auto-read is turned off first,
     * and setState, running on the event loop just before the write, sets the new state and turns
     * reading back on. Reading therefore pauses until the state has changed. When called off the
     * event loop, the same steps run later in a PacketSendTask, keeping the state change and the
     * write in that order.
     */
    private void sendPacketNow(PacketListener packet, GenericFutureListener<? extends Future<? super Void>>[] listeners)
    {
        ConnectionState newState = ConnectionState.fromPacket(packet);
        ConnectionState oldState = channel.attr(stateKey).get();

        if (oldState != newState)
        {
            logger.debug(NetStrings.values[~0x2d80 & 0xb7f]);
            channel.config().setAutoRead(false);
        }

        if (channel.eventLoop().inEventLoop())
        {
            if (newState != oldState)
                setState(newState);

            ChannelFuture future = channel.writeAndFlush(packet);

            if (listeners != null)
                future.addListeners(listeners);

            // A failed write is fired through the pipeline as an exception, which reaches
            // exceptionCaught and disconnects.
            future.addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
        }
        else
            channel.eventLoop().execute(new PacketSendTask(this, newState, oldState, packet, listeners));
    }


    public TextComponent getDisconnectReason()
    {
        return disconnectReason;
    }

    /**
     * The channel stays null until channelActive runs, so the methods that use channel directly
     * need that to have happened.
     */
    public Connection(ProtocolDirection protocolDirection)
    {
        this.queueLock = new ReentrantReadWriteLock();
    }

    /**
     * Get the current remote address
     */
    public SocketAddress getRemoteAddress()
    {
        return remoteAddress;
    }

    /**
     * ArrayUtils.add puts the single listener in front of the varargs, giving one array. When
     * connected, queued packets go out before this one, so send order holds across the open
     * transition; otherwise the packet waits in pendingPackets.
     */
    public void sendPacket(PacketListener packet,
                           GenericFutureListener<? extends Future<? super Void>> listener,
                           GenericFutureListener<? extends Future<? super Void>>... listeners)
    {
        if (isConnected())
        {
            flushPendingPackets();
            sendPacketNow(packet, ArrayUtils.add(listeners, 0, listener));
        }
        else
        {
            queueLock.writeLock().lock();

            try
            {
                pendingPackets.add(new QueuedPacket(packet, ArrayUtils.add(listeners, 0, listener)));
            }
            finally
            {
                queueLock.writeLock().unlock();
            }
        }
    }

    /**
     * Disconnects this connection once the channel has become inactive.
     *
     * @param context
     */
    @Override
    public void channelInactive(ChannelHandlerContext context)
    {
        disconnect(new TranslatableComponent(NetStrings.values[0x167a & ~0x7d85]));
    }

    /**
     * Inserts a decrypting handler and an encrypting handler before two named stages, each with
     * its own AES cipher built from the same key. It needs an active channel.
     */
    public void enableEncryption(SecretKey key)
    {
        encrypted = true;

        channel.pipeline().addBefore(PipelineStrings.values[0x5aed & 0x222f], NetStrings.values[0x290 & 0xbcb], new CipherDecoder(CryptoUtils.createAesCipher(Cipher.DECRYPT_MODE, key)));
        channel.pipeline().addBefore(PipelineStrings.values[0x472f & ~0x4d90], NetStrings.values[0x1aa1 & 0x289], new CipherEncoder(CryptoUtils.createAesCipher(Cipher.ENCRYPT_MODE, key)));
    }

    /**
     * SimpleChannelInboundHandler calls this for each inbound message of type PacketListener.
     */
    protected void channelRead0(ChannelHandlerContext context, PacketListener packet)
    {
        processPacket(context, packet);
    }

    public boolean isEncrypted()
    {
        return encrypted;
    }

    /**
     * Meant to be polled: it does nothing while there is no channel or the channel is still open.
     * On the first call after close it passes the stored reason to the listener, or, if no reason
     * was stored but a listener is set, a LeafNode built from a fixed string.
     */
    public void handleChannelClosed()
    {
        if (channel != null && !channel.isOpen())
        {
            if (!closeHandled)
            {
                closeHandled = true;

                if (getDisconnectReason() != null)
                    getPacketListener().handle(getDisconnectReason());
                else if (getPacketListener() != null)
                    getPacketListener().handle(new LeafNode(NetStrings.values[0x13a4 & 0x268c]));
            }
            else
                logger.warn(NetStrings.values[~0x6d7a & 0x46e7]);
        }
    }

    /**
     * Closing fires channelInactive, which calls back here while the channel is already closed and
     * so changes nothing. Because the reason is stored after the close completes, the reason given
     * by the caller who closed the channel is the one kept.
     */
    public void disconnect(TextComponent reason)
    {
        if (channel.isOpen())
        {
            channel.close().awaitUninterruptibly();
            this.disconnectReason = reason;
        }
    }

    /**
     * Runs once the channel is connected. It stores the channel and its address, and
     * setState(INITIAL) also turns auto-read on. A failure there is logged as fatal and not passed
     * on.
     */
    @Override
    public void channelActive(ChannelHandlerContext context) throws Exception
    {
        super.channelActive(context);
        channel = context.channel();
        remoteAddress = channel.remoteAddress();

        try
        {
            setState(ConnectionState.INITIAL);
        }
        catch (Throwable error)
        {
            logger.fatal(error);
        }
    }

    /**
     * Sets the compression threshold for the connection. If the supplied parameter is non-negative, it will enable
     * compression (if it is not already) and set the threshold to the supplied value. If it is negative, it will disable
     * compression (if it is not already disabled).
     */
    public void setCompressionThreshold(int threshold)
    {
        // Handlers are found by name and checked by type before being changed or removed. For
        // example, 256 with no compression stages adds a decoder and an encoder, a later 512
        // updates both in place, and -1 removes both.
        if (threshold >= 0)
        {
            if (channel.pipeline().get(NetStrings.values[0x1682 & 0x42c3]) instanceof CompressionDecoder)
                ((CompressionDecoder) channel.pipeline().get(NetStrings.values[~0x5c39 & 0x2ab])).setThreshold(threshold);
            else
                channel.pipeline().addBefore(PipelineStrings.values[0x26e & ~0x7541], NetStrings.values[0x5be2 & 0x29b], new CompressionDecoder(threshold));

            if (channel.pipeline().get(NetStrings.values[~0x1d7c & 0x683]) instanceof CompressionEncoder encoder)
                encoder.setThreshold(threshold);
            else
                channel.pipeline().addBefore(PipelineStrings.values[0x52b5 & 0x2278], NetStrings.values[0x4293 & ~0x6c5c], new CompressionEncoder(threshold));
        }
        else
        {
            if (channel.pipeline().get(NetStrings.values[0x128a & ~0x786c]) instanceof CompressionDecoder)
                channel.pipeline().remove(NetStrings.values[0x2282 & 0xace]);

            if (channel.pipeline().get(NetStrings.values[0x4293 & 0x6ab]) instanceof CompressionEncoder)
                channel.pipeline().remove(NetStrings.values[~0x1574 & 0x2a3]);
        }
    }

    /**
     * A TimeoutException, such as the one from the 30-second read timeout set in
     * TcpChannelInitializer, gets a fixed message; any other cause gets a message that includes
     * the cause's text.
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext context, Throwable cause)
    {
        TranslatableComponent component;

        if (cause instanceof TimeoutException)
            component = new TranslatableComponent(NetStrings.values[~0x3c80 & 0x67b]);
        else
            component = new TranslatableComponent(ErrorStrings.values[0x61ae & 0x5ab], NetStrings.values[~0x3982 & 0x1afc] + cause);

        disconnect(component);
    }

    /**
     * Drains the queue oldest first. It does nothing while there is no open channel, so queued
     * packets wait for the connection. poll removes each entry, so no packet is sent twice by
     * repeated calls.
     */
    private void flushPendingPackets()
    {
        if (channel != null && channel.isOpen())
        {
            queueLock.readLock().lock();

            try
            {
                QueuedPacket queuedPacket;

                while ((queuedPacket = pendingPackets.poll()) != null)
                {
                    sendPacketNow(queuedPacket.packet, queuedPacket.listeners);
                }
            }
            finally
            {
                queueLock.readLock().unlock();
            }
        }
    }

    public void setPacketListener(PacketHandler listener)
    {
        // Validate.notNull throws a NullPointerException for a null handler, so the old handler
        // stays in place.
        Validate.notNull(listener, NetStrings.values[0x1aff & 0x427d], new Object[0]);
        logger.debug(NetStrings.values[~0x5580 & 0x67e], this, listener);
        packetListener = listener;
    }

    /**
     * Every state change in this code goes through here, and it always turns auto-read back on,
     * undoing the pause that sendPacketNow sets before a state change.
     */
    public void setState(ConnectionState state)
    {
        channel.attr(stateKey).set(state);
        channel.config().setAutoRead(true);
        logger.debug(NetStrings.values[~0x7d82 & 0x2fb]);
    }

    public void disableAutoRead()
    {
        channel.config().setAutoRead(false);
    }

    /**
     * Sends the packet without any listeners, or queues it until the channel is open. See also
     * {@link #sendPacket(Packet2, GenericFutureListener, GenericFutureListener...)}.
     *
     * @param packet The packet to send.
     */
    public void sendPacketNoListeners(PacketListener packet)
    {
        if (isConnected())
        {
            flushPendingPackets();
            sendPacketNow(packet, null);
        }
        else
        {
            queueLock.writeLock().lock();

            try
            {
                // A null listener array is accepted; sendPacketNow then adds only the failure
                // listener.
                pendingPackets.add(new QueuedPacket(packet, null));
            }
            finally
            {
                queueLock.writeLock().unlock();
            }
        }
    }

    /**
     * Called periodically: it sends queued packets, ticks the handler if it is Tickable, then
     * flushes any pending writes.
     */
    public void flushChannel()
    {
        flushPendingPackets();

        if (packetListener instanceof Tickable)
            ((Tickable) packetListener).tick();

        channel.flush();
    }

    /**
     * Packets that arrive after close are dropped. A SilentException from the handler is caught
     * here, so it does not reach exceptionCaught and end the connection.
     */
    protected void processPacket(ChannelHandlerContext context, PacketListener packet)
    {
        if (channel.isOpen())
        {
            try
            {
                packet.handle(packetListener);
            }
            catch (SilentException ignored)
            {
                ;
            }
        }
    }

    /**
     * True for both ends of the in-process transport, and false while there is no channel.
     */
    public boolean isLocalChannel()
    {
        return channel instanceof LocalChannel || channel instanceof LocalServerChannel;
    }

    public boolean isConnected()
    {
        return channel != null && channel.isOpen();
    }

    public PacketHandler getPacketListener()
    {
        return packetListener;
    }

    /**
     * In-process counterpart of connectToServer; it blocks until the local connect ends.
     */
    public static Connection connectLocal(SocketAddress address)
    {
        Connection connection = new Connection(ProtocolDirection.CLIENTBOUND);
        new Bootstrap()
            .group(localGroupProvider.get())
            .handler(new LocalChannelInitializer(connection))
            .channel(LocalChannel.class)
            .connect(address)
            .syncUninterruptibly();
        return connection;
    }
}
