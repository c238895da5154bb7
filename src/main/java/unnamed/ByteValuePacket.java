/*
 * Carries one int that goes on the wire as a single byte: write sends it with writeByte, read
 * restores it with readByte, and handle passes the packet to a ClientPacketVisitor through accept.
 */
package unnamed;

public class ByteValuePacket implements PacketListener
{
    private int value;
    
    public int getValue() {
        return this.value;
    }
    
    public void accept(final ClientPacketVisitor handler) {
        // Java picks the visit overload for this class at compile time, so the visitor needs a
        // visit method taking this exact packet type.
        handler.visit(this);
    }
    
    public ByteValuePacket(final int value) {
        this.value = value;
    }
    
    @Override
    public void write(final PacketBuffer buffer) {
        buffer.writeByte(this.value);
    }
    
    @Override
    public void handle(final PacketHandler packet) {
        this.accept((ClientPacketVisitor)packet);
    }
    
    public ByteValuePacket() {
    }
    
    @Override
    public void read(final PacketBuffer buffer) {
        this.value = buffer.readByte();
    }
}
