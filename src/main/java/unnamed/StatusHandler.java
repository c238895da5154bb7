/*
 * Answers status queries. The first request gets the server's status as JSON, a repeated request
 * closes the connection, and a ping is echoed back with its timestamp before the connection is
 * closed.
 */
package unnamed;

public class StatusHandler implements VisitorB {

    private final Connection connection;
    private static final TextComponent closeMessage = new LeafNode(Lang.strings[~0x4c4a & 0x1b5]);
    /**
     * Guards against a second status request on the same connection.
     */
    private boolean requested;
    private final GameBase server;

    @Override
    public void visit(TimestampPacket packet) {
        // The timestamp is returned unchanged so the sender can measure the round trip.
        this.connection.sendPacketNoListeners(new LongMessage(packet.getTimestamp()));
        this.connection.disconnect(StatusHandler.closeMessage);
    }

    @Override
    public void handle(TextComponent ichatbasecomponent) {}

    public StatusHandler(GameBase minecraftserver, Connection networkmanager) {
        this.server = minecraftserver;
        this.connection = networkmanager;
    }

    @Override
    public void visit(EmptyPacket2 packet) {
        if (this.requested) {
            this.connection.disconnect(StatusHandler.closeMessage);
        } else {
            this.requested = true;
            this.connection.sendPacketNoListeners(new JsonPacket(this.server.getNetworkManager()));
        }

    }
}
