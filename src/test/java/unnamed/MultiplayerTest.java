/*
 * Exercises the multiplayer screen's pieces that need no window. A LAN announcement is parsed into
 * a listed server whose address parses back to the host and port. A status answer is sent through
 * JsonPacket and read into a ServerData row. The featured-servers list is fetched from a local
 * HTTP server into two lists. Two threads share a LazyValue and must get one result. Each test
 * builds its own objects, and the one that sets a system property removes it again.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.sun.net.httpserver.HttpServer;
import io.netty.buffer.Unpooled;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import org.junit.jupiter.api.Test;

/**
 * The multiplayer page's parts that need no window: a local world's announcement as the server
 * list's detector takes it in, a server's status answer as a row's ping reads it, the featured
 * servers' answer as the start's loader reads it, and the lazy value the rows' pings, on their
 * several threads, take the network thread group from.
 */
class MultiplayerTest {

    @Test
    void anAnnouncedLocalWorldIsListedOnceAndItsAddressLeadsToItsPort() throws Exception {
        PendingLoadQueue found = new PendingLoadQueue();
        // The announcement is built from the world name and the port as a string, the same form
        // the detector reads.
        String announcement = LanBroadcaster.buildPingPayload("Alex - World", "25599");
        found.addServer(announcement, InetAddress.getByName("127.0.0.1"));
        // The same announcement from the same address arrives twice but is listed only once.
        found.addServer(announcement, InetAddress.getByName("127.0.0.1"));

        assertEquals(1, found.getServers().size());
        PageSource world = found.getServers().get(0);
        assertEquals("Alex - World", world.getName());
        ServerAddress address = ServerAddress.parse(world.getAddress());
        assertEquals("127.0.0.1", address.getAsciiHost());
        assertEquals(25599, address.getPort());
    }

    @Test
    void aPingShowsThePlayersOnlineOutOfTheCapacity() {
        // Built as GameBase builds it: the capacity first, then the players online.
        ServerPlayers players = new ServerPlayers(8, 1);
        // The sample holds one profile, whose name ends up in the row.
        players.setSample(new GameProfile[] {new GameProfile(UUID.randomUUID(), "Alex")});
        ServerStatus status = new ServerStatus();
        status.setDescription(new LeafNode("A world"));
        status.setVersion(new ServerVersion("1.8.8", 47));
        status.setPlayers(players);
        PacketBuffer wire = new PacketBuffer(Unpooled.buffer());
        // Writing the status to a buffer and reading it back puts it in the same form a ping
        // receives.
        new JsonPacket(status).write(wire);
        JsonPacket answer = new JsonPacket();
        answer.read(wire);

        ServerData row = new ServerData("World", "127.0.0.1", false);
        // visit fills the row from the answer: the gameVersion field takes the sampled player's
        // name, and the icon text ends in the capacity, 8.
        new LoginHandler2(new ConnectionManager(), new Connection(ProtocolDirection.CLIENTBOUND), row).visit(answer);

        assertEquals("Alex", row.gameVersion);
        assertTrue(row.icon.endsWith("8"), row.icon);
    }

    @Test
    void theFeaturedAndAuthorizedServersAreFilledFromTheAnswer() throws Exception {
        // The answer's two keys come from StringTable3 entries, and the assertions show the first
        // key's values going to serverAddresses and the second's to pendingNames.
        byte[] answer = ("{\"" + StringTable3.strings[457] + "\":[\"play.test\",\"127.0.0.1:25599\"],\""
                + StringTable3.strings[458] + "\":[\"Alex\"]}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port on the loopback address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/servers", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            // The property points loadServers at the local server, and the finally block clears it
            // again so no other test sees it.
            System.setProperty("unnamed.serversAddress", "http://127.0.0.1:" + server.getAddress().getPort() + "/servers");
            GameClient layer = new GameClient(WorkerTest.game());
            // The fresh empty lists ensure the assertions see only what loadServers adds.
            layer.serverAddresses = new ArrayList<>();
            layer.pendingNames = new ArrayList<>();
            layer.loadServers();
            assertEquals(List.of("play.test", "127.0.0.1:25599"), layer.serverAddresses);
            assertEquals(List.of("Alex"), layer.pendingNames);
        } finally {
            server.stop(0);
            System.clearProperty("unnamed.serversAddress");
        }
    }

    @Test
    void twoThreadsAskingAtOnceGetTheSameValue() throws Exception {
        CountDownLatch making = new CountDownLatch(1);
        LazyValue<Object> group = new LazyValue<Object>() {
            protected Object create() {
                // The latch opens as soon as create starts, and the sleep keeps create running
                // while the main thread calls get.
                making.countDown();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return new Object();
            }
        };
        FutureTask<Object> first = new FutureTask<>(group::get);
        new Thread(first).start();
        // Once the latch opens, the main thread's get arrives while the other thread is still
        // inside create.
        making.await();
        Object second = group.get();

        assertNotNull(second);
        // Both callers get the same object, so the second caller waits for the first one's result
        // instead of making its own.
        assertSame(first.get(), second);
    }
}
