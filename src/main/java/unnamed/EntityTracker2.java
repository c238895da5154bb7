/*
 * Keeps one entity in sync with the players that can see it by sending spawn, movement, rotation,
 * velocity, metadata and attribute packets. Positions are kept as fixed-point values in 1/32 block
 * units, and angles in 256 steps per turn. Each tick compares the current values with the last
 * sent ones to choose between a relative move, a look, a combined packet or a full position
 * packet. tick is meant to run once per server tick with the player list, and it rescans watchers
 * through updateWatcher on the first tick or after the entity moves more than 4 blocks.
 * trackingPlayers holds the current watchers, and sendToWatchers and broadcast fan packets out to
 * them.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityTracker2 {
    private static final Logger LOGGER = LogManager.getLogger();
    public Entity trackedEntity;
    public int trackingRange;
    public int updateFrequency;
    public int lastFixedX;
    public int lastFixedY;
    public int lastFixedZ;
    public int lastYaw;
    public int lastPitch;
    public int headYaw;
    public double lastMotionX;
    public double lastMotionY;
    public double lastMotionZ;
    private double lastPosX;
    private double lastPosY;
    private double lastPosZ;
    /**
     * When false, tick sends no velocity deltas and new watchers get no initial velocity packet.
     * The velocityChanged broadcast at the end of tick still happens.
     */
    private final boolean sendVelocity;
    private boolean initialized;
    /**
     * On-ground state at the last full position packet. A change forces the next send to be a full
     * EntitySpawn instead of a relative packet.
     */
    private boolean lastOnGround;
    /**
     * Counts position sends since the last full packet. Above 400, the next send is forced to be a
     * full one, so relative packets never run longer than that without an absolute position.
     */
    private int sendCounter;
    /**
     * Set while the entity rides. The first send after riding ends then skips relative packets and
     * sends a full position.
     */
    private boolean ridingSync;
    public int ticks;
    /**
     * Holds the ridingEntity last announced through EntityAttach, so a change of mount is detected
     * by reference comparison.
     */
    private Entity leashHolder;
    /**
     * Players currently told about this entity. Membership drives sendToWatchers and decides
     * whether updateWatcher sends a spawn or a destroy.
     */
    public Set<NetworkPlayer> trackingPlayers = Sets.<NetworkPlayer>newHashSet();
    /**
     * True only in a tick where the watcher rescan ran, because it is reset at the start of every
     * tick.
     */
    public boolean positionChanged;

    /**
     * yRange is stored as updateFrequency, the tick interval for regular sends. It must not be
     * zero, because tick takes ticks modulo it. Baselines come from the entity's current state, so
     * the first sends hold only changes since construction. For example, posX 10.5 gives
     * lastFixedX 336, and a yaw of 90 gives lastYaw 64.
     */
    public EntityTracker2(Entity trackedEntity, int xzRange, int yRange, boolean sendVelocity) {
        this.trackedEntity = trackedEntity;
        this.trackingRange = xzRange;
        this.updateFrequency = yRange;
        this.sendVelocity = sendVelocity;
        this.lastFixedX = MathHelper.floorDouble(trackedEntity.posX * 32.0D);
        this.lastFixedY = MathHelper.floorDouble(trackedEntity.posY * 32.0D);
        this.lastFixedZ = MathHelper.floorDouble(trackedEntity.posZ * 32.0D);
        this.lastYaw = MathHelper.floorFloat(trackedEntity.rotationYaw * 256.0F / 360.0F);
        this.lastPitch = MathHelper.floorFloat(trackedEntity.rotationPitch * 256.0F / 360.0F);
        this.headYaw = MathHelper.floorFloat(trackedEntity.getRotationYawHead() * 256.0F / 360.0F);
        this.lastOnGround = trackedEntity.onGround;
    }

    /**
     * Trackers compare and hash by entity id alone, so a hash set holds at most one tracker per
     * entity whatever the other fields hold.
     */
    @Override
    public boolean equals(Object object) {
        return object instanceof EntityTracker2 && ((EntityTracker2) object).trackedEntity.getEntityId() == this.trackedEntity.getEntityId();
    }

    @Override
    public int hashCode() {
        return this.trackedEntity.getEntityId();
    }

    public void tick(List<PlayerEntity> players) {
        positionChanged = false;
        // Watchers are re-evaluated on the first tick and whenever the entity is more than 4
        // blocks (squared distance 16) from where that last happened, rather than on every tick.
        if (!this.initialized || this.trackedEntity.getDistanceSq(this.lastPosX, this.lastPosY, this.lastPosZ) > 16.0D) {
            this.lastPosX = this.trackedEntity.posX;
            this.lastPosY = this.trackedEntity.posY;
            this.lastPosZ = this.trackedEntity.posZ;
            this.initialized = true;
            this.positionChanged = true;

            updateWatchers(players);
        }

        // An attach packet goes out when the ridden entity changes, including to null on dismount.
        // While the entity rides, it is sent again every 60 ticks.
        if (this.leashHolder != this.trackedEntity.ridingEntity || this.trackedEntity.ridingEntity != null && this.ticks % 60 == 0) {
            this.leashHolder = this.trackedEntity.ridingEntity;
            this.sendToWatchers(new EntityAttach(0, this.trackedEntity, this.trackedEntity.ridingEntity));
        }

        // For a CropBlock holding a filled map, every player in the list gets map updates every 10
        // ticks, and each player is cast to NetworkPlayer. Metadata is sent on this 10-tick
        // cadence whether or not a map is present.
        if (this.trackedEntity instanceof CropBlock && this.ticks % 10 == 0) {
            ItemStack stack = ((CropBlock) this.trackedEntity).getPlant();

            if (stack != null && stack.getItem() instanceof ItemFilledMap) {
                MapData mapData = Items.filledMap.createMapData(stack, this.trackedEntity.world);

                for (PlayerEntity player : players) {
                    NetworkPlayer networkPlayer = (NetworkPlayer) player;
                    mapData.updateVisiblePlayers(networkPlayer, stack);
                    PacketListener mapPacket = Items.filledMap.getUpdatePacket(stack, this.trackedEntity.world, networkPlayer);

                    if (mapPacket != null) {
                        networkPlayer.connection.sendPacket(mapPacket);
                    }
                }
            }

            this.sendMetadata();
        }

        // Regular sends happen every updateFrequency ticks, or sooner when isAirBorne is set or
        // the data watcher has changes.
        if (this.ticks % this.updateFrequency == 0 || this.trackedEntity.isAirBorne || this.trackedEntity.getDataWatcher().hasChanges()) {
            if (this.trackedEntity.ridingEntity == null) {
                ++this.sendCounter;
                int fixedX = MathHelper.floorDouble(this.trackedEntity.posX * 32.0D);
                int fixedY = MathHelper.floorDouble(this.trackedEntity.posY * 32.0D);
                int fixedZ = MathHelper.floorDouble(this.trackedEntity.posZ * 32.0D);
                int yaw = MathHelper.floorFloat(this.trackedEntity.rotationYaw * 256.0F / 360.0F);
                int pitch = MathHelper.floorFloat(this.trackedEntity.rotationPitch * 256.0F / 360.0F);
                int dx = fixedX - this.lastFixedX;
                int dy = fixedY - this.lastFixedY;
                int dz = fixedZ - this.lastFixedZ;
                PacketListener packet = null;
                // Movement counts only at 4 units (1/8 block) on some axis, or every 60 ticks
                // regardless. Rotation needs 4 steps, which is 5.625 degrees.
                boolean moved = Math.abs(dx) >= 4 || Math.abs(dy) >= 4 || Math.abs(dz) >= 4 || this.ticks % 60 == 0;
                boolean rotated = Math.abs(yaw - this.lastYaw) >= 4 || Math.abs(pitch - this.lastPitch) >= 4;

                // On tick 0 no position packet is built, except for FishingHook, because the first
                // block of this same call has just sent spawn packets to new watchers.
                if (this.ticks > 0 || this.trackedEntity instanceof FishingHook) {
                    // Relative packets need each delta in -128..127 to fit the byte cast. For
                    // example, dx 130 (just over 4 blocks) falls through to the full packet. The
                    // full packet is also forced after 400 sends, after riding, or when onGround
                    // has flipped.
                    if (dx >= -128 && dx < 128 && dy >= -128 && dy < 128 && dz >= -128 && dz < 128 && this.sendCounter <= 400 && !this.ridingSync && this.lastOnGround == this.trackedEntity.onGround) {
                        // The combined move-and-look packet is used when both changed, or always
                        // for FishingHook. Otherwise only the one that changed is sent, and
                        // nothing is sent if neither did.
                        if ((!moved || !rotated) && !(this.trackedEntity instanceof FishingHook)) {
                            if (moved) {
                                packet = new EntityRelativeMove(this.trackedEntity.getEntityId(), (byte) dx, (byte) dy, (byte) dz, this.trackedEntity.onGround);
                            } else if (rotated) {
                                // Yaw and pitch are cast to byte, so 200 becomes -56, which is the
                                // same angle at 256 steps per turn.
                                packet = new EntityLook(this.trackedEntity.getEntityId(), (byte) yaw, (byte) pitch, this.trackedEntity.onGround);
                            }
                        } else {
                            packet = new EntityRelativeMoveLook(this.trackedEntity.getEntityId(), (byte) dx, (byte) dy, (byte) dz, (byte) yaw, (byte) pitch, this.trackedEntity.onGround);
                        }
                    } else {
                        // The full packet resets the on-ground baseline and restarts the send
                        // counter.
                        this.lastOnGround = this.trackedEntity.onGround;
                        this.sendCounter = 0;
                        packet = new EntitySpawn(this.trackedEntity.getEntityId(), fixedX, fixedY, fixedZ, (byte) yaw, (byte) pitch, this.trackedEntity.onGround);
                    }
                }

                if (this.sendVelocity) {
                    double deltaMotionX = this.trackedEntity.motionX - this.lastMotionX;
                    double deltaMotionY = this.trackedEntity.motionY - this.lastMotionY;
                    double deltaMotionZ = this.trackedEntity.motionZ - this.lastMotionZ;
                    double threshold = 0.02D;
                    double deltaSq = deltaMotionX * deltaMotionX + deltaMotionY * deltaMotionY + deltaMotionZ * deltaMotionZ;

                    // Velocity is sent when its change since the last send is longer than 0.02
                    // (compared squared, against 0.0004), or when all motion has just become zero.
                    // For example, a change of 0.015 on x alone gives 0.000225, which is not sent
                    // unless the entity has now stopped.
                    if (deltaSq > threshold * threshold || deltaSq > 0.0D && this.trackedEntity.motionX == 0.0D && this.trackedEntity.motionY == 0.0D && this.trackedEntity.motionZ == 0.0D) {
                        this.lastMotionX = this.trackedEntity.motionX;
                        this.lastMotionY = this.trackedEntity.motionY;
                        this.lastMotionZ = this.trackedEntity.motionZ;
                        sendToWatchers(new EntityVelocityPacket(this.trackedEntity.getEntityId(), this.lastMotionX, this.lastMotionY, this.lastMotionZ));
                    }
                }

                if (packet != null) {
                    sendToWatchers(packet);
                }

                sendMetadata();

                // Baselines advance only when that quantity passed its threshold, so small changes
                // add up until they reach 4 units or 4 steps.
                if (moved) {
                    this.lastFixedX = fixedX;
                    this.lastFixedY = fixedY;
                    this.lastFixedZ = fixedZ;
                }

                if (rotated) {
                    this.lastYaw = yaw;
                    this.lastPitch = pitch;
                }

                this.ridingSync = false;
            } else {
                // While riding, only rotation is sent. The position baseline is refreshed each
                // time without a packet, and ridingSync makes the first send after riding a full
                // position.
                int yaw = MathHelper.floorFloat(this.trackedEntity.rotationYaw * 256.0F / 360.0F);
                int pitch = MathHelper.floorFloat(this.trackedEntity.rotationPitch * 256.0F / 360.0F);
                boolean rotated = Math.abs(yaw - this.lastYaw) >= 4 || Math.abs(pitch - this.lastPitch) >= 4;

                if (rotated) {
                    sendToWatchers(new EntityLook(this.trackedEntity.getEntityId(), (byte) yaw, (byte) pitch, this.trackedEntity.onGround));
                    this.lastYaw = yaw;
                    this.lastPitch = pitch;
                }

                this.lastFixedX = MathHelper.floorDouble(this.trackedEntity.posX * 32.0D);
                this.lastFixedY = MathHelper.floorDouble(this.trackedEntity.posY * 32.0D);
                this.lastFixedZ = MathHelper.floorDouble(this.trackedEntity.posZ * 32.0D);
                this.sendMetadata();
                this.ridingSync = true;
            }

            // Head yaw is tracked separately, with the same 4-step threshold.
            int currentHeadYaw = MathHelper.floorFloat(this.trackedEntity.getRotationYawHead() * 256.0F / 360.0F);
            if (Math.abs(currentHeadYaw - this.headYaw) >= 4) {
                sendToWatchers(new EntityHeadLook(this.trackedEntity, (byte) currentHeadYaw));
                this.headYaw = currentHeadYaw;
            }

            // isAirBorne is cleared after the send, so it forces only one extra update.
            this.trackedEntity.isAirBorne = false;
        }

        // ticks advances after all cadence checks, so the first call sees 0.
        ++this.ticks;

        // A set velocityChanged flag is sent through broadcast, which also reaches the tracked
        // player. It carries the entity's current motion and leaves the lastMotion baseline
        // untouched.
        if (this.trackedEntity.velocityChanged) {
            this.broadcast(new EntityVelocityPacket(this.trackedEntity));
            this.trackedEntity.velocityChanged = false;
        }
    }

    /**
     * Same as sendToWatchers, plus the tracked entity itself when it is a NetworkPlayer.
     * updateWatcher never adds that player to trackingPlayers.
     */
    public void broadcast(PacketListener packet) {
        sendToWatchers(packet);

        if (this.trackedEntity instanceof NetworkPlayer) {
            ((NetworkPlayer) this.trackedEntity).connection.sendPacket(packet);
        }
    }

    public void sendToWatchers(PacketListener packet) {
        for (NetworkPlayer watcher : trackingPlayers) {
            watcher.connection.sendPacket(packet);
        }
    }

    /**
     * Does nothing for a player who is not watching. Otherwise it queues a destroy of the entity
     * for that player and drops them from the set.
     */
    public void stopTracking(NetworkPlayer player) {
        if (trackingPlayers.contains(player)) {
            player.queueEntityDestroy(this.trackedEntity);
            this.trackingPlayers.remove(player);
        }
    }

    public void removeWatcher(NetworkPlayer player) {
        if (trackingPlayers.contains(player)) {
            this.trackingPlayers.remove(player);
            player.queueEntityDestroy(this.trackedEntity);
        }
    }

    /**
     * Adds or drops one player. A player in range who is not yet watching is added only if they
     * watch the entity's chunk or forceSpawn is set, and they then get the full initial state. A
     * player out of range is removed and sent a destroy. A player already watching and still in
     * range gets nothing here.
     */
    public void updateWatcher(NetworkPlayer player) {
        if (player != this.trackedEntity) {
            if (this.isInRange(player)) {
                if (!this.trackingPlayers.contains(player) && (this.canBeSeenBy(player) || this.trackedEntity.forceSpawn)) {
                    this.trackingPlayers.add(player);
                    // The spawn packet is sent first, followed by metadata, custom tag,
                    // attributes, velocity, attachments, equipment, sleep state and effects.
                    PacketListener spawnPacket = this.createSpawnPacket();
                    player.connection.sendPacket(spawnPacket);

                    if (!this.trackedEntity.getDataWatcher().isBlank()) {
                        player.connection.sendPacket(new EntityPassengers(this.trackedEntity.getEntityId(), this.trackedEntity.getDataWatcher(), true));
                    }

                    CompoundTag customTag = this.trackedEntity.getCustomTag();

                    if (customTag != null) {
                        player.connection.sendPacket(new IndexedItem(this.trackedEntity.getEntityId(), customTag));
                    }

                    if (this.trackedEntity instanceof LivingEntity) {
                        Collection attributes = ((ServerAttributeMap) ((LivingEntity) this.trackedEntity).getAttributeMap()).getWatchedAttributes();

                        if (!attributes.isEmpty()) {
                            player.connection.sendPacket(new AttributeList(this.trackedEntity.getEntityId(), attributes));
                        }
                    }

                    // The motion baselines reset to the current motion for all watchers, so tick
                    // measures the next velocity change from these values.
                    this.lastMotionX = this.trackedEntity.motionX;
                    this.lastMotionY = this.trackedEntity.motionY;
                    this.lastMotionZ = this.trackedEntity.motionZ;

                    if (this.sendVelocity && !(spawnPacket instanceof EntitySnapshot)) {
                        player.connection.sendPacket(new EntityVelocityPacket(this.trackedEntity.getEntityId(), this.trackedEntity.motionX, this.trackedEntity.motionY, this.trackedEntity.motionZ));
                    }

                    if (this.trackedEntity.ridingEntity != null) {
                        player.connection.sendPacket(new EntityAttach(0, this.trackedEntity, this.trackedEntity.ridingEntity));
                    }

                    // The first EntityAttach argument is 0 for the ridden entity and 1 for the
                    // leash holder, as in tick.
                    if (this.trackedEntity instanceof AbstractMonster && ((AbstractMonster) this.trackedEntity).getLeashHolder() != null) {
                        player.connection.sendPacket(new EntityAttach(1, this.trackedEntity, ((AbstractMonster) this.trackedEntity).getLeashHolder()));
                    }

                    if (this.trackedEntity instanceof LivingEntity) {
                        // Equipment slots 0 to 4 are sent, and null slots are skipped.
                        for (int slot = 0; slot < 5; ++slot) {
                            ItemStack stack = ((LivingEntity) this.trackedEntity).getEquipmentInSlot(slot);

                            if (stack != null) {
                                player.connection.sendPacket(new HolderStack(this.trackedEntity.getEntityId(), slot, stack));
                            }
                        }
                    }

                    if (this.trackedEntity instanceof PlayerEntity) {
                        PlayerEntity trackedPlayer = (PlayerEntity) this.trackedEntity;

                        if (trackedPlayer.isPlayerSleeping()) {
                            player.connection.sendPacket(new EntityLinkPacket(trackedPlayer, new BlockPos(this.trackedEntity)));
                        }
                    }

                    if (this.trackedEntity instanceof LivingEntity) {
                        for (EffectInstance effect : ((LivingEntity) this.trackedEntity).getActivePotionEffects()) {
                            player.connection.sendPacket(new EntityEffect(this.trackedEntity.getEntityId(), effect));
                        }
                    }
                }
            } else if (this.trackingPlayers.contains(player)) {
                this.trackingPlayers.remove(player);
                player.queueEntityDestroy(this.trackedEntity);
            }
        }
    }

    /**
     * This is a square test on x and z only, with no y limit. The player must be within
     * trackingRange blocks of the last synced position on both axes, and the entity must be
     * visible to them. The fixed values are divided by 32 as integers, so 336 gives 10.
     */
    public boolean isInRange(NetworkPlayer player) {
        double dx = player.posX - (double) (this.lastFixedX / 32);
        double dz = player.posZ - (double) (this.lastFixedZ / 32);
        return dx >= (double) (-this.trackingRange) && dx <= (double) this.trackingRange && dz >= (double) (-this.trackingRange) && dz <= (double) this.trackingRange && this.trackedEntity.isVisibleTo(player);
    }

    /**
     * The player must be watching the chunk recorded on the entity, through their world's player
     * manager.
     */
    private boolean canBeSeenBy(NetworkPlayer player) {
        return player.getServerWorld().getPlayerManager().isPlayerWatchingChunk(player, this.trackedEntity.chunkX, this.trackedEntity.chunkZ);
    }

    /**
     * Each element is cast to NetworkPlayer, so the list must hold only those.
     */
    public void updateWatchers(List<PlayerEntity> players) {
        for (int index = 0; index < players.size(); ++index) {
            this.updateWatcher((NetworkPlayer) players.get(index));
        }
    }

    /**
     * Picks a spawn packet by the first matching instanceof, so an entity matching several of
     * these types gets the earlier branch; FishingHook2, for example, is tested before
     * FishingHook. A dead entity only logs a warning, and a packet is still built. An unmatched
     * type throws IllegalArgumentException out of updateWatcher.
     */
    private PacketListener createSpawnPacket() {
        if (this.trackedEntity.isDead) {
            LOGGER.warn(Exceptions.strings[0xa7f & ~0x7d91]);
        }

        if (this.trackedEntity instanceof DroppedItem) {
            return new SpawnObject(this.trackedEntity, 2, 1);
        } else if (this.trackedEntity instanceof NetworkPlayer) {
            return new PlayerSpawnPacket((PlayerEntity) this.trackedEntity);
        } else if (this.trackedEntity instanceof MinecartBase) {
            MinecartBase minecart = (MinecartBase) this.trackedEntity;
            return new SpawnObject(this.trackedEntity, 10, minecart.getMinecartType().getNetworkId());
        } else if (this.trackedEntity instanceof Boat) {
            return new SpawnObject(this.trackedEntity, 1);
        } else if (this.trackedEntity instanceof Creature) {
            // headYaw is refreshed here, so tick measures head-look changes from the moment of
            // spawning.
            this.headYaw = MathHelper.floorFloat(this.trackedEntity.getRotationYawHead() * 256.0F / 360.0F);
            return new EntitySnapshot((LivingEntity) this.trackedEntity);
        } else if (this.trackedEntity instanceof FishingHook2) {
            Entity angler = ((FishingHook2) this.trackedEntity).angler;
            // With no angler, the hook's own entity id is passed.
            return new SpawnObject(this.trackedEntity, 90, angler != null ? angler.getEntityId() : this.trackedEntity.getEntityId());
        } else if (this.trackedEntity instanceof FishingHook) {
            Entity angler = ((FishingHook) this.trackedEntity).angler;
            return new SpawnObject(this.trackedEntity, 60, angler != null ? angler.getEntityId() : this.trackedEntity.getEntityId());
        } else if (this.trackedEntity instanceof ThrownExperienceBottle) {
            return new SpawnObject(this.trackedEntity, 61);
        } else if (this.trackedEntity instanceof ThrownPotion) {
            return new SpawnObject(this.trackedEntity, 73, ((ThrownPotion) this.trackedEntity).getPotionData());
        } else if (this.trackedEntity instanceof ThrownXpBottle) {
            return new SpawnObject(this.trackedEntity, 75);
        } else if (this.trackedEntity instanceof ThrownEffectProjectile) {
            return new SpawnObject(this.trackedEntity, 65);
        } else if (this.trackedEntity instanceof HomingEntity) {
            return new SpawnObject(this.trackedEntity, 72);
        } else if (this.trackedEntity instanceof FireworkRocketEntity) {
            return new SpawnObject(this.trackedEntity, 76);
        } else {
            SpawnObject spawnPacket;

            if (this.trackedEntity instanceof EntityProjectile) {
                EntityProjectile projectile = (EntityProjectile) this.trackedEntity;
                int objectType = 63;

                if (this.trackedEntity instanceof ThrownEgg) {
                    objectType = 64;
                } else if (this.trackedEntity instanceof ThrownPotion2) {
                    objectType = 66;
                }

                // Without a shooter, the data value is 0.
                if (projectile.shooter != null) {
                    spawnPacket = new SpawnObject(this.trackedEntity, objectType, ((EntityProjectile) this.trackedEntity).shooter.getEntityId());
                } else {
                    spawnPacket = new SpawnObject(this.trackedEntity, objectType, 0);
                }

                // Acceleration is scaled by 8000 and truncated to int, so accelX 0.1 gives 800.
                spawnPacket.setVelocityX((int) (projectile.accelX * 8000.0D));
                spawnPacket.setVelocityY((int) (projectile.accelY * 8000.0D));
                spawnPacket.setVelocityZ((int) (projectile.accelZ * 8000.0D));
                return spawnPacket;
            } else if (this.trackedEntity instanceof Snowball) {
                return new SpawnObject(this.trackedEntity, 62);
            } else if (this.trackedEntity instanceof PrimedBlockEntity) {
                return new SpawnObject(this.trackedEntity, 50);
            } else if (this.trackedEntity instanceof ShiftingBlockEntity) {
                return new SpawnObject(this.trackedEntity, 51);
            } else if (this.trackedEntity instanceof EntityFallingBlock) {
                EntityFallingBlock fallingBlock = (EntityFallingBlock) this.trackedEntity;
                return new SpawnObject(this.trackedEntity, 70, Block.getStateId(fallingBlock.getBlockState()));
            } else if (this.trackedEntity instanceof ArmorStand) {
                return new SpawnObject(this.trackedEntity, 78);
            } else if (this.trackedEntity instanceof BlockMinecart) {
                return new TitlePacket((BlockMinecart) this.trackedEntity);
            } else if (this.trackedEntity instanceof CropBlock) {
                CropBlock cropBlock = (CropBlock) this.trackedEntity;
                SpawnObject framePacket = new SpawnObject(this.trackedEntity, 71, cropBlock.facing.getHorizontalIndex());
                BlockPos pos = cropBlock.getHangingPos();
                // The packet position is overwritten with the hanging block position times 32
                // instead of the entity's own coordinates, so x 5 gives 160.
                framePacket.setX(MathHelper.floorFloat((pos.getX() * 32)));
                framePacket.setY(MathHelper.floorFloat((pos.getY() * 32)));
                framePacket.setZ(MathHelper.floorFloat((pos.getZ() * 32)));
                return framePacket;
            } else if (this.trackedEntity instanceof ItemFrameEntity) {
                ItemFrameEntity itemFrame = (ItemFrameEntity) this.trackedEntity;

                spawnPacket = new SpawnObject(this.trackedEntity, 77);
                BlockPos pos = itemFrame.getHangingPos();
                spawnPacket.setX(MathHelper.floorFloat((pos.getX() * 32)));
                spawnPacket.setY(MathHelper.floorFloat((pos.getY() * 32)));
                spawnPacket.setZ(MathHelper.floorFloat((pos.getZ() * 32)));
                return spawnPacket;
            } else if (this.trackedEntity instanceof ExperienceOrb) {
                return new EntityPositionPacket((ExperienceOrb) this.trackedEntity);
            } else {
                throw new IllegalArgumentException(Exceptions.strings[~0x3510 & 0x26f] + ((Object) this.trackedEntity.getClass()) + Labels.strings[0x67ff & 0x137b]);
            }
        }
    }

    /**
     * Queues a destroy for every current watcher, and trackingPlayers keeps its entries.
     */
    public void removeAllWatchers() {
        for (NetworkPlayer watcher : trackingPlayers) {
            watcher.queueEntityDestroy(this.trackedEntity);
        }
    }

    /**
     * Sends data-watcher changes and dirty attributes through broadcast, so the tracked player
     * also gets them. The dirty set is cleared on every call, even when it is empty, so each
     * change goes out once.
     */
    private void sendMetadata() {
        DataWatcher dataWatcher = this.trackedEntity.getDataWatcher();

        if (dataWatcher.hasChanges()) {
            this.broadcast(new EntityPassengers(this.trackedEntity.getEntityId(), dataWatcher, false));
        }

        if (this.trackedEntity instanceof LivingEntity) {
            Set dirtyAttributes = ((ServerAttributeMap) ((LivingEntity) this.trackedEntity).getAttributeMap()).getDirtyAttributes();

            if (!dirtyAttributes.isEmpty()) {
                this.broadcast(new AttributeList(this.trackedEntity.getEntityId(), dirtyAttributes));
            }

            dirtyAttributes.clear();
        }
    }
}
