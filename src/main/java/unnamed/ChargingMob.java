/*
 * Mob that enters a charge when a player damages it or an ally alerts it. While charging it gets a
 * speed modifier and targets nearby players, and it re-finds its saved target by UUID. onSpawnHook
 * advances the charge and a one-shot sound timer. The charge count and the owner id are saved in
 * the entity tag and restored on load.
 */
package unnamed;

import java.util.UUID;

public class ChargingMob extends ZombieVillagerConvert {

    private static final UUID SPEED_BOOST_ID = UUID.fromString(
            ClassNameTable.strings[0x434d & 0x195a]
    );
    /**
     * A single modifier instance shared by every ChargingMob. onSpawnHook adds and removes this
     * same instance on the movement speed attribute.
     */
    private static final AttributeModifier SPEED_BOOST = new AttributeModifier(
            SPEED_BOOST_ID,
            LocaleStrings.strings[~0x7ea9 & 0x4177],
            0.05,
            0
    ).setEnabled(false);

    /**
     * Remaining charge ticks. Any positive value means charging, and onSpawnHook decrements it
     * once per call.
     */
    private int chargeTicks;
    /**
     * Countdown to a one-shot sound. The sound plays on the call that takes it from 1 to 0, and 0
     * means nothing is pending.
     */
    private int soundTicks;
    /**
     * UUID of the last non-null revenge target. It is kept so the target can be looked up again
     * after loading.
     */
    private UUID ownerId;

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getAttribute(this.reinforcementAttribute).setBaseValue(0.0);
        getAttribute(
                AttributeSerializer.movementSpeed
        ).setBaseValue(0.23000000417232513);
        getAttribute(
                AttributeSerializer.attackDamage
        ).setBaseValue(5.0);
    }

    @Override
    public boolean canCollect(PlayerEntity player) {
        return false;
    }

    @Override
    public ItemDrop applyRandomSpeedBoost(LocalDifficulty difficulty, ItemDrop data) {
        super.applyRandomSpeedBoost(difficulty, data);
        setArmed(false);
        return data;
    }

    final void startSummon(Entity entity) {
        // A charge lasts 400..799 calls and soundTicks is 0..39. A roll of 0 means no sound,
        // because onSpawnHook requires a positive count.
        this.chargeTicks = 400 + random.nextInt(400);
        this.soundTicks = random.nextInt(40);
        if (entity instanceof LivingEntity) {
            setRevengeTarget((LivingEntity) entity);
        }
    }

    public boolean isCharging() {
        return this.chargeTicks > 0;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) {
            return false;
        }
        Entity attacker = source.getSourceEntity();
        // Only damage from a player starts a charge. Other sources go straight to super.
        if (attacker instanceof PlayerEntity) {
            startSummon(attacker);
        }
        return super.attackEntityFrom(source, amount);
    }

    @Override
    public void writeAdditional(CompoundTag tag) {
        super.writeAdditional(tag);
        // The count is stored as a short. Its largest value here, 799, fits.
        tag.putShort(ClassNameTable.strings[0x343 & 0x657b], (short) this.chargeTicks);
        if (this.ownerId != null) {
            tag.putString(
                    ClassNameTable.strings[0x2144 & ~0x76b1],
                    this.ownerId.toString()
            );
        } else {
            tag.putString(
                    ClassNameTable.strings[0x3cd & 0x3174],
                    Lang.strings[~0x7faf & 0x4311]
            );
        }
    }

    @Override
    public void readAdditional(CompoundTag tag) {
        super.readAdditional(tag);
        this.chargeTicks = tag.getShort(ClassNameTable.strings[0x543 & 0x4343]);
        String ownerId = tag.getString(ClassNameTable.strings[0x41e4 & ~0x48b1]);
        // With no stored id, ownerId and the revenge target are left unchanged. A malformed id
        // makes UUID.fromString throw IllegalArgumentException.
        if (ownerId.length() > 0) {
            this.ownerId = UUID.fromString(ownerId);
            PlayerEntity player = world.getPlayerByUUID(this.ownerId);
            // Called even when the player is not found (null). setRevengeTarget only updates
            // ownerId for non-null targets, so the saved id survives.
            setRevengeTarget(player);
            if (player != null) {
                attackingPlayer = player;
                recentlyHitTime = getRevengeTimer();
            }
        }
    }

    @Override
    protected void rollEquipment(LocalDifficulty difficulty) {
        // Slot 0 always receives a golden sword.
        setEquipment(0, new ItemStack(Items.goldenSword));
    }

    @Override
    public boolean canSpawnHere() {
        // Spawning needs no overlapping entity, no block collision and no liquid in the bounding
        // box.
        return this.world.checkNoEntityCollision(this.getEntityBoundingBox(), this)
                && this.world.getCollisionBoxes(
                        this,
                        this.getEntityBoundingBox()
                ).isEmpty()
                && !this.world.containsAnyLiquid(this.getEntityBoundingBox());
    }

    @Override
    public void setRevengeTarget(LivingEntity target) {
        super.setRevengeTarget(target);
        if (target != null) {
            this.ownerId = target.getUniqueID();
        }
    }

    @Override
    protected void dropLoot(boolean wasRecentlyHit, int lootingLevel) {
        final int rottenFleshChance = 2 + lootingLevel;
        // Each count is a roll of 0..(1 + looting). With looting 0 that drops 0 or 1 of each item,
        // and with looting 2 it drops 0..3.
        int rottenFleshCount = this.random.nextInt(rottenFleshChance);
        for (int i = 0; i < rottenFleshCount; ++i) {
            dropItem(Items.rottenFlesh, 1);
        }
        final int goldNuggetChance = 2 + lootingLevel;
        int goldNuggets = this.random.nextInt(goldNuggetChance);
        for (int i = 0; i < goldNuggets; ++i) {
            dropItem(Items.goldNugget, 1);
        }
    }

    @Override
    protected void addRandomDrop() {
        dropItem(Items.goldIngot, 1);
    }

    @Override
    public boolean meetsSpawnConditions() {
        // This replaces the hostile check, so the randomized light test is skipped entirely.
        return world.getDifficulty() != Difficulty.PEACEFUL;
    }

    @Override
    protected void onSpawnHook() {
        AttributeInstance attribute = getAttribute(
                AttributeSerializer.movementSpeed
        );
        if (isCharging()) {
            if (!isChild() && !attribute.removeModifier(SPEED_BOOST)) {
                attribute.applyModifier(SPEED_BOOST);
            }
            // The charge is counted down only here, one tick per call.
            --this.chargeTicks;
        } else if (attribute.removeModifier(SPEED_BOOST)) {
            attribute.addModifier(SPEED_BOOST);
        }
        // The pitch is (a - b) * 0.2 + 1, which lies in 0.8..1.2, then scaled by 1.8 to give
        // 1.44..2.16. The volume is doubled.
        if (this.soundTicks > 0 && --this.soundTicks == 0) {
            playSound(
                    ClassNameTable.strings[0x142 & 0x952],
                    getSoundVolume() * 2.0f,
                    ((this.random.nextFloat() - this.random.nextFloat()) * 0.2f + 1.0f) * 1.8f
            );
        }
        // While charging with a known owner but no current target, for example after loading
        // before the player was present, the player is looked up again. A null result leaves
        // ownerId in place because setRevengeTarget ignores null.
        if (this.chargeTicks > 0 && this.ownerId != null && getRevengeTarget() == null) {
            PlayerEntity player = world.getPlayerByUUID(this.ownerId);
            setRevengeTarget(player);
            this.attackingPlayer = player;
            this.recentlyHitTime = getRevengeTimer();
        }
        // Charge bookkeeping runs before the parent's hook.
        super.onSpawnHook();
    }

    @Override
    protected String getHurtSound() {
        return ClassNameTable.strings[~0x78b9 & 0x977];
    }

    @Override
    protected String getLivingSound() {
        return ClassNameTable.strings[~0x42b8 & 0x36f];
    }

    @Override
    protected String getAmbientSound() {
        return ClassNameTable.strings[0x1145 & 0x36d];
    }

    @Override
    protected void registerGoals() {
        // Only these two target goals are registered, and both run at this level.
        targetSelector.addGoal(1, new AlertAlliesGoal(this));
        targetSelector.addGoal(2, new ChargedTargetGoal(this));
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
    }

    public ChargingMob(World world) {
        super(world);
        // Set after super(world), so fire immunity holds from construction.
        this.isImmuneToFire = true;
    }
}
