package unnamed;

/**
 * A radial-menu choice for the client's web backend (see ClientConnection, a stand-in): the
 * player's entity id and the chosen value.
 */
public class ValuePacket2
{
    private final int playerId;
    private final int value;

    public ValuePacket2(int playerId, int value)
    {
        this.playerId = playerId;
        this.value = value;
    }
}
