/*
 * A bouncing monster whose size, a byte under key 16, sets its hitbox (0.51 per unit), max health
 * (size squared), speed, attack bonus, damage, volume and sound choice. updateTick squishes the
 * body when it lands or leaves the ground and spawns size times 8 particles on landing. setDead
 * splits a dying slime of size 2 or more into 2 to 4 slimes of half its size. NBT stores the size
 * minus one.
 */
package unnamed;

public class Slime extends AbstractMonster implements Hostile
{

	/**
	 * squishAmount is the squish target and decays by 0.6 each tick; squishFactor follows it;
	 * prevSquishFactor keeps the last tick's value for interpolation.
	 */
	public float squishAmount;
	public float squishFactor;
	private boolean wasOnGround;
	public float prevSquishFactor;

	@Override
	protected void initDataTracker()
	{
		super.initDataTracker();
		this.dataManager.register(16, Byte.valueOf((byte) 1));
	}

	@Override
	public void updateTick()
	{
		// On peaceful difficulty the server marks any slime with a positive size dead.
		if(!this.world.isRemote && this.world.getDifficulty() == Difficulty.PEACEFUL && this.getSize() > 0)
		{
			this.isDead = true;
		}
		// squishFactor moves halfway toward squishAmount each tick. decreaseSquish then scales the
		// target by 0.6 so it settles back to 0.
		this.prevSquishFactor = this.squishFactor;
		this.squishFactor += (this.squishAmount - this.squishFactor) * 0.5F;
		super.updateTick();
		// Particles form a ring of radius size times 0.25 to 0.5; for example, size 4 gives 32
		// particles 1 to 2 blocks out. Landing sets the squish to -0.5 and leaving the ground sets
		// it to 1.
		if(this.onGround && !this.wasOnGround)
		{
			int size = this.getSize();
			for(int i = 0; i < size * 8; ++i)
			{
				float x = this.random.nextFloat() * (float) Math.PI * 2.0F;
				float z = this.random.nextFloat() * 0.5F + 0.5F;
				float xSpawn = MathHelper.sin(x) * size * 0.5F * z;
				float zSpawn = MathHelper.cos(x) * size * 0.5F * z;
				World world = this.world;
				ParticleType particle = this.getParticleType();
				double dxSpawn = this.posX + xSpawn;
				double dzSpawn1 = this.posZ + zSpawn;
				world.spawnParticle(particle, dxSpawn, this.getBoundingBox().minY, dzSpawn1, 0.0D, 0.0D, 0.0D, new int[0]);
			}
			// Only sizes above 2 play the squish sound.
			if(this.isHuge())
			{
				this.playSound(this.getSquishSound(), this.getSoundVolume(), ((this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F) / 0.8F);
			}
			this.squishAmount = -0.5F;
		}
		else if(!this.onGround && this.wasOnGround)
		{
			this.squishAmount = 1.0F;
		}
		this.wasOnGround = this.onGround;
		this.decreaseSquish();
	}

	protected void decreaseSquish()
	{
		this.squishAmount *= 0.6F;
	}

	protected int getJumpDelay()
	{
		// Between 10 and 29 ticks.
		return this.random.nextInt(20) + 10;
	}

	protected Slime createInstance()
	{
		return new Slime(this.world);
	}

	@Override
	public void onDataWatcherUpdate(int key)
	{
		if(key == 16)
		{
			int size = this.getSize();
			// Rebuilds the hitbox from the synced size when key 16 changes.
			this.setSize(0.51000005F * size, 0.51000005F * size);
			this.rotationYaw = this.renderYawOffset;
			this.rotationYawHead = this.renderYawOffset;
			if(this.isInWater() && this.random.nextInt(20) == 0)
			{
				this.handleWaterEntry();
			}
		}
		super.onDataWatcherUpdate(key);
	}

	@Override
	protected void jump()
	{
		this.motionY = 0.41999998688697815D;
		this.isJumping = true;
	}

	@Override
	public boolean meetsSpawnConditions()
	{
		Vec3i coord = new Vec3i(MathHelper.floor(this.posX), 0, MathHelper.floor(this.posZ));
		Chunk chunk = this.world.getChunkFromBlockCoords(coord);
		// For that terrain type, 3 spawn attempts in 4 are rejected before any other check.
		if(this.world.getWorldInfo().getTerrainType() == Climate.SECOND && this.random.nextInt(4) != 1)
		{
			return false;
		}
		else
		{
			if(this.world.getDifficulty() != Difficulty.PEACEFUL)
			{
				// Swamp spawns need y between 50 and 70, a 50% roll, a roll under the moon phase
				// factor, and light no greater than a random 0 to 7.
				if(this.world.getBiome(coord) == Biome2.swamp && this.posY > 50.0D && this.posY < 70.0D && this.random.nextFloat() < 0.5F && this.random.nextFloat() < this.world.getMoonPhaseFactor() && this.world.getLightFromNeighbors(new Vec3i(this)) <= this.random.nextInt(8))
				{
					return super.meetsSpawnConditions();
				}
				// Otherwise spawning needs a 1-in-10 roll, the chunk's seeded 1-in-10 roll and a
				// height below 40.
				if(this.random.nextInt(10) == 0 && chunk.getSeededRandom(987234911L).nextInt(10) == 0 && this.posY < 40.0D)
				{
					return super.meetsSpawnConditions();
				}
			}
			return false;
		}
	}

	@Override
	protected float getSoundVolume()
	{
		return 0.4F * this.getSize();
	}

	protected int getAttackDamage()
	{
		return this.getSize();
	}

	@Override
	protected String getHurtSound()
	{
		return StringTable2.strings[~0x3d57 & 0x24e9] + (this.getSize() > 1 ? StringTable2.strings[~0x7a16 & 0x10bb] : StringTable2.strings[0x18aa & 0x1ba]);
	}

	@Override
	protected String getLivingSound()
	{
		return StringTable2.strings[0x74bc & ~0x7c57] + (this.getSize() > 1 ? StringTable2.strings[~0x7f06 & 0x8ad] : StringTable2.strings[0x2be & ~0x5e14]);
	}

	@Override
	public ItemDrop applyRandomSpeedBoost(LocalDifficulty difficulty, ItemDrop data)
	{
		// The roll is 0 to 2 and is raised by one below 2 with chance 0.5 times the scaled
		// difficulty; 1 shifted by the roll gives size 1, 2 or 4.
		int size = this.random.nextInt(3);
		if(size < 2 && this.random.nextFloat() < 0.5F * difficulty.getScaledDifficulty())
		{
			++size;
		}
		int meta = 1 << size;
		this.setSize(meta);
		return super.applyRandomSpeedBoost(difficulty, data);
	}

	protected String getSquishSound()
	{
		return StringTable2.strings[0x6b8 & 0x10ea] + (this.getSize() > 1 ? StringTable2.strings[~0x7c54 & 0x8ed] : StringTable2.strings[~0x7d55 & 0x1ee]);
	}

	public int getSize()
	{
		return this.dataManager.getByte(16);
	}

	protected void setSize(int size)
	{
		// The byte is written first so getSize sees the new value. The entity is then re-placed at
		// its own position after resizing; health becomes size squared (1, 4, 16) and is filled,
		// and speed becomes 0.2 plus 0.1 times size.
		this.dataManager.set(16, (byte) size);
		this.setSize(0.51000005F * size, 0.51000005F * size);
		this.setPosition(this.posX, this.posY, this.posZ);
		this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(size * size);
		this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.2F + 0.1F * size);
		this.setHealth(this.getMaxHealth());
		this.attackBonus = size;
	}

	@Override
	public void readAdditional(CompoundTag tag)
	{
		super.readAdditional(tag);
		// The stored value is size minus one; negatives clamp to 0, so the loaded size is at least
		// 1.
		int size = tag.getInt(StringTable.strings[0x738 & 0x6bb8]);
		if(size < 0)
		{
			size = 0;
		}
		this.setSize(size + 1);
		this.wasOnGround = tag.getBoolean(StringTable2.strings[0x9b7 & 0x4a7]);
	}

	@Override
	public void writeAdditional(CompoundTag tag)
	{
		super.writeAdditional(tag);
		tag.putInt(StringTable.strings[0x23ba & ~0x38c3], this.getSize() - 1);
		tag.putBoolean(StringTable2.strings[0x2e7 & ~0x4f58], this.wasOnGround);
	}

	protected boolean isHuge()
	{
		return this.getSize() > 2;
	}

	@Override
	public void setDead()
	{
		int size = this.getSize();
		// Splits only on the server, for sizes above 1, when health is at 0 or below.
		if(!this.world.isRemote && size > 1 && this.getHealth() <= 0.0F)
		{
			int i = 2 + this.random.nextInt(3);
			for(int j = 0; j < i; ++j)
			{
				// Children sit on a grid of offsets plus or minus size/8. For size 4, j = 0 to 3
				// give (-0.5,-0.5), (0.5,-0.5), (-0.5,0.5) and (0.5,0.5); integer division makes
				// size 3 produce children of size 1.
				float dt = (j % 2 - 0.5F) * size / 4.0F;
				float db = (j / 2 - 0.5F) * size / 4.0F;
				Slime slime = this.createInstance();
				if(this.hasCustomName())
				{
					slime.setCustomName(this.getCustomName());
				}
				if(this.isAlerted())
				{
					slime.setAlerted();
				}
				slime.setSize(size / 2);
				slime.setLocationAndAngles(this.posX + dt, this.posY + 0.5D, this.posZ + db, this.random.nextFloat() * 360.0F, 0.0F);
				this.world.spawnEntityInWorld(slime);
			}
		}
		super.setDead();
	}

	@Override
	public void onCollideWithPlayer(PlayerEntity player)
	{
		// Only sizes above 1 hurt players on contact.
		if(this.isBig())
		{
			this.attackTarget(player);
		}
	}

	protected void attackTarget(LivingEntity entity)
	{
		int size = this.getSize();
		// A hit needs line of sight, a distance under 0.6 times size (squared check; size 4
		// reaches 2.4 blocks) and an accepted damage call.
		if(this.canEntityBeSeen(entity) && this.getDistanceSqToEntity(entity) < 0.6D * size * 0.6D * size && entity.attackEntityFrom(DamageSource.createEntityAttack(this), this.getAttackDamage()))
		{
			this.playSound(StringTable2.strings[0x64ab & 0xff], 1.0F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
			this.applyEnchantments(this, entity);
		}
	}

	@Override
	public float getEyeHeight()
	{
		return 0.625F * this.height;
	}

	protected boolean isBig()
	{
		return this.getSize() > 1;
	}

	protected boolean hasSize()
	{
		return this.getSize() > 0;
	}

	protected ParticleType getParticleType()
	{
		return ParticleType.SLIME;
	}

	@Override
	protected Item getDefaultLoot()
	{
		// Only size 1 has a default drop.
		return this.getSize() == 1 ? Items.slimeBall : null;
	}

	@Override
	public int getAgeLimit()
	{
		return 0;
	}

	public Slime(World world)
	{
		super(world);
		this.lookControl = new SlimeMoveController(this);
		this.goalSelector.addGoal(1, new SlimeFloatGoal(this));
		this.goalSelector.addGoal(2, new SlimeAttackGoal(this));
		this.goalSelector.addGoal(3, new SlimeRandomDirectionGoal(this));
		this.goalSelector.addGoal(5, new SlimeIdleGoal(this));
		this.targetSelector.addGoal(1, new NearestAttackablePlayerGoal(this));
		// ShooterCreature is also attacked on collision in onCollideWithEntity.
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, ShooterCreature.class));
	}

	@Override
	public void onCollideWithEntity(Entity entity)
	{
		super.onCollideWithEntity(entity);
		if(entity instanceof ShooterCreature && this.isBig())
		{
			this.attackTarget((LivingEntity) entity);
		}
	}
}
