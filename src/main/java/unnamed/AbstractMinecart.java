/*
 * Keeps a signed counter that acts as an age: negative while isReversed is true, moved one step
 * toward zero on each server update, with onDamageCleared called when a negative value reaches
 * zero. Clients see only its sign through data slot 12. Every setDamage applies a size factor of
 * 0.5 while the counter is negative and 1.0 otherwise, scaling the base size held in speedX and
 * speedZ. A matching spawn egg makes canCollect spawn a new instance from upgrade with the counter
 * at -24000.
 */
package unnamed;

public abstract class AbstractMinecart extends AbstractTargetingEntity
{

	public AbstractMinecart(World world)
	{
		super(world);
		// A non-positive speedX marks the base size as unset, so the first setSize call applies it
		// at once.
		speedX = -1F;
	}

	public void adjustDamage(int i, boolean flag)
	{
		int j = getDamage();
		int k = j;
		j += i * 20;
		// Any positive result is forced to 0, even when the start was already positive; crossing
		// up from a negative value calls onDamageCleared.
		if(j > 0)
		{
			j = 0;
			if(k < 0)
				onDamageCleared();
		}
		// i becomes the real change: from -30 with i 2, the sum is +10, clamped to 0, so the
		// change is 30.
		i = j - k;
		setDamage(j);
		if(flag)
		{
			boostTime += i;
			if(flashTime == 0)
				flashTime = 40;
		}
		// On reaching zero, the counter takes the accumulated boostTime.
		if(getDamage() == 0)
			setDamage(boostTime);
	}

	protected void onDamageCleared()
	{
	}

	public void adjustDamageQuietly(int i)
	{
		adjustDamage(i, false);
	}

	public void readEntityFromNBT(CompoundTag compoundTag)
	{
		super.readEntityFromNBT(compoundTag);
		setDamage(compoundTag.getInt(GameStringTable.strings[0x1aef & 0x42fd]));
		boostTime = compoundTag.getInt(Strings.strings[~0x2c81 & 0x275e]);
	}


	protected final void applySpeedFactor(float factor)
	{
		super.setSize(speedX * factor, speedZ * factor);
	}

	public void setMaxSpeedFactor(boolean reversed)
	{
		applySpeedFactor(reversed ? 0.5F : 1.0F);
	}

	public abstract AbstractMinecart upgrade(AbstractMinecart abstractminecart);

	/** The young one bred with the given mate. */
	public AbstractMinecart createChild(AbstractMinecart mate)
	{
		return upgrade(mate);
	}

	public void writeEntityToNBT(CompoundTag compoundTag)
	{
		super.writeEntityToNBT(compoundTag);
		compoundTag.putInt(GameStringTable.strings[0x2fd & ~0x7812], getDamage());
		compoundTag.putInt(Strings.strings[0x35e & 0x635e], boostTime);
	}

	public void updateMovement()
	{
		super.updateMovement();
		if(world.isRemote)
		{
			if(flashTime > 0)
			{
				// While flashing, a smoke particle appears on every fourth tick, within the
				// entity's width and height around it.
				if(flashTime % 4 == 0)
					world.spawnParticle(ParticleType.SMOKE, (posX + (double) (rand.nextFloat() * width * 2.0F)) - (double) width, posY + 0.5D + (double) (rand.nextFloat() * height), (posZ + (double) (rand.nextFloat() * width * 2.0F)) - (double) width, 0.0D, 0.0D, 0.0D, new int[0]);
				flashTime--;
			}
			// Re-applies the size factor from the synced sign, because clients never run setDamage
			// with the full value.
			setMaxSpeedFactor(isReversed());
		}else
		{
			int i = getDamage();
			if(i < 0)
			{
				i++;
				setDamage(i);
				if(i == 0)
					onDamageCleared();
			}else
			if(i > 0)
			{
				i--;
				setDamage(i);
			}
		}
	}

	protected void initDataTracker()
	{
		super.initDataTracker();
		dataManager.register(12, Byte.valueOf((byte)0));
	}

	protected final void setSize(float x, float z)
	{
		boolean flag = speedX > 0.0F;
		speedX = x;
		speedZ = z;
		// Later calls only store the new base size; it is scaled on the next setMaxSpeedFactor.
		if(!flag)
			applySpeedFactor(1.0F);
	}

	public boolean isReversed()
	{
		return getDamage() < 0;
	}

	/** Young while the age is below zero. */
	@Override
	public boolean isBaby()
	{
		return isReversed();
	}

	public boolean canCollect(PlayerEntity player)
	{
		ItemStack stack = player.inventory.getCurrentItem();
		// Returns true for any spawn egg, even when the class does not match or on the client.
		if(stack != null && stack.getItem() == Items.spawnEgg)
		{
			if(!world.isRemote)
			{
				Class entityClass = EntityRegistry.getClassById(stack.getDamage());
				if(entityClass != null && getClass() == entityClass)
				{
					AbstractMinecart entitycart = upgrade(this);
					if(entitycart != null)
					{
						// The new instance starts at -24000 and counts up by one per server
						// update, so it stays reversed for 24000 updates.
						entitycart.setDamage(-24000);
						entitycart.setLocationAndAngles(posX, posY, posZ, 0.0F, 0.0F);
						world.spawnEntityInWorld(entitycart);
						if(stack.isBroken())
							entitycart.setCustomNameTag(stack.getName());
						if(!player.abilities.isCreativeMode)
						{
							stack.count--;
							// Empties the selected slot once the last item in the stack is used.
							if(stack.count <= 0)
								player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
						}
					}
				}
			}
			return true;
		}
		return false;
	}

	public int getDamage()
	{
		// On the client this is only -1, 0 or 1.
		return world.isRemote ? (int)dataManager.getByte(12) : damage;
	}

	/** The age: below zero a child growing up, above zero a parent waiting to breed again. */
	public int getGrowingAge()
	{
		return getDamage();
	}

	public void setGrowingAge(int age)
	{
		setDamage(age);
	}

	public void setDamage(int i)
	{
		// Clients only receive the sign of the value
		dataManager.set(12, (byte)MathHelper.clamp(i, -1, 1));
		damage = i;
		setMaxSpeedFactor(isReversed());
	}

	private float speedX;
	private float speedZ;
	protected int damage;
	protected int boostTime;
	protected int flashTime;
}
