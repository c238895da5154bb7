/*
 * Carries a single code, written as one byte and read back unsigned, so codes 0 to 255 round-trip
 * and larger values keep only their low eight bits. handle dispatches through ClientPacketVisitor.
 */
package unnamed;

public class Handshake2 implements PacketListener
{
    private int type;

    @Override
    public void read(PacketBuffer buffer)
    {
        type = buffer.readUnsignedByte();
    }

    public Handshake2(int code)
    {
        type = code;
    }

    @Override
    public void handle(PacketHandler packet)
    {
        accept((ClientPacketVisitor)packet);
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeByte(type);
    }

    public void accept(ClientPacketVisitor handler)
    {
        handler.visit(this);
    }

    public Handshake2() {}
}
