/*
 * Holds the first packet of a connection: protocol version, server address, port and the state to
 * switch to next, read and written in that fixed order. handle dispatches to a HandshakeListener
 * through accept, which calls back visit with this packet.
 */
package unnamed;

public class Handshake implements PacketListener {

    private int protocolVersion;
    private String serverAddress;
    private int port;
    private ConnectionState nextState;

    public Handshake(int protocolVersion, String serverAddress, int port, ConnectionState nextState) {
        this.protocolVersion = protocolVersion;
        this.serverAddress = serverAddress;
        this.port = port;
        this.nextState = nextState;
    }

    /**
     * Leaves every field unset until read fills them from the buffer.
     */
    public Handshake() {
    }

    public ConnectionState getNextState() {
        return nextState;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.protocolVersion = buf.readVarInt();
        // The address is capped at 255 characters on read, while write applies no cap.
        this.serverAddress = buf.readString(255);
        this.port = buf.readUnsignedShort();
        // nextState is resolved from its numeric id, and write sends getId back, so ids must
        // round-trip through ConnectionState.
        this.nextState = ConnectionState.fromId(buf.readVarInt());
    }

    @Override
    public void handle(PacketHandler handler) {
        accept((HandshakeListener) handler);
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public void accept(HandshakeListener listener) {
        listener.visit(this);
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(protocolVersion);
        buf.writeString(serverAddress);
        // The port is written as a short and read back through readUnsignedShort, so values up to
        // 65535 survive.
        buf.writeShort(port);
        buf.writeVarInt(nextState.getId());
    }

}
