/*
 * Each test points the code at a loopback server through a system property, drives the game-side
 * call, and checks what crosses the wire. The link test reads the tab-separated, newline-ended
 * lines written for a status and an emote packet, then checks that closing the peer ends the
 * connection. The handshake test checks that resolveHost returns the name unchanged with no live
 * link, and the backend's answer once linked. The download test redirects the game folder and
 * proxy by reflection before fetching.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The web backend's link and the release download against a backend and a release server the test
 * plays on loopback. The game is made without its constructor (it needs a window).
 */
class BackendLinkTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        while (!condition.getAsBoolean()) {
            Thread.sleep(20);
        }
    }

    @Test
    @Timeout(20)
    void theLinkSendsStatusAndChoicesAndIsDownOnceTheBackendCloses() throws Exception {
        // Port 0 takes any free port, and binding to loopback keeps the socket off other
        // interfaces. A backlog of 1 fits the single link.
        try (ServerSocket backend = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Set before connect, so the link dials this socket's port.
            System.setProperty("unnamed.backendAddress", "127.0.0.1:" + backend.getLocalPort());
            ClientConnection link = new ClientConnection(WorkerTest.game());
            link.connect();
            // accept blocks until the link dials. Leaving this block closes the peer, which the
            // final wait depends on.
            try (Socket peer = backend.accept()) {
                // Nothing is sent until the link reports the connection.
                waitFor(link::isConnected);
                link.send(new ResponsePacket("Alex", "192.168.1.5:25565"));
                link.sendPacket(new ValuePacket2(7, 3));
                BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.UTF_8));
                // Each packet becomes one line: its kind, then its fields, tab-separated, in send
                // order.
                assertEquals("status\tAlex\t192.168.1.5:25565", in.readLine());
                assertEquals("emote\t7\t3", in.readLine());
            }
            // Passes only once the link notices that the peer closed.
            waitFor(() -> !link.isConnected());
        }
    }

    @Test
    @Timeout(20)
    void theHandshakeNamesTheServerAsTheBackendEncryptsIt() throws Exception {
        GameClient2 game = WorkerTest.game();
        game.gameOptions = new GameClient(game);
        game.gameOptions.networkManager = new ClientConnection(game);
        ServerNameEncryptor encryptor = new ServerNameEncryptor(game);
        // With the link not yet connected, the name comes back as given.
        assertEquals("play.test", encryptor.resolveHost("play.test"));

        try (ServerSocket backend = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("unnamed.backendAddress", "127.0.0.1:" + backend.getLocalPort());
            game.gameOptions.networkManager.connect();
            try (Socket peer = backend.accept()) {
                waitFor(game.gameOptions.networkManager::isConnected);
                // The answer runs on its own thread because resolveHost blocks the test thread
                // until the reply line arrives.
                Thread answer = new Thread(() -> {
                    try {
                        BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.UTF_8));
                        assertEquals("encrypt\tplay.test", in.readLine());
                        // The reply names the kind and the host, then the value that resolveHost
                        // should return.
                        peer.getOutputStream().write("encrypted\tplay.test\tc2VhbGVk\n".getBytes(StandardCharsets.UTF_8));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
                answer.start();
                assertEquals("c2VhbGVk", encryptor.resolveHost("play.test"));
                // Waits for the answering thread to finish before the sockets are closed.
                answer.join();
            }
        }
    }

    @Test
    @Timeout(20)
    void aNewerReleaseIsFetchedIntoTheGameFolder(@TempDir Path dir) throws Exception {
        byte[] release = "release bytes".getBytes(StandardCharsets.UTF_8);
        // Bound to loopback on a free port, with the default backlog.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/release", exchange -> {
            // The declared length is the exact byte count, so the client reads the whole body and
            // then stops.
            exchange.sendResponseHeaders(200, release.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(release);
            }
        });
        server.start();
        try {
            System.setProperty("unnamed.releaseAddress", "http://127.0.0.1:" + server.getAddress().getPort() + "/release");
            GameClient2 game = WorkerTest.game();
            // The game is made without its constructor, so its private folder and proxy are set by
            // reflection.
            Field runDirectory = GameClient2.class.getDeclaredField("runDirectory");
            runDirectory.setAccessible(true);
            runDirectory.set(game, dir.toFile());
            Field proxy = GameClient2.class.getDeclaredField("proxy");
            proxy.setAccessible(true);
            // No proxy, so the request goes straight to the loopback server.
            proxy.set(game, Proxy.NO_PROXY);
            UpdateChecker.downloadUpdate(game);
            File fetched = new File(dir.toFile(), StringTable3.strings[464]);
            // The test polls for the file rather than assuming it exists when downloadUpdate
            // returns.
            waitFor(fetched::isFile);
            assertArrayEquals(release, Files.readAllBytes(fetched.toPath()));
            // The file at StringTable3 index 462 must not be left in the folder.
            assertFalse(new File(dir.toFile(), StringTable3.strings[462]).exists());
        } finally {
            server.stop(0);
            // Cleared so that later tests do not read this server's address.
            System.clearProperty("unnamed.releaseAddress");
        }
    }
}
