/*
 * A large mob tied to a nearby village. Every 70 to 119 ticks onSpawnHook looks for the nearest
 * village within 32 blocks and sets a target area at 60% of its radius, or clears the target if
 * none is found. Attacks deal 7 to 21 damage and lift the victim; the server broadcasts entity
 * states 4 and 11, and handleStatus replays them on clients to set the same timers. Bit 1 of byte
 * key 16 is the angry flag, saved in NBT. A kill while the flag is unset costs the attacking
 * player 5 village reputation.
 */
package unnamed;

public class ShooterCreature extends AbstractMobEntity {
	/**
	 * Countdown for the village search in onSpawnHook.
	 */
	private int retargetTimer;
	/**
	 * Set to 10 by each attack on both sides and decremented every tick.
	 */
	private int attackCooldown;
	private int angerTicks;
	Village village;

	@Override
	public void writeAdditional(CompoundTag tag) {
		super.writeAdditional(tag);
		tag.putBoolean(Strings2.strings[0x2aff & 0x2b4], hasAngryFlag());
	}

	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();
		if (attackCooldown > 0) {
			--attackCooldown;
		}

		if (angerTicks > 0) {
			--angerTicks;
		}

		// With horizontal speed squared above about 2.5e-7 and a 1-in-5 roll, spawns a dust
		// particle of the block just under the feet; air blocks produce none.
		if (motionX * motionX + motionZ * motionZ > 2.500000277905201E-7D && random.nextInt(5) == 0) {
			int x = MathHelper.floor(posX);
			int y = MathHelper.floor(posY - 0.20000000298023224D);
			int z = MathHelper.floor(posZ);
			BlockState state = world.getBlockState(new Vec3i(x, y, z));
			if (state.getBlock().getMaterial() != Material2.AIR) {
				world.spawnParticle(ParticleType.BLOCK_DUST,
						posX + (random.nextFloat() - 0.5D) * width,
						getEntityBoundingBox().minY + 0.1D,
						posZ + (random.nextFloat() - 0.5D) * width,
						4.0D * (random.nextFloat() - 0.5D), 0.5D, (random.nextFloat() - 0.5D) * 4.0D,
						Block.getStateId(state));
			}
		}

	}

	@Override
	protected String getLivingSound() {
		return Strings2.strings[0x12bf & 0x4ab7];
	}

	public int getAttackCooldown() {
		return attackCooldown;
	}

	public void setAngry(boolean flag) {
		angerTicks = flag ? 400 : 0;
		world.setEntityState(this, (byte) 11);
	}

	@Override
	protected String getHurtSound() {
		return Strings2.strings[0x22b6 & 0x12f6];
	}

	@Override
	protected void collideWithEntity(Entity entity) {
		// Each collision has a 1-in-20 chance to target a Hostile that is not a Creeper.
		if (entity instanceof Hostile && !(entity instanceof Creeper) && random.nextInt(20) == 0) {
			setAttackTarget((LivingEntity) entity);
		}

		super.collideWithEntity(entity);
	}

	@Override
	public boolean attackEntityAsMob(Entity entity) {
		attackCooldown = 10;
		world.setEntityState(this, (byte) 4);
		// Damage is 7 plus 0 to 14, so 7 to 21; only an accepted hit adds 0.4 upward motion and
		// applies enchantments.
		boolean attacked = entity.attackEntityFrom(DamageSource.createEntityAttack(this), 7 + random.nextInt(15));
		if (attacked) {
			entity.motionY += 0.4000000059604645D;
			applyEnchantments(this, entity);
		}

		playSound(Strings2.strings[0x2b5 & ~0x3d48], 1.0F, 1.0F);
		return attacked;
	}

	@Override
	protected void dropLoot(boolean wasRecentlyHit, int lootingLevel) {
		// Drops 0 to 2 of the first item, then 3 to 5 bones.
		int count = random.nextInt(3);

		int i;
		for (i = 0; i < count; ++i) {
			dropItem(Item.getByKey(ObjectRegistry.cobweb), 1, FlowerType.POPPY.getMeta());
		}

		i = 3 + random.nextInt(3);

		for (int j = 0; j < i; ++j) {
			dropItem(Items.bone, 1);
		}

	}

	public boolean hasAngryFlag() {
		return (dataWatcher.getByte(16) & 1) != 0;
	}

	public int getAngerTicks() {
		return angerTicks;
	}

	public ShooterCreature(World world) {
		super(world);
		setSize(1.4F, 2.9F);
		((GroundPathNavigator) getPathfinder()).setCanEnterDoors(true);
		goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0D, true));
		goalSelector.addGoal(2, new MoveTowardsTarget(this, 0.9D, 32.0F));
		goalSelector.addGoal(3, new MoveToSpotGoal(this, 0.6D, true));
		goalSelector.addGoal(4, new RandomStrollGoal(this, 1.0D));
		goalSelector.addGoal(5, new FindHelperGoal(this));
		goalSelector.addGoal(6, new RandomStrollGoal2(this, 0.6D));
		goalSelector.addGoal(7, new ChaseTargetGoal2(this, PlayerEntity.class, 6.0F));
		goalSelector.addGoal(8, new RandomFlyGoal(this));
		targetSelector.addGoal(1, new PickUpItemGoal(this));
		targetSelector.addGoal(2, new CallAlliesGoal(this, false));
		targetSelector.addGoal(3,
				new FilteredTargetGoal<AbstractMonster>(this, AbstractMonster.class, 10, false, true, Hostile.SELECTOR));
	}

	public void setAngryFlag(boolean angry) {
		byte flags = dataWatcher.getByte(16);
		if (angry) {
			dataWatcher.update(16, Byte.valueOf((byte) (flags | 1)));
		} else {
			// Masking with -2 clears only bit 1 and keeps the other bits.
			dataWatcher.update(16, Byte.valueOf((byte) (flags & -2)));
		}

	}

	@Override
	protected int decreaseAirSupply(int i) {
		// Returning the air unchanged means the supply never drops.
		return i;
	}

	@Override
	public void handleStatus(byte status) {
		if (status == 4) {
			attackCooldown = 10;
			playSound(Strings2.strings[0x12b5 & 0xbf7], 1.0F, 1.0F);
		} else if (status == 11) {
			angerTicks = 400;
		} else {
			super.handleStatus(status);
		}

	}

	public Village getVillage() {
		return village;
	}

	@Override
	protected void playStepSound(BlockPos pos, Block block) {
		playSound(Strings2.strings[~0x6c43 & 0x66bb], 1.0F, 1.0F);
	}

	@Override
	public void onDeath(DamageSource source) {
		// No penalty when the flag is set, no player caused the death, or no village is known.
		if (!hasAngryFlag() && attackingPlayer != null && village != null) {
			village.adjustReputation(attackingPlayer.getName(), -5);
		}

		super.onDeath(source);
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		getAttributeInstance(AttributeSerializer.maxHealth).setBaseValue(100.0D);
		getAttributeInstance(AttributeSerializer.movementSpeed).setBaseValue(0.25D);
	}

	@Override
	protected void onSpawnHook() {
		// Pre-decrement means the first call, with the timer still 0, searches at once.
		if (--retargetTimer <= 0) {
			retargetTimer = 70 + random.nextInt(50);
			village = world.getVillageCollection().getNearestVillage(new Vec3i(this), 32);
			if (village == null) {
				clearTarget();
			} else {
				// For example, a village radius of 40 gives a range of 24.
				setTarget(village.getCenter(), (int) (village.getRadius() * 0.6F));
			}
		}

		super.onSpawnHook();
	}

	@Override
	public void readAdditional(CompoundTag tag) {
		super.readAdditional(tag);
		setAngryFlag(tag.getBoolean(Strings2.strings[0xbb4 & ~0x494a]));
	}

	@Override
	protected void initDataTracker() {
		super.initDataTracker();
		dataWatcher.register(16, Byte.valueOf((byte) 0));
	}
}
