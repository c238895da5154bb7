package unnamed;

public class Options {
	public boolean disableDamage;
	public boolean allowEdit = true;
	public boolean isCreativeMode;
	public boolean isFlying;
	private float smoothing = 0.05F;
	public boolean allowFlying;
	private float sensitivity = 0.1F;

	/**
	 * Reads nothing unless a nested compound (NBT type 10) is present. The float pair is read only
	 * when the type-99 check passes, so otherwise smoothing stays at 0.05 and sensitivity at 0.1.
	 */
	public void readFrom(CompoundTag tag) {
		if (tag.hasType(StringConstants.strings[~0x6c04 & 0x66b], 10)) {
			tag = tag.getCompound(StringConstants.strings[0x77f & 0x3a6b]);
			this.disableDamage = tag.getBoolean(StringConstants.strings[0x13e6 & 0x2265]);
			this.isFlying = tag.getBoolean(StringConstants.strings[0x1267 & ~0x5d9a]);
			this.allowFlying = tag.getBoolean(StringConstants.strings[0x6266 & 0x266]);
			this.isCreativeMode = tag.getBoolean(StringConstants.strings[0x2367 & 0x667]);
			if (tag.hasType(StringConstants.strings[0x279 & 0x2aef], 99)) {
				this.smoothing = tag.getFloat(StringConstants.strings[0xa69 & ~0x1916]);
				this.sensitivity = tag.getFloat(StringConstants.strings[0x2b6a & ~0x7d05]);
			}

			// Booleans are stored as NBT bytes (type 1). When the entry is absent, allowEdit
			// keeps its default of true.
			if (tag.hasType(StringConstants.strings[0x3268 & 0x2f8], 1)) {
				this.allowEdit = tag.getBoolean(StringConstants.strings[0x3378 & ~0x7513]);
			}
		}

	}

	public float getSensitivity() {
		return sensitivity;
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
		options.putFloat(StringConstants.strings[0x1af9 & 0x266b], this.smoothing);
		options.putFloat(StringConstants.strings[0x2eb & ~0x7995], this.sensitivity);
		tag.put(StringConstants.strings[0x267f & 0x26b], options);
	}

	public float getSmoothing() {
		return smoothing;
	}

	/** The flying speed; the player's capabilities keep it where the smoothing value sits. */
	public float getFlySpeed() {
		return this.smoothing;
	}

	/** The walking speed, kept where the sensitivity value sits. */
	public float getWalkSpeed() {
		return this.sensitivity;
	}

	public void setSmoothing(float f) {
		smoothing = f;
	}

	/** The scroll wheel's flying speed (GameClient2), kept where the smoothing value sits. */
	public void setFlySpeed(float f) {
		this.setSmoothing(f);
	}

	public void setSensitivity(float f) {
		sensitivity = f;
	}
}
