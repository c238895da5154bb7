/*
 * Reads the first packet of a connection and switches the connection to the protocol state the
 * client asked for. A login request is accepted only at protocol version 47; any other version
 * gets a disconnect packet and the connection is closed. A status request gets a StatusHandler.
 * From then on the new listener, not this one, handles the connection's packets.
 */
package unnamed;

public class HandshakeHandler implements HandshakeListener {

    private final GameBase server;
    private final Connection connection;

    @Override
    public void visit(Handshake packethandshakinginsetprotocol) {
        switch(packethandshakinginsetprotocol.getNextState()) {
            case LOGIN:
                // The state is switched before any packet is sent, so the disconnect for a wrong
                // version is also sent in the login state.
                this.connection.setState(ConnectionState.LOGIN);
                if (packethandshakinginsetprotocol.getProtocolVersion() > 47) {
                    LeafNode packetplayoutdisconnect = new LeafNode(Lang.strings[~0x4c5f & 0x1ea]);
                    // The packet is sent first so the client receives the reason, and the same
                    // component is then given to disconnect.
                    this.connection.sendPacketNoListeners(new NbtPacket(packetplayoutdisconnect));
                    this.connection.disconnect(packetplayoutdisconnect);
                } else if (packethandshakinginsetprotocol.getProtocolVersion() < 47) {
                    LeafNode packetplayoutdisconnect1 = new LeafNode(Lang.strings[0x21f1 & 0x9ab]);

                    this.connection.sendPacketNoListeners(new NbtPacket(packetplayoutdisconnect1));
                    this.connection.disconnect(packetplayoutdisconnect1);
                } else {
                    this.connection.setPacketListener(new LoginHandler(this.server, this.connection));
                }
                break;
            case STATUS:
                this.connection.setState(ConnectionState.STATUS);
                this.connection.setPacketListener(new StatusHandler(this.server, this.connection));
                break;
            default:
                // Any other requested state is rejected with an exception that names it.
                throw new UnsupportedOperationException(Lang.strings[~0x5e5c & 0x55aa] + packethandshakinginsetprotocol.getNextState());
        }

    }

    public HandshakeHandler(GameBase minecraftserver, Connection networkmanager) {
        this.server = minecraftserver;
        this.connection = networkmanager;
    }

    @Override
    public void handle(TextComponent ichatbasecomponent) {}
}
