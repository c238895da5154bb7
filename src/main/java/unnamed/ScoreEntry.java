/*
 * Describes one score line by its name and counter key, either as an update carrying an amount or
 * as a removal. The Counter constructor makes an UPDATE with the counter's display name, key and
 * value, and the other two constructors that take arguments make REMOVE entries. write sends name,
 * mode and key, then the amount only when the mode is not REMOVE. read follows the same rule, so
 * the mode must come before the amount.
 */
package unnamed;

public class ScoreEntry implements PacketListener
{
    private String name;
    private String key;
    private int amount;
    private Mode mode;
    
    public void accept(final ClientPacketVisitor handler) {
        handler.visit(this);
    }
    
    public String getName() {
        return this.name;
    }
    
    public Mode getMode() {
        return this.mode;
    }
    
    /**
     * A removal for the named line, whose key is a fixed Lang entry rather than a counter name.
     */
    public ScoreEntry(final String name) {
        this.name = Lang.strings[0x1034 & 0x635a];
        this.key = Lang.strings[0x3c92 & 0x4114];
        this.name = name;
        this.key = Lang.strings[~0x7bad & 0x629c];
        this.amount = 0;
        this.mode = Mode.REMOVE;
    }
    
    @Override
    public void write(final PacketBuffer buffer) {
        buffer.writeString(this.name);
        buffer.writeEnumValue(this.mode);
        buffer.writeString(this.key);
        // A REMOVE entry sends no amount, so on the reader amount stays at its default of 0.
        if (this.mode != Mode.REMOVE) {
            buffer.writeVarInt(this.amount);
        }
    }
    
    public ScoreEntry() {
        this.name = Lang.strings[0xc10 & ~0x7daf];
        this.key = Lang.strings[~0x4dc5 & 0x4851];
    }
    
    public int getAmount() {
        return this.amount;
    }
    
    public String getKey() {
        return this.key;
    }
    
    public ScoreEntry(final String name, final CounterDefinition counterDefinition) {
        this.name = Lang.strings[0x30 & 0x6018];
        this.key = Lang.strings[0x454 & ~0x546f];
        this.name = name;
        this.key = counterDefinition.getInternalName();
        this.amount = 0;
        this.mode = Mode.REMOVE;
    }
    
    public ScoreEntry(final Counter counter) {
        this.name = Lang.strings[0x4410 & 0x3878];
        this.key = Lang.strings[0x2950 & ~0x6ded];
        this.name = counter.getDisplayName();
        this.key = counter.getDefinition().getInternalName();
        this.amount = counter.getValue();
        this.mode = Mode.UPDATE;
    }
    
    @Override
    public void handle(final PacketHandler packet) {
        this.accept((ClientPacketVisitor)packet);
    }
    
    @Override
    public void read(final PacketBuffer buffer) {
        // read caps the name at 40 characters and the key at 16, so the sender must keep both
        // within those lengths.
        this.name = buffer.readString(40);
        this.mode = buffer.readEnumValue(Mode.class);
        this.key = buffer.readString(16);
        if (this.mode != Mode.REMOVE) {
            this.amount = buffer.readVarInt();
        }
    }
}
