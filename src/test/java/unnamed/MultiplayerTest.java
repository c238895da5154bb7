package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import java.net.InetAddress;
import java.util.UUID;
import org.junit.jupiter.api.Test;

/**
 * The multiplayer page's parts that need no window: a local world's announcement as the server
 * list's detector takes it in, and a server's status answer as a row's ping reads it.
 */
class MultiplayerTest {

    @Test
    void anAnnouncedLocalWorldIsListedOnceAndItsAddressLeadsToItsPort() throws Exception {
        PendingLoadQueue found = new PendingLoadQueue();
        String announcement = LanBroadcaster.buildPingPayload("Alex - World", "25599");
        found.addServer(announcement, InetAddress.getByName("127.0.0.1"));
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
        players.setSample(new GameProfile[] {new GameProfile(UUID.randomUUID(), "Alex")});
        ServerStatus status = new ServerStatus();
        status.setDescription(new LeafNode("A world"));
        status.setVersion(new ServerVersion("1.8.8", 47));
        status.setPlayers(players);
        PacketBuffer wire = new PacketBuffer(Unpooled.buffer());
        new JsonPacket(status).write(wire);
        JsonPacket answer = new JsonPacket();
        answer.read(wire);

        ServerData row = new ServerData("World", "127.0.0.1", false);
        new LoginHandler2(new ConnectionManager(), new Connection(ProtocolDirection.CLIENTBOUND), row).visit(answer);

        assertEquals("Alex", row.gameVersion);
        assertTrue(row.icon.endsWith("8"), row.icon);
    }
}
