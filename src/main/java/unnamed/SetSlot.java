/*
 * Sets one slot in one window from a window id, a slot index and an item stack. The constructor
 * stores a copy of the stack, so later changes to the caller's stack are not sent; a null stack
 * stays null and goes to the buffer as is.
 */
package unnamed;

public class SetSlot implements PacketListener
{
    private int windowId;
    private int index;
    private ItemStack stack;

    public SetSlot() {}

    @Override
    public void handle(PacketHandler packet)
    {
        accept((ClientPacketVisitor)packet);
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        // windowId is read as a signed byte and index as a signed short, so a window id of 200
        // comes back as -56.
        windowId = buffer.readByte();
        index = buffer.readShort();
        stack = buffer.readItemStack();
    }

    public ItemStack getStack()
    {
        return stack;
    }

    public SetSlot(int windowId, int index, ItemStack stack)
    {
        this.windowId = windowId;
        this.index = index;
        this.stack = (stack == null ? null : stack.copy());
    }

    public int getWindowId()
    {
        return windowId;
    }

    public int getIndex()
    {
        return index;
    }

    public void accept(ClientPacketVisitor handler)
    {
        handler.visit(this);
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeByte(windowId);
        buffer.writeShort(index);
        buffer.writeItemStack(stack);
    }
}
