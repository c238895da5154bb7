package unnamed;

/**
 * Reads accept a URL of up to 32767 characters and a title of up to 40.
 */
public class UrlPacket implements PacketListener {
    private String url;
    private String title;

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf)
    {
		        this.url = buf.readString(32767);
		        this.title = buf.readString(40);
	    }

    /**
     * Passes this Packet on to the PacketHandler for processing.
     */
    public void accept(ClientPacketVisitor vistor)
    {
		        vistor.visit(this);
	    }

    @Override
    public void handle(PacketHandler handler)
    {
	accept((ClientPacketVisitor)handler);
    }

    public UrlPacket()
    {
		    }

    public String getTitle()
    {
		        return this.title;
    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf)
    {
		        buf.writeString(this.url);
		        buf.writeString(this.title);
	    }

    public UrlPacket(String headerUrl, String headerTitle)
    {
		        this.url = headerUrl;
		        this.title = headerTitle;
		
		// Uses the same 40-character limit as read, so an oversized title fails at construction
		// instead of on the receiving side.
		if (headerTitle.length() > 40)
        {
            throw new IllegalArgumentException(StringTable.strings[(0x2729 & ~0x3cd6)] + headerTitle.length() + Strings2.strings[(~0x7f18 & 0x2b5f)]);
        }
	    }

    public String getUrl()
    {
		        return this.url;
    }
}
