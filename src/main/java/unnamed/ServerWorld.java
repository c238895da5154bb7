/*
 * Server-side world for one dimension. tick drives each game tick in a fixed order: sleep skip,
 * mob spawning, skylight, time, scheduled block ticks, chunk ticks, the chunk manager, villages,
 * sieges, the portal manager, and last the queued block events. Scheduled ticks live in
 * pendingTicks and scheduledTickSet, which are kept in step, and pass through tickBuffer while
 * they run. Block events use two queues that swap while draining. The constructor must give the
 * provider its world before building chunks, initialize loads saved data, and runWorld picks the
 * spawn once.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerWorld extends World implements AsyncExecutor
{
    /**
     * Hash copy of pendingTicks, used for duplicate checks. Both must hold the same entries, and
     * tickUpdates checks this by comparing sizes.
     */
    private final Set<ScheduledTick> scheduledTickSet = Sets.newHashSet();
    private final ChunkManager entityTracker;
    /**
     * Index, 0 or 1, of the queue that addBlockEvent fills. processUpdateQueues flips it before
     * each pass.
     */
    private int activeQueueIndex;
    private final GameBase host;
    private final PortalManager mobSpawner;
    /**
     * Ordered so that first() is the next entry to run. tickUpdates stops at the first entry that
     * is not yet due.
     */
    private final TreeSet<ScheduledTick> pendingTicks = new TreeSet<ScheduledTick>();
    private final UpdateQueue[] updateQueues;
    /**
     * Holds the batch taken from pendingTicks during tickUpdates. It is empty at all other times,
     * since tickUpdates clears it at the end.
     */
    private final List<ScheduledTick> tickBuffer;
    /**
     * Contents of the bonus chest, which spawnBonusChest passes to BonusChestFeature.
     */
    private static final List<LootPoolEntry> spawnEntries = Lists.newArrayList(new LootPoolEntry[] {new LootPoolEntry(Items.stick, 0, 1, 3, 10), new LootPoolEntry(Item.getByKey(Blocks.BONUS_BLOCK_1), 0, 1, 3, 10), new LootPoolEntry(Item.getByKey(Blocks.BONUS_BLOCK_2), 0, 1, 3, 10), new LootPoolEntry(Items.stoneAxe, 0, 1, 1, 3), new LootPoolEntry(Items.woodenAxe, 0, 1, 1, 5), new LootPoolEntry(Items.stonePickaxe, 0, 1, 1, 3), new LootPoolEntry(Items.woodenPickaxe, 0, 1, 1, 5), new LootPoolEntry(Items.apple, 0, 2, 3, 5), new LootPoolEntry(Items.bread, 0, 2, 3, 3), new LootPoolEntry(Item.getByKey(Blocks.BONUS_BLOCK_3), 0, 1, 3, 10)});
    /**
     * Set by updateSleepStatus and cleared by wakeAllPlayers. allPlayersSleeping() also requires
     * every non-spectator to be fully asleep.
     */
    private boolean allPlayersSleeping;
    private final WorldSpawner villageTracker;
    /**
     * Holds whole entities only; their parts are indexed by id alone, in entitiesById.
     */
    private final Map<UUID, Entity> entitiesByUuid = Maps.<UUID, Entity>newHashMap();
    private final EntityTracker blockEventHandler;
    private static final Logger logger = LogManager.getLogger();
    /**
     * The same object as chunkProvider, kept with its own type so that saveChunks can list loaded
     * chunks and mark them for unload.
     */
    public CachedChunkProvider chunkCache;
    /**
     * Counts consecutive ticks with loadedEntities empty. tickEntities stops calling super once it
     * reaches 1200.
     */
    private int idleTickCounter;
    protected final VillageSiege raidManager;
    public boolean lightUpdatesSuppressed;

    public Mob pickSpawnEntry(EntityFilter creatureType, BlockPos pos)
    {
        List<Mob> list = this.getChunkSource().findEntities(creatureType, pos);
        // Returns null when the source gives null or an empty list. Otherwise it makes a weighted
        // random pick.
        return list != null && !list.isEmpty() ? WeightedRandom.pickRandom(this.rand, list) : null;
    }

    /** WorldSpawner's name for pickSpawnEntry. */
    public Mob pickSpawnable(EntityFilter creatureType, BlockPos pos)
    {
        return this.pickSpawnEntry(creatureType, pos);
    }

    @Override
    protected ChunkAccess createChunkProvider()
    {
        // Chunk storage comes from the save handler for this provider, and generation comes from
        // the provider itself.
        ChunkStorage chunkStorage = this.saveHandler.getPlayerFile(this.provider);
        this.chunkCache = new CachedChunkProvider(this, chunkStorage, this.provider.createChunkProvider());
        return this.chunkCache;
    }

    @Override
    protected void onEntityAdded(Entity entityIn)
    {
        super.onEntityAdded(entityIn);
        // Parts are registered by ID only, never by UUID. onEntityRemoved must undo exactly the
        // same keys.
        this.entitiesById.put(entityIn.getEntityId(), entityIn);
        this.entitiesByUuid.put(entityIn.getUniqueId(), entityIn);
        // getParts may give null, and then only the entity itself is registered.
        Entity[] aentity = entityIn.getParts();

        if (aentity != null)
        {
            for (int i = 0; i < aentity.length; ++i)
            {
                this.entitiesById.put(aentity[i].getEntityId(), aentity[i]);
            }
        }
    }

    @Override
    protected int getSpawnProtectionRadius()
    {
        return this.host.getPlayerList().getSpawnProtection();
    }

    public void resetIdleCounter()
    {
        this.idleTickCounter = 0;
    }

    @Override
    public void generateSpawnPoint()
    {
        // A non-positive grid width is replaced with sea level plus one.
        if (this.worldInfo.getGridWidth() <= 0)
        {
            this.worldInfo.setGridWidth(this.getSeaLevel() + 1);
        }

        // The grid height and depth are used as the x and z of the probed column, always at y 0.
        int height = this.worldInfo.getGridHeight();
        int depth = this.worldInfo.getGridDepth();
        int attempts = 0;

        // Random walk of -7 to +7 per axis until a non-air block is found at y 0. After 10000
        // steps the last position is stored even if it is still air.
        while (this.getBlockState(new BlockPos(height, 0, depth)).getBlock().getMaterial() == Material2.AIR)
        {
            height += this.rand.nextInt(8) - this.rand.nextInt(8);
            depth += this.rand.nextInt(8) - this.rand.nextInt(8);

            if (++attempts == 10000)
            {
                break;
            }
        }

        // Stored even when the 10000-step limit stopped the walk.
        this.worldInfo.setGridHeight(height);
        this.worldInfo.setGridDepth(depth);
    }

    protected void wakeAllPlayers()
    {
        // Besides waking sleepers, this also resets the weather.
        this.allPlayersSleeping = false;

        // Every entry of loadedEntities is taken as a player here.
        for (PlayerEntity entityplayer : this.loadedEntities)
        {
            if (entityplayer.isSleeping())
            {
                entityplayer.wakeUpPlayer(false, false, true);
            }
        }

        this.resetWeather();
    }

    @Override
    public boolean canMineBlock(PlayerEntity player, BlockPos pos)
    {
        // Both conditions must hold: not spawn-protected and inside the world border.
        return !this.host.isSpawnProtected(this, pos, player) && this.getWorldBorder().contains(pos);
    }

    private void processUpdateQueues()
    {
        // Repeats until a full pass queues no further events. Each handled event is sent to
        // players within 64 blocks in this dimension, but only when processBlockEvent returns
        // true.
        while (!this.updateQueues[this.activeQueueIndex].isEmpty())
        {
            int i = this.activeQueueIndex;
            // The index flips before the pass so that block events queued while this queue is
            // handled go into the other queue. An UpdateQueue is an ArrayList, and adding to the
            // list being iterated would throw ConcurrentModificationException.
            this.activeQueueIndex ^= 1;

            for (BlockEventData blockeventdata : this.updateQueues[i])
            {
                if (this.processBlockEvent(blockeventdata))
                {
                    this.host.getPlayerList().sendToNearby((double)blockeventdata.getPos().getX(), (double)blockeventdata.getPos().getY(), (double)blockeventdata.getPos().getZ(), 64.0D, this.provider.getDimensionId(), new ItemSlot(blockeventdata.getPos(), blockeventdata.getBlock(), blockeventdata.getEventParam(), blockeventdata.getEventId()));
                }
            }

            // Cleared after the pass. Example: queue 0 holds A, whose handler queues B. B lands in
            // queue 1, queue 0 is cleared, and the loop runs again on queue 1 for B.
            this.updateQueues[i].clear();
        }
    }

    public List<BlockEntityBase> getTileEntitiesInBounds(int minX, int minY, int minZ, int maxX, int maxY, int maxZ)
    {
        // Linear scan of every loaded tile entity into a new list, which is empty when none match.
        // With min x 0 and max x 16, x from 0 to 15 passes.
        List<BlockEntityBase> list = Lists.<BlockEntityBase>newArrayList();

        for (int i = 0; i < this.loadedTileEntities.size(); ++i)
        {
            BlockEntityBase tileentity = this.loadedTileEntities.get(i);
            BlockPos blockpos = tileentity.getPos();

            // Min bounds are inclusive and max bounds exclusive on all three axes.
            if (blockpos.getX() >= minX && blockpos.getY() >= minY && blockpos.getZ() >= minZ && blockpos.getX() < maxX && blockpos.getY() < maxY && blockpos.getZ() < maxZ)
            {
                list.add(tileentity);
            }
        }

        return list;
    }

    @Override
    protected void onEntityRemoved(Entity entityIn)
    {
        super.onEntityRemoved(entityIn);
        // Mirrors onEntityAdded, including part IDs.
        this.entitiesById.remove(entityIn.getEntityId());
        this.entitiesByUuid.remove(entityIn.getUniqueId());
        Entity[] aentity = entityIn.getParts();

        if (aentity != null)
        {
            for (int i = 0; i < aentity.length; ++i)
            {
                this.entitiesById.remove(aentity[i].getEntityId());
            }
        }
    }

    public void trySaveChunks()
    {
        // The chunk provider is ticked only when isRemote reports true, the same test that
        // saveChunks uses.
        if (this.chunkProvider.isRemote())
        {
            this.chunkProvider.tick();
        }
    }

    private void setInitialSpawn(ConfigEntry settings)
    {
        // Three cases. Non-surface dimensions spawn above the origin at the provider's height, the
        // SIXTH game type spawns just above the origin, and all others search for a biome and then
        // for a safe column.
        if (!this.provider.isSurfaceWorld())
        {
            this.worldInfo.readHeader(BlockPos.ZERO2.offsetUp(this.provider.getHeight()));
        }
        else if (this.worldInfo.getGameType() == Climate.SIXTH)
        {
            this.worldInfo.readHeader(BlockPos.ZERO2.up());
        }
        else
        {
            // findingSpawn is set only around the search. An exception inside would leave it true.
            this.findingSpawn = true;
            BiomeProvider biomeprovider = this.provider.getLightmap();
            List list = biomeprovider.getBiomes();
            // Seeded from the world seed, so the spawn search gives the same result for the same
            // seed.
            Random random = new Random(this.getSeed());
            // Searches from 0, 0 for one of the provider's listed biomes, using the seeded random.
            BlockPos blockpos = biomeprovider.findBiomeSpawn(0, 0, 256, list, random);
            int i = 0;
            // In this branch the provider's height becomes the spawn's y.
            int j = this.provider.getHeight();
            int k = 0;

            if (blockpos != null)
            {
                i = blockpos.getX();
                k = blockpos.getZ();
            }
            else
            {
                // With no biome match the search continues from 0, 0.
                logger.warn(Captions.strings[0x3bb & ~0x4449]);
            }

            int l = 0;

            // Random walk of up to ±63 per axis, with at most 1000 steps. The last position is
            // used even if it never became safe.
            while (!this.provider.isSafeSpawn(i, k))
            {
                i += random.nextInt(64) - random.nextInt(64);
                k += random.nextInt(64) - random.nextInt(64);
                ++l;

                if (l == 1000)
                {
                    break;
                }
            }

            this.worldInfo.readHeader(new BlockPos(i, j, k));
            this.findingSpawn = false;

            // The bonus chest comes only when settings report isComplete.
            if (settings.isComplete())
            {
                this.spawnBonusChest();
            }
        }
    }

    @Override
    public ListenableFuture<Object> submit(Runnable runnable)
    {
        // The work is handed to the host, which decides when it runs. scheduleTask is another name
        // for this.
        return this.host.submit(runnable);
    }

    private boolean isServerRunning()
    {
        return this.host.isKeepAlive();
    }

    private void resetWeather()
    {
        // Weather in worldInfo is cleared, along with the level and the stack limit.
        this.worldInfo.setLevel(0);
        this.worldInfo.setRaining(false);
        this.worldInfo.setStackLimit(0);
        this.worldInfo.setThundering(false);
    }

    @Override
    public boolean isRunning()
    {
        return this.host.isRunning();
    }

    protected BlockPos findSpawnPointNear(BlockPos pos)
    {
        BlockPos blockpos = this.getPrecipitationHeight(pos);
        // The search box runs from the precipitation height up to the maximum height and is
        // widened by 3 on every side.
        AxisAlignedBox axisalignedbb = (new AxisAlignedBox(blockpos, new BlockPos(blockpos.getX(), this.getMaxHeight(), blockpos.getZ()))).grow(3.0D, 3.0D, 3.0D);
        // Example: a precipitation height of 70 gives a box from y 67 to 3 above the maximum
        // height, reaching 3 blocks out in x and z. Only living entities that the filter accepts
        // count.
        List<LivingEntity> list = this.getEntitiesOfType(LivingEntity.class, axisalignedbb, new EntityTargetFilter(this));
        // With no targetable entity in the box, the precipitation height position is returned.
        return !list.isEmpty() ? list.get(this.rand.nextInt(list.size())).getBlockPosition() : blockpos;
    }

    public void sendParticlesNear(ParticleType particleIn, boolean longDistance, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed, int... arguments)
    {
        // One packet is built and the same object is sent to every player in range. Positions,
        // offsets and speed are narrowed to float.
        EffectSettings packetplayoutworldparticles = new EffectSettings(particleIn, longDistance, (float)x, (float)y, (float)z, (float)xOffset, (float)yOffset, (float)zOffset, (float)speed, count, arguments);

        for (int i = 0; i < this.loadedEntities.size(); ++i)
        {
            // Every entry in loadedEntities is cast to NetworkPlayer.
            NetworkPlayer entityplayermp = (NetworkPlayer)this.loadedEntities.get(i);
            double d0 = entityplayermp.getBlockPosition().distanceSqTo(x, y, z);

            // The limits are squared distances, 16 blocks normally and 256 with longDistance. They
            // are measured from the player's block position.
            if (d0 <= 256.0D || longDistance && d0 <= 65536.0D)
            {
                entityplayermp.connection.sendPacket(packetplayoutworldparticles);
            }
        }
    }

    @Override
    public void spawnEntity(Entity entityIn, boolean forceSpawn)
    {
        // Both checks call updateStates before the normal spawn. An entity matching both gets it
        // twice.
        if (!this.isServerRunning() && (entityIn instanceof AbstractFeedableMob || entityIn instanceof WaterMob))
        {
            entityIn.updateStates();
        }

        if (!this.isMonsterSpawningAllowed() && entityIn instanceof Ridable)
        {
            entityIn.updateStates();
        }

        super.spawnEntity(entityIn, forceSpawn);
    }

    @Override
    public void tickEntities()
    {
        if (this.loadedEntities.isEmpty())
        {
            // Post-increment means super still runs for the first 1200 empty ticks (counter 0 to
            // 1199), then stops until the list is non-empty again.
            if (this.idleTickCounter++ >= 1200)
            {
                return;
            }
        }
        else
        {
            // Any tick with entities restarts the idle count from zero.
            this.resetIdleCounter();
        }

        super.tickEntities();
    }

    public ChunkManager getEntityTracker()
    {
        return this.entityTracker;
    }

    public Entity getEntityByUuid(UUID uuid)
    {
        // Null when no whole entity has this UUID, which includes every part.
        return this.entitiesByUuid.get(uuid);
    }

    @Override
    public void runWorld(ConfigEntry settings)
    {
        // Runs once per world. setActive comes only after success, so a failed start is retried on
        // the next call.
        if (!this.worldInfo.isActive())
        {
            try
            {
                this.setInitialSpawn(settings);

                if (this.worldInfo.getGameType() == Climate.SIXTH)
                {
                    // initScoreboard sets this game type's fixed world settings before the parent
                    // setup runs.
                    this.initScoreboard();
                }

                super.runWorld(settings);
            }
            catch (Throwable throwable1)
            {
                // Any failure in setup is rethrown as a ReportedException that carries a crash
                // report.
                CrashReport crashreport = CrashReport.fromThrowable(throwable1, Captions.strings[0x23b1 & 0x3bd]);

                try
                {
                    // A failure while adding details is swallowed so that the original crash is
                    // still reported.
                    this.addCrashDetails(crashreport);
                }
                catch (Throwable throwable)
                {
                    ;
                }

                throw new ReportedException(crashreport);
            }

            this.worldInfo.setActive(true);
        }
    }

    @Override
    public void updateSleepStatus()
    {
        // Reset first, so a world with no players reports false.
        this.allPlayersSleeping = false;

        if (!this.loadedEntities.isEmpty())
        {
            int i = 0;
            int j = 0;

            for (PlayerEntity entityplayer : this.loadedEntities)
            {
                if (entityplayer.isSpectator())
                {
                    ++i;
                }
                else if (entityplayer.isSleeping())
                {
                    ++j;
                }
            }

            // True when at least one player sleeps and sleepers cover every non-spectator. For
            // example, 3 players with 1 spectator and 2 sleeping gives true.
            this.allPlayersSleeping = j > 0 && j >= this.loadedEntities.size() - i;
        }
    }

    @Override
    public List<ScheduledTick> getPendingTicks(BoundingBox box, boolean flag)
    {
        // Stays null when nothing matches, so callers get null instead of an empty list.
        List<ScheduledTick> list = null;

        for (int i = 0; i < 2; ++i)
        {
            Iterator<ScheduledTick> iterator;

            // pendingTicks is searched first, then the batch currently in tickBuffer.
            if (i == 0)
            {
                iterator = this.pendingTicks.iterator();
            }
            else
            {
                iterator = this.tickBuffer.iterator();
            }

            while (iterator.hasNext())
            {
                ScheduledTick nextticklistentry = iterator.next();
                BlockPos blockpos = nextticklistentry.pos;

                // Only x and z are tested, with the max bounds exclusive; y is ignored.
                if (blockpos.getX() >= box.minX && blockpos.getX() < box.maxX && blockpos.getZ() >= box.minZ && blockpos.getZ() < box.maxZ)
                {
                    if (flag)
                    {
                        // For buffered entries this set removal finds nothing, since tickUpdates
                        // already took them out of scheduledTickSet.
                        this.scheduledTickSet.remove(nextticklistentry);
                        // With flag set, a match is removed through the iterator, so the loop can
                        // go on.
                        iterator.remove();
                    }

                    if (list == null)
                    {
                        list = Lists.<ScheduledTick>newArrayList();
                    }

                    list.add(nextticklistentry);
                }
            }
        }

        return list;
    }

    @Override
    public boolean addEntityToWorld(Entity entityIn)
    {
        if (super.addEntityToWorld(entityIn))
        {
            // Only a successful add is broadcast, to players within 512 blocks.
            this.host.getPlayerList().sendToNearby(entityIn.posX, entityIn.posY, entityIn.posZ, 512.0D, this.provider.getDimensionId(), new EntitySpawn2(entityIn));
            return true;
        }
        else
        {
            return false;
        }
    }

    public BlockPos getSpawnCoordinate()
    {
        return this.provider.getSpawnPoint();
    }

    @Override
    public void scheduleUpdate(BlockPos pos, Block blockIn, int delay)
    {
        // Scheduled with priority 0.
        this.scheduleUpdateChecked(pos, blockIn, delay, 0);
    }

    private boolean processBlockEvent(BlockEventData event)
    {
        BlockState iblockstate = this.getBlockStateAt(event.getPos());
        // An event whose block was replaced since it was queued is dropped. receiveClientEvent
        // runs only on a match, and its result decides whether players are told.
        return iblockstate.getBlock() == event.getBlock() && iblockstate.getBlock().receiveClientEvent(this, event.getPos(), iblockstate, event.getEventParam(), event.getEventId());
    }

    @Override
    public void sendEntityStatus(Entity entity, byte state)
    {
        // Sent to the players tracking the entity, through blockEventHandler.
        this.getBlockEventHandler().sendToTrackers(entity, new EntityStatus(entity, state));
    }

    @Override
    public List<ScheduledTick> getPendingTicksInChunk(Chunk chunkIn, boolean remove)
    {
        ChunkCoordIntPair chunkcoordintpair = chunkIn.getChunkCoords();
        // The box starts 2 blocks before the chunk but ends at its edge. For chunkX 1 it covers X
        // 14 to 31.
        int i = (chunkcoordintpair.chunkX << 4) - 2;
        int j = i + 16 + 2;
        int k = (chunkcoordintpair.chunkZ << 4) - 2;
        int l = k + 16 + 2;
        // Y spans 0 to 256, and x and z use the exclusive maxima of getPendingTicks.
        return this.getPendingTicks(new BoundingBox(i, 0, k, j, 256, l), remove);
    }

    @Override
    public void addBlockEvent(BlockPos pos, Block blockIn, int eventID, int eventParam)
    {
        BlockEventData blockeventdata = new BlockEventData(pos, blockIn, eventID, eventParam);

        // Duplicates are checked against the active queue only, with a linear scan. An equal event
        // already in the other queue does not block this one.
        for (BlockEventData blockeventdata1 : this.updateQueues[this.activeQueueIndex])
        {
            if (blockeventdata1.equals(blockeventdata))
            {
                return;
            }
        }

        this.updateQueues[this.activeQueueIndex].add(blockeventdata);
    }

    public void spawnParticle(ParticleType particleIn, double xCoord, double yCoord, double zCoord, int numberOfParticles, double xOffset, double yOffset, double zOffset, double particleSpeed, int... arguments)
    {
        // Not long distance, so only players within 16 blocks receive the particles.
        this.sendParticlesNear(particleIn, false, xCoord, yCoord, zCoord, numberOfParticles, xOffset, yOffset, zOffset, particleSpeed, arguments);
    }

    /** The entities' name for spawnParticle (fishing hook, armor stand). */
    public void sendParticles(ParticleType particleIn, double xCoord, double yCoord, double zCoord, int numberOfParticles, double xOffset, double yOffset, double zOffset, double particleSpeed, int... arguments)
    {
        this.spawnParticle(particleIn, xCoord, yCoord, zCoord, numberOfParticles, xOffset, yOffset, zOffset, particleSpeed, arguments);
    }

    /**
     * Copies the world border state into worldInfo before saving, so the saved info matches the
     * live border.
     */
    protected void initMapStorage()
    {
        this.flushWorldData();
        this.worldInfo.setSpawnRate(this.getWorldBorder().getSpawnRate());
        this.worldInfo.setOffset(this.getWorldBorder().getOffset());
        this.worldInfo.setSpeed(this.getWorldBorder().getSpeed());
        this.worldInfo.setTransitionTime(this.getWorldBorder().getTransitionTime());
        this.worldInfo.setRatio(this.getWorldBorder().getRatio());
        this.worldInfo.setRowCount(this.getWorldBorder().getRowCount());
        this.worldInfo.setViewDistance(this.getWorldBorder().getViewDistance());
        this.worldInfo.setScale(this.getWorldBorder().getScale());
        this.worldInfo.setStartTick(this.getWorldBorder().getStartTick());
        // World info is saved together with the host player's data from the player list, and after
        // that every map data object is saved.
        this.saveHandler.savePlayerInfo(this.worldInfo, this.host.getPlayerList().getHostPlayerData());
        this.mapStorage.saveAllData();
    }

    public ServerWorld(GameBase host, SaveHandler saveHandler, WorldSettings settings, int dimension, SectionProfiler eventLog)
    {
        // The provider is created from the dimension number before any field here is set.
        super(saveHandler, settings, WorldProvider.createProvider(dimension), eventLog, false);
        this.villageTracker = new WorldSpawner();
        this.raidManager = new VillageSiege(this);
        // Two queues for block events, used in turn by processUpdateQueues.
        this.updateQueues = new UpdateQueue[] {new UpdateQueue(), new UpdateQueue()};
        this.tickBuffer = Lists.<ScheduledTick>newArrayList();
        this.host = host;
        this.blockEventHandler = new EntityTracker(this);
        this.entityTracker = new ChunkManager(this);
        // The provider receives the world before createChunkProvider asks it for a generator.
        this.provider.setWorld(this);
        // chunkProvider and chunkCache end up as the same object.
        this.chunkProvider = this.createChunkProvider();
        this.mobSpawner = new PortalManager(this);
        this.calculateInitialSkylight();
        this.calculateInitialWeather();
        // The border's port limit comes from the host.
        this.getWorldBorder().setPortLimit(host.getPortLimit());
    }

    protected void spawnBonusChest()
    {
        BonusChestFeature worldgeneratorbonuschest = new BonusChestFeature(spawnEntries, 10);

        for (int i = 0; i < 10; ++i)
        {
            // Up to 10 tries within ±5 blocks of the spawn. The first successful placement ends
            // the loop.
            int j = this.worldInfo.getGridHeight() + this.rand.nextInt(6) - this.rand.nextInt(6);
            int k = this.worldInfo.getGridDepth() + this.rand.nextInt(6) - this.rand.nextInt(6);
            // The chest goes one block above the top solid block of the column, with offsets from
            // -5 to +5 on x and z.
            BlockPos blockpos = this.getTopSolidBlock(new BlockPos(j, 0, k)).up();

            if (worldgeneratorbonuschest.place(this, this.rand, blockpos))
            {
                break;
            }
        }
    }

    @Override
    public boolean tickUpdates(boolean runAllPending)
    {
        // For this game type no scheduled ticks run and nothing is reported pending.
        if (this.worldInfo.getGameType() == Climate.SIXTH)
        {
            return false;
        }
        else
        {
            int i = this.pendingTicks.size();

            // pendingTicks and scheduledTickSet must always gain and lose the same entries. Every
            // add and remove in this class touches both.
            if (i != this.scheduledTickSet.size())
            {
                throw new IllegalStateException(Captions.strings[0x3bd & 0x5bac]);
            }
            else
            {
                // At most 1000 entries are moved per call. The rest wait for later ticks.
                if (i > 1000)
                {
                    // Example: with 2500 entries pending and all due, 1000 move now, the call
                    // returns true, and 1500 wait.
                    i = 1000;
                }

                this.profiler.startSection(Captions.strings[0x43ed & 0x23af]);

                for (int j = 0; j < i; ++j)
                {
                    // first() would throw on an empty set. It cannot here, because i never exceeds
                    // the size and each pass removes exactly one entry.
                    ScheduledTick nextticklistentry = this.pendingTicks.first();

                    // The break relies on the TreeSet ordering putting due entries first. With
                    // runAllPending, up to the cap is taken regardless of scheduled time.
                    if (!runAllPending && nextticklistentry.delay > this.worldInfo.getTimestamp())
                    {
                        break;
                    }

                    this.pendingTicks.remove(nextticklistentry);
                    this.scheduledTickSet.remove(nextticklistentry);
                    // While buffered, the entry is visible to isBlockUpdatePending and
                    // getPendingTicks but no longer to scheduleUpdateChecked's duplicate check.
                    this.tickBuffer.add(nextticklistentry);
                }

                this.profiler.endSection();
                this.profiler.startSection(Captions.strings[0x63ae & 0x7ae]);
                Iterator<ScheduledTick> iterator = this.tickBuffer.iterator();

                while (iterator.hasNext())
                {
                    ScheduledTick nextticklistentry1 = iterator.next();
                    // The entry leaves the buffer before its block runs, so during its own tick
                    // the block no longer appears pending. Ticks scheduled from randomTick go to
                    // pendingTicks, not this list.
                    iterator.remove();
                    int j = 0;

                    if (this.isAreaLoaded(nextticklistentry1.pos.addXYZ(-j, -j, -j), nextticklistentry1.pos.addXYZ(j, j, j)))
                    {
                        BlockState iblockstate = this.getBlockStateAt(nextticklistentry1.pos);

                        // A block that changed into something not associated with the scheduled
                        // block is skipped without a tick.
                        if (iblockstate.getBlock().getMaterial() != Material2.AIR && Block.isSameOrAssociated(iblockstate.getBlock(), nextticklistentry1.getBlock()))
                        {
                            try
                            {
                                iblockstate.getBlock().updateTick(this, nextticklistentry1.pos, iblockstate, this.rand);
                            }
                            catch (Throwable throwable1)
                            {
                                // The crash report records the tick's position and state before
                                // the rethrow.
                                CrashReport crashreport = CrashReport.fromThrowable(throwable1, Captions.strings[0x43af & ~0x7c00]);
                                CrashCategory crashreportcategory = crashreport.addSection(Captions.strings[0x1fb2 & 0x63f5]);
                                CrashCategory.addEntityDetails(crashreportcategory, nextticklistentry1.pos, iblockstate);
                                throw new ReportedException(crashreport);
                            }
                        }
                    }
                    else
                    {
                        // When the area is not loaded, the tick goes back through scheduleUpdate
                        // with delay 0. It is no longer in scheduledTickSet, so
                        // scheduleUpdateChecked treats it as a new request.
                        this.scheduleUpdate(nextticklistentry1.pos, nextticklistentry1.getBlock(), 0);
                    }
                }

                this.profiler.endSection();
                this.tickBuffer.clear();
                // True means entries remain for a later call.
                return !this.pendingTicks.isEmpty();
            }
        }
    }

    @Override
    public World initialize()
    {
        // Map storage is created here, so initialize must run before anything saves data through
        // it.
        this.mapStorage = new MapStorage(this.saveHandler);
        String s = VillageCollection.fileNameFor(this.provider);
        VillageCollection villagecollection = (VillageCollection)this.mapStorage.loadData(VillageCollection.class, s);

        // A missing village file is created and registered. A loaded one must have its world
        // reattached.
        if (villagecollection == null)
        {
            this.villageCollection = new VillageCollection(this);
            this.mapStorage.setData(s, this.villageCollection);
        }
        else
        {
            this.villageCollection = villagecollection;
            this.villageCollection.setWorld(this);
        }

        // A new TrackingBoard each time; the saved serializer, or a new one, is then tied to it.
        this.scoreboard = new TrackingBoard(host);
        BoardSerializer worldsavedataboardscoreboard = (BoardSerializer)this.mapStorage.loadData(BoardSerializer.class, Lang.strings[0x3bb & 0x1ba]);

        if (worldsavedataboardscoreboard == null)
        {
            worldsavedataboardscoreboard = new BoardSerializer();
            this.mapStorage.setData(Lang.strings[~0x5604 & 0x5ba], worldsavedataboardscoreboard);
        }

        // The board and its serializer are linked both ways so changes can be saved.
        worldsavedataboardscoreboard.setBoard(this.scoreboard);
        ((TrackingBoard)this.scoreboard).setSerializer(worldsavedataboardscoreboard);
        // Border center, diameter, damage, warning time and warning distance are loaded from
        // worldInfo before the size.
        this.getWorldBorder().setCenter(this.worldInfo.getSpawnRate(), this.worldInfo.getCenterZ());
        this.getWorldBorder().setDiameter(this.worldInfo.getRatio());
        this.getWorldBorder().setDamagePerBlock(this.worldInfo.getDamageBuffer());
        this.getWorldBorder().setWarningTime(this.worldInfo.getRowCount());
        this.getWorldBorder().setWarningDistance(this.worldInfo.getViewDistance());

        // A positive start tick restores an ongoing transition. Otherwise the size is set
        // directly.
        if (this.worldInfo.getStartTick() > 0L)
        {
            this.getWorldBorder().setTransition(this.worldInfo.getMaxDistance(), this.worldInfo.getScale(), this.worldInfo.getStartTick());
        }
        else
        {
            this.getWorldBorder().setSize(this.worldInfo.getMaxDistance());
        }

        return this;
    }

    public boolean allPlayersSleeping()
    {
        // Spectators are skipped, as in updateSleepStatus. Every other player must be fully
        // asleep.
        if (this.allPlayersSleeping && !this.ignoreSleeping)
        {
            for (PlayerEntity entityplayer : this.loadedEntities)
            {
                if (!entityplayer.isSpectator() && !entityplayer.isFullySleeping())
                {
                    return false;
                }
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    public void saveChunks(boolean saveAll, Reporter progress) throws ConfigException
    {
        // Nothing is saved unless the chunk provider reports isRemote. progress may be null
        // throughout.
        if (this.chunkProvider.isRemote())
        {
            if (progress != null)
            {
                progress.setTitle(Captions.strings[0xbb3 & 0x37f7]);
            }

            // World info and map data are written before chunks.
            this.initMapStorage();

            if (progress != null)
            {
                progress.setDescription(Captions.strings[0xbb4 & ~0x2c09]);
            }

            // The provider then writes the chunks, with saveAll passed through.
            this.chunkProvider.applyAction(saveAll, progress);

            // Iterates a copy, so marking chunks does not touch the collection being looped over.
            // Chunks the entity tracker does not hold are marked for unload.
            for (Chunk chunk : Lists.newArrayList(this.chunkCache.getLoadedChunks()))
            {
                if (chunk != null && !this.entityTracker.hasChunk(chunk.chunkX, chunk.chunkZ))
                {
                    this.chunkCache.markForUnload(chunk.chunkX, chunk.chunkZ);
                }
            }
        }
    }

    @Override
    public void tick()
    {
        // The parent tick runs first, and the server steps below follow it.
        super.tick();

        // While the flag is set, the difficulty is forced back to HARD every tick.
        if (this.getWorldSettings().isFlagged() && this.getDifficulty() != Difficulty.HARD)
        {
            this.getWorldSettings().setMode(Difficulty.HARD);
        }

        // The lightmap's cache is cleared every tick.
        this.provider.getLightmap().clearCache();

        if (this.allPlayersSleeping())
        {
            if (this.getGameRules().getBoolean(ColorStrings.strings[0x4963 & 0x56]))
            {
                // Rounds time up to the next multiple of 24000, for example 30000 becomes 48000.
                // An exact multiple advances a full 24000.
                long l = this.worldInfo.getCapacity() + 24000L;
                this.worldInfo.setCapacity(l - l % 24000L);
            }

            this.wakeAllPlayers();
        }

        this.profiler.startSection(Labels.strings[0x20fa & 0x2da]);

        // Mob spawning runs only while the game rule read here is on and the game type is not
        // SIXTH.
        if (this.getGameRules().getBoolean(Labels.strings[0x47a & 0x427e]) && this.worldInfo.getGameType() != Climate.SIXTH)
        {
            // The last argument is true once every 400 ticks of the timestamp.
            this.villageTracker.spawnCreatures(this, this.spawnHostileMobs, this.spawnPeacefulMobs, this.worldInfo.getTimestamp() % 400L == 0L);
        }

        this.profiler.switchSection(Captions.strings[0x7b3 & ~0x6c50]);
        this.chunkProvider.hasSkylight();
        // Skylight is recomputed every tick.
        int i = this.calculateSkylightSubtracted(1.0F);

        // The value is written only when it changed.
        if (i != this.getSkylightSubtracted())
        {
            this.setSkylightSubtracted(i);
        }

        // The timestamp advances every tick; scheduled ticks compare their due time against it.
        this.worldInfo.setTimestamp(this.worldInfo.getTimestamp() + 1L);

        if (this.getGameRules().getBoolean(ColorStrings.strings[~0x7bb5 & 0x1bc7]))
        {
            // Capacity, which the sleep skip rounds, advances only while this rule is on.
            this.worldInfo.setCapacity(this.worldInfo.getCapacity() + 1L);
        }

        this.profiler.switchSection(Captions.strings[0x4fa4 & 0x3bf]);
        // Only due scheduled ticks run here, at most 1000 per tick.
        this.tickUpdates(false);
        this.profiler.switchSection(Captions.strings[0xbb5 & 0x17a7]);
        // Chunk ticks follow the scheduled ticks, then come the chunk manager, villages, sieges
        // and the portal manager with the total time.
        this.tickChunks();
        this.profiler.switchSection(Captions.strings[0x4bae & 0x3a6]);
        this.entityTracker.tick();
        this.profiler.switchSection(Labels.strings[0x33dd & ~0x7d22]);
        this.villageCollection.tick();
        this.raidManager.tick();
        this.profiler.switchSection(Captions.strings[0x47a7 & ~0x4c58]);
        this.mobSpawner.tick(this.getTotalTime());
        this.profiler.endSection();
        // Runs after all other updates, so block events queued anywhere in this tick are delivered
        // within the same tick.
        this.processUpdateQueues();
    }

    public boolean hasSpawnable(EntityFilter creatureType, Mob entry, BlockPos pos)
    {
        List<Mob> list = this.getChunkSource().findEntities(creatureType, pos);
        // False for a null or empty list.
        return list != null && !list.isEmpty() && list.contains(entry);
    }

    public EntityTracker getBlockEventHandler()
    {
        return this.blockEventHandler;
    }

    private boolean isMonsterSpawningAllowed()
    {
        // The host's debug flag decides this, and spawnEntity uses it.
        return this.host.isDebugEnabled();
    }

    @Override
    protected void updateWeather()
    {
        // Rain state is read before super changes it, to detect a start or stop.
        boolean flag = this.isRaining();
        super.updateWeather();

        // Strength changes go to this dimension only. A start or stop goes to all players, with
        // code 1 on start and 2 on stop, followed by both strengths.
        if (this.prevRainStrength != this.rainStrength)
        {
            // Code 7 carries the rain strength and code 8 carries the thunder strength.
            this.host.getPlayerList().sendToDimension(new StatusEffect(7, this.rainStrength), this.provider.getDimensionId());
        }

        if (this.prevThunderStrength != this.thunderStrength)
        {
            this.host.getPlayerList().sendToDimension(new StatusEffect(8, this.thunderStrength), this.provider.getDimensionId());
        }

        if (flag != this.isRaining())
        {
            if (flag)
            {
                this.host.getPlayerList().sendToAll(new StatusEffect(2, 0.0F));
            }
            else
            {
                this.host.getPlayerList().sendToAll(new StatusEffect(1, 0.0F));
            }

            this.host.getPlayerList().sendToAll(new StatusEffect(7, this.rainStrength));
            this.host.getPlayerList().sendToAll(new StatusEffect(8, this.thunderStrength));
        }
    }

    @Override
    public void scheduleUpdateChecked(BlockPos pos, Block blockIn, int delay, int priority)
    {
        ScheduledTick nextticklistentry = new ScheduledTick(pos, blockIn);
        // i is the radius of the loaded-area check: 0 for queued ticks and 8 for a collidable
        // block ticked at once.
        int i = 0;

        // Inside this branch, collidable blocks are never queued: they tick at once if an 8-block
        // cube around them is loaded and the block still matches. Other non-air blocks get their
        // delay forced to 1.
        if (this.scheduledUpdatesAllowed && blockIn.getMaterial() != Material2.AIR)
        {
            if (blockIn.isCollidable())
            {
                i = 8;

                if (this.isAreaLoaded(nextticklistentry.pos.addXYZ(-i, -i, -i), nextticklistentry.pos.addXYZ(i, i, i)))
                {
                    BlockState iblockstate = this.getBlockStateAt(nextticklistentry.pos);

                    if (iblockstate.getBlock().getMaterial() != Material2.AIR && iblockstate.getBlock() == nextticklistentry.getBlock())
                    {
                        iblockstate.getBlock().updateTick(this, nextticklistentry.pos, iblockstate, this.rand);
                    }
                }

                return;
            }

            // While scheduled updates are allowed, a non-collidable block always waits one tick,
            // whatever delay was asked.
            delay = 1;
        }

        // When the area is not loaded, the request is dropped.
        if (this.isAreaLoaded(pos.addXYZ(-i, -i, -i), pos.addXYZ(i, i, i)))
        {
            if (blockIn.getMaterial() != Material2.AIR)
            {
                // Scheduled time is the delay plus the current timestamp, for example delay 4 at
                // timestamp 100 gives 104. Air entries keep ScheduledTick's own default.
                nextticklistentry.withDelay((long)delay + this.worldInfo.getTimestamp());
                nextticklistentry.setPriority(priority);
            }

            // An equal entry already queued wins, so rescheduling never moves an existing entry's
            // time or priority.
            if (!this.scheduledTickSet.contains(nextticklistentry))
            {
                // Both structures gain the entry together.
                this.scheduledTickSet.add(nextticklistentry);
                this.pendingTicks.add(nextticklistentry);
            }
        }
    }

    private void initScoreboard()
    {
        // Fixed world settings for the SIXTH game type, applied from runWorld.
        this.worldInfo.setFeaturesEnabled(false);
        this.worldInfo.setEnabled(true);
        this.worldInfo.setRaining(false);
        this.worldInfo.setThundering(false);
        this.worldInfo.setSlotCount(1000000000);
        this.worldInfo.setCapacity(6000L);
        this.worldInfo.setKind(GameMode.SPECTATOR);
        this.worldInfo.setFlagged(false);
        this.worldInfo.setMode(Difficulty.PEACEFUL);
        this.worldInfo.setLocked(true);
        this.getGameRules().setRuleValue(ColorStrings.strings[0x106b & 0x2642], ColorStrings.strings[~0x7f1b & 0xaf4]);
    }

    public PortalManager getMobSpawner()
    {
        return this.mobSpawner;
    }

    public void flushChunkData()
    {
        // lockSession waits for the pending chunk writes and closes the region files (RegionFormat).
        this.saveHandler.lockSession();
    }

    @Override
    public Explosion createExplosion(Entity entityIn, double x, double y, double z, float strength, boolean isSmoking, boolean isFlaming)
    {
        Explosion explosion = new Explosion(this, entityIn, x, y, z, strength, isSmoking, isFlaming);
        // Computed, then finished with false; players are sent the result afterwards.
        explosion.calculateExplosion();
        explosion.finishExplosion(false);

        // Without fire the affected block list is cleared after finishExplosion. Nearby players
        // then receive no block positions.
        if (!isFlaming)
        {
            explosion.clearAffectedBlocks();
        }

        for (PlayerEntity entityplayer : this.loadedEntities)
        {
            // Only players within 64 blocks (4096 squared) are sent the explosion.
            if (entityplayer.distanceSqTo(x, y, z) < 4096.0D)
            {
                ((NetworkPlayer)entityplayer).connection.sendPacket(new RegionData(x, y, z, strength, explosion.getAffectedBlockPositions(), explosion.getAffectedEntityMotion().get(entityplayer)));
            }
        }

        return explosion;
    }

    @Override
    public boolean isBlockUpdatePending(BlockPos pos, Block blockType)
    {
        // Checks only tickBuffer, which is non-empty only while tickUpdates runs a batch. Entries
        // still waiting in pendingTicks are not reported.
        ScheduledTick nextticklistentry = new ScheduledTick(pos, blockType);
        return this.tickBuffer.contains(nextticklistentry);
    }

    public GameBase getHost()
    {
        return this.host;
    }

    public GameBase getServer()
    {
        // getHost and getServer return the same object.
        return this.host;
    }

    public ChunkManager getPlayerManager()
    {
        // The same ChunkManager as getEntityTracker.
        return this.entityTracker;
    }

    public List<BlockEntityBase> getBlockEntitiesIn(int minX, int minY, int minZ, int maxX, int maxY, int maxZ)
    {
        return this.getTileEntitiesInBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** Writes what the save handler still holds, after the chunks are saved. */
    public void refreshChunkCache()
    {
        this.flushChunkData();
    }

    public ListenableFuture<Object> scheduleTask(Runnable task)
    {
        return this.submit(task);
    }

    /** Chunks within the players' view distance are active. */
    @Override
    protected int getLoadLimit()
    {
        return this.host.getPlayerList().getViewDistance();
    }

    @Override
    protected void tickChunks()
    {
        // Parent chunk ticking runs first for both game types.
        super.tickChunks();

        if (this.worldInfo.getGameType() == Climate.SIXTH)
        {
            // For this game type, chunks only get their own tick, with no weather or random block
            // ticks.
            for (ChunkCoordIntPair chunkcoordintpair : this.activeChunks)
            {
                this.getChunkFromChunkCoords(chunkcoordintpair.chunkX, chunkcoordintpair.chunkZ).tick(false);
            }
        }
        else
        {
            for (ChunkCoordIntPair chunkcoordintpair1 : this.activeChunks)
            {
                // Block coordinates of the chunk's corner; chunkX 2 gives 32.
                int k = chunkcoordintpair1.chunkX * 16;
                int l = chunkcoordintpair1.chunkZ * 16;
                this.profiler.startSection(Captions.strings[0x23a8 & 0x47f8]);
                Chunk chunk = this.getChunkFromChunkCoords(chunkcoordintpair1.chunkX, chunkcoordintpair1.chunkZ);
                this.tickChunk(k, l, chunk);
                this.profiler.switchSection(Captions.strings[~0x6c16 & 0x7b9]);
                chunk.tick(false);
                this.profiler.switchSection(Captions.strings[0x3ff & ~0x7c55]);

                // One chance in 100000 per active chunk per tick, and only while raining and
                // thundering.
                if (this.rand.nextInt(100000) == 0 && this.isRaining() && this.isThundering())
                {
                    // advance the update LCG and take a random position inside the chunk from it
                    this.updateLCG = this.updateLCG * 3 + 1013904223;
                    // Int arithmetic wraps on overflow, so the state stays an int. X is taken from
                    // bits 0 to 3 and Z from bits 8 to 11, both 0 to 15 within the chunk.
                    int j = this.updateLCG >> 2;
                    // Example: j of 773 gives an x offset of 5 (773 & 15) and a z offset of 3 (773
                    // >> 8 & 15). findSpawnPointNear may then move the strike onto a living
                    // entity.
                    BlockPos blockpos = this.findSpawnPointNear(new BlockPos(k + (j & 15), 0, l + (j >> 8 & 15)));

                    if (this.canLightningAt(blockpos))
                    {
                        // A strike lands only where canLightningAt allows it.
                        this.addEntityToWorld(new TimedExplosionEntity(this, (double)blockpos.getX(), (double)blockpos.getY(), (double)blockpos.getZ()));
                    }
                }

                this.profiler.switchSection(Captions.strings[~0x7c50 & 0x3ab]);

                // One chance in 16 per chunk per tick to freeze, snow on, or rain-update one
                // random column.
                if (this.rand.nextInt(16) == 0)
                {
                    this.updateLCG = this.updateLCG * 3 + 1013904223;
                    int l1 = this.updateLCG >> 2;
                    BlockPos blockpos1 = this.getPrecipitationHeight(new BlockPos(k + (l1 & 15), 0, l + (l1 >> 8 & 15)));
                    BlockPos blockpos2 = blockpos1.down();

                    // Freezing is tested at the block below the precipitation height, and snow at
                    // that height itself.
                    if (this.canFreezeAt(blockpos2))
                    {
                        this.setBlockState(blockpos2, Blocks.ICE.getDefaultState());
                    }

                    if (this.isRaining() && this.canSnowAt(blockpos1, true))
                    {
                        this.setBlockState(blockpos1, Blocks.SNOW_LAYER.getDefaultState());
                    }

                    if (this.isRaining() && this.getBiome(blockpos2).isSpawnable())
                    {
                        this.getBlockStateAt(blockpos2).getBlock().onNeighborChanged(this, blockpos2);
                    }
                }

                this.profiler.switchSection(Captions.strings[~0x7c5a & 0x37ad]);
                // The number of random ticks per section is read from a game rule.
                int i1 = this.getGameRules().getRuleInt(Exceptions.strings[~0x7c3c & 0x124e]);

                // Zero or a negative value disables random block ticks. Otherwise each section
                // holding blocks gets this many tries per tick.
                if (i1 > 0)
                {
                    for (ChunkSection extendedblockstorage : chunk.getSections())
                    {
                        if (extendedblockstorage != null && extendedblockstorage.hasOpaqueBlocks())
                        {
                            for (int j1 = 0; j1 < i1; ++j1)
                            {
                                this.updateLCG = this.updateLCG * 3 + 1013904223;
                                int k1 = this.updateLCG >> 2;
                                // Three 4-bit fields of one LCG value give local x, z and y, each
                                // 0 to 15. The world position adds the chunk corner and the
                                // section base Y.
                                int l1 = k1 & 15;
                                int i2 = k1 >> 8 & 15;
                                int j2 = k1 >> 16 & 15;
                                BlockState iblockstate = extendedblockstorage.getBlockState(l1, j2, i2);
                                Block block = iblockstate.getBlock();

                                if (block.isRandomlyTicking())
                                {
                                    // World y is the local y plus the section's base from
                                    // getSectionY.
                                    block.randomTick(this, new BlockPos(l1 + k, j2 + extendedblockstorage.getSectionY(), i2 + l), iblockstate, this.rand);
                                }
                            }
                        }
                    }
                }

                this.profiler.endSection();
            }
        }
    }

    /**
     * Unlike scheduleUpdateChecked, this has no loaded-area check and always sets the priority.
     */
    @Override
    public void scheduleUpdateForced(BlockPos pos, Block blockIn, int delay, int priority)
    {
        ScheduledTick nextticklistentry = new ScheduledTick(pos, blockIn);
        nextticklistentry.setPriority(priority);

        // Air entries keep the default time of ScheduledTick.
        if (blockIn.getMaterial() != Material2.AIR)
        {
            nextticklistentry.withDelay((long)delay + this.worldInfo.getTimestamp());
        }

        // An existing equal entry is kept, as in scheduleUpdateChecked.
        if (!this.scheduledTickSet.contains(nextticklistentry))
        {
            this.scheduledTickSet.add(nextticklistentry);
            this.pendingTicks.add(nextticklistentry);
        }
    }
}
