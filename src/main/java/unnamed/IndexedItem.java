/*
 * Pairs an entity id with a CompoundTag. write sends the id as a varint and then the tag, and read
 * takes them back in that order. resolve turns the id into an entity in whichever world it is
 * given.
 */
package unnamed;

public class IndexedItem implements PacketListener
{
    private int index;
    private CompoundTag item;

    public void accept(ClientPacketVisitor vistor)
    {
		        vistor.visit(this);
	    }

    public IndexedItem(int entityIdIn, CompoundTag stackIn)
    {
		        this.index = entityIdIn;
		        this.item = stackIn;
	    }

    /**
     * The lookup happens when this is called, so the result depends on the world passed in at that
     * moment.
     */
    public Entity resolve(World worldIn)
    {
		return worldIn.getEntityById(this.index);
    }

    public CompoundTag getItem()
    {
		        return this.item;
    }

    @Override
    public void handle(PacketHandler handler)
    {
	accept((ClientPacketVisitor)handler);
    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf)
    {
		        buf.writeVarInt(this.index);
		        buf.writeCompoundTag(this.item);
	    }

    public IndexedItem()
    {
		    }

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf)
    {
		        this.index = buf.readVarInt();
		        this.item = buf.readCompoundTag();
	    }
}
