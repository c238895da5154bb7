package unnamed;

/**
 * Carries the timestamp as a fixed eight-byte long, so every long value round-trips exactly.
 */
public class TimestampPacket implements PacketListener
{
    private long timestamp;

    public long getTimestamp()
	    {
		        return this.timestamp;
	}

    public TimestampPacket()
	    {
		    }

    public void accept(VisitorB vistor)
	    {
		        vistor.visit(this);
	    }

    public TimestampPacket(long currentTime)
	    {
		        this.timestamp = currentTime;
	    }

    @Override
    public void handle(PacketHandler handler)
	    {
		// The handler must implement VisitorB.
		accept((VisitorB)handler);
	}

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf)
	    {
		        this.timestamp = buf.readLong();
	    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf)
	    {
		        buf.writeLong(this.timestamp);
	    }
}
