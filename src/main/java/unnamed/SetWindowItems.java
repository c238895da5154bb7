/*
 * Replaces the contents of a window: a window id plus an ordered array of item stacks, one per
 * slot. The list constructor copies every non-null stack and keeps null entries in place. write
 * sends the count as a short followed by each stack, and read rebuilds the array.
 */
package unnamed;

import java.util.List;

public class SetWindowItems implements PacketListener
{
    private int windowId;
    private ItemStack[] stacks;

    public void accept(ClientPacketVisitor handler)
    {
        handler.visit(this);
    }

    public SetWindowItems() {}

    public int getWindowId()
    {
        return windowId;
    }

    @Override
    public void handle(PacketHandler packet)
    {
        accept((ClientPacketVisitor)packet);
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        // windowId comes back unsigned here, 0 to 255.
        windowId = buffer.readUnsignedByte();
        short count = buffer.readShort();
        // The slot count must stay within 0 to 32767. A larger count wraps to a negative short,
        // and this allocation then throws NegativeArraySizeException.
        stacks = new ItemStack[count];

        for (int i = 0; i < count; i++)
        {
            stacks[i] = buffer.readItemStack();
        }
    }

    public ItemStack[] getStacks()
    {
        return stacks;
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeByte(windowId);
        buffer.writeShort(stacks.length);

        for (ItemStack stack : stacks)
        {
            buffer.writeItemStack(stack);
        }
    }

    public SetWindowItems(int windowId, List<ItemStack> stacks)
    {
        this.windowId = windowId;
        this.stacks = new ItemStack[stacks.size()];

        for (int i = 0; i < this.stacks.length; i++)
        {
            ItemStack stack = stacks.get(i);
            this.stacks[i] = (stack == null ? null : stack.copy());
        }
    }
}
