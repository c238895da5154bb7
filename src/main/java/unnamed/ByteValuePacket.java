package unnamed;

public class ByteValuePacket implements PacketListener
{
    private int value;
    
    public int getValue() {
        return this.value;
    }
    
    public void accept(final ServerHandler handler) {
        handler.handleByteValue(this);
    }
    
    /**
     * Only the low byte of value is written.
     */
    public ByteValuePacket(final int value) {
        this.value = value;
    }
    
    @Override
    public void write(final PacketBuffer buffer) {
        buffer.writeByte(this.value);
    }
    
    @Override
    public void handle(final Packet packet) {
        this.accept((ServerHandler)packet);
    }
    
    public ByteValuePacket() {
    }
    
    @Override
    public void read(final PacketBuffer buffer) {
        // Read back with readByte, not readUnsignedByte, so only values that fit one signed byte
        // round-trip unchanged.
        this.value = buffer.readByte();
    }
}
