package unnamed;

/**
 * Carries a Difficulty as a single byte id.
 */
public class StateUpdate implements PacketListener
{
    private Difficulty state;
    private boolean enabled;

    public StateUpdate(Difficulty diff, boolean edit)
    {
		        this.state = diff;
		        this.enabled = edit;
	    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf)
    {
		        buf.writeByte(this.state.getId());
	    }

    @Override
    public void handle(PacketHandler handler)
    {
	accept((ClientPacketVisitor)handler);
    }

    public boolean isEnabled()
    {
		        // Only the two-argument constructor sets this. read leaves it false.
		        return this.enabled;
    }

    public Difficulty getState()
    {
		        return this.state;
    }

    public StateUpdate()
    {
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
		        // The unsigned read gives 0 to 255, and fromId turns that id into a Difficulty.
		        this.state = Difficulty.fromId(buf.readUnsignedByte());
	    }
}
