/*
 * Carries a type, a short value and an enabled flag, written and read in that order. type goes out
 * as one byte and returns unsigned, so only 0 to 255 round-trip, while value keeps its full signed
 * short range. handle casts the handler to ClientPacketVisitor, so any other PacketHandler fails
 * with ClassCastException.
 */
package unnamed;

public class Toggle implements PacketListener
{
    private int type;
    private short value;
    private boolean enabled;

    public Toggle(int type, short value, boolean enabled)
    {
        this.type = type;
        this.value = value;
        this.enabled = enabled;
    }

    public int getType()
    {
        return type;
    }

    public Toggle() {}

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeByte(type);
        buffer.writeShort(value);
        buffer.writeBoolean(enabled);
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        type = buffer.readUnsignedByte();
        value = buffer.readShort();
        enabled = buffer.readBoolean();
    }

    public void accept(ClientPacketVisitor handler)
    {
        handler.visit(this);
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public void handle(PacketHandler packet)
    {
        accept((ClientPacketVisitor)packet);
    }

    public short getValue()
    {
        return value;
    }
}
