/*
 * Runs a large flying boss whose main body is trailed by seven DragonPart hitboxes. Each tick,
 * updateMovement records yaw and height into a 64-slot ring buffer. On the server it then steers
 * toward a target point or a followed player, while client copies only interpolate toward received
 * positions. Every part is then placed from that history through getMovementOffsets, and nearby
 * living entities are pushed or hurt and blocks are broken. Hits on the body itself count only for
 * true damage; hits on parts go through canSpawnAt, which scales the damage and picks a new
 * target. onDeathUpdate plays out a 200-tick sequence of particles, experience and a portal
 * structure.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class SegmentedFlyingBoss extends AbstractMonster implements RouteProvider, BossBarOwner, Hostile {
    /**
     * Ring buffer of the last 64 ticks, indexed by historyIndex. Column 0 holds yaw and column 1
     * holds posY; both are written in updateMovement and read back through getMovementOffsets.
     */
    public double[][] posHistory = new double[64][3];
    public DragonPart[] parts;
    public DragonPart head;
    public DragonPart leftWing;
    public DragonPart leftLeg;
    public DragonPart rightWing;
    public DragonPart rightLeg;
    public DragonPart tail;
    public DragonPart body;
    /**
     * Entity currently being followed; when null the boss flies toward targetX/Y/Z, which then
     * drift randomly.
     */
    private Entity target2;
    /**
     * Counts calls of onDeathUpdate; reaching 200 ends the death sequence.
     */
    public int ticksAlive;
    /**
     * Nearest ShiftingBlockEntity found by updateNearestCrystal; while it exists and is alive the
     * boss slowly regains health.
     */
    public ShiftingBlockEntity nearestCrystal;
    /**
     * -1 means the history has never been filled, so updateMovement fills all 64 slots before
     * writing the first real one.
     */
    public int historyIndex = -1;
    /**
     * When set, the next server tick calls chooseNewTarget, which clears it again.
     */
    public boolean needsNewTarget;
    public double targetX;
    public double targetY;
    public double targetZ;
    /**
     * Set by the last block-breaking pass when it met a block it could not remove; on the next
     * tick it halves flapping and scales movement by 0.8.
     */
    public boolean hitBlocks;
    public float prevWingRot;
    /**
     * Flap phase: the wing cycle is cos(wingRot * 2π), so each increase of 1 is one full flap.
     */
    public float wingRot;

    @Override
    public World getEntityWorld() {
        return this.world;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Maximum health of 200; the constructor then sets current health to this maximum.
        this.getEntityAttribute(AttributeSerializer.maxHealth).setBaseValue(200.0D);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
    }

    @Override
    protected void updateDespawnCounter() {
    }

    @Override
    public void updateMovement() {
        if (this.world.isRemote) {
            float wingCos = MathHelper.cos(this.wingRot * (float) Math.PI * 2.0F);
            float prevWingCos = MathHelper.cos(this.prevWingRot * (float) Math.PI * 2.0F);

            // Plays the flap sound once per cycle, on the tick where the cosine rises past -0.3.
            // Comparing with the previous phase stops it repeating while the wing stays above that
            // level.
            if (prevWingCos <= -0.3F && wingCos >= -0.3F && !this.isSilent()) {
                this.world.playSound(this.posX, this.posY, this.posZ, StringPool.q[~0x7e83 & 0x5ff4], 5.0F, 0.8F + this.random.nextFloat() * 0.3F, false);
            }
        }

        // Saved before wingRot advances, so the next tick's crossing test compares against this
        // tick's phase.
        this.prevWingRot = this.wingRot;

        // At zero health only small explosion particles appear, within ±4 horizontally and ±2
        // vertically of a point 2 above the body; steering and part placement stop.
        if (this.getHealth() <= 0.0F) {
            float offsetX = (this.random.nextFloat() - 0.5F) * 8.0F;
            float offsetY = (this.random.nextFloat() - 0.5F) * 4.0F;
            float offsetZ = (this.random.nextFloat() - 0.5F) * 8.0F;
            this.world.spawnParticle(ParticleType.EXPLOSION_NORMAL, this.posX + (double) offsetX, this.posY + 2.0D + (double) offsetY, this.posZ + (double) offsetZ, 0.0D, 0.0D, 0.0D, new int[0]);
        } else {
            this.updateNearestCrystal();
            // Flapping slows as horizontal speed grows and quickens when climbing: at rest with
            // motionY 0 the phase gains 0.2 per tick, at horizontal speed 0.5 it gains 0.2/6 ≈
            // 0.033.
            float flapSpeed = 0.2F / (MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 10.0F + 1.0F);
            flapSpeed *= (float) Math.pow(2.0D, this.motionY);

            if (this.hitBlocks) {
                this.wingRot += flapSpeed * 0.5F;
            } else {
                this.wingRot += flapSpeed;
            }

            this.rotationYaw = MathHelper.wrapDegrees(this.rotationYaw);

            // While hasStayed is true the wings are held at mid-phase, and history, movement and
            // part placement are all skipped.
            if (this.hasStayed()) {
                this.wingRot = 0.5F;
            } else {
                // Filling every slot with the current yaw and height keeps getMovementOffsets from
                // reading zeros on the first ticks.
                if (this.historyIndex < 0) {
                    for (int i = 0; i < this.posHistory.length; ++i) {
                        this.posHistory[i][0] = this.rotationYaw;
                        this.posHistory[i][1] = this.posY;
                    }
                }

                // Wraps at 64; getMovementOffsets depends on this length when it masks indices
                // with 63.
                if (++this.historyIndex == this.posHistory.length) {
                    this.historyIndex = 0;
                }

                this.posHistory[this.historyIndex][0] = this.rotationYaw;
                this.posHistory[this.historyIndex][1] = this.posY;

                if (this.world.isRemote) {
                    // Each tick covers 1/newPosRotationIncrements of the remaining gap, so the entity
                    // lands on the target position when the counter reaches 0.
                    if (this.newPosRotationIncrements > 0) {
                        double d05 = this.posX + (this.newPosX - this.posX) / (double) this.newPosRotationIncrements;
                        double d15 = this.posY + (this.newPosY - this.posY) / (double) this.newPosRotationIncrements;
                        double d16 = this.posZ + (this.newPosZ - this.posZ) / (double) this.newPosRotationIncrements;
                        double d17 = MathHelper.wrapDegrees(this.newRotationYaw - (double) this.rotationYaw);
                        this.rotationYaw = (float) ((double) this.rotationYaw + d17 / (double) this.newPosRotationIncrements);
                        this.rotationPitch = (float) ((double) this.rotationPitch + (this.newRotationPitch - (double) this.rotationPitch) / (double) this.newPosRotationIncrements);
                        --this.newPosRotationIncrements;
                        this.setPosition(d05, d15, d16);
                        this.setRotation(this.rotationYaw, this.rotationPitch);
                    }
                } else {
                    // Offset to the target as it was before this tick's update; d33, its squared
                    // length, drives the retarget test below.
                    double d30 = this.targetX - this.posX;
                    double d31 = this.targetY - this.posY;
                    double d32 = this.targetZ - this.posZ;
                    double d33 = d30 * d30 + d31 * d31 + d32 * d32;

                    if (this.target2 != null) {
                        this.targetX = this.target2.posX;
                        this.targetZ = this.target2.posZ;
                        double d19 = this.targetX - this.posX;
                        double d21 = this.targetZ - this.posZ;
                        double d23 = Math.sqrt(d19 * d19 + d21 * d21);
                        // Flight height above the followed entity's feet grows with horizontal
                        // distance: at 80 blocks it is 0.4, and from about 848 blocks on it is
                        // capped at 10.
                        double d25 = 0.4000000059604645D + d23 / 80.0D - 1.0D;

                        if (d25 > 10.0D) {
                            d25 = 10.0D;
                        }

                        this.targetY = this.target2.getEntityBoundingBox().minY + d25;
                    } else {
                        // Without a followed entity, the target point wanders randomly by a
                        // Gaussian step of scale 2 on x and z.
                        this.targetX += this.random.nextGaussian() * 2.0D;
                        this.targetZ += this.random.nextGaussian() * 2.0D;
                    }

                    // Retargets when forced, when closer than 10 blocks (100 = 10²), when farther
                    // than 150 blocks (22500 = 150²), or after a collision.
                    if (this.needsNewTarget || d33 < 100.0D || d33 > 22500.0D || this.collidedHorizontally || this.collidedVertically) {
                        this.chooseNewTarget();
                    }

                    // Turns the vertical offset into a slope over horizontal distance, clamped to
                    // ±0.6. For example, 10 up over 5 across gives 2, which is clamped to 0.6 and
                    // adds 0.06 to motionY.
                    d31 = d31 / (double) MathHelper.sqrt(d30 * d30 + d32 * d32);
                    float f5 = 0.6F;
                    d31 = MathHelper.clamp(d31, (double) (-f5), (double) f5);
                    this.motionY += d31 * 0.10000000149011612D;
                    this.rotationYaw = MathHelper.wrapDegrees(this.rotationYaw);
                    // Yaw that points at the target minus the current yaw, wrapped to ±180 and
                    // then limited to ±50 degrees per tick of steering input.
                    double d6 = MathHelper.wrapDegrees(180.0D - MathHelper.atan2(d30, d32) * 180.0D / Math.PI - (double) this.rotationYaw);

                    if (d6 > 50.0D) {
                        d6 = 50.0D;
                    }

                    if (d6 < -50.0D) {
                        d6 = -50.0D;
                    }

                    Vec3 vec3 = (new Vec3(this.targetX - this.posX, this.targetY - this.posY, this.targetZ - this.posZ)).normalize();
                    double d7 = -MathHelper.cos(this.rotationYaw * (float) Math.PI / 180.0F);
                    Vec3 vec31 = (new Vec3(MathHelper.sin(this.rotationYaw * (float) Math.PI / 180.0F), this.motionY, d7)).normalize();
                    // Alignment between the facing vector and the direction to the target: a dot
                    // product of 1 gives 1, and -0.5 or less ends at 0.
                    float f6 = ((float) vec31.dotProduct(vec3) + 0.5F) / 1.5F;

                    if (f6 < 0.0F) {
                        f6 = 0.0F;
                    }

                    // Turn rate decays by 0.8 and gains d6 scaled down by speed. At rest, d8 and
                    // f7 are both 1, so a 50° error adds 35, and yaw then changes by 3.5 this
                    // tick.
                    this.randomYawVelocity *= 0.8F;
                    float f7 = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 1.0F + 1.0F;
                    double d8 = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 1.0D + 1.0D;

                    if (d8 > 40.0D) {
                        d8 = 40.0D;
                    }

                    this.randomYawVelocity = (float) ((double) this.randomYawVelocity + d6 * (0.699999988079071D / d8 / (double) f7));
                    this.rotationYaw += this.randomYawVelocity * 0.1F;
                    // f8 is 1 at rest, so thrust follows alignment fully, and it shrinks toward 0
                    // at high speed, so thrust nears the full 0.06 regardless of heading.
                    float f8 = (float) (2.0D / (d8 + 1.0D));
                    this.moveFlying(0.0F, -1.0F, 0.06F * (f6 * f8 + (1.0F - f8)));

                    if (this.hitBlocks) {
                        this.moveEntity(this.motionX * 0.800000011920929D, this.motionY * 0.800000011920929D, this.motionZ * 0.800000011920929D);
                    } else {
                        this.moveEntity(this.motionX, this.motionY, this.motionZ);
                    }

                    Vec3 vec32 = (new Vec3(this.motionX, this.motionY, this.motionZ)).normalize();
                    // Horizontal drag ranges from 0.8 when moving against the facing direction to
                    // 0.95 when moving along it.
                    float f9 = ((float) vec32.dotProduct(vec31) + 1.0F) / 2.0F;
                    f9 = 0.8F + 0.15F * f9;
                    this.motionX *= f9;
                    this.motionZ *= f9;
                    this.motionY *= 0.9100000262260437D;
                }

                this.renderYawOffset = this.rotationYaw;
                // Part sizes are reset every tick to these values, replacing the sizes given in
                // the constructor.
                this.head.width = this.head.height = 3.0F;
                this.leftLeg.width = this.leftLeg.height = 2.0F;
                this.rightLeg.width = this.rightLeg.height = 2.0F;
                this.tail.width = this.tail.height = 2.0F;
                this.body.width = 3.0F;
                this.body.height = 5.0F;
                this.leftWing.width = 2.0F;
                this.leftWing.height = 4.0F;
                this.rightWing.width = 3.0F;
                this.rightWing.height = 4.0F;
                // Pitch from the height change between 5 and 10 ticks ago, at 10 degrees per
                // block. A 1-block rise gives f18 ≈ 0.985 and f19 ≈ -0.174.
                float f17 = (float) (this.getMovementOffsets(5, 1.0F)[1] - this.getMovementOffsets(10, 1.0F)[1]) * 10.0F / 180.0F * (float) Math.PI;
                float f18 = MathHelper.cos(f17);
                float f19 = -MathHelper.sin(f17);
                float f1 = this.rotationYaw * (float) Math.PI / 180.0F;
                float f2 = MathHelper.sin(f1);
                float f3 = MathHelper.cos(f1);
                this.body.onUpdate();
                // Body sits half a block ahead of the centre; wings sit 4.5 blocks to each side
                // and 2 blocks up.
                this.body.setPositionAndRotation(this.posX + (double) (f2 * 0.5F), this.posY, this.posZ - (double) (f3 * 0.5F), 0.0F, 0.0F);
                this.leftWing.onUpdate();
                this.leftWing.setPositionAndRotation(this.posX + (double) (f3 * 4.5F), this.posY + 2.0D, this.posZ + (double) (f2 * 4.5F), 0.0F, 0.0F);
                this.rightWing.onUpdate();
                this.rightWing.setPositionAndRotation(this.posX - (double) (f3 * 4.5F), this.posY + 2.0D, this.posZ - (double) (f2 * 4.5F), 0.0F, 0.0F);

                // Runs on the server only and is skipped while hurtTime is nonzero. The wing boxes
                // are grown and shifted down 2, so the space below the wings is covered.
                if (!this.world.isRemote && this.hurtTime == 0) {
                    this.pushEntities(this.world.getEntitiesWithinAABBExcludingEntity(this, this.leftWing.getEntityBoundingBox().grow(4.0D, 2.0D, 4.0D).offset(0.0D, -2.0D, 0.0D)));
                    this.pushEntities(this.world.getEntitiesWithinAABBExcludingEntity(this, this.rightWing.getEntityBoundingBox().grow(4.0D, 2.0D, 4.0D).offset(0.0D, -2.0D, 0.0D)));
                    this.damageEntities(this.world.getEntitiesWithinAABBExcludingEntity(this, this.head.getEntityBoundingBox().grow(1.0D, 1.0D, 1.0D)));
                }

                double[] adouble1 = this.getMovementOffsets(5, 1.0F);
                double[] adouble = this.getMovementOffsets(0, 1.0F);
                float f4 = MathHelper.sin(this.rotationYaw * (float) Math.PI / 180.0F - this.randomYawVelocity * 0.01F);
                float f20 = MathHelper.cos(this.rotationYaw * (float) Math.PI / 180.0F - this.randomYawVelocity * 0.01F);
                this.head.onUpdate();
                // Head goes 5.5 blocks ahead, turned slightly by the current turn rate and raised
                // by the height change since 5 ticks ago.
                this.head.setPositionAndRotation(this.posX + (double) (f4 * 5.5F * f18), this.posY + (adouble[1] - adouble1[1]) * 1.0D + (double) (f19 * 5.5F), this.posZ - (double) (f20 * 5.5F * f18), 0.0F, 0.0F);

                for (int j = 0; j < 3; ++j) {
                    DragonPart dragonpart = null;

                    if (j == 0) {
                        dragonpart = this.leftLeg;
                    }
                    if (j == 1) {
                        dragonpart = this.rightLeg;
                    }
                    if (j == 2) {
                        dragonpart = this.tail;
                    }

                    // Legs and tail read history from 12, 14 and 16 ticks back and sit 2, 4 and 6
                    // blocks behind (f24), so the tail trails farthest and lags most.
                    double[] adouble2 = this.getMovementOffsets(12 + j * 2, 1.0F);
                    float f10 = this.rotationYaw * (float) Math.PI / 180.0F + this.wrapAngle(adouble2[0] - adouble1[0]) * (float) Math.PI / 180.0F * 1.0F;
                    float f21 = MathHelper.sin(f10);
                    float f22 = MathHelper.cos(f10);
                    float f23 = 1.5F;
                    float f24 = (float) (j + 1) * 2.0F;
                    dragonpart.onUpdate();
                    dragonpart.setPositionAndRotation(this.posX - (double) ((f2 * f23 + f21 * f24) * f18), this.posY + (adouble2[1] - adouble1[1]) * 1.0D - (double) ((f24 + f23) * f19) + 1.5D, this.posZ + (double) ((f3 * f23 + f22 * f24) * f18), 0.0F, 0.0F);
                }

                if (!this.world.isRemote) {
                    // The non-short-circuit | makes sure the body box is processed even when the
                    // head box already reported a blocking block.
                    this.hitBlocks = this.breakBlocksInBox(this.head.getEntityBoundingBox()) | this.breakBlocksInBox(this.body.getEntityBoundingBox());
                }
            }
        }
    }

    @Override
    public void onKillCommand() {
        setDead();
    }

    /**
     * handles entity death timer, experience orb and particle creation
     */
    @Override
    protected void onDeathUpdate() {
        ++this.ticksAlive;

        // Large explosion particles appear on calls 180 through 200.
        if (this.ticksAlive >= 180 && this.ticksAlive <= 200) {
            float offsetX = (this.random.nextFloat() - 0.5F) * 8.0F;
            float offsetY = (this.random.nextFloat() - 0.5F) * 4.0F;
            float offsetZ = (this.random.nextFloat() - 0.5F) * 8.0F;
            this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, this.posX + (double) offsetX, this.posY + 2.0D + (double) offsetY, this.posZ + (double) offsetZ, 0.0D, 0.0D, 0.0D, new int[0]);
        }

        // Boolean game rule read by key; it gates every experience drop below.
        boolean flag = this.world.getGameRules().getBoolean(Exceptions.q[0x3b3d & ~0x7d02]);

        if (!this.world.isRemote) {
            // On the server, each call at 155, 160, … 200 drops 1000 experience split into orbs by
            // getXpSplit.
            if (this.ticksAlive > 150 && this.ticksAlive % 5 == 0 && flag) {
                int j = 1000;

                while (j > 0) {
                    int k = ExperienceOrb.getXpSplit(j);
                    j -= k;
                    this.world.spawnEntityInWorld(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, k));
                }
            }

            if (this.ticksAlive == 1) {
                // Broadcast sound on the first death tick only.
                this.world.playBroadcastSound(1018, new BlockPos(this), 0);
            }
        }

        // On each call the body rises 0.1 and spins 20 degrees.
        this.moveEntity(0.0D, 0.10000000149011612D, 0.0D);
        this.renderYawOffset = this.rotationYaw += 20.0F;

        // Last tick: 2000 more experience if the rule allows, then the portal is built at y 64
        // under the current x and z, and the entity is removed.
        if (this.ticksAlive == 200 && !this.world.isRemote) {
            if (flag) {
                for (int i = 2000; i > 0; ) {
                    int j = ExperienceOrb.getXpSplit(i);
                    i -= j;
                    this.world.spawnEntityInWorld(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, j));
                }
            }

            this.generatePortal(new BlockPos(this.posX, 64.0D, this.posZ));
            setDead();
        }
    }

    private void chooseNewTarget() {
        this.needsNewTarget = false;
        // Works on a copy, so removing spectators leaves the world's player list untouched.
        List<PlayerEntity> list = Lists.newArrayList(this.world.playerEntities);
        Iterator<PlayerEntity> iterator = list.iterator();

        while (iterator.hasNext()) {
            PlayerEntity entityplayer = iterator.next();

            if (entityplayer.isSpectator()) {
                iterator.remove();
            }
        }

        // With at least one non-spectator player, half the time a random player is followed;
        // otherwise a random point is chosen.
        if (this.random.nextInt(2) == 0 && !list.isEmpty()) {
            this.target2 = list.get(this.random.nextInt(list.size()));
        } else {
            // Point x and z lie in [-60, 60) around the origin and y in [70, 120). Points within
            // 10 blocks of the boss are rejected, and target2 is cleared only once a point is
            // accepted.
            do {
                this.targetX = 0.0D;
                this.targetY = 70.0F + this.random.nextFloat() * 50.0F;
                this.targetZ = 0.0D;
                this.targetX += this.random.nextFloat() * 120.0F - 60.0F;
                this.targetZ += this.random.nextFloat() * 120.0F - 60.0F;
                double dx = this.posX - this.targetX;
                double dy = this.posY - this.targetY;
                double dz = this.posZ - this.targetZ;
                boolean farEnough = dx * dx + dy * dy + dz * dz > 100.0D;

                if (farEnough) {
                    this.target2 = null;
                    break;
                }
            }
            while (true);
        }
    }

    private float wrapAngle(double angle) {
        return (float) MathHelper.wrapDegrees(angle);
    }

    private boolean breakBlocksInBox(AxisAlignedBox bb) {
        // Bounds are floored and the loops are inclusive, so a box from 0.5 to 2.5 covers blocks
        // 0, 1 and 2 on that axis.
        int minX = MathHelper.floor(bb.minX);
        int minY = MathHelper.floor(bb.minY);
        int minZ = MathHelper.floor(bb.minZ);
        int maxX = MathHelper.floor(bb.maxX);
        int maxY = MathHelper.floor(bb.maxY);
        int maxZ = MathHelper.floor(bb.maxZ);
        boolean blocked = false;
        boolean removed = false;

        for (int blockX = minX; blockX <= maxX; ++blockX) {
            for (int blockY = minY; blockY <= maxY; ++blockY) {
                for (int blockZ = minZ; blockZ <= maxZ; ++blockZ) {
                    BlockPos blockpos = new BlockPos(blockX, blockY, blockZ);
                    Block block = this.world.getBlockState(blockpos).getBlock();

                    if (block.getMaterial() != Material2.AIR) {
                        // Non-air blocks other than the five listed types are removed only when
                        // the game rule read by key is true; every other non-air block marks the
                        // box as blocked.
                        if (block != ObjectRegistry.OBSIDIAN && block != ObjectRegistry.END_STONE && block != ObjectRegistry.IRON_BARS && block != ObjectRegistry.BEDROCK && block != ObjectRegistry.END_GATEWAY && this.world.getGameRules().getBoolean(Lang.q[0x43ea & 0x33fe])) {
                            this.world.setBlockState(blockpos, ObjectRegistry.AIR.getDefaultState());
                            // Counts a removal only if the position actually reads as air
                            // afterward.
                            removed = this.world.isAirBlock(blockpos) || removed ? true : false;
                        } else {
                            blocked = true;
                        }
                    }
                }
            }
        }

        // At most one particle per call, at a random point inside the box.
        if (removed) {
            double particleX = bb.minX + (bb.maxX - bb.minX) * this.random.nextFloat();
            double particleY = bb.minY + (bb.maxY - bb.minY) * this.random.nextFloat();
            double particleZ = bb.minZ + (bb.maxZ - bb.minZ) * this.random.nextFloat();
            this.world.spawnParticle(ParticleType.EXPLOSION_NORMAL, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D, new int[0]);
        }

        return blocked;
    }

    /**
     * Called when the entity is attacked.
     */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        // Only an EntityDamageSource flagged as true damage reaches the body; the method returns
        // false in every case.
        if (source instanceof EntityDamageSource && ((EntityDamageSource) source).isTrueDamage()) {
            this.attackFrom(source, amount);
        }

        return false;
    }

    protected boolean attackFrom(DamageSource source, float amount) {
        // Calls the inherited handler directly, skipping this class's filtering override;
        // canSpawnAt uses it to apply part damage.
        return super.attackEntityFrom(source, amount);
    }

    /**
     * Generates the ender portal
     */
    private void generatePortal(BlockPos pos) {
        // Squared radii: 12.25 = 3.5² for the outer ring and 6.25 = 2.5² for the inner portal
        // area.
        double d0 = 12.25D;
        double d1 = 6.25D;

        // Layer -1 gets a bedrock disc and layer 0 a bedrock ring around portal blocks; layers 1
        // to 32 are cleared to air. For example, (3, 1) has d2 = 10 and is ring, while (2, 1) has
        // d2 = 5 and is portal.
        for (int j = -1; j <= 32; ++j) {
            for (int k = -4; k <= 4; ++k) {
                for (int l = -4; l <= 4; ++l) {
                    double d2 = k * k + l * l;

                    if (d2 <= d0) {
                        BlockPos blockpos = pos.addXYZ(k, j, l);

                        if (j < 0) {
                            if (d2 <= d1) {
                                this.world.setBlockState(blockpos, ObjectRegistry.BEDROCK.getDefaultState());
                            }
                        } else if (j > 0) {
                            this.world.setBlockState(blockpos, ObjectRegistry.AIR.getDefaultState());
                        } else if (d2 > d1) {
                            this.world.setBlockState(blockpos, ObjectRegistry.BEDROCK.getDefaultState());
                        } else {
                            this.world.setBlockState(blockpos, ObjectRegistry.END_PORTAL.getDefaultState());
                        }
                    }
                }
            }
        }

        // The central pillar is placed after the loop so the air layers do not erase it; it also
        // replaces the portal block at the centre.
        this.world.setBlockState(pos, ObjectRegistry.BEDROCK.getDefaultState());
        this.world.setBlockState(pos.up(), ObjectRegistry.BEDROCK.getDefaultState());
        BlockPos blockpos1 = pos.offsetUp(2);
        this.world.setBlockState(blockpos1, ObjectRegistry.BEDROCK.getDefaultState());
        // Torches face outward on all four sides of the third pillar block.
        this.world.setBlockState(blockpos1.north(), ObjectRegistry.TORCH.getDefaultState().withProperty(TripwireHookBlock.facingProperty, Direction2.NORTH));
        this.world.setBlockState(blockpos1.south(), ObjectRegistry.TORCH.getDefaultState().withProperty(TripwireHookBlock.facingProperty, Direction2.SOUTH));
        this.world.setBlockState(blockpos1.west(), ObjectRegistry.TORCH.getDefaultState().withProperty(TripwireHookBlock.facingProperty, Direction2.WEST));
        this.world.setBlockState(blockpos1.east(), ObjectRegistry.TORCH.getDefaultState().withProperty(TripwireHookBlock.facingProperty, Direction2.EAST));
        this.world.setBlockState(pos.offsetUp(3), ObjectRegistry.BEDROCK.getDefaultState());
        this.world.setBlockState(pos.offsetUp(4), ObjectRegistry.DRAGON_EGG.getDefaultState());
    }

    private void updateNearestCrystal() {
        if (this.nearestCrystal != null) {
            if (this.nearestCrystal.isDead) {
                if (!this.world.isRemote) {
                    // A destroyed source costs the head 10 damage on the server, passed through
                    // canSpawnAt.
                    this.canSpawnAt(this.head, DamageSource.fromAttacker(null), 10.0F);
                }

                this.nearestCrystal = null;
            } else if (this.ticksExisted % 10 == 0 && this.getHealth() < this.getMaxHealth()) {
                this.setHealth(this.getHealth() + 1.0F);
            }
        }

        // About one tick in ten rescans a cube 32 blocks out in each direction and keeps the
        // closest match by squared distance; if nothing is found the field becomes null.
        if (this.random.nextInt(10) == 0) {
            float range = 32.0F;
            List<ShiftingBlockEntity> list = this.world.<ShiftingBlockEntity>getEntitiesWithinAABB(ShiftingBlockEntity.class, this.getEntityBoundingBox().grow(range, range, range));
            ShiftingBlockEntity amboss = null;
            double closestDistSq = Double.MAX_VALUE;

            for (ShiftingBlockEntity amboss1 : list) {
                double distSq = amboss1.getDistanceSqToEntity(this);

                if (distSq < closestDistSq) {
                    closestDistSq = distSq;
                    amboss = amboss1;
                }
            }

            this.nearestCrystal = amboss;
        }
    }

    private void pushEntities(List<Entity> pushedEntities) {
        // Pushes are measured from the horizontal centre of the body hitbox.
        double centerX = (this.body.getEntityBoundingBox().minX + this.body.getEntityBoundingBox().maxX) / 2.0D;
        double centerZ = (this.body.getEntityBoundingBox().minZ + this.body.getEntityBoundingBox().maxZ) / 2.0D;

        for (Entity entity : pushedEntities) {
            if (entity instanceof LivingEntity) {
                double dx = entity.posX - centerX;
                double dz = entity.posZ - centerZ;
                double distSq = dx * dx + dz * dz;
                // Push strength falls off with distance: an entity 2 blocks away along x gets
                // 4·2/4 = 2 in x, plus 0.2 upward.
                entity.addVelocity(dx / distSq * 4.0D, 0.20000000298023224D, dz / distSq * 4.0D);
            }
        }
    }

    /**
     * Damages the living entities touched by the head.
     */
    private void damageEntities(List<Entity> damagedEntities) {
        for (int i = 0; i < damagedEntities.size(); ++i) {
            Entity entity = damagedEntities.get(i);

            if (entity instanceof LivingEntity) {
                // Each living entity touching the head takes 10 damage, followed by
                // applyEnchantments.
                entity.attackEntityFrom(DamageSource.createEntityAttack(this), 10.0F);
                applyEnchantments(this, entity);
            }
        }
    }

    public double[] getMovementOffsets(int index, float size) {
        // Normally size 1 becomes 0 and the exact slot is returned; at zero health size becomes 1,
        // so the one-tick-older slot is returned instead.
        if (this.getHealth() <= 0.0F) {
            size = 0.0F;
        }

        size = 1.0F - size;
        // Subtraction binds before & 63, so the index wraps in the 64-slot buffer: historyIndex 2
        // with index 5 gives -3 & 63 = 61, and j gives 60.
        int i = this.historyIndex - index * 1 & 63;
        int j = this.historyIndex - index * 1 - 1 & 63;
        double[] adouble = new double[3];
        double from = this.posHistory[i][0];
        // Yaw difference is wrapped so blending 179 and -179 moves through 180 instead of through
        // 0.
        double delta = MathHelper.wrapDegrees(this.posHistory[j][0] - from);
        adouble[0] = from + delta * (double) size;
        from = this.posHistory[i][1];
        delta = this.posHistory[j][1] - from;
        adouble[1] = from + delta * (double) size;
        adouble[2] = this.posHistory[i][2] + (this.posHistory[j][2] - this.posHistory[i][2]) * (double) size;
        return adouble;
    }

    /**
     * Returns an array with parts on this mob.
     */
    @Override
    public Entity[] getParts() {
        return this.parts;
    }

    /**
     * Returns true if other Entities should be prevented from moving through this Entity.
     */
    @Override
    public boolean canBeCollidedWith() {
        // The main body takes no collisions; the DragonPart hitboxes return true instead.
        return false;
    }

    @Override
    protected String getDeathSound() {
        return StringPool.q[0x6177 & 0x117d];
    }

    /**
     * Returns the sound this mob makes while it's alive.
     */
    @Override
    protected String getAmbientSound() {
        return StringPool.q[0x9f6 & 0x337e];
    }

    public SegmentedFlyingBoss(World world) {
        super(world);
        // Part order in this array is what getParts returns; the names come from the string
        // tables.
        this.parts = new DragonPart[]{this.head = new DragonPart(this, Lang.q[0x18f9 & ~0x7e1b], 6.0F, 6.0F),
                this.body = new DragonPart(this, Lang.q[0x5a8f & 0x26c3], 8.0F, 8.0F),
                this.leftLeg = new DragonPart(this, StringPool.q[0x4977 & 0x27f3], 4.0F, 4.0F),
                this.rightLeg = new DragonPart(this, StringPool.q[0x2f7b & 0x4177], 4.0F, 4.0F),
                this.tail = new DragonPart(this, StringPool.q[0x4573 & 0x3177], 4.0F, 4.0F),
                this.leftWing = new DragonPart(this, StringPool.q[0x5dd & 0x10a9], 4.0F, 4.0F),
                this.rightWing = new DragonPart(this, StringPool.q[0xab & 0x2199], 4.0F, 4.0F)};
        // Health is set after the parts exist, starting at the maximum.
        this.setHealth(this.getMaxHealth());
        this.setSize(16.0F, 8.0F);
        this.isImmuneToFire = true;
        this.ignoreFrustumCheck = true;
        // Initial target height is 100 until chooseNewTarget or canSpawnAt changes it.
        this.targetY = 100.0D;
        this.noClip = true;
    }

    @Override
    public boolean canSpawnAt(DragonPart part, DamageSource source, float amount) {
        if (part != this.head) {
            // Hits on parts other than the head are reduced: 8 damage becomes 3.
            amount = amount / 4.0F + 1.0F;
        }

        float yawRad = this.rotationYaw * (float) Math.PI / 180.0F;
        float sinYaw = MathHelper.sin(yawRad);
        float cosYaw = MathHelper.cos(yawRad);
        // New target is 5 blocks ahead with ±1 random sideways offset and 1 to 4 blocks up, and
        // any followed entity is dropped.
        this.targetX = this.posX + (double) (sinYaw * 5.0F) + (double) ((this.random.nextFloat() - 0.5F) * 2.0F);
        this.targetY = this.posY + (double) (this.random.nextFloat() * 3.0F) + 1.0D;
        this.targetZ = this.posZ - (double) (cosYaw * 5.0F) + (double) ((this.random.nextFloat() - 0.5F) * 2.0F);
        this.target2 = null;

        // Damage is applied only when it comes from a player or an explosion; true is returned
        // either way.
        if (source.getSourceEntity() instanceof PlayerEntity || source.isExplosion()) {
            this.attackFrom(source, amount);
        }

        return true;
    }

    @Override
    public float getEyeHeight() {
        return 5.0F;
    }
}
