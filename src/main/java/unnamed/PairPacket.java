package unnamed;

/**
 * Two text components, always written and read with first before second.
 */
public class PairPacket implements PacketListener {
    private TextComponent first;
    private TextComponent second;

    public TextComponent getSecond()
    {
		        return this.second;
    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf)
    {
		        buf.writeTextComponent(this.first);
		        buf.writeTextComponent(this.second);
	    }

    @Override
    public void handle(PacketHandler handler)
    {
	accept((ClientPacketVisitor)handler);
    }

    public PairPacket()
    {
		    }

    public TextComponent getFirst()
    {
		        return this.first;
    }

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf)
    {
		        this.first = buf.readTextComponent();
		        this.second = buf.readTextComponent();
	    }

    /**
     * Passes this Packet on to the PacketHandler for processing.
     */
    public void accept(ClientPacketVisitor vistor)
    {
		        vistor.visit(this);
	    }

    /**
     * Sets only first. second stays null until read fills it.
     */
    public PairPacket(TextComponent headerIn)
    {
		        this.first = headerIn;
	    }
}
