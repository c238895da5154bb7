/*
 * Keeps the state every player has on both client and server: inventory and ender chest, food
 * stats and level counters, sleep, item use, spawn point, combat and stats. onUpdate runs each
 * tick and drives the item-use countdown, the sleep timer, the eased chasing position and the
 * world border clamp. onLivingUpdate sets speeds, smoothing and entity contact. Absorption, the
 * level total and the model-part mask live in dataWatcher slots 17, 18 and 10. world.isRemote
 * separates client work from server work. Stat, GUI and effect hooks are empty here for subclasses
 * to fill in. readEntityFromNBT and writeEntityToNBT must stay in step, key for key.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

public abstract class PlayerEntity extends LivingEntity {
    /**
     * Holds the selected slot and the main and armor slot arrays that getEquipmentSlot,
     * setEquipment, setInventorySlot and the NBT methods read and write.
     */
    public PlayerInventory inventory = new PlayerInventory(this);
    /**
     * Replaced by the other player's object in copyFrom and saved under its own NBT key.
     * setInventorySlot maps slots 200 and up onto it.
     */
    private PersistentInventory enderChest = new PersistentInventory();
    /**
     * Ticked on the server in onUpdate. copyFrom with keepEverything takes the other player's
     * object itself, not a copy.
     */
    protected FoodStats foodStats = new FoodStats();
    /**
     * Counted down by one in each onLivingUpdate until it reaches zero.
     */
    protected int invulnerableTicks;
    /**
     * Base air speed. onLivingUpdate copies it into airSpeed every tick before the sprint bonus is
     * added.
     */
    protected float flyingSpeed = 0.02F;
    /**
     * Counts up while sleeping and stops at 100. After a normal wake it runs from 100 on to 110
     * and then resets to 0; an immediate wake sets it straight to 0.
     */
    private int sleepTimer;
    /**
     * Set by setBedOffset to plus or minus 1.8 on one axis, with the other axis zero.
     */
    public float bedOffsetX;
    public float bedOffsetZ;
    /**
     * Null means no spawn point. The spawn keys are written only when it is set, and read back
     * only when all three are present.
     */
    private BlockPos spawnPosition;
    private boolean bedSpawnForced;
    /**
     * Flags and speeds read throughout this class: creative mode, flying, allowFlying, allowEdit,
     * disableDamage, and the walk and fly speeds. They are saved and loaded through writeTo and
     * readFrom.
     */
    public Options abilities = new Options();
    /**
     * The ticksExisted value when the food-level sound last played; addFoodLevel waits until 100
     * ticks have passed since then.
     */
    private int lastSoundTick;
    /**
     * Set by status 22 and cleared by 23 in handleStatusUpdate; isHidden and setHiddenFlag read
     * and write it.
     */
    private boolean hiddenFlag = false;
    /**
     * A trailing copy of posX/Y/Z that onUpdate eases toward the real position. The prev values
     * keep last tick's result so the two can be interpolated.
     */
    public double chasingPosX;
    public double chasingPosY;
    public double chasingPosZ;
    public double prevChasingPosX;
    public double prevChasingPosY;
    public double prevChasingPosZ;
    /**
     * Smoothed horizontal ground speed, capped at 0.1. It is eased in onLivingUpdate and zeroed
     * while riding, and the prev value holds last tick's result.
     */
    public float prevLandMovementFactor;
    public float landMovementFactor;
    public float extraRenderOffset;
    public boolean isSwimmingFlag;
    /**
     * Start point of the current minecart trip for the 1000-block check in addMountedMovementStat.
     * It is null whenever the player is not riding.
     */
    private BlockPos lastPortalPos;
    public ResourceLocation lastPos;
    /**
     * The stack being used and its remaining ticks. onUpdate compares it by identity with the
     * selected stack and cancels the use when they differ.
     */
    private ItemStack activeItem;
    private int activeItemTicks;
    /**
     * defaultState is the player's own container, built in the constructor. currentState is the
     * one open now, and it falls back to defaultState when closed or no longer usable.
     */
    public Menu defaultState;
    public Menu currentState;
    /**
     * Counted down by one per onUpdate until it reaches zero.
     */
    public int attackCooldown;
    public boolean isInvulnerable;
    /**
     * Set once in the constructor. getName reads the name from it and the unique id comes from it.
     */
    private final GameProfile gameProfile;
    protected boolean sleeping;
    /**
     * The bed block used when waking, for getBedOrientationYaw and as the spawn point. It is set
     * by trySleep, and on load for a player saved asleep.
     */
    public BlockPos bedPosition;
    public ResourceLocation bedLocation;
    public ResourceLocation secondaryLocation;
    public boolean isSpectator;
    /**
     * Returned by getXpSeed. It is re-rolled on every removeFoodLevel, shared by copyFrom, and a
     * saved value of 0 is replaced on load.
     */
    private int enchantmentSeed;
    public ResourceLocation respawnPoint;
    /**
     * Created only when the client reports a supported platform, so it may be null. onUpdate
     * updates it only while PromptScreen is enabled.
     */
    public MobRenderer clientStats;
    public PhysicsState cameraController;
    public FishingHook2 pendingEffects;
    public boolean inWater;
    /**
     * Level counter, running total and the fraction of the current bar. addExhaustion fills
     * foodExhaustionLevel against getXpBarCap, and each full bar raises foodLevel by one.
     */
    public int foodLevel;
    public int totalExhaustion;
    public float foodExhaustionLevel;

    @Override
    public ItemStack getMainHandItem() {
        return this.inventory.getSelected();
    }

    @Override
    protected void damageArmor(float damage) {
        this.inventory.decay(damage);
    }

    @Override
    protected int getExperiencePoints(PlayerEntity player) {
        // When the game rule keyed by this Exceptions entry is on, killing this player gives no
        // points.
        if (this.world.getGameRules().getBoolean(Exceptions.strings[0xe7c & 0x12bc])) {
            return 0;
        } else {
            // Seven points per food level, capped at 100. Level 14 gives 98 and level 15 gives
            // 100.
            int points = this.foodLevel * 7;
            return points > 100 ? 100 : points;
        }
    }

    @Override
    public void playSound(String soundName, float volume, float pitch) {
        this.world.playSoundAtEntity(this, soundName, volume, pitch);
    }

    @Override
    public void jump() {
        super.jump();
        // A sprint jump costs 0.8 exhaustion; any other jump costs 0.2.
        this.addStat(StatList.jumpCountStat);
        if (this.isSprinting()) {
            this.addFoodExhaustion(0.8F);
        } else {
            this.addFoodExhaustion(0.2F);
        }
    }

    /** A player looks where its view does (rotationYaw, turned every frame), not along the head yaw set once a tick. */
    @Override
    public Vec3 getLook(float partialTicks) {
        return this.getVectorForRotation(this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * partialTicks, this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * partialTicks);
    }

    /**
     * Per-tick living update for players. Before super.onLivingUpdate it counts down
     * invulnerableTicks, applies the peaceful regeneration and ticks the inventory slots. After
     * super it sets movement and air speed, eases landMovementFactor and cameraPitch, and touches
     * nearby entities.
     */
    @Override
    public void onLivingUpdate() {
        if (this.invulnerableTicks > 0) {
            --this.invulnerableTicks;
        }

        // A player's head turns with its view (mobs turn theirs through a look controller).
        this.rotationYawHead = this.rotationYaw;

        // On peaceful with this rule set, health rises by 1 every 20 ticks and food by 1 every 10
        // ticks.
        if (this.world.getDifficulty() == Difficulty.PEACEFUL && this.world.getGameRules().getBoolean(Exceptions.strings[0x33f & ~0x2dc0])) {
            if (this.getHealth() < this.getMaxHealth() && this.ticksExisted % 20 == 0) {
                this.heal(1.0F);
            }

            if (this.foodStats.needsFood() && this.ticksExisted % 10 == 0) {
                this.foodStats.setFoodLevel(this.foodStats.getFoodLevel() + 1);
            }
        }

        this.inventory.tickSlots();
        // The previous value is saved before this tick's smoothing so rendering can interpolate
        // between the two.
        this.prevLandMovementFactor = this.landMovementFactor;
        super.onLivingUpdate();
        // The attribute is read after super so that the base the server writes below feeds
        // setAIMoveSpeed in the same tick.
        AttributeInstance speedAttribute = this.getAttributeInstance(AttributeSerializer.movementSpeed);
        if (!this.world.isRemote) {
            // Only the server writes the base speed. Clients use the value they already have.
            speedAttribute.setBaseValue(this.abilities.getWalkSpeed());
        }

        this.airSpeed = this.flyingSpeed;
        if (this.isSprinting()) {
            // Sprinting adds 30% to air speed, so 0.02 becomes 0.026.
            this.airSpeed = (float) (this.airSpeed + this.flyingSpeed * 0.3);
        }

        this.setAIMoveSpeed((float) speedAttribute.getValue());
        // Horizontal speed from motionX and motionZ. It is capped at 0.1 and forced to 0 in the
        // air or when dead, so landMovementFactor only grows while walking on the ground.
        float horizontalSpeed = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        // Tilt follows falling speed. motionY -0.5 gives atan(0.1)*15, about 1.5.
        float tilt = (float) (Math.atan(-this.motionY * 0.20000000298023224) * 15.0);
        if (horizontalSpeed > 0.1F) {
            horizontalSpeed = 0.1F;
        }

        // Tilt is the reverse: it is kept only while airborne and alive, so on the ground
        // cameraPitch eases back to 0.
        if (!this.onGround || this.getHealth() <= 0.0F) {
            horizontalSpeed = 0.0F;
        }

        if (this.onGround || this.getHealth() <= 0.0F) {
            tilt = 0.0F;
        }

        // Both values ease toward their targets, 40% and 80% of the gap per tick.
        this.landMovementFactor += (horizontalSpeed - this.landMovementFactor) * 0.4F;
        this.cameraPitch += (tilt - this.cameraPitch) * 0.8F;
        // Dead players and spectators skip touching nearby entities.
        if (this.getHealth() > 0.0F && !this.isSpectator()) {
            AxisAlignedBox box;
            // When mounted, collisions cover the mount's box too, with no vertical growth.
            if (this.ridingEntity != null && !this.ridingEntity.isDead) {
                box = this.getEntityBoundingBox().union(this.ridingEntity.getEntityBoundingBox()).expand(1.0, 0.0, 1.0);
            } else {
                box = this.getEntityBoundingBox().expand(1.0, 0.5, 1.0);
            }

            // Every entity in the box except this player that is not dead gets onCollideWithPlayer
            // through collideWithPlayer.
            List nearby = this.world.getEntitiesWithinAABBExcludingEntity(this, box);
            for (int index = 0; index < nearby.size(); index++) {
                Entity entity = (Entity) nearby.get(index);
                if (!entity.isDead) {
                    this.collideWithPlayer(entity);
                }
            }
        }
    }

    public boolean isPushedByWater() {
        return false;
    }

    public boolean isBedSpawnForced() {
        return this.bedSpawnForced;
    }

    /**
     * Spectators never attack. A Container target is only passed to onDismount.
     */
    public boolean attackTargetEntity(Entity target) {
        if (this.isSpectator()) {
            if (target instanceof IContainerInventory) {
                this.onDismount((IContainerInventory) target);
            }

            return false;
        } else {
            // When target.canBeHitBy(this) is false, the held stack is tried on a living target
            // through hitEntity, and true comes back only if hitEntity reports success. Otherwise
            // the held stack is checked after the interaction.
            ItemStack held = this.getActiveItemStack();
            // The copy taken before interaction lets flagD players keep their original count.
            ItemStack heldCopy = held != null ? held.copy() : null;
            if (!target.canBeHitBy(this)) {
                if (held != null && target instanceof LivingEntity) {
                    // With flagD the interaction runs on the copy, so the real stack is left
                    // unchanged.
                    if (this.abilities.isCreativeMode) {
                        held = heldCopy;
                    }

                    // hitEntity may lower the count. Outside creative mode an emptied stack is
                    // removed from the selected slot.
                    if (held.hitEntity(this, (LivingEntity) target)) {
                        if (held.count <= 0 && !this.abilities.isCreativeMode) {
                            this.clearHeldItem();
                        }

                        return true;
                    }
                }

                return false;
            } else {
                // Applies only if the same stack is still selected. An empty stack is cleared
                // unless flagD is set, and with flagD a lowered count is restored.
                if (held != null && held == this.getActiveItemStack()) {
                    if (held.count <= 0 && !this.abilities.isCreativeMode) {
                        this.clearHeldItem();
                    } else if (held.count < heldCopy.count && this.abilities.isCreativeMode) {
                        held.count = heldCopy.count;
                    }
                }

                return true;
            }
        }
    }

    /**
     * immediately picks the wake timer value. updateWorld lets the server world recount sleepers.
     * setSpawn stores bedPosition as an unforced spawn point. A bed block is set back with
     * DoorBlock2.OPEN false (flag 4), and the player is moved to a free spot found for it, centred
     * at +0.5 and 0.1 above that block.
     */
    public void wakeUpPlayer(boolean immediately, boolean updateWorld, boolean setSpawn) {
        // Restores the standing 0.6 by 1.8 size that trySleep shrank to 0.2.
        this.setSize(0.6F, 1.8F);
        BlockState bedState = this.world.getBlockState(this.bedPosition);
        if (this.bedPosition != null && bedState.getBlock() == Blocks.BED) {
            this.world.setBlockState(this.bedPosition, bedState.withProperty(DoorBlock2.OPEN, Boolean.FALSE), 4);
            BlockPos freePos = DoorBlock2.findFreeSpace(this.world, this.bedPosition, 0);
            if (freePos == null) {
                // With no free space found, the player goes to the block above the bed.
                freePos = this.bedPosition.up();
            }

            this.setPosition(freePos.getX() + 0.5F, freePos.getY() + 0.1F, freePos.getZ() + 0.5F);
        }

        this.sleeping = false;
        if (!this.world.isRemote && updateWorld) {
            this.world.updateSleepingPlayers();
        }

        // 0 means no wake-up fade; 100 leaves the final 10 ticks counted in onUpdate.
        this.sleepTimer = immediately ? 0 : 100;
        if (setSpawn) {
            this.setSpawnPoint(this.bedPosition, false);
        }

    }

    /**
     * True only once the sleep timer reaches its cap. trySleep starts it at 0 and onUpdate adds
     * one per tick, so this takes 100 ticks.
     */
    public boolean isFullySleeping() {
        return this.sleeping && this.sleepTimer >= 100;
    }

    /**
     * With allowEdit any edit passes. Otherwise a stack is required, and it must be placeable on
     * the block behind the clicked face (pos moved opposite to side) or allow edits in general. A
     * null stack without allowEdit always fails.
     */
    public boolean canPlayerEditBlock(BlockPos pos, Direction2 side, ItemStack stack) {
        if (this.abilities.allowEdit) {
            return true;
        } else if (stack == null) {
            return false;
        } else {
            BlockPos target = pos.offset(side.getOpposite());
            Block block = this.world.getBlockState(target).getBlock();
            return stack.canPlaceOn(block) || stack.canEditBlocks();
        }
    }

    @Override
    public float getMovementSpeed() {
        return (float) this.getAttributeInstance(AttributeSerializer.movementSpeed).getValue();
    }

    /**
     * Players start with 1 attack damage and 0.1 movement speed. On the server onLivingUpdate
     * replaces the speed base with abilities.getWalkSpeed() every tick.
     */
    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttributeMap().getAttributeInstance(AttributeSerializer.attackDamage).setBaseValue(1.0D);
        this.getAttributeInstance(AttributeSerializer.movementSpeed).setBaseValue(0.1F);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 17 holds absorption, 18 holds the total read by getXpTotal, and 10 holds the mask
        // tested by isWearing.
        this.dataWatcher.addObject(16, Byte.valueOf((byte) 0));
        this.dataWatcher.addObject(17, Float.valueOf(0.0F));
        this.dataWatcher.addObject(18, Integer.valueOf(0));
        this.dataWatcher.addObject(10, Byte.valueOf((byte) 0));
    }

    @Override
    protected boolean canFly() {
        return !this.abilities.isFlying;
    }

    @Override
    public void updateRidden() {
        // On the server, sneaking dismounts instead of riding another tick.
        if (!this.world.isRemote && this.isSneaking()) {
            this.mountEntity((Entity) null);
            this.setSneaking(false);
        } else {
            // The position before super.updateRidden is kept so the mount's movement can be
            // credited to riding stats.
            double startX = this.posX;
            double startY = this.posY;
            double startZ = this.posZ;
            float yaw = this.rotationYaw;
            float pitch = this.rotationPitch;
            super.updateRidden();
            // While riding, the ground-movement factor is set to 0 so walking speed does not carry
            // over; the previous value is kept for interpolation.
            this.prevLandMovementFactor = this.landMovementFactor;
            this.landMovementFactor = 0.0F;
            this.addMountedMovementStat(this.posX - startX, this.posY - startY, this.posZ - startZ);
            // A Chicken mount does not turn the rider, because the rider's angles are put back
            // after the mount update.
            if (this.ridingEntity instanceof Chicken) {
                this.rotationPitch = pitch;
                this.rotationYaw = yaw;
                this.renderYawOffset = ((Chicken) this.ridingEntity).renderYawOffset;
            }

        }
    }

    @Override
    public float getEyeHeight() {
        // The ClientSettings option picks between the branch scaled by the local player's toggle
        // animation and the fixed sneak offset.
        if (ClientSettings.INSTANCE.buttonTwo.getBooleanValue()) {
            float eyeHeight = 1.62F;
            if (isSleeping()) {
                eyeHeight = 0.2f;
            }
            // In this branch the sneak offset is not applied, and 0.08 is scaled by the local
            // player's scale.
            return (float) (eyeHeight - 0.07999999821186066 * GameClient2.getInstance().player.getToggleAnimation().getCurrentValue());
        } else {
            // Standing eyes are at 1.62, or 0.2 while sleeping. Sneaking takes 0.08 off, so a
            // sneaking player's eyes are at 1.54.
            float eyeHeight = 1.62F;
            if (this.isSleeping()) {
                eyeHeight = 0.2F;
            }

            if (this.isSneaking()) {
                eyeHeight -= 0.08F;
            }

            return eyeHeight;
        }
    }

    /**
     * Item use and the sleep timer run before super.onUpdate. The container check, fire, chasing
     * position, server food and stats, the border clamp and the clientStats update run after it.
     */
    @Override
    public void onUpdate() {
        // Spectators pass through blocks and are never treated as on the ground.
        this.noClip = this.isSpectator();
        if (this.isSpectator()) {
            this.onGround = false;
        }

        if (this.activeItem != null) {
            ItemStack held = this.inventory.getSelected();
            if (held == this.activeItem) {
                // activeItemTicks counts down. Over the last 25 ticks, every fourth tick plays a
                // 5-particle effect.
                if (this.activeItemTicks <= 25 && this.activeItemTicks % 4 == 0) {
                    this.damageItem(held, 5);
                }

                // Only the server applies the finished use. If the selected stack changes, the use
                // is cancelled instead.
                if (--this.activeItemTicks == 0 && !this.world.isRemote) {
                    this.finishUsingActiveItem();
                }
            } else {
                this.resetActiveItem();
            }
        }

        if (this.attackCooldown > 0) {
            --this.attackCooldown;
        }

        if (this.isSleeping()) {
            ++this.sleepTimer;
            // While asleep the timer stops at 100, the value isFullySleeping waits for.
            if (this.sleepTimer > 100) {
                this.sleepTimer = 100;
            }

            if (!this.world.isRemote) {
                // Leaving the bed block wakes at once without touching the spawn point. Daytime
                // wakes normally and sets the spawn point to the bed.
                if (!this.isInBedBlock()) {
                    this.wakeUpPlayer(true, true, false);
                } else if (this.world.isDaytime()) {
                    this.wakeUpPlayer(false, true, true);
                }
            }
        } else if (this.sleepTimer > 0) {
            ++this.sleepTimer;
            if (this.sleepTimer >= 110) {
                this.sleepTimer = 0;
            }
        }

        super.onUpdate();
        // On the server, a container that can no longer be used is closed and the player falls
        // back to defaultState.
        if (!this.world.isRemote && this.currentState != null && !this.currentState.canInteractWith(this)) {
            this.resetCurrentState();
            this.currentState = this.defaultState;
        }

        // A player with disableDamage is put out at once whenever it is burning.
        if (this.isBurning() && this.abilities.disableDamage) {
            this.extinguish();
        }

        this.prevChasingPosX = this.chasingPosX;
        this.prevChasingPosY = this.chasingPosY;
        this.prevChasingPosZ = this.chasingPosZ;
        // The chasing position eases toward posX/Y/Z by a quarter of the gap each tick. For
        // example, a gap of 4 becomes 3 on the next tick. Any axis more than 10 away is snapped,
        // both current and previous, before the easing step.
        double deltaX = this.posX - this.chasingPosX;
        double deltaY = this.posY - this.chasingPosY;
        double deltaZ = this.posZ - this.chasingPosZ;
        double maxDelta = 10.0D;
        if (deltaX > maxDelta) {
            this.prevChasingPosX = this.chasingPosX = this.posX;
        }

        if (deltaZ > maxDelta) {
            this.prevChasingPosZ = this.chasingPosZ = this.posZ;
        }

        if (deltaY > maxDelta) {
            this.prevChasingPosY = this.chasingPosY = this.posY;
        }

        if (deltaX < -maxDelta) {
            this.prevChasingPosX = this.chasingPosX = this.posX;
        }

        if (deltaZ < -maxDelta) {
            this.prevChasingPosZ = this.chasingPosZ = this.posZ;
        }

        if (deltaY < -maxDelta) {
            this.prevChasingPosY = this.chasingPosY = this.posY;
        }

        this.chasingPosX += deltaX * 0.25D;
        this.chasingPosZ += deltaZ * 0.25D;
        this.chasingPosY += deltaY * 0.25D;
        if (this.ridingEntity == null) {
            // Clearing this restarts the minecart distance measurement the next time the player
            // rides.
            this.lastPortalPos = null;
        }

        // Food and stats are ticked only on the server: leatherStat every tick, and musicStat only
        // while alive.
        if (!this.world.isRemote) {
            this.foodStats.onPlayerUpdate(this);
            this.addStat(StatList.leatherStat);
            if (this.isEntityAlive()) {
                this.addStat(StatList.musicStat);
            }
        }

        // Keeps x and z within plus or minus 29,999,999.
        double clampedX = MathHelper.clamp(this.posX, -2.9999999E7D, 2.9999999E7D);
        double clampedZ = MathHelper.clamp(this.posZ, -2.9999999E7D, 2.9999999E7D);
        if (clampedX != this.posX || clampedZ != this.posZ) {
            this.setPosition(clampedX, this.posY, clampedZ);
        }

        if (this.clientStats != null && PromptScreen.instance.isEnabled()) {
            this.clientStats.updateAnimation(this);
        }

    }

    /**
     * Empty hooks: displayGui and displayContainer forward to onCrafting, and
     * displayVillagerTrades forwards to onEquip, so subclasses can open the screens.
     */
    public void onCrafting(EntityFactoryProvider provider) {
    }

    public void displayGui(EntityFactoryProvider owner) {
        this.onCrafting(owner);
    }

    public void onEquip(EntityController owner) {
    }

    /**
     * With keepEverything the FoodStats object is shared by reference. Otherwise a game rule
     * decides whether inventory, food values and the total carry over.
     */
    public void copyFrom(PlayerEntity other, boolean keepEverything) {
        if (keepEverything) {
            this.inventory.copyFrom(other.inventory);
            this.setHealth(other.getHealth());
            this.foodStats = other.foodStats;
            this.foodLevel = other.foodLevel;
            this.totalExhaustion = other.totalExhaustion;
            this.foodExhaustionLevel = other.foodExhaustionLevel;
            this.setXpTotal(other.getXpTotal());
            this.score = other.score;
            this.recentlyHitTime = other.recentlyHitTime;
            this.timeUntilPortal = other.timeUntilPortal;
        } else if (this.world.getGameRules().getBoolean(Exceptions.strings[0x123e & 0x27c])) {
            this.inventory.copyFrom(other.inventory);
            this.foodLevel = other.foodLevel;
            this.totalExhaustion = other.totalExhaustion;
            this.foodExhaustionLevel = other.foodExhaustionLevel;
            this.setXpTotal(other.getXpTotal());
        }

        // These always carry over, whichever branch ran, including the ender chest object itself.
        this.enchantmentSeed = other.enchantmentSeed;
        this.enderChest = other.enderChest;
        // Copies the model-part byte in slot 10, the one isWearing tests against.
        this.getDataWatcher().updateObject(10, other.getDataWatcher().getByte(10));
    }

    @Override
    protected boolean canBreathe() {
        return true;
    }

    /**
     * Spectators skip the death tick that super performs.
     */
    @Override
    protected void onDeathTick() {
        if (!this.isSpectator()) {
            super.onDeathTick();
        }

    }

    /**
     * Victim's team colour: each matching team-kill objective gets +1 for the killer. Killer's
     * team colour: returns the team-death objectives. Colour indexes outside the arrays are
     * ignored.
     */
    private Collection<CounterDefinition> updateAchievementsFor(Entity killer) {
        ScoreTeam ownTeam = this.getScoreboard().getPlayerTeam(this.getName());
        if (ownTeam != null) {
            int colorIndex = ownTeam.getColor().getColorIndex();
            if (colorIndex >= 0 && colorIndex < Criteria.TEAM_KILLS.length) {
                // Each objective's score is found or created under the killer's name, so the
                // killer gets the team-kill point.
                for (CounterDefinition objective : this.getScoreboard().getObjectivesByCriteria(Criteria.TEAM_KILLS[colorIndex])) {
                    this.getScoreboard().getOrCreateScore(killer.getName(), objective).increment();
                }
            }
        }

        ScoreTeam killerTeam = this.getScoreboard().getPlayerTeam(killer.getName());
        if (killerTeam != null) {
            int colorIndex = killerTeam.getColor().getColorIndex();
            if (colorIndex >= 0 && colorIndex < Criteria.TEAM_DEATHS.length) {
                return this.getScoreboard().getObjectivesByCriteria(Criteria.TEAM_DEATHS[colorIndex]);
            }
        }

        // No team match returns an empty list.
        return Lists.newArrayList();
    }

    /**
     * Distances are counted in hundredths of a block and rounded, so moving dx 0.3, dz 0.4 counts
     * 50. Water counts all three axes; ladders and ground count only horizontal movement.
     */
    public void addMovementStat(double dx, double dy, double dz) {
        // Mounted movement is not counted here; updateRidden counts it through
        // addMountedMovementStat.
        if (this.ridingEntity == null) {
            int distance;
            if (this.isInsideOfMaterial(Material2.WATER)) {
                distance = Math.round(MathHelper.sqrt(dx * dx + dy * dy + dz * dz) * 100.0F);
                if (distance > 0) {
                    this.addStatAmount(StatList.cookStat, distance);
                    // 0.015 exhaustion per block. 50 hundredths in water costs 0.0075.
                    this.addFoodExhaustion(0.015F * distance * 0.01F);
                }
            } else if (this.isOnLadder()) {
                distance = Math.round(MathHelper.sqrt(dx * dx + dz * dz) * 100.0F);
                if (distance > 0) {
                    this.addStatAmount(StatList.jumpStat, distance);
                    this.addFoodExhaustion(0.015F * distance * 0.01F);
                }
            } else if (this.isPushable()) {
                // In this branch only upward movement is counted.
                if (dy > 0.0D) {
                    this.addStatAmount(StatList.killStat, (int) Math.round(dy * 100.0D));
                }
            } else if (this.onGround) {
                distance = Math.round(MathHelper.sqrt(dx * dx + dz * dz) * 100.0F);
                if (distance > 0) {
                    this.addStatAmount(StatList.flyStat, distance);
                    if (this.isSprinting()) {
                        this.addStatAmount(StatList.shotStat, distance);
                        // Sprinting costs about 0.1 per block, ten times the 0.01 for walking or
                        // sneaking.
                        this.addFoodExhaustion(0.099999994F * distance * 0.01F);
                    } else {
                        if (this.isSneaking()) {
                            this.addStatAmount(StatList.sleepStat, distance);
                        }

                        this.addFoodExhaustion(0.01F * distance * 0.01F);
                    }
                }
            } else {
                distance = Math.round(MathHelper.sqrt(dx * dx + dz * dz) * 100.0F);
                // Airborne moves count only above 25 hundredths per call.
                if (distance > 25) {
                    this.addStatAmount(StatList.plantStat, distance);
                }
            }
        }

    }

    /**
     * Counts full 3D distance in hundredths and credits it to a stat that depends on the mount
     * type; any other mount counts nothing. For example, a move of 0.3, 0.4 and 0 in a boat adds
     * 50 to walkStat.
     */
    private void addMountedMovementStat(double dx, double dy, double dz) {
        if (this.ridingEntity != null) {
            int distance = Math.round(MathHelper.sqrt(dx * dx + dy * dy + dz * dz) * 100.0F);
            if (distance > 0) {
                if (this.ridingEntity instanceof MinecartBase) {
                    this.addStatAmount(StatList.sprintStat, distance);
                    // The start point is set on the first minecart move and cleared in onUpdate
                    // once the player is not riding. 1,000,000 squared distance is 1000 blocks.
                    if (this.lastPortalPos == null) {
                        this.lastPortalPos = new BlockPos(this);
                    } else if (this.lastPortalPos.distanceSqTo(MathHelper.floor(this.posX), MathHelper.floor(this.posY), MathHelper.floor(this.posZ)) >= 1000000.0D) {
                        this.addStat(Achievements.onARail);
                    }
                } else if (this.ridingEntity instanceof Boat) {
                    this.addStatAmount(StatList.walkStat, distance);
                } else if (this.ridingEntity instanceof Chicken) {
                    this.addStatAmount(StatList.goldStat, distance);
                } else if (this.ridingEntity instanceof GeneticCreature) {
                    this.addStatAmount(StatList.swimStat, distance);
                }
            }
        }

    }

    /**
     * Sound names are read from Strings.strings entries.
     */
    @Override
    protected String getFallSound() {
        return Strings.strings[~0x6801 & 0x38f];
    }

    @Override
    protected String getHurtSound(int damage) {
        // Hits over 4 damage use one sound name and smaller hits another.
        return damage > 4 ? Strings.strings[0x39f & ~0x7c20] : Strings.strings[0x53a7 & ~0x741f];
    }

    @Override
    protected String getDeathSound() {
        return Strings.strings[0x79f & ~0x7c70];
    }

    @Override
    public void onDeath(DamageSource source) {
        super.onDeath(source);
        this.setSize(0.2F, 0.2F);
        this.setPosition(this.posX, this.posY, this.posZ);
        // Shrinks the body and gives a slight upward push. With a source, the body slides 0.1 away
        // along attackedAtYaw plus rotationYaw.
        this.motionY = 0.10000000149011612;
        // A player whose name equals this Strings entry also drops one scattered apple.
        if (this.getName().equals(Strings.strings[0x5b92 & 0x7d3])) {
            this.dropItemAt(new ItemStack(Items.apple, 1), true, false);
        }

        // Items are dropped unless the game rule read here is set.
        if (!this.world.getGameRules().getBoolean(Exceptions.strings[0x563e & ~0x7dc2])) {
            this.inventory.dropAll();
        }

        if (source != null) {
            // The slide direction is attackedAtYaw plus rotationYaw, converted from degrees to
            // radians and scaled to 0.1. With a sum of 0, motionX is -0.1 and motionZ is 0.
            this.motionX = -MathHelper.cos((this.attackedAtYaw + this.rotationYaw) * 3.1415927F / 180.0F) * 0.1F;
            this.motionZ = -MathHelper.sin((this.attackedAtYaw + this.rotationYaw) * 3.1415927F / 180.0F) * 0.1F;
        } else {
            this.motionZ = 0.0D;
            this.motionX = 0.0D;
        }

        this.addStat(StatList.ironStat);
        this.onStatChange(StatList.musicStat);
    }

    @Override
    protected String getSwimSound() {
        return Strings.strings[~0x7c23 & 0x27b4];
    }

    @Override
    protected String getSleepSound() {
        return Strings.strings[~0x2c4c & 0x79b];
    }

    /**
     * After super, active potions are cleared and the body yaw is set to the view yaw.
     */
    @Override
    protected void onPostDeath() {
        super.onPostDeath();
        this.clearActivePotions();
        this.renderYawOffset = this.rotationYaw;
    }

    /**
     * The full melee path. Damage comes from the attribute, plus an enchant bonus against the
     * target's creature type, and knockback from enchantments plus one for sprinting. Then it
     * handles the critical hit, fire aspect, the damage call, knockback, velocity sync, item wear,
     * stats and 0.3 exhaustion. Targets that can't be collided with, or that ride with this
     * player, are ignored.
     */
    public void attackTargetEntityWithItem(Entity target) {
        if (target.canBeCollidedWith() && !target.isRidingOrBeingRiddenBy(this)) {
            float damage = (float) this.getAttributeInstance(AttributeSerializer.attackDamage).getValue();
            byte knockbackBase = 0;
            float enchantBonus;
            if (target instanceof LivingEntity) {
                enchantBonus = EnchantmentHelper.getDamageBonus(this.getHeldItemMainhand(), ((LivingEntity) target).getCreatureAttribute());
            } else {
                // Non-living targets get the bonus for EntityMob.UNDEFINED.
                enchantBonus = EnchantmentHelper.getDamageBonus(this.getHeldItemMainhand(), EntityMob.UNDEFINED);
            }

            // A sprint hit with knockback level 1 gives 2, which pushes the target 2 × 0.5 = 1.0
            // along the attacker's yaw.
            int knockback = knockbackBase + EnchantmentHelper.getKnockbackLevel(this);
            if (this.isSprinting()) {
                ++knockback;
            }

            // A hit with neither base damage nor an enchant bonus does nothing, including no
            // exhaustion.
            if (damage > 0.0F || enchantBonus > 0.0F) {
                // A critical hit needs a falling, airborne, unmounted player who is not in water,
                // not on a ladder and not blinded, hitting a living target.
                boolean critical = this.fallDistance > 0.0F && !this.onGround && !this.isPushable() && !this.isOnLadder() && !this.isPotionActive(StatusEffect2.blindness) && this.ridingEntity == null && target instanceof LivingEntity;
                if (critical && damage > 0.0F) {
                    // Only the attribute damage is multiplied, before the enchantment bonus is
                    // added. With 4 base and a 1.25 bonus the total is 4*1.5+1.25 = 7.25.
                    damage *= 1.5F;
                }

                damage += enchantBonus;
                boolean setOnFire = false;
                int fireAspect = EnchantmentHelper.getFireAspectLevel(this);
                // A one-tick fire is set before the damage call. It is put out again at the else
                // branch below if the attack does not land.
                if (target instanceof LivingEntity && fireAspect > 0 && !target.isBurning()) {
                    setOnFire = true;
                    target.setFire(1);
                }

                // The target's motion is saved before the hit. For a networked player the new
                // velocity is sent in a packet, and then the local motion is restored.
                double targetMotionX = target.motionX;
                double targetMotionY = target.motionY;
                double targetMotionZ = target.motionZ;
                if (target.attackEntityFrom(DamageSource.createPlayerAttack(this), damage)) {
                    if (knockback > 0) {
                        // Knockback is half a unit per level along the attacker's yaw, plus 0.1
                        // upward. The attacker loses 40% of horizontal motion and stops sprinting.
                        target.addVelocity((-MathHelper.sin(this.rotationYaw * 3.1415927F / 180.0F) * (float) knockback * 0.5F), 0.1D, (MathHelper.cos(this.rotationYaw * 3.1415927F / 180.0F) * (float) knockback * 0.5F));
                        this.motionX *= 0.6D;
                        this.motionZ *= 0.6D;
                        this.setSprinting(false);
                    }

                    if (target instanceof NetworkPlayer && target.velocityChanged) {
                        ((NetworkPlayer) target).connection.sendPacket(new EntityVelocityPacket(target));
                        target.velocityChanged = false;
                        target.motionX = targetMotionX;
                        target.motionY = targetMotionY;
                        target.motionZ = targetMotionZ;
                    }

                    // onEnchantEntity and onCriticalHit are empty here for subclasses to show
                    // effects. Each also fires when its ParticleConfig key is on, even without a
                    // critical hit or bonus.
                    if (critical || ParticleConfig.instance.isEnabled() && ParticleConfig.instance.attackKey.getBooleanValue()) {
                        this.onEnchantEntity(target);
                    }


                    if (enchantBonus > 0.0F || ParticleConfig.instance.isEnabled() && ParticleConfig.instance.useKey.getBooleanValue()) {
                        this.onCriticalHit(target);
                    }

                    // Checked on the final damage, after the critical hit and the bonus, so 12
                    // base damage on a critical hit (18) is enough.
                    if (damage >= 18.0F) {
                        this.addStat(Achievements.overkill);
                    }

                    this.recordAttack(target);
                    if (target instanceof LivingEntity) {
                        EnchantmentHelper.applyEnchantmentEffects((LivingEntity) target, this);
                    }

                    EnchantmentHelper.applyPostAttack(this, target);
                    // The stack is read again after the hit from the selected slot, since
                    // enchantment effects ran in between.
                    ItemStack held = this.getActiveItemStack();
                    Entity hitTarget = target;
                    // A dragon part hands the item hit to its living parent.
                    if (target instanceof DragonPart) {
                        RouteProvider parent = ((DragonPart) target).parent;
                        if (parent instanceof LivingEntity) {
                            hitTarget = (LivingEntity) parent;
                        }
                    }

                    if (held != null && hitTarget instanceof LivingEntity) {
                        held.hitEntity(this, (LivingEntity) hitTarget);
                        if (held.count <= 0) {
                            this.clearHeldItem();
                        }
                    }

                    if (target instanceof LivingEntity) {
                        // Damage dealt is counted in tenths and rounded, so 7.25 adds 73.
                        this.addStatAmount(StatList.craftStat, Math.round(damage * 10.0F));
                        if (fireAspect > 0) {
                            // After a landed hit, fire lasts 4 ticks per fire-aspect level.
                            target.setFire(fireAspect * 4);
                        }
                    }

                    // Every landed hit costs 0.3 exhaustion, whether or not it was critical.
                    this.addFoodExhaustion(0.3F);
                } else if (setOnFire) {
                    target.extinguish();
                }

            }
        }
    }

    public void onEnchantEntity(Entity target) {
    }

    public void onCriticalHit(Entity target) {
    }

    @Override
    protected boolean isDeadOrSleeping() {
        return this.getHealth() <= 0.0F || this.isSleeping();
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        // The checks run in order: invulnerability, disableDamage (fire damage still gets
        // through), idle reset, already dead, then waking a sleeper on the server before scaling.
        if (this.isInvulnerableTo(source)) {
            return false;
        }
        if (this.abilities.disableDamage && !source.isFireDamage()) {
            return false;
        }
        this.idleTime = 0;
        if (this.getHealth() <= 0.0F) {
            return false;
        }
        // The sleeper is woken at once, and the spawn point is left as it was.
        if (this.isSleeping() && !this.world.isRemote) {
            this.wakeUpPlayer(true, true, false);
        }
        // Scaling by difficulty. For 6 damage, peaceful gives 0, easy gives 6/2+1 = 4, and hard
        // gives 9. Normal is unchanged.
        if (source.isDifficultyScaledOn()) {
            if (this.world.getDifficulty() == Difficulty.PEACEFUL) {
                amount = 0.0F;
            }
            if (this.world.getDifficulty() == Difficulty.EASY) {
                amount = amount / 2.0F + 1.0F;
            }
            if (this.world.getDifficulty() == Difficulty.HARD) {
                amount = amount * 3.0F / 2.0F;
            }
        }
        // A zero amount, including every scaled hit on peaceful, is rejected before any knockback
        // or tracking.
        if (amount == 0.0F) {
            return false;
        }
        Entity attacker = source.getSourceEntity();
        if (attacker instanceof FishingHook && ((FishingHook) attacker).angler != null) {}
        return super.attackEntityFrom(source, amount);
    }

    @Override
    protected void damageEntity(DamageSource source, float amount) {
        if (!this.isInvulnerableTo(source)) {
            if (!source.isAbsolute() && this.isBlocking() && amount > 0.0F) {
                // Blocking turns amount into (1+amount)/2. For example, 7 becomes 4.
                amount = (1.0F + amount) * 0.5F;
            }

            // Potions and then armor reduce the amount before absorption takes its share.
            amount = this.applyPotionDamageCalculations(source, amount);
            amount = this.applyArmorCalculations(source, amount);
            float totalDamage = amount;
            // Absorption is used up first. With 6 damage and 4 absorption, 2 reaches health and
            // absorption drops to 0.
            amount = Math.max(amount - this.getAbsorptionAmount(), 0.0F);
            this.setAbsorptionAmount(this.getAbsorptionAmount() - (totalDamage - amount));
            if (amount != 0.0F) {
                // The source's exhaustion is added only when some damage reaches health, so a hit
                // absorbed completely costs nothing.
                this.addFoodExhaustion(source.getExhaustion());
                float previousHealth = this.getHealth();
                this.setHealth(this.getHealth() - amount);
                this.getCombatTracker().recordDamage(source, previousHealth, amount);
                // Keeps amount*10 finite before rounding it into the stat.
                if (amount < 3.4028235E37F) {
                    this.addStatAmount(StatList.mineStat, Math.round(amount * 10.0F));
                }
            }

        }
    }

    /**
     * Empty GUI hooks. The open, display and edit methods near the end of the class forward to
     * them.
     */
    public void onLivingEvent(AbstractEntity entity) {
    }

    public void onDismount(IContainerInventory container) {
    }

    public void onOpenContainer(GeneticCreature creature, IContainerInventory container) {
    }

    public void onOpenInventory(SignBlockEntity sign) {
    }

    public float getDamageMultiplier(Block block) {
        float multiplier = this.inventory.getMultiplier(block);
        if (multiplier > 1.0F) {
            int efficiency = EnchantmentHelper.getEfficiencyLevel(this);
            ItemStack held = this.inventory.getSelected();
            if (efficiency > 0 && held != null) {
                // Efficiency adds level squared plus one, and only when the tool already beats the
                // base multiplier and a stack is selected. Level 3 adds 10.
                multiplier += efficiency * efficiency + 1;
            }
        }

        if (this.isPotionActive(StatusEffect2.haste)) {
            // Haste adds 20% per level. Amplifier 1 multiplies by 1.4.
            multiplier *= 1.0F + (this.getActivePotionEffect(StatusEffect2.haste).getAmplifier() + 1) * 0.2F;
        }

        if (this.isPotionActive(StatusEffect2.miningFatigue)) {
            float fatigue;
            switch (this.getActivePotionEffect(StatusEffect2.miningFatigue).getAmplifier()) {
                case 0:
                    fatigue = 0.3F;
                    break;
                case 1:
                    fatigue = 0.09F;
                    break;
                case 2:
                    fatigue = 0.0027F;
                    break;
                case 3:
                default:
                    // Amplifier 3 and anything higher share the strongest slowdown.
                    fatigue = 8.1E-4F;
            }

            multiplier *= fatigue;
        }

        if (this.isInsideOfMaterial(Material2.WATER) && !EnchantmentHelper.hasAquaAffinity(this)) {
            // Water without aqua affinity and being airborne each divide by 5. Both together
            // divide by 25.
            multiplier /= 5.0F;
        }

        if (!this.onGround) {
            multiplier /= 5.0F;
        }

        return multiplier;
    }

    public boolean canHarvestBlock(Block block) {
        return this.inventory.canUse(block);
    }

    /**
     * Ends a use early: the item gets onInventoryTick with the ticks still left, and then the use
     * is cleared.
     */
    public void finishUsingItem() {
        if (this.activeItem != null) {
            this.activeItem.onInventoryTick(this.world, this, this.activeItemTicks);
        }

        this.resetActiveItem();
    }

    protected void resetCurrentState() {
        this.currentState = this.defaultState;
    }

    /**
     * On the server the checks run in order and the first failure is returned. A client call, or a
     * server call that passes, dismounts the player, shrinks it to 0.2 by 0.2, places it on the
     * bed, stops all motion, stores bedPosition and starts the sleep timer at 0.
     */
    public SleepResult trySleep(BlockPos pos) {
        // Clients skip every check and go straight to placing the player in the bed.
        if (!this.world.isRemote) {
            if (this.isSleeping() || !this.isEntityAlive()) {
                return SleepResult.NOT_POSSIBLE_NOW;
            }

            if (!this.world.provider.canRespawnHere()) {
                return SleepResult.NOT_POSSIBLE_HERE;
            }

            if (this.world.isDaytime()) {
                return SleepResult.NOT_POSSIBLE_DAY;
            }

            // The bed must lie within 3 blocks horizontally and 2 vertically. A hostile mob within
            // 8 horizontally or 5 vertically of the bed blocks sleep.
            if (Math.abs(this.posX - pos.getX()) > 3.0D || Math.abs(this.posY - pos.getY()) > 2.0D || Math.abs(this.posZ - pos.getZ()) > 3.0D) {
                return SleepResult.TOO_FAR_AWAY;
            }

            double horizontalRange = 8.0D;
            double verticalRange = 5.0D;
            // The search box is centred on the bed, 16 blocks wide and deep and 10 tall. Any
            // AbstractHostileMob inside it returns NOT_SAFE.
            List hostiles = this.world.getEntitiesOfClass(AbstractHostileMob.class, new AxisAlignedBox(pos.getX() - horizontalRange, pos.getY() - verticalRange, pos.getZ() - horizontalRange, pos.getX() + horizontalRange, pos.getY() + verticalRange, pos.getZ() + horizontalRange));
            if (!hostiles.isEmpty()) {
                return SleepResult.NOT_SAFE;
            }
        }

        if (this.isRiding()) {
            this.mountEntity((Entity) null);
        }

        this.setSize(0.2F, 0.2F);
        // If no bed is at pos, the player is centred on the block and no bed offset is set.
        if (this.world.isBedAt(pos)) {
            Direction2 facing = this.world.getBlockState(pos).getValue(BaseDoorBlock.ITEM_PROP);
            float offsetX = 0.5F;
            float offsetZ = 0.5F;
            // Moves the sleeper toward one end of the block (0.1 or 0.9) according to the bed
            // facing. Other facings stay centred.
            switch (facing) {
                case NORTH:
                    offsetZ = 0.9F;
                    break;
                case SOUTH:
                    offsetZ = 0.1F;
                    break;
                case WEST:
                    offsetX = 0.1F;
                    break;
                case EAST:
                    offsetX = 0.9F;
                    break;
                default:
                    break;
            }

            this.setBedOffset(facing);
            // 0.6875 puts the player on the bed top instead of the block floor.
            this.setPosition(pos.getX() + offsetX, pos.getY() + 0.6875F, pos.getZ() + offsetZ);
        } else {
            this.setPosition(pos.getX() + 0.5F, pos.getY() + 0.6875F, pos.getZ() + 0.5F);
        }

        this.motionY = 0.0D;
        this.motionZ = 0.0D;
        this.motionX = 0.0D;
        this.bedPosition = pos;
        this.sleeping = true;
        this.sleepTimer = 0;
        // Only the server world recounts sleepers.
        if (!this.world.isRemote) {
            this.world.updateSleepingPlayers();
        }

        return SleepResult.OK;
    }

    /**
     * Sets a render offset of 1.8 along the facing axis, with the sign set by direction. The other
     * axis is zeroed first so an old value does not remain.
     */
    private void setBedOffset(Direction2 facing) {
        this.bedOffsetX = 0.0F;
        this.bedOffsetZ = 0.0F;
        switch (facing) {
            case NORTH:
                this.bedOffsetZ = -1.8F;
                break;
            case SOUTH:
                this.bedOffsetZ = 1.8F;
                break;
            case WEST:
                this.bedOffsetX = 1.8F;
                break;
            case EAST:
                this.bedOffsetX = -1.8F;
                break;
            default:
                break;
        }

    }

    /**
     * All the stat methods end in addStatAmount, which is empty here; subclasses record the stats.
     */
    public void addStat(Stat stat) {
        this.addStatAmount(stat, 1);
    }

    public void addStatAmount(Stat stat, int amount) {
    }

    public void addStat(Stat stat, int amount) { this.addStatAmount(stat, amount); }

    public void onStatChange(Stat stat) {
    }

    public void addFoodLevel(int levels) {
        this.foodLevel += levels;
        // Falling below zero also clears the fraction and the running total, so the three values
        // stay consistent.
        if (this.foodLevel < 0) {
            this.foodLevel = 0;
            this.foodExhaustionLevel = 0.0F;
            this.totalExhaustion = 0;
        }

        // The sound plays only when a gain lands on a multiple of 5, and at most once per 100
        // ticks. Volume is foodLevel/30 capped at 1, times 0.75, so level 15 plays at 0.375.
        if (levels > 0 && this.foodLevel % 5 == 0 && this.lastSoundTick < this.ticksExisted - 100.0F) {
            float volume = this.foodLevel > 30 ? 1.0F : this.foodLevel / 30.0F;
            this.world.playSoundAtEntity((Entity) this, Strings.strings[0x27a5 & 0xba1], volume * 0.75F, 1.0F);
            this.lastSoundTick = this.ticksExisted;
        }
    }

    /**
     * As in addFoodLevel, going below zero resets all three counters. No sound plays, and the seed
     * is re-rolled every time.
     */
    public void removeFoodLevel(int levels) {
        this.foodLevel -= levels;
        if (this.foodLevel < 0) {
            this.foodLevel = 0;
            this.foodExhaustionLevel = 0.0F;
            this.totalExhaustion = 0;
        }

        // Every removal re-rolls the seed returned by getXpSeed.
        this.enchantmentSeed = this.rand.nextInt();
    }

    public void onDisconnect() {
    }

    public void onChatMessage(TextComponent message) {
    }

    /**
     * A negative amount lowers the fraction but never removes a level, because the loop only runs
     * when the fraction is 1 or more.
     */
    public void addExhaustion(int amount) {
        this.addXpTotal(amount);
        // Limits the amount so totalExhaustion stays at or below Integer.MAX_VALUE. addXpTotal
        // above has already run with the full amount.
        int remaining = Integer.MAX_VALUE - this.totalExhaustion;
        if (amount > remaining) {
            amount = remaining;
        }

        this.foodExhaustionLevel += (float) amount / this.getXpBarCap();

        // Each pass turns the fraction over the old cap back into raw points, grants one level,
        // and divides by the new cap. Example at level 0 (cap 7) with 10 points: 10/7 is about
        // 1.43, then (1.43-1)*7 = 3 points, level 1 has cap 9, and 3/9 is about 0.33.
        for (this.totalExhaustion += amount; this.foodExhaustionLevel >= 1.0F; this.foodExhaustionLevel /= this.getXpBarCap()) {
            this.foodExhaustionLevel = (this.foodExhaustionLevel - 1.0F) * this.getXpBarCap();
            this.addFoodLevel(1);
        }

    }

    public boolean canAttackPlayer(PlayerEntity other) {
        Element team = this.getTeam();
        Element otherTeam = other.getTeam();
        // Attacks are allowed without a team, against another team, or when isHidden is set on the
        // team.
        return team == null || !team.isSame(otherTeam) || team.getAllowFriendlyFire();
    }

    /**
     * Plays the use effect for a stack. DRINK plays only a sound. EAT spawns particleCount
     * item-crack particles in front of the eyes and then plays an eat sound. Other use actions do
     * nothing.
     */
    protected void damageItem(ItemStack stack, int particleCount) {
        if (stack.getUseAnimation() == UseAction.DRINK) {
            this.playSound(Strings.strings[0x7d4 & ~0x4c6f], 0.5F, this.world.rand.nextFloat() * 0.1F + 0.9F);
        }

        if (stack.getUseAnimation() == UseAction.EAT) {
            for (int index = 0; index < particleCount; ++index) {
                // Velocity and position are built facing +z and then rotated by pitch and yaw, so
                // the particles come out in front of the face wherever the player looks.
                Vec3 velocity = new Vec3(((double) this.rand.nextFloat() - 0.5D) * 0.1D, Math.random() * 0.1D + 0.1D, 0.0D);
                velocity = velocity.rotatePitch(-this.rotationPitch * 3.1415927F / 180.0F);
                velocity = velocity.rotateYaw(-this.rotationYaw * 3.1415927F / 180.0F);
                double offsetY = (double) (-this.rand.nextFloat()) * 0.6D - 0.3D;
                Vec3 position = new Vec3(((double) this.rand.nextFloat() - 0.5D) * 0.3D, offsetY, 0.6D);
                position = position.rotatePitch(-this.rotationPitch * 3.1415927F / 180.0F);
                position = position.rotateYaw(-this.rotationYaw * 3.1415927F / 180.0F);
                position = position.add(this.posX, this.posY + this.getStandingEyeHeight(), this.posZ);
                // Damageable items also pass their damage value to the particle.
                if (stack.isDamageableItem()) {
                    this.world.spawnParticle(ParticleType.ITEM_CRACK, position.xCoord, position.yCoord, position.zCoord, velocity.xCoord, velocity.yCoord + 0.05D, velocity.zCoord, Item.getIdFromItem(stack.getItem()), stack.getDamage());
                } else {
                    this.world.spawnParticle(ParticleType.ITEM_CRACK, position.xCoord, position.yCoord, position.zCoord, velocity.xCoord, velocity.yCoord + 0.05D, velocity.zCoord, Item.getIdFromItem(stack.getItem()));
                }
            }

            // The volume is 0.5 or 1.0 at random, and the pitch is 1 plus or minus up to 0.2.
            this.playSound(Strings.strings[0x2395 & 0xbd1], 0.5F + 0.5F * this.rand.nextInt(2), (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
        }
    }

    /**
     * A part counts as worn only when every bit of its mask is set in slot 10.
     */
    public boolean isWearing(PlayerModelPart part) {
        return (this.getDataWatcher().getByte(10) & part.getMask()) == part.getMask();
    }

    public GameProfile getGameProfile() {
        return this.gameProfile;
    }

    @Override
    public ItemStack[] getEquipmentArray() {
        return this.inventory.armorSlots;
    }

    public static UUID getUUIDFromProfile(GameProfile profile) {
        UUID id = profile.getId();
        if (id == null) {
            // A profile without an id gets a stable id derived from its name.
            id = getOfflineUUID(profile.getName());
        }

        return id;
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        // Runs after super so the id always comes from the profile, not from the tag.
        this.uniqueId = getUUIDFromProfile(this.gameProfile);
        // The items are read as a list of compound tags (NBT type 10).
        ListTag items = tag.getList(Exceptions.strings[0x75f & ~0x5425], 10);
        this.inventory.readItems(items);
        this.inventory.selectedSlot = tag.getInt(Strings.strings[0x3bb5 & 0x39f]);
        this.sleeping = tag.getBoolean(Strings.strings[~0x3801 & 0xb96]);
        this.sleepTimer = tag.getShort(Strings.strings[0x139f & ~0x3c08]);
        this.foodExhaustionLevel = tag.getFloat(Strings.strings[0x13b8 & ~0x7c64]);
        this.foodLevel = tag.getInt(Strings.strings[0x5ff9 & ~0x7c66]);
        this.totalExhaustion = tag.getInt(Strings.strings[0x3ba & 0x439a]);
        this.enchantmentSeed = tag.getInt(Strings.strings[~0x7c64 & 0x739b]);
        // A stored seed of 0 is treated as unset and replaced with a random one.
        if (this.enchantmentSeed == 0) {
            this.enchantmentSeed = this.rand.nextInt();
        }

        this.setXpTotal(tag.getInt(Lang.strings[~0x7a32 & 0x43cd]));
        // A player saved asleep gets a bed position at its loaded location and is woken
        // immediately, without changing the spawn point.
        if (this.sleeping) {
            this.bedPosition = new BlockPos(this);
            this.wakeUpPlayer(true, true, false);
        }

        // The spawn point is restored only when all three coordinates are present. Otherwise it
        // stays as it was.
        if (tag.hasType(Captions.strings[~0x7c81 & 0x637e], 99) && tag.hasType(Captions.strings[~0x5c80 & 0x4b7f], 99) && tag.hasType(Captions.strings[0xbe2 & ~0xc6f], 99)) {
            this.spawnPosition = new BlockPos(tag.getInt(Captions.strings[0x23ff & 0x537e]), tag.getInt(Captions.strings[0xb7f & ~0x2c00]), tag.getInt(Captions.strings[0x438c & 0x13a3]));
            this.bedSpawnForced = tag.getBoolean(Strings.strings[0x43bc & ~0x4c60]);
        }

        // Food stats and abilities read their own keys from the same tag.
        this.foodStats.readNBT(tag);
        this.abilities.readFrom(tag);
        // Type 9 is a list tag. If the list is absent, the ender chest keeps what it already
        // holds.
        if (tag.hasType(Strings.strings[~0x3c20 & 0x39d], 9)) {
            ListTag enderItems = tag.getList(Strings.strings[0x2bbf & 0x539d], 10);
            this.enderChest.readFromNbt(enderItems);
        }

    }

    /**
     * Writes every key readEntityFromNBT reads. The sleep timer is stored as a short and the level
     * total under a Lang.strings key.
     */
    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.put(Exceptions.strings[0x3da & 0xb5e], this.inventory.writeItems(new ListTag()));
        tag.putInt(Strings.strings[~0x4c6a & 0x479f], this.inventory.selectedSlot);
        tag.putBoolean(Strings.strings[0x396 & ~0x4c28], this.sleeping);
        tag.putShort(Strings.strings[0x47d7 & ~0x7448], (short) this.sleepTimer);
        tag.putFloat(Strings.strings[0x79a & 0x2398], this.foodExhaustionLevel);
        tag.putInt(Strings.strings[0x3fb9 & ~0x7c60], this.foodLevel);
        tag.putInt(Strings.strings[~0x4465 & 0x7da], this.totalExhaustion);
        tag.putInt(Strings.strings[0x13fb & ~0x3860], this.enchantmentSeed);
        tag.putInt(Lang.strings[0x9ed & 0x21cd], this.getXpTotal());
        // With no spawn point, none of the spawn keys are written, which the all-three check on
        // read depends on.
        if (this.spawnPosition != null) {
            tag.putInt(Captions.strings[0x37e & 0x23fe], this.spawnPosition.getX());
            tag.putInt(Captions.strings[~0x7880 & 0x37f], this.spawnPosition.getY());
            tag.putInt(Captions.strings[0x1380 & 0x6f80], this.spawnPosition.getZ());
            tag.putBoolean(Strings.strings[~0x3462 & 0x3dc], this.bedSpawnForced);
        }

        this.foodStats.writeNBT(tag);
        this.abilities.writeTo(tag);
        tag.put(Strings.strings[0xbbf & 0x39d], this.enderChest.writeToNbt());
        ItemStack held = this.inventory.getSelected();
        // The selected stack is also written under its own key, in addition to the inventory list.
        if (held != null && held.getItem() != null) {
            tag.put(Strings.strings[0x439f & 0x2bfe], held.saveToTag(new CompoundTag()));
        }

    }

    @Override
    public boolean canBeAttackedBy(PlayerEntity player) {
        if (!this.canBeAttacked()) {
            return false;
        } else if (player.isSpectator()) {
            return false;
        } else {
            Element team = this.getTeam();
            // Spectators never attack. A team blocks attacks only between its own members, and
            // only when locked.
            return team == null || player == null || player.getTeam() != team || !team.getCanSeeInvisibles();
        }
    }

    @Override
    public void handleStatusUpdate(byte id) {
        // Status 9 finishes item use, 22 sets the hidden flag and 23 clears it.
        if (id == 9) {
            this.finishUsingActiveItem();
        } else if (id == 23) {
            this.hiddenFlag = false;
        } else if (id == 22) {
            this.hiddenFlag = true;
        } else {
            super.handleStatusUpdate(id);
        }
    }

    @Override
    public void setEquipment(int slot, ItemStack stack) {
        // Slot 0 is the selected stack and slots 1 and up armorSlots[slot-1], as getEquipmentSlot
        // reads them.
        if (slot == 0) {
            this.inventory.mainSlots[this.inventory.selectedSlot] = stack;
        } else {
            this.inventory.armorSlots[slot - 1] = stack;
        }
    }

    @Override
    public boolean isNotSpectator() {
        return !this.abilities.isFlying;
    }

    /**
     * The name formatted for the team. Clicking it suggests a command built from two string
     * entries around the name, hovering shows the entity's hover event, and the insertion text is
     * the plain name.
     */
    @Override
    public TextComponent getDisplayName() {
        TextComponent message = new LeafNode(ScoreTeam.format(this.getTeam(), this.getName()));
        message.getStyle().setClickEvent(new NamedKey(ClickAction.SUGGEST_COMMAND, Strings.strings[0xbe6 & ~0x5c4c] + this.getName() + Lang.strings[0x2249 & ~0x2f16]));
        message.getStyle().setHoverEvent(this.createHoverEvent());
        message.getStyle().setInsertion(this.getName());
        return message;
    }

    /**
     * Absorption is kept in dataWatcher slot 17. The setter clamps negative values to 0, so
     * damageEntity can subtract without a check.
     */
    @Override
    public float getAbsorptionAmount() {
        return this.getDataWatcher().getFloat(17);
    }

    @Override
    public void setAbsorptionAmount(float amount) {
        if (amount < 0.0F) {
            amount = 0.0F;
        }

        this.getDataWatcher().updateObject(17, amount);
    }

    /**
     * Killing a SegmentedFlyingBoss grants theEnd2. Any entity with an entry in
     * EntityRegistry.idToEntry also grants that entry's eggFrontIcon stat.
     */
    @Override
    public void onKillEntity(LivingEntity killed) {
        if (killed instanceof SegmentedFlyingBoss) {
            this.addStat(Achievements.theEnd2);
        }
        SpawnEggInfo eggInfo = EntityRegistry.idToEntry.get(EntityRegistry.getIdOf(killed));
        if (eggInfo != null) {
            this.addStat(eggInfo.eggFrontIcon);
        }

    }

    /**
     * A non-bed position is accepted only when forced, and only if that block and the one at
     * pos.up() are both not blocking.
     */
    public static BlockPos findBedSpawn(World world, BlockPos pos, boolean forced) {
        Block block = world.getBlockState(pos).getBlock();
        if (block != Blocks.BED) {
            if (!forced) {
                return null;
            } else {
                boolean freeBelow = block.isNotBlocking();
                Block aboveBlock = world.getBlockState(pos.up()).getBlock();
                boolean freeAbove = aboveBlock.isNotBlocking();
                return freeBelow && freeAbove ? pos : null;
            }
        } else {
            return DoorBlock2.findFreeSpace(world, pos, 0);
        }
    }

    public boolean isHoldingMatching(ResourceName itemFilter) {
        // An empty filter matches any selected item.
        if (itemFilter.isEmpty()) {
            return true;
        } else {
            ItemStack held = this.getActiveItemStack();
            return held != null && held.isBroken() && held.getName().equals(itemFilter.getValue());
        }
    }

    private void collideWithPlayer(Entity entity) {
        entity.onCollideWithPlayer(this);
    }

    private boolean isInBedBlock() {
        return world.getBlockState(this.bedPosition).getBlock() == Blocks.BED;
    }

    public FoodStats getFoodStats() {
        return this.foodStats;
    }

    /**
     * Eating is allowed when the player needs food or ignoreHunger is set, but never with
     * disableDamage.
     */
    public boolean canEatNow(boolean ignoreHunger) {
        return (ignoreHunger || this.foodStats.needsFood()) && !this.abilities.disableDamage;
    }

    /**
     * True only while an item is in use whose use action is BLOCK; damageEntity then turns the
     * damage into (1+amount)/2.
     */
    public boolean isBlocking() {
        return this.isUsingItem() && this.activeItem.getItem().getItemUseAction(this.activeItem) == UseAction.BLOCK;
    }

    @Override
    public void handleFallDamage(float distance, float damageMultiplier) {
        if (!this.abilities.allowFlying) {
            // Falls under 2 blocks are not counted. flagG skips the stat and all fall damage.
            if (distance >= 2.0F) {
                this.addStatAmount(StatList.pickupStat, (int) Math.round((double) distance * 100.0D));
            }

            super.handleFallDamage(distance, damageMultiplier);
        }
    }

    @Override
    public void updateAirOrShield() {
        if (!this.abilities.isFlying) {
            super.updateAirOrShield();
        }

    }

    /**
     * Empties the selected slot through the inventory's own setter.
     */
    public void clearHeldItem() {
        this.inventory.setInventorySlotContents(this.inventory.selectedSlot, null);
    }

    @Override
    public void onKilledBy(Entity killer, int score) {
        // The killer's score is added to the level total before the objectives are collected.
        this.addXpTotal(score);
        Collection objectives = this.getScoreboard().getObjectivesByCriteria(Criteria.DEATH_COUNT);
        if (killer instanceof PlayerEntity) {
            this.addStat(StatList.eatStat);
            objectives.addAll(this.getScoreboard().getObjectivesByCriteria(Criteria.KILLED_BY_PLAYER));
            objectives.addAll(this.updateAchievementsFor(killer));
        } else {
            this.addStat(StatList.copperStat);
        }

        // Each collected objective gets +1 under this player's name. Entries repeated by addAll
        // are counted again.
        for (Object entry : objectives) {
            CounterDefinition objective = (CounterDefinition) entry;
            this.getScoreboard().getOrCreateScore(this.getName(), objective).increment();
        }

    }

    protected void finishUsingActiveItem() {
        if (this.activeItem != null) {
            // Plays the full 16-particle eat or drink effect once, before the result is applied.
            this.damageItem(this.activeItem, 16);
            int previousCount = this.activeItem.count;
            ItemStack result = this.activeItem.onItemRightClick(this.world, this);
            // The slot is replaced only when the item returned a different stack or changed the
            // count. A result with count 0 empties the slot.
            if (result != this.activeItem || result != null && result.count != previousCount) {
                this.inventory.mainSlots[this.inventory.selectedSlot] = result;
                if (result.count == 0) {
                    this.inventory.mainSlots[this.inventory.selectedSlot] = null;
                }
            }

            this.resetActiveItem();
        }
    }

    @Override
    public int getPortalDelay() {
        // flagB skips the portal wait. Everyone else waits 80 ticks.
        return this.abilities.disableDamage ? 0 : 80;
    }

    @Override
    public ItemStack getArmorSlot(int slot) {
        return this.inventory.getArmorSlot(slot);
    }

    public void onInventoryChanged() {
    }

    public int getXpTotal() {
        return this.dataWatcher.getInt(18);
    }

    public int getXpSeed() {
        return this.enchantmentSeed;
    }

    public int getXpBarCap() {
        // Three linear bands of points per level. Levels 0-14 give 7+2n (0 gives 7, 14 gives 35);
        // 15-29 give 37+5(n-15) (29 gives 107); 30 and above give 112+9(n-30) (31 gives 121).
        return this.foodLevel >= 30 ? 112 + (this.foodLevel - 30) * 9 : (this.foodLevel >= 15 ? 37 + (this.foodLevel - 15) * 5 : 7 + this.foodLevel * 2);
    }

    public void setXpTotal(int total) {
        this.dataWatcher.updateObject(18, total);
    }

    public void addXpTotal(int amount) {
        int total = this.getXpTotal();
        this.dataWatcher.updateObject(18, total + amount);
    }

    /**
     * The same name always gives the same version 3 UUID, hashed from a fixed Texts.strings prefix
     * plus the name in UTF-8.
     */
    public static UUID getOfflineUUID(String name) {
        return UUID.nameUUIDFromBytes((Texts.strings[0x2762 & 0x976] + name).getBytes(Charsets.UTF_8));
    }

    @Override
    public boolean canAttackWithItem() {
        return true;
    }

    public boolean isHidden() {
        return this.hiddenFlag;
    }

    public void setHiddenFlag(boolean hidden) {
        this.hiddenFlag = hidden;
    }

    public Scoreboard getScoreboard() {
        return this.world.getScoreboard();
    }

    @Override
    public Element getTeam() {
        return this.getScoreboard().getPlayerTeam(this.getName());
    }

    @Override
    public String getName() {
        return this.gameProfile.getName();
    }

    @Override
    public ItemStack getEquipmentSlot(int slot) {
        // Slot 0 is the selected stack. Slots 1 and up map to armorSlots[slot-1].
        return slot == 0 ? this.inventory.getSelected() : this.inventory.armorSlots[slot - 1];
    }

    @Override
    public int getTotalArmor() {
        return this.inventory.getArmorValue();
    }

    @Override
    public boolean setInventorySlot(int slot, ItemStack stack) {
        // Slot numbers are 0 up to the main inventory length for the main inventory, 100 onward
        // for armor, and 200 onward for the ender chest.
        if (slot >= 0 && slot < this.inventory.mainSlots.length) {
            this.inventory.setInventorySlotContents(slot, stack);
            return true;
        }
        int armorIndex = slot - 100;
        if (armorIndex >= 0 && armorIndex < this.inventory.armorSlots.length) {
            // Armor equipment slots start at 1, because slot 0 means the held item in
            // getEquipmentInSlot.
            int equipmentSlot = armorIndex + 1;
            if (stack != null && stack.getItem() != null) {
                if (stack.getItem() instanceof ArmorItem) {
                    // Armor must fit its own slot. A non-armor item is accepted only in equipment
                    // slot 4, and only as a head block or block item. A null stack always clears the
                    // slot.
                    if (AbstractMonster.getArmorPosition(stack) != equipmentSlot) {
                        return false;
                    }
                } else if (equipmentSlot != 4 || stack.getItem() != Items.skull && !(stack.getItem() instanceof BlockItem)) {
                    return false;
                }
            }
            // Armor sits after the main slots in the inventory's combined index.
            this.inventory.setInventorySlotContents(armorIndex + this.inventory.mainSlots.length, stack);
            return true;
        }
        int enderIndex = slot - 200;
        if (enderIndex >= 0 && enderIndex < this.enderChest.getSizeInventory()) {
            this.enderChest.setInventorySlotContents(enderIndex, stack);
            return true;
        }
        return false;
    }

    /**
     * Reads the rule from the first level of GameBase, not from this player's own world.
     */
    @Override
    public boolean sendsCommandFeedback() {
        return GameBase.getInstance().levels[0].getGameRules().getBoolean(Lang.strings[0x2af & 0x16af]);
    }

    public float getArmorFillRatio() {
        int filled = 0;
        ItemStack[] armor = this.inventory.armorSlots;
        int length = armor.length;

        for (int index = 0; index < length; ++index) {
            ItemStack piece = armor[index];
            if (piece != null) {
                ++filled;
            }
        }

        // Fraction of armor slots that are filled, for example 2 of 4 gives 0.5. An empty array
        // gives NaN.
        return (float) filled / (float) this.inventory.armorSlots.length;
    }

    public PersistentInventory getEnderChest() {
        return this.enderChest;
    }

    /**
     * Yaw for the sleeping body, taken from the bed's facing. Without a bed position, or with a
     * facing not listed, it is 0.
     */
    public float getBedOrientationYaw() {
        if (this.bedPosition != null) {
            Direction2 facing = world.getBlockState(this.bedPosition).getValue(BaseDoorBlock.ITEM_PROP);
            switch (facing) {
                case NORTH:
                    return 90.0F;
                case SOUTH:
                    return 270.0F;
                case WEST:
                    return 0.0F;
                case EAST:
                    return 180.0F;
                default:
                    break;
            }
        }

        return 0.0F;
    }

    public boolean isCreativeMode() {
        return this.abilities.isCreativeMode;
    }

    public boolean isUsingItem() {
        return this.activeItem != null;
    }

    public ItemStack getActiveItem() {
        return this.activeItem;
    }

    /**
     * Returns the selected stack, not activeItem; the two differ whenever nothing is in use.
     */
    public ItemStack getActiveItemStack() {
        return this.inventory.getSelected();
    }

    public int getActiveItemTicks() {
        return this.activeItemTicks;
    }

    public int getRemainingUseTicks() {
        // Ticks the item has been used for so far: maximum duration minus the remaining countdown.
        // Returns 0 when no item is in use.
        return this.isUsingItem() ? this.activeItem.getMaxUseDuration() - this.activeItemTicks : 0;
    }

    public void onUseItem(ItemStack stack) {
    }

    public void setActiveItem(ItemStack stack, int ticks) {
        // Passing the stack already in use does nothing, so the countdown is not restarted.
        if (stack != this.activeItem) {
            this.activeItem = stack;
            this.activeItemTicks = ticks;
            if (!this.world.isRemote) {
                this.setActiveHand(true);
            }
        }

    }

    /**
     * Clears the use. On the server the active-hand state is also turned off through
     * setActiveHand.
     */
    public void resetActiveItem() {
        this.activeItem = null;
        this.activeItemTicks = 0;
        if (!this.world.isRemote) {
            this.setActiveHand(false);
        }
    }

    public BlockPos getSpawnPosition() {
        return this.spawnPosition;
    }

    /**
     * A null pos clears both the spawn point and the forced flag.
     */
    public void setSpawnPoint(BlockPos pos, boolean forced) {
        if (pos != null) {
            this.spawnPosition = pos;
            this.bedSpawnForced = forced;
        } else {
            this.spawnPosition = null;
            this.bedSpawnForced = false;
        }

    }

    /**
     * The unique id comes from the profile, using a name-based id when the profile has none.
     * defaultState is built with !world.isRemote and opened as the current container. A new player
     * faces yaw 0 with the head at 180, and clientStats is created only on a supported platform.
     */
    public PlayerEntity(World world, GameProfile profile) {
        super(world);
        this.uniqueId = getUUIDFromProfile(profile);
        this.gameProfile = profile;
        this.defaultState = new ContainerPlayer(this.inventory, !world.isRemote, this);
        this.currentState = this.defaultState;
        BlockPos spawn = world.getSpawnPoint();
        // New players start centred on the world spawn block, one block up.
        this.setLocationAndAngles(spawn.getX() + 0.5D, spawn.getY() + 1, spawn.getZ() + 0.5D, 0.0F, 0.0F);
        this.rotationYawHead = 180.0F;
        this.fireResistance = 20;
        if (GameClient.getInstance().isSupportedPlatform) {
            this.clientStats = new MobRenderer(GameClient.getInstance().worldRegistry.primarySection, GameClient.getInstance().worldRegistry.primaryData);
        }

    }

    @Override
    public boolean isSleeping() {
        return this.sleeping;
    }

    @Override
    public boolean isPlayerSleeping() {
        return this.isSleeping();
    }

    public int getSleepTimer() {
        return this.sleepTimer;
    }

    @Override
    public double getMountedYOffset() {
        return -0.35D;
    }

    /**
     * Restores the standing 0.6 by 1.8 size that onDeath shrank to 0.2 before super.respawn, then
     * sets full health and resets deathTime.
     */
    @Override
    public void respawn() {
        this.setSize(0.6F, 1.8F);
        super.respawn();
        this.setHealth(this.getMaxHealth());
        this.deathTime = 0;
    }

    @Override
    public int getPortalWaitTime() {
        return 10;
    }

    /**
     * Closes both the default and the open container so neither keeps a reference to a dead
     * player.
     */
    @Override
    public void setDead() {
        super.setDead();
        this.defaultState.onContainerClosed(this);
        if (this.currentState != null) {
            this.currentState.onContainerClosed(this);
        }
    }

    @Override
    public void moveEntityWithHeading(float strafe, float forward) {
        double startX = this.posX;
        double startY = this.posY;
        double startZ = this.posZ;
        // While flying unmounted, air speed is the fly speed (doubled when sprinting) for this
        // move only. Vertical motion ends at 0.6 of its value before the move.
        if (this.abilities.isFlying && this.ridingEntity == null) {
            double previousMotionY = this.motionY;
            float previousAirSpeed = this.airSpeed;
            this.airSpeed = this.abilities.getFlySpeed() * (this.isSprinting() ? 2 : 1);
            super.moveEntityWithHeading(strafe, forward);
            this.motionY = previousMotionY * 0.6;
            this.airSpeed = previousAirSpeed;
        } else {
            super.moveEntityWithHeading(strafe, forward);
        }
        this.addMovementStat(this.posX - startX, this.posY - startY, this.posZ - startZ);
    }

    public boolean shouldHeal() {
        return this.getHealth() > 0.0F && this.getHealth() < this.getMaxHealth();
    }

    /**
     * Exhaustion builds only on the server, and never with flagB.
     */
    public void addFoodExhaustion(float exhaustion) {
        if (!this.abilities.disableDamage && !this.world.isRemote) {
            this.foodStats.addExhaustion(exhaustion);
        }
    }

    /**
     * A sleeping player is never reported as inside a block, whatever super finds.
     */
    @Override
    public boolean isInsideBlock() {
        return !this.sleeping && super.isInsideBlock();
    }

    public abstract boolean isSpectator();

    /**
     * With dropAll and 16 items held, split takes all 16; otherwise it takes 1. The drop records
     * the thrower and counts minecartStat, and an empty slot gives a null stack, so no item is
     * dropped.
     */
    public DroppedItem dropHeldItem(boolean dropAll) {
        // Drops the whole selected stack or a single item.
        return this.dropItemAt(this.inventory.split(this.inventory.selectedSlot, dropAll && this.inventory.getSelected() != null ? this.inventory.getSelected().count : 1), false, true);
    }

    public DroppedItem dropItemStack(ItemStack stack, boolean traceItem) {
        return this.dropItemAt(stack, false, false);
    }

    protected void dropItemEntity(DroppedItem droppedItem) {
        this.world.spawnEntity(droppedItem);
    }

    public DroppedItem dropItemAt(ItemStack stack, boolean scatter, boolean traceItem) {
        if (stack == null) {
            return null;
        } else if (stack.count == 0) {
            return null;
        } else {
            // Dropped items start 0.3 below eye level and can't be picked up for 40 ticks.
            double dropY = this.posY - 0.30000001192092896D + this.getStandingEyeHeight();
            DroppedItem dropped = new DroppedItem(this.world, this.posX, dropY, this.posZ, stack);
            dropped.setPickupDelay(40);
            if (traceItem) {
                dropped.setThrower(this.getName());
            }

            float scale;
            float angle;
            // A scatter drop gets a random direction at up to 0.5 speed. Otherwise the item is
            // thrown at 0.3 along the look direction with small random jitter.
            if (scatter) {
                scale = this.rand.nextFloat() * 0.5F;
                angle = this.rand.nextFloat() * 3.1415927F * 2.0F;
                dropped.motionX = -MathHelper.sin(angle) * scale;
                dropped.motionZ = MathHelper.cos(angle) * scale;
                dropped.motionY = 0.20000000298023224D;
            } else {
                scale = 0.3F;
                // The throw follows yaw and pitch: at yaw 0 and pitch 0 it moves 0.3 along +z with
                // 0.1 upward.
                dropped.motionX = -MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * scale;
                dropped.motionZ = MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * scale;
                dropped.motionY = -MathHelper.sin(this.rotationPitch / 180.0F * 3.1415927F) * scale + 0.1F;
                // Adds jitter of up to 0.02 sideways in a random direction and up to 0.1 either
                // way vertically.
                angle = this.rand.nextFloat() * 3.1415927F * 2.0F;
                scale = 0.02F * this.rand.nextFloat();
                dropped.motionX += Math.cos(angle) * scale;
                dropped.motionY += (this.rand.nextFloat() - this.rand.nextFloat()) * 0.1F;
                dropped.motionZ += Math.sin(angle) * scale;
            }

            this.dropItemEntity(dropped);
            if (traceItem) {
                this.addStat(StatList.minecartStat);
            }

            return dropped;
        }
    }

    // Below: members other code uses on players under these names.

    /** Set by the server: the debug screen then shows less. */
    private boolean reducedDebug;

    public boolean hasReducedDebug() {
        return this.reducedDebug;
    }

    public void setReducedDebug(boolean reducedDebug) {
        this.reducedDebug = reducedDebug;
    }

    /** Per-player state the cosmetic renderers keep: wing texture and animation clock. */
    public ResourceLocation cachedPosition;
    public double animTick;
    public long nextAnimTime;
    /** Whether the player moved sideways, and whether it is off the ground, this tick. */
    public boolean moving;
    public boolean airborne;

    public SneakAnimation getSize() {
        return this.getScaleProvider();
    }

    /** One block up while sneaking, for cosmetics drawn on the back. */
    public Vec3i getRenderOffset() {
        return new Vec3i(0, this.isSneaking() ? 1 : 0, 0);
    }

    /** How far cosmetics on the back drop while sneaking. */
    public float getSneakHeight() {
        // At scale 1 this is 0.2 blocks.
        return this.getScaleProvider().getScale() * 0.2F;
    }

    public ItemStack getCurrentItem() {
        return this.inventory.getCurrentItem();
    }

    /** Hurt but alive: food may heal. */
    public boolean isPartiallyDamaged() {
        return this.getHealth() > 0.0F && this.getHealth() < this.getMaxHealth();
    }

    public void openSignEditor(SignBlockEntity sign) {
        this.onOpenInventory(sign);
    }

    /** Opens the command block editor; only the local player shows one. */
    public void openEditor(AbstractEntity logic) {
        this.onOpenInventory(logic);
    }

    public void onOpenInventory(AbstractEntity logic) {
    }

    public void displayVillagerTrades(EntityController merchant) {
        this.onEquip(merchant);
    }

    public void displayContainer(EntityFactoryProvider provider) {
        this.onCrafting(provider);
    }

    public void displayInventory(IContainerInventory inventory) {
        this.onDismount(inventory);
    }

    /**
     * Another name for addStat, which counts the achievement once through addStatAmount.
     */
    public void triggerAchievement(Stat achievement) {
        this.addStat(achievement);
    }

    /** The game mode changed; the server player sends it on. */
    public void onReceiveRecipe(GameMode mode) {
    }

    /**
     * Passes the new mode to onReceiveRecipe, which is empty here.
     */
    public void setGameType(GameMode mode) {
        this.onReceiveRecipe(mode);
    }
}
