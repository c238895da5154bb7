/*
 * A fishing bobber bound to an angler player. It is cast from the player's eyes and flies with
 * drag and buoyancy. It may stick in a block or hook an entity, and while partly in water on the
 * server it runs a timed lure, bite and nibble cycle. reelIn closes the session: it pulls a hooked
 * entity or, during the nibble window, throws an item chosen by pickLoot, and it returns a small
 * code. The angler's pendingEffects points back at the hook and is cleared by reelIn, by setDead
 * and by the give-up path in onUpdate. On clients, onUpdate follows targets from setLerpTarget
 * over lerpSteps ticks.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class FishingHook2 extends Entity {

	/**
	 * Weights 60, 25, 2 and 13 sum to 100, so the first entry is drawn 60% of the times pickLoot
	 * reaches this list. That happens in pickLoot's final branch, after both other ranges miss.
	 */
	private static final List<RandomItemFactory> treasureLoot = Arrays.asList(
			new RandomItemFactory(new ItemStack(Items.fish, 1, FishType.COD.getDamage()), 60),
			new RandomItemFactory(new ItemStack(Items.fish, 1, FishType.SALMON.getDamage()), 25),
			new RandomItemFactory(new ItemStack(Items.fish, 1, FishType.CLOWNFISH.getDamage()), 2),
			new RandomItemFactory(new ItemStack(Items.fish, 1, FishType.PUFFERFISH.getDamage()), 13));

	/**
	 * pickLoot draws from this list in its junkChance branch. The boots and the rod carry a damage
	 * fraction of 0.9, and the dye entry builds a stack of 10.
	 */
	private static final List<RandomItemFactory> fishLoot = Arrays.asList(
	        new RandomItemFactory(new ItemStack(Items.leatherBoots), 10).setDamageFraction(0.9f),
	        new RandomItemFactory(new ItemStack(Items.leather), 10),
	        new RandomItemFactory(new ItemStack(Items.bone), 10),
	        new RandomItemFactory(new ItemStack(Items.potion), 10),
	        new RandomItemFactory(new ItemStack(Items.string), 5),
	        new RandomItemFactory(new ItemStack(Items.fishingRod), 2).setDamageFraction(0.9f),
	        new RandomItemFactory(new ItemStack(Items.bowl), 10),
	        new RandomItemFactory(new ItemStack(Items.stick), 5),
	        new RandomItemFactory(new ItemStack(Items.dye, 10, DyeColor.BLACK.getDyeDamage()), 1),
	        new RandomItemFactory(new ItemStack(ObjectRegistry.tripwireHook), 10),
	        new RandomItemFactory(new ItemStack(Items.rottenFlesh), 10));

	/**
	 * Six entries of weight 1 give each a 1-in-6 pick. pickLoot draws from this list in its
	 * treasureChance branch.
	 */
	private static final List<RandomItemFactory> junkLoot = Arrays.asList(
	        new RandomItemFactory(new ItemStack(ObjectRegistry.waterlily), 1),
	        new RandomItemFactory(new ItemStack(Items.nameTag), 1),
	        new RandomItemFactory(new ItemStack(Items.saddle), 1),
	        new RandomItemFactory(new ItemStack(Items.bow), 1).setDamageFraction(0.25f).setEnchanted(),
	        new RandomItemFactory(new ItemStack(Items.fishingRod), 1).setDamageFraction(0.25f).setEnchanted(),
	        new RandomItemFactory(new ItemStack(Items.book), 1).setEnchanted());

	@Override
	protected void entityInit() {
	}

	/**
	 * Position of the block the hook is stuck in, -1 until set. While inGround, onUpdate compares
	 * the block there with inBlock each tick.
	 */
	private int blockX;
	private int blockY;
	private int blockZ;
	private Block inBlock;
	/**
	 * Server-side entity the hook rides. It is set when a zero-damage attack on a struck entity
	 * reports success and dropped once that entity is dead.
	 */
	private Entity hookedEntity;
	private int ticksInGround;
	private boolean inGround;
	public PlayerEntity angler;
	private int ticksInAir;
	/**
	 * Counted down each tick and persisted as one unsigned byte.
	 */
	private int biteTimer;
	/**
	 * lureTime, biteTime and nibbleTime drive the server cycle, with one phase counting down at a
	 * time in the order lure, bite, nibble. castAngle is the heading of the approaching wake
	 * during the bite phase.
	 */
	private int biteTime;
	private int lureTime;
	private float castAngle;
	private int nibbleTime;
	/**
	 * Ticks left to reach the target set by setLerpTarget.
	 */
	private int lerpSteps;
	private double targetX;
	private double targetY;
	private double targetZ;
	private double targetYaw;
	private double targetPitch;
	/**
	 * The last velocity given to setVelocity, reinstated by setLerpTarget.
	 */
	private double savedMotionX;
	private double savedMotionY;
	private double savedMotionZ;

	public FishingHook2(World world) {
		super(world);
		blockX = -1;
		blockY = -1;
		blockZ = -1;
		setSize(0.25f, 0.25f);
		ignoreFrustumCheck = true;
	}

	@Override
	public boolean isInRangeToRenderDist(double distance) {
		// A NaN edge length falls back to 4. For the 0.25 box, size becomes 0.25*4*64 = 64, so the
		// hook renders while distance is below 4096.
		double size = getBoundingBox().getAverageEdgeLength() * 4;
		if (Double.isNaN(size)) {
			size = 4;
		}
		size *= 64;
		return distance < size * size;
	}

	/**
	 * Registers itself as the player's pendingEffects, so player must not be null.
	 */
	public FishingHook2(World world, double x, double y, double z, PlayerEntity player) {
		this(world);
		setPosition(x, y, z);
		ignoreFrustumCheck = true;
		angler = player;
		player.pendingEffects = this;
	}

	/**
	 * Starts at the player's eye height, shifted 0.16 sideways and 0.1 down, and aims along the
	 * player's yaw and pitch. The 0.4 factor cancels out in shoot's normalisation, which keeps
	 * only the direction and rescales it to 1.5.
	 */
	public FishingHook2(World world, PlayerEntity player) {
		super(world);
		blockX = -1;
		blockY = -1;
		blockZ = -1;
		ignoreFrustumCheck = true;
		angler = player;
		angler.pendingEffects = this;
		setSize(0.25f, 0.25f);
		setLocationAndAngles(player.posX, player.posY + player.getStandingEyeHeight(), player.posZ, player.rotationYaw,
				player.rotationPitch);
		posX -= MathHelper.cos(rotationYaw / 180.0f * 3.1415927f) * 0.16f;
		posY -= 0.10000000149011612;
		posZ -= MathHelper.sin(rotationYaw / 180.0f * 3.1415927f) * 0.16f;
		setPosition(posX, posY, posZ);
		float velocity = 0.4f;
		motionX = -MathHelper.sin(rotationYaw / 180.0f * 3.1415927f) * MathHelper.cos(rotationPitch / 180.0f * 3.1415927f)
				* velocity;
		motionZ = MathHelper.cos(rotationYaw / 180.0f * 3.1415927f) * MathHelper.cos(rotationPitch / 180.0f * 3.1415927f)
				* velocity;
		motionY = -MathHelper.sin(rotationPitch / 180.0f * 3.1415927f) * velocity;
		shoot(motionX, motionY, motionZ, 1.5f, 1.0f);
	}

	/**
	 * Normalises the direction, adds Gaussian spread scaled by inaccuracy, scales to velocity and
	 * points yaw and pitch along the result. For example, (3,0,4) with no spread becomes
	 * (0.6,0,0.8), then motion (0.9,0,1.2) at velocity 1.5. A zero vector divides by zero and
	 * gives NaN components.
	 */
	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		float speed = MathHelper.sqrt(x * x + y * y + z * z);
		x /= speed;
		y /= speed;
		z /= speed;
		x += random.nextGaussian() * 0.007499999832361937 * inaccuracy;
		y += random.nextGaussian() * 0.007499999832361937 * inaccuracy;
		z += random.nextGaussian() * 0.007499999832361937 * inaccuracy;
		x *= velocity;
		y *= velocity;
		z *= velocity;
		motionX = x;
		motionY = y;
		motionZ = z;
		float horizontal = MathHelper.sqrt(x * x + z * z);
		prevRotationYaw = rotationYaw = (float) (MathHelper.atan2(x, z) * 180.0 / 3.141592653589793);
		prevRotationPitch = rotationPitch = (float) (MathHelper.atan2(y, horizontal) * 180.0 / 3.141592653589793);
		ticksInGround = 0;
	}

	@Override
	public void setVelocity(double motionX, double motionY, double motionZ) {
		this.motionX = motionX;
		savedMotionX = motionX;
		this.motionY = motionY;
		savedMotionY = motionY;
		this.motionZ = motionZ;
		savedMotionZ = motionZ;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		// While a sync is pending, each tick covers 1/lerpSteps of the remaining gap and skips all
		// physics. With 3 steps left, the hook moves a third of the way, then half of the rest,
		// then the remainder.
		if (lerpSteps > 0) {
			double lerpX = posX + (targetX - posX) / lerpSteps;
			double lerpY = posY + (targetY - posY) / lerpSteps;
			double lerpZ = posZ + (targetZ - posZ) / lerpSteps;
			// Wrapping the difference makes the yaw turn the short way round.
			double yawDelta = MathHelper.wrapDegrees(targetYaw - rotationYaw);
			rotationYaw = (float) (rotationYaw + yawDelta / lerpSteps);
			rotationPitch = (float) (rotationPitch + (targetPitch - rotationPitch) / lerpSteps);
			--lerpSteps;
			setPosition(lerpX, lerpY, lerpZ);
			setRotation(rotationYaw, rotationPitch);
			return;
		}
		if (!world.isRemote) {
			// The server abandons the session when the angler is dead, its active item is not a
			// fishing rod, or it is more than 32 blocks away (1024 is 32 squared).
			ItemStack heldItem = angler.getActiveItemStack();
			if (angler.isDead || !angler.isAlive() || heldItem == null || heldItem.getItem() != Items.fishingRod
					|| getDistanceSq(angler) > 1024.0) {
				updateStates();
				angler.pendingEffects = null;
				return;
			}
			// A live hooked entity pins the hook at 80% of its height and ends the tick before any
			// physics or fishing logic runs.
			if (hookedEntity != null) {
				if (!hookedEntity.isDead) {
					posX = hookedEntity.posX;
					double height = hookedEntity.height;
					posY = hookedEntity.getBoundingBox().minY + height * 0.8;
					posZ = hookedEntity.posZ;
					return;
				}
				hookedEntity = null;
			}
		}
		if (biteTimer > 0) {
			--biteTimer;
		}
		if (inGround) {
			// A stuck hook stays put until the block at its remembered position changes, and it
			// calls updateStates on its 1200th tick there. If the block did change, the hook is
			// freed with each motion component scaled by a random factor below 0.2.
			if (world.getBlockState(new Vec3i(blockX, blockY, blockZ)).getBlock() == inBlock) {
				++ticksInGround;
				if (ticksInGround == 1200) {
					updateStates();
				}
				return;
			}
			inGround = false;
			motionX *= random.nextFloat() * 0.2f;
			motionY *= random.nextFloat() * 0.2f;
			motionZ *= random.nextFloat() * 0.2f;
			ticksInGround = 0;
			ticksInAir = 0;
		} else {
			++ticksInAir;
		}
		Vec3 vec = new Vec3(posX, posY, posZ);
		Vec3 vec2 = new Vec3(posX + motionX, posY + motionY, posZ + motionZ);
		HitResult hitResult = world.rayTrace(vec, vec2);
		vec = new Vec3(posX, posY, posZ);
		vec2 = new Vec3(posX + motionX, posY + motionY, posZ + motionZ);
		if (hitResult != null) {
			// Cutting the segment at the block hit point keeps entities behind that block from
			// being chosen.
			vec2 = new Vec3(hitResult.hitVec.xCoord, hitResult.hitVec.yCoord, hitResult.hitVec.zCoord);
		}
		Entity entity = null;
		// Candidates lie in the hook's box stretched along its motion and grown by 1. Each
		// candidate's box, grown by 0.3, is intersected with the segment, and the nearest hit
		// wins; closest == 0 stands for no hit yet.
		List<?> list = world.getEntitiesInAABB(this, getBoundingBox().stretch(motionX, motionY, motionZ).grow(1.0, 1.0, 1.0));
		double closest = 0.0;
		for (int index = 0; index < list.size(); ++index) {
			Entity candidate = (Entity) list.get(index);
			if (candidate.canBeCollidedWith()) {
				// For its first 5 ticks in the air the hook passes through its own angler.
				if (candidate != angler || ticksInAir >= 5) {
					float growth = 0.3f;
					AxisAlignedBox box = candidate.getBoundingBox().grow(growth, growth, growth);
					HitResult result = box.calculateIntercept(vec, vec2);
					if (result != null) {
						double distance = vec.squaredDistanceTo(result.hitVec);
						if (distance < closest || closest == 0.0) {
							entity = candidate;
							closest = distance;
						}
					}
				}
			}
		}
		if (entity != null) {
			// An entity hit replaces any block hit found by the ray trace.
			hitResult = new HitResult(entity);
		}
		if (hitResult != null) {
			if (hitResult.entity != null) {
				// A zero-damage magic attack tests whether the entity accepts a hit, and only then
				// is the entity hooked.
				if (hitResult.entity.attackEntityFrom(DamageSource.createIndirectMagic(this, angler), 0.0f)) {
					hookedEntity = hitResult.entity;
				}
			} else {
				inGround = true;
			}
		}
		if (inGround) {
			return;
		}
		moveEntity(motionX, motionY, motionZ);
		float speed = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
		rotationYaw = (float) (MathHelper.atan2(motionX, motionZ) * 180.0 / 3.141592653589793);
		rotationPitch = (float) (MathHelper.atan2(motionY, speed) * 180.0 / 3.141592653589793);
		// The previous angles are shifted by whole turns to within 180 degrees of the new ones,
		// and the new angles then move only 20% of the way. For example, prev yaw 350 and new yaw
		// 10 make prev -10, and the yaw becomes -10 + 20*0.2 = -6.
		while (rotationPitch - prevRotationPitch < -180.0f) {
			prevRotationPitch -= 360.0f;
		}
		while (rotationPitch - prevRotationPitch >= 180.0f) {
			prevRotationPitch += 360.0f;
		}
		while (rotationYaw - prevRotationYaw < -180.0f) {
			prevRotationYaw -= 360.0f;
		}
		while (rotationYaw - prevRotationYaw >= 180.0f) {
			prevRotationYaw += 360.0f;
		}
		rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2f;
		rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2f;
		// Drag is 0.92 in air and 0.5 on ground or in water, and it is multiplied again by 0.9
		// when any slice is wet.
		float drag = 0.92f;
		if (onGround || inWater) {
			drag = 0.5f;
		}
		// fraction of the bounding box that lies in water, sampled in horizontal slices
		int segments = 5;
		// Each of the 5 slices adds 0.2, so submerged takes one of the values 0, 0.2 and so on up
		// to 1.0.
		double submerged = 0.0;
		for (int segment = 0; segment < segments; ++segment) {
			AxisAlignedBox box = getBoundingBox();
			double boxHeight = (box.maxY - box.minY);
			double segmentMinY = box.minY + boxHeight * segment / segments;
			double segmentMaxY = box.minY + boxHeight * (segment + 1) / segments;
			AxisAlignedBox segmentBox = new AxisAlignedBox(box.minX, segmentMinY, box.minZ, box.maxX, segmentMaxY, box.maxZ);
			if (world.isMaterialInBox(segmentBox, Material2.WATER)) {
				submerged += 1.0 / segments;
			}
		}
		if (!world.isRemote && submerged > 0.0) {
			ServerWorld serverWorld = (ServerWorld) world;
			// sky is the countdown step: 1 by default, 2 with a 25% chance when the sky is visible
			// above, then minus 1 with a 50% chance when the block above is not water. That gives
			// a range of 0 to 2, and 0 stalls the phase for that tick.
			int sky = 1;
			Vec3i above = new Vec3i(this).up();
			if (random.nextFloat() < 0.25f && world.isSkyVisible(above)) {
				sky = 2;
			}
			if (random.nextFloat() < 0.5f && !world.isWaterAt(above)) {
				--sky;
			}
			// the fishing cycle: wait for a lure, let the fish approach, then allow a short nibble window
			if (nibbleTime > 0) {
				// A missed nibble zeroes lureTime and biteTime, so the next tick rolls a fresh
				// lure.
				--nibbleTime;
				if (nibbleTime <= 0) {
					lureTime = 0;
					biteTime = 0;
				}
			} else if (biteTime > 0) {
				biteTime -= sky;
				if (biteTime <= 0) {
					// The bite arrives: the bobber dips by 0.2, a sound and particles fire, and a
					// nibble window of 10 to 30 ticks opens.
					motionY -= 0.20000000298023224f;
					playSound(GameStringTable.values[~0x7e00 & 0x19ff], 0.25f, 1.0f + (random.nextFloat() - random.nextFloat()) * 0.4f);
					float y = MathHelper.floor(getBoundingBox().minY);
					serverWorld.sendParticles(ParticleType.WATER_BUBBLE, posX, y + 1.0f, posZ, (int) (1.0f + width * 20.0f), width, 0.0, width,
							0.20000000298023224);
					serverWorld.sendParticles(ParticleType.WATER_WAKE, posX, y + 1.0f, posZ, (int) (1.0f + width * 20.0f), width, 0.0, width,
							0.20000000298023224);
					nibbleTime = MathHelper.randomRange(random, 10, 30);
				} else {
					// castAngle random-walks by a Gaussian of 4 degrees, and the wake sits
					// biteTime*0.1 blocks out, so it closes in as biteTime falls. For example,
					// biteTime 50 puts the wake 5 blocks away.
					castAngle = (float) (castAngle + random.nextGaussian() * 4.0);
					float angle = castAngle * 0.017453292f;
					float sin = MathHelper.sin(angle);
					float cos = MathHelper.cos(angle);
					double spawnX = posX + sin * biteTime * 0.1f;
					double spawnY = MathHelper.floor(getBoundingBox().minY) + 1.0f;
					double spawnZ = posZ + cos * biteTime * 0.1f;
					Block blockAt = world.getBlockState(new Vec3i((int) spawnX, (int) spawnY - 1, (int) spawnZ)).getBlock();
					// Particles appear only when the block below the spawn point is water.
					if (blockAt == ObjectRegistry.water || blockAt == ObjectRegistry.flowingWater) {
						if (random.nextFloat() < 0.15f) {
							serverWorld.sendParticles(ParticleType.WATER_BUBBLE, spawnX, spawnY - 0.10000000149011612, spawnZ, 1, sin, 0.1,
									cos, 0.0);
						}
						float sideX = sin * 0.04f;
						float sideZ = cos * 0.04f;
						// The offsets (sideZ, -sideX) and (-sideZ, sideX) are perpendicular to the
						// heading, which puts one wake particle on each side.
						serverWorld.sendParticles(ParticleType.WATER_WAKE, spawnX, spawnY, spawnZ, 0, sideZ, 0.01, -sideX, 1.0);
						serverWorld.sendParticles(ParticleType.WATER_WAKE, spawnX, spawnY, spawnZ, 0, -sideZ, 0.01, sideX, 1.0);
					}
				}
			} else if (lureTime > 0) {
				lureTime -= sky;
				float chance = 0.15f;
				// The splash chance ramps up near the end. lureTime 10 gives 0.15+10*0.05 = 0.65,
				// lureTime 30 gives 0.35, and lureTime 50 gives 0.25.
				if (lureTime < 20) {
					chance = (float) (chance + (20 - lureTime) * 0.05);
				} else if (lureTime < 40) {
					chance = (float) (chance + (40 - lureTime) * 0.02);
				} else if (lureTime < 60) {
					chance = (float) (chance + (60 - lureTime) * 0.01);
				}
				if (random.nextFloat() < chance) {
					// The splash is placed 2.5 to 6 blocks away at a random heading.
					float angle = MathHelper.randomFloat(random, 0.0f, 360.0f) * 0.017453292f;
					float distance = MathHelper.randomFloat(random, 25.0f, 60.0f);
					double spawnX = posX + MathHelper.sin(angle) * distance * 0.1f;
					double spawnY = MathHelper.floor(getBoundingBox().minY) + 1.0f;
					double spawnZ = posZ + MathHelper.cos(angle) * distance * 0.1f;
					Block blockAt = world.getBlockState(new Vec3i((int) spawnX, (int) spawnY - 1, (int) spawnZ)).getBlock();
					if (blockAt == ObjectRegistry.water || blockAt == ObjectRegistry.flowingWater) {
						serverWorld
								.sendParticles(ParticleType.WATER_SPLASH, spawnX, spawnY, spawnZ, 2 + random.nextInt(2), 0.10000000149011612,
										0.0, 0.10000000149011612, 0.0);
					}
				}
				if (lureTime <= 0) {
					// The lure is over: a random heading and a bite time between 20 and 80 are
					// picked.
					castAngle = MathHelper.randomFloat(random, 0.0f, 360.0f);
					biteTime = MathHelper.randomRange(random, 20, 80);
				}
			} else {
				lureTime = MathHelper.randomRange(random, 100, 900);
				// Each lure level removes 100 ticks. A result of zero or below, such as level 3
				// against a roll of 250, is rolled again on the next wet tick, because the lure
				// branch runs only for positive values.
				lureTime -= EnchantmentHelper.getPlayerLureLevel(angler) * 20 * 5;
			}
			if (nibbleTime > 0) {
				// The product of three random floats skews this downward tug toward small values,
				// never reaching 0.2.
				motionY -= random.nextFloat() * random.nextFloat() * random.nextFloat() * 0.2;
			}
		}
		// Full submersion adds 0.04, a dry hook loses 0.04, and half submersion is neutral.
		motionY += 0.03999999910593033 * (submerged * 2.0 - 1.0);
		if (submerged > 0.0) {
			drag *= 0.9;
			motionY *= 0.8;
		}
		motionX *= drag;
		motionY *= drag;
		motionZ *= drag;
		setPosition(posX, posY, posZ);
	}

	@Override
	public void writeEntityToNBT(CompoundTag nbt) {
		// Coordinates are narrowed to shorts and biteTimer to a byte. A block with no registry key
		// writes a fixed fallback string.
		nbt.putShort(Strings2.values[0x434b & 0x2666], (short) blockX);
		nbt.putShort(Strings2.values[~0x392c & 0x24b], (short) blockY);
		nbt.putShort(Strings2.values[0x3244 & ~0x34bb], (short) blockZ);
		ResourceLocation location = Block.REGISTRY.getKey(inBlock);
		nbt.putString(Strings2.values[0x234d & 0x5e57], (location == null) ? Strings2.values[~0x75cf & 0x40d9] : location.toString());
		nbt.putByte(GameStringTable.values[0x220a & 0x5a14], (byte) biteTimer);
		nbt.putByte(Strings2.values[0x464f & 0x1246], (byte) (inGround ? 1 : 0));
	}

	@Override
	public void readEntityFromNBT(CompoundTag nbt) {
		// A named block entry is preferred; otherwise a numeric id is read as an unsigned byte
		// from 0 to 255. inGround is true only for the byte 1.
		blockX = nbt.getShort(Strings2.values[0x24a & 0x52c7]);
		blockY = nbt.getShort(Strings2.values[0x3b47 & 0x4663]);
		blockZ = nbt.getShort(Strings2.values[0x224d & 0x1266]);
		if (nbt.hasType(Strings2.values[~0x75b2 & 0x2c5], 8)) {
			inBlock = Block.getByName(nbt.getString(Strings2.values[0x1a45 & 0x2dd]));
		} else {
			inBlock = Block.getBlockById(nbt.getByte(Strings2.values[0x56df & 0x2245]) & 0xFF);
		}
		biteTimer = (nbt.getByte(GameStringTable.values[0x4605 & 0x390]) & 0xFF);
		inGround = (nbt.getByte(Strings2.values[0x12e6 & 0x265e]) == 1);
	}

	/**
	 * Returns 0 on the client. On the server, a hooked entity is pulled and gives 3, a nibble
	 * throws loot and gives 1, and inGround overrides either result with 2; each server call then
	 * calls updateStates and clears pendingEffects.
	 */
	public int reelIn() {
		if (world.isRemote) {
			return 0;
		}
		int damage = 0;
		if (hookedEntity != null) {
			double diffX = angler.posX - posX;
			double diffY = angler.posY - posY;
			double diffZ = angler.posZ - posZ;
			double distance = MathHelper.sqrt(diffX * diffX + diffY * diffY + diffZ * diffZ);
			double velocity = 0.1;
			hookedEntity.motionX += diffX * velocity;
			// The pull is added to the entity's existing motion. With the angler 4 blocks away
			// level with the hook, that adds 0.4 toward the angler and 2*0.08 = 0.16 upward.
			hookedEntity.motionY += diffY * velocity + MathHelper.sqrt(distance) * 0.08;
			hookedEntity.motionZ += diffZ * velocity;
			damage = 3;
		} else if (nibbleTime > 0) {
			DroppedItem item = new DroppedItem(world, posX, posY, posZ, pickLoot());
			double diffX = angler.posX - posX;
			double diffY = angler.posY - posY;
			double diffZ = angler.posZ - posZ;
			double distance = MathHelper.sqrt(diffX * diffX + diffY * diffY + diffZ * diffZ);
			double velocity = 0.1;
			// Unlike the hooked entity, the item has this arc assigned rather than added.
			item.motionX = diffX * velocity;
			item.motionY = diffY * velocity + MathHelper.sqrt(distance) * 0.08;
			item.motionZ = diffZ * velocity;
			world.spawnEntity(item);
			// The experience orb is worth 1 to 6 and appears at the angler's position, offset 0.5
			// in y and z.
			angler.world.spawnEntity(new ExperienceOrb(angler.world, angler.posX, angler.posY + 0.5,
					angler.posZ + 0.5, random.nextInt(6) + 1));
			damage = 1;
		}
		if (inGround) {
			damage = 2;
		}
		updateStates();
		angler.pendingEffects = null;
		return damage;
	}

	@Override
	public void setDead() {
		super.setDead();
		// The world-only constructor leaves angler null.
		if (angler != null) {
			angler.pendingEffects = null;
		}
	}

	// chooses one of the three loot tables, weighted by the angler's enchantments
	private ItemStack pickLoot() {
		// One roll from world.rand is split across three ranges: below junkChance uses fishLoot,
		// the next treasureChance-wide range uses junkLoot, and the rest uses treasureLoot. With
		// no enchantments these are 0.1, 0.05 and 0.85, while luck 3 makes the first two 0.025 and
		// 0.08.
		float chance = world.rand.nextFloat();
		int luck = EnchantmentHelper.getLuckOfTheSeaLevel(angler);
		int fishingSpeed = EnchantmentHelper.getPlayerLureLevel(angler);
		float junkChance = 0.1f - luck * 0.025f - fishingSpeed * 0.01f;
		float treasureChance = 0.05f + luck * 0.01f - fishingSpeed * 0.01f;
		junkChance = MathHelper.clamp(junkChance, 0.0f, 1.0f);
		treasureChance = MathHelper.clamp(treasureChance, 0.0f, 1.0f);
		if (chance < junkChance) {
			angler.addStat(StatList.smeltStat);
			return WeightedRandom.pickRandom(random, fishLoot).createStack(random);
		}
		if (chance - junkChance < treasureChance) {
			angler.addStat(StatList.dropStat);
			return WeightedRandom.pickRandom(random, junkLoot).createStack(random);
		}
		angler.addStat(StatList.chestStat);
		return WeightedRandom.pickRandom(random, treasureLoot).createStack(random);
	}

	@Override
	public void setLerpTarget(double x, double y, double z, float yaw, float pitch, int steps, boolean isRemote) {
		targetX = x;
		targetY = y;
		targetZ = z;
		targetYaw = yaw;
		targetPitch = pitch;
		lerpSteps = steps;
		motionX = savedMotionX;
		motionY = savedMotionY;
		motionZ = savedMotionZ;
	}

	/**
	 * Returns the shared static list itself, so any set on it changes every hook's draws.
	 * Arrays.asList refuses add and remove.
	 */
	public static List<RandomItemFactory> getTreasureLoot() {
		return treasureLoot;
	}

}
