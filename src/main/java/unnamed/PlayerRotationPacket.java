/*
 * Writes yaw and pitch floats ahead of the base on-ground byte and sets hasRot in both
 * constructors; the position fields stay unset.
 */
package unnamed;

public class PlayerRotationPacket extends PlayerMovePacket {
	@Override
	public void write(PacketBuffer buf) {
		buf.writeFloat(yaw);
		buf.writeFloat(pitch);
		super.write(buf);
	}

	@Override
	public void handle(PacketHandler handler) {
		super.accept((ServerPacketVisitor) handler);
	}

	@Override
	public void read(PacketBuffer buf) {
		yaw = buf.readFloat();
		pitch = buf.readFloat();
		super.read(buf);
	}

	public PlayerRotationPacket(float yaw, float pitch, boolean onGround) {
		this.yaw = yaw;
		this.pitch = pitch;
		this.onGround = onGround;
		hasRot = true;
	}

	public PlayerRotationPacket() {
		hasRot = true;
	}
}
