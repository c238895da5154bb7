/*
 * Carries a block event to the client: an int type, a block position, an int data value and a
 * broadcast flag. handle casts the handler to ClientPacketVisitor and calls its visit overload for
 * this class, so any other PacketHandler fails with ClassCastException.
 */
package unnamed;

public class BlockEvent implements PacketListener
{
    private int type;
    private BlockPos pos;
    private int data;
    private boolean broadcast;

    public BlockEvent(int type, BlockPos pos, int data, boolean broadcast)
    {

        this.type = type;
        this.pos = pos;
        this.data = data;
        this.broadcast = broadcast;
    }

    @Override
    public void handle(PacketHandler packet)
    {
        accept((ClientPacketVisitor)packet);
    }

    public void accept(ClientPacketVisitor handler)
    {
        handler.visit(this);
    }

    public int getData()
    {
        return data;
    }

    public BlockPos getPos()
    {
        return pos;
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeInt(type);
        buffer.writeBlockPos(pos);
        buffer.writeInt(data);
        buffer.writeBoolean(broadcast);
    }

    public int getType()
    {
        return type;
    }

    public BlockEvent() {}

    public boolean isBroadcast()
    {
        return broadcast;
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        // Fields are read in exactly the order write emits them, type, pos, data, broadcast;
        // reordering either side throws every later field out of step.
        type = buffer.readInt();
        pos = buffer.readBlockPos();
        data = buffer.readInt();
        broadcast = buffer.readBoolean();
    }
}
