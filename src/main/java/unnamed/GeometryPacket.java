/*
 * Describes one change to a WorldBorder. The border constructor copies every border property
 * whatever the kind; write and read move only the fields that kind needs; apply replays those
 * fields onto a border. The switches in write, read and apply must stay aligned, because a field
 * that is not serialized for a kind keeps its default value on the receiving instance.
 */
package unnamed;

public class GeometryPacket implements PacketListener {
    private GeometryKind kind;
    private double scale;
    private double offsetX;
    private double minA;
    private double minB;
    private long seed;
    private int flags;
    private int slot;
    private int layer;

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
		        buf.writeEnum(this.kind);
		
		
			// kind must be set first; switching on a null enum throws NullPointerException.
			switch (this.kind)
        {
            case SIZE:
	            buf.writeDouble(this.scale);
	            break;
				
            // LERP carries offsetX as the current size, scale as the target size, and seed as the
            // remaining transition time, as copied in the border constructor.
            case LERP:
	            buf.writeDouble(this.offsetX);
	            buf.writeDouble(this.scale);
	            buf.writeVarLong(this.seed);
	            break;
				
            case CENTER:
	            buf.writeDouble(this.minA);
	            buf.writeDouble(this.minB);
	            break;
				
            case WARNING_DISTANCE:
	            buf.writeVarInt(this.slot);
	            break;
				
            case WARNING_TIME:
	            buf.writeVarInt(this.layer);
	            break;
				
            // FULL sends all eight values in this order: center X, center Z, current size, target
            // size, remaining time, max world size, warning distance, warning time.
            case FULL:
	            buf.writeDouble(this.minA);
	            buf.writeDouble(this.minB);
	            buf.writeDouble(this.offsetX);
	            buf.writeDouble(this.scale);
	            buf.writeVarLong(this.seed);
	            buf.writeVarInt(this.flags);
	            buf.writeVarInt(this.slot);
	            buf.writeVarInt(this.layer);
        }
	    }

    public GeometryPacket()
    {
		    }

    /**
     * Call this only after kind is set, either by read or by a constructor; it uses the same field
     * meanings as write.
     */
    public void apply(WorldBorder border)
    {
			switch (this.kind)
            {
                case SIZE:
	                border.setSize(this.scale);
	                break;
					
                case LERP:
	                border.lerpSize(this.offsetX, this.scale, this.seed);
	                break;
					
                case CENTER:
	                border.setCenter(this.minA, this.minB);
	                break;
					
                case WARNING_DISTANCE:
	                border.setWarningDistance(this.slot);
	                break;
					
                case WARNING_TIME:
	                border.setWarningTime(this.layer);
	                break;
					
                case FULL:
	                border.setCenter(this.minA, this.minB);
					
					// A positive remaining time means the border moves from current size to target
					// size over that time. Zero or a negative time sets the target size at once.
					if (this.seed > 0L)
                    {
		                    border.lerpSize(this.offsetX, this.scale, this.seed);
                    }
					else
                    {
                        border.setSize(this.scale);
                    }
					
	                // In FULL, flags holds the max world size taken from getMaxWorldSize.
	                border.setMaxWorldSize(this.flags);
	                border.setWarningDistance(this.slot);
	                border.setWarningTime(this.layer);
            }
	    }

    public void accept(ClientPacketVisitor vistor)
    {
		        vistor.visit(this);
	    }

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf)
    {
		        this.kind = buf.readEnum(GeometryKind.class);
		
		
			switch (this.kind)
        {
            case SIZE:
	            this.scale = buf.readDouble();
	            break;
				
            case LERP:
	            this.offsetX = buf.readDouble();
	            this.scale = buf.readDouble();
	            this.seed = buf.readVarLong();
	            break;
				
            case CENTER:
	            this.minA = buf.readDouble();
	            this.minB = buf.readDouble();
	            break;
				
            case WARNING_DISTANCE:
	            this.slot = buf.readVarInt();
	            break;
				
            case WARNING_TIME:
	            this.layer = buf.readVarInt();
	            break;
				
            case FULL:
	            this.minA = buf.readDouble();
	            this.minB = buf.readDouble();
	            this.offsetX = buf.readDouble();
	            this.scale = buf.readDouble();
	            this.seed = buf.readVarLong();
	            this.flags = buf.readVarInt();
	            this.slot = buf.readVarInt();
	            this.layer = buf.readVarInt();
        }
	    }

    /**
     * Every property is captured whatever the action, so one constructor serves all kinds and
     * write picks the subset.
     */
    public GeometryPacket(final WorldBorder border, final GeometryKind action)
    {
		        this.kind = action;
		        this.minA = border.getCenterX();
		        this.minB = border.getCenterZ();
		        this.offsetX = border.getCurrentSize();
		        this.scale = border.getTargetSize();
		        this.seed = border.getRemainingTransitionTime();
		        this.flags = border.getMaxWorldSize();
		        this.slot = border.getWarningDistance();
		        this.layer = border.getWarningTime();
	    }
}
