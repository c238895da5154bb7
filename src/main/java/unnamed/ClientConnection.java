package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in for the client's link to its own web backend, which cannot be had: the backend took
 * the player's status (ResponsePacket) and passed radial-menu choices (ValuePacket2) between
 * players. This stand-in never connects; what is sent to it is dropped, and isConnected stays
 * false, so the callers go on without the backend.
 */
public class ClientConnection
{
    /**
     * Shared by every client; GameClient.shutdown stops it.
     */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private final GameClient2 game;

    public ClientConnection(GameClient2 game)
    {
        this.game = game;
    }

    public void start()
    {
    }

    public void connect()
    {
    }

    public boolean isConnected()
    {
        return false;
    }

    public void send(ResponsePacket packet)
    {
    }

    public void sendPacket(ValuePacket2 packet)
    {
    }
}
