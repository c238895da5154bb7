/*
 * Defines a hostile flying mob that drops rods, deals 6 attack damage, falls slowly and keeps a
 * charged flag in bit 0 of data slot 16. The constructor adds BlazeAttackGoal and the movement
 * goals to goalSelector and two targeting goals to targetSelector. BlazeAttackGoal reads getTarget
 * and toggles setCharged, and isOnFire reports that flag back. onSpawnHook redraws hoverHeight and
 * lifts the mob toward higher targets. updateMovement damps descent and, on the remote side only,
 * plays sounds and spawns smoke. initDataTracker must register slot 16 before isCharged or
 * setCharged use it.
 */
package unnamed;

public class Blaze extends AbstractHostileMob {
	/**
	 * Calls left before hoverHeight is redrawn; it starts at 0, so the first onSpawnHook call
	 * draws a height.
	 */
	private int heightChangeTimer;
	private float hoverHeight = 0.5f;

	@Override
	protected void dropLoot(boolean flag, int i) {
		if (flag) {
			// The count is uniform in 0..1+i, so a larger i widens the range; for i = 1,
			// nextInt(3) gives 0, 1 or 2 rods.
			int j = this.random.nextInt(2 + i);
			for (int k = 0; k < j; ++k) {
				this.dropItem(Items.blazeRod, 1);
			}
		}
	}

	@Override
	protected boolean isValidLightLevel() {
		return true;
	}

	@Override
	protected Item getDefaultLoot() {
		return Items.blazeRod;
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getAttribute(AttributeSerializer.attackDamage).setBaseValue(6.0);
		this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue((double) 0.23f);
		this.getAttribute(AttributeSerializer.followRange).setBaseValue(48.0);
	}

	@Override
	protected void onSpawnHook() {
		if (this.isWet()) {
			this.attackEntityFrom(DamageSource.absoluteCrush, 1.0f);
		}
		--this.heightChangeTimer;
		if (this.heightChangeTimer <= 0) {
			this.heightChangeTimer = 100;
			// A Gaussian draw scaled by 3 around 0.5, so a draw of 1.0 gives 3.5 and -1.0 gives
			// -2.5; negative heights are possible.
			this.hoverHeight = 0.5f + (float) this.random.nextGaussian() * 3.0f;
		}
		LivingEntity target = this.getTarget();
		// Rise towards a target that is above the hover height.
		if (target != null && target.posY + (double) target.getEyeHeight() > this.posY + (double) this.getEyeHeight()
				+ (double) this.hoverHeight) {
			// Moves vertical speed 30% of the way toward about 0.3 on each call, e.g. from 0 to
			// 0.09, then to 0.153.
			this.motionY += (0.30000001192092896 - this.motionY) * 0.30000001192092896;
			this.isJumping = true;
		}
		super.onSpawnHook();
	}

	public Blaze(World world) {
		super(world);
		this.isImmuneToFire = true;
		this.attackBonus = 10;
		this.goalSelector.addGoal(4, new BlazeAttackGoal(this));
		this.goalSelector.addGoal(5, new RandomStrollGoal(this, 1.0));
		this.goalSelector.addGoal(7, new RandomStrollGoal2(this, 1.0));
		this.goalSelector.addGoal(8, new ChaseTargetGoal2(this, PlayerEntity.class, 8.0f));
		this.goalSelector.addGoal(8, new RandomFlyGoal(this));
		this.targetSelector.addGoal(1, new CallAlliesGoal(this, true));
		this.targetSelector.addGoal(2, new NearestAttackableTarget(this, PlayerEntity.class, true));
	}

	@Override
	protected String getAmbientSound() {
		return StringConstants.strings[0x236f & 0x176f];
	}

	@Override
	protected String getHurtSound() {
		return StringConstants.strings[0x379 & 0x1373];
	}

	@Override
	protected String getDeathSound() {
		return StringConstants.strings[~0x740f & 0x375];
	}

	@Override
	public float getBrightness(float partialTicks) {
		return 1.0f;
	}

	@Override
	public int getLightColor(float partialTicks) {
		// Packs 240 into both the low and the high 16-bit halves, the same packing that
		// ExperienceOrb.getLightColor caps at 240.
		return 0xF000F0;
	}

	@Override
	public void fall(float distance, float damageMultiplier) {
	}

	@Override
	public boolean isOnFire() {
		return this.isCharged();
	}

	@Override
	public void updateMovement() {
		if (!this.onGround && this.motionY < 0.0) {
			// Only downward motion while airborne is scaled, which cuts fall speed by 40% on each
			// call.
			this.motionY *= 0.6;
		}
		if (this.world.isRemote) {
			if (this.random.nextInt(24) == 0 && !this.isSilent()) {
				this.world.playSound(this.posX + 0.5, this.posY + 0.5, this.posZ + 0.5,
						Strings2.strings[0x9b6 & 0x1a6], 1.0f + this.random.nextFloat(),
						this.random.nextFloat() * 0.7f + 0.3f, false);
			}
			for (int i = 0; i < 2; ++i) {
				double smokeX = this.posX + (this.random.nextDouble() - 0.5) * (double) this.width;
				double smokeY = this.posY + this.random.nextDouble() * (double) this.height;
				double smokeZ = this.posZ + (this.random.nextDouble() - 0.5) * (double) this.width;
				this.world.spawnParticle(ParticleType.largeSmoke, smokeX, smokeY, smokeZ, 0.0, 0.0, 0.0, new int[0]);
			}
		}
		super.updateMovement();
	}

	public boolean isCharged() {
		return (this.dataWatcher.getByte(16) & 1) != 0;
	}

	public void setCharged(boolean flag) {
		byte flags = this.dataWatcher.getByte(16);
		if (flag) {
			flags = (byte) (flags | 1);
		} else {
			// Clears bit 0 only and keeps the other bits of the slot-16 byte.
			flags = (byte) (flags & 0xFFFFFFFE);
		}
		this.dataWatcher.set(16, flags);
	}

	@Override
	protected void initDataTracker() {
		super.initDataTracker();
		this.dataWatcher.register(16, (byte) 0);
	}
}
