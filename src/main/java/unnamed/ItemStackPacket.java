package unnamed;

/**
 * Sends a slot as a VarInt, then a position, then the amount as one byte.
 */
public class ItemStackPacket implements PacketListener
{
    private int slot;
    private Vec3i stack;
    private int amount;

    public ItemStackPacket(int slotIn, Vec3i stackIn, int windowIdIn)
	    {
		        this.slot = slotIn;
		        this.stack = stackIn;
		        this.amount = windowIdIn;
	    }

    public Vec3i getStack()
	    {
		        return this.stack;
	}

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf)
	    {
		        buf.writeVarInt(this.slot);
		        buf.writeVec3i(this.stack);
		        // Only the low 8 bits are sent and read returns 0 to 255, so amounts outside that
		        // range do not round-trip.
		        buf.writeByte(this.amount);
	    }

    public int getSlot()
	    {
		        return this.slot;
	}

    public ItemStackPacket()
	    {
		    }

    @Override
    public void handle(PacketHandler handler)
	    {
		accept((ClientPacketVisitor)handler);
	}

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf)
	    {
		        this.slot = buf.readVarInt();
		        this.stack = buf.readVec3i();
		        this.amount = buf.readUnsignedByte();
	    }

    /**
     * Passes this Packet on to the PacketHandler for processing.
     */
    public void accept(ClientPacketVisitor vistor)
	    {
		        vistor.visit(this);
	    }

    public int getAmount()
	    {
		        return this.amount;
	}
}
