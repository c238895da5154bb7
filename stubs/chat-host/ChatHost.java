/*
 * Stand-in for the desktop chat program that shows the player's activity: it listens on the
 * program's local socket, answers a handshake as ready and prints every frame a client sends (the
 * handshake, each activity and subscription, the close). Start it with
 *
 *     java stubs/chat-host/ChatHost.java
 *
 * The socket is discord-ipc-0 in the directory the unnamed.ipcDir property names, else in the first
 * of XDG_RUNTIME_DIR, TMPDIR, TMP and TEMP that is set, else /tmp, as the client looks for it.
 * Frames are a little-endian int opcode, a little-endian int length and that much UTF-8 JSON.
 */

import java.io.EOFException;
import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ChatHost {
    private static final String[] OPCODES = {"handshake", "frame", "close", "ping", "pong"};

    public static void main(String[] args) throws IOException {
        String dir = System.getProperty("unnamed.ipcDir");
        for (String name : new String[]{"XDG_RUNTIME_DIR", "TMPDIR", "TMP", "TEMP"}) {
            if (dir == null) {
                dir = System.getenv(name);
            }
        }
        Path path = Path.of(dir == null ? "/tmp" : dir, "discord-ipc-0");
        Files.deleteIfExists(path);
        ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        server.bind(UnixDomainSocketAddress.of(path));
        System.out.println("listening on " + path);

        while (true) {
            try (SocketChannel client = server.accept()) {
                System.out.println("client connected");
                while (true) {
                    ByteBuffer header = fill(client, 8);
                    int opcode = header.getInt();
                    String json = new String(fill(client, header.getInt()).array(), StandardCharsets.UTF_8);
                    System.out.println((opcode >= 0 && opcode < OPCODES.length ? OPCODES[opcode] : "opcode " + opcode) + " " + json);
                    if (opcode == 0) {
                        write(client, 1, "{\"cmd\":\"DISPATCH\",\"evt\":\"READY\",\"data\":{\"v\":1}}");
                    } else if (opcode == 2) {
                        break;
                    }
                }
            } catch (EOFException e) {
                System.out.println("client went away without closing");
            }
        }
    }

    private static ByteBuffer fill(SocketChannel client, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (client.read(buffer) < 0) {
                throw new EOFException();
            }
        }
        return buffer.flip();
    }

    private static void write(SocketChannel client, int opcode, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ByteBuffer frame = ByteBuffer.allocate(8 + bytes.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.putInt(opcode).putInt(bytes.length).put(bytes).flip();
        while (frame.hasRemaining()) {
            client.write(frame);
        }
    }
}
