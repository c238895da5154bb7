/*
 * Hostile mob with two types, stored as a byte in data-tracker slot 13: type 0 and type 1. Type 1
 * is fire-immune and larger, drops coal and skulls, and withers what it hits. Its projectiles also
 * catch fire. A melee goal and a ranged goal are kept ready, and updateAttackGoal() registers one
 * of them from the main-hand item. That call runs from the server-side constructor, from main-hand
 * changes in setEquipment() and from readAdditional(). In daylight under open sky the mob is set
 * on fire, unless its head slot holds an item, and that item wears down instead.
 */
package unnamed;

import java.util.Calendar;

public class Skeleton extends AbstractHostileMob implements ArrowLauncher
{

	private final MeleeAttackGoal meleeGoal;
	private final RangedAttackGoal2 rangedGoal;

	@Override
	protected String getAmbientSound()
	{
		return StringConstants.strings[0x169 & ~0x70f6];
	}

	@Override
	protected String getHurtSound()
	{
		return StringConstants.strings[~0x7cf5 & 0x51a];
	}

	@Override
	protected String getLivingSound()
	{
		return StringConstants.strings[0x30f & ~0x2e84];
	}

	@Override
	protected void playStepSound(BlockPos coord, Block block)
	{
		this.playSound(StringConstants.strings[~0x7e82 & 0x310e], 0.15F, 1.0F);
	}

	@Override
	public double getMountedYOffset()
	{
		return this.isChild() ? 0.0D : -0.35D;
	}

	@Override
	public void onDeath(DamageSource source)
	{
		super.onDeath(source);
		// A kill by a FishingHook whose source is a player gives the stat only from at least 50
		// blocks away horizontally, because 2500 is 50 squared: for example dx 40 and dz 30 give
		// exactly 2500.
		if(source.getTrueSource() instanceof FishingHook && source.getSourceEntity() instanceof PlayerEntity)
		{
			PlayerEntity player = (PlayerEntity) source.getSourceEntity();
			double dx = player.posX - this.posX;
			double dz = player.posZ - this.posZ;
			if(dx * dx + dz * dz >= 2500.0D)
			{
				player.addStat(Achievements.snipeSkeleton);
			}
		}
		else if(source.getSourceEntity() instanceof Creeper)
		{
			// A powered creeper that canIgnite() gets a charge counted, and a skull drops with
			// damage value 1 for type 1 and 0 otherwise.
			if(((Creeper) source.getSourceEntity()).isPowered() && ((Creeper) source.getSourceEntity()).canIgnite())
			{
				((Creeper) source.getSourceEntity()).addChargeCount();
				this.entityDropItem(new ItemStack(Items.skull, 1, this.getSkeletonType() == 1 ? 1 : 0), 0.0F);
			}
		}
	}

	@Override
	public EntityMob getMobType()
	{
		return EntityMob.UNDEAD;
	}

	@Override
	protected void addRandomDrop()
	{
		if(this.getSkeletonType() == 1)
		{
			this.entityDropItem(new ItemStack(Items.skull, 1, 1), 0.0F);
		}
	}

	@Override
	protected Item getDefaultLoot()
	{
		return Items.bone;
	}

	@Override
	protected void dropLoot(boolean wasRecentlyHit, int lootingLevel)
	{
		int count;
		int i;
		if(this.getSkeletonType() == 1)
		{
			// nextInt(3 + looting) - 1 can be -1, and then the loop does not run: with looting 0
			// the roll is -1, 0 or 1, so one coal drops a third of the time.
			count = this.random.nextInt(3 + lootingLevel) - 1;
			for(i = 0; i < count; ++i)
			{
				this.dropItem(Items.coal, 1);
			}
		}
		else
		{
			// Type 0 drops 0 to 2 + looting bones; the arrows below drop for both types.
			count = this.random.nextInt(3 + lootingLevel);
			for(i = 0; i < count; ++i)
			{
				this.dropItem(Items.bone, 1);
			}
		}
		count = this.random.nextInt(3 + lootingLevel);
		for(i = 0; i < count; ++i)
		{
			this.dropItem(Items.arrow, 1);
		}
	}

	@Override
	protected void rollEquipment(LocalDifficulty difficulty)
	{
		super.rollEquipment(difficulty);
		this.setEquipment(0, new ItemStack(Items.bow));
	}

	@Override
	public void updateMovement()
	{
		if(this.world.isDay() && !this.world.isRemote)
		{
			float brightness = this.getBrightness(1.0F);
			Vec3i coord = new Vec3i(this.posX, Math.round(this.posY), this.posZ);
			// At full brightness 1.0 the bound is (1.0 - 0.4) * 2 = 1.2, so nextFloat() * 30 < 1.2
			// succeeds 4% of the time per update; at brightness 0.5 or below it never fires.
			if(brightness > 0.5F && this.random.nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F && this.world.canSeeSky(coord))
			{
				boolean flag = true;
				ItemStack stack = this.getEquipmentSlot(4);
				// Any item in head slot 4 prevents burning. A damageable one gains 0 or 1 damage
				// per hit of the check and is broken and removed on reaching its maximum.
				if(stack != null)
				{
					if(stack.isDamageableItem())
					{
						stack.setDamage(stack.getDamageValue() + this.random.nextInt(2));
						if(stack.getDamageValue() >= stack.getMaxDamage())
						{
							this.onItemBroken(stack);
							this.setEquipment(4, (ItemStack) null);
						}
					}
					flag = false;
				}
				if(flag)
				{
					this.setFire(8);
				}
			}
		}
		// The client reapplies the type 1 hitbox each update, so it matches the size
		// setSkeletonType gives on the server.
		if(this.world.isRemote && this.getSkeletonType() == 1)
		{
			this.setSize(0.72F, 2.535F);
		}
		super.updateMovement();
	}

	@Override
	public void updateRidden()
	{
		super.updateRidden();
		if(this.ridingEntity instanceof AbstractTargetingEntity)
		{
			this.rotationYawHead = ((AbstractTargetingEntity) this.ridingEntity).rotationYawHead;
		}
	}

	@Override
	public ItemDrop applyRandomSpeedBoost(LocalDifficulty difficulty, ItemDrop data)
	{
		data = super.applyRandomSpeedBoost(difficulty, data);
		// In the Nether, nextInt(5) > 0 makes 4 in 5 skeletons type 1 with a stone sword and base
		// attack damage 4. Setting slot 0 also reruns updateAttackGoal, which leaves the melee
		// goal registered.
		if(this.world.provider instanceof NetherProvider && this.getRandom().nextInt(5) > 0)
		{
			this.goalSelector.addGoal(4, this.meleeGoal);
			this.setSkeletonType(1);
			this.setEquipment(0, new ItemStack(Items.stoneSword));
			this.getAttribute(AttributeSerializer.attackDamage).setBaseValue(4.0D);
		}
		else
		{
			this.goalSelector.addGoal(4, this.rangedGoal);
			this.rollEquipment(difficulty);
			this.dropEquipment(difficulty);
		}
		// For example, scaled difficulty 1.0 makes the mob persistent 55% of the time.
		this.setPersistent(this.random.nextFloat() < 0.55F * difficulty.getScaledDifficulty());
		if(this.getEquipmentSlot(4) == null)
		{
			Calendar calendar = this.world.getCalendar();
			// Calendar.MONTH counts from zero, hence the + 1. On the matching day, an empty head
			// slot gets a pumpkin 25% of the time; a tenth of those get a jack-o'-lantern. Drop
			// chance 0 keeps the item from dropping.
			if(calendar.get(Calendar.MONTH) + 1 == 10 && calendar.get(Calendar.DAY_OF_MONTH) == 31 && this.random.nextFloat() < 0.25F)
			{
				this.setEquipment(4, new ItemStack(this.random.nextFloat() < 0.1F ? ObjectRegistry.JACK_O_LANTERN : ObjectRegistry.PUMPKIN));
				this.dropChances[4] = 0.0F;
			}
		}
		return data;
	}

	@Override
	protected void initDataTracker()
	{
		super.initDataTracker();
		this.dataManager.register(13, Byte.valueOf((byte) 0));
	}

	public Skeleton(World world)
	{
		super(world);
		// Both goals must exist before updateAttackGoal() below, which removes and adds them.
		this.rangedGoal = new RangedAttackGoal2(this, 1.0D, 20, 60, 15.0F);
		this.meleeGoal = new MeleeAttackGoal(this, PlayerEntity.class, 1.2D, false);
		this.goalSelector.addGoal(1, new FloatGoal(this));
		this.goalSelector.addGoal(2, new RestrictSunGoal(this));
		this.goalSelector.addGoal(3, new RandomTeleportGoal(this, 1.0D));
		this.goalSelector.addGoal(3, new ChaseTargetGoal(this, Chicken3.class, 6.0F, 1.0D, 1.2D));
		this.goalSelector.addGoal(4, new RandomStrollGoal2(this, 1.0D));
		this.goalSelector.addGoal(6, new ChaseTargetGoal2(this, PlayerEntity.class, 8.0F));
		this.goalSelector.addGoal(6, new RandomFlyGoal(this));
		this.targetSelector.addGoal(1, new CallAlliesGoal(this, false));
		this.targetSelector.addGoal(2, new NearestAttackableTarget(this, PlayerEntity.class, true));
		this.targetSelector.addGoal(3, new NearestAttackableTarget(this, ShooterCreature.class, true));
		// A null or client world skips goal selection; on the client, equipment changes never
		// trigger it either.
		if(world != null && !world.isRemote)
		{
			this.updateAttackGoal();
		}
	}

	@Override
	public void setEquipment(int slot, ItemStack stack)
	{
		super.setEquipment(slot, stack);
		if(!this.world.isRemote && slot == 0)
		{
			this.updateAttackGoal();
		}
	}

	public int getSkeletonType()
	{
		return this.dataManager.getByte(13);
	}

	public void setSkeletonType(int type)
	{
		this.dataManager.set(13, (byte) type);
		this.isImmuneToFire = type == 1;
		if(type == 1)
		{
			this.setSize(0.72F, 2.535F);
		}
		else
		{
			this.setSize(0.6F, 1.95F);
		}
	}

	@Override
	public float getEyeHeight()
	{
		// Type 1 uses the inherited eye height for its taller body; type 0 uses a fixed 1.74.
		return this.getSkeletonType() == 1 ? super.getEyeHeight() : 1.74F;
	}

	@Override
	public void readAdditional(CompoundTag tag)
	{
		super.readAdditional(tag);
		if(tag.hasType(StringConstants.strings[0x139d & ~0x7e90], 99))
		{
			this.setSkeletonType(tag.getByte(StringConstants.strings[~0xeb0 & 0x51d]));
		}
		// Runs whether or not the type key is present, so the registered goal matches the loaded
		// main-hand item.
		this.updateAttackGoal();
	}

	@Override
	public void writeAdditional(CompoundTag tag)
	{
		super.writeAdditional(tag);
		tag.putByte(StringConstants.strings[0x450f & 0x114d], (byte) this.getSkeletonType());
	}

	@Override
	public boolean attackEntityAsMob(Entity entity)
	{
		if(super.attackEntityAsMob(entity))
		{
			// Type 1 adds a wither effect for 200 ticks to a living entity it hits.
			if(this.getSkeletonType() == 1 && entity instanceof LivingEntity)
			{
				((LivingEntity) entity).addPotionEffect(new EffectInstance(StatusEffect2.wither.id, 200));
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	protected void applyEntityAttributes()
	{
		super.applyEntityAttributes();
		this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.25D);
	}

	public void updateAttackGoal()
	{
		// Both goals are taken out first; then a bow in hand adds the ranged goal at priority 4,
		// and anything else, including an empty hand, adds the melee goal.
		this.goalSelector.removeGoal(this.meleeGoal);
		this.goalSelector.removeGoal(this.rangedGoal);
		ItemStack stack = this.getMainHandItem();
		if(stack != null && stack.getItem() == Items.bow)
		{
			this.goalSelector.addGoal(4, this.rangedGoal);
		}
		else
		{
			this.goalSelector.addGoal(4, this.meleeGoal);
		}
	}

	@Override
	public void launch(LivingEntity target, float distanceFactor)
	{
		// Inaccuracy falls as difficulty rises: difficulty id 2 gives 14 - 8 = 6. With
		// distanceFactor 1 and id 2, base damage is about 2 + 0.22 plus a Gaussian spread of 0.25;
		// Power 1 then adds 1.0.
		FishingHook arrow = new FishingHook(this.world, this, target, 1.6F, 14 - this.world.getDifficulty().getId() * 4);
		int powerLevel = EnchantmentHelper.getEnchantmentLevel(Enchantment.POWER.id, this.getMainHandItem());
		int punchLevel = EnchantmentHelper.getEnchantmentLevel(Enchantment.PUNCH.id, this.getMainHandItem());
		arrow.setDamage(distanceFactor * 2.0F + this.random.nextGaussian() * 0.25D + this.world.getDifficulty().getId() * 0.11F);
		if(powerLevel > 0)
		{
			arrow.setDamage(arrow.getDamage() + powerLevel * 0.5D + 0.5D);
		}
		if(punchLevel > 0)
		{
			arrow.setKnockback(punchLevel);
		}
		if(EnchantmentHelper.getEnchantmentLevel(Enchantment.FLAME.id, this.getMainHandItem()) > 0 || this.getSkeletonType() == 1)
		{
			arrow.setFire(100);
		}
		// Pitch is 1 divided by a value from 0.8 to 1.2, so about 0.83 to 1.25.
		this.playSound(Strings2.strings[~0x7e09 & 0x45dc], 1.0F, 1.0F / (this.getRandom().nextFloat() * 0.4F + 0.8F));
		this.world.spawnEntityInWorld(arrow);
	}
}
