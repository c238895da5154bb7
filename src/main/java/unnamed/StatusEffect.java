/*
 * Carries a level and a float amount; level is sent as one unsigned byte, so only 0 to 255
 * round-trip. NAMES is a public one-element array taken from StringTable when the class loads, and
 * no instance method here uses it.
 */
package unnamed;

public class StatusEffect implements PacketListener
{
    private int level;
    private float amount;
    public static final String[] NAMES = {StringTable.strings[~0x55de & 0x73]};

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeByte(level);
        buffer.writeFloat(amount);
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        level = buffer.readUnsignedByte();
        amount = buffer.readFloat();
    }

    public StatusEffect() {}

    public int getLevel()
    {
        return level;
    }

    public StatusEffect(int level, float value)
    {
        this.level = level;
        this.amount = value;
    }

    @Override
    public void handle(PacketHandler packet)
    {
        accept((ClientPacketVisitor)packet);
    }

    public float getAmount()
    {
        return amount;
    }

    public void accept(ClientPacketVisitor handler)
    {
        handler.visit(this);
    }
}
