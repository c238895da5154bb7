/*
 * Simulates a rideable hull that floats and can be wrecked. Each onUpdate measures how much of the
 * hull is in water. When world.isRemote and serverControlled are both true, it eases toward
 * targets that setLerpTarget stored. Otherwise it applies buoyancy, rider thrust, a speed cap,
 * block clearing, movement and turning. Hit timer, shake direction and damage live in data-watcher
 * slots 17, 18 and 19, which initDataTracker registers and attackEntityFrom and
 * performHurtAnimation update. A grounded crash at speed or a fall of more than 3 blocks kills the
 * hull and may drop planks and sticks.
 */
package unnamed;

import java.util.List;

public class Boat extends Entity
{
	/**
	 * True by default. While set, a remote world interpolates toward lerp targets. When false,
	 * setLerpTarget ignores targets within 1 block.
	 */
	private boolean serverControlled = true;
	/**
	 * Together with prevMotionY and prevMotionZ, this holds the last velocity written by
	 * setVelocity, which setLerpTarget copies back into motion.
	 */
	private double prevMotionX;
	/**
	 * Thrust multiplier for rider input, kept between 0.07 and 0.35 by onUpdate.
	 */
	private double maxSpeed = 0.07;
	private double targetPitch;
	/**
	 * Remaining interpolation ticks; each tick covers 1/lerpSteps of the remaining gap, and 0
	 * means no interpolation.
	 */
	private int lerpSteps;
	private double targetYaw;
	private double targetY;
	private double targetX;
	private double prevMotionZ;
	private double targetZ;
	private double prevMotionY;

	@Override
	public void updatePassenger()
	{
		if (rider != null)
		{
			// Seats the rider 0.4 blocks from the centre along the yaw direction; for example, yaw
			// 0 gives dx 0.4 and dz 0, and yaw 90 gives dx 0 and dz 0.4.
			double dx = Math.cos(rotationYaw * 3.141592653589793 / 180.0) * 0.4;
			double dz = Math.sin(rotationYaw * 3.141592653589793 / 180.0) * 0.4;
			rider.setPosition(posX + dx, posY + getRiderYOffset() + rider.getMountedYOffset(), posZ + dz);
		}
	}

	public void setServerControlled(boolean value)
	{
		this.serverControlled = value;
	}

	@Override
	public AxisAlignedBox getCollisionBox(Entity collider)
	{
		// Returns the other entity's own box rather than this hull's.
		return collider.getBoundingBox();
	}

	public float getDamageTaken()
	{
		return dataWatcher.getFloat(19);
	}

	@Override
	public void setLerpTarget(double x, double y, double z, float yaw, float pitch, int snapInterval, boolean isTeleport)
	{
		// A teleport while ridden snaps at once. It zeroes both motion and prevMotion and sets
		// lerpSteps to 0, so onUpdate does no interpolation.
		if (isTeleport && rider != null)
		{
			posX = x;
			prevPosX = x;
			posY = y;
			prevPosY = y;
			posZ = z;
			prevPosZ = z;
			rotationYaw = yaw;
			rotationPitch = pitch;
			lerpSteps = 0;
			setPosition(x, y, z);
			prevMotionX = 0;
			motionX = 0;
			prevMotionY = 0;
			motionY = 0;
			prevMotionZ = 0;
			motionZ = 0;
			return;
		}
		if (serverControlled)
		{
			// For example, snapInterval 3 spreads the move over 8 ticks.
			lerpSteps = snapInterval + 5;
		}
		else
		{
			double dx = x - posX;
			double dy = y - posY;
			double dz = z - posZ;
			// Compares squared distance against 1, so a target within one block is dropped and no
			// target field changes; a farther one is reached in 3 steps.
			if (dx * dx + dy * dy + dz * dz <= 1.0)
			{
				return;
			}
			lerpSteps = 3;
		}
		targetX = x;
		targetY = y;
		targetZ = z;
		targetYaw = yaw;
		targetPitch = pitch;
		// Restores the velocity recorded by setVelocity.
		motionX = prevMotionX;
		motionY = prevMotionY;
		motionZ = prevMotionZ;
	}

	@Override
	public void onUpdate()
	{
		super.onUpdate();

		// The hit timer and damage each fall by 1 per tick while positive.
		if (getTimeSinceHit() > 0)
		{
			setTimeSinceHit(getTimeSinceHit() - 1);
		}
		if (getDamageTaken() > 0.0f)
		{
			setDamageTaken(getDamageTaken() - 1.0f);
		}
		// The previous position is saved before any movement; the heading code later derives this
		// tick's displacement from it.
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;

		// fraction of the hull's height slices that lie in water
		int slices = 5;
		double waterFactor = 0.0;
		for (int i = 0; i < slices; ++i)
		{
			// Splits the hull height into 5 bands shifted down 0.125, and each band touching water
			// adds 0.2. For example, a 0.6-tall hull's first band spans minY-0.125 to minY-0.005.
			double sliceMinY = getBoundingBox().minY + (getBoundingBox().maxY - getBoundingBox().minY) * i / slices - 0.125;
			double sliceMaxY = getBoundingBox().minY + (getBoundingBox().maxY - getBoundingBox().minY) * (i + 1) / slices - 0.125;
			AxisAlignedBox sliceBox = new AxisAlignedBox(getBoundingBox().minX, sliceMinY, getBoundingBox().minZ, getBoundingBox().maxX, sliceMaxY, getBoundingBox().maxZ);
			if (world.isMaterialInBoundingBox(sliceBox, Material2.WATER))
			{
				waterFactor += 1.0 / slices;
			}
		}
		// Horizontal speed from before this tick's changes; it is reused for the maxSpeed ramp and
		// the crash check.
		double speed = Math.sqrt(motionX * motionX + motionZ * motionZ);
		if (speed > 0.2975)
		{
			double cosYaw = Math.cos(rotationYaw * 3.141592653589793 / 180.0);
			double sinYaw = Math.sin(rotationYaw * 3.141592653589793 / 180.0);
			// The particle count grows with speed; at speed 0.3 the loop runs while j < 19, giving
			// 19 splashes.
			for (int j = 0; j < 1.0 + speed * 60.0; ++j)
			{
				double sideOffset = random.nextFloat() * 2.0f - 1.0f;
				// Each splash goes either to the sides, spread ±0.8 along the heading and offset
				// ±0.7 across it, or to a spot one block ahead with ±0.7 sideways spread.
				double heightOffset = (random.nextInt(2) * 2 - 1) * 0.7;
				if (random.nextBoolean())
				{
					double px = posX - cosYaw * sideOffset * 0.8 + sinYaw * heightOffset;
					double pz = posZ - sinYaw * sideOffset * 0.8 - cosYaw * heightOffset;
					world.spawnParticle(ParticleType.WATER_SPLASH, px, posY - 0.125, pz, motionX, motionY, motionZ, new int[0]);
				}
				else
				{
					double px = posX + cosYaw + sinYaw * sideOffset * 0.7;
					double pz = posZ + sinYaw - cosYaw * sideOffset * 0.7;
					world.spawnParticle(ParticleType.WATER_SPLASH, px, posY - 0.125, pz, motionX, motionY, motionZ, new int[0]);
				}
			}
		}
		if (world.isRemote && serverControlled)
		{
			if (lerpSteps > 0)
			{
				// Moving 1/lerpSteps of the gap each tick lands exactly on the target. With 3
				// steps the boat covers 1/3, then 1/2 of the remainder, then all of it.
				double newX = posX + (targetX - posX) / lerpSteps;
				double newY = posY + (targetY - posY) / lerpSteps;
				double newZ = posZ + (targetZ - posZ) / lerpSteps;
				// wrapDegrees makes the turn take the short way; going from 170 to -170 turns +20
				// instead of -340.
				double deltaYaw = MathHelper.wrapDegrees(targetYaw - rotationYaw);
				rotationYaw = (float) (rotationYaw + deltaYaw / lerpSteps);
				rotationPitch = (float) (rotationPitch + (targetPitch - rotationPitch) / lerpSteps);
				--lerpSteps;
				setPosition(newX, newY, newZ);
				setRotation(rotationYaw, rotationPitch);
			}
			else
			{
				// Once interpolation ends, the boat dead-reckons with its motion and the same
				// damping as the physics path.
				setPosition(posX + motionX, posY + motionY, posZ + motionZ);
				if (onGround)
				{
					motionX *= 0.5;
					motionY *= 0.5;
					motionZ *= 0.5;
				}
				motionX *= 0.9900000095367432;
				motionY *= 0.949999988079071;
				motionZ *= 0.9900000095367432;
			}
		}
		else
		{
			if (waterFactor < 1.0)
			{
				// Partial immersion gives 0.04*(2f-1): fully dry gives -0.04, half in water gives
				// 0, and 0.6 gives +0.008.
				motionY += 0.03999999910593033 * (waterFactor * 2.0 - 1.0);
			}
			else
			{
				// Fully submerged, downward motion is halved and a small lift of 0.007 is added.
				if (motionY < 0.0)
				{
					motionY /= 2.0;
				}
				motionY += 0.007000000216066837;
			}
			if (rider instanceof LivingEntity)
			{
				LivingEntity living = (LivingEntity) rider;
				// The thrust heading is the rider's yaw shifted by -90 degrees per unit of
				// strafing. Its size is maxSpeed * moveForward * 0.05, so 0.07 with full forward
				// input adds 0.0035 per tick.
				float angle = rider.rotationYaw + -living.moveStrafing * 90.0f;
				motionX += -Math.sin(angle * 3.1415927f / 180.0f) * maxSpeed * living.moveForward * 0.05000000074505806;
				motionZ += Math.cos(angle * 3.1415927f / 180.0f) * maxSpeed * living.moveForward * 0.05000000074505806;
			}
			double currentSpeed = Math.sqrt(motionX * motionX + motionZ * motionZ);
			// Rescales both horizontal components so direction is kept and the speed becomes
			// exactly 0.35.
			if (currentSpeed > 0.35)
			{
				double scale = 0.35 / currentSpeed;
				motionX *= scale;
				motionZ *= scale;
				currentSpeed = 0.35;
			}
			// While speeding up relative to the start of the tick, maxSpeed closes 1/35 of its gap
			// to 0.35, so 0.07 becomes 0.078. Otherwise it decays toward 0.07 at the same rate.
			if (currentSpeed > speed && maxSpeed < 0.35)
			{
				maxSpeed += (0.35 - maxSpeed) / 35.0;
				if (maxSpeed > 0.35)
				{
					maxSpeed = 0.35;
				}
			}
			else
			{
				maxSpeed -= (maxSpeed - 0.07) / 35.0;
				if (maxSpeed < 0.07)
				{
					maxSpeed = 0.07;
				}
			}
			// clear blocks at the four hull corners, two levels high
			for (int k = 0; k < 4; ++k)
			{
				// k%2 and k/2 select the four corners, each offset ±0.4 on x and z, and the loop
				// checks the block layer at floor(posY) and the one above. Clearing snow or a lily
				// clears onGround, so the halving below is skipped this tick.
				int bx = MathHelper.floor(posX + (k % 2 - 0.5) * 0.8);
				int bz = MathHelper.floor(posZ + (k / 2 - 0.5) * 0.8);
				for (int dy = 0; dy < 2; ++dy)
				{
					int by = MathHelper.floor(posY) + dy;
					BlockPos pos = new BlockPos(bx, by, bz);
					Block block = world.getBlockState(pos).getBlock();
					if (block == Blocks.SNOW_LAYER)
					{
						world.removeBlock(pos);
						onGround = false;
					}
					else if (block == Blocks.WATERLILY)
					{
						world.destroyBlock(pos, true);
						onGround = false;
					}
				}
			}
			if (onGround)
			{
				motionX *= 0.5;
				motionY *= 0.5;
				motionZ *= 0.5;
			}
			moveEntity(motionX, motionY, motionZ);
			// Uses the start-of-tick speed. The kill runs once, only on the non-remote side, and
			// items drop only when the game rule read from Lang.strings is true.
			if (onGround && speed > 0.2975)
			{
				if (!world.isRemote && !isDead)
				{
					setDead();
					if (world.getGameRules().getBoolean(Lang.strings[0x8e3 & 0x60e3]))
					{
						for (int l = 0; l < 3; ++l)
						{
							dropItem(Item.getByKey(Blocks.PLANKS), 1, 0.0f);
						}
						for (int l = 0; l < 2; ++l)
						{
							dropItem(Items.stick, 1, 0.0f);
						}
					}
				}
			}
			else
			{
				// Normal damping keeps 99% of horizontal and 95% of vertical motion each tick.
				motionX *= 0.9900000095367432;
				motionY *= 0.949999988079071;
				motionZ *= 0.9900000095367432;
			}
			rotationPitch = 0.0f;
			double yaw = rotationYaw;
			double dx = prevPosX - posX;
			double dz = prevPosZ - posZ;
			// Turns toward the angle of the previous-minus-current vector only when squared
			// horizontal movement exceeds 0.001; otherwise the target yaw stays unchanged.
			if (dx * dx + dz * dz > 0.001)
			{
				yaw = (float) (MathHelper.atan2(dz, dx) * 180.0 / 3.141592653589793);
			}
			double deltaYaw = MathHelper.wrapDegrees(yaw - rotationYaw);
			// Turning is limited to 20 degrees per tick, so a 50-degree difference takes three
			// ticks.
			if (deltaYaw > 20.0)
			{
				deltaYaw = 20.0;
			}
			if (deltaYaw < -20.0)
			{
				deltaYaw = -20.0;
			}
			rotationYaw = (float) (rotationYaw + deltaYaw);
			setRotation(rotationYaw, rotationPitch);

			if (!world.isRemote)
			{
				// Uses a box grown 0.2 horizontally. Only other pushable Boat instances that are
				// not the rider get applyEntityCollision with this hull.
				List list = world.getEntitiesInBox(this, getBoundingBox().grow(0.20000000298023224, 0.0, 0.20000000298023224));
				if (list != null && !list.isEmpty())
				{
					for (int l = 0; l < list.size(); ++l)
					{
						Entity other = (Entity) list.get(l);
						if (other != rider && other.canBePushed() && other instanceof Boat)
						{
							other.applyEntityCollision(this);
						}
					}
				}
				// Clears the reference to a rider that has died.
				if (rider != null && rider.isDead)
				{
					rider = null;
				}
			}
		}
	}

	/**
	 * Reads nothing extra; slots 17 to 19 are not restored here.
	 */
	@Override
	protected void readAdditional(CompoundTag compound)
	{
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount)
	{
		// Invulnerable sources return false. A remote world or a dead hull returns true with no
		// change, and indirect damage caused by the rider is ignored.
		if (isInvulnerableTo(source))
		{
			return false;
		}
		if (world.isRemote || isDead)
		{
			return true;
		}
		if (rider != null && rider == source.getSourceEntity() && source instanceof EntityDamageSourceIndirect)
		{
			return false;
		}
		setForwardDirection(-getForwardDirection());
		setTimeSinceHit(10);
		// Damage is scaled by 10, so a hit of 3 adds 30, and a total above 40 or a creative
		// player's hit breaks the hull.
		setDamageTaken(getDamageTaken() + amount * 10.0f);
		setBeenAttacked();
		boolean isCreative = source.getSourceEntity() instanceof PlayerEntity && ((PlayerEntity) source.getSourceEntity()).abilities.isCreativeMode;
		if (isCreative || getDamageTaken() > 40.0f)
		{
			if (rider != null)
			{
				rider.startRiding(this);
			}
			// The boat item drops only for non-creative breaks when the game rule read from
			// Lang.strings is true.
			if (!isCreative && world.getGameRules().getBoolean(Lang.strings[0xeb & 0x6e3]))
			{
				dropItem(Items.boat, 1, 0.0f);
			}
			setDead();
		}
		return true;
	}

	@Override
	protected void initDataTracker()
	{
		// Slot 17 is the hit timer, 18 the shake direction starting at 1, and 19 the damage; each
		// must be registered before its getter or setter is used.
		dataWatcher.addObject(17, 0);
		dataWatcher.addObject(18, 1);
		dataWatcher.addObject(19, 0.0f);
	}

	@Override
	public AxisAlignedBox getCollisionBoundingBox()
	{
		return getBoundingBox();
	}

	@Override
	protected boolean canFly()
	{
		return false;
	}

	@Override
	public double getRiderYOffset()
	{
		// Lowers the rider 0.3 below posY when combined with the rider's own mounted offset.
		return -0.3;
	}

	@Override
	public boolean tryInteract(PlayerEntity player)
	{
		// A different player already riding blocks mounting. The method returns true in every
		// case, and mounting happens only on the non-remote side.
		if (rider != null && rider instanceof PlayerEntity && rider != player)
		{
			return true;
		}
		if (!world.isRemote)
		{
			player.startRiding(this);
		}
		return true;
	}

	public Boat(World world)
	{
		super(world);
		preventEntitySpawning = true;
		// The hull is 1.5 wide and 0.6 tall, which sets the bounding box used for water slicing.
		setSize(1.5f, 0.6f);
	}

	@Override
	public boolean canBeCollidedWith()
	{
		return !isDead;
	}

	@Override
	public boolean canBePushed()
	{
		return true;
	}

	public Boat(World world, double x, double y, double z)
	{
		this(world);
		setPosition(x, y, z);
		motionX = 0.0;
		motionY = 0.0;
		motionZ = 0.0;
		// Setting the previous position equal to the start keeps the first tick's displacement at
		// zero, so the yaw isn't turned.
		prevPosX = x;
		prevPosY = y;
		prevPosZ = z;
	}

	public int getTimeSinceHit()
	{
		return dataWatcher.getInt(17);
	}

	public void setTimeSinceHit(int damageTaken)
	{
		dataWatcher.updateObject(17, damageTaken);
	}

	public int getForwardDirection()
	{
		return dataWatcher.getInt(18);
	}

	public void setForwardDirection(int forwardDirection)
	{
		dataWatcher.updateObject(18, forwardDirection);
	}

	public void setDamageTaken(float health)
	{
		dataWatcher.updateObject(19, health);
	}

	@Override
	protected void writeAdditional(CompoundTag compound)
	{
	}

	@Override
	public void performHurtAnimation()
	{
		setForwardDirection(-getForwardDirection());
		setTimeSinceHit(10);
		// Multiplies the stored damage by 11 rather than adding to it, so zero damage stays zero.
		setDamageTaken(getDamageTaken() * 11.0f);
	}

	@Override
	protected void onLanded(double par1, boolean onGround, Block block, BlockPos pos)
	{
		if (onGround)
		{
			// Landing after more than 3 blocks of fall kills the hull once, on the non-remote
			// side, with drops gated by a game rule. fallDistance resets only in this branch.
			if (fallDistance > 3.0f)
			{
				fall(fallDistance, 1.0f);
				if (!world.isRemote && !isDead)
				{
					setDead();
					if (world.getGameRules().getBoolean(Lang.strings[~0x7d10 & 0x5f3]))
					{
						for (int i = 0; i < 3; ++i)
						{
							dropItem(Item.getByKey(Blocks.PLANKS), 1, 0.0f);
						}
						for (int i = 0; i < 2; ++i)
						{
							dropItem(Items.stick, 1, 0.0f);
						}
					}
				}
				fallDistance = 0.0f;
			}
		}
		else if (world.getBlockState(new BlockPos(this).down()).getBlock().getMaterial() != Material2.WATER && par1 < 0.0)
		{
			// While airborne over a block that isn't water and moving down, the fall grows by
			// -par1; for example, par1 -0.5 adds 0.5.
			fallDistance = (float) (fallDistance - par1);
		}
	}

	@Override
	public void setVelocity(double dx, double dy, double dz)
	{
		// Writes prevMotion as well so that setLerpTarget can later restore this velocity.
		motionX = dx;
		prevMotionX = dx;
		motionY = dy;
		prevMotionY = dy;
		motionZ = dz;
		prevMotionZ = dz;
	}
}
