package unnamed;

/**
 * Stand-in for the part of the client's web-backend link (see ClientConnection) that GameClient
 * creates at start-up; the backend cannot be had, so it holds only the client.
 */
public class ServerNameEncryptor
{
    private final GameClient2 game;

    public ServerNameEncryptor(GameClient2 game)
    {
        this.game = game;
    }

    /**
     * The host the handshake names (ConnectThread). The backend that could map a server's name to
     * another address is not there, so the host goes out as the user typed it.
     */
    public String resolveHost(String host)
    {
        return host;
    }

    /** The port the handshake names; like the host, it goes out unchanged. */
    public int resolvePort(String host, int port)
    {
        return port;
    }
}
