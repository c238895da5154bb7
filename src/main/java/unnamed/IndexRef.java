package unnamed;

/**
 * Carries only an entity id, sent as a VarInt.
 */
public class IndexRef implements PacketListener {
    public int index;

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf)
    {
		        buf.writeVarInt(this.index);
	    }

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf)
    {
		        this.index = buf.readVarInt();
	    }

    public IndexRef(Entity entity)
    {
		        this.index = entity.getEntityId();
	    }

    public IndexRef()
    {
		    }

    /**
     * Passes this Packet on to the PacketHandler for processing.
     */
    public void accept(ClientPacketVisitor vistor)
    {
		        vistor.visit(this);
	    }

    public Entity resolve(World worldIn)
    {
		// The id is looked up in the given world when handled, not when the packet is read.
		return worldIn.getEntityById(this.index);
    }

    @Override
    public void handle(PacketHandler handler)
    {
	accept((ClientPacketVisitor)handler);
    }
}
