/*
 * Holds the state every living entity shares. The map of active effects is dirtied through
 * potionsNeedUpdate, and the server turns it into watched colour data. Equipment is snapshotted
 * per slot so that attribute modifiers follow what is worn. A hurt timer and lastDamage together
 * decide how much of each hit counts. The client moves toward server positions through the newPos
 * fields. Subclasses supply equipment and change behaviour by overriding the empty or default
 * hooks called from the tick, damage and death paths.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import com.google.common.collect.Maps;

/**
 * An entity with health, attributes, equipment, status effects, a combat record, a body that
 * turns after the head, and walking, swimming and jumping physics. Watched values: 6 health,
 * 7 effect colour, 8 ambient effects, 9 arrows stuck in the body.
 *
 * The tick runs onUpdate, updateTick (mobs add their own there), the base tick tickSpawnTimer,
 * then onLivingUpdate and updateMovement, which runs the AI through updateAI and updateTasks and
 * moves through moveEntityWithHeading and travel.
 */
public abstract class LivingEntity extends Entity implements CommandSender {
    /**
     * The id is what setSprinting looks up on the movement speed attribute to find this modifier.
     */
    private static final UUID SPRINTING_SPEED_BOOST_ID = UUID.fromString(ClassNameTable.strings[892]);
    /**
     * Operation 2 with an amount of 0.3. One static instance is shared by every entity.
     */
    private static final AttributeModifier SPRINTING_SPEED_BOOST = new AttributeModifier(SPRINTING_SPEED_BOOST_ID, ClassNameTable.strings[893], 0.30000001192092896D, 2).setEnabled(false);
    /**
     * Created lazily by getAttributeMap, which first happens from the constructor through
     * applyEntityAttributes.
     */
    private AttributeMap attributeMap;
    private final CombatTracker combatTracker = new CombatTracker(this);
    /**
     * Keyed by effect id, so each effect runs at most once. A second one of the same id is merged
     * in.
     */
    private final Map<Integer, EffectInstance> activePotionsMap = Maps.newHashMap();
    /**
     * Indexed like getEquipmentSlot: 0 is the held item, and 1 to 4 are armor. Each server tick
     * compares it with the live slot.
     */
    private final ItemStack[] previousEquipment = new ItemStack[5];
    public boolean isSwingInProgress;
    /**
     * It is set to -1 by swingItem, so the first updateArmSwingProgress brings it to 0.
     */
    public int swingProgressInt;
    /**
     * Counts down to the moment one stuck arrow is removed. It is restarted from the current arrow
     * count.
     */
    public int arrowHitTimer;
    public int hurtTime;
    public int hurtDuration;
    public float attackedAtYaw;
    public int deathTime;
    public float prevSwingProgress;
    public float swingProgress;
    public float prevLimbSwingAmount;
    public float limbSwingAmount;
    public float limbSwing;
    /**
     * Ticks of protection after a fresh hit. Once more than half remain, attackEntityFrom only
     * counts damage beyond lastDamage.
     */
    public int maxHurtResistantTime = 20;
    public float prevCameraPitch;
    public float cameraPitch;
    public float renderYawOffset;
    public float prevRenderYawOffset;
    public float rotationYawHead;
    public float prevRotationYawHead;
    /** Acceleration in the air; players set it from their flying speed. */
    public float airSpeed = 0.02F;
    protected PlayerEntity attackingPlayer;
    /**
     * Set to 100 by a player's hit and counted down each base tick. While above zero, deaths give
     * experience and the player drops.
     */
    protected int recentlyHitTime;
    /** Ticks since the last thing that kept this entity from despawning. */
    public int idleTime;
    protected float prevOnGroundSpeedFactor;
    protected float onGroundSpeedFactor;
    protected float movedDistance;
    protected float prevMovedDistance;
    /** Score given to the killer. */
    protected int score;
    /**
     * The size of the hit that opened the current resistance window, which is compared with later
     * hits inside it.
     */
    protected float lastDamage;
    public boolean isJumping;
    public float moveStrafing;
    public float moveForward;
    protected float randomYawVelocity;
    /**
     * The number of ticks left to reach the newPos target. Each updateMovement closes 1/n of the
     * remaining gap.
     */
    protected int newPosRotationIncrements;
    protected double newPosX;
    protected double newPosY;
    protected double newPosZ;
    protected double newRotationYaw;
    protected double newRotationPitch;
    /**
     * Starts true so that the first base tick works out the watched effect colour.
     */
    private boolean potionsNeedUpdate = true;
    private LivingEntity revengeTarget;
    /**
     * The ticksExisted value when the revenge target was set. The target is dropped 100 ticks
     * later.
     */
    private int revengeTimer;
    private LivingEntity lastAttacker;
    private int lastAttackerTime;
    /** Walking speed used by the AI and by players; set from the movement speed attribute. */
    protected float moveSpeed;
    /**
     * A 10-tick wait between ground jumps while the jump key is held. Letting go clears it.
     */
    private int jumpTicks;
    /** Eased sneak amount the client draws with. */
    private final SneakAnimation sneakAnimation = new SneakAnimation();
    /**
     * Kept at zero or above by setAbsorptionAmount. damageEntity spends it before health.
     */
    private float absorptionAmount;
    /** Set once the death has been handled; mobs stop picking up items then. */
    protected boolean ignoreItems;

    public LivingEntity(World world) {
        super(world);
        // Attributes must be registered before setHealth, because setHealth clamps to
        // getMaxHealth, which reads the max health attribute.
        this.applyEntityAttributes();
        this.setHealth(this.getMaxHealth());
        this.preventEntitySpawning = true;
        this.setPosition(this.posX, this.posY, this.posZ);
        // A random starting facing between 0 and 2π, in the units this field is given; the head
        // starts facing the same way.
        this.rotationYaw = (float) (Math.random() * Math.PI * 2.0D);
        this.rotationYawHead = this.rotationYaw;
        this.stepHeight = 0.6F;
    }

    @Override
    protected void initDataTracker() {
        this.dataWatcher.addObject(7, Integer.valueOf(0));
        this.dataWatcher.addObject(8, Byte.valueOf((byte) 0));
        this.dataWatcher.addObject(9, Byte.valueOf((byte) 0));
        // Health starts at 1.0 in the watcher until the constructor replaces it with the maximum.
        this.dataWatcher.addObject(6, Float.valueOf(1.0F));
    }

    // ---- attributes ----

    /** Registers the three shared attributes; subclasses then set their base values. */
    protected void applyEntityAttributes() {
        this.registerAttributes();
    }

    /**
     * Subclasses that override this must call it, or the three attributes that getMaxHealth,
     * knockBack and movement read will be missing.
     */
    protected void registerAttributes() {
        this.getAttributeMap().registerAttribute(AttributeSerializer.maxHealth);
        this.getAttributeMap().registerAttribute(AttributeSerializer.knockbackResistance);
        this.getAttributeMap().registerAttribute(AttributeSerializer.movementSpeed);
    }

    public AttributeMap getAttributeMap() {
        if (this.attributeMap == null) {
            this.attributeMap = new ServerAttributeMap();
        }

        return this.attributeMap;
    }

    public AttributeInstance getAttributeInstance(Attribute attribute) {
        return this.getAttributeMap().getInstance(attribute);
    }

    public AttributeInstance getEntityAttribute(Attribute attribute) {
        return this.getAttributeInstance(attribute);
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return this.getAttributeInstance(attribute);
    }

    public EntityMob getCreatureAttribute() {
        return this.getMobType();
    }

    public EntityMob getMobType() {
        return EntityMob.UNDEFINED;
    }

    public boolean isUndead() {
        return this.getCreatureAttribute() == EntityMob.UNDEAD;
    }

    // ---- health ----

    public final float getHealth() {
        return this.dataWatcher.getWatchableObjectFloat(6);
    }

    public void setHealth(float health) {
        // The value is clamped to between 0 and the maximum. With a maximum of 20, setHealth(25)
        // stores 20 and setHealth(-3) stores 0.
        this.dataWatcher.updateObject(6, Float.valueOf(MathHelper.clamp(health, 0.0F, this.getMaxHealth())));
    }

    public final float getMaxHealth() {
        return (float) this.getAttributeInstance(AttributeSerializer.maxHealth).getValue();
    }

    public void heal(float amount) {
        float health = this.getHealth();
        // An entity at zero health is not healed, so healing cannot bring back the dead.
        if (health > 0.0F) {
            this.setHealth(health + amount);
        }
    }

    @Override
    public boolean isEntityAlive() {
        return !this.isDead && this.getHealth() > 0.0F;
    }

    public float getAbsorptionAmount() {
        return this.absorptionAmount;
    }

    public void setAbsorptionAmount(float amount) {
        if (amount < 0.0F) {
            amount = 0.0F;
        }

        this.absorptionAmount = amount;
    }

    public int getTotalArmor() {
        int armor = 0;
        // Every slot is summed, including slot 0, the held item, if it is an ArmorItem. Each one
        // adds its baseColor value, and applyArmorCalculations reads the total as points out of
        // 25.
        ItemStack[] stacks = this.getEquipmentArray();
        for (ItemStack stack : stacks) {
            if (stack != null && stack.getItem() instanceof ArmorItem) {
                armor += ((ArmorItem) stack.getItem()).baseColor;
            }
        }

        return armor;
    }

    // ---- equipment ----

    /** The held item. */
    public abstract ItemStack getMainHandItem();

    /** Slot 0 is the held item, 1 to 4 armor from boots to helmet. */
    public abstract ItemStack getEquipmentSlot(int slot);

    /** Armor 0 to 3, boots to helmet. */
    public abstract ItemStack getArmorSlot(int slot);

    @Override
    public abstract void setEquipment(int slot, ItemStack stack);

    public abstract ItemStack[] getEquipmentArray();

    public ItemStack getHeldItemMainhand() {
        return this.getMainHandItem();
    }

    @Override
    public ItemStack getHeldItem() {
        return this.getMainHandItem();
    }

    public ItemStack getEquipmentInSlot(int slot) {
        return this.getEquipmentSlot(slot);
    }

    public ItemStack getCurrentArmor(int slot) {
        return this.getArmorSlot(slot);
    }

    public ItemStack getArmorItem(int slot) {
        return this.getArmorSlot(slot);
    }

    @Override
    public ItemStack[] getArmorInventory() {
        return this.getEquipmentArray();
    }

    public boolean hasArmor() {
        // Only the four armor slots are checked; the held item does not count.
        for (int slot = 0; slot < 4; ++slot) {
            if (this.getArmorSlot(slot) != null) {
                return true;
            }
        }

        return false;
    }

    public boolean isWearingArmor() {
        return this.hasArmor();
    }

    public boolean setSlot(int slot, ItemStack stack) {
        // The base class accepts nothing into its slots and always reports failure.
        return false;
    }

    @Override
    public boolean setInventorySlot(int slot, ItemStack stack) {
        return this.setSlot(slot, stack);
    }

    /** A used-up tool breaks with the item-break sound and pieces of the item. */
    public void onItemBroken(ItemStack stack) {
        this.playSound(ClassNameTable.strings[881], 0.8F, 0.8F + this.world.rand.nextFloat() * 0.4F);
        for (int i = 0; i < 5; ++i) {
            // The velocity and start offset are first built facing forward from the face. They are
            // then turned by pitch and by yaw, so the pieces fly out in front of wherever the
            // entity looks.
            Vec3 motion = new Vec3((this.rand.nextFloat() - 0.5D) * 0.1D, Math.random() * 0.1D + 0.1D, 0.0D);
            motion = motion.rotatePitch(-this.rotationPitch * (float) Math.PI / 180.0F);
            motion = motion.rotateYaw(-this.rotationYaw * (float) Math.PI / 180.0F);
            double y = (-this.rand.nextFloat()) * 0.6D - 0.3D;
            Vec3 pos = new Vec3((this.rand.nextFloat() - 0.5D) * 0.3D, y, 0.6D);
            pos = pos.rotatePitch(-this.rotationPitch * (float) Math.PI / 180.0F);
            pos = pos.rotateYaw(-this.rotationYaw * (float) Math.PI / 180.0F);
            // The rotated offset is placed relative to the eyes, 0.6 ahead of them.
            pos = pos.add(this.posX, this.posY + this.getEyeHeight(), this.posZ);
            this.world.spawnParticle(ParticleType.ITEM_CRACK, pos.xCoord, pos.yCoord, pos.zCoord, motion.xCoord, motion.yCoord + 0.05D, motion.zCoord, new int[] {Item.getIdFromItem(stack.getItem())});
        }
    }

    protected void damageArmor(float damage) {
    }

    // ---- movement speed ----

    public float getMovementSpeed() {
        return this.moveSpeed;
    }

    public float getAIMoveSpeed() {
        return this.getMovementSpeed();
    }

    public void setMovementSpeed(float speed) {
        this.moveSpeed = speed;
    }

    public void setAIMoveSpeed(float speed) {
        this.setMovementSpeed(speed);
    }

    /** Sprinting adds 30% speed through a modifier on the movement speed attribute. */
    @Override
    public void setSprinting(boolean sprinting) {
        super.setSprinting(sprinting);
        AttributeInstance speed = this.getAttributeInstance(AttributeSerializer.movementSpeed);
        if (speed.getModifier(SPRINTING_SPEED_BOOST_ID) != null) {
            speed.addModifier(SPRINTING_SPEED_BOOST);
        }

        if (sprinting) {
            speed.applyModifier(SPRINTING_SPEED_BOOST);
        }
    }

    public void setJumping(boolean jumping) {
        this.isJumping = jumping;
    }

    // ---- the tick ----

    @Override
    public void onUpdate() {
        this.updateTick();
    }

    /**
     * The base tick, then the living update, then the body turning toward where it walks.
     */
    public void updateTick() {
        super.onUpdate();
        if (!this.world.isRemote) {
            // This block runs only on the server; the client gets the arrow count and the
            // modifiers from it.
            int arrows = this.getArrowCountInEntity();
            if (arrows > 0) {
                if (this.arrowHitTimer <= 0) {
                    // The timer restarts at 20 × (30 − arrows). With 5 arrows that is 500 ticks
                    // until one drops, then 520 for the next, so a body full of arrows sheds them
                    // faster.
                    this.arrowHitTimer = 20 * (30 - arrows);
                }

                --this.arrowHitTimer;
                if (this.arrowHitTimer <= 0) {
                    this.setArrowCountInEntity(arrows - 1);
                }
            }

            // A changed held item or armor piece trades its stack's modifiers (a weapon's attack
            // damage) for the new one's: applyModifiers takes them off, replaceModifiers puts them on.
            for (int slot = 0; slot < 5; ++slot) {
                ItemStack before = this.previousEquipment[slot];
                ItemStack now = this.getEquipmentInSlot(slot);
                if (!ItemStack.matches(now, before)) {
                    if (before != null) {
                        this.getAttributeMap().applyModifiers(before.getAttributeModifiers());
                    }

                    if (now != null) {
                        this.getAttributeMap().replaceModifiers(now.getAttributeModifiers());
                    }

                    this.previousEquipment[slot] = now == null ? null : now.copy();
                }
            }
        }

        // onLivingUpdate runs the AI and movement after the base tick, so the body yaw below sees
        // this tick's new position.
        this.onLivingUpdate();
        if (this.world.isRemote) {
            this.sneakAnimation.update(this.isSneaking());
        }

        double dx = this.posX - this.prevPosX;
        double dz = this.posZ - this.prevPosZ;
        float distanceSq = (float) (dx * dx + dz * dz);
        float bodyYaw = this.renderYawOffset;
        float walked = 0.0F;
        this.prevOnGroundSpeedFactor = this.onGroundSpeedFactor;
        float groundFactor = 0.0F;
        // The body only follows movement above 0.05 blocks per tick, since 0.0025 is 0.05 squared.
        // Moving toward +z gives dx 0 and dz 1, so atan2 gives 90, and 90 − 90 puts the body at
        // yaw 0.
        if (distanceSq > 0.0025000002F) {
            groundFactor = 1.0F;
            walked = (float) Math.sqrt(distanceSq) * 3.0F;
            bodyYaw = (float) MathHelper.atan2(dz, dx) * 180.0F / (float) Math.PI - 90.0F;
        }

        // During a swing the body turns to the look direction instead of the walking direction.
        if (this.swingProgress > 0.0F) {
            bodyYaw = this.rotationYaw;
        }

        if (!this.onGround) {
            groundFactor = 0.0F;
        }

        // Eases 30% per tick toward 1 while walking on the ground and toward 0 otherwise.
        this.onGroundSpeedFactor += (groundFactor - this.onGroundSpeedFactor) * 0.3F;
        this.world.profiler.startSection(ClassNameTable.strings[886]);
        walked = this.updateBodyYaw(bodyYaw, walked);
        this.world.profiler.endSection();
        this.world.profiler.startSection(ClassNameTable.strings[887]);
        // Each prev angle is moved by whole turns until it lies within 180 degrees of the current
        // angle, so the renderer turns the short way. For example, prev 170 and current −170 give
        // a difference of −340, so prev becomes −190 and the difference is 20.
        while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
            this.prevRotationYaw -= 360.0F;
        }

        while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
            this.prevRotationYaw += 360.0F;
        }

        while (this.renderYawOffset - this.prevRenderYawOffset < -180.0F) {
            this.prevRenderYawOffset -= 360.0F;
        }

        while (this.renderYawOffset - this.prevRenderYawOffset >= 180.0F) {
            this.prevRenderYawOffset += 360.0F;
        }

        while (this.rotationPitch - this.prevRotationPitch < -180.0F) {
            this.prevRotationPitch -= 360.0F;
        }

        while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
            this.prevRotationPitch += 360.0F;
        }

        while (this.rotationYawHead - this.prevRotationYawHead < -180.0F) {
            this.prevRotationYawHead -= 360.0F;
        }

        while (this.rotationYawHead - this.prevRotationYawHead >= 180.0F) {
            this.prevRotationYawHead += 360.0F;
        }

        this.world.profiler.endSection();
        // Walking backward gives a negative amount from updateBodyYaw, which makes this total
        // shrink.
        this.movedDistance += walked;
    }

    /**
     * Turns the body toward bodyYaw, keeping it within 75 degrees of the head. Returns the walked
     * distance, halved when walking backward.
     */
    protected float updateBodyYaw(float bodyYaw, float walked) {
        // The body first moves 30% of the way toward bodyYaw, the short way round.
        float delta = MathHelper.wrapDegrees(bodyYaw - this.renderYawOffset);
        this.renderYawOffset += delta * 0.3F;
        float headDelta = MathHelper.wrapDegrees(this.rotationYaw - this.renderYawOffset);
        // Backward is judged before clamping: the head is more than 90 degrees from the body.
        boolean backward = headDelta < -90.0F || headDelta >= 90.0F;
        if (headDelta < -75.0F) {
            headDelta = -75.0F;
        }

        if (headDelta >= 75.0F) {
            headDelta = 75.0F;
        }

        // The body is held within 75 degrees of the head.
        this.renderYawOffset = this.rotationYaw - headDelta;
        // 2500 is 50 squared. Beyond a 50-degree gap the body also catches up by 20%, so a
        // 75-degree gap becomes 60.
        if (headDelta * headDelta > 2500.0F) {
            this.renderYawOffset += headDelta * 0.2F;
        }

        if (backward) {
            walked *= -1.0F;
        }

        return walked;
    }

    @Override
    public void onEntityUpdate() {
        this.tickSpawnTimer();
    }

    /**
     * Base tick of a living entity: suffocation in blocks, air under water, hurt and death
     * timers, the attacker records and the status effects.
     */
    public void tickSpawnTimer() {
        // The swing value is saved before anything this tick changes it, so getSwingProgress can
        // interpolate from it.
        this.prevSwingProgress = this.swingProgress;
        super.onEntityUpdate();
        this.world.profiler.startSection(ClassNameTable.strings[873]);
        if (this.isEntityAlive() && this.isEntityInsideOpaqueBlock()) {
            // One point per tick inside an opaque block; the hurt timer keeps it from landing more
            // than once every half second.
            this.attackEntityFrom(DamageSource.absoluteFall, 1.0F);
        }

        // Fire-immune entities and client copies never keep burning here.
        if (this.isImmuneToFire() || this.world.isRemote) {
            this.extinguish();
        }

        if (this.isEntityAlive()) {
            if (this.isInsideOfMaterial(Material2.WATER)) {
                if (!this.canBreatheUnderwater() && !this.isPotionActive(StatusEffect2.waterBreathing.id)) {
                    this.setAir(this.decreaseAirSupply(this.getAir()));
                    // Air runs down one per tick. The drowning hit comes when it reaches −20, and
                    // air is then reset to 0, so without respiration a hit of 2 lands every 20
                    // ticks.
                    if (this.getAir() == -20) {
                        this.setAir(0);
                        for (int i = 0; i < 8; ++i) {
                            float dx = this.rand.nextFloat() - this.rand.nextFloat();
                            float dy = this.rand.nextFloat() - this.rand.nextFloat();
                            float dz = this.rand.nextFloat() - this.rand.nextFloat();
                            this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX + dx, this.posY + dy, this.posZ + dz, this.motionX, this.motionY, this.motionZ, new int[0]);
                        }

                        this.attackEntityFrom(DamageSource.absoluteCrush, 2.0F);
                    }
                }

                // A mount that is not alive itself cannot carry a rider under water.
                if (!this.world.isRemote && this.isRiding() && !(this.ridingEntity instanceof LivingEntity)) {
                    this.mountEntity(null);
                }
            } else {
                // Out of water the air is refilled straight to 300 in a single tick.
                this.setAir(300);
            }
        }

        if (this.isEntityAlive() && this.isWet()) {
            this.extinguish();
        }

        this.prevCameraPitch = this.cameraPitch;
        if (this.hurtTime > 0) {
            --this.hurtTime;
        }

        // NetworkPlayer instances are not counted down here.
        if (this.hurtResistantTime > 0 && !(this instanceof NetworkPlayer)) {
            --this.hurtResistantTime;
        }

        if (this.getHealth() <= 0.0F) {
            // Every tick at zero health advances the death animation until the body is removed.
            this.onDeathUpdate();
        }

        if (this.recentlyHitTime > 0) {
            --this.recentlyHitTime;
        } else {
            // Once the 100 ticks run out, the player's credit for experience and loot is gone.
            this.attackingPlayer = null;
        }

        if (this.lastAttacker != null && !this.lastAttacker.isEntityAlive()) {
            this.lastAttacker = null;
        }

        if (this.revengeTarget != null) {
            if (!this.revengeTarget.isEntityAlive()) {
                this.setRevengeTarget(null);
            } else if (this.ticksExisted - this.revengeTimer > 100) {
                this.setRevengeTarget(null);
            }
        }

        // Effects tick before the prev values are saved. Those values are saved last, so the
        // render interpolates from where this tick began.
        this.updatePotionEffects();
        this.prevMovedDistance = this.movedDistance;
        this.prevRenderYawOffset = this.renderYawOffset;
        this.prevRotationYawHead = this.rotationYawHead;
        this.prevRotationYaw = this.rotationYaw;
        this.prevRotationPitch = this.rotationPitch;
        this.world.profiler.endSection();
    }

    /** Respiration gives a chance per level to keep the air this tick. */
    protected int decreaseAirSupply(int air) {
        int respiration = EnchantmentHelper.getRespirationLevel(this);
        // With respiration level r, air is kept with chance r/(r+1). At level 3, nextInt(4) > 0
        // keeps it three times in four.
        return respiration > 0 && this.rand.nextInt(respiration + 1) > 0 ? air : air - 1;
    }

    protected boolean canBreathe() {
        return false;
    }

    /** Whether the air stays full under water: true for the mobs that live in it. */
    protected boolean canBreatheUnderwater() {
        return false;
    }

    protected void onDeathUpdate() {
        this.onDeathTick();
    }

    /**
     * Counts up the death animation. At 20 ticks the body is removed, leaving experience when a
     * player killed it recently, and a puff of smoke.
     */
    protected void onDeathTick() {
        ++this.deathTime;
        // deathTime passes 20 only once, so experience and removal happen a single time.
        if (this.deathTime == 20) {
            // Experience needs a recent player hit or a player victim, loot allowed, and the game
            // rule read from the Lang table to be true.
            if (!this.world.isRemote && (this.recentlyHitTime > 0 || this.isPlayer()) && this.canDropLoot() && this.world.getGameRules().getBoolean(Lang.strings[0x5e7 & 0x20eb])) {
                int xp = this.getExperiencePoints(this.attackingPlayer);
                // The points are split into orbs until none are left. getXpSplit must return a
                // positive part no larger than the rest, or the loop does not end.
                while (xp > 0) {
                    int split = ExperienceOrb.getXpSplit(xp);
                    xp -= split;
                    this.world.spawnEntityInWorld(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, split));
                }
            }

            this.setDead();
            for (int i = 0; i < 20; ++i) {
                double dx = this.rand.nextGaussian() * 0.02D;
                double dy = this.rand.nextGaussian() * 0.02D;
                double dz = this.rand.nextGaussian() * 0.02D;
                this.world.spawnParticle(ParticleType.EXPLOSION_NORMAL, this.posX + this.rand.nextFloat() * this.width * 2.0F - this.width, this.posY + this.rand.nextFloat() * this.height, this.posZ + this.rand.nextFloat() * this.width * 2.0F - this.width, dx, dy, dz, new int[0]);
            }
        }
    }

    protected boolean canDropLoot() {
        // Children drop neither loot nor experience.
        return !this.isChild();
    }

    protected int getExperiencePoints(PlayerEntity player) {
        return this.getDamageBonus(player);
    }

    /** The experience this mob is worth to the player who killed it. */
    protected int getDamageBonus(PlayerEntity player) {
        // Returns 0 unless a subclass overrides it, so a plain living entity gives no experience.
        return 0;
    }

    /** Whether the mob may vanish when no player is near. */
    public boolean canDespawn() {
        return true;
    }

    /** How far the pathfinder lets this entity drop. */
    public int getBoostLimit() {
        return 3;
    }

    public void onLivingUpdate() {
        this.updateMovement();
    }

    /**
     * Follows server positions on the client, runs the AI on the server, handles the jump key,
     * then moves and pushes against neighbours.
     */
    public void updateMovement() {
        if (this.jumpTicks > 0) {
            --this.jumpTicks;
        }

        // The client moves toward the server's position in equal parts. With 3 steps it moves 1/3
        // of the gap, then 1/2 of what is left, then all of it. The yaw uses the wrapped
        // difference so it turns the short way.
        if (this.newPosRotationIncrements > 0) {
            double x = this.posX + (this.newPosX - this.posX) / this.newPosRotationIncrements;
            double y = this.posY + (this.newPosY - this.posY) / this.newPosRotationIncrements;
            double z = this.posZ + (this.newPosZ - this.posZ) / this.newPosRotationIncrements;
            double yaw = MathHelper.wrapDegrees(this.newRotationYaw - this.rotationYaw);
            this.rotationYaw = (float) (this.rotationYaw + yaw / this.newPosRotationIncrements);
            this.rotationPitch = (float) (this.rotationPitch + (this.newRotationPitch - this.rotationPitch) / this.newPosRotationIncrements);
            --this.newPosRotationIncrements;
            this.setPosition(x, y, z);
            this.setRotation(this.rotationYaw, this.rotationPitch);
        } else if (!this.isServerWorld()) {
            this.motionX *= 0.98D;
            this.motionY *= 0.98D;
            this.motionZ *= 0.98D;
        }

        // Motion under 0.005 on any axis is cut to zero, so sliding ends instead of fading
        // forever.
        if (Math.abs(this.motionX) < 0.005D) {
            this.motionX = 0.0D;
        }

        if (Math.abs(this.motionY) < 0.005D) {
            this.motionY = 0.0D;
        }

        if (Math.abs(this.motionZ) < 0.005D) {
            this.motionZ = 0.0D;
        }

        this.world.profiler.startSection(ClassNameTable.strings[888]);
        // Dead entities get no input, so they stop jumping and walking.
        if (this.isDeadOrSleeping()) {
            this.isJumping = false;
            this.moveStrafing = 0.0F;
            this.moveForward = 0.0F;
            this.randomYawVelocity = 0.0F;
        } else if (this.isServerWorld()) {
            this.world.profiler.startSection(ClassNameTable.strings[889]);
            this.updateTasks();
            this.world.profiler.endSection();
        }

        this.world.profiler.endSection();
        if (this.isJumping) {
            if (this.isInWater()) {
                // In water or lava, holding jump adds 0.04 upward each tick instead of jumping.
                this.motionY += 0.03999999910593033D;
            } else if (this.isInLava()) {
                this.handleJumpLava();
            } else if (this.onGround && this.jumpTicks == 0) {
                this.jump();
                this.jumpTicks = 10;
            }
        } else {
            // Letting go resets the wait, so a fresh press jumps at once on landing.
            this.jumpTicks = 0;
        }

        // Input decays by 2% each tick unless the AI or player sets it again.
        this.moveStrafing *= 0.98F;
        this.moveForward *= 0.98F;
        this.randomYawVelocity *= 0.9F;
        this.world.profiler.startSection(ClassNameTable.strings[890]);
        this.moveEntityWithHeading(this.moveStrafing, this.moveForward);
        this.world.profiler.endSection();
        this.world.profiler.startSection(ClassNameTable.strings[891]);
        // Only the server pushes entities apart; clients see the result through positions.
        if (!this.world.isRemote) {
            this.collideWithNearbyEntities();
        }

        this.world.profiler.endSection();
    }

    /** Whether this side moves the entity itself; the server does, and the player's own client. */
    public boolean isServerWorld() {
        return !this.world.isRemote;
    }

    protected boolean isDeadOrSleeping() {
        return this.getHealth() <= 0.0F;
    }

    /** Not what onLivingUpdate runs: Fox overrides this name with an empty body, and its goals must still run. */
    public void updateAI() {
        this.updateTasks();
    }

    /** The AI step; mobs run their goals here. */
    protected void updateTasks() {
        // The base AI step only counts idleTime up. attackEntityFrom resets it to 0.
        this.onPostDeath();
    }

    protected void onPostDeath() {
        ++this.idleTime;
    }

    /** Advances an arm swing started by swingItem; a swing takes getArmSwingAnimationEnd ticks. */
    protected void updateArmSwingProgress() {
        int end = this.getArmSwingAnimationEnd();
        // With an end of 6, swingItem sets the counter to −1. Updates then give 0, 1, …, 5, and at
        // 6 the swing ends, so swingProgress runs from 0 to 5/6.
        if (this.isSwingInProgress) {
            ++this.swingProgressInt;
            if (this.swingProgressInt >= end) {
                this.swingProgressInt = 0;
                this.isSwingInProgress = false;
            }
        } else {
            this.swingProgressInt = 0;
        }

        this.swingProgress = (float) this.swingProgressInt / (float) end;
    }

    protected void clearActivePotions() {
        this.updateArmSwingProgress();
    }

    /** Haste shortens a swing by a tick per level, mining fatigue lengthens it by two. */
    private int getArmSwingAnimationEnd() {
        // With haste at amplifier 0 a swing lasts 5 ticks. With mining fatigue at amplifier 0 it
        // lasts 8. Haste wins when both are active.
        if (this.isPotionActive(StatusEffect2.haste)) {
            return 6 - (1 + this.getActivePotionEffect(StatusEffect2.haste).getAmplifier());
        }

        return this.isPotionActive(StatusEffect2.miningFatigue) ? 6 + (1 + this.getActivePotionEffect(StatusEffect2.miningFatigue).getAmplifier()) * 2 : 6;
    }

    public void swingItem() {
        // A swing restarts only once it is past half its length. Repeated calls, such as holding
        // the button, do not start it over each tick.
        if (!this.isSwingInProgress || this.swingProgressInt >= this.getArmSwingAnimationEnd() / 2 || this.swingProgressInt < 0) {
            this.swingProgressInt = -1;
            this.isSwingInProgress = true;
        }
    }

    public void swingArm() {
        this.swingItem();
    }

    public float getSwingProgress(float partialTicks) {
        float delta = this.swingProgress - this.prevSwingProgress;
        // When a swing starts over the value drops back to 0, and adding 1 keeps the blend going
        // forward. prev 5/6 and now 0 give a delta of 1/6.
        if (delta < 0.0F) {
            ++delta;
        }

        return this.prevSwingProgress + delta * partialTicks;
    }

    /** Swims up out of lava. */
    protected void handleJumpLava() {
        this.motionY += 0.03999999910593033D;
    }

    /** Jumps: 0.42 up, more with jump boost; a sprint jump also pushes 0.2 forward. */
    protected void jump() {
        this.motionY = this.getJumpUpwardsMotion();
        if (this.isPotionActive(StatusEffect2.jumpBoost)) {
            // Each level of jump boost adds 0.1, so amplifier 0 gives 0.52.
            this.motionY += (this.getActivePotionEffect(StatusEffect2.jumpBoost).getAmplifier() + 1) * 0.1F;
        }

        if (this.isSprinting()) {
            // The factor 0.017453292 is π/180, turning degrees into radians. Yaw 0 pushes along
            // +z.
            float yaw = this.rotationYaw * 0.017453292F;
            this.motionX -= MathHelper.sin(yaw) * 0.2F;
            this.motionZ += MathHelper.cos(yaw) * 0.2F;
        }

        this.isAirBorne = true;
    }

    protected float getJumpUpwardsMotion() {
        return 0.42F;
    }

    public void moveEntityWithHeading(float strafe, float forward) {
        this.travel(strafe, forward);
    }

    /**
     * Moves by the wanted strafe and forward amounts: slowed in water and lava, otherwise with
     * the friction of the block below, ladders holding the fall, and gravity.
     */
    public void travel(float strafe, float forward) {
        if (this.isServerWorld()) {
            // Players for whom isNotSpectator is false skip the water and lava rules and use the
            // normal branch.
            if (this.isInWater() && !this.isFlyingPlayer()) {
                double startY = this.posY;
                float drag = 0.8F;
                float accel = 0.02F;
                // Depth strider is capped at 3 and halved off the ground. It moves drag from 0.8
                // toward 0.546 and acceleration toward the AI speed. At level 1 on the ground,
                // drag becomes 0.8 + (0.546 − 0.8)/3, about 0.715.
                float strider = EnchantmentHelper.getDepthStriderLevel(this);
                if (strider > 3.0F) {
                    strider = 3.0F;
                }

                if (!this.onGround) {
                    strider *= 0.5F;
                }

                if (strider > 0.0F) {
                    drag += (0.54600006F - drag) * strider / 3.0F;
                    accel += (this.getAIMoveSpeed() * 1.0F - accel) * strider / 3.0F;
                }

                this.moveFlying(strafe, forward, accel);
                this.moveEntity(this.motionX, this.motionY, this.motionZ);
                this.motionX *= drag;
                this.motionY *= 0.800000011920929D;
                this.motionZ *= drag;
                this.motionY -= 0.02D;
                // Blocked sideways in a liquid, the entity hops 0.3 when the spot 0.6 higher is
                // free. The y offset subtracts how far it already rose this tick.
                if (this.collidedHorizontally && this.isOffsetPositionInLiquid(this.motionX, this.motionY + 0.6000000238418579D - this.posY + startY, this.motionZ)) {
                    this.motionY = 0.30000001192092896D;
                }
            } else if (this.isInLava() && !this.isFlyingPlayer()) {
                double startY = this.posY;
                this.moveFlying(strafe, forward, 0.02F);
                this.moveEntity(this.motionX, this.motionY, this.motionZ);
                this.motionX *= 0.5D;
                this.motionY *= 0.5D;
                this.motionZ *= 0.5D;
                this.motionY -= 0.02D;
                if (this.collidedHorizontally && this.isOffsetPositionInLiquid(this.motionX, this.motionY + 0.6000000238418579D - this.posY + startY, this.motionZ)) {
                    this.motionY = 0.30000001192092896D;
                }
            } else {
                // In the air the friction is 0.91. On the ground it is the slipperiness of the
                // block under the feet times 0.91, so an ordinary block with 0.6 keeps 54.6% of
                // the speed each tick.
                float friction = 0.91F;
                if (this.onGround) {
                    friction = this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.91F;
                }

                // On ground the push is scaled by the inverse cube of the friction, so it comes
                // out at the walking speed on ordinary blocks (0.6 * 0.91).
                float accel;
                if (this.onGround) {
                    accel = this.getAIMoveSpeed() * (0.16277136F / (friction * friction * friction));
                } else {
                    accel = this.airSpeed;
                }

                this.moveFlying(strafe, forward, accel);
                // Friction is read again here, after the push, and this second value is the one
                // applied to the motion below.
                friction = 0.91F;
                if (this.onGround) {
                    friction = this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.91F;
                }

                if (this.isOnLadder()) {
                    // Ladders cap the speed at 0.15 and the fall at 0.15; sneaking holds still.
                    float max = 0.15F;
                    this.motionX = MathHelper.clamp(this.motionX, -max, max);
                    this.motionZ = MathHelper.clamp(this.motionZ, -max, max);
                    this.fallDistance = 0.0F;
                    if (this.motionY < -0.15D) {
                        this.motionY = -0.15D;
                    }

                    if (this.isSneaking() && this instanceof PlayerEntity && this.motionY < 0.0D) {
                        this.motionY = 0.0D;
                    }
                }

                this.moveEntity(this.motionX, this.motionY, this.motionZ);
                // Pushing against a wall while on a ladder climbs at 0.2 per tick.
                if (this.collidedHorizontally && this.isOnLadder()) {
                    this.motionY = 0.2D;
                }

                if (this.world.isRemote && (!this.world.isBlockLoaded(new BlockPos((int) this.posX, 0, (int) this.posZ)) || !this.world.getChunkFromBlockCoords(new BlockPos((int) this.posX, 0, (int) this.posZ)).isLoaded())) {
                    // Over an unloaded chunk the client sinks slowly instead of falling.
                    if (this.posY > 0.0D) {
                        this.motionY = -0.1D;
                    } else {
                        this.motionY = 0.0D;
                    }
                } else {
                    // Gravity takes 0.08 per tick, then 2% air drag is applied.
                    this.motionY -= 0.08D;
                }

                this.motionY *= 0.9800000190734863D;
                this.motionX *= friction;
                this.motionZ *= friction;
            }
        }

        this.prevLimbSwingAmount = this.limbSwingAmount;
        double dx = this.posX - this.prevPosX;
        double dz = this.posZ - this.prevPosZ;
        // The swing grows with ground speed, 4 per block moved, up to a cap of 1. Walking 0.2
        // blocks a tick gives 0.8, and the amount eases 40% toward it.
        float swing = MathHelper.sqrt(dx * dx + dz * dz) * 4.0F;
        if (swing > 1.0F) {
            swing = 1.0F;
        }

        this.limbSwingAmount += (swing - this.limbSwingAmount) * 0.4F;
        this.limbSwing += this.limbSwingAmount;
    }

    private boolean isFlyingPlayer() {
        return this instanceof PlayerEntity && !((PlayerEntity) this).isNotSpectator();
    }

    /** Whether the box moved by the given amounts would be free of blocks and liquid. */
    public boolean isOffsetPositionInLiquid(double x, double y, double z) {
        AxisAlignedBox box = this.getBoundingBox().offset(x, y, z);
        return this.world.getCollidingBoundingBoxes(this, box).isEmpty() && !this.world.isAnyLiquid(box);
    }

    public boolean isOnLadder() {
        int x = MathHelper.floor(this.posX);
        int y = MathHelper.floor(this.getBoundingBox().minY);
        int z = MathHelper.floor(this.posZ);
        Block block = this.world.getBlockState(new BlockPos(x, y, z)).getBlock();
        // Only the block at the feet counts, so a vine or ladder at head height alone does not
        // hold.
        return block == Blocks.LADDER || block == Blocks.VINE;
    }

    /** Client side: the server's position, reached over three ticks. */
    @Override
    public void setLerpTarget(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        this.newPosX = x;
        this.newPosY = y;
        this.newPosZ = z;
        this.newRotationYaw = yaw;
        this.newRotationPitch = pitch;
        // The teleport flag is not used; the move is always spread over the given number of steps.
        this.newPosRotationIncrements = steps;
    }

    @Override
    public void setRotationYawHead(float yaw) {
        this.rotationYawHead = yaw;
    }

    @Override
    public float getRotationYawHead() {
        return this.rotationYawHead;
    }

    @Override
    protected boolean canTriggerWalking() {
        return super.canTriggerWalking();
    }

    // ---- riding ----

    @Override
    public void updateRidden() {
        super.updateRidden();
        this.prevOnGroundSpeedFactor = this.onGroundSpeedFactor;
        // While riding, the walk animation factor drops to 0 and fall distance is cleared each
        // tick, so the rider takes no fall damage from the mount's falls.
        this.onGroundSpeedFactor = 0.0F;
        this.fallDistance = 0.0F;
    }

    /** Gets off the mount and onto a free spot next to it. */
    public void dismountEntity(Entity mount) {
        // The fallback spot is on top of the mount, or the entity's own position when there is no
        // mount.
        double x = mount != null ? mount.posX : this.posX;
        double y = mount != null ? mount.getBoundingBox().minY + mount.height : this.posY;
        double z = mount != null ? mount.posZ : this.posZ;
        // Tries offsets −1.5, −0.5, 0.5 and 1.5 on each axis, with the box raised by 1. The first
        // free spot standing on a solid top wins at once. Otherwise the last free spot above a
        // solid block or water is kept.
        for (double dx = -1.5D; dx < 2.0D; ++dx) {
            for (double dz = -1.5D; dz < 2.0D; ++dz) {
                if (dx != 0.0D || dz != 0.0D) {
                    int px = (int) (this.posX + dx);
                    int pz = (int) (this.posZ + dz);
                    AxisAlignedBox box = this.getBoundingBox().offset(dx, 1.0D, dz);
                    if (this.world.getCollidingBoundingBoxes(this, box).isEmpty()) {
                        if (World.doesBlockHaveSolidTopSurface(this.world, new BlockPos(px, (int) this.posY, pz))) {
                            this.setPositionAndUpdate(this.posX + dx, this.posY + 1.0D, this.posZ + dz);
                            return;
                        }

                        if (World.doesBlockHaveSolidTopSurface(this.world, new BlockPos(px, (int) this.posY - 1, pz)) || this.world.getBlockState(new BlockPos(px, (int) this.posY - 1, pz)).getBlock().getMaterial() == Material2.WATER) {
                            x = this.posX + dx;
                            y = this.posY + 1.0D;
                            z = this.posZ + dz;
                        }
                    }
                }
            }
        }

        this.setPositionAndUpdate(x, y, z);
    }

    @Override
    public void setCamera(Entity other) {
        // A null camera while riding means dismount. Only the server moves the entity off, and
        // both links are cleared on both sides.
        if (this.ridingEntity != null && other == null) {
            Entity mount = this.ridingEntity;
            if (!this.world.isRemote) {
                this.dismountEntity(mount);
            }

            if (this.ridingEntity != null) {
                this.ridingEntity.rider = null;
            }

            this.ridingEntity = null;
        } else {
            super.setCamera(other);
        }
    }

    // ---- collisions ----

    /** Pushes against every pushable entity touching the box. */
    protected void collideWithNearbyEntities() {
        // The search box is widened by 0.2 sideways but not vertically.
        List<Entity> list = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getBoundingBox().grow(0.20000000298023224D, 0.0D, 0.20000000298023224D));
        if (list != null && !list.isEmpty()) {
            for (Entity entity : list) {
                if (entity.canBePushed()) {
                    this.collideWithEntity(entity);
                }
            }
        }
    }

    protected void collideWithEntity(Entity entity) {
        this.collideWith(entity);
    }

    protected void collideWith(Entity entity) {
        this.onCollideWithEntity(entity);
    }

    public void onCollideWithEntity(Entity entity) {
        entity.applyEntityCollision(this);
    }

    @Override
    public boolean canBeCollidedWith() {
        return !this.isDead;
    }

    @Override
    public boolean canBePushed() {
        return !this.isDead;
    }

    // ---- damage ----

    /**
     * Takes damage: a hit within the resistance time only counts the part above the last hit.
     * Sets the hurt animation, remembers the attacker, knocks back, and dies at zero health.
     */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        // Checks run in order: invulnerable, client side, already dead, then the isBypassesArmor
        // source under fire resistance. Each of these returns false before any damage is taken.
        if (this.isEntityInvulnerable(source)) {
            return false;
        } else if (this.world.isRemote) {
            return false;
        }

        this.idleTime = 0;
        if (this.getHealth() <= 0.0F) {
            return false;
        } else if (source.isBypassesArmor() && this.isPotionActive(StatusEffect2.fireResistance)) {
            return false;
        }

        if ((source == DamageSource.basicRaw || source == DamageSource.basicPlain || source == DamageSource.basicWall) && this.getArmorSlot(3) != null) {
            // A helmet takes falling blocks on the head for a quarter of the damage.
            this.getArmorSlot(3).damageItem((int) (amount * 4.0F + this.rand.nextFloat() * amount * 2.0F), this);
            amount *= 0.75F;
        }

        this.limbSwingAmount = 1.5F;
        boolean fresh = true;
        // The window is the first half of the hurt timer, more than 10 of 20 ticks. A hit of 4
        // then a hit of 6 deals 4 and then 2. A following hit of 5 does nothing.
        if (this.hurtResistantTime > this.maxHurtResistantTime / 2.0F) {
            if (amount <= this.lastDamage) {
                return false;
            }

            this.damageEntity(source, amount - this.lastDamage);
            this.lastDamage = amount;
            fresh = false;
        } else {
            this.lastDamage = amount;
            // A fresh hit restarts the full window and the 10-tick hurt animation.
            this.hurtResistantTime = this.maxHurtResistantTime;
            this.damageEntity(source, amount);
            this.hurtTime = this.hurtDuration = 10;
        }

        this.attackedAtYaw = 0.0F;
        Entity attacker = source.getSourceEntity();
        if (attacker != null) {
            if (attacker instanceof LivingEntity) {
                this.setRevengeTarget((LivingEntity) attacker);
            }

            if (attacker instanceof PlayerEntity) {
                this.recentlyHitTime = 100;
                this.attackingPlayer = (PlayerEntity) attacker;
            }
        }

        if (fresh) {
            // State 2 tells clients to play the hurt animation; only fresh hits send it.
            this.world.setEntityState(this, (byte) 2);
            if (source != DamageSource.absoluteCrush) {
                this.setBeenAttacked();
            }

            if (attacker != null) {
                double dx = attacker.posX - this.posX;
                double dz;
                // If the attacker stands in the same spot, small random offsets are drawn until
                // the direction has a length, so knockBack does not divide by zero.
                for (dz = attacker.posZ - this.posZ; dx * dx + dz * dz < 1.0E-4D; dz = (Math.random() - Math.random()) * 0.01D) {
                    dx = (Math.random() - Math.random()) * 0.01D;
                }

                this.attackedAtYaw = (float) (MathHelper.atan2(dz, dx) * 180.0D / Math.PI - this.rotationYaw);
                this.knockBack(attacker, amount, dx, dz);
            } else {
                // With no attacker the hurt tilt is either 0 or 180 degrees, chosen at random.
                this.attackedAtYaw = (int) (Math.random() * 2.0D) * 180;
            }
        }

        if (this.getHealth() <= 0.0F) {
            String sound = this.getDeathSound();
            // Sounds play only for fresh hits, so stacked hits in one window are silent.
            if (fresh && sound != null) {
                this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
            }

            this.onDeath(source);
        } else {
            String sound = this.getHurtSound();
            if (fresh && sound != null) {
                this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
            }
        }

        // True means some damage was taken, even when only the excess above lastDamage counted.
        return true;
    }

    public boolean damage(DamageSource source, float amount) {
        return this.attackEntityFrom(source, amount);
    }

    /** Takes the damage off, after armor, effects and absorption; the combat record notes it. */
    protected void damageEntity(DamageSource source, float amount) {
        if (!this.isEntityInvulnerable(source)) {
            amount = this.applyArmorCalculations(source, amount);
            amount = this.applyPotionDamageCalculations(source, amount);
            float total = amount;
            // Absorption is spent first. Damage 6 against absorption 4 leaves 2 for health and 0
            // absorption. Damage 3 leaves 1 absorption and no health change, and nothing is
            // recorded.
            amount = Math.max(amount - this.getAbsorptionAmount(), 0.0F);
            this.setAbsorptionAmount(this.getAbsorptionAmount() - (total - amount));
            if (amount != 0.0F) {
                float health = this.getHealth();
                this.setHealth(health - amount);
                // The record gets the health before the hit along with the amount.
                this.getCombatTracker().recordDamage(source, health, amount);
            }
        }
    }

    /** Armor takes off 4% of the damage per point, and wears down by the damage. */
    protected float applyArmorCalculations(DamageSource source, float amount) {
        if (!source.isAbsolute()) {
            this.damageArmor(amount);
            int reduce = 25 - this.getTotalArmor();
            // Each armor point takes 1/25. With armorCarry at 0, 10 points against 8 damage give 8
            // × 15 / 25 = 4.8.
            float scaled = amount * reduce + this.armorCarry;
            amount = scaled / 25.0F;
            this.armorCarry = scaled % 25.0F;
        }

        return amount;
    }

    private float armorCarry;

    /** Resistance takes 20% per level; protection enchantments take their share after that. */
    protected float applyPotionDamageCalculations(DamageSource source, float amount) {
        if (source.isExhaustionFree()) {
            return amount;
        }

        if (this.isPotionActive(StatusEffect2.resistance) && source != DamageSource.absoluteMagic) {
            // Each resistance level takes 5/25. Amplifier 0 leaves 80%, and amplifier 4 leaves
            // nothing, which the next check turns into 0.
            int reduce = (this.getActivePotionEffect(StatusEffect2.resistance).getAmplifier() + 1) * 5;
            amount = amount * (25 - reduce) / 25.0F;
        }

        if (amount <= 0.0F) {
            return 0.0F;
        }

        int protection = EnchantmentHelper.getDamageModifier(this.getEquipmentArray(), source);
        // Protection is capped at 20, so enchantments remove at most 80%.
        if (protection > 20) {
            protection = 20;
        }

        if (protection > 0) {
            amount = amount * (25 - protection) / 25.0F;
        }

        return amount;
    }

    /** Pushes away from the attacker, less with knockback resistance. */
    public void knockBack(Entity attacker, float strength, double dx, double dz) {
        // A knockback resistance of r gives a push chance of 1 − r, so 1 means never.
        if (this.rand.nextDouble() >= this.getAttributeInstance(AttributeSerializer.knockbackResistance).getValue()) {
            this.isAirBorne = true;
            float length = MathHelper.sqrt(dx * dx + dz * dz);
            float push = 0.4F;
            this.motionX /= 2.0D;
            this.motionY /= 2.0D;
            this.motionZ /= 2.0D;
            // Old motion is halved, then a push of 0.4 is added away from the attacker along the
            // normalised direction. The upward part is capped at 0.4.
            this.motionX -= dx / length * push;
            this.motionY += push;
            this.motionZ -= dz / length * push;
            if (this.motionY > 0.4000000059604645D) {
                this.motionY = 0.4000000059604645D;
            }
        }
    }

    /**
     * Death: the killer is credited, and on the server the body drops its loot and equipment,
     * more with looting when a player killed it.
     */
    public void onDeath(DamageSource source) {
        Entity killer = source.getSourceEntity();
        LivingEntity credited = this.getAttacker();
        // Credit goes to getAttacker, not the direct killer, and only when score is not negative.
        if (this.score >= 0 && credited != null) {
            credited.onKilledBy(this, this.score);
        }

        if (killer != null) {
            killer.onKillEntity(this);
        }

        this.ignoreItems = true;

        if (!this.world.isRemote) {
            int looting = 0;
            // Looting counts only when a player made the kill.
            if (killer instanceof PlayerEntity) {
                looting = EnchantmentHelper.getLootingLevel((LivingEntity) killer);
            }

            if (this.canDropLoot() && this.world.getGameRules().getBoolean(Lang.strings[0x5e7 & 0x20eb])) {
                this.dropLoot(this.recentlyHitTime > 0, looting);
                this.dropEquipmentChance(this.recentlyHitTime > 0, looting);
                // The rare drop needs a recent player hit and has a chance of 2.5% plus 1% per
                // looting level.
                if (this.recentlyHitTime > 0 && this.rand.nextFloat() < 0.025F + looting * 0.01F) {
                    this.addRandomDrop();
                }
            }
        }

        // State 3 tells clients to play the death sound and run onDeath there too.
        this.world.setEntityState(this, (byte) 3);
    }

    protected void dropLoot(boolean killedByPlayer, int lootingLevel) {
    }

    protected void dropEquipmentChance(boolean killedByPlayer, int lootingLevel) {
    }

    protected void addRandomDrop() {
    }

    @Override
    public void onKillCommand() {
        this.attackEntityFrom(DamageSource.absoluteMagic, Float.MAX_VALUE);
    }

    /** Fall damage: three blocks are free, jump boost adds one per level. */
    @Override
    public void handleFallDamage(float distance, float damageMultiplier) {
        super.handleFallDamage(distance, damageMultiplier);
        EffectInstance jumpBoost = this.getActivePotionEffect(StatusEffect2.jumpBoost);
        float free = jumpBoost != null ? jumpBoost.getAmplifier() + 1 : 0.0F;
        // Three blocks are free, plus one per jump boost level. A 5-block fall with multiplier 1
        // deals ceil(2) = 2, and with amplifier 1 it deals nothing.
        int damage = MathHelper.ceil((distance - 3.0F - free) * damageMultiplier);
        if (damage > 0) {
            this.playSound(this.getHurtSound(damage), 1.0F, 1.0F);
            this.attackEntityFrom(DamageSource.absoluteBeam, damage);
            int x = MathHelper.floor(this.posX);
            int y = MathHelper.floor(this.posY - 0.20000000298023224D);
            int z = MathHelper.floor(this.posZ);
            Block block = this.world.getBlockState(new BlockPos(x, y, z)).getBlock();
            // The sound of the block landed on plays at half volume and lower pitch; air makes no
            // sound.
            if (block.getMaterial() != Material2.AIR) {
                SoundGroup sound = block.soundType;
                this.playSound(sound.getDescription(), sound.getVolume() * 0.5F, sound.getPitch() * 0.75F);
            }
        }
    }

    @Override
    public void handleStatusUpdate(byte id) {
        // State 2 replays the fresh hit's client-side effects, and state 3 those of death, for the
        // ids sent from attackEntityFrom and onDeath.
        if (id == 2) {
            this.limbSwingAmount = 1.5F;
            this.hurtResistantTime = this.maxHurtResistantTime;
            this.hurtTime = this.hurtDuration = 10;
            this.attackedAtYaw = 0.0F;
            String sound = this.getHurtSound();
            if (sound != null) {
                this.playSound(sound, this.getSoundVolume(), (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
            }

            this.attackEntityFrom(DamageSource.absoluteDrain, 0.0F);
        } else if (id == 3) {
            String sound = this.getDeathSound();
            if (sound != null) {
                this.playSound(sound, this.getSoundVolume(), (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
            }

            this.setHealth(0.0F);
            this.onDeath(DamageSource.absoluteDrain);
        } else {
            super.handleStatusUpdate(id);
        }
    }

    /** Swings and sets the last attacked entity; mobs with a melee attack override it. */
    public boolean attackEntityAsMob(Entity target) {
        this.setLastAttacker(target);
        return false;
    }

    public CombatTracker getCombatTracker() {
        return this.combatTracker;
    }

    /** The entity credited with this one's death: the last attacker the combat record knows. */
    public LivingEntity getAttacker() {
        // Priority goes to the combat record's attacker, then the player who hit it recently, then
        // the revenge target.
        if (this.combatTracker.getAttacker() != null) {
            return this.combatTracker.getAttacker();
        } else if (this.attackingPlayer != null) {
            return this.attackingPlayer;
        }

        return this.revengeTarget;
    }

    public LivingEntity getLastAttacker() {
        return this.getAttacker();
    }

    /** Gives the killer its score for this kill. */
    public void applyDamageCredit(Entity victim, float score) {
        this.onKilledBy(victim, (int) score);
    }

    public LivingEntity getRevengeTarget() {
        return this.revengeTarget;
    }

    public int getRevengeTimer() {
        return this.revengeTimer;
    }

    public void setRevengeTarget(LivingEntity target) {
        this.revengeTarget = target;
        // The time is stamped so that tickSpawnTimer can drop the target after 100 ticks.
        this.revengeTimer = this.ticksExisted;
    }

    /** The entity this one attacked last. */
    public LivingEntity getAttackingEntity() {
        return this.lastAttacker;
    }

    public int getLastAttackTime() {
        return this.lastAttackerTime;
    }

    public void setLastAttacker(Entity target) {
        // A non-living target clears the record but still updates the time.
        if (target instanceof LivingEntity) {
            this.lastAttacker = (LivingEntity) target;
        } else {
            this.lastAttacker = null;
        }

        this.lastAttackerTime = this.ticksExisted;
    }

    public void recordAttack(Entity target) {
        this.setLastAttacker(target);
    }

    /** Using an item: the watched eating flag that the client shows. */
    public void setActiveHand(boolean using) {
        this.setEating(using);
    }

    public int getIdleTime() {
        return this.idleTime;
    }

    public boolean canEnterCombat() {
        return true;
    }

    public void startCombat() {
        this.onJoinWorld();
    }

    /** Combat began; the server player tells its client. */
    public void onJoinWorld() {
    }

    public void endCombat() {
    }

    /** Line of sight from eye to eye, ignoring entities. */
    public boolean canEntityBeSeen(Entity other) {
        // Returns true when no block lies on the line between the eyes; entities do not block it.
        return this.world.rayTraceBlocks(new Vec3(this.posX, this.posY + this.getEyeHeight(), this.posZ), new Vec3(other.posX, other.posY + other.getEyeHeight(), other.posZ)) == null;
    }

    public boolean canSee(Entity other) {
        return this.canEntityBeSeen(other);
    }

    // ---- arrows ----

    public int getParticleCount() {
        return this.getArrowCountInEntity();
    }

    /** A seed that stays the same for this entity, so per-entity random looks stay put. */
    public long getRandomSeed() {
        return this.getEntityId();
    }

    public final int getArrowCountInEntity() {
        return this.dataWatcher.getWatchableObjectByte(9);
    }

    public final void setArrowCountInEntity(int count) {
        // The count is stored as a byte, so values above 127 wrap around.
        this.dataWatcher.updateObject(9, Byte.valueOf((byte) count));
    }

    // ---- sounds ----

    protected String getHurtSound() {
        return this.getFallSound();
    }

    protected String getFallSound() {
        return ClassNameTable.strings[882];
    }

    /** The landing sound for a fall that did this much damage. */
    protected String getHurtSound(int damage) {
        // Falls dealing more than 4 damage use the first sound and smaller ones the second.
        return damage > 4 ? ClassNameTable.strings[884] : ClassNameTable.strings[885];
    }

    protected String getDeathSound() {
        return this.getDyingSound();
    }

    protected String getDyingSound() {
        return this.getLivingSound();
    }

    protected String getLivingSound() {
        return ClassNameTable.strings[883];
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    /** Children sound higher. */
    protected float getSoundPitch() {
        // Adults get a pitch between 0.8 and 1.2, and children between 1.3 and 1.7.
        return this.isChild() ? (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.5F : (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F;
    }

    // ---- status effects ----

    /**
     * Ticks every effect, removing the expired ones, and keeps the watched colour and the
     * swirl particles up to date.
     */
    protected void updatePotionEffects() {
        Iterator<Integer> iterator = this.activePotionsMap.keySet().iterator();
        while (iterator.hasNext()) {
            Integer id = iterator.next();
            EffectInstance effect = this.activePotionsMap.get(id);
            // An effect whose tick returns false is removed only on the server. The client keeps
            // it until told otherwise.
            if (!effect.tick(this)) {
                if (!this.world.isRemote) {
                    iterator.remove();
                    this.onEffectRemoved(effect);
                }
            } else if (effect.getDuration() % 600 == 0) {
                this.onEffectUpdated(effect, false);
            }
        }

        if (this.potionsNeedUpdate) {
            if (!this.world.isRemote) {
                this.updatePotionMetadata();
            }

            this.potionsNeedUpdate = false;
        }

        int color = this.dataWatcher.getWatchableObjectInt(7);
        boolean ambient = this.dataWatcher.getWatchableObjectByte(8) > 0;
        if (color > 0) {
            // Swirls show on half the ticks, or one in 15 when invisible, and ambient effects cut
            // that to a fifth. The packed colour is split into 0 to 1 channels that are passed as
            // the particle motion.
            boolean show = this.isInvisible() ? this.rand.nextInt(15) == 0 : this.rand.nextBoolean();
            if (ambient) {
                show &= this.rand.nextInt(5) == 0;
            }

            if (show) {
                double red = (color >> 16 & 255) / 255.0D;
                double green = (color >> 8 & 255) / 255.0D;
                double blue = (color >> 0 & 255) / 255.0D;
                this.world.spawnParticle(ambient ? ParticleType.SPELL_AMBIENT : ParticleType.SPELL, this.posX + (this.rand.nextDouble() - 0.5D) * this.width, this.posY + this.rand.nextDouble() * this.height, this.posZ + (this.rand.nextDouble() - 0.5D) * this.width, red, green, blue, new int[0]);
            }
        }
    }

    protected void updatePotionMetadata() {
        this.sendRespawn();
    }

    public void markEffectsDirty() {
        this.potionsNeedUpdate = true;
    }

    /** Clears the watched effect colour and ambient flag. */
    protected void resetEffectMetadata() {
        this.dataWatcher.updateObject(8, Byte.valueOf((byte) 0));
        this.dataWatcher.updateObject(7, Integer.valueOf(0));
    }

    /** The watched colour is the average of the visible effects' colours; invisibility hides it. */
    protected void sendRespawn() {
        // An empty map clears the colour and makes the entity visible again.
        if (this.activePotionsMap.isEmpty()) {
            this.dataWatcher.updateObject(8, Byte.valueOf((byte) 0));
            this.dataWatcher.updateObject(7, Integer.valueOf(0));
            this.setInvisible(false);
        } else {
            float red = 0.0F;
            float green = 0.0F;
            float blue = 0.0F;
            float weight = 0.0F;
            boolean ambient = true;
            for (EffectInstance effect : this.activePotionsMap.values()) {
                if (effect.isVisible()) {
                    int color = StatusEffect2.byId[effect.getEffectId()].getColor();
                    // Each visible effect counts amplifier + 1 times. Red 0xFF0000 at amplifier 1
                    // with blue 0x0000FF at amplifier 0 gives 2/3 red and 1/3 blue, so the colour
                    // is 0xAA0055.
                    for (int level = 0; level <= effect.getAmplifier(); ++level) {
                        red += (color >> 16 & 255) / 255.0F;
                        green += (color >> 8 & 255) / 255.0F;
                        blue += (color >> 0 & 255) / 255.0F;
                        ++weight;
                    }

                    // The ambient flag stays set only if every visible effect is ambient.
                    ambient &= effect.isAmbient();
                }
            }

            int color = 0;
            // With no visible effects the colour stays 0, so updatePotionEffects draws no swirls.
            if (weight > 0.0F) {
                color = (int) (red / weight * 255.0F) << 16 | (int) (green / weight * 255.0F) << 8 | (int) (blue / weight * 255.0F);
            }

            this.dataWatcher.updateObject(8, Byte.valueOf((byte) (ambient ? 1 : 0)));
            this.dataWatcher.updateObject(7, Integer.valueOf(color));
            this.setInvisible(this.isPotionActive(StatusEffect2.invisibility.id));
        }
    }

    public Collection<EffectInstance> getActivePotionEffects() {
        return this.activePotionsMap.values();
    }

    public Collection<EffectInstance> getEffects() {
        return this.getActivePotionEffects();
    }

    public Collection<EffectInstance> getActiveEffects() {
        return this.getActivePotionEffects();
    }

    public boolean isPotionActive(int id) {
        return this.activePotionsMap.containsKey(Integer.valueOf(id));
    }

    public boolean hasPotionEffect(StatusEffect2 effect) {
        return this.isPotionActive(effect);
    }

    public boolean isPotionActive(StatusEffect2 effect) {
        return this.isPotionActive(effect.id);
    }

    public boolean hasEffect(int id) {
        return this.isPotionActive(id);
    }

    public boolean hasEffect(StatusEffect2 effect) {
        return this.isPotionActive(effect);
    }

    public EffectInstance getActivePotionEffect(StatusEffect2 effect) {
        return this.activePotionsMap.get(Integer.valueOf(effect.id));
    }

    public EffectInstance getActiveEffect(StatusEffect2 effect) {
        return this.getActivePotionEffect(effect);
    }

    public void addPotionEffect(EffectInstance effect) {
        this.onStruckByLightning(effect);
    }

    /** Adds an effect, or merges it into the same effect already running. */
    public void onStruckByLightning(EffectInstance effect) {
        if (this.isPotionApplicable(effect)) {
            Integer id = Integer.valueOf(effect.getEffectId());
            // A second effect with the same id is merged into the running one. Its attribute
            // changes are then removed and applied again through onEffectUpdated.
            if (this.activePotionsMap.containsKey(id)) {
                this.activePotionsMap.get(id).mergeWith(effect);
                this.onEffectUpdated(this.activePotionsMap.get(id), true);
            } else {
                this.activePotionsMap.put(id, effect);
                this.onEffectAdded(effect);
            }
        }
    }

    public void addEffect(EffectInstance effect) {
        this.addPotionEffect(effect);
    }

    /** Undead ignore regeneration and poison. */
    public boolean isPotionApplicable(EffectInstance effect) {
        // Only regeneration and poison are refused, and only for undead; everything else is always
        // accepted.
        if (this.getCreatureAttribute() == EntityMob.UNDEAD) {
            int id = effect.getEffectId();
            if (id == StatusEffect2.regeneration.id || id == StatusEffect2.poison.id) {
                return false;
            }
        }

        return true;
    }

    public void removeEffect(int id) {
        EffectInstance effect = this.activePotionsMap.remove(Integer.valueOf(id));
        if (effect != null) {
            this.onEffectRemoved(effect);
        }
    }

    public void removePotionEffect(int id) {
        this.removeEffect(id);
    }

    public void clearEffects() {
        Iterator<EffectInstance> iterator = this.activePotionsMap.values().iterator();
        while (iterator.hasNext()) {
            EffectInstance effect = iterator.next();
            // On a client the loop goes through the effects but removes none.
            if (!this.world.isRemote) {
                iterator.remove();
                this.onEffectRemoved(effect);
            }
        }
    }

    protected void onEffectAdded(EffectInstance effect) {
        this.potionsNeedUpdate = true;
        // Attribute changes are made only on the server, while the dirty flag is set on both
        // sides.
        if (!this.world.isRemote) {
            StatusEffect2.byId[effect.getEffectId()].applyAttributes(this, this.getAttributeMap(), effect.getAmplifier());
        }
    }

    protected void onEffectUpdated(EffectInstance effect, boolean reapply) {
        this.potionsNeedUpdate = true;
        if (reapply && !this.world.isRemote) {
            StatusEffect2.byId[effect.getEffectId()].removeAttributes(this, this.getAttributeMap(), effect.getAmplifier());
            StatusEffect2.byId[effect.getEffectId()].applyAttributes(this, this.getAttributeMap(), effect.getAmplifier());
        }
    }

    protected void onEffectRemoved(EffectInstance effect) {
        this.potionsNeedUpdate = true;
        if (!this.world.isRemote) {
            StatusEffect2.byId[effect.getEffectId()].removeAttributes(this, this.getAttributeMap(), effect.getAmplifier());
        }
    }

    /** As a command sender, the entity stands for itself. */
    @Override
    public Entity getWorld() {
        return this;
    }

    // ---- looks and teams ----

    public SneakAnimation getScaleProvider() {
        return this.sneakAnimation;
    }

    public SneakAnimation getAnimationState() {
        return this.sneakAnimation;
    }

    /**
     * An item or orb was picked up by this entity. The picked up entity removes itself; players
     * count it in their stats.
     */
    public void onItemPickup(Entity item, int count) {
        this.onMount(item, count);
    }

    public void onMount(Entity item, int count) {
    }

    public Random getRandom() {
        return this.rand;
    }

    public boolean isChild() {
        return this.isBaby();
    }

    public boolean isBaby() {
        return false;
    }

    public boolean isPlayerSleeping() {
        return false;
    }

    public boolean isSleeping() {
        return this.isPlayerSleeping();
    }

    public boolean isMoving() {
        return this.moveForward != 0.0F || this.moveStrafing != 0.0F;
    }

    public BlockPos getBlockPosition() {
        return new Vec3i(this);
    }

    @Override
    public Vec3 getLook(float partialTicks) {
        // A full tick uses the current values directly. Otherwise pitch and head yaw are blended,
        // so the look follows the head, not the body.
        if (partialTicks == 1.0F) {
            return this.getVectorForRotation(this.rotationPitch, this.rotationYawHead);
        }

        float pitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * partialTicks;
        float yaw = this.prevRotationYawHead + (this.rotationYawHead - this.prevRotationYawHead) * partialTicks;
        return this.getVectorForRotation(pitch, yaw);
    }

    public Element getTeam() {
        return this.world.getScoreboard().getPlayerTeam(this.getUniqueID().toString());
    }

    public boolean isOnSameTeam(LivingEntity other) {
        return this.isOnTeam(other.getTeam());
    }

    public boolean isOnTeam(Element team) {
        // An entity without a team is never on the same team as anything.
        return this.getTeam() != null ? this.getTeam().isSame(team) : false;
    }

    /** Living things are hit by players; being hit by one is handled in attackEntityFrom. */
    @Override
    public boolean canAttackWithItem() {
        return super.canAttackWithItem();
    }

    // ---- saving ----

    @Override
    protected void writeAdditional(CompoundTag tag) {
        tag.putFloat(ClassNameTable.strings[874], this.getHealth());
        // hurtTime and deathTime are saved as shorts and revengeTimer as an int.
        tag.putShort(ClassNameTable.strings[875], (short) this.hurtTime);
        tag.putInt(ClassNameTable.strings[876], this.revengeTimer);
        tag.putShort(ClassNameTable.strings[877], (short) this.deathTime);
        tag.putFloat(ClassNameTable.strings[878], this.getAbsorptionAmount());
        tag.put(ClassNameTable.strings[879], AttributeSerializer.writeAttributes(this.getAttributeMap()));
        // The effects list is written only when non-empty; readAdditional checks for it before
        // reading.
        if (!this.activePotionsMap.isEmpty()) {
            ListTag effects = new ListTag();
            for (EffectInstance effect : this.activePotionsMap.values()) {
                effects.add(effect.save(new CompoundTag()));
            }

            tag.put(ClassNameTable.strings[880], effects);
        }
    }

    @Override
    protected void readAdditional(CompoundTag tag) {
        this.setAbsorptionAmount(tag.getFloat(ClassNameTable.strings[878]));
        // Attributes are read only on a server world that exists, as a list of compounds, types 9
        // and 10.
        if (tag.hasType(ClassNameTable.strings[879], 9) && this.world != null && !this.world.isRemote) {
            AttributeSerializer.readAttributes(this.getAttributeMap(), tag.getList(ClassNameTable.strings[879], 10));
        }

        if (tag.hasType(ClassNameTable.strings[880], 9)) {
            ListTag effects = tag.getList(ClassNameTable.strings[880], 10);
            for (int i = 0; i < effects.size(); ++i) {
                EffectInstance effect = EffectInstance.load(effects.getCompound(i));
                if (effect != null) {
                    // Loaded effects go straight into the map without onEffectAdded, so no
                    // attribute change is applied here.
                    this.activePotionsMap.put(Integer.valueOf(effect.getEffectId()), effect);
                }
            }
        }

        // Health is read after the attributes so that setHealth clamps to the loaded maximum
        // rather than the default.
        if (tag.hasType(ClassNameTable.strings[874], 99)) {
            this.setHealth(tag.getFloat(ClassNameTable.strings[874]));
        }

        this.hurtTime = tag.getShort(ClassNameTable.strings[875]);
        this.deathTime = tag.getShort(ClassNameTable.strings[877]);
        this.revengeTimer = tag.getInt(ClassNameTable.strings[876]);
    }
}
