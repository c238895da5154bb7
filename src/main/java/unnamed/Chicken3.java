/*
 * A tameable mob that keeps its state in shared data slots: an angry flag in bit 2 of slot 16, a
 * health value in slot 18, a begging flag in slot 19 and a colour variant in slot 20. Wheat seeds
 * tame it on the server with a one-in-three chance; once tamed it eats meat, takes dye, and sits
 * or stands for its owner, and its max health is 20 instead of 8. After time in water, the server
 * starts a shake and sends status 8 so that handleStatus starts the same shake on clients.
 * updateTick moves the shake forward and spawns hearts. The float getters blend each animation
 * value between ticks by partialTicks.
 */
package unnamed;

public class Chicken3 extends TameableMob {
	/**
	 * Set every tick spent in water, and cleared when a shake finishes.
	 */
	private boolean excited;
	/**
	 * Begging pose from 0 to 1, moved 40% of the way to its goal each tick.
	 */
	private float sitProgress;
	private boolean animating;
	/**
	 * Shake progress; it rises by 0.05 per tick and resets after reaching 2, so one shake lasts
	 * about 40 ticks.
	 */
	private float animTick;
	private float prevAnimTick;
	private float prevSitProgress;

	@Override
	public boolean canMateWith(final AbstractFeedableMob dw) {
		if (dw == this)
			return false;
		if (!this.isTamed())
			return false;
		if (!(dw instanceof Chicken3))
			return false;
		final Chicken3 ed = (Chicken3) dw;
		return ed.isTamed() && !ed.isSitting() && this.isInLove()
				&& ed.isInLove();
	}

	public float getFlapScale(final float partialTicks) {
		// animTick runs from 0 to 2 with partialTicks, giving a scale from 0.75 to 1.0.
		return 0.75F + (this.prevAnimTick + (this.animTick - this.prevAnimTick)
				* partialTicks) / 2.0F * 0.25F;
	}

	@Override
	protected String getAmbientSound() {
		// An angry mob always uses entry 113. Otherwise, one call in three picks 114 for a tamed
		// mob whose slot-18 health is below 10, or 115 for any other. The remaining calls pick
		// 116.
		return this.isAngry() ? Strings.strings[113] : this.random.nextInt(3) == 0 ? this
				.isTamed() && this.dataManager.getFloat(18) < 10.0F ? Strings.strings[114]
				: Strings.strings[115]
				: Strings.strings[116];
	}

	@Override
	public boolean attackEntityFrom(final DamageSource pb, float amount) {
		if (this.isInvulnerableTo(pb))
			return false;
		final Entity n = pb.getSourceEntity();
		// Any damage that passes the invulnerability check makes the mob stand up, even when the
		// amount is then reduced.
		this.sitGoal.setSitting(false);
		if (n != null && !(n instanceof PlayerEntity)
				&& !(n instanceof FishingHook)) {
			// Damage from a non-player, non-hook entity becomes (amount + 1) / 2, so 5 becomes 3, 1
			// stays 1 and 0 becomes 0.5.
			amount = (amount + 1.0F) / 2.0F;
		}
		return super.attackEntityFrom(pb, amount);
	}

	public void setBegging(final boolean z) {
		// Stored as exactly 1 or 0, because isBegging only counts 1.
		if (z)
			this.dataManager.set(19, (byte) 1);
		else
			this.dataManager.set(19, (byte) 0);
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getAttributeInstance(AttributeSerializer.movementSpeed).setBaseValue(0.30000001192092896D);
		// Max health here follows the tamed state at the time of the call, and setTamed sets it
		// again later.
		if (this.isTamed())
			this.getAttributeInstance(AttributeSerializer.maxHealth).setBaseValue(
					20.0D);
		else
			this.getAttributeInstance(AttributeSerializer.maxHealth).setBaseValue(8.0D);
		// Attack damage is added to the map here so that the next line has an instance to set;
		// setTamed later raises the base from 2 to 4.
		this.getAttributeMap().registerAttribute(AttributeSerializer.attackDamage);
		this.getAttributeInstance(AttributeSerializer.attackDamage).setBaseValue(2.0D);
	}

	public boolean isExcited() {
		return this.excited;
	}

	@Override
	public void updateMovement() {
		super.updateMovement();
		// Only the server starts the shake, and only when the mob is excited, not yet shaking,
		// unable to attack and on the ground. Status 8 makes clients reset their own animation to
		// match.
		if (!this.world.isRemote && this.excited && !this.animating
				&& !this.canAttackTarget() && this.onGround) {
			this.animating = true;
			this.animTick = 0.0F;
			this.prevAnimTick = 0.0F;
			this.world.setEntityState(this, (byte) 8);
		}
		if (!this.world.isRemote && this.getAttackTarget() == null && this.isAngry())
			this.setAngry(false);
	}

	public void setAngry(final boolean z) {
		final byte dm = this.dataManager.getByte(16);
		// Only bit 2 changes: & -3 clears that bit and keeps the rest, so 0b0111 becomes 0b0101.
		if (z)
			this.dataManager.set(16, (byte) (dm | 2));
		else
			this.dataManager.set(16, (byte) (dm & -3));
	}

	@Override
	public int getStrikeLimit() {
		return 8;
	}

	@Override
	public boolean canCollect(final PlayerEntity eg) {
		final ItemStack ha = eg.inventory.getCurrentItem();
		if (this.isTamed()) {
			if (ha != null)
				if (ha.getItem() instanceof FoodItem) {
					final FoodItem gs = (FoodItem) ha
							.getItem();
					// Meat is used only while the slot-18 health is below 20.
					if (gs.isMeat() && this.dataManager.getFloat(18) < 20.0F) {
						if (!eg.abilities.isCreativeMode)
							--ha.count;
						this.heal(gs.getNutrition(ha));
						// Creative players keep the item, but a stack that has run out is removed
						// from the slot either way.
						if (ha.count <= 0)
							eg.inventory.setInventorySlotContents(
									eg.inventory.selectedSlot, null);
						return true;
					}
				} else if (ha.getItem() == Items.dye) {
					final DyeColor fn = DyeColor.byMetadata(ha.getDamage());
					// Dye of the mob's current colour does nothing here, so the owner check below
					// still runs.
					if (fn != this.getVariant()) {
						this.setVariant(fn);
						if (!eg.abilities.isCreativeMode && --ha.count <= 0)
							eg.inventory.setInventorySlotContents(
									eg.inventory.selectedSlot, null);
						return true;
					}
				}
			// The owner toggles sitting only on the server, and only when not holding meat.
			// Clearing the jump, the path and the target stops the mob where it sits.
			if (this.isOwner(eg) && !this.world.isRemote
					&& !this.isBreedingItem(ha)) {
				this.sitGoal.setSitting(!this.isSitting());
				this.isJumping = false;
				this.pathNavigator.stop();
				this.setAttackTarget(null);
			}
		} else if (ha != null && ha.getItem() == Items.wheatSeeds
				&& !this.isAngry()) {
			// Seeds are used up whether or not taming succeeds.
			if (!eg.abilities.isCreativeMode)
				--ha.count;
			if (ha.count <= 0)
				eg.inventory.setInventorySlotContents(eg.inventory.selectedSlot,
						null);
			if (!this.world.isRemote)
				if (this.random.nextInt(3) == 0) {
					this.setTamed(true);
					this.pathNavigator.stop();
					this.setAttackTarget(null);
					this.sitGoal.setSitting(true);
					this.setHealth(20.0F);
					this.setOwnerName(eg.getUniqueID().toString());
					this.spawnTameParticles(true);
					this.world.setEntityState(this, (byte) 7);
				} else {
					this.spawnTameParticles(false);
					this.world.setEntityState(this, (byte) 6);
				}
			// Also returns true on the client, so both sides treat the seeds as handled.
			return true;
		}
		return super.canCollect(eg);
	}

	@Override
	public void updateTick() {
		super.updateTick();
		this.prevSitProgress = this.sitProgress;
		// Starting from 0 with begging on, the pose goes 0.4, 0.64, 0.784 over three ticks.
		if (this.isBegging())
			this.sitProgress += (1.0F - this.sitProgress) * 0.4F;
		else
			this.sitProgress += (0.0F - this.sitProgress) * 0.4F;
		// Water cancels any shake in progress and sets up a fresh one for later.
		if (this.isInWater()) {
			this.excited = true;
			this.animating = false;
			this.animTick = 0.0F;
			this.prevAnimTick = 0.0F;
		} else if ((this.excited || this.animating) && this.animating) {
			// The sound plays only on the first tick of a shake.
			if (this.animTick == 0.0F)
				this.playSound(Strings.strings[119], this.getSoundVolume(),
						(this.random.nextFloat() - this.random.nextFloat())
								* 0.2F + 1.0F);
			this.prevAnimTick = this.animTick;
			this.animTick += 0.05F;
			// Tests the value before the increment, so the shake ends on the tick after animTick
			// reaches 2.
			if (this.prevAnimTick >= 2.0F) {
				this.excited = false;
				this.animating = false;
				this.prevAnimTick = 0.0F;
				this.animTick = 0.0F;
			}
			// Heart count is (int)(sin((animTick-0.4)π)·7). At 0.45 it is 1, at 0.9 it is 7, and
			// from 1.4 on the sine is 0 or negative, so no hearts spawn.
			if (this.animTick > 0.4F) {
				final float bottomY = (float) this.getBoundingBox().minY;
				final int heartCount = (int) (MathHelper
						.sin((this.animTick - 0.4F) * 3.1415927F) * 7.0F);
				for (int heart = 0; heart < heartCount; ++heart) {
					// Each heart lands within half the mob's width of its centre on X and Z, 0.8
					// above the bottom of its box.
					final float offsetX = (this.random.nextFloat() * 2.0F - 1.0F)
							* this.width * 0.5F;
					final float offsetZ = (this.random.nextFloat() * 2.0F - 1.0F)
							* this.width * 0.5F;
					this.world.spawnParticle(ParticleType.HEART,
							this.posX + offsetX, bottomY + 0.8F, this.posZ + offsetZ,
							this.motionX, this.motionY, this.motionZ,
							new int[0]);
				}
			}
		}
	}

	public boolean isAngry() {
		return (this.dataManager.getByte(16) & 2) != 0;
	}

	@Override
	protected Item getDefaultLoot() {
		return Item.getById(-1);
	}

	@Override
	protected void initDataTracker() {
		super.initDataTracker();
		// Slot 18 starts at the current health, and onSpawnHook writes it again.
		this.dataManager.register(18, this.getHealth());
		this.dataManager.register(19, (byte) 0);
		this.dataManager.register(20,
				(byte) DyeColor.WHITE.getMetadata());
	}

	@Override
	protected void playStepSound(final BlockPos pos, final Block block) {
		this.playSound(Strings.strings[110], 0.15F, 1.0F);
	}

	@Override
	public float getEyeHeight() {
		// With a height of 0.8 the eyes are at 0.64.
		return this.height * 0.8F;
	}

	@Override
	public void setAttackTarget(final LivingEntity target) {
		super.setAttackTarget(target);
		// Clearing the target always calms the mob; an untamed mob that gains a target turns angry.
		if (target == null)
			this.setAngry(false);
		else if (!this.isTamed())
			this.setAngry(true);
	}

	public Chicken3(final World world) {
		super(world);
		this.setSize(0.6F, 0.8F);
		((GroundPathNavigator) this.getPathfinder()).setCanEnterDoors(true);
		this.goalSelector.addGoal(1, new FloatGoal(this));
		this.goalSelector.addGoal(2, this.sitGoal);
		this.goalSelector.addGoal(3, new SteerTowardGoal(this, 0.4F));
		this.goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.0D, true));
		this.goalSelector.addGoal(5,
				new BridgeTowerGoal(this, 1.0D, 10.0F, 2.0F));
		this.goalSelector.addGoal(6, new BreedGoal(this, 1.0D));
		this.goalSelector.addGoal(7, new RandomStrollGoal2(this, 1.0D));
		this.goalSelector.addGoal(8, new RangedAttackGoal(this, 8.0F));
		this.goalSelector.addGoal(9, new ChaseTargetGoal2(this,
				PlayerEntity.class, 8.0F));
		this.goalSelector.addGoal(9, new RandomFlyGoal(this));
		this.targetSelector.addGoal(1, new FollowTargetGoal(this));
		this.targetSelector.addGoal(2, new HelpGoal(this));
		this.targetSelector.addGoal(3, new CallAlliesGoal(this, true));
		this.targetSelector.addGoal(4, new RestrictedAttackableTargetGoal(this,
				AbstractFeedableMob.class, false,
				new TargetPredicate4(this)));
		this.targetSelector.addGoal(5, new NearestAttackableTarget(
				this, Skeleton.class, false));
		this.setTamed(false);
	}

	@Override
	protected boolean canHaveTarget() {
		// Only an untamed mob older than 2400 ticks may have a target.
		return !this.isTamed() && this.ticksExisted > 2400;
	}

	@Override
	protected void onSpawnHook() {
		this.dataManager.set(18, this.getHealth());
	}

	@Override
	public boolean canBeTargeted() {
		return !this.isAngry() && super.canBeTargeted();
	}

	public float getTailAngle() {
		// When tamed, the angle is (0.55 − (20 − h)·0.02)π, where h is the slot-18 health: 0.55π
		// at 20 health and 0.35π at 10.
		return this.isAngry() ? 1.5393804F : this.isTamed() ? (0.55F - (20.0F - this.dataManager
				.getFloat(18)) * 0.02F) * 3.1415927F : 0.62831855F;
	}

	@Override
	public int getAgeLimit() {
		// A sitting mob returns 20 instead of the superclass value.
		return this.isSitting() ? 20 : super.getAgeLimit();
	}

	public float getShakeAngle(final float partialTicks, final float offset) {
		// The blended shake value plus offset, divided by 1.8 and clamped to 0–1, drives a slow
		// sine envelope times an eleven-half-cycle sine. At progress 0.5 the result is
		// 1·(−1)·0.15π.
		float progress = (this.prevAnimTick + (this.animTick - this.prevAnimTick) * partialTicks + offset) / 1.8F;
		if (progress < 0.0F)
			progress = 0.0F;
		else if (progress > 1.0F)
			progress = 1.0F;
		return MathHelper.sin(progress * 3.1415927F)
				* MathHelper.sin(progress * 3.1415927F * 11.0F) * 0.15F * 3.1415927F;
	}

	@Override
	public boolean isBreedingItem(final ItemStack ha) {
		// Meat counts as the breeding item, which also blocks the owner's sit toggle in
		// canCollect.
		return ha != null && ha.getItem() instanceof FoodItem
				&& ((FoodItem) ha.getItem()).isMeat();
	}

	@Override
	protected String getHurtSound() {
		return Strings.strings[117];
	}

	public boolean isBegging() {
		return this.dataManager.getByte(19) == 1;
	}

	@Override
	public boolean attackEntityAsMob(final Entity n) {
		// The damage attribute is cut to an int (4.0 becomes 4), and enchantments apply only when
		// the hit lands.
		final boolean q = n.attackEntityFrom(
				DamageSource.createEntityAttack(this), (int) this
						.getAttributeInstance(AttributeSerializer.attackDamage)
						.getValue());
		if (q)
			applyEnchantments(this, n);
		return q;
	}

	@Override
	protected float getSoundVolume() {
		return 0.4F;
	}

	public float getHeadRollAngle(final float partialTicks) {
		// Full begging tilts the head by 0.15π, about 0.47.
		return (this.prevSitProgress + (this.sitProgress - this.prevSitProgress)
				* partialTicks) * 0.15F * 3.1415927F;
	}

	@Override
	protected String getDeathSound() {
		return Strings.strings[118];
	}

	@Override
	public AbstractMinecart upgrade(final AbstractMinecart s) {
		return this.createChild(s);
	}

	@Override
	public void handleStatus(final byte b) {
		// Status 8 repeats the server's shake start on this side; every other status goes to the
		// superclass.
		if (b == 8) {
			this.animating = true;
			this.animTick = 0.0F;
			this.prevAnimTick = 0.0F;
		} else
			super.handleStatus(b);
	}

	@Override
	public boolean shouldAttack(final LivingEntity attacker,
			final LivingEntity target) {
		// Creepers and blazes never pass. Players pass against players only when canAttackPlayer
		// allows it, and a tame GeneticCreature never passes.
		if (attacker instanceof Creeper)
			return false;
		if (attacker instanceof EntityBlaze)
			return false;
		// A tamed Chicken3 never attacks the entity returned by getOwner.
		if (attacker instanceof Chicken3) {
			final Chicken3 ed = (Chicken3) attacker;
			if (ed.isTamed() && ed.getOwner() == target)
				return false;
		}
		return (!(attacker instanceof PlayerEntity) || !(target instanceof PlayerEntity)
				|| ((PlayerEntity) target).canAttackPlayer((PlayerEntity) attacker))
				&& (!(attacker instanceof GeneticCreature) || !((GeneticCreature) attacker)
						.isTame());
	}

	public void setVariant(final DyeColor fn) {
		// Only the low four bits are stored, and getVariant masks them the same way.
		this.dataManager.set(20, (byte) (fn.getColorIndex() & 15));
	}

	@Override
	public void writeAdditional(final CompoundTag io) {
		super.writeAdditional(io);
		io.putBoolean(Strings.strings[111], this.isAngry());
		io.putByte(Strings.strings[112], (byte) this.getVariant()
				.getColorIndex());
	}

	public Chicken3 createChild(final AbstractMinecart s) {
		final Chicken3 ed = new Chicken3(this.world);
		final String name = this.getName();
		// The child is tamed only when this mob has a non-blank name, and that name becomes the
		// child's owner name.
		if (name != null && name.trim().length() > 0) {
			ed.setOwnerName(name);
			ed.setTamed(true);
		}
		return ed;
	}

	@Override
	public void setTamed(final boolean z) {
		super.setTamed(z);
		if (z)
			this.getAttributeInstance(AttributeSerializer.maxHealth).setBaseValue(
					20.0D);
		else
			this.getAttributeInstance(AttributeSerializer.maxHealth).setBaseValue(8.0D);
		// Tamed or not, attack damage is set to 4, replacing the 2 from applyEntityAttributes.
		this.getAttributeInstance(AttributeSerializer.attackDamage).setBaseValue(
				4.0D);
	}

	public DyeColor getVariant() {
		return DyeColor.byMetadata(this.dataManager.getByte(20) & 15);
	}

	@Override
	public void readAdditional(final CompoundTag io) {
		super.readAdditional(io);
		this.setAngry(io.getBoolean(Strings.strings[111]));
		// The variant is read only when hasType with 99 passes; otherwise it keeps its current
		// value.
		if (io.hasType(Strings.strings[112], 99))
			this.setVariant(DyeColor.byMetadata(io
					.getByte(Strings.strings[112])));
	}
}
