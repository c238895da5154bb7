package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client's link to its web backend: one socket to the host:port the system property
 * unnamed.backendAddress names (by default this machine's stand-in, stubs/web-host), one line of
 * tab-separated fields per message. The client sends its player's status (ResponsePacket), each
 * radial-menu choice (ValuePacket2), names to encrypt (ServerNameEncryptor) and, for each listed
 * player, a request for that player's cosmetic ids; the backend passes the other players' choices
 * on and answers the rest. The link is connected while its socket is open; the scheduler connects
 * it again when it is not.
 */
public class ClientConnection
{
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Shared by every client; GameClient.shutdown stops it.
     */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private final GameClient2 game;
    /** The answers still awaited for names sent to be encrypted. */
    private final Map<String, CompletableFuture<String>> encryptions = new ConcurrentHashMap<>();
    private volatile Socket socket;
    private Writer out;

    public ClientConnection(GameClient2 game)
    {
        this.game = game;
    }

    /**
     * Every 5 seconds: connects if not connected, then, on the main thread, sends the status and asks
     * for the cosmetic ids of each player listed.
     */
    public void start()
    {
        scheduler.scheduleWithFixedDelay(() -> {
            this.open();
            if (this.isConnected())
            {
                this.game.submit(this::update);
            }
        }, 0L, 5L, TimeUnit.SECONDS);
    }

    /** Connects on the scheduler, so the caller does not wait. */
    public void connect()
    {
        scheduler.execute(this::open);
    }

    public boolean isConnected()
    {
        Socket current = this.socket;
        return current != null && !current.isClosed();
    }

    public void send(ResponsePacket packet)
    {
        this.write(packet::write);
    }

    public void sendPacket(ValuePacket2 packet)
    {
        this.write(packet::write);
    }

    /**
     * The backend's encryption of the name, or null when the link is down or no answer comes
     * within 2 seconds.
     */
    public String encrypt(String name)
    {
        if (!this.isConnected())
        {
            return null;
        }
        CompletableFuture<String> answer = this.encryptions.computeIfAbsent(name, key -> new CompletableFuture<>());
        this.write(out -> out.write("encrypt\t" + name + "\n"));
        try
        {
            return answer.get(2L, TimeUnit.SECONDS);
        }
        catch (Exception e)
        {
            this.encryptions.remove(name, answer);
            return null;
        }
    }

    /** Runs on the scheduler only, so two connections are never opened at once. */
    private void open()
    {
        if (this.isConnected())
        {
            return;
        }
        String address = System.getProperty("unnamed.backendAddress", "localhost:8781");
        int colon = address.lastIndexOf(':');
        Socket current = new Socket();
        try
        {
            current.connect(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))), 2000);
            BufferedReader in = new BufferedReader(new InputStreamReader(current.getInputStream(), StandardCharsets.UTF_8));
            synchronized (this)
            {
                this.out = new OutputStreamWriter(current.getOutputStream(), StandardCharsets.UTF_8);
                this.socket = current;
            }
            LOGGER.info("Linked to the backend at {}", address);
            Thread reader = new Thread(() -> this.read(current, in), "Backend link");
            reader.setDaemon(true);
            reader.start();
        }
        catch (IOException e)
        {
            LOGGER.debug("No backend at {}: {}", address, e.toString());
            IOUtils.closeQuietly(current);
        }
    }

    /** Until the backend closes the link: applies the choices passed on and takes the answers. */
    private void read(Socket current, BufferedReader in)
    {
        try
        {
            String line;
            while ((line = in.readLine()) != null)
            {
                String[] fields = line.split("\t", -1);
                if (fields[0].equals("emote"))
                {
                    ValuePacket2 packet = new ValuePacket2(fields);
                    this.game.submit(() -> {
                        if (this.game.world != null)
                        {
                            packet.apply(this.game.gameOptions);
                        }
                    });
                }
                else if (fields[0].equals("cosmetics"))
                {
                    this.game.submit(() -> this.setCosmetics(fields));
                }
                else if (fields[0].equals("encrypted"))
                {
                    CompletableFuture<String> answer = this.encryptions.remove(fields[1]);
                    if (answer != null)
                    {
                        answer.complete(fields[2]);
                    }
                }
            }
        }
        catch (IOException | RuntimeException e)
        {
            LOGGER.warn("Backend link failed: {}", e.toString());
        }
        IOUtils.closeQuietly(current);
    }

    private void update()
    {
        this.game.gameOptions.sendStatus();
        PacketDispatcher handler = this.game.getNetHandler();
        if (handler != null)
        {
            for (PlayerInfo info : handler.getPlayerInfoMap())
            {
                String name = info.getGameProfile().getName();
                this.write(out -> out.write("cosmetics\t" + name + "\n"));
            }
        }
    }

    /** The answer's fields: cosmetics, the name, then the item, bow, buff and staff ids, - for none. */
    private void setCosmetics(String[] fields)
    {
        PacketDispatcher handler = this.game.getNetHandler();
        if (handler != null)
        {
            for (PlayerInfo info : handler.getPlayerInfoMap())
            {
                if (info.getGameProfile().getName().equals(fields[1]))
                {
                    info.setCosmetics(id(fields[2]), id(fields[3]), id(fields[4]), id(fields[5]));
                }
            }
        }
    }

    private static Integer id(String field)
    {
        return field.equals("-") ? null : Integer.valueOf(field);
    }

    private interface Message
    {
        void write(Writer out) throws IOException;
    }

    /** Sends while connected; a failed write closes the link for the scheduler to open again. */
    private synchronized void write(Message message)
    {
        if (!this.isConnected())
        {
            return;
        }
        try
        {
            message.write(this.out);
            this.out.flush();
        }
        catch (IOException e)
        {
            IOUtils.closeQuietly(this.socket);
        }
    }
}
