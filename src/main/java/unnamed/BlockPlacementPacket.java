/*
 * Carries a placement request: target position, face, held item and the cursor point on that face.
 * Each cursor coordinate travels as one byte in sixteenths, so precision is 1/16 per axis. The
 * item-only constructor fills in NO_POS and face 255. The item is copied on construction, so later
 * changes to the caller's stack don't alter the packet.
 */
package unnamed;

public class BlockPlacementPacket implements PacketListener {
	private Vec3i pos;
	private int face;
	private ItemStack item;
	private float cursorX;
	private float cursorY;
	private float cursorZ;
	/**
	 * Shared sentinel position (-1, -1, -1), used together with face 255 by the item-only
	 * constructor.
	 */
	private static final Vec3i NO_POS = new Vec3i(-1, -1, -1);

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}

	public float getCursorX() {
		return cursorX;
	}

	public float getCursorY() {
		return cursorY;
	}

	public float getCursorZ() {
		return cursorZ;
	}

	@Override
	public void read(PacketBuffer buf) {
		pos = buf.readPos();
		face = buf.readUnsignedByte();
		item = buf.readItemStack();
		// Each byte is divided by 16, so 8 reads as 0.5 and 15 reads as 0.9375.
		cursorX = buf.readUnsignedByte() / 16.0f;
		cursorY = buf.readUnsignedByte() / 16.0f;
		cursorZ = buf.readUnsignedByte() / 16.0f;
	}

	public BlockPlacementPacket(ItemStack item) {
		// Position NO_POS, face 255 and a zero cursor together stand for a placement with no
		// targeted block.
		this(NO_POS, 255, item, 0.0f, 0.0f, 0.0f);
	}

	public BlockPlacementPacket(Vec3i pos, int face, ItemStack item, float cursorX, float cursorY, float cursorZ) {
		this.pos = pos;
		this.face = face;
		this.item = ((item != null) ? item.copy() : null);
		this.cursorX = cursorX;
		this.cursorY = cursorY;
		this.cursorZ = cursorZ;
	}

	/** The client's controller places at a block position. */
	public BlockPlacementPacket(BlockPos pos, int face, ItemStack item, float cursorX, float cursorY, float cursorZ) {
		this(new Vec3i(pos), face, item, cursorX, cursorY, cursorZ);
	}

	public Vec3i getPos() {
		return pos;
	}

	@Override
	public void handle(PacketHandler handler) {
		accept((ServerPacketVisitor) handler);
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writePos(pos);
		buf.writeByte(face);
		buf.writeItemStack(item);
		// Cursor values are scaled by 16 and truncated: 0.5 becomes 8 and 0.99 becomes 15,
		// matching the division by 16 in read.
		buf.writeByte((int) (cursorX * 16.0f));
		buf.writeByte((int) (cursorY * 16.0f));
		buf.writeByte((int) (cursorZ * 16.0f));
	}

	public ItemStack getItem() {
		return item;
	}

	public BlockPlacementPacket() {
	}

	public int getFace() {
		return face;
	}
}
