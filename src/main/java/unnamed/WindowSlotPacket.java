/*
 * Sends an entity's id, held in windowId, as a VarInt and a slot number as one byte. read restores
 * them in the same order, and handle hands the packet to the matching ClientPacketVisitor
 * overload.
 */
package unnamed;

public class WindowSlotPacket implements PacketListener
{
    private int windowId;
    private int slot;
    
    public int getSlot() {
        return this.slot;
    }
    
    public WindowSlotPacket() {
    }
    
    public int getWindowId() {
        return this.windowId;
    }
    
    @Override
    public void read(final PacketBuffer buffer) {
        this.windowId = buffer.readVarInt();
        // The slot is read back unsigned, so it always arrives in the range 0 to 255.
        this.slot = buffer.readUnsignedByte();
    }
    
    @Override
    public void write(final PacketBuffer buffer) {
        buffer.writeVarInt(this.windowId);
        buffer.writeByte(this.slot);
    }
    
    public WindowSlotPacket(final Entity source2, final int slot) {
        this.windowId = source2.getEntityId();
        this.slot = slot;
    }
    
    @Override
    public void handle(final PacketHandler packet) {
        this.accept((ClientPacketVisitor)packet);
    }
    
    public void accept(final ClientPacketVisitor handler) {
        handler.visit(this);
    }
}
