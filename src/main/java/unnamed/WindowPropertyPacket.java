/*
 * Carries a key and a value as two ints. write sends both as VarInts in that order, and read takes
 * them back in the same order. handle passes the packet to the ClientPacketVisitor overload for
 * this type, and the getters expose both values to it.
 */
package unnamed;

public class WindowPropertyPacket implements PacketListener
{
    private int key;
    private int value;
    
    public WindowPropertyPacket(final int key, final int value) {
        this.key = key;
        this.value = value;
    }
    
    public WindowPropertyPacket() {
    }
    
    @Override
    public void write(final PacketBuffer buffer) {
        buffer.writeVarInt(this.key);
        buffer.writeVarInt(this.value);
    }
    
    public int getKey() {
        return this.key;
    }
    
    @Override
    public void handle(final PacketHandler packet) {
        this.accept((ClientPacketVisitor)packet);
    }
    
    public void accept(final ClientPacketVisitor handler) {
        handler.visit(this);
    }
    
    public int getValue() {
        return this.value;
    }
    
    @Override
    public void read(final PacketBuffer buffer) {
        this.key = buffer.readVarInt();
        this.value = buffer.readVarInt();
    }
}
