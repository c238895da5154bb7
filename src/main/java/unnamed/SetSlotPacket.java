/*
 * Carries a slot index as a short and an item stack. The item is copied at construction, so later
 * changes to the caller's stack don't reach the packet. Dispatches to ServerPacketVisitor.
 */
package unnamed;

public class SetSlotPacket implements PacketListener {
	private int slot;
	private ItemStack item;

	@Override
	public void handle(PacketHandler handler) {
		accept((ServerPacketVisitor) handler);
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeShort(slot);
		buf.writeItemStack(item);
	}

	public SetSlotPacket() {
	}

	@Override
	public void read(PacketBuffer buf) {
		slot = buf.readShort();
		item = buf.readItemStack();
	}

	public int getSlot() {
		return slot;
	}

	public SetSlotPacket(int slot, ItemStack item) {
		this.slot = slot;
		// A null item stays null and is passed as-is to writeItemStack.
		this.item = ((item != null) ? item.copy() : null);
	}

	public ItemStack getItem() {
		return item;
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}
}
