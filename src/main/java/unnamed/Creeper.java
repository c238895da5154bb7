/*
 * Defines an exploding mob whose fuse runs on three data slots: 16 holds the swell direction, 17
 * the powered flag and 18 the ignited flag. Each onUpdate while alive copies swell into lastSwell,
 * forces the direction to 1 once ignited, adds the direction to swell and explodes when swell
 * reaches fuseTime. getSwellProgress interpolates between those two stored values. A thunder hit
 * sets powered, which doubles the blast radius. Flint and steel or saved data can ignite it.
 * readAdditional and writeAdditional persist the powered flag, fuse time, radius and ignition
 * state.
 */
package unnamed;

public class Creeper extends AbstractHostileMob {
	private int swell;
	/**
	 * Incremented when a creeper this one kills drops a skull; after that canIgnite returns false,
	 * which limits this creeper to one such drop.
	 */
	private int chargeCount;
	private int lastSwell;
	private int fuseTime = 30;
	private int explosionRadius = 3;

	public boolean canIgnite() {
		return this.chargeCount < 1 && this.world.getGameRules().getBoolean(Exceptions.strings[~0x7d02 & 0x2a3d]);
	}

	@Override
	protected boolean canCollect(PlayerEntity player) {
		ItemStack stack = player.inventory.getCurrentItem();
		if (stack != null && stack.getItem() == Items.flintAndSteel) {
			this.world.playSound(this.posX + 0.5, this.posY + 0.5, this.posZ + 0.5, StringConstants.strings[~0x7c02 & 0x7fd], 1.0f,
					this.random.nextFloat() * 0.4f + 0.8f);
			player.swingItem();
			// The sound and swing run on both sides, but only the non-remote side ignites, damages
			// the item and returns true; the remote side falls through to super.
			if (!this.world.isRemote) {
				this.ignite();
				stack.damageItem(1, player);
				return true;
			}
		}
		return super.canCollect(player);
	}

	public boolean isPowered() {
		return this.dataWatcher.getByte(17) == 1;
	}

	public void addChargeCount() {
		++this.chargeCount;
	}

	public void ignite() {
		this.dataWatcher.set(18, (byte) 1);
	}

	@Override
	public void onDeath(DamageSource darmksource) {
		super.onDeath(darmksource);
		if (darmksource.getSourceEntity() instanceof Skeleton) {
			int skeleMin = Item.getIdFromItem(Items.record13);
			int skeleMax = Item.getIdFromItem(Items.recordWait);
			// Draws an id uniformly from the inclusive range; e.g. ids 10 and 21 would give
			// nextInt(12), so offsets 0..11.
			this.dropItem(Item.getById(skeleMin + this.random.nextInt(skeleMax - skeleMin + 1)), 1);
		} else if (darmksource.getSourceEntity() instanceof Creeper && darmksource.getSourceEntity() != this
				&& ((Creeper) darmksource.getSourceEntity()).isPowered()
				&& ((Creeper) darmksource.getSourceEntity()).canIgnite()) {
			((Creeper) darmksource.getSourceEntity()).addChargeCount();
			// The victim drops the skull, and the killer's count rises so canIgnite blocks a
			// second drop.
			this.dropStack(new ItemStack(Items.skull, 1, 4), 0.0f);
		}
	}

	public void setState(int i) {
		this.dataWatcher.set(16, (byte) i);
	}

	public Creeper(World world) {
		super(world);
		this.chargeCount = 0;
		this.goalSelector.addGoal(1, new FloatGoal(this));
		this.goalSelector.addGoal(2, new TargetLookGoal(this));
		this.goalSelector.addGoal(3, new ChaseTargetGoal(this, VariantAnimal.class, 6.0f, 1.0, 1.2));
		this.goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.0, false));
		this.goalSelector.addGoal(5, new RandomStrollGoal2(this, 0.8));
		this.goalSelector.addGoal(6, new ChaseTargetGoal2(this, PlayerEntity.class, 8.0f));
		this.goalSelector.addGoal(6, new RandomFlyGoal(this));
		this.targetSelector.addGoal(1, new NearestAttackableTarget(this, PlayerEntity.class, true));
		this.targetSelector.addGoal(2, new CallAlliesGoal(this, false));
	}

	@Override
	protected Item getDefaultLoot() {
		return Items.gunpowder;
	}

	@Override
	public void onUpdate() {
		if (this.isAlive()) {
			this.lastSwell = this.swell;
			if (this.hasIgnited()) {
				this.setState(1);
			}
			int i = this.getSwellDir();
			// The sound plays only when swelling starts from zero.
			if (i > 0 && this.swell == 0) {
				this.playSound(StringConstants.strings[0x4bfa & 0x27fb], 1.0f, 0.5f);
			}
			this.swell += i;
			// A negative direction shrinks swell, clamped here at zero.
			if (this.swell < 0) {
				this.swell = 0;
			}
			if (this.swell >= this.fuseTime) {
				this.swell = this.fuseTime;
				this.explode();
			}
		}
		super.onUpdate();
	}

	@Override
	public int getBoostLimit() {
		// With a target, the limit grows with health: 20 health gives 3 + 19 = 22.
		return this.getTarget() == null ? 3 : 3 + (int) (this.getHealth() - 1.0f);
	}

	private void explode() {
		if (!this.world.isRemote) {
			boolean flag = this.world.getGameRules().getBoolean(Strings2.strings[0x3fa & 0x43ea]);
			// A powered creeper doubles the radius, so the default 3 becomes 6.
			float radiusScale = this.isPowered() ? 2.0f : 1.0f;
			this.world.createExplosion(this, this.posX, this.posY, this.posZ, (float) this.explosionRadius * radiusScale, flag);
			this.remove();
		}
	}

	@Override
	public void fall(float distance, float damageMultiplier) {
		super.fall(distance, damageMultiplier);
		// Falling adds 1.5 swell per unit of distance but is capped at fuseTime - 5, so a fall alone
		// never detonates. For example, distance = 10 adds 15 and is capped at 25 for a fuse of 30.
		this.swell = (int) ((float) this.swell + distance * 1.5f);
		if (this.swell > this.fuseTime - 5) {
			this.swell = this.fuseTime - 5;
		}
	}

	@Override
	protected String getDeathSound() {
		return StringConstants.strings[~0x3c04 & 0x27fb];
	}

	@Override
	protected void initDataTracker() {
		super.initDataTracker();
		// The direction starts at -1, so swell shrinks toward 0 until something sets the slot to
		// 1.
		this.dataWatcher.register(16, (byte) -1);
		this.dataWatcher.register(17, (byte) 0);
		this.dataWatcher.register(18, (byte) 0);
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.25);
	}

	@Override
	protected String getHurtSound() {
		return StringConstants.strings[0x13fe & ~0x7403];
	}

	@Override
	public void thunderHit(TimedExplosionEntity bolt) {
		super.thunderHit(bolt);
		this.dataWatcher.set(17, (byte) 1);
	}

	public boolean hasIgnited() {
		return this.dataWatcher.getByte(18) != 0;
	}

	@Override
	public boolean attackEntityAsMob(Entity entity) {
		return true;
	}

	public int getSwellDir() {
		return this.dataWatcher.getByte(16);
	}

	@Override
	public void readAdditional(CompoundTag tag) {
		super.readAdditional(tag);
		// Slot 17 is rewritten from the tag on every load, whatever it held before.
		this.dataWatcher.set(17, (byte) (tag.getBoolean(GameStringTable.strings[0x43fd & 0x3ff]) ? 1 : 0));
		// The hasType checks guard each read, so fuseTime and explosionRadius keep their defaults
		// of 30 and 3 when a check fails.
		if (tag.hasType(StringConstants.strings[0x1bff & 0x63f7], 99)) {
			this.fuseTime = tag.getShort(StringConstants.strings[0xfff & 0x3f7]);
		}
		if (tag.hasType(StringConstants.strings[~0x7007 & 0x43fa], 99)) {
			this.explosionRadius = tag.getByte(StringConstants.strings[0x4bfc & 0x33f8]);
		}
		if (tag.getBoolean(StringConstants.strings[~0x7806 & 0x3f9])) {
			this.ignite();
		}
	}

	@Override
	public void writeAdditional(CompoundTag tag) {
		super.writeAdditional(tag);
		// The powered key is written only when the flag is set.
		if (this.dataWatcher.getByte(17) == 1) {
			tag.putBoolean(GameStringTable.strings[0xbff & ~0x7c02], true);
		}
		tag.putShort(StringConstants.strings[~0x4408 & 0x3f7], (short) this.fuseTime);
		tag.putByte(StringConstants.strings[0x1bf8 & 0x23fc], (byte) this.explosionRadius);
		tag.putBoolean(StringConstants.strings[0x67fb & 0x3f9], this.hasIgnited());
	}

	public float getSwellProgress(float partialTicks) {
		// Dividing by fuseTime - 2 lets the value pass 1 before the blast: with swell and
		// lastSwell both 29 of a 30 fuse, 29 / 28 ≈ 1.04.
		return ((float) this.lastSwell + (float) (this.swell - this.lastSwell) * partialTicks) / (float) (this.fuseTime - 2);
	}
}
