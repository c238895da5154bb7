/*
 * Hostile mob that floats in water, hops about on land and fires a charged attack at a visible
 * target. Key 16 is a bit field: mask 2 is the charging flag set by SteeredMoveHelper, and mask 4
 * is the enraged flag. Key 17 holds the attack target's entity id while ChargeAttackGoal runs and
 * zero otherwise. Clients read both keys in onLivingUpdate to animate spin and attack angle and to
 * draw particles toward the target; onDataUpdate restarts that animation when key 17 changes.
 * Enraging enlarges the mob, raises its stats and makes it afflict nearby survival players.
 */
package unnamed;

public class MeleeRaider extends AbstractHostileMob {
	/**
	 * These are client-only animation values; each prev field holds the previous tick's value so
	 * the getInterpolated methods can blend by partial tick.
	 */
	private float spin;
	private float prevSpin;
	/**
	 * Counts client ticks since key 17 last changed and is capped at getAttackDuration; it drives
	 * getAttackProgress.
	 */
	private int attackTicks;
	private float angleSpeed;
	private float attackAngle;
	private float prevAttackAngle;
	/**
	 * Set when the last tick was falling onto a solid block, so the next upward motion plays the
	 * hop sound.
	 */
	private boolean wasGrounded;
	/**
	 * The client's lookup of the entity id in key 17; onDataUpdate clears it so a new id is
	 * resolved again.
	 */
	private LivingEntity cachedTarget;
	/**
	 * ChargeAttackGoal.stop and attackEntityFrom both call forceWander on this goal.
	 */
	final RandomStrollGoal2 restGoal;

	final void setCharging(boolean flag) {
		setFlag(2, flag);
	}

	final void setAttackTime(int attackTime) {
		dataWatcher.update(17, attackTime);
	}

	@Override
	public int getAgeLimit() {
		return 180;
	}

	public int getAttackDuration() {
		// The same value times the damage in ChargeAttackGoal and scales the client's attack
		// progress.
		return isEnraged() ? 0x3c : 0x50;
	}

	private boolean hasFlag(int mask) {
		return (dataWatcher.getInt(16) & mask) != 0;
	}

	@Override
	public boolean canSpawnHere() {
		// Spawns only where no entity collides with the bounding box and none lies inside it.
		return world.checkNoEntityCollision(getEntityBoundingBox(), this)
				&& world.getEntitiesInAABB(this, getEntityBoundingBox()).isEmpty();
	}

	@Override
	protected String getLivingSound() {
		return !isInWater() ? Strings.strings[~0x2e1b & 0x5f4]
				: isEnraged() ? Strings.strings[~0x3e18 & 0x3fed] : Strings.strings[0x5e6 & ~0x3611];
	}

	@Override
	public boolean meetsSpawnConditions() {
		// Under open sky this passes only with a 1-in-20 chance; where the sky is hidden it always
		// reaches the base checks.
		return (random.nextInt(20) == 0 || !world.canSeeSky(new Vec3i(this))) && super.meetsSpawnConditions();
	}

	@Override
	public void travel(float strafe, float forward) {
		// The damped water movement applies only when canDespawn is true and the mob is in water;
		// every other case uses the base travel.
		if (canDespawn()) {
			if (isInWater()) {
				moveFlying(strafe, forward, 0.1F);
				moveEntity(motionX, motionY, motionZ);
				// Motion keeps 90% per tick in water, and an idle mob with no target also sinks by
				// 0.005 each tick.
				motionX *= 0.8999999761581421D;
				motionY *= 0.8999999761581421D;
				motionZ *= 0.8999999761581421D;
				if (!isCharging() && getAttackTarget() == null) {
					motionY -= 0.005D;
				}

			} else {
				super.travel(strafe, forward);
			}
		} else {
			super.travel(strafe, forward);
		}

	}

	public float getInterpolatedAttackAngle(float partialTicks) {
		return prevAttackAngle + (attackAngle - prevAttackAngle) * partialTicks;
	}

	public boolean isAttacking() {
		// A nonzero key 17 means ChargeAttackGoal has published a target id.
		return dataWatcher.getInt(17) != 0;
	}

	@Override
	protected void initDataTracker() {
		super.initDataTracker();
		dataWatcher.register(16, Integer.valueOf(0));
		dataWatcher.register(17, Integer.valueOf(0));
	}

	@Override
	protected boolean isValidLightLevel() {
		return true;
	}

	@Override
	protected void onSpawnHook() {
		super.onSpawnHook();
		if (isEnraged()) {
			// Pulses once every 1200 ticks; adding the entity id shifts the phase from mob to mob.
			if ((ticksExisted + getEntityId()) % 0x4b0 == 0) {
				StatusEffect2 status = StatusEffect2.miningFatigue;

				for (NetworkPlayer player : world.getEntitiesOfClass(NetworkPlayer.class,
						new CloseEntityPredicate(this))) {
					// Reapplies the effect only when the player lacks it, has an amplifier below
					// 2, or has under 1200 ticks left; the new effect is amplifier 2 for 6000
					// ticks.
					if (!player.hasEffect(status) || player.getActiveEffect(status).getAmplifier() < 2
							|| player.getActiveEffect(status).getDuration() < 0x4b0) {
						player.connection.sendPacket(new StatusEffect(10, 0.0F));
						player.addEffect(new EffectInstance(status.id, 0x1770, 2));
					}
				}
			}

			// With no target position yet, it sets one at its own block with range 16.
			if (!hasTarget()) {
				setTarget(new Vec3i(this), 16);
			}
		}

	}

	@Override
	public void onDataUpdate(int dataID) {
		super.onDataUpdate(dataID);
		if (dataID == 16) {
			// On clients the enraged flag can arrive before any size change, so a small mob is
			// grown to the enraged size here.
			if (isEnraged() && width < 1.0F) {
				setSize(1.9975F, 1.9975F);
			}
		} else if (dataID == 17) {
			// A new or cleared target restarts the animation and forces getTargetedEntity to look
			// the entity up again.
			attackTicks = 0;
			cachedTarget = null;
		}

	}

	public void setEnraged(boolean flag) {
		// Clearing the flag leaves size, attributes and restGoal chance as they were.
		setFlag(4, flag);
		if (flag) {
			setSize(1.9975F, 1.9975F);
			// Enraged stats are speed 0.3, damage 8 and max health 80, against 0.5, 6 and 30 from
			// applyEntityAttributes.
			getAttributeInstance(AttributeSerializer.movementSpeed).setBaseValue(0.30000001192092896D);
			getAttributeInstance(AttributeSerializer.attackDamage).setBaseValue(8.0D);
			getAttributeInstance(AttributeSerializer.maxHealth).setBaseValue(80.0D);
			setAlerted();
			restGoal.setChance(400);
		}

	}

	@Override
	public float getEyeHeight() {
		return height * 0.5F;
	}

	private void setFlag(int mask, boolean flag) {
		// Read-modify-write of key 16. For example, flags 4 with setFlag(2, true) become 6, and
		// setFlag(4, false) then leaves 2.
		int dataTracked = dataWatcher.getInt(16);
		if (flag) {
			dataWatcher.update(16, dataTracked | mask);
		} else {
			dataWatcher.update(16, dataTracked & ~mask);
		}

	}

	public boolean isEnraged() {
		return hasFlag(4);
	}

	@Override
	protected boolean canFly() {
		return false;
	}

	public MeleeRaider(World world) {
		super(world);
		attackBonus = 10;
		setSize(0.85F, 0.85F);
		// The charge attack at priority 4 is placed ahead of the strolling and wandering goals.
		goalSelector.addGoal(4, new ChargeAttackGoal(this));
		RandomStrollGoal goal = new RandomStrollGoal(this, 1.0D);
		goalSelector.addGoal(5, goal);
		goalSelector.addGoal(7, restGoal = new RandomStrollGoal2(this, 1.0D, 80));
		goalSelector.addGoal(8, new ChaseTargetGoal2(this, PlayerEntity.class, 8.0F));
		goalSelector.addGoal(8, new ChaseTargetGoal2(this, MeleeRaider.class, 12.0F, 0.01F));
		goalSelector.addGoal(9, new RandomFlyGoal(this));
		restGoal.setFlags(3);
		goal.setFlags(3);
		// Targets only entities accepted by TargetSelectorPredicate.
		targetSelector.addGoal(1, new NearestAttackableTarget(this, LivingEntity.class, 10, true, false,
				new TargetSelectorPredicate(this)));
		lookControl = new SteeredMoveHelper(this);
		// Both angle fields start at the same random value in [0,1), so the first interpolation
		// does not jump.
		prevAttackAngle = attackAngle = random.nextFloat();
	}

	@Override
	public void writeAdditional(CompoundTag tag) {
		super.writeAdditional(tag);
		tag.putBoolean(Strings.strings[~0x5e02 & 0x19df], isEnraged());
	}

	@Override
	protected void addRandomDrop() {
		this.entityDropItem(WeightedRandom.pickRandom(random, FishingHook2.getTreasureLoot())
				.createStack(random), 1.0F);
	}

	@Override
	protected String getHurtSound() {
		return !isInWater() ? Strings.strings[~0x7e1e & 0xdf5]
				: isEnraged() ? Strings.strings[0x1f2 & 0x9e2] : Strings.strings[0x19f3 & ~0x7a1c];
	}

	@Override
	public int getRespawnTime() {
		return 0xa0;
	}

	@Override
	public float getBlockPathWeight(BlockPos pos) {
		return world.getBlockState(pos).getBlock().getMaterial() == Material2.LEAVES
				? 10.0F + world.getLightLevel(pos) - 0.5F
				: super.getBlockPathWeight(pos);
	}

	@Override
	protected void dropLoot(boolean wasRecentlyHit, int lootingLevel) {
		// 0 to 2 strings, plus 0 to lootingLevel more; nothing is dropped on a total of 0.
		int count = random.nextInt(3) + random.nextInt(lootingLevel + 1);
		if (count > 0) {
			entityDropItem(new ItemStack(Items.string, count, 0), 1.0F);
		}

		// Each roll passes with chance (1+L)/(3+L) for looting level L. At looting 0 the first
		// item drops 1/3 of the time, and the bow only when that fails and the second roll passes,
		// which is 2/9.
		if (random.nextInt(3 + lootingLevel) > 1) {
			entityDropItem(new ItemStack(Items.banner, 1, DyeColor.BLACK.getDyeDamage()), 1.0F);
		} else if (random.nextInt(3 + lootingLevel) > 1) {
			entityDropItem(new ItemStack(Items.bow, 1, 0), 1.0F);
		}

		if (wasRecentlyHit && isEnraged()) {
			entityDropItem(new ItemStack(ObjectRegistry.skull, 1, 1), 1.0F);
		}

	}

	public LivingEntity getTargetedEntity() {
		// The server answers with its own attack target; clients resolve the id in key 17 and
		// cache it.
		if (!isAttacking()) {
			return null;
		} else if (world.isRemote) {
			if (cachedTarget != null) {
				return cachedTarget;
			} else {
				Entity targetEntity = world.getEntityByID(dataWatcher.getInt(17));
				if (targetEntity instanceof LivingEntity) {
					cachedTarget = (LivingEntity) targetEntity;
					return cachedTarget;
				} else {
					return null;
				}
			}
		} else {
			return getAttackTarget();
		}
	}

	public float getInterpolatedSpin(float partialTicks) {
		return prevSpin + (spin - prevSpin) * partialTicks;
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		getAttributeInstance(AttributeSerializer.attackDamage).setBaseValue(6.0D);
		getAttributeInstance(AttributeSerializer.movementSpeed).setBaseValue(0.5D);
		getAttributeInstance(AttributeSerializer.followRange).setBaseValue(16.0D);
		getAttributeInstance(AttributeSerializer.maxHealth).setBaseValue(30.0D);
	}

	public float getAttackProgress(float partialTicks) {
		// For example, 30 ticks into an enraged attack (duration 60) the progress is 0.5.
		return (attackTicks + partialTicks) / getAttackDuration();
	}

	@Override
	public void onLivingUpdate() {
		if (world.isRemote) {
			prevAttackAngle = attackAngle;
			// Out of water the angle turns at a fixed 2 per tick, and the hop sound plays on the
			// first upward tick after a grounded fall.
			if (!isInWater()) {
				angleSpeed = 2.0F;
				if (motionY > 0.0D && wasGrounded && !isInWater()) {
					world.playSound(posX, posY, posZ, Strings.strings[~0x7408 & 0x1e7], 1.0F, 1.0F, false);
				}

				wasGrounded = motionY < 0.0D && world.isSolidBlockAt(new Vec3i(this).down(), false);
			} else if (isCharging()) {
				// Charging in water resets a slow angle speed to 4, then eases it 10% per tick
				// toward 0.5; idle in water eases it 20% toward 0.125.
				if (angleSpeed < 0.5F) {
					angleSpeed = 4.0F;
				} else {
					angleSpeed += (0.5F - angleSpeed) * 0.1F;
				}
			} else {
				angleSpeed += (0.125F - angleSpeed) * 0.2F;
			}

			attackAngle += angleSpeed;
			prevSpin = spin;
			// Spin is random out of water; in water, charging eases it 25% per tick toward 0 and
			// idling eases it 6% toward 1.
			if (!isInWater()) {
				spin = random.nextFloat();
			} else if (isCharging()) {
				spin += (0.0F - spin) * 0.25F;
			} else {
				spin += (1.0F - spin) * 0.06F;
			}

			if (isCharging() && isInWater()) {
				// Two particles per tick spawn 1.5 blocks behind the mob, opposite its look
				// vector.
				Vec3 offset = getLook(0.0F);

				for (int i = 0; i < 2; ++i) {
					world.spawnParticle(ParticleType.CRIT, posX + (random.nextDouble() - 0.5D) * width - offset.xCoord
							* 1.5D, posY + random.nextDouble() * height - offset.yCoord * 1.5D,
							posZ + (random.nextDouble() - 0.5D) * width - offset.zCoord * 1.5D, 0.0D, 0.0D, 0.0D);
				}
			}

			if (isAttacking()) {
				if (attackTicks < getAttackDuration()) {
					++attackTicks;
				}

				LivingEntity target = getTargetedEntity();
				if (target != null) {
					getMobTracker().setLookAt(target, 90.0F, 90.0F);
					getMobTracker().tick();
					double progress = getAttackProgress(0.0F);
					double dx = target.posX - posX;
					// Aims from the mob's eye height to the target's mid-height.
					double dy = target.posY + target.height * 0.5F - (posY + getStandingEyeHeight());
					double dz = target.posZ - posZ;
					double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
					double nx = dx / dist;
					double ny = dy / dist;
					double nz = dz / dist;

					// particles along the line to the target, denser as the attack progresses
					double traveled = random.nextDouble();
					while (traveled < dist) {
						// The step shrinks as progress grows: 1.8 to 3.5 at progress 0 and 0.8 to
						// 1.5 at progress 1, so the line fills with more particles.
						traveled += 1.8D - progress + random.nextDouble() * (1.7D - progress);
						world.spawnParticle(ParticleType.CRIT, posX + nx * traveled,
								posY + ny * traveled + getStandingEyeHeight(), posZ + nz * traveled, 0.0D, 0.0D, 0.0D);
					}
				}
			}
		}

		// Runs on both sides. In water the air supply stays at 300; on land each grounded tick
		// launches a hop with 0.5 upward, up to 0.4 sideways on each axis, and a random yaw.
		if (inWater) {
			setAir(300);
		} else if (onGround) {
			motionY += 0.5D;
			motionX += (random.nextFloat() * 2.0F - 1.0F) * 0.4F;
			motionZ += (random.nextFloat() * 2.0F - 1.0F) * 0.4F;
			rotationYaw = random.nextFloat() * 360.0F;
			onGround = false;
			isAirBorne = true;
		}

		if (isAttacking()) {
			// While attacking, body yaw follows head yaw, which the look tracker aims at the
			// target.
			rotationYaw = rotationYawHead;
		}

		super.onLivingUpdate();
	}

	public boolean isCharging() {
		return hasFlag(2);
	}

	@Override
	public void readAdditional(CompoundTag tag) {
		super.readAdditional(tag);
		setEnraged(tag.getBoolean(Strings.strings[~0x7a22 & 0x79df]));
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		// When not charging, a hit from a living source that is not difficulty-scaled and not an
		// explosion deals 2 damage back to that source. In every case the rest goal is then forced
		// to wander before the damage is applied.
		if (!isCharging() && !source.isDifficultyScaledOn() && source.getTrueSource() instanceof LivingEntity) {
			LivingEntity entity = (LivingEntity) source.getTrueSource();
			if (!source.isExplosion()) {
				entity.attackEntityFrom(DamageSource.createScaledEntity(this), 2.0F);
				entity.playSound(StringTable2.strings[0x11c6 & 0x2bc6], 0.5F, 1.0F);
			}
		}

		restGoal.forceWander();
		return super.attackEntityFrom(source, amount);
	}

	public void enrage() {
		setEnraged(true);
		// Setting both spin fields to 1 keeps the interpolated spin from jumping.
		spin = 1.0F;
		prevSpin = 1.0F;
	}

	@Override
	protected String getAmbientSound() {
		return !isInWater() ? Strings.strings[~0x7c20 & 0x41de]
				: isEnraged() ? Strings.strings[0x1df & ~0x3620] : Strings.strings[0x1f2 & ~0x261f];
	}

	@Override
	protected PathNavigator createNavigator(World world) {
		return new SwimNavigator(this, world);
	}
}
