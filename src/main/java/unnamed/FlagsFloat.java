/*
 * Moves a player-ability snapshot between Options and the wire. The Options constructor copies
 * four flags and two speeds. write packs the flags into bits 0x01, 0x02, 0x04 and 0x08. read
 * unpacks them with the same bits through the setters, so both directions must keep that bit
 * assignment.
 */
package unnamed;

/**
 * Four booleans packed into one byte, followed by the flying and walking speeds as floats.
 */
public class FlagsFloat implements PacketListener {
	private boolean flagD;
	private float flySpeed;
	private boolean flagG;
	private float walkSpeed;
	private boolean flagB;
	private boolean flagE;

	public void setFlagB(boolean flagB) {
		this.flagB = flagB;
	}

	public void accept(ServerPacketVisitor visitor) {
		visitor.visit(this);
	}

	public void setWalkSpeed(float walkSpeed) {
		this.walkSpeed = walkSpeed;
	}

	public void setFlagD(boolean flagD) {
		this.flagD = flagD;
	}

	public void setFlagE(boolean flagE) {
		this.flagE = flagE;
	}

	@Override
	public void write(PacketBuffer buffer) {
		// Example: with flagB and flagD set, the byte is 0x01 | 0x08 = 0x09.
		byte flags = 0;

		if (this.isFlagB()) flags |= 0x01;
		if (this.isFlagE()) flags |= 0x02;
		if (this.isFlagG()) flags |= 0x04;
		if (this.isFlagD()) flags |= 0x08;

		buffer.writeByte(flags);

		buffer.writeFloat(this.flySpeed);
		buffer.writeFloat(this.walkSpeed);
	}

	@Override
	public void handle(PacketHandler handler) {
		accept(((ServerPacketVisitor) handler));
	}

	public boolean isFlagB() {
		return flagB;
	}

	@Override
	public void read(PacketBuffer buffer) {
		byte value = buffer.readByte();

		// Only the low four bits are tested; any higher bits in the received byte are ignored.
		setFlagB((value & 0x01) > 0);
		setFlagE((value & 0x02) > 0);
		setFlagG((value & 0x04) > 0);
		setFlagD((value & 0x08) > 0);

		// The flying speed comes before the walking speed, matching write order.
		setFlySpeed(buffer.readFloat());
		setWalkSpeed(buffer.readFloat());
	}

	public void setFlagG(boolean flagG) {
		this.flagG = flagG;
	}

	public boolean isFlagE() {
		return flagE;
	}

	public void setFlySpeed(float flySpeed) {
		this.flySpeed = flySpeed;
	}

	public boolean isFlagG() {
		return flagG;
	}

	/**
	 * Mapping: flagB comes from disableDamage, flagE from isFlying, flagG from allowFlying and
	 * flagD from isCreativeMode.
	 */
	public FlagsFloat(Options options) {
		setFlagB(options.disableDamage);
		setFlagE(options.isFlying);
		setFlagG(options.allowFlying);
		setFlagD(options.isCreativeMode);

		setFlySpeed(options.getFlySpeed());
		setWalkSpeed(options.getWalkSpeed());
	}

	public boolean isFlagD() {
		return flagD;
	}

	public FlagsFloat() {}
}
