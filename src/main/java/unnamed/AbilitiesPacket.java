/*
 * Carries a player's ability state: fly and walk speeds plus invulnerable and flying flags packed
 * into one byte. read and write use the same order (fly speed, walk speed, flags), so a written
 * packet reads back into equal fields. handle casts the handler to ServerPacketVisitor and
 * dispatches to the visit overload for this type.
 */
package unnamed;

public class AbilitiesPacket implements PacketListener {
	private boolean invulnerable;
	private boolean flying;
	private float flySpeed;
	private float walkSpeed;

	public AbilitiesPacket() {
	}

	public float getWalkSpeed() {
		return walkSpeed;
	}

	@Override
	public void read(PacketBuffer buf) {
		flySpeed = buf.readFloat();
		walkSpeed = buf.readFloat();
		// Bit 0x1 is invulnerable and 0x2 is flying: a flags byte of 3 sets both, 2 sets only
		// flying, and other bits are ignored.
		byte flags = buf.readByte();
		invulnerable = ((flags & 0x1) > 0);
		flying = ((flags & 0x2) > 0);
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}

	public boolean getFlying() {
		return flying;
	}

	public float getFlySpeed() {
		return flySpeed;
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeFloat(flySpeed);
		buf.writeFloat(walkSpeed);
		// Mirrors read: invulnerable and flying together give 0x1 | 0x2 = 3.
		byte flags = 0;
		if (invulnerable) {
			flags |= 0x1;
		}
		if (flying) {
			flags |= 0x2;
		}
		buf.writeByte(flags);
	}

	public AbilitiesPacket(float flySpeed, float walkSpeed, boolean invulnerable, boolean flying) {
		this.flySpeed = flySpeed;
		this.walkSpeed = walkSpeed;
		this.invulnerable = invulnerable;
		this.flying = flying;
	}

	public boolean getInvulnerable() {
		return invulnerable;
	}

	@Override
	public void handle(PacketHandler handler) {
		// A handler that is not a ServerPacketVisitor makes this cast throw ClassCastException.
		accept((ServerPacketVisitor) handler);
	}
}
