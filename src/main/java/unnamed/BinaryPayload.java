package unnamed;

import java.io.IOException;

/**
 * A named channel plus a raw byte payload, capped at 1048576 bytes in both directions.
 */
public class BinaryPayload implements PacketListener
{
    private String name;
    private PacketBuffer buffer;

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf)
    {
		        buf.writeString(this.name);
		        buf.writeBytes(this.buffer);
	    }

    public PacketBuffer getBuffer()
    {
		        return this.buffer;
    }

    public String getName()
    {
		        return this.name;
    }

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf) throws IOException
    {
		        this.name = buf.readString(20);
		        // Everything left after the name is taken as the payload.
		        int i = buf.readableBytes();
		
		if ((i < 0 || i > 1048576) == false)
        {
	        this.buffer = new PacketBuffer(buf.readBytes(i));
        }
		else
        {
            throw new IOException(StringTable.strings[(~0x3999 & 0x2226)]);
        }
	    }

    /**
     * The caller's buffer is kept by reference, and accept releases it after the visitor runs.
     */
    public BinaryPayload(String name, PacketBuffer buffer)
    {
		        this.name = name;
		        this.buffer = buffer;
		
		// The cap applies to bytes written into the buffer (writerIndex), not to bytes still
		// readable.
		if (buffer.writerIndex() > 1048576)
        {
            throw new IllegalArgumentException(StringTable.strings[(0x1626 & 0x4a66)]);
        }
	    }

    public BinaryPayload()
    {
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
		
		// the payload buffer is released once the visitor has handled it
		if (this.buffer != null)
        {
	        this.buffer.release();
        }
	    }
}
