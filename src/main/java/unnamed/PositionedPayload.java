/*
 * Carries a block position, a small level number and a compound tag, written and read in that
 * order. level travels as one byte and comes back unsigned, so only 0 to 255 round-trip.
 */
package unnamed;

public class PositionedPayload implements PacketListener
{
    private BlockPos pos;
    private int level;
    private CompoundTag payload;

    public PositionedPayload(BlockPos pos, int level, CompoundTag payload)
    {
        this.pos = pos;
        this.level = level;
        // The tag is kept by reference, so changes made to it before write are sent too.
        this.payload = payload;
    }

    public PositionedPayload() {}

    @Override
    public void read(PacketBuffer buffer)
    {
        pos = buffer.readBlockPos();
        level = buffer.readUnsignedByte();
        payload = buffer.readCompoundTag();
    }

    @Override
    public void handle(PacketHandler packet)
    {
        accept((ClientPacketVisitor)packet);
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeBlockPos(pos);
        buffer.writeByte((byte)level);
        buffer.writeCompoundTag(payload);
    }

    public BlockPos getPos()
    {
        return pos;
    }

    public int getLevel()
    {
        return level;
    }

    public void accept(ClientPacketVisitor handler)
    {
        handler.visit(this);
    }

    public CompoundTag getPayload()
    {
        return payload;
    }
}
