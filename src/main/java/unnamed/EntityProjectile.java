/*
 * An abstract projectile that accelerates steadily. Each tick it checks whether it is stuck in a
 * block, sweeps along its motion for block and entity hits, and passes the nearest hit to the
 * subclass's onImpact. It then moves, turns to face its motion, and applies acceleration and drag.
 * Tile coordinates, stuck block, ground flag and motion round-trip through the compound tag
 * methods. The constructors turn a direction into a fixed acceleration, either from a point or
 * from a shooter with random spread, and an attack can redirect it and change the shooter.
 */
package unnamed;

import java.util.List;

public abstract class EntityProjectile extends Entity {

	/**
	 * Block position the projectile is lodged in, -1 until read from a tag; checked against
	 * inBlock each tick while inGround is set.
	 */
	private int tileX;
	private int tileY;
	private int tileZ;
	private Block inBlock;
	private boolean inGround;
	/**
	 * A dead shooter removes the projectile on the server, and the shooter cannot be hit during
	 * its first 25 ticks in air.
	 */
	public LivingEntity shooter;
	private int ticksInGround;
	private int ticksInAir;
	/**
	 * Per-tick acceleration added to motion before drag; the constructors give it length 0.1.
	 */
	public double accelX;
	public double accelY;
	public double accelZ;

	public EntityProjectile(World world) {
		super(world);
		this.tileX = -1;
		this.tileY = -1;
		this.tileZ = -1;
		super.setSize(1.0F, 1.0F);
	}

	@Override
	public void readEntityFromNBT(CompoundTag compound) {

		// Coordinates are stored as shorts, so values outside the short range do not round-trip.
		this.tileX = compound.getShort(StringTable.entries[0xec2 & ~0x1db0]);
		this.tileY = compound.getShort(StringTable.entries[0x4a4b & 0x2c3]);
		this.tileZ = compound.getShort(StringTable.entries[~0x3cbb & 0x324c]);

		// Tag type 8 is a string: a block name is preferred, otherwise a numeric id byte masked
		// with 255 so it reads as 0 to 255.
		if (compound.hasType(StringTable.entries[0x1267 & 0x4add], 8)) {

			this.inBlock = Block.getByName(compound.getString(StringTable.entries[0x2b45 & ~0x692a]));

		} else {

			this.inBlock = Block.getBlockById(compound.getByte(StringTable.entries[~0x3d9a & 0x6c5]) & 255);

		}

		this.inGround = compound.getByte(StringTable.entries[0x1a46 & ~0x7ca9]) == 1;

		// Motion needs a list tag (type 9) of doubles (type 6); without it the entity is removed.
		if (compound.hasType(StringTable.entries[~0x39b8 & 0xa77], 9)) {

			final ListTag motionList = compound.getList(StringTable.entries[0x1647 & ~0x35a8], 6);

			this.motionX = motionList.getDouble(0);
			this.motionY = motionList.getDouble(1);
			this.motionZ = motionList.getDouble(2);

		} else
			this.setDead();

	}

	/**
	 * Called at most once per tick, with the nearest entity hit if any, else the block hit along
	 * the motion.
	 */
	protected abstract void onImpact(HitResult hit);

	@Override
	public int getBrightnessForRender(float partialTicks) {
		return 15728880;
	}

	@Override
	public void onUpdate() {

			// Server side only, a dead shooter or an unloaded position removes the projectile
			// before any movement.
			if (!this.world.isRemote && (this.shooter != null && this.shooter.isDead || !this.world.isBlockLoaded(new Vec3i(this)))) {
				this.setDead();
				return;
			}

			super.onUpdate();
			this.setFire(1);

			// While lodged, it stays put as long as the same block remains at the tile; once that
			// block changes, it is freed with each motion axis scaled by a random factor in [0,
			// 0.2) and both counters reset.
			if (this.inGround) {

				final Block block = this.world.getBlockState(new Vec3i(this.tileX, this.tileY, this.tileZ)).getBlock();

				if (block == this.inBlock) {
					++this.ticksInGround;

					// despawn after lying still for 600 ticks
					if (this.ticksInGround == 600)
						this.setDead();

					return;
				}

				this.inGround = false;
				this.motionX *= this.random.nextFloat() * 0.2F;
				this.motionY *= this.random.nextFloat() * 0.2F;
				this.motionZ *= this.random.nextFloat() * 0.2F;
				this.ticksInGround = 0;
				this.ticksInAir = 0;

			} else
				++this.ticksInAir;

			// The segment runs from the current position to where the motion would carry it; a
			// block hit shortens it, so entities behind the block are not considered.
			Vec3 start = new Vec3(this.posX, this.posY, this.posZ);
			Vec3 end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
			HitResult hit = this.world.rayTraceBlocks(start, end);
			start = new Vec3(this.posX, this.posY, this.posZ);
			end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);

			if (hit != null)
				end = new Vec3(hit.hitVec.xCoord, hit.hitVec.yCoord, hit.hitVec.zCoord);

			Entity hitEntity = null;
			// Candidates come from the bounding box stretched along the motion and grown by 1 on
			// every side.
			final List entities = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getEntityBoundingBox().addCoord(this.motionX, this.motionY, this.motionZ).expand(1.0D, 1.0D, 1.0D));
			double closestDistance = 0.0D;

			for (int i = 0; i < entities.size(); ++i) {

				final Entity entity = (Entity) entities.get(i);

				// The shooter is skipped until 25 ticks in air so the projectile does not strike
				// it at launch.
				if (entity.canBeCollidedWith() && (!entity.isEntityEqual(this.shooter) || this.ticksInAir >= 25)) {

					final float border = 0.3F;
					final AxisAlignedBox box = entity.getEntityBoundingBox().expand(border, border, border);
					final HitResult intercept = box.calculateIntercept(start, end);

					if (intercept != null) {

						final double distance = start.squaredDistanceTo(intercept.hitVec);

						// A closestDistance of 0 stands for none found yet, so the first intercept
						// is always taken.
						if (distance < closestDistance || closestDistance == 0.0D) {
							hitEntity = entity;
							closestDistance = distance;
						}

					}

				}

			}

			// An entity hit replaces a block hit, since entities were only searched up to the
			// block hit point.
			if (hitEntity != null)
				hit = new HitResult(hitEntity);

			if (hit != null)
				this.onImpact(hit);

			this.posX += this.motionX;
			this.posY += this.motionY;
			this.posZ += this.motionZ;
			float horizontalSpeed = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
			this.rotationYaw = (float) (MathHelper.atan2(this.motionZ, this.motionX) * 180.0D / Math.PI) + 90.0F;
			this.rotationPitch = (float) (MathHelper.atan2(horizontalSpeed, this.motionY) * 180.0D / Math.PI) - 90.0F;

			// Previous angles are shifted by whole turns so the difference lies in [-180, 180),
			// then eased 20% toward the target. For example, previous yaw 350 and new yaw 10 give
			// previous -10 and result -10 + 20 * 0.2 = -6.
			while (this.rotationPitch - this.prevRotationPitch < -180.0F)
				this.prevRotationPitch -= 360.0F;

			while (this.rotationPitch - this.prevRotationPitch >= 180.0F)
				this.prevRotationPitch += 360.0F;

			while (this.rotationYaw - this.prevRotationYaw < -180.0F)
				this.prevRotationYaw -= 360.0F;

			while (this.rotationYaw - this.prevRotationYaw >= 180.0F)
				this.prevRotationYaw += 360.0F;

			this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
			this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
			// Drag factor is 0.95 unless a subclass overrides getInertia; in water it becomes 0.8,
			// and four bubbles spawn a quarter of the motion behind.
			float inertia = this.getInertia();

			if (this.isInWater()) {

				for (int i = 0; i < 4; ++i) {

					final float offset = 0.25F;
					this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX - this.motionX * offset,
							this.posY - this.motionY * offset,
							this.posZ - this.motionZ * offset,
							this.motionX, this.motionY, this.motionZ);

				}

				inertia = 0.8F;

			}

			// Acceleration is added before drag. With acceleration a along the motion and inertia
			// k, speed settles at a*k/(1-k), e.g. 0.1 * 0.95 / 0.05 = 1.9 per tick.
			this.motionX += this.accelX;
			this.motionY += this.accelY;
			this.motionZ += this.accelZ;
			this.motionX *= inertia;
			this.motionY *= inertia;
			this.motionZ *= inertia;
			this.world.spawnParticle(ParticleType.SMOKE_NORMAL, this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D);
			this.setPosition(this.posX, this.posY, this.posZ);

	}

	@Override
	public boolean isInRangeToRenderDist(double distance) {

		// Render range is 64 times four times the average box edge, compared squared. A 1.0 box
		// gives 256, so distances below 65536 render; a NaN size falls back to 4.
		double size = this.getEntityBoundingBox().getAverageEdgeLength() * 4.0D;

		if (Double.isNaN(size))
			size = 4.0D;

		return distance < (size *= 64.0D) * size;

	}

	@Override
	public float getBrightness(float f) { return 1.0F; }

	@Override
	public void writeEntityToNBT(CompoundTag compound) {

		// Tile coordinates are narrowed to short; the stuck block is written by registry name,
		// with a fallback string when it has no registered name.
		compound.putShort(StringTable.entries[0x4262 & 0x22c7], (short) this.tileX);
		compound.putShort(StringTable.entries[0x3c3 & ~0x7dac], (short) this.tileY);
		compound.putShort(StringTable.entries[0x64c & ~0x2cb8], (short) this.tileZ);

		final ResourceLocation blockName = Block.REGISTRY.getNameForObject(this.inBlock);
		compound.putString(StringTable.entries[0x4a45 & 0x2ed], blockName == null ? StringTable.entries[~0x7f6f & 0x7732] : blockName.toString());

		compound.putByte(StringTable.entries[~0xd08 & 0x34e],(byte)(this.inGround ? 1 : 0));
		// Motion is saved as a three-double list, the form readEntityFromNBT requires or it
		// removes the entity.
		compound.put(StringTable.entries[0x2267 & 0x12d7],this.newDoubleList(new double[] { this.motionX,
				this.motionY,this.motionZ }));

	}

	@Override
	public float getCollisionBorderSize() { return 1.0F; }

	@Override
	protected void entityInit() {}

	@Override
	public boolean canBeCollidedWith() { return true; }

	/**
	 * Default per-tick drag, which subclasses may override; water ignores it and uses 0.8.
	 */
	protected float getInertia() { return 0.95F; }

	/**
	 * Fires from a fixed point and sets only acceleration: the direction normalised to 0.1, e.g.
	 * (3,0,4) has length 5 and gives (0.06,0,0.08).
	 */
	public EntityProjectile(World worldIn, double x,
			double y, double z, double directionX,
			double directionY, double directionZ) {

		super(worldIn);
		this.tileX = -1;
		this.tileY = -1;
		this.tileZ = -1;
		super.setSize(1.0F, 1.0F);
		this.setLocationAndAngles(x, y, z,
				this.rotationYaw, this.rotationPitch);
		this.setPosition(x, y, z);
		final double length = MathHelper.sqrt(directionX * directionX
				+ directionY * directionY + directionZ * directionZ);
		this.accelX = directionX / length * 0.1D;
		this.accelY = directionY / length * 0.1D;
		this.accelZ = directionZ / length * 0.1D;
	}

	/**
	 * Starts at the shooter's position and facing with zero motion. Each direction component gets
	 * Gaussian noise with standard deviation 0.4 before normalising, so a short direction vector
	 * spreads more.
	 */
	public EntityProjectile(World worldIn, LivingEntity shooter,
			double directionX, double directionY, double directionZ) {

		super(worldIn);
		this.tileX = -1;
		this.tileY = -1;
		this.tileZ = -1;
		this.shooter = shooter;
		super.setSize(1.0F, 1.0F);
		this.setLocationAndAngles(shooter.posX, shooter.posY,
				shooter.posZ, shooter.rotationYaw,
				shooter.rotationPitch);
		this.setPosition(this.posX, this.posY, this.posZ);
		this.motionZ = this.motionY = this.motionX = 0.0D;
		directionX += this.random.nextGaussian() * 0.4D;
		directionY += this.random.nextGaussian() * 0.4D;
		directionZ += this.random.nextGaussian() * 0.4D;
		final double length = MathHelper.sqrt(directionX * directionX
				+ directionY * directionY + directionZ * directionZ);
		this.accelX = directionX / length * 0.1D;
		this.accelY = directionY / length * 0.1D;
		this.accelZ = directionZ / length * 0.1D;
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		// Invulnerable sources are ignored. A source with an entity redirects the projectile:
		// motion becomes the attacker's look vector, acceleration a tenth of it, and a living
		// attacker becomes the shooter and gains the 25-tick protection. The result is true only
		// when the source has an entity.
		if (this.isEntityInvulnerable(source))
			return false;
		else {
			this.setBeenAttacked();

			if (source.getSourceEntity() != null) {

				final Vec3 look = source.getSourceEntity().getLookVec();

				if (look != null) {

					this.motionX = look.xCoord;
					this.motionY = look.yCoord;
					this.motionZ = look.zCoord;
					this.accelX = this.motionX * 0.1D;
					this.accelY = this.motionY * 0.1D;
					this.accelZ = this.motionZ * 0.1D;

				}

				if (source.getSourceEntity() instanceof LivingEntity)
					this.shooter = (LivingEntity) source.getSourceEntity();

				return true;

			} else
				return false;

		}
	}

}
