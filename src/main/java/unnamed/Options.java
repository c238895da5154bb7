package unnamed;

public class Options {
	public boolean disableDamage;
	public boolean allowEdit = true;
	public boolean isCreativeMode;
	public boolean isFlying;
	private float flySpeed = 0.05F;
	public boolean allowFlying;
	private float walkSpeed = 0.1F;

	/**
	 * Reads nothing unless a nested compound (NBT type 10) is present. The float pair is read only
	 * when the type-99 check passes, so otherwise flySpeed stays at 0.05 and walkSpeed at 0.1.
	 */
	public void readFrom(CompoundTag tag) {
		if (tag.hasType(StringConstants.strings[~0x6c04 & 0x66b], 10)) {
			tag = tag.getCompound(StringConstants.strings[0x77f & 0x3a6b]);
			this.disableDamage = tag.getBoolean(StringConstants.strings[0x13e6 & 0x2265]);
			this.isFlying = tag.getBoolean(StringConstants.strings[0x1267 & ~0x5d9a]);
			this.allowFlying = tag.getBoolean(StringConstants.strings[0x6266 & 0x266]);
			this.isCreativeMode = tag.getBoolean(StringConstants.strings[0x2367 & 0x667]);
			if (tag.hasType(StringConstants.strings[0x279 & 0x2aef], 99)) {
				this.flySpeed = tag.getFloat(StringConstants.strings[0xa69 & ~0x1916]);
				this.walkSpeed = tag.getFloat(StringConstants.strings[0x2b6a & ~0x7d05]);
			}

			// Booleans are stored as NBT bytes (type 1). When the entry is absent, allowEdit
			// keeps its default of true.
			if (tag.hasType(StringConstants.strings[0x3268 & 0x2f8], 1)) {
				this.allowEdit = tag.getBoolean(StringConstants.strings[0x3378 & ~0x7513]);
			}
		}

	}

	public float getWalkSpeed() {
		return walkSpeed;
	}

	/**
	 * All options go into one nested compound, the shape readFrom looks for.
	 */
	public void writeTo(CompoundTag tag) {
		CompoundTag options = new CompoundTag();
		options.putBoolean(StringConstants.strings[0xa64 & ~0x3c8a], this.disableDamage);
		options.putBoolean(StringConstants.strings[0x1265 & ~0x7d92], this.isFlying);
		options.putBoolean(StringConstants.strings[0xa66 & 0x1367], this.allowFlying);
		options.putBoolean(StringConstants.strings[~0x4998 & 0x367], this.isCreativeMode);
		options.putBoolean(StringConstants.strings[~0x7d97 & 0xf7c], this.allowEdit);
		options.putFloat(StringConstants.strings[0x1af9 & 0x266b], this.flySpeed);
		options.putFloat(StringConstants.strings[0x2eb & ~0x7995], this.walkSpeed);
		tag.put(StringConstants.strings[0x267f & 0x26b], options);
	}

	public float getFlySpeed() {
		return flySpeed;
	}

	public void setFlySpeed(float speed) {
		flySpeed = speed;
	}

	public void setWalkSpeed(float speed) {
		walkSpeed = speed;
	}
}
