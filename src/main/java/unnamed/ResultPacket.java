/*
 * Reports a combat result in one of two forms chosen by ResultKind. COUNT carries the combat
 * duration and the attacker id. TEXT carries the tracked entity's id, the attacker id and a death
 * message. Any other kind carries only the enum. The tracker constructor fills the fields, and
 * read and write follow the same branches in the same field order.
 */
package unnamed;

public class ResultPacket implements PacketListener
{
    public ResultKind kind;
    public int code;
    public int count;
    public String text;
    public int index;

    public ResultPacket()
    {
		    }

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf)
    {
		        this.kind = buf.readEnum(ResultKind.class);
		
		if (this.kind == ResultKind.COUNT)
        {
	        this.count = buf.readVarInt();
	        // For COUNT the varint count comes before the int code; write uses the same order.
	        this.code = buf.readInt();
        }
		else if (this.kind == ResultKind.TEXT)
        {
	        this.index = buf.readVarInt();
	        // For TEXT the order is index, code, then text, with text capped at 32767 characters
	        // when read.
	        this.code = buf.readInt();
	        this.text = buf.readString(32767);
        }
	    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf)
    {
		        buf.writeEnum(this.kind);
		
		if (this.kind == ResultKind.COUNT)
        {
	        buf.writeVarInt(this.count);
	        buf.writeInt(this.code);
        }
		else if (this.kind == ResultKind.TEXT)
        {
	        buf.writeVarInt(this.index);
	        buf.writeInt(this.code);
	        buf.writeString(this.text);
        }
	    }

    @Override
    public void handle(PacketHandler handler)
    {
	accept((ClientPacketVisitor)handler);
    }

    public ResultPacket(final CombatTracker trackerIn, final ResultKind resultKindIn)
    {
		        this.kind = resultKindIn;
		        LivingEntity entitylivingbase = trackerIn.getAttacker();
		
		switch (resultKindIn)
        {
            case COUNT:
	            this.count = trackerIn.getCombatDuration();
	            // code is -1 when the tracker reports no attacker, so receivers can tell "no
	            // attacker" apart from a real entity id.
	            this.code = (entitylivingbase == null ? -1 : entitylivingbase.getEntityId());
	            break;
	            
            case TEXT:
	            this.index = trackerIn.getEntity().getEntityId();
	            this.code = (entitylivingbase == null ? -1 : entitylivingbase.getEntityId());
	            // Formatting is dropped here; only the plain text of the death message is sent.
	            this.text = trackerIn.getDeathMessage().getUnformattedText();
		
        }
	    }

    /**
     * Passes this Packet on to the PacketHandler for processing.
     */
    public void accept(ClientPacketVisitor vistor)
    {
		        vistor.visit(this);
	    }
}
