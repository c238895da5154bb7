package unnamed;

/**
 * Has no payload. read and write touch no bytes.
 */
public class EmptyPacket2 implements PacketListener
{
    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf)
	    {
		    }

    @Override
    public void handle(PacketHandler handler)
	    {
		// The handler must be a VisitorB, or the cast throws ClassCastException.
		accept((VisitorB)handler);
	}

    public void accept(VisitorB vistor)
	    {
		        vistor.visit(this);
	    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf)
	    {
		    }
}
