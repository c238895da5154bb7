/*
 * Simulates an arrow entity tick by tick. onUpdate either holds a stuck arrow in place, counting
 * toward its removal and freeing it if its block changes, or moves it along its motion. A moving
 * arrow traces blocks first, then looks for the nearest entity on that shortened path, and passes
 * any hit to hitEntity or hitBlock. The shooting constructors set position and aim, then call
 * setThrowableHeading for motion and facing. The stuck block, shake time and ground flag are saved
 * in the tag, and watched slot 16 carries the critical bit.
 */
package unnamed;

import java.util.List;

/**
 * A shot arrow. It flies under gravity and drag, hits the first entity or block on its way,
 * sticks in blocks (shaking a moment) and can be picked up again there: pullMode 0 never,
 * 1 by anyone, 2 only by players in creative mode. Watched slot 16 holds the critical flag.
 */
public class FishingHook extends Entity implements PositionListener {
    /**
     * The stuck block's coordinates, -1 until hitBlock sets them; onUpdate reads the block there
     * every tick to test whether the arrow is embedded.
     */
    private int tileX = -1;
    private int tileY = -1;
    private int tileZ = -1;
    /**
     * The block that was hit; onUpdate compares it with the block now at the tile to tell whether
     * it was replaced.
     */
    private Block inTile;
    private boolean inGround;
    /**
     * The pick-up rule read by onCollideWithPlayer; only a player shooter and loading from the tag
     * set it to 1, otherwise it stays 0.
     */
    public int pullMode;
    /**
     * Ticks before a stuck arrow can be picked up; hitBlock sets 7 and onUpdate counts it down.
     */
    public int shakeTime;
    /** The one who shot it, credited with the hit. */
    public Entity angler;
    /**
     * Ticks spent stuck; at 1200 the arrow is removed.
     */
    private int ticksInGround;
    /**
     * Ticks in flight; the shooter becomes hittable from the fifth.
     */
    private int ticksInAir;
    /**
     * The base damage, multiplied by speed on a hit.
     */
    private double damage = 2.0D;
    private int knockbackStrength;

    public FishingHook(World world) {
        super(world);
        this.renderDistanceWeight = 10.0D;
        this.setSize(0.5F, 0.5F);
    }

    public FishingHook(World world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
    }

    /** Shot by a mob at a target, with a spread that grows with inaccuracy. */
    public FishingHook(World world, LivingEntity shooter, LivingEntity target, float velocity, float inaccuracy) {
        this(world);
        this.angler = shooter;
        if (shooter instanceof PlayerEntity) {
            this.pullMode = 1;
        }

        // Starts 0.1 below the shooter's eyes.
        this.posY = shooter.posY + shooter.getEyeHeight() - 0.10000000149011612D;
        double dx = target.posX - shooter.posX;
        // Aims at a third of the target's height above the bottom of its box.
        double dy = target.getBoundingBox().minY + target.height / 3.0F - this.posY;
        double dz = target.posZ - shooter.posZ;
        double flat = MathHelper.sqrt(dx * dx + dz * dz);
        // Guards the division by flat: a target almost straight above or below leaves the arrow
        // with no position, angle or motion set here.
        if (flat >= 1.0E-7D) {
            // atan2(dz, dx) minus 90 makes +z yaw 0; e.g. a target straight along +z gives 90 - 90
            // = 0.
            float yaw = (float) (MathHelper.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
            float pitch = (float) (-(MathHelper.atan2(dy, flat) * 180.0D / Math.PI));
            // A unit horizontal direction: the arrow starts one block from the shooter toward the
            // target.
            double offsetX = dx / flat;
            double offsetZ = dz / flat;
            this.setLocationAndAngles(shooter.posX + offsetX, this.posY, shooter.posZ + offsetZ, yaw, pitch);
            // Aimed a little above the target, more the farther it is, against the drop.
            float lift = (float) (flat * 0.20000000298023224D);
            // e.g. at a flat distance of 10 the aim point is raised by 2.
            this.setThrowableHeading(dx, dy + lift, dz, velocity, inaccuracy);
        }
    }

    /** Shot by a player from the eyes along the look. */
    public FishingHook(World world, LivingEntity shooter, float velocity) {
        this(world);
        this.angler = shooter;
        if (shooter instanceof PlayerEntity) {
            this.pullMode = 1;
        }

        this.setLocationAndAngles(shooter.posX, shooter.posY + shooter.getEyeHeight(), shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
        // The start is moved 0.16 sideways, perpendicular to the look yaw, and 0.1 down.
        this.posX -= MathHelper.cos(this.rotationYaw / 180.0F * (float) Math.PI) * 0.16F;
        this.posY -= 0.10000000149011612D;
        this.posZ -= MathHelper.sin(this.rotationYaw / 180.0F * (float) Math.PI) * 0.16F;
        this.setPosition(this.posX, this.posY, this.posZ);
        // A unit direction from yaw and pitch; e.g. yaw 0 and pitch 0 give (0, 0, 1), and pitch 90
        // gives (0, -1, 0), straight down.
        this.motionX = -MathHelper.sin(this.rotationYaw / 180.0F * (float) Math.PI) * MathHelper.cos(this.rotationPitch / 180.0F * (float) Math.PI);
        this.motionZ = MathHelper.cos(this.rotationYaw / 180.0F * (float) Math.PI) * MathHelper.cos(this.rotationPitch / 180.0F * (float) Math.PI);
        this.motionY = -MathHelper.sin(this.rotationPitch / 180.0F * (float) Math.PI);
        // Player shots fly at 1.5 times the given velocity with a fixed inaccuracy of 1.
        this.setThrowableHeading(this.motionX, this.motionY, this.motionZ, velocity * 1.5F, 1.0F);
    }

    @Override
    protected void initDataTracker() {
        // Slot 16 starts at 0, so a new arrow is not critical.
        this.dataWatcher.addObject(16, Byte.valueOf((byte) 0));
    }

    /** Sends the arrow along x, y, z at the given speed, spread randomly by inaccuracy. */
    public void setThrowableHeading(double x, double y, double z, float velocity, float inaccuracy) {
        // Normalising first makes velocity alone set the speed.
        double length = MathHelper.sqrt(x * x + y * y + z * z);
        x /= length;
        y /= length;
        z /= length;
        // Each axis gets a gaussian offset with a random sign, scaled by 0.0075 times inaccuracy,
        // so an inaccuracy of 0 keeps the exact heading.
        x += this.rand.nextGaussian() * (this.rand.nextBoolean() ? -1 : 1) * 0.007499999832361937D * inaccuracy;
        y += this.rand.nextGaussian() * (this.rand.nextBoolean() ? -1 : 1) * 0.007499999832361937D * inaccuracy;
        z += this.rand.nextGaussian() * (this.rand.nextBoolean() ? -1 : 1) * 0.007499999832361937D * inaccuracy;
        x *= velocity;
        y *= velocity;
        z *= velocity;
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
        float flat = MathHelper.sqrt(x * x + z * z);
        // atan2(x, z) gives yaw 0 for motion along +z and 90 along +x.
        this.prevRotationYaw = this.rotationYaw = (float) (MathHelper.atan2(x, z) * 180.0D / Math.PI);
        this.prevRotationPitch = this.rotationPitch = (float) (MathHelper.atan2(y, flat) * 180.0D / Math.PI);
        this.ticksInGround = 0;
    }

    /** Client side: the motion the server sent; a standing arrow also takes its rotation. */
    @Override
    public void setVelocity(double x, double y, double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
        // Rotation is taken from motion only while both previous angles are still zero, as when no
        // facing was ever set; later calls change motion only.
        if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
            float flat = MathHelper.sqrt(x * x + z * z);
            this.prevRotationYaw = this.rotationYaw = (float) (MathHelper.atan2(x, z) * 180.0D / Math.PI);
            this.prevRotationPitch = this.rotationPitch = (float) (MathHelper.atan2(y, flat) * 180.0D / Math.PI);
            this.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
            this.ticksInGround = 0;
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Fills in a facing from motion if none was set, before the angle smoothing below uses the
        // previous angles.
        if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
            float flat = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            this.prevRotationYaw = this.rotationYaw = (float) (MathHelper.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);
            this.prevRotationPitch = this.rotationPitch = (float) (MathHelper.atan2(this.motionY, flat) * 180.0D / Math.PI);
        }

        // Until hitBlock runs, this is block (-1, -1, -1).
        BlockPos tile = new BlockPos(this.tileX, this.tileY, this.tileZ);
        BlockState state = this.world.getBlockState(tile);
        Block block = state.getBlock();
        // The arrow counts as embedded whenever its position lies inside the selection box of the
        // remembered tile.
        if (block.getMaterial() != Material2.AIR) {
            AxisAlignedBox box = block.getSelectedBoundingBox(this.world, tile, state);
            if (box != null && box.isVecInside(new Vec3(this.posX, this.posY, this.posZ))) {
                this.inGround = true;
            }
        }

        if (this.shakeTime > 0) {
            --this.shakeTime;
        }

        if (this.inGround) {
            if (block == this.inTile) {
                // Lies still; after a minute on the ground it is gone.
                ++this.ticksInGround;
                if (this.ticksInGround >= 1200) {
                    this.setDead();
                }
            } else {
                // The block it stuck in is gone: it falls free again.
                this.inGround = false;
                // Each axis is scaled by a random factor below 0.2, so the arrow drops rather than
                // resuming flight at speed.
                this.motionX *= this.rand.nextFloat() * 0.2F;
                this.motionY *= this.rand.nextFloat() * 0.2F;
                this.motionZ *= this.rand.nextFloat() * 0.2F;
                this.ticksInGround = 0;
                this.ticksInAir = 0;
            }

            // A stuck arrow neither moves nor tests for hits this tick.
            return;
        }

        ++this.ticksInAir;
        Vec3 from = new Vec3(this.posX, this.posY, this.posZ);
        Vec3 to = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        // Blocks are traced first; a block hit shortens the segment, so entities behind the block
        // are not struck.
        HitResult hit = this.world.rayTraceBlocks(from, to);
        from = new Vec3(this.posX, this.posY, this.posZ);
        to = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        if (hit != null) {
            to = new Vec3(hit.hitVec.xCoord, hit.hitVec.yCoord, hit.hitVec.zCoord);
        }

        Entity struck = null;
        // Candidates come from the box stretched along this tick's motion and grown by 1 on each
        // side.
        List<Entity> nearby = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getBoundingBox().stretch(this.motionX, this.motionY, this.motionZ).grow(1.0D, 1.0D, 1.0D));
        double nearest = 0.0D;
        for (Entity entity : nearby) {
            // The shooter is safe from its own arrow for the first five ticks.
            if (entity.canBeCollidedWith() && (entity != this.angler || this.ticksInAir >= 5)) {
                // Each candidate's box grows by 0.3 before the intercept test, so near misses
                // count.
                float border = 0.3F;
                AxisAlignedBox box = entity.getBoundingBox().grow(border, border, border);
                HitResult intercept = box.calculateIntercept(from, to);
                if (intercept != null) {
                    double distance = from.squaredDistanceTo(intercept.hitVec);
                    // A nearest of 0 means nothing found yet, so the first intercept is always
                    // taken and later ones replace it only when closer.
                    if (distance < nearest || nearest == 0.0D) {
                        struck = entity;
                        nearest = distance;
                    }
                }
            }
        }

        // A player's arrow skips a player that canBeAttackedBy rejects and then falls through to
        // the block hit.
        if (struck instanceof PlayerEntity && this.angler instanceof PlayerEntity && !((PlayerEntity) this.angler).canBeAttackedBy((PlayerEntity) struck)) {
            struck = null;
        }

        // An entity hit wins over a block hit on the same tick.
        if (struck != null) {
            this.hitEntity(struck);
        } else if (hit != null && hit.getBlockPos() != null) {
            this.hitBlock(hit);
        }

        if (this.getIsCritical()) {
            for (int i = 0; i < 4; ++i) {
                // Four particles a quarter of this tick's motion apart, each moving back against
                // the flight, plus 0.2 upward.
                this.world.spawnParticle(ParticleType.CRIT, this.posX + this.motionX * i / 4.0D, this.posY + this.motionY * i / 4.0D, this.posZ + this.motionZ * i / 4.0D, -this.motionX, -this.motionY + 0.2D, -this.motionZ, new int[0]);
            }
        }

        // The move uses the motion from before drag and gravity; after a block hit it carries the
        // arrow to its resting point.
        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;
        float flat = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float) (MathHelper.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);
        this.rotationPitch = (float) (MathHelper.atan2(this.motionY, flat) * 180.0D / Math.PI);
        // The previous angles are shifted by whole turns so the step is under 180 degrees; e.g.
        // previous yaw 170 and new yaw -170 make previous -190, a 20 degree step instead of 340.
        while (this.rotationPitch - this.prevRotationPitch < -180.0F) {
            this.prevRotationPitch -= 360.0F;
        }

        while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
            this.prevRotationPitch += 360.0F;
        }

        while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
            this.prevRotationYaw -= 360.0F;
        }

        while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
            this.prevRotationYaw += 360.0F;
        }

        // The nose turns a fifth of the way toward the direction of flight each tick.
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
        // Air keeps 99 percent of speed per tick and water 60 percent.
        float drag = 0.99F;
        if (this.isInWater()) {
            for (int i = 0; i < 4; ++i) {
                float back = 0.25F;
                this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX - this.motionX * back, this.posY - this.motionY * back, this.posZ - this.motionZ * back, this.motionX, this.motionY, this.motionZ, new int[0]);
            }

            drag = 0.6F;
        }

        if (this.isWet()) {
            this.extinguish();
        }

        this.motionX *= drag;
        this.motionY *= drag;
        this.motionZ *= drag;
        // Gravity of 0.05 per tick is applied after drag.
        this.motionY -= 0.05000000074505806D;
        this.setPosition(this.posX, this.posY, this.posZ);
        this.doBlockCollisions();
    }

    /** Damage grows with speed; criticals add up to half again. Fire spreads to the target. */
    private void hitEntity(Entity target) {
        float speed = MathHelper.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
        // e.g. speed 3 with damage 2 gives ceil(6) = 6, and a critical adds nextInt(5), 0 to 4
        // more.
        int amount = MathHelper.ceil(speed * this.damage);
        if (this.getIsCritical()) {
            amount += this.rand.nextInt(amount / 2 + 2);
        }

        // Without a shooter, the arrow itself is credited.
        DamageSource source = DamageSource.createIndirectEntity(this, this.angler == null ? this : this.angler);
        // Fire is set before the attack, so it applies even if the damage is refused.
        if (this.isBurning() && !(target instanceof EntityBlaze)) {
            target.setFire(5);
        }

        if (target.attackEntityFrom(source, amount)) {
            if (target instanceof LivingEntity) {
                LivingEntity living = (LivingEntity) target;
                if (!this.world.isRemote) {
                    // Only the server adds to the target's count of arrows.
                    living.setArrowCountInEntity(living.getArrowCountInEntity() + 1);
                }

                if (this.knockbackStrength > 0) {
                    float flat = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
                    if (flat > 0.0F) {
                        // A horizontal push of strength times 0.6 along the flight, plus 0.1 up;
                        // the flat > 0 check avoids dividing by zero when flying straight up or
                        // down.
                        target.addVelocity(this.motionX * this.knockbackStrength * 0.6000000238418579D / flat, 0.1D, this.motionZ * this.knockbackStrength * 0.6000000238418579D / flat);
                    }
                }

                if (this.angler instanceof LivingEntity) {
                    EnchantmentHelper.applyEnchantmentEffects(living, this.angler);
                    EnchantmentHelper.applyPostAttack((LivingEntity) this.angler, living);
                }
            }

            this.playSound(StringTable2.strings[1000], 1.0F, 1.2F / (this.rand.nextFloat() * 0.2F + 0.9F));
            // Only an armor stand leaves the arrow alive after a hit.
            if (!(target instanceof ArmorStand)) {
                this.setDead();
            }
        } else {
            // Bounced off: turned around and slowed right down.
            this.motionX *= -0.10000000149011612D;
            this.motionY *= -0.10000000149011612D;
            this.motionZ *= -0.10000000149011612D;
            this.rotationYaw += 180.0F;
            this.prevRotationYaw += 180.0F;
            // Resetting ticksInAir also spares the shooter again for five ticks after a bounce.
            this.ticksInAir = 0;
        }
    }

    /** Sticks in the block, a little short of the hit point, and shakes. */
    private void hitBlock(HitResult hit) {
        // The tile and block are remembered so onUpdate holds the arrow while that block stays.
        BlockPos pos = hit.getBlockPos();
        this.tileX = pos.getX();
        this.tileY = pos.getY();
        this.tileZ = pos.getZ();
        BlockState state = this.world.getBlockState(pos);
        this.inTile = state.getBlock();
        this.motionX = hit.hitVec.xCoord - this.posX;
        this.motionY = hit.hitVec.yCoord - this.posY;
        this.motionZ = hit.hitVec.zCoord - this.posZ;
        float length = MathHelper.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
        // With motion set to the gap to the hit point, this pullback plus onUpdate's move leaves
        // the arrow 0.05 short of the hit point.
        this.posX -= this.motionX / length * 0.05000000074505806D;
        this.posY -= this.motionY / length * 0.05000000074505806D;
        this.posZ -= this.motionZ / length * 0.05000000074505806D;
        this.playSound(StringTable2.strings[1000], 1.0F, 1.2F / (this.rand.nextFloat() * 0.2F + 0.9F));
        this.inGround = true;
        this.shakeTime = 7;
        // A stuck arrow loses its critical bit, so a freed arrow hits without the critical bonus.
        this.setIsCritical(false);
        if (this.inTile.getMaterial() != Material2.AIR) {
            this.inTile.onEntityInside(this.world, pos, state, this);
        }
    }

    /** A player touching an arrow on the ground picks it up, if it may be picked up. */
    @Override
    public void onCollideWithPlayer(PlayerEntity player) {
        if (!this.world.isRemote && this.inGround && this.shakeTime <= 0) {
            // Mode 2 lets only creative players take the arrow and gives no item; mode 1 needs
            // insertItem to accept one arrow.
            boolean take = this.pullMode == 1 || this.pullMode == 2 && player.abilities.isCreativeMode;
            if (this.pullMode == 1 && !player.inventory.insertItem(new ItemStack(Items.arrow, 1))) {
                take = false;
            }

            if (take) {
                this.playSound(StringTable.strings[288], 0.2F, ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.7F + 1.0F) * 2.0F);
                player.onItemPickup(this, 1);
                this.setDead();
            }
        }
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    public boolean isAttackable() {
        return false;
    }

    @Override
    public float getEyeHeight() {
        return 0.0F;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public double getDamage() {
        return this.damage;
    }

    public void setKnockback(int strength) {
        this.knockbackStrength = strength;
    }

    /**
     * The bit is written to the watched slot, which carries it to clients.
     */
    public void setCritical(boolean critical) {
        this.setIsCritical(critical);
    }

    private void setIsCritical(boolean critical) {
        byte flags = this.dataWatcher.getWatchableObjectByte(16);
        // Only the lowest bit changes: flags | 1 sets it, flags & -2 clears it, and the other bits
        // stay.
        this.dataWatcher.updateObject(16, Byte.valueOf((byte) (critical ? flags | 1 : flags & -2)));
    }

    public boolean getIsCritical() {
        return (this.dataWatcher.getWatchableObjectByte(16) & 1) != 0;
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        // The tile is saved as shorts, so it reads back unchanged only within the short range.
        tag.putShort(Strings.strings[~0x69bc & 0x2c2], (short) this.tileX);
        tag.putShort(Strings.strings[0x5767 & ~0x7dbc], (short) this.tileY);
        tag.putShort(Strings.strings[~0x4d31 & 0x255], (short) this.tileZ);
        ResourceLocation location = this.inTile == null ? null : Block.REGISTRY.getNameForObject(this.inTile);
        // An arrow with no stuck block is saved under a fixed fallback string.
        tag.putString(Strings.strings[0x2c5 & 0x265], location == null ? Strings.strings[0x1812 & ~0x7e6e] : location.toString());
        tag.putByte(ExtraStrings.strings[0x680 & 0x1a08], (byte) this.shakeTime);
        tag.putByte(Strings.strings[~0x1998 & 0x1a46], (byte) (this.inGround ? 1 : 0));
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        this.tileX = tag.getShort(Strings.strings[0x752 & ~0x7d39]);
        this.tileY = tag.getShort(Strings.strings[0x32df & ~0x7dbc]);
        this.tileZ = tag.getShort(Strings.strings[0x6b54 & 0x16c6]);
        // When hasType finds the key with type 8, the block is looked up by name; otherwise a byte
        // id, masked to 0 to 255, is used.
        if (tag.hasType(Strings.strings[~0x69a8 & 0x4245], 8)) {
            this.inTile = Block.getByName(tag.getString(Strings.strings[0x3275 & ~0x3438]));
        } else {
            this.inTile = Block.getBlockById(tag.getByte(Strings.strings[0x677 & 0x424d]) & 255);
        }

        // Masked with 255 so the stored byte reads back as 0 to 255.
        this.shakeTime = tag.getByte(ExtraStrings.strings[0x1292 & 0x4a05]) & 255;
        // Only a stored value of exactly 1 restores the ground flag.
        this.inGround = tag.getByte(Strings.strings[0x276 & ~0x5cb8]) == 1;
        // An arrow loaded from disk can be picked up by anyone.
        this.pullMode = 1;
    }
}
