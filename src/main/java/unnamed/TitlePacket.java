package unnamed;

public class TitlePacket implements PacketListener {

    /**
     * The minecraft entity id
     */
    private int id;

    /**
     * The location of the title
     */
    private Vec3i text;

    /**
     * The title content
     */
    private String title;

    private Direction2 mode;

    public TitlePacket() {
    }

    /**
     * Copies the id, position, facing and title from the given sign entity. Nothing is validated
     * here.
     */
    public TitlePacket(BlockMinecart sign) {
        id = sign.getEntityId();
        text = sign.getPosition();
        mode = sign.facing;
        title = sign.motive.title;
    }

    public Direction2 getMode() {
        return mode;
    }

    public int getId() {
        return id;
    }

    public Vec3i getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void read(PacketBuffer buffer) {
        id = buffer.readVarInt();
        // Read and write must keep this order: id, title, block position, then mode index.
        title = buffer.readString(StringLimits.MAX_TITLE_LENGTH);
        text = buffer.readBlockPos();
        // The mode index is read as an unsigned byte, 0 to 255, and mapped by
        // Direction2.fromIndex.
        mode = Direction2.fromIndex(buffer.readUnsignedByte());
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(id);
        buffer.writeString(title);
        buffer.writeBlockPos(text);
        buffer.writeByte(mode.getIndex());
    }

    @Override
    public void handle(PacketHandler handler) {
        handle((ClientPacketVisitor) handler);
    }

    /**
     * Calls this packet's relevant method on the provided handler
     *
     * @param visitor The visitor with which to visit the packet
     */
    public void handle(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }
}
