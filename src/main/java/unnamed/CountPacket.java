package unnamed;

/**
 * Carries one count as a VarInt. Only read sets it, so a freshly built instance writes 0.
 */
public class CountPacket implements PacketListener {
    private int count;

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf)
    {
		        buf.writeVarInt(this.count);
	    }

    @Override
    public void handle(PacketHandler handler)
    {
	accept((ClientPacketVisitor)handler);
    }

    /**
     * Passes this Packet on to the PacketHandler for processing.
     */
    public void accept(ClientPacketVisitor vistor)
    {
		        vistor.visit(this);
	    }

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf)
    {
		        this.count = buf.readVarInt();
	    }

    public int getCount()
    {
		        return this.count;
    }
}
