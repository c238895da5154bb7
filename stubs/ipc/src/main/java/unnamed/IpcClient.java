/*
 * Stand-in for the IPC library of the desktop chat program that shows the player's activity, which
 * no registry serves. Written from what PresenceThread and PresenceListener call and from the
 * program's documented IPC framing, not from the library.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.EOFException;
import java.io.IOException;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Talks to the desktop chat program over its local socket. Each frame is a little-endian int
 * opcode, a little-endian int length and that many bytes of UTF-8 JSON. Connecting says hello with
 * the application id and waits for the program's ready event, which goes to the listener; after
 * that a reader thread answers pings and passes join events on, while activities and
 * subscriptions go out as commands.
 */
public class IpcClient {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final int HANDSHAKE = 0;
    private static final int FRAME = 1;
    private static final int CLOSE = 2;
    private static final int PING = 3;
    private static final int PONG = 4;
    private final long applicationId;
    private IpcListener listener;
    private volatile PipeStatus status = PipeStatus.CREATED;
    private SocketChannel channel;

    public IpcClient(long applicationId) {
        this.applicationId = applicationId;
    }

    public void setListener(IpcListener listener) {
        this.listener = listener;
    }

    /**
     * The program's sockets, numbered 0 to 9, lie in the directory the unnamed.ipcDir property
     * names, else in the first of XDG_RUNTIME_DIR, TMPDIR, TMP and TEMP that is set, else /tmp.
     */
    static Path socketPath(int index) {
        String dir = System.getProperty("unnamed.ipcDir");
        for (String name : new String[]{"XDG_RUNTIME_DIR", "TMPDIR", "TMP", "TEMP"}) {
            if (dir == null) {
                dir = System.getenv(name);
            }
        }
        return Path.of(dir == null ? "/tmp" : dir, "discord-ipc-" + index);
    }

    /**
     * Takes the first socket whose program answers the handshake as ready. The builds would limit
     * which program may answer; the client names none, so any does.
     */
    public void connect(ClientBuild... builds) throws IpcUnavailableException {
        this.status = PipeStatus.CONNECTING;

        for (int i = 0; i < 10; i++) {
            try {
                this.channel = SocketChannel.open(UnixDomainSocketAddress.of(socketPath(i)));
                JsonObject hello = new JsonObject();
                hello.addProperty("v", 1);
                hello.addProperty("client_id", Long.toString(this.applicationId));
                this.write(HANDSHAKE, hello);
                JsonObject ready = this.read(FRAME);
                if (ready != null && "READY".equals(string(ready, "evt"))) {
                    this.status = PipeStatus.CONNECTED;
                    Thread reader = new Thread(this::readEvents, "IPC reader");
                    reader.setDaemon(true);
                    reader.start();
                    this.listener.onReady(this);
                    return;
                }
                this.channel.close();
            } catch (IOException e) {
                LOGGER.debug("No desktop chat program at {}: {}", socketPath(i), e.toString());
            }
        }

        this.status = PipeStatus.DISCONNECTED;
        throw new IpcUnavailableException("No desktop chat program to connect to for application " + this.applicationId);
    }

    public PipeStatus getStatus() {
        return this.status;
    }

    public void subscribe(IpcEvent event) {
        JsonObject command = command("SUBSCRIBE");
        // The program's event names are the activity events: ACTIVITY_JOIN, ACTIVITY_JOIN_REQUEST.
        command.addProperty("evt", "ACTIVITY_" + event.name());
        this.send(command);
    }

    public void sendActivity(JsonObject activity) {
        JsonObject args = new JsonObject();
        args.addProperty("pid", ProcessHandle.current().pid());
        args.add("activity", activity);
        JsonObject command = command("SET_ACTIVITY");
        command.add("args", args);
        this.send(command);
    }

    /**
     * Says goodbye to the program and drops the socket.
     */
    public void close() {
        if (this.status == PipeStatus.CONNECTED) {
            try {
                this.write(CLOSE, new JsonObject());
            } catch (IOException e) {
                LOGGER.debug("Close not sent: {}", e.toString());
            }
        }

        this.status = PipeStatus.CLOSED;
        try {
            this.channel.close();
        } catch (IOException ignored) {
        }
    }

    private static JsonObject command(String name) {
        JsonObject command = new JsonObject();
        command.addProperty("cmd", name);
        command.addProperty("nonce", UUID.randomUUID().toString());
        return command;
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : null;
    }

    /**
     * Sends a command while connected; a failed write ends the connection.
     */
    private void send(JsonObject command) {
        if (this.status != PipeStatus.CONNECTED) {
            return;
        }

        try {
            this.write(FRAME, command);
        } catch (IOException e) {
            LOGGER.warn("Lost the desktop chat program: {}", e.toString());
            this.status = PipeStatus.DISCONNECTED;
        }
    }

    private synchronized void write(int opcode, JsonObject payload) throws IOException {
        byte[] bytes = payload.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer frame = ByteBuffer.allocate(8 + bytes.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.putInt(opcode).putInt(bytes.length).put(bytes).flip();
        while (frame.hasRemaining()) {
            this.channel.write(frame);
        }
    }

    /**
     * Reads the next frame. Pings are answered and skipped; a frame of another opcode than the one
     * expected (the program's close) gives null.
     */
    private JsonObject read(int expected) throws IOException {
        while (true) {
            ByteBuffer header = this.fill(8);
            int opcode = header.getInt();
            String json = new String(this.fill(header.getInt()).array(), StandardCharsets.UTF_8);
            JsonObject payload = new JsonParser().parse(json).getAsJsonObject();
            if (opcode == PING) {
                this.write(PONG, payload);
            } else {
                return opcode == expected ? payload : null;
            }
        }
    }

    private ByteBuffer fill(int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (this.channel.read(buffer) < 0) {
                throw new EOFException("The desktop chat program closed the socket");
            }
        }
        return buffer.flip();
    }

    /**
     * Passes the program's join events to the listener until the program closes or this client
     * does.
     */
    private void readEvents() {
        try {
            JsonObject payload;
            while ((payload = this.read(FRAME)) != null) {
                String event = string(payload, "evt");
                JsonObject data = payload.has("data") && payload.get("data").isJsonObject() ? payload.getAsJsonObject("data") : new JsonObject();
                if ("ACTIVITY_JOIN".equals(event)) {
                    this.listener.onJoin(this, string(data, "secret"));
                } else if ("ACTIVITY_JOIN_REQUEST".equals(event)) {
                    this.listener.onJoinRequest(this, event, new PresenceUser(string(data.getAsJsonObject("user"), "username")));
                } else if ("ERROR".equals(event)) {
                    LOGGER.warn("The desktop chat program refused a command: {}", data);
                }
            }
        } catch (IOException e) {
            if (this.status == PipeStatus.CONNECTED) {
                LOGGER.warn("Lost the desktop chat program: {}", e.toString());
            }
        }

        if (this.status == PipeStatus.CONNECTED) {
            this.status = PipeStatus.DISCONNECTED;
        }
    }
}
