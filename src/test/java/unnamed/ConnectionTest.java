/*
 * Starts real Netty channels, over loopback TCP or the in-JVM local transport, with one Connection
 * at each end. Each test connects, waits for the asynchronous connect, and sends a handshake; the
 * server adds its side to server.connections, and its listener becomes a LoginHandler. Packets the
 * server sends reach a recording listener and then a blocking queue, because Netty delivers them
 * on event-loop threads. After each test, close shuts the client channel, then the listening
 * channel, then the server.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Joining a server and the single-player channel, through the program's own pipelines: the client
 * side as Connection.connectToServer/connectLocal build it, the server side as ServerChildInitializer and
 * NettyServer.bindLocal build it. The server's GameBase cannot be made (its ProfileCache reads a
 * date format from a hidden string), so it is null and each test stops where login needs it.
 */
class ConnectionTest {
    /**
     * Traffic stays on this machine; binding to port 0 lets the system pick a free port, which
     * listen reads back.
     */
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    /**
     * NettyServer is made with no game; the same instance accepts TCP children and binds the local
     * channel.
     */
    private final NettyServer server = new NettyServer(null);
    /**
     * Filled on event-loop threads and drained by next on the test thread.
     */
    private final BlockingQueue<Object> received = new LinkedBlockingQueue<>();
    private Channel listening;
    private Connection client;

    /** The client's login listener: records what the server sends. */
    private final StatusListener recorder = new StatusListener() {
        public void visit(PlayerProfilePacket packet) { received.add(packet); }
        public void visit(NbtPacket packet) { received.add(packet); }
        public void visit(ValuePacket packet) { received.add(packet); }
        public void visit(EncryptionPacket packet) { received.add(packet); }
        public void handle(TextComponent reason) { received.add(reason); }
    };

    @AfterEach
    void close() {
        // The null checks cover tests whose client was never made or never got a channel.
        if (client != null && client.channel != null) client.channel.close().syncUninterruptibly();
        if (listening != null) listening.close().syncUninterruptibly();
        // The server is stopped last, after both channels, to release what bindLocal opened.
        server.stop();
    }

    /**
     * Accepts as NettyServer.bind does. LegacyPingHandler is taken out again: it removes itself
     * under a name from a stand-in table (captions) that differs from the one it was added under.
     */
    private int listen() {
        // The server uses the same NIO event-loop group as the client, taken from
        // Connection.nioGroupProvider.
        listening = new ServerBootstrap().channel(NioServerSocketChannel.class).group(Connection.nioGroupProvider.get())
            .childHandler(new ChannelInitializer<Channel>() {
                protected void initChannel(Channel channel) {
                    new ServerChildInitializer(server).initChannel(channel);
                    channel.pipeline().remove(LegacyPingHandler.class);
                }
            }).localAddress(LOOPBACK, 0).bind().syncUninterruptibly().channel();
        // The port the system actually bound, since 0 was requested.
        return ((InetSocketAddress) listening.localAddress()).getPort();
    }

    private Connection joinOverTcp(int protocol) {
        int port = listen();
        client = Connection.connectToServer(LOOPBACK, port, false);
        client.setPacketListener(recorder);
        waitFor(client::isConnected); // connect returns before channelActive has set the channel
        // The handshake's last field asks the server to move to LOGIN next.
        client.sendPacketNoListeners(new Handshake(protocol, "localhost", port, ConnectionState.LOGIN));
        return client;
    }

    private Connection serverSide() {
        // The server adds its Connection from an event-loop thread, so the list is polled until it
        // has one; every test uses only the first.
        waitFor(() -> !server.connections.isEmpty());
        return server.connections.get(0);
    }

    private static void waitFor(BooleanSupplier condition) {
        // Five-second deadline, checked every 5 ms; the assert fails the test instead of letting
        // it hang.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            java.util.concurrent.locks.LockSupport.parkNanos(5_000_000);
        }
    }

    private Object next() throws InterruptedException {
        // A poll with a timeout rather than take, so a packet that never comes fails the test
        // instead of blocking it.
        Object packet = received.poll(5, TimeUnit.SECONDS);
        assertNotNull(packet, "nothing arrived");
        return packet;
    }

    @Test
    void handshakeOverTcpPutsTheServerIntoLogin() {
        joinOverTcp(47);
        Connection remote = serverSide();
        waitFor(() -> remote.getPacketListener() instanceof LoginHandler);
        // The connection's state is kept as a channel attribute under stateKey.
        assertEquals(ConnectionState.LOGIN, remote.channel.attr(Connection.stateKey).get());
    }

    @Test
    void newerClientIsToldWhyAndDropped() throws Exception {
        // With protocol 48 the server answers the login start with an NbtPacket carrying the
        // reason, then closes, which the client sees as a disconnect.
        joinOverTcp(48).sendPacketNoListeners(new LoginStart(new GameProfile(null, "player")));
        assertInstanceOf(NbtPacket.class, next());
        waitFor(() -> !client.isConnected());
    }

    @Test
    void compressedAndPlainFramesArriveWhole() throws Exception {
        joinOverTcp(47);
        Connection remote = serverSide();
        waitFor(() -> remote.getPacketListener() instanceof LoginHandler);
        // The client has to be in LOGIN to decode the login packets sent below.
        client.setState(ConnectionState.LOGIN); // as its LoginStart would, which the null server can't answer
        // On the client's event loop, as its login listener sets it: added from another thread,
        // a handler is passed over until the loop has run its handlerAdded, and a frame read
        // before that reaches the decoder compressed.
        client.channel.eventLoop().submit(() -> client.setCompressionThreshold(64)).syncUninterruptibly();
        // The server's handler names come from another stand-in table than Connection's, so its
        // compression handlers are put where setCompressionThreshold puts them, by class.
        ChannelPipeline pipeline = remote.channel.pipeline();
        pipeline.addBefore(pipeline.context(PacketDecoder.class).name(), "decompress", new CompressionDecoder(64));
        pipeline.addBefore(pipeline.context(PacketEncoder.class).name(), "compress", new CompressionEncoder(64));

        // 25 characters repeated 40 times gives 1000, far over the 64 threshold, so this packet
        // goes compressed while the small ValuePacket goes plain.
        String text = "a long disconnect reason ".repeat(40);
        remote.sendPacketNoListeners(new NbtPacket(new LeafNode(text)));
        remote.sendPacketNoListeners(new ValuePacket(300));
        // next returns the packets in the order they were sent.
        assertEquals(text, ((NbtPacket) next()).getTag().getUnformattedText());
        assertEquals(300, ((ValuePacket) next()).getValue());
    }

    @Test
    void compressionThresholdChangesInPlaceAndTurnsOff() {
        joinOverTcp(47);
        ChannelPipeline pipeline = client.channel.pipeline();
        client.setCompressionThreshold(256);
        CompressionEncoder encoder = pipeline.get(CompressionEncoder.class);
        CompressionDecoder decoder = pipeline.get(CompressionDecoder.class);
        // The first threshold adds both handlers; a new one keeps the same instances rather than
        // adding more, and -1 removes both.
        client.setCompressionThreshold(64);
        assertSame(encoder, pipeline.get(CompressionEncoder.class));
        assertSame(decoder, pipeline.get(CompressionDecoder.class));
        client.setCompressionThreshold(-1);
        assertNull(pipeline.get(CompressionEncoder.class));
        assertNull(pipeline.get(CompressionDecoder.class));
    }

    @Test
    void singlePlayerClientReachesLoginOverTheLocalChannel() {
        // bindLocal gives the local address that connectLocal joins, with no socket involved; the
        // handshake's port is 0.
        client = Connection.connectLocal(server.bindLocal());
        waitFor(client::isConnected);
        client.sendPacketNoListeners(new Handshake(47, "local", 0, ConnectionState.LOGIN));
        Connection remote = serverSide();
        waitFor(() -> remote.getPacketListener() instanceof LoginHandler);
        // The server's side of a local join reports a local channel.
        assertTrue(remote.isLocalChannel());
    }

    @Test
    void tickDropsAConnectionWhoseChannelClosed() {
        client = Connection.connectLocal(server.bindLocal());
        waitFor(client::isConnected);
        Connection remote = serverSide();
        // While its channel is active, a tick keeps the connection.
        server.tick();
        assertEquals(1, server.connections.size());
        client.channel.close().syncUninterruptibly();
        // Waiting for the server side to see the close first, so the next tick finds the channel
        // inactive and removes the connection.
        waitFor(() -> !remote.isConnected());
        server.tick();
        assertTrue(server.connections.isEmpty());
    }

    @Test
    void tickKeepsAConnectionWhoseChannelIsNotActiveYet() {
        // A Connection without a channel yet must not be treated as closed by the tick.
        server.connections.add(new Connection(ProtocolDirection.SERVERBOUND)); // as LocalChildInitializer adds it
        server.tick();
        assertEquals(1, server.connections.size());
    }
}
