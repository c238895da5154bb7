/*
 * Runs a zombie-type hostile mob that can be cured into a villager and that can turn villagers it
 * kills into more of its kind. A golden apple fed while it has the armed flag and weakness calls
 * startConversion. After that, updateTick subtracts countNearbyDoors from conversionTime on each
 * server tick until convertToVillager replaces the mob. The baby, armed and converting flags live
 * in data watcher slots 12, 13 and 14; initDataTracker registers them, and writeAdditional and
 * readAdditional persist them. applyRandomSpeedBoost rolls the spawn-time traits, and
 * attackEntityFrom may summon a reinforcement on Hard.
 */
package unnamed;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class ZombieVillagerConvert extends AbstractHostileMob {
    /**
     * Unscaled height last passed to setSize. setBabySize multiplies it by the baby scale.
     */
    private float baseHeight;

    /**
     * A single goal instance, added at priority 1 while rushing and removed otherwise. Reusing the
     * same object lets removeGoal find it.
     */
    private final BreakBlockGoal lookHelper = new BreakBlockGoal(this);
    /**
     * Kept only in this field, not in the data watcher, and saved as a boolean tag by
     * writeAdditional.
     */
    private boolean rushing = false;
    /**
     * Ticks left before the cure completes. It only counts down while the converting flag in slot
     * 14 is set.
     */
    private int conversionTime;

    /**
     * Identity of babySpeedBoostModifier, which lets setBaby remove the modifier before reapplying
     * it.
     */
    private static final UUID MODIFIER_UUID = UUID
            .fromString(StringPool.strings[0x199 & 0x3acd]);
    /**
     * Bounded to 0 through 1 with a default of 0. Its value is the chance, per successful hit on
     * Hard, that attackEntityFrom calls a reinforcement.
     */
    protected static final Attribute reinforcementAttribute = new RangedAttribute(
            null, StringTable2.strings[0x87 & ~0x6a18], 0.0D, 0.0D, 1.0D)
            .setDescription(StringTable2.strings[0x5098 & ~0x7c77]);
    /**
     * A value of -1 marks that no size has been recorded yet; setSize treats any nonpositive value
     * this way.
     */
    private float baseWidth = -1.0F;

    /**
     * Amount 0.5 with operation 1. It is applied to movement speed only on the server, and only
     * while the mob is a baby.
     */
    private static final AttributeModifier babySpeedBoostModifier = new AttributeModifier(
            MODIFIER_UUID, StringTable2.strings[~0x6775 & 0x21aa], 0.5D, 1);

    @Override
    public void handleStatus(final byte status) {
        // Status 16 is the one startConversion broadcasts. Unless silent, the client plays a sound
        // at volume 1 to 2 and pitch 0.3 to 1.0.
        if (status == 16) {
            if (!this.isSilent()) {this.world
                    .playSound(this.posX + 0.5D, this.posY + 0.5D,
                            this.posZ + 0.5D,
                            StringTable2.strings[0x4286 & 0x886], 1.0F
                                    + this.random.nextFloat(),
                            this.random.nextFloat() * 0.7F + 0.3F, false);}
        } else {
            super.handleStatus(status);
        }
    }

    /**
     * Sets whether this zombie is trying to attack blocks
     *
     * @param rushing Whether this is rushing
     */
    public void setRushing(final boolean rushing) {
        // Acts only on a change of value, so the goal is never added twice or removed while
        // absent.
        if (this.rushing != rushing) {
            this.rushing = rushing;

            if (rushing) {this.goalSelector.addGoal(1, this.lookHelper);} else
            {this.goalSelector.removeGoal(this.lookHelper);}
        }
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Follow range 35, speed 0.23 and attack 3 are set first. The reinforcement chance then
        // starts at a random value from 0 up to 0.1.
        this.getAttributeInstance(AttributeSerializer.followRange)
                .setBaseValue(35.0D);
        this.getAttributeInstance(AttributeSerializer.movementSpeed)
                .setBaseValue((double) 0.23000000417232513F);
        this.getAttributeInstance(AttributeSerializer.attackDamage).setBaseValue(3.0d);
        this.getAttributeMap().getAttributeInstance(reinforcementAttribute)
                .setBaseValue(this.random.nextDouble() * (double) 0.10000000149011612F);
    }

    @Override
    protected void addRandomDrop() {
        // Drop one of three rare items
        switch (this.random.nextInt(3)) {
        case 0:
            this.dropItem(Items.ironIngot, 1);
            break;
        case 1:
            this.dropItem(Items.carrot, 1);
            break;
        case 2:
            this.dropItem(Items.potato, 1);
            break;
        }
    }

    public void setBaby(final boolean baby) {
        // Slot 12 is updated on both sides, while the speed modifier is changed only on a server
        // with a world. Removing it first keeps at most one copy, and lets setBaby(false) take it
        // off.
        this.getDataWatcher().set(12, Byte.valueOf((byte) (baby ? 1 : 0)));

        if (this.world != null && !this.world.isRemote) {
            final AttributeInstance attribute = this
                    .getAttributeInstance(AttributeSerializer.movementSpeed);
            attribute.removeModifier(babySpeedBoostModifier);

            if (baby) {attribute.applyModifier(babySpeedBoostModifier);}
        }

        // The hitbox then follows the flag: half size for a baby, full size otherwise.
        this.applyBabyState(baby);
    }

    public void applyBabyState(final boolean baby) {
        // Rescales the stored base size through setBabySize by 0.5 or 1.0.
        this.setBabySize(baby ? 0.5F : 1.0F);
    }

    public boolean isArmed() {
        // The flag is on only when slot 13 holds exactly 1.
        return this.getDataWatcher().getByte(13) == 1;
    }

    @Override
    public void readAdditional(final CompoundTag tag) {
        // The baby and armed tags can only switch flags on, because writeAdditional writes them
        // only when they are true.
        super.readAdditional(tag);

        if (tag.getBoolean(StringTable2.strings[0x377f & 0x7f])) {this.setBaby(true);}

        if (tag.getBoolean(StringTable2.strings[~0x5026 & 0x10a4])) {this.setArmed(true);}

        // writeAdditional stores -1 when not converting, so only a value of 0 or above restarts
        // the conversion. That restart also reapplies the effects and rebroadcasts status 16.
        if (tag.hasType(StringTable2.strings[0x2ed & 0x1491], 99)
                && tag.getInt(StringTable2.strings[0x6099 & ~0x793e]) > -1)
        {this.startConversion(tag.getInt(
                StringTable2.strings[0x70dd & ~0x7c7e]));}

        this.setRushing(tag.getBoolean(StringTable2.strings[~0x2f7d & 0x1d2]));
    }

    @Override
    public int getTotalArmor() {
        // Adds 2 to the inherited armor and caps the total at 20: an inherited 19 gives 21, which
        // is clamped to 20.
        int i = super.getTotalArmor() + 2;

        if (i > 20) {i = 20;}

        return i;
    }

    @Override
    protected void initDataTracker() {
        // Slots 12, 13 and 14 hold the baby, armed and converting flags as bytes starting at 0.
        // They must be registered here before any set or getByte on them.
        super.initDataTracker();
        this.getDataWatcher()
                .register(12, Byte.valueOf((byte) 0));
        this.getDataWatcher()
                .register(13, Byte.valueOf((byte) 0));
        this.getDataWatcher()
                .register(14, Byte.valueOf((byte) 0));
    }

    @Override
    public void writeAdditional(final CompoundTag tag) {
        super.writeAdditional(tag);

        if (this.isBaby()) {tag.putBoolean(
                StringTable2.strings[0x17f & ~0x7f80], true);}

        if (this.isArmed()) {tag.putBoolean(
                StringTable2.strings[0x182 & 0x3cc5], true);}

        // Always written; -1 stands for not converting and is the value readAdditional checks for.
        tag.putInt(StringTable2.strings[0x1983 & 0x22bd],
                this.isConverting() ? this.conversionTime : -1);
        tag.putBoolean(StringTable2.strings[0x29a & 0x4886],
                this.isRushing());
    }

    /**
     * A baby sits at offset 0; an adult sits 0.35 lower.
     */
    @Override
    public double getMountedYOffset() {return this.isBaby() ? 0.0D : -0.35D;}

    /**
     * The baby flag is on only when slot 12 holds exactly 1.
     */
    @Override
    public boolean isBaby() {return this.getDataWatcher().getByte(12) == 1;}

    @Override
    protected int getExperiencePoints(final PlayerEntity player) {
        // For a baby, attackBonus is multiplied by 2.5 in place and truncated before the inherited
        // calculation runs: 5 becomes 12.
        if (this.isBaby()) {this.attackBonus = (int) (this.attackBonus * 2.5F);}

        return super.getExperiencePoints(player);
    }

    @Override
    protected void playStepSound(final BlockPos position,
            final Block blockType) {this.playSound(
            StringTable2.strings[0x73fe & ~0x7381], 0.15F, 1.0F);}

    /**
     * Start converting this zombie into a villager.
     *
     * @param conversionTime
     *            The conversion time that it will convert to a villager.
     */
    protected void startConversion(final int conversionTime) {
        // The conversion time is also the duration of the strength effect. Its amplifier is
        // min(difficulty id - 1, 0), which is 0 for any id of 1 or more; Hard with id 3 gives
        // min(2, 0) = 0.
        this.conversionTime = conversionTime;
        this.getDataWatcher().set(14, Byte.valueOf((byte) 1));
        this.removeEffect(StatusEffect2.weakness.id);
        this.addEffect(new EffectInstance(StatusEffect2.strength.id,
                conversionTime,
                Math.min(this.world.getDifficulty().getId() - 1, 0)));
        // Sends status 16 so that clients play the conversion sound in handleStatus.
        this.world.setEntityState(this, (byte) 16);
    }

    /**
     * Convert this zombie into a villager.
     */
    protected void convertToVillager() {
        // The villager takes this mob's place and angles before its initial spawn, and restocks
        // through requestStock. A baby becomes a villager with growing age -24000.
        final Villager villager = new Villager(this.world);
        villager.copyLocationAndAnglesFrom(this);
        villager.onInitialSpawn(
                this.world.getDifficultyInstance(new BlockPos(villager)),
                (ItemDrop) null);
        villager.requestStock();

        if (this.isBaby()) {villager.setGrowingAge(-24000);}

        // This mob is removed before the villager spawns. The villager then takes over the flagged
        // state and any custom name and its visibility.
        this.world.removeEntity(this);
        villager.setFlagged(this.hasStayed());

        if (this.hasCustomName()) {
            villager.setCustomName(this.getCustomName());
            villager.setCustomNameVisible(this.isCustomNameVisible());
        }

        this.world.spawnEntity(villager);
        // The new villager gets nausea for 200 ticks at amplifier 0, and world event 1017 plays at
        // the truncated position.
        villager.addEffect(new EffectInstance(StatusEffect2.nausea.id,
                200, 0));
        this.world.playEvent((PlayerEntity) null, 1017,
                new BlockPos((int) this.posX, (int) this.posY, (int) this.posZ),
                0);
    }

    /**
     * Is this the zombie converting into a villager.
     *
     * @return if this zombie is converting
     */
    public boolean isConverting() {return this.getDataWatcher().getByte(14) == 1;}

    @Override
    protected String getLivingSound() {
        return StringTable2.strings[0x50fd & 0x67d];
    }

    @Override
    public float getEyeHeight() {
        // Eye height is 1.74 for an adult and 1.74 - 0.81 = 0.93 for a baby.
        float eye = 1.74F;

        if (this.isBaby()) {eye = (float) (eye - 0.81D);}

        return eye;
    }

    @Override
    public void onKillEntity(final LivingEntity entity) {
        super.onKillEntity(entity);

        // Applies only to villager victims on Normal or Hard. On Normal, a true nextBoolean
        // returns early, so half of kills convert; on Hard every kill does.
        if ((this.world.getDifficulty() == Difficulty.NORMAL
                || this.world.getDifficulty() == Difficulty.HARD)
                && entity instanceof Villager) {
            if (this.world.getDifficulty() != Difficulty.HARD
                    && this.random.nextBoolean()) {return;}

            // The victim is removed and replaced by a new mob of this class. That mob is always
            // armed, copies the victim's baby state, flagged state and name, and plays world event
            // 1016.
            final AbstractMonster monster = (AbstractMonster) entity;
            final ZombieVillagerConvert zombie = new ZombieVillagerConvert(
                    this.world);
            zombie.copyLocationAndAnglesFrom(entity);
            this.world.removeEntity(entity);
            zombie.onInitialSpawn(this.world
                    .getDifficultyInstance(new BlockPos(zombie)), (ItemDrop) null);
            zombie.setArmed(true);

            if (entity.isBaby()) {zombie.setBaby(true);}

            zombie.setFlagged(monster.hasStayed());

            if (monster.hasCustomName()) {
                zombie.setCustomName(monster.getCustomName());
                zombie.setCustomNameVisible(monster.isCustomNameVisible());
            }

            this.world.spawnEntity(zombie);
            this.world
                    .playEvent((PlayerEntity) null, 1016, new BlockPos(
                            (int) this.posX, (int) this.posY, (int) this.posZ),
                            0);
        }
    }

    /**
     * Rotten flesh is the default loot item.
     */
    @Override
    protected Item getDefaultLoot() {return Items.rottenFlesh;}

    /**
     * Classed as undead.
     */
    @Override
    public EntityMob getMobType() {return EntityMob.UNDEAD;}

    protected final void setBabySize(final float scale) {
        // Calls super.setSize directly so the base dimensions stay unscaled. Going through this
        // class's setSize would overwrite them with the scaled values.
        super.setSize(this.baseWidth * scale, this.baseHeight * scale);
    }

    @Override
    protected boolean canHaveTarget() {
        return !this.isConverting();
    }

    @Override
    protected boolean canUseItemSlot(final ItemStack stack) {
        // Refuses eggs only when the mob is a baby and riding; every other case is left to the
        // inherited check.
        return stack.getItem() == Items.egg && this.isBaby() && this
                .isRiding() ? false : super.canUseItemSlot(stack);
    }

    @Override
    public void onDeath(final DamageSource source) {
        super.onDeath(source);

        // Applies only when the killer is a powered Creeper that canIgnite, and only if this mob
        // is not a ChargingMob. The creeper's charge count then goes up, and the mob drops a skull
        // stack with damage value 2.
        if (source.getSourceEntity() instanceof Creeper
                && !(this instanceof ChargingMob) && ((Creeper) source
                        .getSourceEntity()).isPowered() && ((Creeper) source
                                .getSourceEntity()).canIgnite()) {
            ((Creeper) source.getSourceEntity()).addChargeCount();
            this.entityDropItem(new ItemStack(Items.skull, 1, 2), 0.0F);
        }
    }

    @Override
    public void updateMovement() {
        // Sun burning only happens for adults, on the server, in daytime.
        if (this.world.isDaytime() && !this.world.isRemote
                && !this.isBaby()) {
            final float brightness = this.getBrightness(1.0F);

            final BlockPos position = new BlockPos(this.posX,
                    Math.round(this.posY), this.posZ);

            // Brightness must exceed 0.5, and a roll of up to 30 must fall below (brightness -
            // 0.4) * 2, with open sky above. At brightness 1.0 that gives 1.2 / 30, a 4% chance
            // per call.
            if (brightness > 0.5F && this.random.nextFloat() * 30.0F < (brightness - 0.4F)
                    * 2.0F && this.world.canSeeSky(position)) {
                boolean burn = true;
                final ItemStack stack = this.getEquipmentSlot(4);

                // Any item in slot 4 blocks the burn. A damageable item takes 0 or 1 extra damage
                // and is broken and removed once its damage reaches its maximum.
                if (stack != null) {
                    if (stack.isDamageableItem()) {
                        stack.setDamage(stack.getDamageValue() + this.random
                                .nextInt(2));

                        if (stack.getDamageValue() >= stack.getMaxDamage()) {
                            this.onItemBroken(stack);
                            this.setEquipment(4, (ItemStack) null);
                        }
                    }

                    burn = false;
                }

                if (burn) {this.setFire(8);}
            }
        }

        // While riding a Chicken2 and holding a target, the mob copies its own path onto the
        // chicken's pathfinder at speed 1.5, so the mount heads where the rider wants.
        if (this.isRiding() && this.getAttackTarget() != null && this
                .ridingEntity instanceof Chicken2) {
            ((AbstractMonster) this.ridingEntity).getPathfinder().setPath(this
                    .getPathfinder().getPath(), 1.5D);
        }

        super.updateMovement();
    }

    @Override
    protected String getAmbientSound() {
        return StringTable2.strings[0xcfb & 0x7f];
    }

    @Override
    public boolean canCollect(final PlayerEntity player) {
        final ItemStack stack = player.getActiveItemStack();

        if (stack != null && stack.getItem() == Items.goldenApple
                && stack.getDamage() == 0 && this.isArmed()
                && this.hasEffect(StatusEffect2.weakness)) {
            if (!player.abilities.isCreativeMode) {stack.count--;}

            if (stack.count <= 0) {player.inventory
                    .setInventorySlotContents(player.inventory.selectedSlot, (ItemStack) null);}

            // Only the server starts the conversion. nextInt(2401) + 3600 gives 3600 to 6000
            // ticks, and both sides return true.
            if (!this.world.isRemote) {this.startConversion(
                    this.random.nextInt(2401) + 3600);}

            return true;
        } else {
            return false;
        }
    }

    public ZombieVillagerConvert(final World worldServer) {
        // Floating is enabled on the ground navigator. The size is set last, and because baseWidth
        // is still -1 at that point, this first call applies 0.6 by 1.95 at once.
        super(worldServer);
        ((GroundPathNavigator) this.getPathfinder())
                .setCanFloat(true);
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector
                .addGoal(2, new MeleeAttackGoal(this, PlayerEntity.class, 1.0D,
                        false));
        this.goalSelector
                .addGoal(5, new RandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(7,
                new RandomStrollGoal2(this, 1.0D));
        this.goalSelector.addGoal(8,
                new ChaseTargetGoal2(this, PlayerEntity.class, 8.0F));
        this.goalSelector.addGoal(8, new RandomFlyGoal(this));
        this.registerGoals();
        this.setSize(0.6F, 1.95F);
    }

    public void setArmed(final boolean armed) {
        // Slot 13 holds 1 when armed and 0 otherwise.
        this.getDataWatcher()
                .set(13, Byte.valueOf((byte) (armed ? 1 : 0)));
    }

    /**
     * Adds the victim-specific melee and target goals. It is called from the constructor after the
     * shared goals, so an override runs before the size is set.
     */
    protected void registerGoals() {
        this.goalSelector.addGoal(4,
                new MeleeAttackGoal(this, Villager.class, 1.0D, true));
        this.goalSelector
                .addGoal(4, new MeleeAttackGoal(this,
                        ShooterCreature.class, 1.0D, true));
        this.goalSelector.addGoal(6,
                new MoveToSpotGoal(this, 1.0D, false));
        this.targetSelector.addGoal(1,
                new CallAlliesGoal(this, true, ChargingMob.class));
        this.targetSelector.addGoal(2, new NearestAttackableTarget(this,
                PlayerEntity.class, true));
        this.targetSelector.addGoal(2, new NearestAttackableTarget(this,
                Villager.class, false));
        this.targetSelector.addGoal(2, new NearestAttackableTarget(this,
                ShooterCreature.class, true));
    }

    @Override
    public boolean attackEntityAsMob(final Entity entity) {
        // A bonus applies only after a successful hit by a burning mob with an empty main hand.
        // The chance is difficulty id times 0.3, and the fire lasts 2 times the id: id 3 gives a
        // 90% chance and setFire(6), while id 0 never ignites.
        final boolean result = super.attackEntityAsMob(entity);

        if (result) {
            final int difficulty = this.world.getDifficulty().getId();

            if (this.getMainHandItem() == null && this.isBurning() && this.random
                    .nextFloat() < difficulty * 0.3F) {
                entity.setFire(2 * difficulty);
            }
        }

        return result;
    }

    @Override
    protected final void setSize(final float width, final float height) {
        // Only the first call, made while the base is not yet positive, resizes immediately. Later
        // calls just store new base dimensions for the next setBabySize.
        final boolean sizeChanged = this.baseWidth > 0.0F && this.baseHeight > 0.0F;
        this.baseWidth = width;
        this.baseHeight = height;

        if (!sizeChanged) {this.setBabySize(1.0F);}
    }

    @Override
    protected String getHurtSound() {
        return StringTable2.strings[~0x6f83 & 0x63fc];
    }

    @Override
    public void updateTick() {
        // Only on the server and while converting, each tick subtracts at least 1. The mob
        // converts once the count reaches 0 or below, and the inherited tick still runs
        // afterwards.
        if (!this.world.isRemote && this.isConverting()) {
            final int j = this.countNearbyDoors();
            this.conversionTime -= j;

            if (this.conversionTime <= 0) {this.convertToVillager();}
        }

        super.updateTick();
    }

    public boolean isRushing() {return this.rushing;}

    @Override
    protected void rollEquipment(final LocalDifficulty difficulty) {
        super.rollEquipment(difficulty);

        // After the inherited roll, the mob gets an extra weapon in slot 0 with a 5% chance on
        // Hard and 1% otherwise. That weapon is a sword one time in three and a shovel otherwise.
        if (this.random
                .nextFloat() < (this.world.getDifficulty() == Difficulty.HARD
                        ? 0.05F
                        : 0.01F)) {
            final int type = this.random.nextInt(3);

            if (type == 0) {this.setEquipment(0, new ItemStack(Items.ironSword));} else
            {this.setEquipment(0, new ItemStack(Items.ironShovel));}
        }
    }

    @Override
    public boolean attackEntityFrom(final DamageSource source,
            final float amount) {
        if (super.attackEntityFrom(source, amount)) {
            // The reinforcement aims at the current attack target, or failing that at the living
            // entity that caused the damage.
            LivingEntity target = this.getAttackTarget();

            if (target == null && source
                    .getSourceEntity() instanceof LivingEntity) {target = (LivingEntity) source
                            .getSourceEntity();}

            // The chance is the attribute's current value: at 0.08, a successful hit on Hard calls
            // help 8% of the time.
            if (target != null && this.world
                    .getDifficulty() == Difficulty.HARD && this.random
                            .nextFloat() < this.getAttributeInstance(
                                    ZombieVillagerConvert.reinforcementAttribute)
                                            .getValue())
            {
                final int x = MathHelper.floor(this.posX);
                final int y = MathHelper.floor(this.posY);
                final int z = MathHelper.floor(this.posZ);
                // One candidate is created before the loop and moved on each attempt, so at most
                // one reinforcement spawns per hit.
                final ZombieVillagerConvert kid = new ZombieVillagerConvert(
                        this.world);

                for (int attempt = 0; attempt < 50; ++attempt) {
                    // Each axis is offset by a magnitude from randomInRange(7, 40) times a factor
                    // from randomInRange(-1, 1). An axis can therefore stay unchanged when the
                    // factor is 0.
                    final int spawnX = x + MathHelper.randomInRange(this.random,
                            7, 40)
                            * MathHelper.randomInRange(this.random, -1, 1);
                    final int spawnY = y + MathHelper.randomInRange(this.random,
                            7, 40)
                            * MathHelper.randomInRange(this.random, -1, 1);
                    final int spawnZ = z + MathHelper.randomInRange(this.random,
                            7, 40)
                            * MathHelper.randomInRange(this.random, -1, 1);

                    final BlockPos position = new BlockPos(spawnX, spawnY - 1, spawnZ);

                    // The block under the spot must be a valid spawn, and the light at the spot
                    // must be below 10.
                    if (World.isValidSpawn(this.world, position)
                            && this.world.getLightFor(new BlockPos(spawnX, spawnY,
                                    spawnZ)) < 10) {
                        kid.setPosition(spawnX, spawnY, spawnZ);

                        // No player may be within 7 blocks, and the box must be free of blocks,
                        // other entities and liquid.
                        if (!this.world.isPlayerNearby(spawnX, spawnY, spawnZ, 7.0D)
                                && this.world.isFree(kid
                                        .getEntityBoundingBox(), kid)
                                && this.world
                                        .getCollidingEntities(kid,
                                                kid.getEntityBoundingBox())
                                        .isEmpty()
                                && !this.world
                                        .containsLiquid(kid
                                                .getEntityBoundingBox()))
                        {
                            this.world.spawnEntity(kid);
                            kid.setAttackTarget(target);
                            kid.onInitialSpawn(this.world
                                    .getDifficultyInstance(new BlockPos(kid)), (ItemDrop) null);
                            // Both this mob and the new one lose 0.05 from their reinforcement
                            // chance, so repeated calls grow rarer.
                            this.getAttributeInstance(reinforcementAttribute)
                                    .applyModifier(new AttributeModifier(
                                            StringTable2.strings[0x79 & ~0x7484],
                                            -0.05000000074505806D, 0));
                            kid.getAttributeInstance(reinforcementAttribute)
                                    .applyModifier(new AttributeModifier(
                                            StringTable2.strings[0x50fb & 0x7a],
                                            -0.05000000074505806D, 0));
                            break;
                        }
                    }
                }
            }

            // A successful hit returns true whether or not a reinforcement appeared.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public ItemDrop applyRandomSpeedBoost(
            LocalDifficulty difficulty, ItemDrop entityData) {
        // Persistence is rolled at 0.55 times the scaled difficulty. A null entityData gets fresh
        // SpawnGroupData, which is then returned to the caller.
        entityData = super.applyRandomSpeedBoost(difficulty, entityData);
        final float scaled = difficulty.getScaledDifficulty();
        this.setPersistent(this.random.nextFloat() < 0.55F * scaled);

        if (entityData == null) {entityData = new SpawnGroupData(
                this.world.rand.nextFloat() < 0.05F,
                this.world.rand.nextFloat() < 0.05F);}

        if (entityData instanceof SpawnGroupData)
        {
            final SpawnGroupData spawnData = (SpawnGroupData) entityData;

            if (spawnData.armed) {this.setArmed(true);}

            if (spawnData.baby) {
                this.setBaby(true);

                // With a 5% chance, the first free-standing Chicken2 within 5, 3, 5 blocks becomes
                // a jockey mount, and nothing happens if none is found. Failing that roll, a
                // second 5% roll spawns a new chicken. In all, about 0.05 + 0.95 * 0.05 = 9.75% of
                // babies try to ride.
                if (this.world.rand.nextFloat() < 0.05D) {
                    final List list = this.world.getEntitiesOfClass(
                            Chicken2.class,
                            this.getEntityBoundingBox().expand(5.0D, 3.0D, 5.0D),
                            EntityPredicates.freeStanding);

                    if (!list.isEmpty()) {
                        final Chicken2 chicken = (Chicken2) list
                                .get(0);
                        chicken.setChickenJockey(true);
                        this.startRiding(chicken);
                    }
                } else if (this.world.rand.nextFloat() < 0.05D) {
                    final Chicken2 chicken = new Chicken2(
                            this.world);
                    chicken.setLocationAndAngles(this.posX, this.posY, this.posZ,
                            this.rotationYaw, 0.0F);
                    chicken.onInitialSpawn(difficulty, (ItemDrop) null);
                    chicken.setChickenJockey(true);
                    this.world.spawnEntity(chicken);
                    this.startRiding(chicken);
                }
            }
        }

        // Rushing is first rolled at 0.1 times the scaled difficulty, and the leader roll below
        // can force it on.
        this.setRushing(this.random.nextFloat() < scaled * 0.1F);
        this.rollEquipment(difficulty);
        this.dropEquipment(difficulty);

        if (this.getEquipmentSlot(4) == null) {
            final Calendar calendar = this.world.getCurrentDate();

            // The month counts from zero, hence the +1. On 31 October there is a 25% chance of a
            // pumpkin, which is lit 10% of the time.
            if (calendar.get(Calendar.MONTH) + 1 == 10 && calendar.get(Calendar.DAY_OF_MONTH) == 31 && this.random
                    .nextFloat() < 0.25F) {
                this.setEquipment(4, new ItemStack(this.random
                        .nextFloat() < 0.1F ? Blocks.litPumpkin : Blocks.pumpkin));
                // A drop chance of 0 keeps the pumpkin from ever dropping.
                this.dropChances[4] = 0.0F;
            }
        }

        // Knockback resistance gains a random 0 to 0.05.
        this.getAttributeInstance(AttributeSerializer.knockbackResistance)
                .applyModifier(new AttributeModifier(
                        StringTable2.strings[~0x6f78 & 0x28c3],
                        this.random.nextDouble() * (double) 0.05000000074505806F,
                        0));
        // A product above 1 boosts follow range: with a scaled difficulty of 1.0 and a roll of 0.8
        // it is 1.2, which applies with operation 2.
        final double speed = this.random.nextDouble() * 1.5D * scaled;

        if (speed > 1.0D) {
            this.getAttributeInstance(AttributeSerializer.followRange)
                    .applyModifier(new AttributeModifier(
                            StringTable2.strings[0x984 & 0xb4], speed, 2));
        }

        // A leader roll succeeds at 0.05 times the scaled difficulty. It adds 0.5 to 0.75 to the
        // reinforcement chance and 1 to 4 with operation 2 to max health, and forces rushing on.
        if (this.random.nextFloat() < scaled * 0.05F) {
            this.getAttributeInstance(reinforcementAttribute)
                    .applyModifier(new AttributeModifier(
                            StringTable2.strings[0x1c5 & ~0x5f48],
                            this.random.nextDouble() * 0.25D + 0.5D, 0));
            this.getAttributeInstance(AttributeSerializer.maxHealth)
                    .applyModifier(new AttributeModifier(
                            StringTable2.strings[0x1085 & 0xc87], this.random
                                    .nextDouble() * 3.0D + 1.0D, 2));
            this.setRushing(true);
        }

        return entityData;
    }

    /**
     * How far the conversion advances this tick. Iron bars and beds nearby
     * may make the zombie convert faster.
     *
     * @return The count
     */
    protected int countNearbyDoors() {
        // Most ticks return 1.
        int count = 1;

        // A 1% roll scans x, y and z from position - 4 to position + 3, which is 512 blocks. The
        // scan stops once 14 iron bars or beds are found, and each one adds 1 with a 30% chance.
        // The result is therefore 1 to 15; three beds with two successful rolls return 3.
        if (this.random.nextFloat() < 0.01F) {
            int counted = 0;
            final MutableBlockVec pos = new MutableBlockVec();

            for (int x = (int) this.posX - 4; x < (int) this.posX + 4
                    && counted < 14; ++x) {
                for (int y = (int) this.posY - 4; y < (int) this.posY + 4
                        && counted < 14; ++y) {
                    for (int z = (int) this.posZ - 4; z < (int) this.posZ
                            + 4 && counted < 14; ++z) {
                        final Block id = this.world.getBlockState(pos.set(x,
                                y, z)).getBlock();

                        if (id == Blocks.ironBars || id == Blocks.bed) {
                            if (this.random.nextFloat() < 0.3F) {++count;}

                            ++counted;
                        }
                    }
                }
            }
        }

        return count;
    }
}
