/*
 * Carries position and rotation as three doubles, then yaw and pitch floats, then the base
 * on-ground byte. Each constructor sets both hasPos and hasRot, and dispatch goes to
 * visit(PlayerMovePacket).
 */
package unnamed;

public class PlayerPositionRotationPacket extends PlayerMovePacket {
	public PlayerPositionRotationPacket(double x, double y, double z, float yaw, float pitch, boolean onGround) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
		this.onGround = onGround;
		hasRot = true;
		hasPos = true;
	}

	@Override
	public void read(PacketBuffer buf) {
		x = buf.readDouble();
		y = buf.readDouble();
		z = buf.readDouble();
		yaw = buf.readFloat();
		pitch = buf.readFloat();
		// super.read comes last because the base on-ground byte follows the angles on the wire.
		super.read(buf);
	}

	@Override
	public void handle(PacketHandler handler) {
		super.accept((ServerPacketVisitor) handler);
	}

	public PlayerPositionRotationPacket() {
		hasPos = true;
		hasRot = true;
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeDouble(x);
		buf.writeDouble(y);
		buf.writeDouble(z);
		buf.writeFloat(yaw);
		buf.writeFloat(pitch);
		super.write(buf);
	}
}
