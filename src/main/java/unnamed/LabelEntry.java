/*
 * Pairs a small index with a text label. write sends the index as one byte and then the label
 * string, and read takes them back in that order with the label capped at 16 characters. The label
 * is the internal name of the CounterDefinition given, or a fixed Lang entry when that argument is
 * null.
 */
package unnamed;

public class LabelEntry implements PacketListener
{
    private int index;
    private String label;
    
    public int getIndex() {
        return this.index;
    }
    
    public LabelEntry() {
    }
    
    public void accept(final ClientPacketVisitor handler) {
        handler.visit(this);
    }
    
    @Override
    public void read(final PacketBuffer buffer) {
        this.index = buffer.readByte();
        this.label = buffer.readString(16);
    }
    
    public String getLabel() {
        return this.label;
    }
    
    public LabelEntry(final int index, final CounterDefinition counterDefinition) {
        this.index = index;
        if (counterDefinition == null) {
            this.label = Lang.strings[0x1118 & ~0x3faf];
        }
        else {
            this.label = counterDefinition.getInternalName();
        }
    }
    
    @Override
    public void handle(final PacketHandler packet) {
        this.accept((ClientPacketVisitor)packet);
    }
    
    @Override
    public void write(final PacketBuffer buffer) {
        buffer.writeByte(this.index);
        buffer.writeString(this.label);
    }
}
