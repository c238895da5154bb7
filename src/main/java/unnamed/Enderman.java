package unnamed;

import java.util.IdentityHashMap;
import java.util.Set;
import java.util.UUID;

import com.google.common.collect.Sets;

/**
 * The tall teleporting monster. It picks up and puts down certain blocks (watched slot 16 holds
 * the carried state), turns on a player who looks it in the eyes and screams while it does
 * (slot 18), hates water and teleports away from it, from daylight and from arrows.
 */
public class Enderman extends AbstractHostileMob {
    private static final UUID ATTACKING_SPEED_BOOST_ID = UUID.fromString(StringTable3.strings[0x5175 & 0x55f]);
    /** Added to the movement speed while it chases its target. */
    public static final AttributeModifier attackingSpeedBoost = new AttributeModifier(ATTACKING_SPEED_BOOST_ID, StringTable3.strings[0x3957 & 0x17e], 0.15000000596046448D, 0).setEnabled(false);
    /** The blocks it may pick up. */
    public static final Set<Block> carriableBlocks = Sets.newSetFromMap(new IdentityHashMap<Block, Boolean>());
    /** Set when a player stared at it; cleared when it loses its target. */
    public boolean provoked;

    public Enderman(World world) {
        super(world);
        this.setSize(0.6F, 2.9F);
        this.stepHeight = 1.0F;
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0D, false));
        this.goalSelector.addGoal(7, new RandomStrollGoal2(this, 1.0D));
        this.goalSelector.addGoal(8, new ChaseTargetGoal2(this, PlayerEntity.class, 8.0F));
        this.goalSelector.addGoal(8, new RandomFlyGoal(this));
        this.goalSelector.addGoal(10, new EntityAISpreadGrass(this));
        this.goalSelector.addGoal(11, new EntityAIEatGrass(this));
        this.targetSelector.addGoal(1, new CallAlliesGoal(this, false));
        this.targetSelector.addGoal(2, new EntityAIPounce(this));
        this.targetSelector.addGoal(3, new NearestAttackableTarget(this, EntityTimedMob.class, 10, true, false, new SelectablePredicate(this)));
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttributeInstance(AttributeSerializer.maxHealth).setBaseValue(40.0D);
        this.getAttributeInstance(AttributeSerializer.movementSpeed).setBaseValue(0.30000001192092896D);
        this.getAttributeInstance(AttributeSerializer.attackDamage).setBaseValue(7.0D);
        this.getAttributeInstance(AttributeSerializer.followRange).setBaseValue(64.0D);
    }

    @Override
    protected void initDataTracker() {
        super.initDataTracker();
        this.dataWatcher.addObject(16, Integer.valueOf(0));
        this.dataWatcher.addObject(18, Byte.valueOf((byte) 0));
    }

    @Override
    public float getEyeHeight() {
        return 2.55F;
    }

    @Override
    public void writeAdditional(CompoundTag tag) {
        super.writeAdditional(tag);
        BlockState carried = this.getCarriedState();
        tag.putShort(StringTable3.strings[0x4f6e & 0x11df], (short) Block.getIdFromBlock(carried.getBlock()));
        tag.putInt(StringTable3.strings[0x1cf & 0x14f], Block.getStateId(carried));
    }

    @Override
    public void readAdditional(CompoundTag tag) {
        super.readAdditional(tag);
        BlockState carried;
        if (tag.hasType(StringTable3.strings[0x1cf & 0x14f], 99)) {
            carried = Block.getStateById(tag.getInt(StringTable3.strings[0x1cf & 0x14f]));
        } else {
            carried = Block.getBlockById(tag.getShort(StringTable3.strings[0x4f6e & 0x11df])).getDefaultState();
        }

        this.setCarriedState(carried);
    }

    /**
     * Whether the player looks it in the face: the player's look points at its eyes within a
     * narrow cone, with nothing in between, and no pumpkin on the player's head.
     */
    public boolean isPlayerLookingAt(PlayerEntity player) {
        ItemStack helmet = player.inventory.armorSlots[3];
        if (helmet != null && helmet.getItem() == Item.getByKey(Blocks.pumpkin)) {
            return false;
        }

        Vec3 look = player.getLook(1.0F).normalize();
        Vec3 toEyes = new Vec3(this.posX - player.posX, this.getBoundingBox().minY + this.height / 2.0D - (player.posY + player.getEyeHeight()), this.posZ - player.posZ);
        double distance = toEyes.length();
        toEyes = toEyes.normalize();
        double dot = look.dotProduct(toEyes);
        return dot > 1.0D - 0.025D / distance && player.canEntityBeSeen(this);
    }

    @Override
    public void updateMovement() {
        if (this.world.isRemote) {
            for (int i = 0; i < 2; ++i) {
                this.world.spawnParticle(ParticleType.PORTAL, this.posX + (this.rand.nextDouble() - 0.5D) * this.width, this.posY + this.rand.nextDouble() * this.height - 0.25D, this.posZ + (this.rand.nextDouble() - 0.5D) * this.width, (this.rand.nextDouble() - 0.5D) * 2.0D, -this.rand.nextDouble(), (this.rand.nextDouble() - 0.5D) * 2.0D, new int[0]);
            }
        }

        this.isJumping = false;
        super.updateMovement();
    }

    /** Water hurts it; by day in the open, without a target, it teleports away. */
    @Override
    protected void onSpawnHook() {
        if (this.isWet()) {
            this.attackEntityFrom(DamageSource.absoluteCrush, 1.0F);
        }

        if (this.isScreaming() && !this.provoked && this.rand.nextInt(100) == 0) {
            this.setScreaming(false);
        }

        if (this.world.isDaytime()) {
            float light = this.getBrightness(1.0F);
            if (light > 0.5F && this.world.canSeeSky(new BlockPos(this)) && this.rand.nextFloat() * 30.0F < (light - 0.4F) * 2.0F) {
                this.setAttackTarget(null);
                this.setScreaming(false);
                this.provoked = false;
                this.teleportRandomly();
            }
        }

        super.onSpawnHook();
    }

    /** Somewhere up to 32 blocks away in each direction. */
    public boolean teleportRandomly() {
        double x = this.posX + (this.rand.nextDouble() - 0.5D) * 64.0D;
        double y = this.posY + (this.rand.nextInt(64) - 32);
        double z = this.posZ + (this.rand.nextDouble() - 0.5D) * 64.0D;
        return this.teleportTo(x, y, z);
    }

    /** Next to the entity, on the side facing this enderman. */
    public boolean teleportToEntity(Entity target) {
        Vec3 toward = new Vec3(this.posX - target.posX, this.getBoundingBox().minY + this.height / 2.0D - target.posY + target.getEyeHeight(), this.posZ - target.posZ).normalize();
        double range = 16.0D;
        double x = this.posX + (this.rand.nextDouble() - 0.5D) * 8.0D - toward.xCoord * range;
        double y = this.posY + (this.rand.nextInt(16) - 8) - toward.yCoord * range;
        double z = this.posZ + (this.rand.nextDouble() - 0.5D) * 8.0D - toward.zCoord * range;
        return this.teleportTo(x, y, z);
    }

    /**
     * Drops from x, y, z to the first solid block below and moves there if it fits without
     * liquid; leaves a trail of portal particles. Returns whether it moved.
     */
    protected boolean teleportTo(double x, double y, double z) {
        double fromX = this.posX;
        double fromY = this.posY;
        double fromZ = this.posZ;
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        boolean moved = false;
        BlockPos pos = new BlockPos(this.posX, this.posY, this.posZ);
        if (this.world.isBlockLoaded(pos)) {
            boolean ground = false;
            while (!ground && pos.getY() > 0) {
                BlockPos below = new BlockPos(pos.getX(), pos.getY() - 1, pos.getZ());
                if (this.world.getBlockState(below).getBlock().getMaterial().isSolid()) {
                    ground = true;
                } else {
                    --this.posY;
                    pos = below;
                }
            }

            if (ground) {
                this.setPositionAndUpdate(this.posX, this.posY, this.posZ);
                if (this.world.getCollidingBoundingBoxes(this, this.getBoundingBox()).isEmpty() && !this.world.isAnyLiquid(this.getBoundingBox())) {
                    moved = true;
                }
            }
        }

        if (!moved) {
            this.setPosition(fromX, fromY, fromZ);
            return false;
        }

        int count = 128;
        for (int i = 0; i < count; ++i) {
            double along = i / (count - 1.0D);
            float dx = (this.rand.nextFloat() - 0.5F) * 0.2F;
            float dy = (this.rand.nextFloat() - 0.5F) * 0.2F;
            float dz = (this.rand.nextFloat() - 0.5F) * 0.2F;
            double px = fromX + (this.posX - fromX) * along + (this.rand.nextDouble() - 0.5D) * this.width * 2.0D;
            double py = fromY + (this.posY - fromY) * along + this.rand.nextDouble() * this.height;
            double pz = fromZ + (this.posZ - fromZ) * along + (this.rand.nextDouble() - 0.5D) * this.width * 2.0D;
            this.world.spawnParticle(ParticleType.PORTAL, px, py, pz, dx, dy, dz, new int[0]);
        }

        this.world.playSound(fromX, fromY, fromZ, StringTable3.strings[~0x6cae & 0x950], 1.0F, 1.0F);
        this.playSound(StringTable3.strings[~0x6cae & 0x950], 1.0F, 1.0F);
        return true;
    }

    @Override
    protected String getAmbientSound() {
        return this.isScreaming() ? StringTable3.strings[0x1173 & 0x351] : StringTable3.strings[0x11d6 & ~0x7884];
    }

    @Override
    protected String getHurtSound() {
        return StringTable3.strings[0x15d3 & 0x695b];
    }

    @Override
    protected String getDeathSound() {
        return StringTable3.strings[0x61dc & 0x1954];
    }

    @Override
    protected Item getDefaultLoot() {
        return Items.enderPearl;
    }

    /** Drops what it carries, with the pearls. */
    @Override
    protected void dropLoot(boolean killedByPlayer, int lootingLevel) {
        super.dropLoot(killedByPlayer, lootingLevel);
        BlockState carried = this.getCarriedState();
        if (carried.getBlock().getMaterial() != Material2.AIR) {
            this.entityDropItem(new ItemStack(carried.getBlock(), 1, carried.getBlock().getMetaFromState(carried)), 0.0F);
        }
    }

    public void setCarriedState(BlockState state) {
        this.dataWatcher.updateObject(16, Integer.valueOf(Block.getStateId(state)));
    }

    public BlockState getCarriedState() {
        return Block.getStateById(this.dataWatcher.getWatchableObjectInt(16));
    }

    /** Arrows and other projectiles miss: it teleports away instead. */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.isEntityInvulnerable(source)) {
            return false;
        }

        if (source.getSourceEntity() == null || !(source.getSourceEntity() instanceof EntityTimedMob)) {
            if (!this.world.isRemote) {
                this.setScreaming(true);
            }

            if (source.getSourceEntity() instanceof PlayerEntity && !((PlayerEntity) source.getSourceEntity()).abilities.isCreativeMode) {
                this.provoked = true;
            }

            if (source.isProjectile()) {
                this.provoked = false;
                for (int i = 0; i < 64; ++i) {
                    if (this.teleportRandomly()) {
                        return true;
                    }
                }

                return false;
            }
        }

        return super.attackEntityFrom(source, amount);
    }

    public boolean isScreaming() {
        return this.dataWatcher.getWatchableObjectByte(18) > 0;
    }

    public void setScreaming(boolean screaming) {
        this.dataWatcher.updateObject(18, Byte.valueOf((byte) (screaming ? 1 : 0)));
    }

    static {
        carriableBlocks.add(Blocks.GRASS);
        carriableBlocks.add(Blocks.DIRT);
        carriableBlocks.add(Blocks.SAND);
        carriableBlocks.add(Blocks.GRAVEL);
        carriableBlocks.add(Blocks.YELLOW_FLOWER);
        carriableBlocks.add(Blocks.RED_FLOWER);
        carriableBlocks.add(Blocks.BROWN_MUSHROOM);
        carriableBlocks.add(Blocks.RED_MUSHROOM);
        carriableBlocks.add(Blocks.TNT);
        carriableBlocks.add(Blocks.CACTUS);
        carriableBlocks.add(Blocks.CLAY);
        carriableBlocks.add(Blocks.PUMPKIN);
        carriableBlocks.add(Blocks.MELON_BLOCK);
        carriableBlocks.add(Blocks.MYCELIUM);
    }
}
