/*
 * First listener on an incoming connection: a handshake switches the connection to the state the
 * client asked for and replaces this listener with a LoginHandler for the same server; disconnect
 * text is ignored.
 */
package unnamed;

public class HandshakeNetHandler implements HandshakeListener
{
    private final GameBase server;
    private final Connection connection;

    public HandshakeNetHandler(GameBase server, Connection connection)
    {
        this.server = server;
        this.connection = connection;
    }

    @Override
    public void handle(TextComponent packet)
    {
    }

    @Override
    public void visit(Handshake handshake)
    {
        this.connection.setState(handshake.getNextState());
        this.connection.setPacketListener(new LoginHandler(this.server, this.connection));
    }
}
