/*
 * Adds x, y and z as doubles ahead of the on-ground byte written by PlayerMovePacket, and sets
 * hasPos in both constructors. Handling goes through the inherited accept, so visitors receive it
 * as a PlayerMovePacket.
 */
package unnamed;

public class PlayerPositionPacket extends PlayerMovePacket {
	public PlayerPositionPacket(double x, double y, double z, boolean onGround) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.onGround = onGround;
		hasPos = true;
	}

	public PlayerPositionPacket() {
		// read never sets hasPos, so the no-arg constructor used before read has to set it.
		hasPos = true;
	}

	@Override
	public void handle(PacketHandler handler) {
		super.accept((ServerPacketVisitor) handler);
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeDouble(x);
		buf.writeDouble(y);
		buf.writeDouble(z);
		super.write(buf);
	}

	@Override
	public void read(PacketBuffer buf) {
		x = buf.readDouble();
		y = buf.readDouble();
		z = buf.readDouble();
		super.read(buf);
	}
}
