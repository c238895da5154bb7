/*
 * Carries a window id, a slot index and an item stack, written as VarInt, short and item stack,
 * and is dispatched to a ClientPacketVisitor.
 */
package unnamed;

public class HolderStack implements PacketListener {
	private ItemStack stack;
	private int windowId;
	private int slot;

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeVarInt(this.windowId);
		// The slot travels as a short, and read returns it through readShort, so it comes back as
		// a signed 16-bit value.
		buffer.writeShort(this.slot);
		buffer.writeItemStack(this.stack);
	}

	public int getWindowId() {
		return windowId;
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ClientPacketVisitor) handler));
	}

	public ItemStack getStack() {
		return stack;
	}

	public int getSlot() {
		return slot;
	}

	public void accept(ClientPacketVisitor visitor) {
		visitor.visit(this);
	}

	// no-op constructor
	public HolderStack() {
	}

	public HolderStack(int windowId, int slot, ItemStack stack) {
		this.windowId = windowId;
		this.slot = slot;
		// A null stack is kept as null, so copy() is only called on an actual stack.
		this.stack = stack == null ? null : stack.copy();
	}

	@Override
	public void read(PacketBuffer buffer) {
		windowId = buffer.readVarInt();
		slot = buffer.readShort();
		stack = buffer.readItemStack();
	}
}
