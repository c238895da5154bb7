/*
 * Holds a ConditionKind plus a payload chosen by that kind: VALUE and ALT_VALUE carry a text
 * component, INDEXED carries three ints, and any other kind carries only the enum. read and write
 * use the same two checks in the same order, so both sides agree on which bytes follow the enum.
 * The two shorter constructors delegate to the five-argument one.
 */
package unnamed;

public class ConditionPacket implements PacketListener {
    private ConditionKind kind;
    private TextComponent value;
    private int first;
    private int second;
    private int third;

    public ConditionKind getKind()
    {
		        return this.kind;
    }

    public int getSecond()
    {
		        return this.second;
    }

    @Override
    public void handle(PacketHandler handler)
    {
	accept((ClientPacketVisitor)handler);
    }

    public ConditionPacket(int textId, int limit, int cd)
    {
		        // Builds an INDEXED packet with no text, so only the three ints follow the enum.
		        this(ConditionKind.INDEXED, null, textId, limit, cd);
	    }

    public void accept(ClientPacketVisitor vistor)
    {
		        vistor.visit(this);
	    }

    public ConditionPacket(ConditionKind kindIn, TextComponent valueIn)
    {
		        // The -1 ints are placeholders; they are serialized only when the kind is INDEXED.
		        this(kindIn, valueIn, -1, -1, -1);
	    }

    public ConditionPacket()
    {
		    }

    public int getFirst()
    {
		        return this.first;
    }

    public int getThird()
    {
		        return this.third;
    }

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf)
    {
		        this.kind = buf.readEnum(ConditionKind.class);
		
		// For kinds without a text payload, value is not touched and stays null on an instance
		// built with the empty constructor.
		if (this.kind == ConditionKind.VALUE || this.kind == ConditionKind.ALT_VALUE)
        {
	        this.value = buf.readTextComponent();
        }
		
		if (this.kind == ConditionKind.INDEXED)
        {
	        this.first = buf.readInt();
	        this.second = buf.readInt();
	        this.third = buf.readInt();
        }
	    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf)
    {
		        // Fields must be written in the exact order read consumes them: enum, then text,
		        // then first, second, third.
		        buf.writeEnum(this.kind);
		
		if (this.kind == ConditionKind.VALUE || this.kind == ConditionKind.ALT_VALUE)
        {
	        buf.writeTextComponent(this.value);
        }
		
		if (this.kind == ConditionKind.INDEXED)
        {
	        buf.writeInt(this.first);
	        buf.writeInt(this.second);
	        buf.writeInt(this.third);
        }
	    }

    public ConditionPacket(ConditionKind dataKindIn, TextComponent textComponent, int textId, int limit, int cd)
    {
		        this.kind = dataKindIn;
		        this.value = textComponent;
		        this.first = textId;
		        this.second = limit;
		        this.third = cd;
	    }

    public TextComponent getValue()
    {
		        return this.value;
    }
}
