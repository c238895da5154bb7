/*
 * A client-side world tied to a PacketDispatcher, with chunks created and dropped through
 * setChunkLoaded and entities registered by id through replaceEntity and removeEntityAt. Alongside
 * the base entity list, loadedEntities holds entities added through spawnEntity or replaceEntity
 * until they are removed or found dead, and pendingEntities holds those that could not be placed
 * or were removed while still alive. Each tick retries up to ten pending entities before entities
 * and chunks are ticked. Chunk ticks rotate through the active set ten at a time, and sounds far
 * from the view entity are delayed by distance.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Random;
import java.util.Set;

public class World2 extends World {

    /**
     * The game client instance, taken once in the constructor and used for the player, options,
     * renderers and sound handler.
     */
    final GameClient2 minecraft;
    /**
     * Filled by spawnEntity and replaceEntity. An entity leaves this set through removeEntity or
     * removeEntityAt, or through onEntityRemoved once it is no longer alive.
     */
    final Set loadedEntities = Sets.newHashSet();
    /**
     * Entities waiting to be spawned again; tick drains up to ten per call, and onEntityAdded
     * takes out any entity that reaches the world.
     */
    final Set pendingEntities = Sets.newHashSet();

    private final PacketDispatcher host;
    private final MutableBlockVec mutablePos;
    /**
     * Active chunks already ticked in the current rotation of updateEntitiesTick.
     */
    private final Set processedChunks;

    /**
     * The same object as chunkProvider, kept with its own type for createChunk, unloadChunk and
     * hasSkylight.
     */
    private ChunkCache3 chunkProvider2;

    /**
     * True only while setBlockStateFlags is in its base call and computeSpecialMode returned true.
     */
    private boolean isSpecialMode;

    public void setMapStorage(MapStorage mapStorage) {
        this.mapStorage = mapStorage;
    }

    public World2(PacketDispatcher host, ConfigEntry settings, int dimension, Difficulty mode, SectionProfiler profiler) {
        super(
            new NullLevelStorage(),
            new WorldSettings(
                settings,
                ClassNameTable.strings[0x4d53 & ~0x6e28]
            ),
            WorldProvider.createProvider(dimension),
            profiler,
            true
        );
        this.minecraft = GameClient2.getInstance();
        this.processedChunks = Sets.newHashSet();
        this.mutablePos = new MutableBlockVec(0, 0, 0);
        this.isSpecialMode = false;
        this.host = host;
        this.getWorldInfo().setMode(mode);
        this.worldProvider.setWorld(this);
        this.setSpawn(new BlockPos(8, 64, 8));
        // createChunkProvider also stores chunkProvider2, which setChunkLoaded and tick rely on.
        this.chunkProvider = createChunkProvider();
        this.mapStorage = new DummyMapStorage();
        this.updateSkylightBrightness();
        this.resetRainStrength();
        // An exact class check: only a plain BlockBreaker is swapped for a FlagTrackingRenderer,
        // and subclasses are left in place.
        if (this.minecraft.playerController != null && this.minecraft.playerController.getClass() == BlockBreaker.class) {
            this.minecraft.playerController = new FlagTrackingRenderer(this.minecraft, host);
        }
    }

    @Override
    protected ChunkAccess createChunkProvider() {
        return (this.chunkProvider2 = new ChunkCache3(this));
    }

    /**
     * First drops the queued removals, then sweeps the loaded list for dead entities. A dead
     * entity still added to a chunk is taken out of the loaded chunk at (chunkX, chunkZ) before
     * removal.
     */
    public void tickPendingRemovals() {
        this.loadedEntityList.removeAll(this.entitiesToRemove);

        int i;
        Entity entity;
        int ticksExisted;
        int airTicks;

        for(i = 0; i < this.entitiesToRemove.size(); ++i) {
            entity = this.entitiesToRemove.get(i);
            // Here ticksExisted and airTicks hold the entity's chunk coordinates, not tick counts.
            ticksExisted = entity.chunkX;
            airTicks = entity.chunkZ;

            if (entity.addedToChunk && isChunkLoaded(ticksExisted, airTicks, true)) {
                this.getChunkFromChunkCoords(ticksExisted, airTicks).removeEntity(entity);
            }
        }

        // onEntityRemoved runs only after every queued entity has left its chunk, and it may put
        // entities that are still alive back into pendingEntities.
        for(i = 0; i < this.entitiesToRemove.size(); ++i) {
            this.onEntityRemoved(this.entitiesToRemove.get(i));
        }

        this.entitiesToRemove.clear();

        for(i = 0; i < this.loadedEntityList.size(); ++i) {
            entity = this.loadedEntityList.get(i);

            // A rider whose mount is alive and still points back at it is skipped for this sweep;
            // a broken link is cleared on both sides, and the entity is then checked as usual.
            if (entity.ridingEntity != null) {
                if (entity.ridingEntity.isDead || entity.ridingEntity.rider != entity) {
                    entity.ridingEntity.rider = null;
                    entity.ridingEntity = null;
                } else {
                    continue;
                }
            }

            if (entity.isDead) {
                ticksExisted = entity.chunkX;
                airTicks = entity.chunkZ;

                if (entity.addedToChunk && isChunkLoaded(ticksExisted, airTicks, true)) {
                    this.getChunkFromChunkCoords(ticksExisted, airTicks).removeEntity(entity);
                }

                // i-- keeps the index on the element that shifted into this slot, so it is not
                // skipped.
                this.loadedEntityList.remove(i--);
                this.onEntityRemoved(entity);
            }
        }
    }

    @Override
    public void onExplosion(double x, double y, double z, double motionX, double motionY, double motionZ, CompoundTag data) {
        this.minecraft.levelRenderer.addExplosion(
            new ExplosionEffect(
                this,
                x,
                y,
                z,
                motionX,
                motionY,
                motionZ,
                this.minecraft.levelRenderer,
                data
            )
        );
    }

    @Override
    protected int getLoadLimit() {
        // The load limit follows the render distance option.
        return this.minecraft.options.renderDistance;
    }

    @Override
    public Entity getEntityById(int id) {
        // The local player's id resolves to the player directly, without the base lookup.
        return id == this.minecraft.player.getEntityId() ? this.minecraft.player : super.getEntityById(id);
    }

    /**
     * Closes the connection to the server with a reason, which ends the session on both sides.
     */
    public void sendQuit() {
        this.host.getErrorHandler().disconnect(
            new LeafNode(
                ClassNameTable.strings[0x156 & 0x4577]
            )
        );
    }

    @Override
    protected void updateEntitiesTick() {
        super.updateEntitiesTick();

        // Chunks that are no longer active drop out of the rotation, and once every active chunk
        // has had its turn the rotation starts again.
        this.processedChunks.retainAll(this.activeChunkSet);

        if (this.processedChunks.size() == this.activeChunkSet.size()) {
            this.processedChunks.clear();
        }

        // Tick at most 10 not yet processed chunks per call
        int updates = 0;
        // With 25 active chunks, successive calls tick 10, 10 and 5 chunks, and the fourth call
        // clears the set and starts over; the set's iteration order decides which chunks go first.
        for (ChunkCoordIntPair chunkCoordIntPair : this.activeChunkSet) {
            if (!this.processedChunks.contains(chunkCoordIntPair)) {
                // Chunk coordinates times 16 give the block coordinates of the chunk corner passed
                // to tickChunk.
                int x = chunkCoordIntPair.chunkX * 16;
                int z = chunkCoordIntPair.chunkZ * 16;

                this.profiler.startSection(Captions.strings[0xfba & ~0x4c16]);
                this.tickChunk(x, z, this.getChunkFromChunkCoords(chunkCoordIntPair.chunkX, chunkCoordIntPair.chunkZ));
                this.profiler.endSection();
                this.processedChunks.add(chunkCoordIntPair);

                if (++updates >= 10) {
                    return;
                }
            }
        }
    }

    /**
     * The empty body stops the base weather timer step from running in this world.
     */
    @Override
    protected void updateWeatherTimers() {
    }

    @Override
    protected void onEntityAdded(Entity entity) {
        super.onEntityAdded(entity);
        // An entity that has spawned no longer waits for a retry.
        this.pendingEntities.remove(entity);
    }

    /**
     * Any entity already under this id is removed first. The id map is written even when spawning
     * fails, so getEntityById finds the entity while it waits in pendingEntities.
     */
    public void replaceEntity(int id, Entity entity) {
        Entity entityInId = this.getEntityById(id);

        if (entityInId != null) {
            this.removeEntity(entityInId);
        }

        this.loadedEntities.add(entity);
        entity.setEntityId(id);

        if (!this.spawnEntity(entity)) {
            this.pendingEntities.add(entity);
        }

        this.entitiesById.put(id, entity);
    }

    public void setChunkLoaded(int chunkX, int chunkZ, boolean state) {
        if (state) {
            this.chunkProvider2.createChunk(chunkX, chunkZ);
        } else {
            this.chunkProvider2.unloadChunk(chunkX, chunkZ);
        }

        // On unload the whole column is marked dirty: for chunkX 2 and chunkZ -1 that covers x 32
        // to 47, y 0 to 256 and z -16 to -1.
        if (!state) {
            this.markBlocksDirty(
                chunkX * 16,
                0,
                chunkZ * 16,
                chunkX * 16 + 15,
                256,
                chunkZ * 16 + 15
            );
        }
    }

    @Override
    public boolean spawnEntity(Entity entity) {
        // Every entity passed here is tracked in loadedEntities whether or not the base spawn
        // succeeds. A failed one is queued for retry, and a spawned MinecartBase gets a
        // ParticleBubbleTrail through the sound handler.
        boolean spawned = super.spawnEntity(entity);

        this.loadedEntities.add(entity);
        if (!spawned) {
            this.pendingEntities.add(entity);
        } else if (entity instanceof MinecartBase) {
            this.minecraft.getSoundHandler().addParticle(new ParticleBubbleTrail((MinecartBase)entity));
        }

        return spawned;
    }

    @Override
    protected void onEntityRemoved(Entity entity) {
        super.onEntityRemoved(entity);

        // Only entities this world tracks are handled: one still alive is queued to spawn again,
        // and a dead one is forgotten.
        if (this.loadedEntities.contains(entity)) {
            if (entity.isAlive()) {
                this.pendingEntities.add(entity);
            } else {
                this.loadedEntities.remove(entity);
            }
        }
    }

    @Override
    public void playSoundAtPos(double x, double y, double z, String soundName, float volume, float pitch, boolean attenuate) {
        // This is the squared distance to the view entity; above 100, which is beyond 10 blocks,
        // an attenuated sound is delayed.
        double distance = this.minecraft.getRenderViewEntity().getDistanceSq(x, y, z);
        ParticleFactory effect = new ParticleFactory(
            new ResourceLocation(soundName),
            volume,
            pitch,
            (float)x,
            (float)y,
            (float)z
        );

        // Distant sounds are delayed by their travel time
        if (attenuate && distance > 100.0D) {
            // The delay is distance divided by 40, in seconds, times 20 for ticks: a squared
            // distance of 6400 is 80 blocks, which gives 2.0 seconds or 40 ticks.
            double delay = Math.sqrt(distance) / 40.0D;
            this.minecraft.getSoundHandler().showDelayed(effect, (int)(delay * 20.0D));
        } else {
            this.minecraft.getSoundHandler().addParticle(effect);
        }
    }

    public void playSoundAt(BlockPos pos, String soundName, float volume, float pitch, boolean attenuate) {
        // A sound for a block is placed at the block's centre.
        this.playSoundAtPos(
            pos.getX() + 0.5,
            pos.getY() + 0.5,
            pos.getZ() + 0.5,
            soundName,
            volume,
            pitch,
            attenuate
        );
    }

    /** GameClient2's name for tickRandomBlocks (the block particles and the void fog around the player). */
    public void doVoidFogParticles(int x, int y, int z) {
        this.tickRandomBlocks(x, y, z);
    }

    /**
     * Samples positions near the given point and lets each sampled block run randomDisplayTick.
     * Each axis offset is the difference of two nextInt(16) draws, so it ranges from -15 to 15. It
     * takes 100 samples when cloudsMode is non-zero and 1000 otherwise. In creative mode with a
     * BLOCK_MARKER in hand, any marker block sampled also gets a MARKER particle at its centre.
     */
    public void tickRandomBlocks(int x, int y, int z) {
        int updateDistance = 16;
        // Positions come from the world's rand; this separate Random is the one handed to
        // randomDisplayTick.
        Random random = new Random();
        ItemStack heldItem = this.minecraft.player.getHeldItem();
        boolean showMarker = this.minecraft.playerController.getGameMode() == GameMode.CREATIVE && heldItem != null && Block.getBlockFromItem(heldItem.getItem()) == Blocks.BLOCK_MARKER;

        // One MutableBlockVec is reused for every sample, so updateTick must not keep the reference.
        MutableBlockVec pos = this.mutablePos;

        int count = this.minecraft.options.cloudsMode != 0 ? 100 : 1000;

        for(int i = 0; i < count; ++i) {
            int tickX = x + rand.nextInt(updateDistance) - rand.nextInt(updateDistance);
            int tickY = y + rand.nextInt(updateDistance) - rand.nextInt(updateDistance);
            int tickZ = z + rand.nextInt(updateDistance) - rand.nextInt(updateDistance);

            pos.set(
                tickX,
                tickY,
                tickZ
            );

            BlockState blockState = this.getBlockStateAt(pos);
            blockState.getBlock().randomDisplayTick(this, pos, blockState, random);

            if (showMarker && blockState.getBlock() == Blocks.BLOCK_MARKER) {
                this.playEffectAt(
                    ParticleType.MARKER,
                    tickX + 0.5F,
                    tickY + 0.5F,
                    tickZ + 0.5F,
                    0.0D,
                    0.0D,
                    0.0D
                );
            }
        }
    }

    @Override
    public void removeEntity(Entity entity) {
        // Keeps loadedEntities in step with the base removal.
        super.removeEntity(entity);
        this.loadedEntities.remove(entity);
    }

    public Entity removeEntityAt(int id) {
        // An unknown id returns null and changes nothing; otherwise the entity leaves the id map
        // and loadedEntities and is removed from the world.
        Entity entity = this.entitiesById.remove(id);

        if (entity != null) {
            this.loadedEntities.remove(entity);
            this.removeEntity(entity);
        }

        return entity;
    }

    @Override
    public int getLightLevel(BlockPos pos, int level) {
        int ambientLight = super.getLightLevel(pos, level);

        // When DisplayManager.isNotLegacyMode holds, DynamicLights may change the base light value
        // for this position.
        if (DisplayManager.isNotLegacyMode()) {
            ambientLight = DynamicLights.getLightAt(new Vec3i(pos), ambientLight);
        }

        return ambientLight;
    }

    private boolean computeSpecialMode() {
        // True only when the controller is a FlagTrackingRenderer that reports isRendering.
        return this.minecraft.playerController instanceof FlagTrackingRenderer
            ? ((FlagTrackingRenderer)this.minecraft.playerController).isRendering()
            : false;
    }

    public void markBlocksDirty2(int x1, int y1, int z1, int x2, int y2, int z2) {
    }

    /**
     * Marks the single block through markBlocksDirty2, then calls the base setBlockStateFlags with
     * flags 3, bypassing this class's override, so isSpecialMode is not set.
     */
    public boolean setBlockState2(BlockPos pos, BlockState state) {
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();

        this.markBlocksDirty2(x, y, z, x, y, z);
        return super.setBlockStateFlags(pos, state, 3);
    }

    @Override
    public boolean setBlockStateFlags(BlockPos pos, BlockState state, int flags) {
        // isSpecialMode reflects computeSpecialMode only for the length of the base call and is
        // reset to false afterwards.
        this.isSpecialMode = this.computeSpecialMode();

        boolean placed = super.setBlockStateFlags(pos, state, flags);

        this.isSpecialMode = false;

        return placed;
    }

    @Override
    public void tick() {
        // Each tick runs in this order: base tick, world time, day time when the game rule allows
        // it, pending-entity retries, the chunk provider's hasSkylight step, and then entity and
        // chunk ticks.
        super.tick();

        this.setTotalWorldTime(this.getTotalWorldTime() + 1L);
        if (this.getGameRules().getBoolean(ColorStrings.strings[0x4842 & 0x3042])) {
            this.setWorldTime(this.getDayTime() + 1L);
        }
        
        this.profiler.startSection(ClassNameTable.strings[0xdd5 & ~0x5ea3]);

        // Retry spawning up to 10 queued entities per tick
        for (int i = 0; i < 10 && !this.pendingEntities.isEmpty(); ++i) {
            // HashSet order decides which entity is tried. It leaves the set first and a failed
            // spawn re-adds it, so the limit of ten keeps one failing entity from looping within a
            // tick.
            Entity entity = (Entity)this.pendingEntities.iterator().next();
            this.pendingEntities.remove(entity);

            // An entity already in the loaded list is dropped from the queue without a spawn.
            if (!this.loadedEntityList.contains(entity)) {
                this.spawnEntity(entity);
            }
        }

        this.profiler.switchSection(ClassNameTable.strings[0x155 & 0x2f5d]);
        this.chunkProvider2.hasSkylight();

        this.profiler.switchSection(Labels.strings[~0x5cc2 & 0x1bf7]);
        this.updateEntitiesTick();

        this.profiler.endSection();
    }

    @Override
    public void setWorldTime(long time) {
        // A negative time is stored as its absolute value and changes a game rule
        if (time < 0L) {
            // For example, -6000 is stored as 6000; the sign decides which of two values is
            // written to the game rule.
            time = -time;
            this.getGameRules().setRuleValue(ColorStrings.strings[0x1d42 & 0x607e], ColorStrings.strings[0x66ef & 0x1e4]);
        } else {
            this.getGameRules().setRuleValue(ColorStrings.strings[0x46 & 0x1c4a], ColorStrings.strings[0x48e8 & 0x3e9]);
        }

        super.setWorldTime(time);
    }

    public boolean isSpecialMode() {
        return this.isSpecialMode;
    }

    /**
     * Returns the same result as isSpecialMode.
     */
    public boolean isDirtyWorld() {
        return this.isSpecialMode();
    }

    /**
     * Runs the same sweep as tickPendingRemovals, so only queued removals and dead entities are
     * removed.
     */
    public void removeAllEntities() {
        this.tickPendingRemovals();
    }

    /**
     * Calls sendQuit, which closes the connection.
     */
    public void unloadEntities() {
        this.sendQuit();
    }

    @Override
    public CrashCategory addCrashSection(CrashReport crashReport) {
        // Each detail is a Callable that reads this world only when called, so the report shows
        // the state at that moment.
        CrashCategory category = super.addCrashSection(crashReport);

        category.addDetail(
            ClassNameTable.strings[0x157 & ~0x52a8],
            new WorldEntityReport(this)
        );

        category.addDetail(
            ClassNameTable.strings[~0x5aa7 & 0x9f8],
            new PendingEntityReport(this)
        );

        category.addDetail(
            ClassNameTable.strings[~0x2e26 & 0xd5d],
            new PlayerInfoReport(this)
        );

        category.addDetail(
            ClassNameTable.strings[0x215e & ~0x7805],
            new DebugInfoReport(this)
        );

        return category;
    }
}
