package unnamed;

public class PositionPacket implements Packet2
{
    private BlockPos pos;

    @Override
    public void accept(Packet packet)
    {
        accept((ServerHandler)packet);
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

    public void accept(ServerHandler handler)
    {
        handler.visit(this);
    }

    public BlockPos getPos()
    {
        return pos;
    }
}
