package unnamed;

public class Handshake2 implements Packet2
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
    public void accept(Packet packet)
    {
        accept((ServerHandler)packet);
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeByte(type);
    }

    public void accept(ServerHandler handler)
    {
        handler.visit(this);
    }

    public Handshake2() {}
}
