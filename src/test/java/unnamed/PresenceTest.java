/*
 * Drives the presence thread through a whole session against a chat program that the test plays
 * over a Unix domain socket in a temp folder. Frames in both directions are an opcode and a byte
 * length, each a little-endian int, followed by a UTF-8 JSON payload; frame() reads one. The test
 * answers the handshake with a READY dispatch and reads the first activity. It then runs a
 * language reload and waits for the full activity. Finally it asks the thread to disconnect and
 * waits for the close frame and the thread's end. The ipcDir property and the socket are cleared
 * in finally so later tests see neither.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The presence thread against a chat program the test plays on a temp socket. The game and the
 * module are made without their constructors (the game's needs a window); with no translations
 * the thread sends its short activity, with the base language loaded the full one.
 */
class PresenceTest {

    /**
     * DataInputStream reads big-endian ints, so reverseBytes gives the little-endian header value.
     * The result is the opcode, a space and the decoded payload, for example "1 {...}".
     */
    private static String frame(DataInputStream in) throws IOException {
        int opcode = Integer.reverseBytes(in.readInt());
        byte[] payload = new byte[Integer.reverseBytes(in.readInt())];
        in.readFully(payload);
        return opcode + " " + new String(payload, StandardCharsets.UTF_8);
    }

    @Test
    @Timeout(20)
    void presenceSendsTheActivityOnceReadyAndClosesAndEndsOnDisconnect(@TempDir Path dir) throws Exception {
        // The thread is pointed at the temp folder through this property, where the server socket
        // below listens.
        System.setProperty("unnamed.ipcDir", dir.toString());
        ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        server.bind(UnixDomainSocketAddress.of(dir.resolve("discord-ipc-0")));
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        GameClient2 game = (GameClient2) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(GameClient2.class);
        game.gameOptions = new GameClient(game);
        // MiscSettings is allocated without its constructor and set active; the fields set further
        // down are null until then.
        MiscSettings.instance = (MiscSettings) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(MiscSettings.class);
        MiscSettings.instance.setActive(true);
        // With an empty translation map the detail key has no text yet, and the test expects the
        // short "Loading client..." activity.
        Translations.setTranslations(new LanguageMap());
        PresenceThread presence = new PresenceThread(game);
        presence.start();

        try (SocketChannel program = server.accept()) {
            DataInputStream in = new DataInputStream(Channels.newInputStream(program));
            DataOutputStream out = new DataOutputStream(Channels.newOutputStream(program));
            // The first frame must be the handshake with opcode 0, sent before the program has
            // written anything.
            assertEquals("0 {\"v\":1,\"client_id\":\"0\"}", frame(in));
            byte[] ready = "{\"cmd\":\"DISPATCH\",\"evt\":\"READY\"}".getBytes(StandardCharsets.UTF_8);
            // The READY dispatch goes back as an opcode 1 frame, after which the test expects an
            // activity.
            out.writeInt(Integer.reverseBytes(1));
            out.writeInt(Integer.reverseBytes(ready.length));
            out.write(ready);

            String frame = frame(in);
            // Frames other than SET_ACTIVITY are read and skipped.
            while (!frame.contains("SET_ACTIVITY")) {
                frame = frame(in);
            }
            // substring(2) drops the one-digit opcode and its space before the JSON is parsed.
            JsonObject args = new JsonParser().parse(frame.substring(2)).getAsJsonObject().getAsJsonObject("args");
            assertEquals(ProcessHandle.current().pid(), args.get("pid").getAsLong());
            assertEquals("Loading client...", args.getAsJsonObject("activity").get("details").getAsString());
            assertTrue(args.getAsJsonObject("activity").has("start"));

            // The game's own first reload loads the base language from the default pack: the
            // detail key now has its text, and the thread sends the full activity.
            Field settings = GameObject.class.getDeclaredField("components");
            // components and showUsername are null after allocation, so an empty set and a setting
            // holding false are put in before the reload.
            settings.setAccessible(true);
            settings.set(MiscSettings.instance, new HashSet<SettingBuilder>());
            Field shown = MiscSettings.class.getDeclaredField("showUsername");
            shown.setAccessible(true);
            shown.set(MiscSettings.instance, new SettingBuilder(MiscSettings.instance, "name", "name").setBoolean(false));
            CompositeResourceManager resources = new CompositeResourceManager(new MetadataSerializerRegistry());
            resources.registerReloadListener(new LanguageManager(null, "unknown"));
            resources.reloadResources(Collections.singletonList(new MapResourcePack(new HashMap<>())));
            JsonObject activity = args.getAsJsonObject("activity");
            // Reading goes on until a SET_ACTIVITY frame carries details other than the short
            // text; other frames are ignored.
            while (activity.get("details").getAsString().equals("Loading client...")) {
                frame = frame(in);
                if (frame.contains("SET_ACTIVITY")) {
                    activity = new JsonParser().parse(frame.substring(2)).getAsJsonObject().getAsJsonObject("args").getAsJsonObject("activity");
                }
            }
            assertEquals("Playing", activity.get("details").getAsString());
            assertEquals("home", activity.get("smallImage").getAsString());
            assertEquals("Main menu", activity.get("smallText").getAsString());

            // After disconnect(true) the test waits for a frame with opcode 2, skipping any frames
            // that come before it.
            presence.disconnect(true);
            while (!frame.startsWith("2 ")) {
                frame = frame(in);
            }
            // join waits up to 5 seconds, and the thread must have ended by then.
            presence.join(5000);
            assertFalse(presence.isAlive());
        } finally {
            System.clearProperty("unnamed.ipcDir");
            server.close();
        }
    }
}
