package unnamed;

/**
 * The player's status for the client's web backend (see ClientConnection, a stand-in): the user
 * name and the server played on.
 */
public class ResponsePacket
{
    private final String userName;
    private final String server;

    public ResponsePacket(String userName, String server)
    {
        this.userName = userName;
        this.server = server;
    }
}
