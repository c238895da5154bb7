/*
 * Small non-collidable entity that flies toward a point set by setTargetPosition. On the server it
 * steers its horizontal velocity toward that point and eases its height toward the target each
 * tick. Its pitch and yaw follow its motion and it trails bubble or portal particles. After 80
 * ticks it removes itself and either drops an ender eye item (charged) or plays world event 2003.
 * None of its state is written to or read from the tag.
 */
package unnamed;

public class HomingEntity extends Entity {

    private double targetX;
    private double targetZ;
    private double targetY;
    /**
     * Decided when a target is set. It chooses the outcome at expiry: true drops the item, false
     * plays the event.
     */
    private boolean charged;
    /**
     * Server ticks since the target was last set. setTargetPosition resets it to 0.
     */
    private int lifeTicks;

    public HomingEntity(World world, double x, double y, double z) {
        super(world);
        this.lifeTicks = 0;
        setSize(0.25f, 0.25f);
        setPosition(x, y, z);
    }

    public void setTargetPosition(Vec3i pos) {
        double x = pos.getX();
        final int y = pos.getY();
        double z = pos.getZ();
        final double dx = x - this.posX;
        final double dz = z - this.posZ;
        final float dist = MathHelper.sqrt(dx * dx + dz * dz);
        // A target more than 12 blocks away horizontally is replaced by a point 12 blocks along
        // that direction and 8 above the current height. Flying from (0, 64, 0) toward x 30, z 40
        // gives a distance of 50 and a target of (7.2, 72, 9.6).
        if (dist > 12.0f) {
            this.targetX = this.posX + dx / dist * 12.0;
            this.targetZ = this.posZ + dz / dist * 12.0;
            this.targetY = this.posY + 8.0;
        } else {
            this.targetX = x;
            this.targetY = y;
            this.targetZ = z;
        }

        this.lifeTicks = 0;
        // nextInt(5) is 1..4 in four of five rolls, so charged is true with chance 4/5.
        this.charged = this.random.nextInt(5) > 0;
    }

    @Override
    public void setVelocity(double motionX, double motionY, double motionZ) {
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
        // Rotation is initialized from the velocity only while both previous angles are still
        // zero.
        if (this.prevRotationPitch == 0.0f
                && this.prevRotationYaw == 0.0f) {
            float sqrtXZ = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
            final float yaw = (float) (MathHelper.atan2(motionX, motionZ) * 180.0 / 3.141592653589793);
            this.prevRotationYaw = yaw;
            this.rotationYaw = yaw;
            final float pitch = (float) (MathHelper.atan2(motionY, sqrtXZ) * 180.0 / 3.141592653589793);
            this.prevRotationPitch = pitch;
            this.rotationPitch = pitch;
        }
    }

    @Override
    public void writeAdditional(CompoundTag tag) {
    }

    @Override
    public void readAdditional(CompoundTag tag) {
    }

    @Override
    public int getLightColor(float partialTicks) {
        return 15728880;
    }

    @Override
    public float getBrightness(float partialTicks) {
        return 1.0f;
    }

    @Override
    public boolean isInRangeToRenderDist(double distance) {
        // The size is the box's average edge times 4, with 4 used if that is NaN. The compound
        // assignment makes the limit (size * 64) squared. For this 0.25 box that is 64 * 64 =
        // 4096.
        double size = this.getEntityBoundingBox().getAverageEdgeLength()
                * 4.0;
        if (Double.isNaN(size)) {
            size = 4.0;
        }
        return distance < (size *= 64.0) * size;
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    @Override
    public void onUpdate() {
        // The pre-move position is recorded before moving.
        this.lastTickPosX = this.posX;
        this.lastTickPosY = this.posY;
        this.lastTickPosZ = this.posZ;
        super.onUpdate();
        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;
        float sqrtXZ = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float) (MathHelper.atan2(
                this.motionX,
                this.motionZ
        ) * 180.0 / 3.141592653589793);
        this.rotationPitch = (float) (MathHelper.atan2(
                this.motionY,
                sqrtXZ
        ) * 180.0 / 3.141592653589793);
        // These loops shift the previous angles by 360 until each difference lies in [-180, 180).
        // The lines after then move 20% of the way to the new angle. With previous 170 and new
        // -170, previous becomes -190 and the result is -186.
        while (this.rotationPitch - this.prevRotationPitch < -180.0f) {
            this.prevRotationPitch -= 360.0f;
        }
        while (this.rotationPitch - this.prevRotationPitch >= 180.0f) {
            this.prevRotationPitch += 360.0f;
        }
        while (this.rotationYaw - this.prevRotationYaw < -180.0f) {
            this.prevRotationYaw -= 360.0f;
        }
        while (this.rotationYaw - this.prevRotationYaw >= 180.0f) {
            this.prevRotationYaw += 360.0f;
        }
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2f;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2f;
        // Steering runs only on the server. Clients move by the motion they already hold.
        if (!this.world.isRemote) {
            final double dx = this.targetX - this.posX;
            final double dz = this.targetZ - this.posZ;
            final float targetDist = (float) Math.sqrt(dx * dx + dz * dz);
            // The angle is in radians and feeds cos for x and sin for z.
            float targetAngle = (float) MathHelper.atan2(dz, dx);
            // Speed moves 0.25% of the gap from the current horizontal speed to the remaining
            // distance. A speed of 0.5 with 10.5 left becomes 0.525.
            double targetSpeed = sqrtXZ + (targetDist - sqrtXZ) * 0.0025;
            // Within 1 block of the target, both horizontal speed and vertical motion are cut by
            // 20%.
            if (targetDist < 1.0f) {
                targetSpeed *= 0.8;
                this.motionY *= 0.8;
            }
            this.motionX = Math.cos(targetAngle) * targetSpeed;
            this.motionZ = Math.sin(targetAngle) * targetSpeed;
            // Vertical motion eases toward +1 when below the target and toward -1 when at or above
            // it, by about 1.5% of the gap per tick.
            if (this.posY < this.targetY) {
                this.motionY += (1.0 - this.motionY) * 0.014999999664723873;
            } else {
                this.motionY += (-1.0 - this.motionY) * 0.014999999664723873;
            }
        }
        // Particles appear a quarter of a tick's motion behind the entity.
        float offset = 0.25f;
        if (this.isInWater()) {
            for (int i = 0; i < 4; ++i) {
                this.world.spawnParticle(
                        ParticleType.WATER_BUBBLE,
                        this.posX - this.motionX * offset,
                        this.posY - this.motionY * offset,
                        this.posZ - this.motionZ * offset,
                        this.motionX, this.motionY, this.motionZ,
                        new int[0]
                );
            }
        } else {
            this.world.spawnParticle(
                    ParticleType.PORTAL,
                    this.posX - this.motionX * offset + this.random.nextDouble() * 0.6 - 0.3,
                    this.posY - this.motionY * offset - 0.5,
                    this.posZ - this.motionZ * offset + this.random.nextDouble() * 0.6 - 0.3,
                    this.motionX, this.motionY, this.motionZ,
                    new int[0]
            );
        }
        if (!this.world.isRemote) {
            setPosition(this.posX, this.posY, this.posZ);
            ++this.lifeTicks;
            // lifeTicks is incremented just before this check, so removal happens on the 81st
            // server tick after the target was set.
            if (this.lifeTicks > 80 && !this.world.isRemote) {
                setDead();
                if (this.charged) {
                    this.world.spawnEntity(new DroppedItem(
                            this.world,
                            this.posX, this.posY, this.posZ,
                            new ItemStack(Items.enderEye)
                    ));
                } else {
                    this.world.playEvent(
                            2003,
                            new Vec3i(this),
                            0
                    );
                }
            }
        }
    }

    public HomingEntity(World world) {
        super(world);
        setSize(0.25f, 0.25f);
    }
}
