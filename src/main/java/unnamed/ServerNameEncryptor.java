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
}
