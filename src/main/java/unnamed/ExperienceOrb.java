/*
 * Models a collectible orb that drifts toward a nearby player and is consumed on contact. Each
 * onUpdate applies gravity and bounces the orb out of lava. It re-picks a player within 8 blocks
 * on a staggered schedule and adds a pull toward them. It then moves, applies friction and removes
 * the orb after 6000 updates. Damage drains a small health pool. On the non-remote side, contact
 * passes value to addExhaustion once pickupDelay and the player's attackCooldown are both zero.
 * getXpSplit and getIconIndex use the same thresholds.
 */
package unnamed;

public class ExperienceOrb extends Entity {
	public int age;
	private int health = 5;
	/**
	 * The player the orb is pulled toward; onUpdate refreshes it and clears it once that player is
	 * dead.
	 */
	private PlayerEntity target;
	/**
	 * The tickCounter value at the last target check.
	 */
	private int targetCheckTick;
	public int tickCounter;
	public int pickupDelay;
	private int value;

	@Override
	public void onCollideWithPlayer(PlayerEntity player) {
		if (!this.world.isRemote && this.pickupDelay == 0 && player.attackCooldown == 0) {
			// The player's cooldown is raised to 2, so any other orb touching this player is
			// skipped until that field is back at 0.
			player.attackCooldown = 2;
			this.world.playSound((Entity) player, GameStringTable.strings[0x2ef & 0x22ff], 0.1f,
					0.5f * ((this.random.nextFloat() - this.random.nextFloat()) * 0.7f + 1.8f));
			player.onItemPickup(this, 1);
			player.addExhaustion(this.value);
			this.remove();
		}
	}

	@Override
	public boolean isAttackable() {
		return false;
	}

	@Override
	public boolean attackEntityFrom(DamageSource damagesource, float i) {
		if (this.isInvulnerableTo(damagesource)) {
			return false;
		}
		this.setBeenAttacked();
		// Fractional damage is truncated after subtracting: 5 - 1.5 = 3.5 becomes 3.
		this.health = (int) ((float) this.health - i);
		if (this.health <= 0) {
			this.remove();
		}
		return false;
	}

	@Override
	public int getLightColor(float partialTicks) {
		float extraLight = 0.5F;
		extraLight = MathHelper.clamp(extraLight, 0.0F, 1.0F);
		int i = super.getLightColor(partialTicks);
		int j = i & 0xff;
		int k = i >> 16 & 0xff;
		// Adds 0.5 * 15 * 16 = 120 to the low half, capped at 240, and keeps the high half; a low
		// value of 160 becomes 240.
		j += (int) (extraLight * 15F * 16F);
		if (j > 240) {
			j = 240;
		}
		return j | k << 16;
	}

	// Largest orb size that does not exceed the given amount.
	public static int getXpSplit(int expValue) {
		// Thresholds match getIconIndex; e.g. 100 returns 73, and any value below 3, including
		// zero or negatives, returns 1.
		return expValue >= 2477 ? 2477
				: (expValue >= 1237 ? 1237
						: (expValue >= 617 ? 617
								: (expValue >= 307 ? 307
										: (expValue >= 149 ? 149
												: (expValue >= 73 ? 73 : (expValue >= 37 ? 37 : (expValue >= 17 ? 17 : (expValue >= 7 ? 7 : (expValue >= 3 ? 3 : 1)))))))));
	}

	@Override
	public void readAdditional(CompoundTag tag) {
		// The 0xff mask undoes writeAdditional's byte cast: health 200 is saved as -56 and read
		// back as 200.
		this.health = tag.getShort(GameStringTable.strings[0x1aec & ~0x3812]) & 0xff;
		this.age = tag.getShort(GameStringTable.strings[0x6ed & 0xaed]);
		this.value = tag.getShort(GameStringTable.strings[0xaef & ~0x6c11]);
	}

	@Override
	protected void dealFireDamage(int i) {
		this.attackEntityFrom(DamageSource.armorPiercingVoid, i);
	}

	public ExperienceOrb(World world, double x, double y, double z, int expValue) {
		super(world);
		this.setSize(0.5F, 0.5F);
		this.setPosition(x, y, z);
		this.rotationYaw = (float) (Math.random() * 360D);
		// Horizontal speeds fall in about -0.2..0.2 and the upward speed in 0..0.4.
		this.motionX = (float) (Math.random() * 0.2f - 0.1f) * 2.0f;
		this.motionY = (float) (Math.random() * 0.2) * 2.0f;
		this.motionZ = (float) (Math.random() * 0.2f - 0.1f) * 2.0f;
		this.value = expValue;
	}

	@Override
	protected boolean isPushedByFluid() {
		return false;
	}

	@Override
	public boolean handleWaterMovement() {
		return this.world.isMaterialInBoundingBox(this.getBoundingBox(), Material2.WATER, this);
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		if (this.pickupDelay > 0) {
			--this.pickupDelay;
		}
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		this.motionY -= (double) 0.03f;
		// Inside lava the orb is thrown upward at 0.2 with a random sideways kick.
		if (this.world.getBlockState(new BlockPos(this)).getBlock().getMaterial() == Material2.LAVA) {
			this.motionY = 0.2f;
			this.motionX = (this.random.nextFloat() - this.random.nextFloat()) * 0.2f;
			this.motionZ = (this.random.nextFloat() - this.random.nextFloat()) * 0.2f;
			this.playSound(GameStringTable.strings[~0x7514 & 0x17eb], 0.4f, 2.0f + this.random.nextFloat() * 0.4f);
		}
		this.pushOutOfBlocks(this.posX, (this.getBoundingBox().minY + this.getBoundingBox().maxY) / 2.0, this.posZ);
		double range = 8.0;
		// Refresh the followed player periodically, staggered by entity id.
		if (this.targetCheckTick < this.tickCounter - 20 + this.getEntityId() % 100) {
			// An existing target is kept while it is within 8 blocks, which is 64 in squared
			// distance.
			if (this.target == null || this.target.getDistanceSq(this) > range * range) {
				this.target = this.world.getClosestPlayer(this, range);
			}
			this.targetCheckTick = this.tickCounter;
		}
		if (this.target != null && this.target.isDead()) {
			this.target = null;
		}
		if (this.target != null) {
			double dx = (this.target.posX - this.posX) / range;
			double dy = (this.target.posY + (double) this.target.getEyeHeight() - this.posY) / range;
			double dz = (this.target.posZ - this.posZ) / range;
			double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
			// Offsets are scaled by range, so distance is 0 at the player and 1 at 8 blocks; at 4
			// blocks pull is 0.5 squared = 0.25, adding 0.025 along the direction.
			double pull = 1.0 - distance;
			if (pull > 0.0) {
				pull *= pull;
				this.motionX += dx / distance * pull * 0.1;
				this.motionY += dy / distance * pull * 0.1;
				this.motionZ += dz / distance * pull * 0.1;
			}
		}
		this.move(this.motionX, this.motionY, this.motionZ);
		float friction = 0.98f;
		if (this.onGround) {
			// On the ground, friction is the slipperiness of the block below the box times 0.98.
			friction = this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX),
					MathHelper.floor(this.getBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness
					* 0.98f;
		}
		this.motionX *= friction;
		this.motionY *= (double) 0.98f;
		this.motionZ *= friction;
		if (this.onGround) {
			// On the ground, vertical speed flips sign and loses 10%, which makes the orb bounce.
			this.motionY *= -0.9f;
		}
		this.tickCounter++;
		this.age++;
		if (this.age >= 6000) {
			this.remove();
		}
	}

	@Override
	public void writeAdditional(CompoundTag tag) {
		tag.putShort(GameStringTable.strings[0x2ec & 0x12ec], (short) ((byte) this.health));
		tag.putShort(GameStringTable.strings[0x3ef & 0x4aed], (short) this.age);
		tag.putShort(GameStringTable.strings[0xaff & 0x2ee], (short) this.value);
	}

	public ExperienceOrb(World world) {
		super(world);
		// This constructor leaves value at 0 unless readAdditional later sets it.
		this.setSize(0.25F, 0.25F);
	}

	public int getValue() {
		return this.value;
	}

	@Override
	protected void initDataTracker() {
	}

	// Texture index chosen by the orb's value.
	public int getIconIndex() {
		// Maps value to 0..10; e.g. 100 gives 5, since 73 ≤ 100 < 149.
		return this.value >= 2477 ? 10
				: (this.value >= 1237 ? 9
						: (this.value >= 617 ? 8
								: (this.value >= 307 ? 7
										: (this.value >= 149 ? 6
												: (this.value >= 73 ? 5
														: (this.value >= 37 ? 4
																: (this.value >= 17 ? 3 : (this.value >= 7 ? 2 : (this.value >= 3 ? 1 : 0)))))))));
	}
}
