/*
 * Carries a click in a container window: window id, slot, mouse button, a short action number, a
 * click mode and the clicked item. read consumes the fields in exactly the order write emits them.
 * The item is copied at construction, and handling dispatches to ServerPacketVisitor.
 */
package unnamed;

public class ClickWindowPacket implements PacketListener {
	private short actionNumber;
	private int slot;
	private ItemStack item;
	private int mode;
	private int windowId;
	private int button;

	@Override
	public void write(PacketBuffer buf) {
		// Each writeX here pairs with a readX of the same width at the same position in read;
		// reordering one side without the other shifts every later field.
		buf.writeByte(windowId);
		buf.writeShort(slot);
		buf.writeByte(button);
		buf.writeShort(actionNumber);
		buf.writeByte(mode);
		buf.writeItemStack(item);
	}

	public int getSlot() {
		return slot;
	}

	public ItemStack getItem() {
		return item;
	}

	@Override
	public void handle(PacketHandler handler) {
		accept((ServerPacketVisitor) handler);
	}

	public ClickWindowPacket(int windowId, int slot, int button, int mode, ItemStack item, short actionNumber) {
		this.windowId = windowId;
		this.slot = slot;
		this.button = button;
		this.item = ((item != null) ? item.copy() : null);
		this.actionNumber = actionNumber;
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	public int getButton() {
		return button;
	}

	@Override
	public void read(PacketBuffer buf) {
		windowId = buf.readByte();
		slot = buf.readShort();
		button = buf.readByte();
		actionNumber = buf.readShort();
		mode = buf.readByte();
		item = buf.readItemStack();
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}

	public int getWindowId() {
		return windowId;
	}

	public ClickWindowPacket() {
	}

	public short getActionNumber() {
		return actionNumber;
	}
}
