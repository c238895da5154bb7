/*
 * Carries a batch of chunk columns in one packet: per entry, two ints taken from chunkX and
 * chunkZ, a 16-bit section mask, and a byte array built by ChunkData.worldBuildBuffer. The list
 * constructor fills three parallel arrays that share one index, and the getters read them by that
 * index. write emits every header first and then every data block. read consumes the same order,
 * checking counts against the readable bytes before it allocates anything.
 */
package unnamed;

import java.util.List;

public class ChunkBundle2 implements PacketListener {
    private int[] ids;
    private int[] versions;
    private ChunkBuffer[] sections;
    private boolean compressed;

    public int getVersion(int index)
	    {
		        return this.versions[index];
	}

    public int size()
	    {
		        return this.ids.length;
	}

    public ChunkBundle2()
	    {
		    }

    public void accept(ClientPacketVisitor vistor)
	    {
		        vistor.visit(this);
	    }

    public int getId(int index)
	    {
		        return this.ids[index];
	}

    public int getMask(int index)
	    {
		        return this.sections[index].sectionMask;
	}

    public byte[] getData(int index)
	    {
		        return this.sections[index].data;
	}

    @Override
    public void handle(PacketHandler handler)
	    {
		accept((ClientPacketVisitor)handler);
	}

    public ChunkBundle2(List<Chunk> chunkIn)
	    {
		        int i = chunkIn.size();
		        this.ids = new int[i];
		        this.versions = new int[i];
		        this.sections = new ChunkBuffer[i];
		// The flag is taken from the first chunk only, so an empty list throws from get(0), and
		// every chunk in the batch is encoded with this one flag. It is the inverse of the world's
		// sky-light check.
		this.compressed = !chunkIn.get(0).getWorld().provider.hasSkyLight();
		
		for (int j = 0; j < i; ++j)
        {
	        Chunk chunk = chunkIn.get(j);
	        // 65535 passes a mask with all 16 bits set.
	        ChunkBuffer chunkmap = ChunkData.worldBuildBuffer(chunk, true, this.compressed, 65535);
	        this.ids[j] = chunk.chunkX;
	        this.versions[j] = chunk.chunkZ;
	        this.sections[j] = chunkmap;
        }
	    }

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf)
	    {
		        this.compressed = buf.readBoolean();
		        int i = buf.readVarInt();
		
		// Each header takes 10 bytes (two 4-byte ints plus a 2-byte short), so no valid count can
		// exceed readableBytes / 10. For example, 95 readable bytes allow at most 9 entries. This
		// rejects negative or inflated counts before the arrays are sized.
		if (i < 0 || i > buf.readableBytes() / 10)
        {
            throw new IndexOutOfBoundsException("Chunk count " + i + " does not fit in " + buf.readableBytes() + " readable bytes");
        }
		
		        long total = 0L;
		        this.ids = new int[i];
		        this.versions = new int[i];
		        this.sections = new ChunkBuffer[i];
		
		for (int j = 0; j < i; ++j)
        {
	        this.ids[j] = buf.readInt();
	        this.versions[j] = buf.readInt();
	        this.sections[j] = new ChunkBuffer();
	        this.sections[j].sectionMask = buf.readShort() & 65535;
	        // The size depends on how many bits are set in the mask. For example, mask 0x0005
	        // counts 2.
	        int size = ChunkData.getBufferSize(Integer.bitCount(this.sections[j].sectionMask), this.compressed, true);
	        total += size;
			
			// total is summed over all entries so far, in a long so it cannot wrap, and is
			// compared with the bytes still unread at that point. If the data blocks together
			// cannot fit, the read fails before any block is read.
			if (size < 0 || total > buf.readableBytes())
            {
                throw new IndexOutOfBoundsException("Chunk data of " + total + " bytes does not fit in " + buf.readableBytes() + " readable bytes");
            }
			
	        this.sections[j].data = new byte[size];
        }
		
		// Data blocks are read only after all headers, matching write, which emits them in the
		// same two passes.
		for (int k = 0; k < i; ++k)
        {
	        buf.readBytes(this.sections[k].data);
        }
	    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf)
	    {
		        buf.writeBoolean(this.compressed);
		        // The count comes from sections.length while the loops use ids.length; both
		        // constructors keep these arrays the same length.
		        buf.writeVarInt(this.sections.length);
		
		for (int i = 0; i < this.ids.length; ++i)
        {
	        buf.writeInt(this.ids[i]);
	        buf.writeInt(this.versions[i]);
	        buf.writeShort((short)(this.sections[i].sectionMask & 65535));
        }
		
		for (int j = 0; j < this.ids.length; ++j)
        {
	        buf.writeBytes(this.sections[j].data);
        }
	    }
}
