/*
 * Turns a typed server address into what the connection handshake sends. The host goes through the
 * network manager's encrypt call, and the port passes through unchanged.
 */
package unnamed;

/**
 * Gives the handshake (ConnectThread) the server's name as the client's web backend encrypts it,
 * through the backend link (ClientConnection); while the link is down or the backend does not
 * answer, the name goes out as the user typed it.
 */
public class ServerNameEncryptor
{
    private final GameClient2 game;

    public ServerNameEncryptor(GameClient2 game)
    {
        this.game = game;
    }

    /** The host the handshake names: the backend's encryption of it. */
    public String resolveHost(String host)
    {
        String encrypted = this.game.gameOptions.networkManager.encrypt(host);
        // A null from encrypt means there is no result, and the typed host is used as it is.
        return encrypted != null ? encrypted : host;
    }

    /** The port the handshake names; only the name is encrypted, so it goes out unchanged. */
    public int resolvePort(String host, int port)
    {
        // The host argument is not read here.
        return port;
    }
}
