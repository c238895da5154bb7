/*
 * Carries a single block position, written and read with the buffer's block-position encoding;
 * handle forwards to the ClientPacketVisitor overload for this class. The empty constructor leaves
 * pos null until read fills it.
 */
package unnamed;

public class PositionPacket implements PacketListener
{
    private BlockPos pos;

    @Override
    public void handle(PacketHandler packet)
    {
        accept((ClientPacketVisitor)packet);
    }

    public PositionPacket(BlockPos pos)
    {
        this.pos = pos;
    }

    public PositionPacket() {}

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeBlockPos(pos);
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        pos = buffer.readBlockPos();
    }

    public void accept(ClientPacketVisitor handler)
    {
        handler.visit(this);
    }

    public BlockPos getPos()
    {
        return pos;
    }
}
