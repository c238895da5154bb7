package unnamed;

/**
 * Carries a single text component, written and read unchanged.
 */
public class ValueHolder implements PacketListener
{
    private TextComponent value;

    @Override
    public void handle(PacketHandler handler)
    {
	accept((ClientPacketVisitor)handler);
    }

    public ValueHolder()
    {
		    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf)
    {
		        // value must be set first. The no-arg constructor leaves it null until read fills
		        // it.
		        buf.writeTextComponent(this.value);
	    }

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf)
    {
		        this.value = buf.readTextComponent();
	    }

    /**
     * Passes this Packet on to the PacketHandler for processing.
     */
    public void accept(ClientPacketVisitor vistor)
    {
		        vistor.visit(this);
	    }

    public TextComponent getValue()
    {
		        return this.value;
    }

    public ValueHolder(TextComponent value)
    {
		        this.value = value;
	    }
}
