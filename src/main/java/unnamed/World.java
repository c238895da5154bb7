/*
 * Holds one dimension's blocks, light, entities and block entities, and routes every change
 * through one path. Block reads and writes go through the chunk provider; each accepted write may
 * trigger a light check, a notice to the listeners and neighbour updates, depending on its flags.
 * Light is kept by a queue-based flood fill in checkLightFor, with getRawLight giving each block's
 * target level. tickEntities ticks weather entities, entities and block entities in turn; while
 * block entities tick, additions and removals wait in side lists that are merged after the loop.
 * Many methods only forward to one implementation under another name, and several methods here do
 * nothing or return a constant.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.ToIntFunction;

/**
 * One dimension's blocks, light, entities and block entities, shared by the client world and the
 * server world. Blocks are read and written through the chunk provider; every change is told to
 * the listeners, which draw it on the client and send it to players on the server. Positions
 * outside y 0..255 or beyond 30000000 blocks on x or z read as air and cannot be written.
 */
public abstract class World implements WorldView {
    /**
     * isValid accepts x and z from -30000000 up to 29999999.
     */
    private static final int MAX_COORDINATE = 30000000;
    /** Profiler sections that no table names: tokens of this class. */
    private static final String LIGHT_REMOVAL = Tokens.of(World.class, 0);
    private static final String LIGHT_SPREAD = Tokens.of(World.class, 1);
    private static final String ENTITY_REMOVAL = Tokens.of(World.class, 2);
    private static final String ENTITY = Tokens.of(World.class, 3);

    /** Set while the server runs a block's scheduled tick at once instead of queueing it. */
    protected boolean scheduledUpdatesAllowed;

    /** Every entity in the world, players included. */
    public final List<Entity> loadedEntityList = Lists.newArrayList();
    /**
     * entityList and entities hold the same list object as loadedEntityList, so a change made
     * through any of the three names shows in all of them.
     */
    public final List<Entity> entityList = this.loadedEntityList;
    public final List<Entity> entities = this.loadedEntityList;
    /** Entities whose chunk went away; they leave the loaded list on the next entity tick. */
    protected final List<Entity> entitiesToRemove = Lists.newArrayList();
    public final List<BlockEntityBase> loadedTileEntities = Lists.newArrayList();
    public final List<BlockEntityBase> tickableTileEntities = Lists.newArrayList();
    /**
     * Block entities set while processingLoadedTiles is on; tickEntities moves them into the lists
     * and their chunks after the tick loop.
     */
    private final List<BlockEntityBase> addedTileEntities = Lists.newArrayList();
    /**
     * Filled by removeTileEntity(BlockEntityBase) and emptied after the block entity tick loop.
     */
    private final List<BlockEntityBase> tileEntitiesToRemove = Lists.newArrayList();
    /** The players in this world. */
    public final List<PlayerEntity> loadedEntities = Lists.newArrayList();
    /**
     * players and playerEntities are the same list as loadedEntities.
     */
    public final List<PlayerEntity> players = this.loadedEntities;
    public final List<PlayerEntity> playerEntities = this.loadedEntities;
    /** Lightning bolts and other entities that stand apart from the chunk entity lists. */
    public final List<Entity> weatherEffects = Lists.newArrayList();
    /**
     * tickingEntities is the same list as weatherEffects.
     */
    public final List<Entity> tickingEntities = this.weatherEffects;
    /**
     * Filled by onEntityAdded and emptied by onEntityRemoved; getEntityById reads it.
     */
    protected final Map<Integer, Entity> entitiesById = Maps.newHashMap();
    /**
     * Each of its three bytes is 255, so getCloudColour starts from (1, 1, 1).
     */
    private final long cloudColour = 16777215L;
    /**
     * Set from calculateSkylightSubtracted, 0 to 11. getLight takes it off sky light, and
     * isDaytime compares it with 4.
     */
    private int skylightSubtracted;
    /** The state of the random position picker chunk ticks use; stepped by a linear generator. */
    protected int updateLCG = new Random().nextInt();
    protected final int updateLCGAdd = 1013904223;
    /**
     * Each strength has a previous value so the getters can blend between the last two ticks by
     * partialTicks.
     */
    protected float prevRainStrength;
    protected float rainStrength;
    protected float prevThunderStrength;
    protected float thunderStrength;
    /**
     * Flash ticks left. getSkyColor brightens the sky while this is above 0.
     */
    private int lastLightningBolt;
    public final Random rand = new Random();
    public final Random random = this.rand;
    public final WorldProvider provider;
    public final WorldProvider worldProvider;
    public final WorldProvider dimension;
    public final WorldProvider dimensionHolder;
    /**
     * Every block, light, entity, sound and particle notice goes to each sink in this list.
     */
    protected List<LevelEventSink> worldAccesses = Lists.newArrayList();
    protected ChunkAccess chunkProvider;
    protected final SaveHandler saveHandler;
    /**
     * worldSettings is the same object.
     */
    protected final WorldSettings worldInfo;
    protected final WorldSettings worldSettings;
    /** Set while the spawn point is being searched, so chunk lookups may generate freely. */
    protected boolean findingSpawn;
    protected MapStorage mapStorage;
    protected VillageCollection villageCollection;
    public final SectionProfiler profiler;
    /**
     * Refreshed by getCalendar only on ticks that are multiples of 600.
     */
    private final Calendar calendar = Calendar.getInstance();
    protected Scoreboard scoreboard = new Scoreboard();
    /**
     * isClient holds the same value. Neighbour hooks and weather timers run only when this is
     * false.
     */
    public final boolean isRemote;
    public final boolean isClient;
    /** The chunks near players; blocks in them get random ticks. */
    protected Set<ChunkCoordIntPair> activeChunks = Sets.newHashSet();
    protected Set<ChunkCoordIntPair> activeChunkSet = this.activeChunks;
    protected boolean spawnHostileMobs;
    protected boolean spawnPeacefulMobs;
    /** Set while loaded block entities are ticked, so additions wait in addedTileEntities. */
    private boolean processingLoadedTiles;
    private final WorldBorder worldBorder;
    /** Set while the sleep check is skipped, for example while players are teleported. */
    protected boolean ignoreSleeping;
    /**
     * 63 unless setSeaLevel changes it. getGroundAboveSeaLevel and getActualHeight start from
     * here.
     */
    private int seaLevel = 63;
    /** Scratch list for collision boxes; reused by getCollisionBoxes, so callers copy it. */
    private final List<AxisAlignedBox> collidingBoxes = Lists.newArrayList();
    /** Positions queued by the light update; packed as x, y, z offsets and a level. */
    private final int[] lightUpdateBlockList = new int[32768];

    /**
     * Every alias field is given the same reference, and the world border comes from the provider.
     */
    protected World(SaveHandler saveHandler, WorldSettings info, WorldProvider provider, SectionProfiler profiler, boolean client) {
        this.spawnHostileMobs = true;
        this.spawnPeacefulMobs = true;
        this.saveHandler = saveHandler;
        this.profiler = profiler;
        this.worldInfo = info;
        this.worldSettings = info;
        this.provider = provider;
        this.worldProvider = provider;
        this.dimension = provider;
        this.dimensionHolder = provider;
        this.isRemote = client;
        this.isClient = client;
        this.worldBorder = provider.createRandomSpawnHelper();
    }

    /**
     * Loads what the world keeps beside its chunks; the server world reads its villages,
     * scoreboard and border here.
     */
    public World initialize() {
        return this;
    }

    public World attachCache() {
        return this.initialize();
    }

    /**
     * Nothing in this class assigns chunkProvider, so it must be set before any block or chunk
     * access.
     */
    protected abstract ChunkAccess createChunkProvider();

    /**
     * The radius, in chunks, around each player that tickChunks marks active.
     */
    protected abstract int getLoadLimit();

    @Override
    public boolean isRemote() {
        return this.isRemote;
    }

    // ---- positions and chunks ----

    public boolean isValid(BlockPos pos) {
        // For example, (29999999, 255, 0) passes, while (30000000, 0, 0) and (0, 256, 0) fail.
        return pos.getX() >= -MAX_COORDINATE && pos.getZ() >= -MAX_COORDINATE && pos.getX() < MAX_COORDINATE && pos.getZ() < MAX_COORDINATE && pos.getY() >= 0 && pos.getY() < 256;
    }

    public boolean isBlockInBounds(BlockPos pos) {
        return this.isValid(pos);
    }

    public boolean isWithinBounds(BlockPos pos) {
        return this.isValid(pos);
    }

    public boolean isAirBlock(BlockPos pos) {
        return this.getBlockState(pos).getBlock().getMaterial() == Material2.AIR;
    }

    public boolean isAir(BlockPos pos) {
        return this.isAirBlock(pos);
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return this.isAirBlock(pos);
    }

    public static boolean isAirBlock(World world, BlockPos pos) {
        return world.isAirBlock(pos);
    }

    public boolean isBlockLoaded(BlockPos pos) {
        return this.isBlockLoaded(pos, true);
    }

    public boolean isBlockLoaded(BlockPos pos, boolean allowEmpty) {
        // >> 4 turns a block coordinate into its chunk coordinate and floors negative values: x -1
        // gives chunk -1, and x 15 gives chunk 0.
        return this.isValid(pos) && this.isChunkLoaded(pos.getX() >> 4, pos.getZ() >> 4, allowEmpty);
    }

    public boolean isLoaded(BlockPos pos) {
        return this.isBlockLoaded(pos);
    }

    public boolean isAreaLoaded(BlockPos pos) {
        return this.isBlockLoaded(pos);
    }

    public boolean isAreaLoaded(BlockPos center, int radius) {
        return this.isAreaLoaded(center, radius, true);
    }

    public boolean isAreaLoaded(BlockPos center, int radius, boolean allowEmpty) {
        // A cube 2 * radius + 1 blocks wide, centred on center.
        return this.isAreaLoaded(center.getX() - radius, center.getY() - radius, center.getZ() - radius, center.getX() + radius, center.getY() + radius, center.getZ() + radius, allowEmpty);
    }

    public boolean isAreaLoaded(BlockPos from, BlockPos to) {
        return this.isAreaLoaded(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ(), true);
    }

    public boolean isAreaLoaded(BoundingBox box) {
        return this.isAreaLoaded(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ, true);
    }

    /**
     * True when every chunk the box touches is loaded. A box wholly below 0 or above 255 is never
     * loaded.
     */
    private boolean isAreaLoaded(int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean allowEmpty) {
        // Only x and z choose chunks; y only rules out a box that lies wholly outside 0..255.
        if (maxY < 0 || minY >= 256) {
            return false;
        }

        // Bounds become chunk coordinates. For example, x from 15 to 17 covers chunks 0 and 1.
        minX >>= 4;
        minZ >>= 4;
        maxX >>= 4;
        maxZ >>= 4;

        for (int x = minX; x <= maxX; ++x) {
            for (int z = minZ; z <= maxZ; ++z) {
                if (!this.isChunkLoaded(x, z, allowEmpty)) {
                    return false;
                }
            }
        }

        return true;
    }

    protected boolean isChunkLoaded(int chunkX, int chunkZ, boolean allowEmpty) {
        // With allowEmpty false an empty chunk counts as not loaded, so checkLightFor skips areas
        // that touch empty chunks.
        return this.chunkProvider.isChunkLoaded(chunkX, chunkZ) && (allowEmpty || !this.chunkProvider.getChunk(chunkX, chunkZ).isEmpty());
    }

    public Chunk getChunkFromChunkCoords(int chunkX, int chunkZ) {
        return this.chunkProvider.getChunk(chunkX, chunkZ);
    }

    public Chunk getChunk(int chunkX, int chunkZ) {
        return this.getChunkFromChunkCoords(chunkX, chunkZ);
    }

    public Chunk getChunkFromBlockCoords(BlockPos pos) {
        return this.getChunkFromChunkCoords(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public Chunk getChunk(BlockPos pos) {
        return this.getChunkFromBlockCoords(pos);
    }

    public Chunk getChunkFromPos(BlockPos pos) {
        return this.getChunkFromBlockCoords(pos);
    }

    public ChunkAccess getChunkProvider() {
        return this.chunkProvider;
    }

    public ChunkAccess getChunkSource() {
        return this.chunkProvider;
    }

    // ---- blocks ----

    @Override
    public BlockState getBlockState(BlockPos pos) {
        if (!this.isValid(pos)) {
            // No chunk is asked for at an invalid position; such positions read as air.
            return Blocks.AIR.getDefaultState();
        }

        return this.getChunkFromBlockCoords(pos).getBlockStateAt(pos);
    }

    public BlockState getBlockStateAt(BlockPos pos) {
        return this.getBlockState(pos);
    }

    public BlockState getUnchecked(BlockPos pos) {
        return this.getBlockState(pos);
    }

    public Block getBlock(BlockPos pos) {
        return this.getBlockState(pos).getBlock();
    }

    /** The block under the first air above sea level in the column of pos (the spawn search's ground). */
    public Block getGroundAboveSeaLevel(BlockPos pos) {
        // The loop climbs while the block above is not air, so the result is the top of the solid
        // run that starts at sea level. It ends at the latest at y 255, because y 256 reads as
        // air.
        Vec3i ground = new Vec3i(pos.getX(), this.getSeaLevel(), pos.getZ());

        while (!this.isAirBlock(ground.up())) {
            ground = ground.up();
        }

        return this.getBlockState(ground).getBlock();
    }

    /**
     * Flags: 1 tells the neighbours, 2 sends the change to the listeners, 4 (with 2) keeps the
     * client from redrawing at once. Returns false when nothing was stored.
     */
    public boolean setBlockStateFlags(BlockPos pos, BlockState state, int flags) {
        // Invalid positions are never written.
        if (!this.isValid(pos)) {
            return false;
        }

        Chunk chunk = this.getChunkFromBlockCoords(pos);
        Block block = state.getBlock();
        // The chunk returns the previous state, or null when it stored nothing; in that case no
        // light, listener or neighbour work follows.
        BlockState old = chunk.setBlockState(pos, state);

        if (old == null) {
            return false;
        }

        Block oldBlock = old.getBlock();

        // Light is checked only when opacity or emitted light changed, so swapping two blocks with
        // equal values costs no light pass.
        if (block.getLightOpacity() != oldBlock.getLightOpacity() || block.getLightLevel() != oldBlock.getLightLevel()) {
            this.profiler.startSection(StringTable2.strings[265]);
            this.checkLight(pos);
            this.profiler.endSection();
        }

        // Flag 2 tells the listeners; on the client, flag 4 holds that back. Chunks not yet
        // populated are not reported.
        if ((flags & 2) != 0 && (!this.isRemote || (flags & 4) == 0) && chunk.isPopulated()) {
            this.markBlockForUpdate(pos);
        }

        // Neighbour updates run only on the server and only with flag 1. They are given the old
        // block.
        if (!this.isRemote && (flags & 1) != 0) {
            this.notifyNeighborsRespectDebug(pos, oldBlock);
        }

        return true;
    }

    public boolean setBlockState(BlockPos pos, BlockState state, int flags) {
        return this.setBlockStateFlags(pos, state, flags);
    }

    public boolean setBlockStateWithFlags(BlockPos pos, BlockState state, int flags) {
        return this.setBlockStateFlags(pos, state, flags);
    }

    public boolean setBlockState(BlockPos pos, BlockState state) {
        // 3 is flags 1 and 2 together: neighbours and listeners are both told.
        return this.setBlockStateFlags(pos, state, 3);
    }

    public boolean placeBlockState(BlockPos pos, BlockState state) {
        return this.setBlockState(pos, state);
    }

    public boolean placeBlock(BlockPos pos, BlockState state) {
        return this.setBlockState(pos, state);
    }

    public boolean replaceBlock(BlockPos pos, BlockState state) {
        return this.setBlockState(pos, state);
    }

    public boolean setBlock(BlockPos pos, Block block) {
        return this.setBlockState(pos, block.getDefaultState());
    }

    public boolean setBlockToAir(BlockPos pos) {
        return this.setBlockState(pos, Blocks.AIR.getDefaultState(), 3);
    }

    public boolean removeBlock(BlockPos pos) {
        return this.setBlockToAir(pos);
    }

    /**
     * Breaks the block with its break effect; with dropBlock the block drops as it would when
     * mined. Air is left alone and gives false.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState state = this.getBlockState(pos);
        Block block = state.getBlock();

        // Air is left as it is: no effect, no drop, and false is returned.
        if (block.getMaterial() == Material2.AIR) {
            return false;
        }

        // The effect is sent before the block is removed, while the state id still describes the
        // broken block.
        this.playEvent(2001, pos, Block.getStateId(state));

        if (dropBlock) {
            // The drop runs while the block is still in place, so its drop code reads the real
            // state.
            block.dropBlockAsItem(this, pos, state, 0);
        }

        return this.setBlockState(pos, Blocks.AIR.getDefaultState(), 3);
    }

    public boolean breakBlock(BlockPos pos, boolean dropBlock) {
        return this.destroyBlock(pos, dropBlock);
    }

    public boolean breakBlock(BlockPos pos) {
        return this.destroyBlock(pos, true);
    }

    /** Tells the neighbours that a block changed, as after a setBlockState without flag 1. */
    public void breakBlock(BlockPos pos, Block block) {
        this.notifyNeighborsRespectDebug(pos, block);
    }

    public boolean setCaptured(BlockPos pos, boolean dropBlock) {
        return this.destroyBlock(pos, dropBlock);
    }

    /**
     * A click on the face of a block puts out fire burning on that face. Returns whether there
     * was fire.
     */
    public boolean onLeftClick(PlayerEntity player, BlockPos pos, Direction2 side) {
        Vec3i firePos = new Vec3i(pos).offsetOne(side);

        if (this.getBlockState(firePos).getBlock() == Blocks.FIRE) {
            // The player is passed so that the event is left out for that player.
            this.playEvent(player, 1004, firePos, 0);
            this.setBlockToAir(firePos);
            return true;
        }

        return false;
    }

    public boolean tryInteractBlock(PlayerEntity player, BlockPos pos, Direction2 side) {
        return this.onLeftClick(player, pos, side);
    }

    public boolean isBedAt(BlockPos pos) {
        // The loaded check comes first, so no chunk is asked for at an unloaded position.
        return this.isBlockLoaded(pos) && this.getBlockState(pos).getBlock() == Blocks.BED;
    }

    /**
     * Whether the block can be replaced by the given block, placed from the given side: the space
     * must be free of blocking entities (unless ignored) and the block there replaceable.
     */
    public boolean canPlaceEntityOnSide(Block block, BlockPos pos, boolean skipCollisionCheck, Direction2 side, Entity entity, ItemStack stack) {
        Block present = this.getBlockState(pos).getBlock();
        // With skipCollisionCheck, or when the block has no box, entities are not checked.
        AxisAlignedBox box = skipCollisionCheck ? null : block.getBoundingBox(this, pos);

        if (box != null && !this.checkNoEntityCollision(box, entity)) {
            return false;
        }

        // The block there must be of a replaceable material, and the new block must accept being
        // placed from that side with that stack.
        return present.getMaterial().isReplaceable() && block.canPlaceBlockOnSideWithItem(this, pos, side, stack);
    }

    public boolean mayPlace(Block block, BlockPos pos, boolean skipCollisionCheck, Direction2 side, Entity entity, ItemStack stack) {
        return this.canPlaceEntityOnSide(block, pos, skipCollisionCheck, side, entity, stack);
    }

    // ---- neighbour updates ----

    /**
     * Tells the listeners the block changed and, unless the world is a debug world, the
     * neighbours too.
     */
    public void notifyNeighborsRespectDebug(BlockPos pos, Block block) {
        // Only the game type Climate.SIXTH skips the neighbour notices.
        if (this.worldInfo.getGameType() != Climate.SIXTH) {
            this.notifyNeighborsOfStateChange(pos, block);
        }
    }

    public void notifyNeighborsOfStateChange(BlockPos pos, Block block) {
        // The order is west, east, down, up, north, south. A neighbour whose reaction changes
        // blocks affects what the later ones read.
        Vec3i at = new Vec3i(pos);
        this.notifyBlockOfStateChange(at.west(), block);
        this.notifyBlockOfStateChange(at.east(), block);
        this.notifyBlockOfStateChange(at.down(), block);
        this.notifyBlockOfStateChange(at.up(), block);
        this.notifyBlockOfStateChange(at.north(), block);
        this.notifyBlockOfStateChange(at.south(), block);
    }

    public void notifyNeighbors(BlockPos pos, Block block) {
        this.notifyNeighborsOfStateChange(pos, block);
    }

    public void notifyNeighborsOfBlock(BlockPos pos, Block block) {
        this.notifyNeighborsOfStateChange(pos, block);
    }

    public void notifyBlockChange(BlockPos pos, Block block) {
        this.notifyNeighborsOfStateChange(pos, block);
    }

    public void notifyNeighborsOfStateExcept(BlockPos pos, Block block, Direction2 skipSide) {
        // Sends to all six sides except skipSide.
        for (Direction2 side : Direction2.VALUES) {
            if (side != skipSide) {
                this.notifyBlockOfStateChange(new Vec3i(pos).offsetOne(side), block);
            }
        }
    }

    /**
     * Runs the block's neighbour-changed hook on the server; a failure becomes a crash report
     * naming the block.
     */
    public void notifyBlockOfStateChange(BlockPos pos, Block neighbor) {
        // The client runs no neighbour hooks; it gets the result of the server's.
        if (this.isRemote) {
            return;
        }

        BlockState state = this.getBlockState(pos);

        try {
            // The hook receives the block that changed next to it as neighbor, not the block at
            // pos.
            state.getBlock().onNeighborBlockChange(this, pos, state, neighbor);
        } catch (Throwable throwable) {
            CrashReport report = CrashReport.fromThrowable(throwable, StringTable2.strings[266]);
            CrashCategory category = report.addSection(StringTable2.strings[267]);
            CrashCategory.addEntityDetails(category, pos, state);
            category.addDetail(StringTable2.strings[268], new BlockEntityCrashDetail(this, neighbor));
            throw new ReportedException(report);
        }
    }

    /**
     * Comparators read some blocks' contents: each horizontal neighbour that is a comparator is
     * told, and so is one behind a solid block.
     */
    public void updateComparatorOutputLevel(BlockPos pos, Block block) {
        Vec3i at = new Vec3i(pos);

        // Only the four horizontal sides are tried. Comparators are not reached through the blocks
        // above or below.
        for (Direction2 side : new Direction2[] {Direction2.NORTH, Direction2.SOUTH, Direction2.WEST, Direction2.EAST}) {
            Vec3i next = at.offsetOne(side);

            // An unloaded neighbour is skipped, and so is anything behind it.
            if (this.isBlockLoaded(next)) {
                BlockState state = this.getBlockState(next);

                if (state.getBlock() instanceof RedstoneComparator) {
                    state.getBlock().onNeighborBlockChange(this, next, state, block);
                } else if (state.getBlock().isBlockNormalCube()) {
                    // A second step along the same side reaches the block behind the solid one.
                    // For example, a comparator two blocks north, behind stone, is told.
                    next = next.offsetOne(side);
                    state = this.getBlockState(next);

                    if (state.getBlock() instanceof RedstoneComparator) {
                        state.getBlock().onNeighborBlockChange(this, next, state, block);
                    }
                }
            }
        }
    }

    public void updateComparators(BlockPos pos, Block block) {
        this.updateComparatorOutputLevel(pos, block);
    }

    // ---- redstone ----

    @Override
    public int getStrongPower(BlockPos pos, Direction2 side) {
        BlockState state = this.getBlockState(pos);
        return state.getBlock().getStrongPowerLevel(this, pos, state, side);
    }

    /** The strongest power any neighbour sends straight into the block. */
    public int getStrongPower(BlockPos pos) {
        Vec3i at = new Vec3i(pos);
        // at.offsetOne(side) is the neighbour, and side is the face asked of it.
        return maxOverSides(side -> this.getStrongPower(at.offsetOne(side), side));
    }

    /** The highest of a value taken on each of the six sides, stopping early at 15. */
    private static int maxOverSides(ToIntFunction<Direction2> value) {
        int max = 0;

        for (Direction2 side : Direction2.VALUES) {
            max = Math.max(max, value.applyAsInt(side));

            // 15 is the highest level, so once it is reached the remaining sides cannot raise the
            // result.
            if (max >= 15) {
                return max;
            }
        }

        return max;
    }

    /**
     * Power the block at pos gives towards side: a conductor passes on what it is strongly
     * powered with, anything else its own weak power.
     */
    public int getRedstonePower(BlockPos pos, Direction2 side) {
        BlockState state = this.getBlockState(pos);
        Block block = state.getBlock();
        // A normal cube carries the strong power reaching it from all its neighbours; any other
        // block reports only its own weak power.
        return block.isBlockNormalCube() ? this.getStrongPower(pos) : block.getWeakPowerLevel(this, pos, state, side);
    }

    public boolean isSidePowered(BlockPos pos, Direction2 side) {
        return this.getRedstonePower(pos, side) > 0;
    }

    public boolean isBlockPowered(BlockPos pos) {
        Vec3i at = new Vec3i(pos);

        for (Direction2 side : Direction2.VALUES) {
            // Stops at the first side that gives any power.
            if (this.isSidePowered(at.offsetOne(side), side)) {
                return true;
            }
        }

        return false;
    }

    public boolean getNeighborSource(BlockPos pos) {
        return this.isBlockPowered(pos);
    }

    /** The strongest power reaching the block from any side. */
    public int getRedstonePower(BlockPos pos) {
        Vec3i at = new Vec3i(pos);
        // Each neighbour is asked, through getRedstonePower, for what it gives towards its side;
        // the maximum stops early at 15.
        return maxOverSides(side -> this.getRedstonePower(at.offsetOne(side), side));
    }

    // ---- render and save marks ----

    public void markBlockForUpdate(BlockPos pos) {
        // Every sink is told through onBlockBroken.
        for (LevelEventSink sink : this.worldAccesses) {
            sink.onBlockBroken(pos);
        }
    }

    public void notifyBlockUpdate(BlockPos pos) {
        this.markBlockForUpdate(pos);
    }

    /** destroyBlock, under the name the silverfish's ambush (CrystalScanGoal) calls it by. */
    public boolean updateBlockAt(BlockPos pos, boolean dropBlock) {
        return this.destroyBlock(pos, dropBlock);
    }

    public void markBlockForRenderUpdate(BlockPos pos) {
        for (LevelEventSink sink : this.worldAccesses) {
            // Every sink is told through onBlockChanged; markLightDirty uses the same call.
            sink.onBlockChanged(pos);
        }
    }

    public void markBlockRangeForRenderUpdate(BlockPos from, BlockPos to) {
        this.markBlocksDirty(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ());
    }

    public void markBlockRangeForUpdate(BlockPos from, BlockPos to) {
        this.markBlockRangeForRenderUpdate(from, to);
    }

    public void notifyNeighbors(BlockPos from, BlockPos to) {
        this.markBlockRangeForRenderUpdate(from, to);
    }

    public void markBlocksDirty(int x1, int y1, int z1, int x2, int y2, int z2) {
        for (LevelEventSink sink : this.worldAccesses) {
            sink.onAreaUpdate(x1, y1, z1, x2, y2, z2);
        }
    }

    /**
     * A column's height changed between y1 and y2: the sky light there is checked again and the
     * range redrawn.
     */
    public void markColumnDirty(int x, int z, int y1, int y2) {
        // The ends are swapped when given in the wrong order, so markColumnDirty(x, z, 70, 64)
        // checks y 64 to 70.
        if (y1 > y2) {
            int swap = y2;
            y2 = y1;
            y1 = swap;
        }

        // Dimensions without sky skip the sky light checks, but the range is still redrawn.
        if (!this.provider.hasNoSky()) {
            for (int y = y1; y <= y2; ++y) {
                this.checkLightFor(BlockInfo.SKY, new BlockPos(x, y, z));
            }
        }

        this.markBlocksDirty(x, y1, z, x, y2, z);
    }

    public void relightColumn(int x, int z, int y1, int y2) {
        this.markColumnDirty(x, z, y1, y2);
    }

    /** The chunk holding a block entity must be saved again. */
    public void markBlockDirty(BlockPos pos) {
        if (this.isBlockLoaded(pos)) {
            this.getChunkFromBlockCoords(pos).markDirty();
        }
    }

    // ---- light ----

    public boolean canSeeSky(BlockPos pos) {
        // The chunk's height map decides: a block above the map sees the sky.
        return this.getChunkFromBlockCoords(pos).isAboveHeightMap(pos);
    }

    public boolean canBlockSeeSky(BlockPos pos) {
        return this.canSeeSky(pos);
    }

    public boolean isSkyVisible(BlockPos pos) {
        return this.canSeeSky(pos);
    }

    /** Sky light less the darkening of the time of day, or block light if that is more. */
    public int getLight(BlockPos pos) {
        return this.getLight(pos, true);
    }

    /** Sky light without the darkening of the time of day, or block light if that is more. */
    public int getRawLight(BlockPos pos) {
        // Below 0 it is dark. Above 255 the value at 255 is read, and 0 is passed as the darkening
        // to take off.
        if (pos.getY() < 0) {
            return 0;
        }

        BlockPos at = pos.getY() >= 256 ? new BlockPos(pos.getX(), 255, pos.getZ()) : pos;
        return this.getChunkFromBlockCoords(at).getLightSubtracted(at, 0);
    }

    /**
     * Like getLight, but slabs, stairs and farmland (blocks that use neighbour brightness) take
     * the brightest of their neighbours.
     */
    public int getLight(BlockPos pos, boolean checkNeighbors) {
        // Only x and z are tested, using y 0, so a position beyond the x or z limit reads as full
        // light 15.
        if (!this.isValid(new BlockPos(pos.getX(), 0, pos.getZ()))) {
            return 15;
        }

        // The block below is not asked. The brightest of up and the four horizontal sides wins.
        if (checkNeighbors && this.getBlockState(pos).getBlock().isEntitySpawnBlocked()) {
            Vec3i at = new Vec3i(pos);
            // The neighbours are read with checkNeighbors false, so a slab next to a slab does not
            // recurse.
            int light = this.getLight(at.up(), false);
            light = Math.max(light, this.getLight(at.east(), false));
            light = Math.max(light, this.getLight(at.west(), false));
            light = Math.max(light, this.getLight(at.south(), false));
            light = Math.max(light, this.getLight(at.north(), false));
            return light;
        }

        if (pos.getY() < 0) {
            return 0;
        }

        BlockPos at = pos.getY() >= 256 ? new BlockPos(pos.getX(), 255, pos.getZ()) : pos;
        // skylightSubtracted is passed, so sky light falls at night while block light stays as it
        // is.
        return this.getChunkFromBlockCoords(at).getLightSubtracted(at, this.skylightSubtracted);
    }

    public int getLightFromNeighbors(BlockPos pos) {
        return this.getLight(pos, true);
    }

    public int getLightFor(BlockPos pos) {
        return this.getLightFromNeighbors(pos);
    }

    public int getLightLevel(BlockPos pos) {
        return this.getLightFromNeighbors(pos);
    }

    public int getLightValue(BlockPos pos) {
        return this.getLight(pos, true);
    }

    public int getBlockLightLevel(BlockPos pos) {
        return this.getLight(pos, true);
    }

    public int getLightFor(BlockInfo type, BlockPos pos) {
        // Below the world, the value at y 0 is read instead.
        if (pos.getY() < 0) {
            pos = new BlockPos(pos.getX(), 0, pos.getZ());
        }

        if (!this.isValid(pos)) {
            // Invalid or unloaded positions give the kind's own default value.
            return type.lightValue;
        }

        if (!this.isBlockLoaded(pos)) {
            return type.lightValue;
        }

        return this.getChunkFromBlockCoords(pos).getLightFor(type, pos);
    }

    /**
     * Light of a kind as drawn: blocks that use neighbour brightness take the brightest
     * neighbour's.
     */
    public int getLightFromNeighborsFor(BlockInfo type, BlockPos pos) {
        // A dimension without sky has no sky light anywhere.
        if (this.provider.hasNoSky() && type == BlockInfo.SKY) {
            return 0;
        }

        if (pos.getY() < 0) {
            pos = new BlockPos(pos.getX(), 0, pos.getZ());
        }

        // Only loaded blocks that use neighbour brightness take the neighbours' light; everything
        // else reads its own stored value.
        if (!this.isValid(pos) || !this.isBlockLoaded(pos) || !this.getBlockState(pos).getBlock().isEntitySpawnBlocked()) {
            return this.getLightFor(type, pos);
        }

        Vec3i at = new Vec3i(pos);
        // The maximum over all six neighbours, stopping early at 15.
        return maxOverSides(side -> this.getLightFor(type, at.offsetOne(side)));
    }

    public void setLightFor(BlockInfo type, BlockPos pos, int light) {
        // Unloaded positions are never written, and then no listener is told.
        if (this.isValid(pos) && this.isBlockLoaded(pos)) {
            this.getChunkFromBlockCoords(pos).setLightFor(type, pos, light);
            this.markLightDirty(type, pos);
        }
    }

    /** Tells the listeners a block's light changed, so it is drawn again. */
    public void markLightDirty(BlockInfo type, BlockPos pos) {
        for (LevelEventSink sink : this.worldAccesses) {
            sink.onBlockChanged(pos);
        }
    }

    /**
     * Sky and block light packed for drawing: sky light in bits 20..23, block light (at least
     * minLight) in bits 4..7.
     */
    @Override
    public int getLightLevel(BlockPos pos, int minLight) {
        int sky = this.getLightFromNeighborsFor(BlockInfo.SKY, pos);
        int block = this.getLightFromNeighborsFor(BlockInfo.BLOCK, pos);
        // For example, sky 15, block 7 and minLight 0 give 15 << 20 | 7 << 4 = 15728752.
        return sky << 20 | Math.max(block, minLight) << 4;
    }

    public int getCombinedLight(BlockPos pos, int minLight) {
        return this.getLightLevel(pos, minLight);
    }

    public int getLightBrightness(BlockPos pos, int minLight) {
        return this.getLightLevel(pos, minLight);
    }

    public float getLightBrightness(BlockPos pos) {
        // The light 0..15 indexes the provider's 16-entry brightness table.
        return this.provider.getLightBrightnessTable()[this.getLightFromNeighbors(pos)];
    }

    public boolean checkLight(BlockPos pos) {
        boolean changed = false;

        if (!this.provider.hasNoSky()) {
            changed |= this.checkLightFor(BlockInfo.SKY, pos);
        }

        // | rather than || makes the block light check run even when the sky check already changed
        // something.
        return changed | this.checkLightFor(BlockInfo.BLOCK, pos);
    }

    /** The light the block at pos would have from its own glow and its neighbours. */
    private int getRawLight(BlockPos pos, BlockInfo type) {
        // A block open to the sky always wants full sky light.
        if (type == BlockInfo.SKY && this.canSeeSky(pos)) {
            return 15;
        }

        Block block = this.getBlockState(pos).getBlock();
        // Sky light has no source inside a block; block light starts from what the block itself
        // gives off.
        int light = type == BlockInfo.SKY ? 0 : block.getLightLevel();
        int opacity = block.getLightOpacity();

        // An opaque block that glows is treated as opacity 1, so its own light is not cut to 0
        // below.
        if (opacity >= 15 && block.getLightLevel() > 0) {
            opacity = 1;
        }

        if (opacity < 1) {
            // Every step costs at least one level, so light fades over distance even through air.
            opacity = 1;
        }

        // A fully opaque block that does not glow holds no light.
        if (opacity >= 15) {
            return 0;
        }

        // A neighbour can give at most 15 - 1 = 14, so a value of 14 or more cannot be beaten.
        if (light >= 14) {
            return light;
        }

        Vec3i at = new Vec3i(pos);

        for (Direction2 side : Direction2.VALUES) {
            // For example, a neighbour at 12 through opacity 1 gives 11.
            int around = this.getLightFor(type, at.offsetOne(side)) - opacity;

            if (around > light) {
                light = around;
            }

            if (light >= 14) {
                return light;
            }
        }

        return light;
    }

    /**
     * Brings one kind of light around pos up to date. Light that fell is first taken away from
     * every block it had reached (within 17 blocks), then spread again from what is left; light
     * that rose is spread outwards. Positions in the queue are packed relative to pos: x, y and z
     * offsets plus 32 in 6 bits each, and the level they held in the bits above.
     */
    public boolean checkLightFor(BlockInfo type, BlockPos pos) {
        // Needs every chunk within 17 blocks loaded and not empty. Otherwise nothing changes and
        // false is returned.
        if (!this.isAreaLoaded(pos, 17, false)) {
            return false;
        }

        int head = 0;
        int tail = 0;
        this.profiler.startSection(LIGHT_REMOVAL);
        int current = this.getLightFor(type, pos);
        int raw = this.getRawLight(pos, type);
        int baseX = pos.getX();
        int baseY = pos.getY();
        int baseZ = pos.getZ();

        // Each offset gets 32 added and takes 6 bits, so offsets from -32 to 31 fit. This packed
        // value is the origin itself: offsets 0, 0, 0.
        int origin = 32 | 32 << 6 | 32 << 12;

        // A rise needs no removal pass; only the origin is queued for spreading.
        if (raw > current) {
            this.lightUpdateBlockList[tail++] = origin;
        } else if (raw < current) {
            // A fall starts the removal pass from the origin with the level it held, kept in bits
            // 18 and up.
            this.lightUpdateBlockList[tail++] = origin | current << 18;

            while (head < tail) {
                int packed = this.lightUpdateBlockList[head++];
                int x = (packed & 63) - 32 + baseX;
                int y = (packed >> 6 & 63) - 32 + baseY;
                int z = (packed >> 12 & 63) - 32 + baseZ;
                int level = packed >> 18 & 15;
                BlockPos at = new BlockPos(x, y, z);

                // Only a block still holding the level this path expects is cleared; one already
                // changed by another path keeps its light.
                if (this.getLightFor(type, at) == level) {
                    this.setLightFor(type, at, 0);

                    // Removal spreads no further than 16 steps, measured as the sum of the axis
                    // distances from pos.
                    if (level > 0 && Math.abs(x - baseX) + Math.abs(y - baseY) + Math.abs(z - baseZ) < 17) {
                        Vec3i here = new Vec3i(at);

                        for (Direction2 side : Direction2.VALUES) {
                            Vec3i next = here.offsetOne(side);
                            // At least 1, matching the cost getRawLight uses.
                            int opacity = Math.max(1, this.getBlockState(next).getBlock().getLightOpacity());
                            int nextLevel = this.getLightFor(type, next);

                            // A neighbour at exactly level minus opacity may have been lit from
                            // here, so it is queued with that level to be cleared too.
                            if (nextLevel == level - opacity && tail < this.lightUpdateBlockList.length) {
                                this.lightUpdateBlockList[tail++] = next.getX() - baseX + 32 | next.getY() - baseY + 32 << 6 | next.getZ() - baseZ + 32 << 12 | level - opacity << 18;
                            }
                        }
                    }
                }
            }

            // head goes back to 0 but tail does not, so the spread pass revisits every cleared
            // block and the origin, and relights each from what is left.
            head = 0;
        }

        this.profiler.endSection();
        this.profiler.startSection(LIGHT_SPREAD);

        while (head < tail) {
            int packed = this.lightUpdateBlockList[head++];
            int x = (packed & 63) - 32 + baseX;
            int y = (packed >> 6 & 63) - 32 + baseY;
            int z = (packed >> 12 & 63) - 32 + baseZ;
            BlockPos at = new BlockPos(x, y, z);
            int level = this.getLightFor(type, at);
            // The target level comes from the block's own glow and its current neighbours.
            int wanted = this.getRawLight(at, type);

            if (wanted != level) {
                this.setLightFor(type, at, wanted);

                // Only a rise spreads further. A fall needs no more work here, because the removal
                // pass has already cleared the blocks lit from here.
                if (wanted > level) {
                    int dx = Math.abs(x - baseX);
                    int dy = Math.abs(y - baseY);
                    int dz = Math.abs(z - baseZ);
                    // Keeps room for the six neighbours one block may add.
                    boolean room = tail < this.lightUpdateBlockList.length - 6;

                    if (dx + dy + dz < 17 && room) {
                        Vec3i here = new Vec3i(at);

                        for (Direction2 side : Direction2.VALUES) {
                            Vec3i next = here.offsetOne(side);

                            // Only neighbours darker than the new level are queued. Their level
                            // bits stay 0, because the spread pass reads light from the world.
                            if (this.getLightFor(type, next) < wanted) {
                                this.lightUpdateBlockList[tail++] = next.getX() - baseX + 32 | next.getY() - baseY + 32 << 6 | next.getZ() - baseZ + 32 << 12;
                            }
                        }
                    }
                }
            }
        }

        this.profiler.endSection();
        return true;
    }

    /** How far the time of day darkens sky light, 0 (noon) to 11 (midnight in a storm). */
    public int calculateSkylightSubtracted(float partialTicks) {
        // Daylight 1 gives 0, and daylight 0 gives 11; daylight 0.5 gives (int) 5.5 = 5.
        return (int)((1.0F - this.getDaylight(partialTicks, 0.5D)) * 11.0F);
    }

    /**
     * Daylight 0 to 1 for the time of day, dimmed by rain and thunder; lift raises the sun's
     * curve before it is cut to 0..1.
     */
    private float getDaylight(float partialTicks, double lift) {
        float angle = this.getCelestialAngle(partialTicks);
        // At angle 0 (noon), cos is 1: 1 - (2 + 0.5) = -1.5, cut to 0, then 1 - 0 = 1, full
        // daylight. At angle 0.5, cos is -1: 2.5 is cut to 1, giving 0.
        float light = 1.0F - (float)(Math.cos((double)angle * Math.PI * 2.0D) * 2.0D + lift);
        light = Math.max(0.0F, Math.min(1.0F, light));
        light = 1.0F - light;
        // Rain at full strength keeps 1 - 5/16 = 11/16 of the light; thunder takes a further share
        // in the same way.
        light = (float)((double)light * (1.0D - (double)(this.getRainStrength(partialTicks) * 5.0F) / 16.0D));
        return (float)((double)light * (1.0D - (double)(this.getThunderStrength(partialTicks) * 5.0F) / 16.0D));
    }

    public int getSkylightSubtracted() {
        return this.skylightSubtracted;
    }

    public void setSkylightSubtracted(int subtracted) {
        this.skylightSubtracted = subtracted;
    }

    public void updateSkylightBrightness() {
        // Uses partialTicks 1, the state at the end of the tick.
        this.skylightSubtracted = this.calculateSkylightSubtracted(1.0F);
    }

    public void calculateInitialSkylight() {
        this.updateSkylightBrightness();
    }

    /** Sky brightness 0.2 to 1 for the time of day and weather, as the sky is drawn. */
    public float getSunBrightness(float partialTicks) {
        // Lift 0.2 raises the curve a little before the result is scaled into 0.2..1, so even a
        // stormy midnight sky keeps 0.2.
        return this.getDaylight(partialTicks, 0.2D) * 0.8F + 0.2F;
    }

    // ---- heights ----

    /** The block above the highest block that stops light in the column. */
    public Vec3i getHeight(BlockPos pos) {
        int y;

        // Outside the coordinate limit, the height is one above sea level. In an unloaded chunk it
        // is 0.
        if (pos.getX() >= -MAX_COORDINATE && pos.getZ() >= -MAX_COORDINATE && pos.getX() < MAX_COORDINATE && pos.getZ() < MAX_COORDINATE) {
            // & 15 picks the column inside the chunk; for example, x -1 gives 15.
            y = this.isChunkLoaded(pos.getX() >> 4, pos.getZ() >> 4, true) ? this.getChunkFromBlockCoords(pos).getHeightValueAt(pos.getX() & 15, pos.getZ() & 15) : 0;
        } else {
            y = this.getSeaLevel() + 1;
        }

        return new Vec3i(pos.getX(), y, pos.getZ());
    }

    public Vec3i getHeightPos(BlockPos pos) {
        return this.getHeight(pos);
    }

    public Vec3i getTopPos(BlockPos pos) {
        return this.getHeight(pos);
    }

    public Vec3i getTopBlock(BlockPos pos) {
        return this.getHeight(pos);
    }

    public int getHeightAt(int x, int z) {
        return this.getHeight(new BlockPos(x, 0, z)).getY();
    }

    public Vec3i getPrecipitationHeight(BlockPos pos) {
        // The chunk reports the height; it is copied into a new Vec3i.
        return new Vec3i(this.getChunkFromBlockCoords(pos).getPrecipitationHeight(pos));
    }

    /**
     * The lowest block above the topmost solid or liquid block of the column, leaves not counted.
     */
    public Vec3i getTopSolidOrLiquidBlock(BlockPos pos) {
        Chunk chunk = this.getChunkFromBlockCoords(pos);
        // Starts 16 above the top filled segment's base, which is above every block the chunk
        // holds.
        Vec3i at = new Vec3i(pos.getX(), chunk.getTopFilledSegment() + 16, pos.getZ());

        while (at.getY() >= 0) {
            Vec3i below = at.down();
            Material2 material = chunk.getBlockStateAt(below).getBlock().getMaterial();

            // Stops under the first block whose material reports isToolRequired, leaves excepted.
            // A column with none ends at y -1.
            if (material.isToolRequired() && material != Material2.LEAVES) {
                break;
            }

            at = below;
        }

        return at;
    }

    public Vec3i getTopSolidPos(BlockPos pos) {
        return this.getTopSolidOrLiquidBlock(pos);
    }

    public Vec3i getTopSolidBlock(BlockPos pos) {
        return this.getTopSolidOrLiquidBlock(pos);
    }

    public int getHeight() {
        return 256;
    }

    public int getMaxHeight() {
        return this.getHeight();
    }

    public int getBuildHeight() {
        return this.getHeight();
    }

    public int getMaxBuildHeight() {
        return this.getHeight();
    }

    public int getSkyLight() {
        return this.getHeight();
    }

    /** The ground height a provider spawns above: the sea level. */
    public int getActualHeight() {
        // Returns the sea level, not a computed ground height.
        return this.getSeaLevel();
    }

    /** Below this height the void shows instead of sky; flat worlds start at 0. */
    public double getVoidLevel() {
        return this.provider.getHorizonHeight();
    }

    public int getSeaLevel() {
        return this.seaLevel;
    }

    public void setSeaLevel(int seaLevel) {
        this.seaLevel = seaLevel;
    }

    /** Whether the block's top is a full solid face: an opaque full cube. */
    public static boolean isSolid(WorldView world, BlockPos pos) {
        Block block = world.getBlockState(pos).getBlock();
        // A block counts only when its material is opaque and it fills its whole cell.
        return block.getMaterial().isOpaque() && block.isFullCube();
    }

    public static boolean isTopSolid(World world, BlockPos pos) {
        return isSolid(world, pos);
    }

    public static boolean hasSolidTopSurface(World world, BlockPos pos) {
        return isSolid(world, pos);
    }

    public static boolean hasSolidTop(World world, BlockPos pos) {
        return isSolid(world, pos);
    }

    public static boolean doesBlockHaveSolidTopSurface(World world, BlockPos pos) {
        return isSolid(world, pos);
    }

    public static boolean isSolidSupport(World world, BlockPos pos) {
        return isSolid(world, pos);
    }

    public static boolean isSolidBelow(World world, BlockPos pos) {
        return isSolid(world, pos);
    }

    public static boolean canSupport(World world, BlockPos pos) {
        return isSolid(world, pos);
    }

    public static boolean isSolidAt(World world, BlockPos pos) {
        return isSolid(world, pos);
    }

    public static boolean isSolidBlock(World world, BlockPos pos) {
        return isSolid(world, pos);
    }

    public static boolean isValidSpawn(World world, BlockPos pos) {
        return isSolid(world, pos);
    }

    /** Whether the block is an opaque full cube; unloaded blocks give the default. */
    public boolean isSideSolid(BlockPos pos, boolean defaultValue) {
        // An invalid or unloaded position gives defaultValue instead of asking a chunk.
        if (!this.isValid(pos) || !this.isBlockLoaded(pos)) {
            return defaultValue;
        }

        Block block = this.getBlockState(pos).getBlock();
        return block.getMaterial().isOpaque() && block.isFullCube();
    }

    public boolean isSolidBlockAt(BlockPos pos, boolean defaultValue) {
        return this.isSideSolid(pos, defaultValue);
    }

    public boolean isSolidBlock(BlockPos pos) {
        return this.isSideSolid(pos, false);
    }

    // ---- block entities ----

    @Override
    public BlockEntityBase getBlockEntity(BlockPos pos) {
        if (!this.isValid(pos)) {
            return null;
        }

        BlockEntityBase found = null;

        // During the tick loop, block entities that are not yet in any chunk are searched first,
        // so one set during the tick is already found.
        if (this.processingLoadedTiles) {
            for (BlockEntityBase added : this.addedTileEntities) {
                if (!added.isRemoved() && added.getPos().equals(pos)) {
                    found = added;
                    break;
                }
            }
        }

        if (found == null) {
            // Otherwise the chunk is asked, with Flag.CREATE.
            found = this.getChunkFromBlockCoords(pos).getOrCreateTileEntity(pos, Flag.CREATE);
        }

        return found;
    }

    public BlockEntityBase getTileEntity(BlockPos pos) {
        return this.getBlockEntity(pos);
    }

    /**
     * Stores a block entity at pos. While loaded block entities are ticked it waits in a list and
     * is added after the loop.
     */
    public void setTileEntity(BlockPos pos, BlockEntityBase tileEntity) {
        // Null and already removed block entities are ignored.
        if (tileEntity == null || tileEntity.isRemoved()) {
            return;
        }

        if (this.processingLoadedTiles) {
            // The position is set now, because the chunk will only learn of it after the loop.
            tileEntity.setPos(new Vec3i(pos));
            Iterator<BlockEntityBase> iterator = this.addedTileEntities.iterator();

            while (iterator.hasNext()) {
                BlockEntityBase other = iterator.next();

                // A pending block entity at the same position is marked removed and dropped, so at
                // most one waits per position.
                if (other.getPos().equals(pos)) {
                    other.markRemoved();
                    iterator.remove();
                }
            }

            this.addedTileEntities.add(tileEntity);
        } else {
            // Outside the tick the block entity joins the lists and its chunk at once.
            this.addTileEntity(tileEntity);
            this.getChunkFromBlockCoords(pos).addTileEntity(pos, tileEntity);
        }
    }

    public boolean addTileEntity(BlockEntityBase tileEntity) {
        boolean added = this.loadedTileEntities.add(tileEntity);

        // Only one that was really added to loadedTileEntities joins the tickable list, and only
        // if it is Tickable.
        if (added && tileEntity instanceof Tickable) {
            this.tickableTileEntities.add(tileEntity);
        }

        return added;
    }

    public void addTileEntities(Collection<BlockEntityBase> tileEntities) {
        // During the tick the whole collection waits, and joins the lists after the loop.
        if (this.processingLoadedTiles) {
            this.addedTileEntities.addAll(tileEntities);
        } else {
            for (BlockEntityBase tileEntity : tileEntities) {
                this.addTileEntity(tileEntity);
            }
        }
    }

    public void removeTileEntity(BlockPos pos) {
        BlockEntityBase tileEntity = this.getBlockEntity(pos);

        // During the tick it is only marked removed; the tick loop then drops it from the lists
        // and the chunk.
        if (tileEntity != null && this.processingLoadedTiles) {
            tileEntity.markRemoved();
            this.addedTileEntities.remove(tileEntity);
        } else {
            if (tileEntity != null) {
                this.addedTileEntities.remove(tileEntity);
                this.loadedTileEntities.remove(tileEntity);
                this.tickableTileEntities.remove(tileEntity);
            }

            // The chunk is told even when no block entity was found.
            this.getChunkFromBlockCoords(pos).removeTileEntity(pos);
        }
    }

    public void removeBlockEntity(BlockPos pos) {
        this.removeTileEntity(pos);
    }

    /** Queues a block entity of an unloading chunk to leave the lists on the next tick. */
    public void removeTileEntity(BlockEntityBase tileEntity) {
        this.tileEntitiesToRemove.add(tileEntity);
    }

    // ---- scheduled ticks (the server world keeps them; the client runs none) ----

    /** Schedules a block tick after delay ticks. The client world schedules nothing. */
    public void scheduleUpdate(BlockPos pos, Block block, int delay) {
    }

    public void scheduleBlockUpdate(BlockPos pos, Block block, int delay) {
        this.scheduleUpdate(pos, block, delay);
    }

    public void scheduleUpdateChecked(BlockPos pos, Block block, int delay, int priority) {
    }

    public void updateBlockTick(BlockPos pos, Block block, int delay, int priority) {
        this.scheduleUpdateChecked(pos, block, delay, priority);
    }

    public void scheduleUpdateForced(BlockPos pos, Block block, int delay, int priority) {
    }

    public void scheduleBlockUpdate(BlockPos pos, Block block, int delay, int priority) {
        this.scheduleUpdateForced(pos, block, delay, priority);
    }

    public boolean isBlockUpdatePending(BlockPos pos, Block block) {
        // Nothing is pending here, so this is always false.
        return false;
    }

    public boolean isBlockTickPending(BlockPos pos, Block block) {
        return this.isBlockUpdatePending(pos, block);
    }

    public boolean tickUpdates(boolean runAllPending) {
        return false;
    }

    public List<ScheduledTick> getPendingTicks(BoundingBox box, boolean remove) {
        // Null here, so callers must handle a null list.
        return null;
    }

    public List<ScheduledTick> getPendingTicksInChunk(Chunk chunk, boolean remove) {
        return null;
    }

    public List<ScheduledTick> getPendingBlockUpdates(Chunk chunk, boolean remove) {
        return this.getPendingTicksInChunk(chunk, remove);
    }

    /** Runs the block's scheduled tick now, with any ticks it schedules run at once as well. */
    public void forceBlockUpdateTick(Block block, BlockPos pos, Random random) {
        // The flag is on only while updateTick runs, so only ticks scheduled during it are run at
        // once.
        this.scheduledUpdatesAllowed = true;
        block.updateTick(this, pos, this.getBlockState(pos), random);
        this.scheduledUpdatesAllowed = false;
    }

    /** Runs the block's event: a piston moving, a note playing, a chest lid. */
    public void addBlockEvent(BlockPos pos, Block block, int eventId, int eventParam) {
        BlockState state = this.getBlockState(pos);
        // The event runs on the block at once; nothing is queued here.
        state.getBlock().receiveClientEvent(this, pos, state, eventId, eventParam);
    }

    // ---- entities ----

    /**
     * Adds an entity to the world and its chunk. Entities outside loaded chunks are refused,
     * except players and entities that insist on spawning.
     */
    public boolean spawnEntity(Entity entity) {
        // Floor division keeps negative positions right: posX -0.5 gives chunk -1.
        int chunkX = (int)Math.floor(entity.posX / 16.0D);
        int chunkZ = (int)Math.floor(entity.posZ / 16.0D);
        // Players and entities with forceSpawn are accepted even in an unloaded chunk.
        boolean force = entity.forceSpawn || entity instanceof PlayerEntity;

        if (!force && !this.isChunkLoaded(chunkX, chunkZ, true)) {
            return false;
        }

        if (entity instanceof PlayerEntity) {
            // A player also joins the player list, and the sleep status is updated.
            this.loadedEntities.add((PlayerEntity)entity);
            this.updateSleepStatus();
        }

        // Added to the chunk, then the loaded list, then the id map and listeners through
        // onEntityAdded.
        this.getChunkFromChunkCoords(chunkX, chunkZ).addEntity(entity);
        this.loadedEntityList.add(entity);
        this.onEntityAdded(entity);
        return true;
    }

    public boolean spawnEntityInWorld(Entity entity) {
        return this.spawnEntity(entity);
    }

    public boolean addEntity(Entity entity) {
        return this.spawnEntity(entity);
    }

    /** Lightning and the like: ticked with the others, kept in their own list. */
    public boolean addEntityToWorld(Entity entity) {
        // Weather entities enter neither a chunk nor the id map; tickEntities ticks them from this
        // list.
        this.weatherEffects.add(entity);
        return true;
    }

    protected void onEntityAdded(Entity entity) {
        this.entitiesById.put(entity.getEntityId(), entity);

        for (LevelEventSink sink : this.worldAccesses) {
            sink.onBlockEntityAdded(entity);
        }
    }

    protected void onEntityRemoved(Entity entity) {
        this.entitiesById.remove(entity.getEntityId());

        for (LevelEventSink sink : this.worldAccesses) {
            sink.onBlockEntityRemoved(entity);
        }
    }

    /** Marks the entity dead; it leaves the lists on the next entity tick. */
    public void removeEntity(Entity entity) {
        // Both ride links are broken before the entity dies, so neither entity keeps a dead
        // partner.
        if (entity.rider != null) {
            entity.rider.mountEntity(null);
        }

        if (entity.ridingEntity != null) {
            entity.mountEntity(null);
        }

        // Any other entity stays listed until tickEntities finds it dead and removes it.
        entity.setDead();

        // A player leaves the player list and the id map at once.
        if (entity instanceof PlayerEntity) {
            this.loadedEntities.remove(entity);
            this.updateSleepStatus();
            this.onEntityRemoved(entity);
        }
    }

    public void despawn(Entity entity) {
        this.removeEntity(entity);
    }

    public void removePlayer(Entity entity) {
        this.removePlayerEntityDangerously(entity);
    }

    /** Takes the entity out at once, from its chunk and every list. */
    public void removePlayerEntityDangerously(Entity entity) {
        entity.setDead();

        if (entity instanceof PlayerEntity) {
            this.loadedEntities.remove(entity);
            this.updateSleepStatus();
        }

        // The chunk is told only when the entity was in one and that chunk is loaded.
        if (entity.addedToChunk && this.isChunkLoaded(entity.chunkX, entity.chunkZ, true)) {
            this.getChunkFromChunkCoords(entity.chunkX, entity.chunkZ).removeEntity(entity);
        }

        this.loadedEntityList.remove(entity);
        this.onEntityRemoved(entity);
    }

    public void loadEntities(Collection<? extends Entity> list) {
        // The entities join the loaded list and the id map but no chunk; their first per-entity
        // update puts them into their chunk.
        this.loadedEntityList.addAll(list);

        for (Entity entity : list) {
            this.onEntityAdded(entity);
        }
    }

    public void removeEntities(Collection<? extends Entity> list) {
        // They are removed at the start of the next tickEntities.
        this.entitiesToRemove.addAll(list);
    }

    public Entity getEntityById(int id) {
        return this.entitiesById.get(id);
    }

    public Entity getEntityByID(int id) {
        return this.getEntityById(id);
    }

    public List<Entity> getLoadedEntityList() {
        return this.loadedEntityList;
    }

    public List<Entity> getLoadedEntities() {
        return this.loadedEntityList;
    }

    /**
     * Does nothing here.
     */
    public void updateSleepStatus() {
    }

    public void updateSleepingPlayers() {
        this.updateSleepStatus();
    }

    /**
     * Sends an entity's status byte to the players watching it: the server world does (its
     * override); a client world gets the status from the server's packet, so here nothing is sent
     * (a dying mob's onDeath sends status 3, whose handling calls onDeath again).
     */
    public void sendEntityStatus(Entity entity, byte state) {
    }

    public void setEntityState(Entity entity, byte state) {
        this.sendEntityStatus(entity, state);
    }

    public void broadcastEntityEvent(Entity entity, byte state) {
        this.sendEntityStatus(entity, state);
    }

    /**
     * Ticks weather entities, drops entities whose chunks went away, ticks every loaded entity
     * and block entity, and brings in block entities added meanwhile.
     */
    public void tickEntities() {
        this.profiler.startSection(StringTable2.strings[269]);
        this.profiler.startSection(StringTable2.strings[270]);

        // An index loop, because dead entries are removed in place; remove(i--) keeps the next
        // entry from being skipped.
        for (int i = 0; i < this.weatherEffects.size(); ++i) {
            Entity entity = this.weatherEffects.get(i);

            try {
                ++entity.ticksExisted;
                entity.onUpdate();
            } catch (Throwable throwable) {
                CrashReport report = CrashReport.fromThrowable(throwable, StringTable2.strings[271]);
                throw new ReportedException(report);
            }

            if (entity.isDead) {
                this.weatherEffects.remove(i--);
            }
        }

        this.profiler.switchSection(ENTITY_REMOVAL);
        // Entities queued for removal leave the loaded list, their loaded chunk and the id map
        // before any entity ticks.
        this.loadedEntityList.removeAll(this.entitiesToRemove);

        for (Entity entity : this.entitiesToRemove) {
            if (entity.addedToChunk && this.isChunkLoaded(entity.chunkX, entity.chunkZ, true)) {
                this.getChunkFromChunkCoords(entity.chunkX, entity.chunkZ).removeEntity(entity);
            }
        }

        for (Entity entity : this.entitiesToRemove) {
            this.onEntityRemoved(entity);
        }

        this.entitiesToRemove.clear();
        this.profiler.switchSection(StringTable2.strings[274]);

        for (int i = 0; i < this.loadedEntityList.size(); ++i) {
            Entity entity = this.loadedEntityList.get(i);

            // A rider whose mount is alive and still carries it is skipped here, because the
            // mount's update ticks it. A broken link is cleared on both sides, and the entity is
            // then ticked alone.
            if (entity.ridingEntity != null) {
                if (!entity.ridingEntity.isDead && entity.ridingEntity.rider == entity) {
                    continue;
                }

                entity.ridingEntity.rider = null;
                entity.ridingEntity = null;
            }

            this.profiler.startSection(ENTITY);

            // A dead entity is not ticked, but it still goes through the removal below.
            if (!entity.isDead) {
                try {
                    this.updateEntity(entity);
                } catch (Throwable throwable) {
                    CrashReport report = CrashReport.fromThrowable(throwable, StringTable2.strings[271]);
                    throw new ReportedException(report);
                }
            }

            this.profiler.switchSection(ENTITY_REMOVAL);

            // A dead entity leaves its chunk, the list and the id map; remove(i--) keeps the loop
            // index right.
            if (entity.isDead) {
                if (entity.addedToChunk && this.isChunkLoaded(entity.chunkX, entity.chunkZ, true)) {
                    this.getChunkFromChunkCoords(entity.chunkX, entity.chunkZ).removeEntity(entity);
                }

                this.loadedEntityList.remove(i--);
                this.onEntityRemoved(entity);
            }

            this.profiler.endSection();
        }

        this.profiler.switchSection(StringTable2.strings[275]);
        // From here until the flag is cleared, setTileEntity, removeTileEntity and addTileEntities
        // only record their changes.
        this.processingLoadedTiles = true;
        Iterator<BlockEntityBase> iterator = this.tickableTileEntities.iterator();

        while (iterator.hasNext()) {
            BlockEntityBase tileEntity = iterator.next();

            // Block entities that are removed or have no world are not ticked, nor are those in
            // unloaded chunks or outside the border.
            if (!tileEntity.isRemoved() && tileEntity.hasWorld()) {
                BlockPos pos = tileEntity.getPos();

                if (this.isBlockLoaded(pos) && this.worldBorder.contains(pos)) {
                    // Only Tickable block entities enter this list (see addTileEntity), so the
                    // cast holds; a failure becomes a crash report.
                    try {
                        ((Tickable)tileEntity).tick();
                    } catch (Throwable throwable) {
                        CrashReport report = CrashReport.fromThrowable(throwable, StringTable2.strings[276]);
                        throw new ReportedException(report);
                    }
                }
            }

            // A block entity removed during its own or another's tick leaves both lists, and its
            // loaded chunk.
            if (tileEntity.isRemoved()) {
                iterator.remove();
                this.loadedTileEntities.remove(tileEntity);

                if (this.isBlockLoaded(tileEntity.getPos())) {
                    this.getChunkFromBlockCoords(tileEntity.getPos()).removeTileEntity(tileEntity.getPos());
                }
            }
        }

        this.processingLoadedTiles = false;

        // Block entities of unloaded chunks leave both lists only now, after the iterator is
        // finished.
        if (!this.tileEntitiesToRemove.isEmpty()) {
            this.tickableTileEntities.removeAll(this.tileEntitiesToRemove);
            this.loadedTileEntities.removeAll(this.tileEntitiesToRemove);
            this.tileEntitiesToRemove.clear();
        }

        this.profiler.switchSection(StringTable2.strings[278]);

        // Each pending block entity that is still alive joins the lists if it is missing, its
        // chunk if loaded, and is reported to the listeners.
        if (!this.addedTileEntities.isEmpty()) {
            for (BlockEntityBase added : this.addedTileEntities) {
                if (!added.isRemoved()) {
                    if (!this.loadedTileEntities.contains(added)) {
                        this.addTileEntity(added);
                    }

                    if (this.isBlockLoaded(added.getPos())) {
                        this.getChunkFromBlockCoords(added.getPos()).addTileEntity(added.getPos(), added);
                    }

                    this.markBlockForUpdate(added.getPos());
                }
            }

            this.addedTileEntities.clear();
        }

        this.profiler.endSection();
        this.profiler.endSection();
    }

    public void updateEntities() {
        this.tickEntities();
    }

    /** The server's entity pass, run after tick. */
    protected void tickWorld() {
        this.tickEntities();
    }

    public void updateEntity(Entity entity) {
        // The per-entity update with forceUpdate on: the area check applies and the entity is
        // ticked.
        this.spawnEntity(entity, true);
    }

    public void tickEntity(Entity entity, boolean forceUpdate) {
        this.spawnEntity(entity, forceUpdate);
    }

    /**
     * Ticks one entity if the area around it is loaded (or forceUpdate), then moves it to the
     * chunk it now stands in. The overload with a boolean is this per-entity update, not a spawn.
     */
    public void spawnEntity(Entity entity, boolean forceUpdate) {
        int x = (int)Math.floor(entity.posX);
        int z = (int)Math.floor(entity.posZ);
        // With forceUpdate, x and z within 32 blocks must be loaded, which covers up to 5 by 5
        // chunks; otherwise the entity waits this tick.
        int range = 32;

        if (forceUpdate && !this.isAreaLoaded(x - range, 0, z - range, x + range, 0, z + range, true)) {
            return;
        }

        // The last tick's position and rotation are kept for drawing between ticks.
        entity.lastTickPosX = entity.posX;
        entity.lastTickPosY = entity.posY;
        entity.lastTickPosZ = entity.posZ;
        entity.prevRotationYaw = entity.rotationYaw;
        entity.prevRotationPitch = entity.rotationPitch;

        // Only a forced update of an entity already in a chunk ticks it. An entity that rides
        // something takes updateRidden instead of onUpdate.
        if (forceUpdate && entity.addedToChunk) {
            ++entity.ticksExisted;

            if (entity.ridingEntity != null) {
                entity.updateRidden();
            } else {
                entity.onUpdate();
            }
        }

        this.profiler.startSection(StringTable2.strings[279]);
        int chunkX = (int)Math.floor(entity.posX / 16.0D);
        int chunkY = (int)Math.floor(entity.posY / 16.0D);
        int chunkZ = (int)Math.floor(entity.posZ / 16.0D);

        // An entity that is new or has moved to another chunk section leaves its old section and
        // joins the chunk it is in now. In an unloaded chunk it stays outside any chunk.
        if (!entity.addedToChunk || entity.chunkX != chunkX || entity.chunkY != chunkY || entity.chunkZ != chunkZ) {
            if (entity.addedToChunk && this.isChunkLoaded(entity.chunkX, entity.chunkZ, true)) {
                this.getChunkFromChunkCoords(entity.chunkX, entity.chunkZ).removeEntityAtIndex(entity, entity.chunkY);
            }

            if (this.isChunkLoaded(chunkX, chunkZ, true)) {
                entity.addedToChunk = true;
                this.getChunkFromChunkCoords(chunkX, chunkZ).addEntity(entity);
            } else {
                entity.addedToChunk = false;
            }
        }

        this.profiler.endSection();

        // A rider is ticked right after its mount. A rider that is dead or no longer on this mount
        // has the link cleared.
        if (forceUpdate && entity.addedToChunk && entity.rider != null) {
            if (!entity.rider.isDead && entity.rider.ridingEntity == entity) {
                this.updateEntity(entity.rider);
            } else {
                entity.rider.ridingEntity = null;
                entity.rider = null;
            }
        }
    }

    /** Brings the entity in straight away when it is not in the world yet, then ticks it. */
    public void joinEntityInSurroundings(Entity entity) {
        int chunkX = (int)Math.floor(entity.posX / 16.0D);
        int chunkZ = (int)Math.floor(entity.posZ / 16.0D);

        // Asks for the 5 by 5 chunks around the entity, so they are present before it joins.
        for (int x = chunkX - 2; x <= chunkX + 2; ++x) {
            for (int z = chunkZ - 2; z <= chunkZ + 2; ++z) {
                this.getChunkFromChunkCoords(x, z);
            }
        }

        // The entity joins the list at most once; it does not join a chunk here.
        if (!this.loadedEntityList.contains(entity)) {
            this.loadedEntityList.add(entity);
        }
    }

    /** Every entity whose box meets the given box, except the given entity (which may be null). */
    public List<Entity> getEntitiesWithinAABBExcludingEntity(Entity except, AxisAlignedBox box) {
        return this.getEntitiesInAABBexcluding(except, box, null);
    }

    public List<Entity> getEntitiesInAABBexcluding(Entity except, AxisAlignedBox box, Predicate<? super Entity> predicate) {
        List<Entity> found = Lists.newArrayList();

        // Each chunk adds its matching entities to the one list.
        for (Chunk chunk : this.loadedChunksNear(box)) {
            chunk.getEntitiesWithinAABBForEntity(except, box, found, predicate);
        }

        return found;
    }

    /** The loaded chunks whose entities may meet the box: those it touches, grown by 2 blocks. */
    private List<Chunk> loadedChunksNear(AxisAlignedBox box) {
        List<Chunk> chunks = Lists.newArrayList();
        // Entities near a chunk edge can reach into the next chunk, so the box is widened by 2
        // blocks. For example, minX 15.5 gives chunk 0 and maxX 17 gives chunk 1.
        int minX = (int)Math.floor((box.minX - 2.0D) / 16.0D);
        int maxX = (int)Math.floor((box.maxX + 2.0D) / 16.0D);
        int minZ = (int)Math.floor((box.minZ - 2.0D) / 16.0D);
        int maxZ = (int)Math.floor((box.maxZ + 2.0D) / 16.0D);

        for (int x = minX; x <= maxX; ++x) {
            for (int z = minZ; z <= maxZ; ++z) {
                if (this.isChunkLoaded(x, z, true)) {
                    chunks.add(this.getChunkFromChunkCoords(x, z));
                }
            }
        }

        return chunks;
    }

    public List<Entity> getEntitiesExcluding(Entity except, AxisAlignedBox box) {
        return this.getEntitiesWithinAABBExcludingEntity(except, box);
    }

    public List<Entity> getEntitiesExcluding(Entity except, AxisAlignedBox box, Predicate<? super Entity> predicate) {
        return this.getEntitiesInAABBexcluding(except, box, predicate);
    }

    public List<Entity> getEntitiesWithinAABB(Entity except, AxisAlignedBox box) {
        return this.getEntitiesWithinAABBExcludingEntity(except, box);
    }

    public List<Entity> getEntitiesInBox(Entity except, AxisAlignedBox box) {
        return this.getEntitiesWithinAABBExcludingEntity(except, box);
    }

    public List<Entity> getEntitiesInBox(Entity except, AxisAlignedBox box, Predicate<? super Entity> predicate) {
        return this.getEntitiesInAABBexcluding(except, box, predicate);
    }

    public List<Entity> getEntitiesInAABB(Entity except, AxisAlignedBox box) {
        return this.getEntitiesWithinAABBExcludingEntity(except, box);
    }

    public List<Entity> getEntitiesWithinBox(Entity except, AxisAlignedBox box) {
        return this.getEntitiesWithinAABBExcludingEntity(except, box);
    }

    public List<Entity> getEntitiesWithin(Entity except, AxisAlignedBox box) {
        return this.getEntitiesWithinAABBExcludingEntity(except, box);
    }

    public List<Entity> getEntitiesWithin(Entity except, AxisAlignedBox box, Predicate<? super Entity> predicate) {
        return this.getEntitiesInAABBexcluding(except, box, predicate);
    }

    public List<Entity> getEntitiesWithinBoxExcluding(Entity except, AxisAlignedBox box) {
        return this.getEntitiesWithinAABBExcludingEntity(except, box);
    }

    /** Entities of a class inside the box that pass the filter (a null filter passes all). */
    public <T extends Entity> List<T> getEntitiesOfType(Class<? extends T> type, AxisAlignedBox box, Predicate<? super T> filter) {
        List<T> found = Lists.newArrayList();

        for (Chunk chunk : this.loadedChunksNear(box)) {
            chunk.getEntitiesOfTypeWithinAABB(type, box, found, filter);
        }

        return found;
    }

    public <T extends Entity> List<T> findEntitiesInBox(Class<? extends T> type, AxisAlignedBox box, Predicate<? super T> filter) {
        return this.getEntitiesOfType(type, box, filter);
    }

    public <T extends Entity> List<T> getMatchingEntitiesInBox(Class<? extends T> type, AxisAlignedBox box, Predicate<? super T> filter) {
        return this.getEntitiesOfType(type, box, filter);
    }

    public <T extends Entity> List<T> getEntitiesWithinAABBMatching(Class<? extends T> type, AxisAlignedBox box, Predicate<? super T> filter) {
        return this.getEntitiesOfType(type, box, filter);
    }

    public <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> type, AxisAlignedBox box, Predicate<? super T> filter) {
        return this.getEntitiesOfType(type, box, filter);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<? extends T> type, AxisAlignedBox box, Predicate<? super T> filter) {
        return this.getEntitiesOfType(type, box, filter);
    }

    /** Entities of a class inside the box; a null class means every entity. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> type, AxisAlignedBox box) {
        // A null class is read as Entity, giving every entity in the box.
        return this.getEntitiesOfType(type == null ? (Class<? extends T>)Entity.class : type, box, null);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<? extends T> type, AxisAlignedBox box) {
        return this.getEntitiesWithinAABB(type, box);
    }

    public <T extends Entity> List<T> getEntities(Class<? extends T> type, AxisAlignedBox box) {
        return this.getEntitiesWithinAABB(type, box);
    }

    public <T extends Entity> List<T> getEntitiesInBox(Class<? extends T> type, AxisAlignedBox box) {
        return this.getEntitiesWithinAABB(type, box);
    }

    public <T extends Entity> List<T> getEntitiesWithinBox(Class<? extends T> type, AxisAlignedBox box) {
        return this.getEntitiesWithinAABB(type, box);
    }

    /** The entity of a class in the box nearest to the given one, or null. */
    public <T extends Entity> T findNearestEntityWithinAABB(Class<? extends T> type, AxisAlignedBox box, Entity closestTo) {
        // closestTo is used for every distance, so it must not be null. With <=, a later entity at
        // equal distance wins.
        T nearest = null;
        double best = Double.MAX_VALUE;

        for (T entity : this.getEntitiesWithinAABB(type, box)) {
            if (entity != closestTo) {
                double distance = closestTo.getDistanceSqToEntity(entity);

                if (distance <= best) {
                    nearest = entity;
                    best = distance;
                }
            }
        }

        return nearest;
    }

    public <T extends Entity> T findNearestEntity(Class<? extends T> type, AxisAlignedBox box, Entity closestTo) {
        return this.findNearestEntityWithinAABB(type, box, closestTo);
    }

    /** Every player of a class that passes the filter (the selectors read the player list by this name). */
    public <T extends Entity> List<T> findEntities(Class<? extends T> type, Predicate<? super T> filter) {
        return ofType(this.loadedEntities, type, filter);
    }

    /** The entities of the list that are of a class and pass the filter (a null filter passes all). */
    private static <T extends Entity> List<T> ofType(List<? extends Entity> entities, Class<? extends T> type, Predicate<? super T> filter) {
        List<T> found = Lists.newArrayList();

        for (Entity entity : entities) {
            // Subclasses of type pass too.
            if (type.isAssignableFrom(entity.getClass())) {
                T cast = type.cast(entity);

                if (filter == null || filter.apply(cast)) {
                    found.add(cast);
                }
            }
        }

        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<? extends T> type, Predicate<? super T> filter) {
        return this.findEntities(type, filter);
    }

    /** Every loaded entity of a class that passes the filter (the selectors' name for the whole list). */
    public <T extends Entity> List<T> findPlayers(Class<? extends T> type, Predicate<? super T> filter) {
        return ofType(this.loadedEntityList, type, filter);
    }

    public int countEntities(Class<?> type) {
        int count = 0;

        for (Entity entity : this.loadedEntityList) {
            // Monsters that report isPersistent are not counted.
            if ((!(entity instanceof AbstractMonster) || !((AbstractMonster)entity).isPersistent()) && type.isAssignableFrom(entity.getClass())) {
                ++count;
            }
        }

        return count;
    }

    /**
     * The boxes an entity moving through the box runs into: the blocks' collision boxes (and a
     * stone box for unloaded or border blocks it stands outside of), then other entities' boxes.
     */
    public List<AxisAlignedBox> getCollisionBoxes(Entity entity, AxisAlignedBox box) {
        List<AxisAlignedBox> found = Lists.newArrayList();
        int minX = (int)Math.floor(box.minX);
        // Flooring max + 1 makes the bound exclusive yet still includes the block the box ends in.
        int maxX = (int)Math.floor(box.maxX + 1.0D);
        int minY = (int)Math.floor(box.minY);
        int maxY = (int)Math.floor(box.maxY + 1.0D);
        int minZ = (int)Math.floor(box.minZ);
        int maxZ = (int)Math.floor(box.maxZ + 1.0D);
        BlockState stone = Blocks.STONE.getDefaultState();
        // An entity already outside the border gets real blocks beyond it, not stone, so it can
        // move back in.
        boolean outsideBorder = entity != null && !this.worldBorder.contains(new BlockPos(entity.posX, entity.posY, entity.posZ));

        for (int x = minX; x < maxX; ++x) {
            for (int z = minZ; z < maxZ; ++z) {
                // Each column is tested for loading at y 64. Columns whose chunk is not loaded add
                // no boxes.
                if (this.isBlockLoaded(new BlockPos(x, 64, z))) {
                    // Starts one block below the box, so a block whose collision box rises above
                    // its own cell is still found.
                    for (int y = minY - 1; y < maxY; ++y) {
                        BlockPos pos = new BlockPos(x, y, z);
                        // Inside the border the real block is used; outside it stone, unless the
                        // entity is itself outside.
                        BlockState state = this.worldBorder.contains(pos) || outsideBorder ? this.getBlockState(pos) : stone;
                        state.getBlock().addCollisionBoxesToList(this, pos, state, box, found, entity);
                    }
                }
            }
        }

        // Entities within 0.25 of the box are gathered, and then only boxes that meet the box
        // itself are kept.
        double grow = 0.25D;
        List<Entity> near = this.getEntitiesWithinAABBExcludingEntity(entity, box.grow(grow, grow, grow));

        for (Entity other : near) {
            // The entity's rider and mount never block it.
            if (entity == null || entity.rider != other && entity.ridingEntity != other) {
                AxisAlignedBox otherBox = other.getCollisionBoundingBox();

                if (otherBox != null && otherBox.intersects(box)) {
                    found.add(otherBox);
                }

                if (entity != null) {
                    // A second box, from the moving entity's own getCollisionBox for other, is
                    // added when it meets the box too.
                    otherBox = entity.getCollisionBox(other);

                    if (otherBox != null && otherBox.intersects(box)) {
                        found.add(otherBox);
                    }
                }
            }
        }

        return found;
    }

    public List<AxisAlignedBox> getCollidingBoxes(Entity entity, AxisAlignedBox box) {
        return this.getCollisionBoxes(entity, box);
    }

    public List<AxisAlignedBox> getCollidingBoundingBoxes(Entity entity, AxisAlignedBox box) {
        return this.getCollisionBoxes(entity, box);
    }

    public List<AxisAlignedBox> getCollidingEntities(Entity entity, AxisAlignedBox box) {
        return this.getCollisionBoxes(entity, box);
    }

    /** No living entity that blocks placement stands in the box (the given one excepted). */
    public boolean checkNoEntityCollision(AxisAlignedBox box, Entity except) {
        for (Entity entity : this.getEntitiesWithinAABBExcludingEntity(null, box)) {
            // Dead entities, entities that do not set preventEntitySpawning, the excepted entity
            // and its rider or mount do not count.
            if (!entity.isDead && entity.preventEntitySpawning && entity != except && (except == null || except.ridingEntity != entity && except.rider != entity)) {
                return false;
            }
        }

        return true;
    }

    public boolean checkNoEntityCollision(AxisAlignedBox box) {
        return this.checkNoEntityCollision(box, null);
    }

    public boolean isUnobstructed(AxisAlignedBox box) {
        return this.checkNoEntityCollision(box, null);
    }

    public boolean isFree(AxisAlignedBox box) {
        return this.checkNoEntityCollision(box, null);
    }

    public boolean isFree(AxisAlignedBox box, Entity except) {
        return this.checkNoEntityCollision(box, except);
    }

    /** True when any block in the box has a material; the box is rounded outwards. */
    public boolean hasBlocksIn(AxisAlignedBox box) {
        // Extra 1 makes the upper bound exclusive yet round outwards: a box from 0.2 to 0.8 tests
        // block 0 only.
        return this.anyMaterialIn(box, 0.0D, 1, material -> material != Material2.AIR);
    }

    /** True when any block in the box is a liquid. */
    public boolean isAnyLiquid(AxisAlignedBox box) {
        return this.anyMaterialIn(box, 0.0D, 1, material -> material.isLiquid());
    }

    /**
     * True when any block in the box has a material that passes the test. The blocks run from
     * floor(min) up to below floor(max + grow) + extra; (0, 1) and (1, 0) both round outwards.
     */
    private boolean anyMaterialIn(AxisAlignedBox box, double grow, int extra, Predicate<Material2> test) {
        int minX = (int)Math.floor(box.minX);
        int maxX = (int)Math.floor(box.maxX + grow) + extra;
        int minY = (int)Math.floor(box.minY);
        int maxY = (int)Math.floor(box.maxY + grow) + extra;
        int minZ = (int)Math.floor(box.minZ);
        int maxZ = (int)Math.floor(box.maxZ + grow) + extra;

        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                for (int z = minZ; z < maxZ; ++z) {
                    if (test.apply(this.getBlockState(new BlockPos(x, y, z)).getBlock().getMaterial())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean containsAnyLiquid(AxisAlignedBox box) {
        return this.isAnyLiquid(box);
    }

    public boolean containsLiquid(AxisAlignedBox box) {
        return this.isAnyLiquid(box);
    }

    /** True when any block in the box is of the material; the box is rounded outwards. */
    public boolean isMaterialInBoundingBox(AxisAlignedBox box, Material2 material) {
        // Grow 1 with extra 0 gives the same bounds as the other two callers: floor(0.8 + 1) = 1.
        return this.anyMaterialIn(box, 1.0D, 0, other -> other == material);
    }

    public boolean isMaterialInBox(AxisAlignedBox box, Material2 material) {
        return this.isMaterialInBoundingBox(box, material);
    }

    public boolean isMaterialInBB(AxisAlignedBox box, Material2 material, Entity entity) {
        return this.handleMaterialAcceleration(box, material, entity);
    }

    public boolean isMaterialInBoundingBox(AxisAlignedBox box, Material2 material, Entity entity) {
        return this.handleMaterialAcceleration(box, material, entity);
    }

    /**
     * Pushes the entity along the flow of the liquid blocks of that material its box is in.
     * Returns whether it is in any.
     */
    public boolean handleMaterialAcceleration(AxisAlignedBox box, Material2 material, Entity entity) {
        int minX = (int)Math.floor(box.minX);
        int maxX = (int)Math.floor(box.maxX + 1.0D);
        int minY = (int)Math.floor(box.minY);
        int maxY = (int)Math.floor(box.maxY + 1.0D);
        int minZ = (int)Math.floor(box.minZ);
        int maxZ = (int)Math.floor(box.maxZ + 1.0D);

        // Any unloaded chunk in the box means no push and false.
        if (!this.isAreaLoaded(minX, minY, minZ, maxX, maxY, maxZ, true)) {
            return false;
        }

        boolean inside = false;
        Vec3 push = new Vec3(0.0D, 0.0D, 0.0D);

        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                for (int z = minZ; z < maxZ; ++z) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = this.getBlockState(pos);
                    Block block = state.getBlock();

                    if (block.getMaterial() == material) {
                        inside = true;
                        // Each block of the material adds its flow to push.
                        push = block.modifyAcceleration(this, pos, entity, push);
                    }
                }
            }
        }

        // The summed flow is normalised, so the push is 0.014 per tick however many blocks the box
        // touches.
        if (push.length() > 0.0D) {
            push = push.normalize();
            double strength = 0.014D;
            entity.motionX += push.xCoord * strength;
            entity.motionY += push.yCoord * strength;
            entity.motionZ += push.zCoord * strength;
        }

        return inside;
    }

    /**
     * The share of rays from the box's points to vec that reach it unblocked, 0 to 1; explosions
     * scale their push by it.
     */
    public float getBlockDensity(Vec3 vec, AxisAlignedBox box) {
        // The step is 1 / (size * 2 + 1). A box 0.6 wide gives about 0.4545, so samples fall at 0,
        // 0.45 and 0.91: three per axis.
        double stepX = 1.0D / ((box.maxX - box.minX) * 2.0D + 1.0D);
        double stepY = 1.0D / ((box.maxY - box.minY) * 2.0D + 1.0D);
        double stepZ = 1.0D / ((box.maxZ - box.minZ) * 2.0D + 1.0D);
        // The offsets centre the sample grid on x and z; y gets none.
        double offsetX = (1.0D - Math.floor(1.0D / stepX) * stepX) / 2.0D;
        double offsetZ = (1.0D - Math.floor(1.0D / stepZ) * stepZ) / 2.0D;

        if (stepX < 0.0D || stepY < 0.0D || stepZ < 0.0D) {
            return 0.0F;
        }

        int clear = 0;
        int total = 0;

        for (float fx = 0.0F; fx <= 1.0F; fx = (float)((double)fx + stepX)) {
            for (float fy = 0.0F; fy <= 1.0F; fy = (float)((double)fy + stepY)) {
                for (float fz = 0.0F; fz <= 1.0F; fz = (float)((double)fz + stepZ)) {
                    double x = box.minX + (box.maxX - box.minX) * (double)fx;
                    double y = box.minY + (box.maxY - box.minY) * (double)fy;
                    double z = box.minZ + (box.maxZ - box.minZ) * (double)fz;

                    // A null result means the ray from the sample point to vec hit no block.
                    if (this.rayTraceBlocks(new Vec3(x + offsetX, y, z + offsetZ), vec) == null) {
                        ++clear;
                    }

                    ++total;
                }
            }
        }

        // The loops always take at least the sample at 0, so total is never 0.
        return (float)clear / (float)total;
    }

    // ---- players ----

    public PlayerEntity getPlayerByName(String name) {
        for (PlayerEntity player : this.loadedEntities) {
            if (name.equals(player.getName())) {
                return player;
            }
        }

        return null;
    }

    public PlayerEntity getPlayerEntityByName(String name) {
        return this.getPlayerByName(name);
    }

    public PlayerEntity getPlayerByUUID(UUID uuid) {
        for (PlayerEntity player : this.loadedEntities) {
            if (uuid.equals(player.getUniqueId())) {
                return player;
            }
        }

        return null;
    }

    public PlayerEntity getPlayerByUuid(UUID uuid) {
        return this.getPlayerByUUID(uuid);
    }

    /** The nearest player within distance of the point (a negative distance means any). */
    public PlayerEntity getClosestPlayer(double x, double y, double z, double distance) {
        double best = -1.0D;
        PlayerEntity closest = null;

        for (PlayerEntity player : this.loadedEntities) {
            if (!player.isSpectator()) {
                double d = player.getDistanceSq(x, y, z);

                // A negative distance accepts any player. best starts at -1 as a marker for none
                // found yet.
                if ((distance < 0.0D || d < distance * distance) && (best == -1.0D || d < best)) {
                    best = d;
                    closest = player;
                }
            }
        }

        return closest;
    }

    public PlayerEntity getClosestPlayerToEntity(Entity entity, double distance) {
        return this.getClosestPlayer(entity.posX, entity.posY, entity.posZ, distance);
    }

    public PlayerEntity getClosestPlayer(Entity entity, double distance) {
        return this.getClosestPlayerToEntity(entity, distance);
    }

    public PlayerEntity findClosestPlayer(Entity entity, double distance) {
        return this.getClosestPlayerToEntity(entity, distance);
    }

    public PlayerEntity findNearestPlayer(Entity entity, double distance) {
        return this.getClosestPlayerToEntity(entity, distance);
    }

    public PlayerEntity getNearestPlayer(Entity entity, double distance) {
        return this.getClosestPlayerToEntity(entity, distance);
    }

    public boolean isAnyPlayerWithinRangeAt(double x, double y, double z, double range) {
        for (PlayerEntity player : this.loadedEntities) {
            // Spectators are never counted.
            if (!player.isSpectator() && player.getDistanceSq(x, y, z) < range * range) {
                return true;
            }
        }

        return false;
    }

    public boolean isPlayerNear(double x, double y, double z, double range) {
        return this.isAnyPlayerWithinRangeAt(x, y, z, range);
    }

    public boolean isPlayerNearby(double x, double y, double z, double range) {
        return this.isAnyPlayerWithinRangeAt(x, y, z, range);
    }

    public boolean isAnyPlayerWithinRange(double x, double y, double z, double range) {
        return this.isAnyPlayerWithinRangeAt(x, y, z, range);
    }

    /** Whether the player may change the block: the client lets everything through. */
    public boolean canMineBlock(PlayerEntity player, BlockPos pos) {
        return true;
    }

    public boolean isBlockModifiable(PlayerEntity player, BlockPos pos) {
        return this.canMineBlock(player, pos);
    }

    public boolean canMineAt(PlayerEntity player, BlockPos pos) {
        return this.canMineBlock(player, pos);
    }

    /** Around spawn only operators may build; 0 turns the protection off. */
    protected int getSpawnProtectionRadius() {
        return 0;
    }

    // ---- ray traces ----

    public HitResult rayTraceBlocks(Vec3 start, Vec3 end) {
        return this.rayTraceBlocks(start, end, false, false, false);
    }

    public HitResult rayTraceBlocks(Vec3 start, Vec3 end, boolean stopOnLiquid) {
        return this.rayTraceBlocks(start, end, stopOnLiquid, false, false);
    }

    public HitResult rayTrace(Vec3 start, Vec3 end) {
        return this.rayTraceBlocks(start, end);
    }

    public HitResult rayTrace(Vec3 start, Vec3 end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        return this.rayTraceBlocks(start, end, stopOnLiquid, ignoreBlockWithoutBoundingBox, returnLastUncollidableBlock);
    }

    /**
     * Steps block by block from start towards end (at most 200 blocks) and returns the first face
     * hit. Liquids count only with stopOnLiquid; blocks without a collision box are passed over
     * with ignoreBlockWithoutBoundingBox. With returnLastUncollidableBlock a miss reports the last
     * block passed, otherwise it gives null.
     */
    public HitResult rayTraceBlocks(Vec3 start, Vec3 end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        // A NaN coordinate anywhere gives no hit.
        if (Double.isNaN(start.xCoord) || Double.isNaN(start.yCoord) || Double.isNaN(start.zCoord) || Double.isNaN(end.xCoord) || Double.isNaN(end.yCoord) || Double.isNaN(end.zCoord)) {
            return null;
        }

        int endX = (int)Math.floor(end.xCoord);
        int endY = (int)Math.floor(end.yCoord);
        int endZ = (int)Math.floor(end.zCoord);
        int x = (int)Math.floor(start.xCoord);
        int y = (int)Math.floor(start.yCoord);
        int z = (int)Math.floor(start.zCoord);
        BlockPos pos = new BlockPos(x, y, z);
        BlockState state = this.getBlockState(pos);
        Block block = state.getBlock();

        // The start block is tested first, because the loop below only tests blocks it moves into.
        if (this.hitsBlock(pos, state, stopOnLiquid, ignoreBlockWithoutBoundingBox)) {
            HitResult hit = block.rayTrace(this, pos, start, end);

            if (hit != null) {
                return hit;
            }
        }

        HitResult last = null;
        // steps-- >= 0 runs the body 201 times before giving up.
        int steps = 200;

        while (steps-- >= 0) {
            if (Double.isNaN(start.xCoord) || Double.isNaN(start.yCoord) || Double.isNaN(start.zCoord)) {
                return null;
            }

            // Reaching the end block without a hit gives the last miss or null.
            if (x == endX && y == endY && z == endZ) {
                return returnLastUncollidableBlock ? last : null;
            }

            boolean stepX = true;
            boolean stepY = true;
            boolean stepZ = true;
            // 999 marks an axis with no boundary to cross.
            double planeX = 999.0D;
            double planeY = 999.0D;
            double planeZ = 999.0D;

            // The next boundary plane: the far side when moving up the axis, the near side when
            // moving down it.
            if (endX > x) {
                planeX = (double)x + 1.0D;
            } else if (endX < x) {
                planeX = (double)x;
            } else {
                stepX = false;
            }

            if (endY > y) {
                planeY = (double)y + 1.0D;
            } else if (endY < y) {
                planeY = (double)y;
            } else {
                stepY = false;
            }

            if (endZ > z) {
                planeZ = (double)z + 1.0D;
            } else if (endZ < z) {
                planeZ = (double)z;
            } else {
                stepZ = false;
            }

            double tX = 999.0D;
            double tY = 999.0D;
            double tZ = 999.0D;
            double dx = end.xCoord - start.xCoord;
            double dy = end.yCoord - start.yCoord;
            double dz = end.zCoord - start.zCoord;

            if (stepX) {
                // The share of the remaining segment needed to reach that plane.
                tX = (planeX - start.xCoord) / dx;
            }

            if (stepY) {
                tY = (planeY - start.yCoord) / dy;
            }

            if (stepZ) {
                tZ = (planeZ - start.zCoord) / dz;
            }

            // == treats 0.0 and -0.0 as equal, so any zero share becomes -1.0E-4. That axis then
            // wins the comparison below.
            if (tX == -0.0D) {
                tX = -1.0E-4D;
            }

            if (tY == -0.0D) {
                tY = -1.0E-4D;
            }

            if (tZ == -0.0D) {
                tZ = -1.0E-4D;
            }

            Direction2 face;

            // The axis with the smallest share is crossed first, and face is the side of the new
            // block that the ray enters.
            if (tX < tY && tX < tZ) {
                face = endX > x ? Direction2.WEST : Direction2.EAST;
                start = new Vec3(planeX, start.yCoord + dy * tX, start.zCoord + dz * tX);
            } else if (tY < tZ) {
                face = endY > y ? Direction2.DOWN : Direction2.UP;
                start = new Vec3(start.xCoord + dx * tY, planeY, start.zCoord + dz * tY);
            } else {
                face = endZ > z ? Direction2.NORTH : Direction2.SOUTH;
                start = new Vec3(start.xCoord + dx * tZ, start.yCoord + dy * tZ, planeZ);
            }

            // When moving towards lower coordinates the point lies on the plane shared with the
            // block behind, so one is taken off. For example, moving towards -x through x 10
            // enters block 9.
            x = (int)Math.floor(start.xCoord) - (face == Direction2.EAST ? 1 : 0);
            y = (int)Math.floor(start.yCoord) - (face == Direction2.UP ? 1 : 0);
            z = (int)Math.floor(start.zCoord) - (face == Direction2.SOUTH ? 1 : 0);
            pos = new BlockPos(x, y, z);
            state = this.getBlockState(pos);
            block = state.getBlock();

            if (this.hitsBlock(pos, state, stopOnLiquid, ignoreBlockWithoutBoundingBox)) {
                HitResult hit = block.rayTrace(this, pos, start, end);

                if (hit != null) {
                    return hit;
                }
            } else {
                // A block the ray may pass is kept as a miss result, for
                // returnLastUncollidableBlock.
                last = new HitResult(RayResultType.MISS, start, face, pos);
            }
        }

        return returnLastUncollidableBlock ? last : null;
    }

    /** Whether a ray may stop on this block under the trace's rules. */
    private boolean hitsBlock(BlockPos pos, BlockState state, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox) {
        Block block = state.getBlock();

        if (block.getMaterial() == Material2.AIR) {
            return false;
        }

        // Liquids stop the ray only with stopOnLiquid.
        if (block.getMaterial().isLiquid() && !stopOnLiquid) {
            return false;
        }

        // With ignoreBlockWithoutBoundingBox, blocks such as those without a collision box are
        // passed over.
        return !ignoreBlockWithoutBoundingBox || block.getBoundingBox(this, pos) != null;
    }

    // ---- weather ----

    public float getRainStrength(float partialTicks) {
        // For example, prev 0.2, current 0.4 and partialTicks 0.5 give 0.3.
        return this.prevRainStrength + (this.rainStrength - this.prevRainStrength) * partialTicks;
    }

    public void setRainStrength(float strength) {
        // Both values are set, so the next getter call shows no blend from the old value.
        this.prevRainStrength = strength;
        this.rainStrength = strength;
    }

    public float getThunderStrength(float partialTicks) {
        // Thunder is scaled by rain, so there is no thunder without rain.
        return (this.prevThunderStrength + (this.thunderStrength - this.prevThunderStrength) * partialTicks) * this.getRainStrength(partialTicks);
    }

    public void setThunderStrength(float strength) {
        this.prevThunderStrength = strength;
        this.thunderStrength = strength;
    }

    public boolean isThundering() {
        // Thunder counts only above 0.9 and rain above 0.2, so both take many ticks of easing to
        // start or stop.
        return (double)this.getThunderStrength(1.0F) > 0.9D;
    }

    public boolean isRaining() {
        return (double)this.getRainStrength(1.0F) > 0.2D;
    }

    /** Rain falls on the block: it is raining, the block sees the sky and its biome has rain. */
    public boolean isRainingAt(BlockPos pos) {
        // The block must see the sky and be at or above the precipitation height.
        if (!this.isRaining() || !this.canSeeSky(pos) || this.getPrecipitationHeight(pos).getY() > pos.getY()) {
            return false;
        }

        Biome2 biome = this.getBiome(pos);
        // No rain in a snow-covered biome or where snow would settle; elsewhere the biome's
        // isSpawnable decides.
        return biome.isSnowCovered() ? false : (this.canSnowAt(pos, false) ? false : biome.isSpawnable());
    }

    public boolean canLightningAt(BlockPos pos) {
        return this.isRainingAt(pos);
    }

    public boolean isWaterAt(BlockPos pos) {
        return this.isRainingAt(pos);
    }

    public boolean isHumid(BlockPos pos) {
        return this.getBiome(pos).isHighDownfall();
    }

    /** Still water at the surface of a cold biome, next to something other than water. */
    public boolean canFreezeAt(BlockPos pos) {
        return this.canBlockFreeze(pos, false);
    }

    public boolean canBlockFreeze(BlockPos pos) {
        return this.canBlockFreeze(pos, false);
    }

    public boolean canBlockFreeze(BlockPos pos, boolean noWaterAdjacent) {
        // Temperatures above 0.15 never freeze.
        if (this.getBiome(pos).getTemperatureAt(pos) > 0.15F) {
            return false;
        }

        // Block light of 10 or more prevents freezing.
        if (pos.getY() < 0 || pos.getY() >= 256 || this.getLightFor(BlockInfo.BLOCK, pos) >= 10) {
            return false;
        }

        BlockState state = this.getBlockState(pos);
        Block block = state.getBlock();

        // Only the still water block freezes, not other blocks of the water material.
        if (block.getMaterial() != Material2.WATER || state.getBlock() != Blocks.WATER) {
            return false;
        }

        // With noWaterAdjacent false, any still water in the cold qualifies. With true, at least
        // one horizontal side must be something other than water.
        if (!noWaterAdjacent) {
            return true;
        }

        Vec3i at = new Vec3i(pos);
        boolean surrounded = this.isWater(at.west()) && this.isWater(at.east()) && this.isWater(at.north()) && this.isWater(at.south());
        return !surrounded;
    }

    private boolean isWater(BlockPos pos) {
        return this.getBlockState(pos).getBlock().getMaterial() == Material2.WATER;
    }

    /** Snow can settle: a cold biome, little block light, and a free spot on a block that holds it. */
    public boolean canSnowAt(BlockPos pos, boolean checkLight) {
        if (this.getBiome(pos).getTemperatureAt(pos) > 0.15F) {
            return false;
        }

        // Without checkLight only the temperature is tested.
        if (!checkLight) {
            return true;
        }

        if (pos.getY() >= 0 && pos.getY() < 256 && this.getLightFor(BlockInfo.BLOCK, pos) < 10) {
            Block block = this.getBlockState(pos).getBlock();
            // The spot must be empty and have a block below that holds snow, as the snow layer
            // judges it.
            return block.getMaterial() == Material2.AIR && Blocks.SNOW_LAYER.isSideSolid(this, pos);
        }

        return false;
    }

    /**
     * The server runs the weather clocks: when one runs out, rain or thunder toggles and a new
     * random duration starts. The client takes its weather from the server instead.
     */
    protected void updateWeatherTimers() {
        // While the count from getSlotCount runs, thunder and rain are pinned to 1 when on and 2
        // when off. The decrements below then end an active storm or rain within this tick and
        // keep them off.
        int clearTime = this.worldInfo.getSlotCount();

        if (clearTime > 0) {
            --clearTime;
            this.worldInfo.setSlotCount(clearTime);
            this.worldInfo.setStackLimit(this.worldInfo.isReady() ? 1 : 2);
            this.worldInfo.setLevel(this.worldInfo.isHidden() ? 1 : 2);
        }

        int thunderTime = this.worldInfo.getStackLimit();

        if (thunderTime <= 0) {
            // A fresh thunder timer lasts 3600 to 15599 ticks while thundering, and 12000 to
            // 179999 ticks otherwise.
            this.worldInfo.setStackLimit(this.worldInfo.isReady() ? this.rand.nextInt(12000) + 3600 : this.rand.nextInt(168000) + 12000);
        } else {
            --thunderTime;
            this.worldInfo.setStackLimit(thunderTime);

            // When the count reaches 0, thunder toggles on or off.
            if (thunderTime <= 0) {
                this.worldInfo.setReady(!this.worldInfo.isReady());
            }
        }

        int rainTime = this.worldInfo.getLevel();

        if (rainTime <= 0) {
            // A fresh rain timer lasts 12000 to 23999 ticks while raining, and 12000 to 179999
            // ticks otherwise.
            this.worldInfo.setLevel(this.worldInfo.isHidden() ? this.rand.nextInt(12000) + 12000 : this.rand.nextInt(168000) + 12000);
        } else {
            --rainTime;
            this.worldInfo.setLevel(rainTime);

            if (rainTime <= 0) {
                this.worldInfo.setHidden(!this.worldInfo.isHidden());
            }
        }
    }

    /** Moves rain and thunder strength a little towards what the weather state says. */
    protected void updateWeather() {
        // Worlds without sky have no weather at all.
        if (this.provider.hasNoSky()) {
            return;
        }

        // Only the server runs the timers; both sides ease the strengths.
        if (!this.isRemote) {
            this.updateWeatherTimers();
        }

        this.prevThunderStrength = this.thunderStrength;
        // 0.01 a tick, so a full change from 0 to 1 takes 100 ticks.
        this.thunderStrength += this.worldInfo.isReady() ? 0.01F : -0.01F;
        this.thunderStrength = Math.max(0.0F, Math.min(1.0F, this.thunderStrength));
        this.prevRainStrength = this.rainStrength;
        this.rainStrength += this.worldInfo.isHidden() ? 0.01F : -0.01F;
        this.rainStrength = Math.max(0.0F, Math.min(1.0F, this.rainStrength));
    }

    /** Starts with the weather the saved state says, without easing in. */
    protected void calculateInitialWeather() {
        // Thunder starts at full only when it is raining as well.
        if (this.worldInfo.isHidden()) {
            this.rainStrength = 1.0F;

            if (this.worldInfo.isReady()) {
                this.thunderStrength = 1.0F;
            }
        }
    }

    public void resetRainStrength() {
        this.calculateInitialWeather();
    }

    public int getLastLightningBolt() {
        return this.lastLightningBolt;
    }

    public void setLastLightningBolt(int ticks) {
        this.lastLightningBolt = ticks;
    }

    public int getLightningFlash() {
        return this.lastLightningBolt;
    }

    /** On the client a lightning strike flashes the sky for the given ticks. */
    public void handleEntityEvent(int flashTicks) {
        this.setLastLightningBolt(flashTicks);
    }

    // ---- time and sky ----

    public long getSeed() {
        return this.worldInfo.getId();
    }

    /** Ticks since the world was made; scheduled ticks and saves count by it. */
    public long getTotalWorldTime() {
        return this.worldInfo.getTimestamp();
    }

    public long getWorldTime() {
        return this.getTotalWorldTime();
    }

    public long getTotalTime() {
        return this.getTotalWorldTime();
    }

    public long getTimestamp() {
        return this.getTotalWorldTime();
    }

    public long getCurrentTime() {
        return this.getTotalWorldTime();
    }

    public void setTotalWorldTime(long time) {
        this.worldInfo.setTimestamp(time);
    }

    /** The time of day, which the daylight cycle advances and commands set. */
    public long getDayTime() {
        return this.worldInfo.getCapacity();
    }

    public long getWorldAge() {
        return this.getDayTime();
    }

    public long getTime() {
        return this.getDayTime();
    }

    public void setWorldTime(long time) {
        this.worldInfo.setCapacity(time);
    }

    public void setTime(long time) {
        this.setWorldTime(time);
    }

    /** 0 at noon, 0.5 at midnight, as the provider turns the sky. */
    public float getCelestialAngle(float partialTicks) {
        // The provider's getSunBrightness is fed the time of day, and its result is used as the
        // angle.
        return this.provider.getSunBrightness(this.getDayTime(), partialTicks);
    }

    public float getSunAngle(float partialTicks) {
        return this.getCelestialAngle(partialTicks);
    }

    public float getCelestialAngleRadians(float partialTicks) {
        return this.getCelestialAngle(partialTicks) * (float)Math.PI * 2.0F;
    }

    public float getSunAngleRadians(float partialTicks) {
        return this.getCelestialAngleRadians(partialTicks);
    }

    public int getMoonPhase() {
        return this.provider.getMoonPhase(this.getDayTime());
    }

    /** 1 at full moon down to 0 at new moon. */
    public float getMoonPhaseFactor() {
        // Phase 0 gives 1, phase 4 gives 0, and phase 2 or 6 gives 0.5.
        return (float)Math.abs(4 - this.getMoonPhase()) / 4.0F;
    }

    public boolean isDaytime() {
        // Day lasts while less than 4 is taken off sky light.
        return this.skylightSubtracted < 4;
    }

    public boolean isDay() {
        return this.isDaytime();
    }

    /** Stars fade in as the sun goes down: 0 by day, up to 0.5 at night. */
    public float getStarBrightness(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        // Lift 0.25: at midnight 1 - (-2 + 0.25) = 2.75 is cut to 1, so the result is 1 * 1 * 0.5
        // = 0.5.
        float light = 1.0F - (float)(Math.cos((double)angle * Math.PI * 2.0D) * 2.0D + 0.25D);
        light = Math.max(0.0F, Math.min(1.0F, light));
        return light * light * 0.5F;
    }

    /**
     * The colour of the sky above the entity: the biome's sky colour dimmed for the time of day,
     * greyed by rain and thunder and lit white by a lightning flash.
     */
    public Vec3 getSkyColor(Entity entity, float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        // 2.5 at noon, cut to 1; -1.5 at midnight, cut to 0.
        float light = (float)Math.cos((double)angle * Math.PI * 2.0D) * 2.0F + 0.5F;
        light = Math.max(0.0F, Math.min(1.0F, light));
        BlockPos pos = new BlockPos(entity.posX, entity.posY, entity.posZ);
        Biome2 biome = this.getBiome(pos);
        int colour = biome.getSkyColorByTemp(biome.getTemperatureAt(pos));
        // The biome colour's three bytes become 0..1 channels, each dimmed by the time of day.
        float[] rgb = {(float)(colour >> 16 & 255) / 255.0F * light, (float)(colour >> 8 & 255) / 255.0F * light, (float)(colour & 255) / 255.0F * light};
        fadeToGrey(rgb, 0.6F, this.getRainStrength(partialTicks) * 0.75F);
        fadeToGrey(rgb, 0.2F, this.getThunderStrength(partialTicks) * 0.75F);

        if (this.lastLightningBolt > 0) {
            // A flash adds at most 0.45 of a pale blue-white to the colour.
            float flash = Math.min(1.0F, (float)this.lastLightningBolt - partialTicks) * 0.45F;
            rgb[0] = rgb[0] * (1.0F - flash) + 0.8F * flash;
            rgb[1] = rgb[1] * (1.0F - flash) + 0.8F * flash;
            rgb[2] = rgb[2] * (1.0F - flash) + 1.0F * flash;
        }

        return new Vec3((double)rgb[0], (double)rgb[1], (double)rgb[2]);
    }

    /**
     * Moves a colour towards its grey (its brightness times greyScale) by a weather strength times
     * its weight; nothing when that is 0 or less.
     */
    private static void fadeToGrey(float[] rgb, float greyScale, float fade) {
        if (fade > 0.0F) {
            // Brightness weights the channels 0.3, 0.59 and 0.11 before scaling.
            float grey = (rgb[0] * 0.3F + rgb[1] * 0.59F + rgb[2] * 0.11F) * greyScale;
            float keep = 1.0F - fade;

            for (int i = 0; i < 3; ++i) {
                // Each channel becomes colour * (1 - fade) + grey * fade.
                rgb[i] = rgb[i] * keep + grey * (1.0F - keep);
            }
        }
    }

    /** Cloud colour: white by day, darker at night and in rain and thunder. */
    public Vec3 getCloudColour(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        float light = (float)Math.cos((double)angle * Math.PI * 2.0D) * 2.0F + 0.5F;
        light = Math.max(0.0F, Math.min(1.0F, light));
        float[] rgb = {(float)(this.cloudColour >> 16 & 255L) / 255.0F, (float)(this.cloudColour >> 8 & 255L) / 255.0F, (float)(this.cloudColour & 255L) / 255.0F};
        fadeToGrey(rgb, 0.6F, this.getRainStrength(partialTicks) * 0.95F);
        // At night the clouds keep 0.1 of red and green and 0.15 of blue, so they never go fully
        // black.
        rgb[0] *= light * 0.9F + 0.1F;
        rgb[1] *= light * 0.9F + 0.1F;
        rgb[2] *= light * 0.85F + 0.15F;
        fadeToGrey(rgb, 0.2F, this.getThunderStrength(partialTicks) * 0.95F);
        return new Vec3((double)rgb[0], (double)rgb[1], (double)rgb[2]);
    }

    public Vec3 getCloudColor(float partialTicks) {
        return this.getCloudColour(partialTicks);
    }

    public Vec3 getFogColor(float partialTicks) {
        return this.provider.getFogColor(this.getCelestialAngle(partialTicks), partialTicks);
    }

    public Calendar getCalendar() {
        // The calendar is reset to the current clock only when called on a tick that is a multiple
        // of 600, so it may lag by that much.
        if (this.getTotalWorldTime() % 600L == 0L) {
            this.calendar.setTimeInMillis(System.currentTimeMillis());
        }

        return this.calendar;
    }

    public Calendar getCurrentDate() {
        return this.getCalendar();
    }

    // ---- biomes ----

    @Override
    public Biome2 getBiome(BlockPos pos) {
        // A loaded chunk gives its stored biome; a failure there becomes a crash report.
        if (this.isBlockLoaded(pos)) {
            Chunk chunk = this.getChunkFromBlockCoords(pos);

            try {
                return chunk.getBiome(pos, this.provider.getLightmap());
            } catch (Throwable throwable) {
                CrashReport report = CrashReport.fromThrowable(throwable, StringTable2.strings[263]);
                throw new ReportedException(report);
            }
        }

        // Unloaded positions ask the biome provider, with plains as the fallback.
        return this.provider.getLightmap().getBiomeNear(pos, Biome2.plains);
    }

    public BiomeProvider getBiomeProvider() {
        return this.provider.getLightmap();
    }

    public BiomeProvider getChunkManager() {
        return this.provider.getLightmap();
    }

    public BiomeProvider getPrecipitationHelper() {
        return this.provider.getLightmap();
    }

    // ---- difficulty ----

    public Difficulty getDifficulty() {
        return this.worldInfo.getMode();
    }

    public Difficulty getMode() {
        return this.getDifficulty();
    }

    /** How dangerous the area is, from the difficulty, the time and how long players stayed. */
    public LocalDifficulty getDifficultyForLocation(BlockPos pos) {
        long inhabited = 0L;
        float moon = 0.0F;

        // For an unloaded position, inhabited time and moon factor stay 0.
        if (this.isBlockLoaded(pos)) {
            moon = this.getMoonPhaseFactor();
            inhabited = this.getChunkFromBlockCoords(pos).getInhabitedTime();
        }

        return new LocalDifficulty(this.getDifficulty(), this.getDayTime(), inhabited, moon);
    }

    public LocalDifficulty getDifficultyAt(BlockPos pos) {
        return this.getDifficultyForLocation(pos);
    }

    public LocalDifficulty getLocalDifficulty(BlockPos pos) {
        return this.getDifficultyForLocation(pos);
    }

    public LocalDifficulty getDifficultyInstance(BlockPos pos) {
        return this.getDifficultyForLocation(pos);
    }

    public void setAllowedSpawnTypes(boolean hostile, boolean peaceful) {
        this.spawnHostileMobs = hostile;
        this.spawnPeacefulMobs = peaceful;
    }

    public void setSpawnFlags(boolean hostile, boolean peaceful) {
        this.setAllowedSpawnTypes(hostile, peaceful);
    }

    // ---- spawn, info, storage ----

    public Vec3i getSpawnPoint() {
        // A saved spawn outside the border is replaced by the top of the column at the border's
        // centre.
        Vec3i spawn = new Vec3i(this.worldInfo.getGridHeight(), this.worldInfo.getGridWidth(), this.worldInfo.getGridDepth());

        if (!this.worldBorder.contains(spawn)) {
            spawn = this.getHeight(new BlockPos(this.worldBorder.getCenterX(), 0.0D, this.worldBorder.getCenterZ()));
        }

        return spawn;
    }

    public Vec3i getSpawnLocation() {
        return this.getSpawnPoint();
    }

    public Vec3i getSpawnPosition() {
        return this.getSpawnPoint();
    }

    public void setSpawnPoint(BlockPos pos) {
        this.worldInfo.readHeader(pos);
    }

    public void setSpawn(BlockPos pos) {
        this.setSpawnPoint(pos);
    }

    /** Looks for a spawn point when the world is first made; the server world searches. */
    public void generateSpawnPoint() {
        // A fixed point here, 8, 64, 8.
        this.setSpawnPoint(new BlockPos(8, 64, 8));
    }

    public void setInitialSpawnLocation() {
        this.generateSpawnPoint();
    }

    /** Sets up a world on first load: its game rules and that it is now made. */
    public void runWorld(ConfigEntry settings) {
        this.worldInfo.setActive(true);
    }

    public void setWorldData(ConfigEntry settings) {
        this.runWorld(settings);
    }

    public void initSettings(ConfigEntry settings) {
        this.runWorld(settings);
    }

    /** While the spawn point is searched, chunk lookups load or generate real chunks. */
    public boolean isUnloadingDisabled() {
        return this.findingSpawn;
    }

    /** Chunks within 128 blocks of the spawn point stay loaded. */
    public boolean isSpawnChunk(int chunkX, int chunkZ) {
        BlockPos spawn = this.getSpawnPoint();
        // Measured from the chunk's centre. With spawn at x 0, chunk 7 gives 120 and counts, while
        // chunk 8 gives 136 and does not.
        int dx = chunkX * 16 + 8 - spawn.getX();
        int dz = chunkZ * 16 + 8 - spawn.getZ();
        return dx >= -128 && dx <= 128 && dz >= -128 && dz <= 128;
    }

    /** A number that tells this world from others: its seed. */
    public long getUserId() {
        return this.getSeed();
    }

    public WorldSettings getWorldInfo() {
        return this.worldInfo;
    }

    public WorldSettings getWorldSettings() {
        return this.worldInfo;
    }

    public WorldSettings getInfo() {
        return this.worldInfo;
    }

    public WorldSettings getLevelInfo() {
        return this.worldInfo;
    }

    public Climate getWorldType() {
        return this.worldInfo.getGameType();
    }

    public GameRules getGameRules() {
        return this.worldInfo.getEntries();
    }

    public WorldBorder getWorldBorder() {
        return this.worldBorder;
    }

    public SaveHandler getSaveHandler() {
        return this.saveHandler;
    }

    public MapStorage getMapStorage() {
        return this.mapStorage;
    }

    public Scoreboard getScoreboard() {
        return this.scoreboard;
    }

    public VillageCollection getVillageCollection() {
        return this.villageCollection;
    }

    public void setData(String name, Task data) {
        this.mapStorage.setData(name, data);
    }

    public Task loadData(Class<? extends Task> type, String name) {
        return this.mapStorage.loadData(type, name);
    }

    public int getUniqueDataId(String key) {
        return this.mapStorage.getUniqueDataId(key);
    }

    public void checkSessionLock() {
        // SaveHandler.flush is the session-stamp check (FileStorage); lockSession is the flush.
        this.saveHandler.flush();
    }

    public void flushWorldData() {
        this.checkSessionLock();
    }

    /** A random seeded from the world seed and three numbers, the same every time for them. */
    public Random setRandomSeed(int x, int z, int salt) {
        // The same x, z, salt and world seed always give the same seed. The world's shared rand is
        // reseeded in place, so its sequence changes for every other user too.
        long seed = (long)x * 341873128712L + (long)z * 132897987541L + this.getSeed() + (long)salt;
        this.rand.setSeed(seed);
        return this.rand;
    }

    public Vec3i findNearestStructure(String name, BlockPos pos) {
        return this.chunkProvider.findStructure(this, name, new Vec3i(pos));
    }

    // ---- sounds, particles and events through the listeners ----

    public void addWorldAccess(LevelEventSink sink) {
        this.worldAccesses.add(sink);
    }

    public void addListener(LevelEventSink sink) {
        this.addWorldAccess(sink);
    }

    public void removeWorldAccess(LevelEventSink sink) {
        this.worldAccesses.remove(sink);
    }

    public void playSound(double x, double y, double z, String name, float volume, float pitch) {
        for (LevelEventSink sink : this.worldAccesses) {
            sink.onNamedSound(name, x, y, z, volume, pitch);
        }
    }

    public void playSoundEffect(double x, double y, double z, String name, float volume, float pitch) {
        this.playSound(x, y, z, name, volume, pitch);
    }

    public void playSoundAtEntity(Entity entity, String name, float volume, float pitch) {
        this.playSound(entity.posX, entity.posY, entity.posZ, name, volume, pitch);
    }

    public void playSound(Entity entity, String name, float volume, float pitch) {
        this.playSoundAtEntity(entity, name, volume, pitch);
    }

    /** A sound for all players near the player except that player, who plays it himself. */
    public void playSoundToNearExcept(PlayerEntity player, String name, float volume, float pitch) {
        for (LevelEventSink sink : this.worldAccesses) {
            // The sound goes to each sink through onParticle, along with the player to leave out.
            sink.onParticle(player, name, player.posX, player.posY, player.posZ, volume, pitch);
        }
    }

    /** A sound played only here, on the client; the server world plays none. */
    public void playSoundAtPos(double x, double y, double z, String name, float volume, float pitch, boolean distanceDelay) {
    }

    public void playSound(double x, double y, double z, String name, float volume, float pitch, boolean distanceDelay) {
        this.playSoundAtPos(x, y, z, name, volume, pitch, distanceDelay);
    }

    public void playRecord(BlockPos pos, String record) {
        for (LevelEventSink sink : this.worldAccesses) {
            sink.onSound(record, pos);
        }
    }

    public void spawnParticle(ParticleType type, double x, double y, double z, double xOffset, double yOffset, double zOffset, int... args) {
        this.spawnParticle(type.getId(), false, x, y, z, xOffset, yOffset, zOffset, args);
    }

    public void spawnParticle(ParticleType type, boolean longDistance, double x, double y, double z, double xOffset, double yOffset, double zOffset, int... args) {
        this.spawnParticle(type.getId(), longDistance, x, y, z, xOffset, yOffset, zOffset, args);
    }

    private void spawnParticle(int id, boolean longDistance, double x, double y, double z, double xOffset, double yOffset, double zOffset, int... args) {
        for (LevelEventSink sink : this.worldAccesses) {
            sink.onEffect(id, longDistance, x, y, z, xOffset, yOffset, zOffset, args);
        }
    }

    public void playEffectAt(ParticleType type, double x, double y, double z, double xOffset, double yOffset, double zOffset, int... args) {
        this.spawnParticle(type, x, y, z, xOffset, yOffset, zOffset, args);
    }

    public void sendParticles(ParticleType type, double x, double y, double z, double xOffset, double yOffset, double zOffset, int... args) {
        this.spawnParticle(type, x, y, z, xOffset, yOffset, zOffset, args);
    }

    /** Splashes on the surface of the column: where rain would land. */
    public void addSplashParticles(BlockPos column) {
        Vec3i top = this.getPrecipitationHeight(column);

        for (int i = 0; i < 8; ++i) {
            // Eight splashes at random points in the top block's square, 0.1 above its floor.
            this.spawnParticle(ParticleType.WATER_SPLASH, (double)top.getX() + this.rand.nextDouble(), (double)top.getY() + 0.1D, (double)top.getZ() + this.rand.nextDouble(), 0.0D, 0.0D, 0.0D);
        }
    }

    public void sendBlockBreakProgress(int breakerId, BlockPos pos, int progress) {
        for (LevelEventSink sink : this.worldAccesses) {
            sink.onBlockEvent(breakerId, pos, progress);
        }
    }

    /** An event heard by everyone in the world, such as a boss dying. */
    public void playBroadcastSound(int type, BlockPos pos, int data) {
        for (LevelEventSink sink : this.worldAccesses) {
            sink.onLevelEvent(type, pos, data);
        }
    }

    /** A sound or particle event at a block; the player (who may be null) is left out. */
    public void playEvent(PlayerEntity player, int type, BlockPos pos, int data) {
        // A failure in any sink becomes a crash report.
        try {
            for (LevelEventSink sink : this.worldAccesses) {
                sink.onEntityEvent(player, type, pos, data);
            }
        } catch (Throwable throwable) {
            CrashReport report = CrashReport.fromThrowable(throwable, StringTable2.strings[287]);
            throw new ReportedException(report);
        }
    }

    public void playEvent(int type, BlockPos pos, int data) {
        this.playEvent(null, type, pos, data);
    }

    public void playAuxSFX(PlayerEntity player, int type, BlockPos pos, int data) {
        this.playEvent(player, type, pos, data);
    }

    public void playAuxSFX(int type, BlockPos pos, int data) {
        this.playEvent(null, type, pos, data);
    }

    public void playAuxEvent(PlayerEntity player, int type, BlockPos pos, int data) {
        this.playEvent(player, type, pos, data);
    }

    /** Fireworks show on the client only; the client world draws them. */
    public void spawnFireworkParticles(double x, double y, double z, double motionX, double motionY, double motionZ, CompoundTag data) {
        this.onExplosion(x, y, z, motionX, motionY, motionZ, data);
    }

    public void onExplosion(double x, double y, double z, double motionX, double motionY, double motionZ, CompoundTag data) {
    }

    // ---- explosions ----

    public Explosion createExplosion(Entity entity, double x, double y, double z, float strength, boolean isSmoking) {
        return this.createExplosion(entity, x, y, z, strength, false, isSmoking);
    }

    /** Runs an explosion: blocks and entities in reach are found and then hit. */
    public Explosion createExplosion(Entity entity, double x, double y, double z, float strength, boolean isFlaming, boolean isSmoking) {
        Explosion explosion = new Explosion(this, entity, x, y, z, strength, isFlaming, isSmoking);
        // The blocks and entities are found first; finishExplosion then acts on them.
        explosion.calculateExplosion();
        explosion.finishExplosion(true);
        return explosion;
    }

    // ---- ticking ----

    /** One world tick: the weather moves on. The worlds add their own work around it. */
    public void tick() {
        this.updateWeather();
    }

    /**
     * Gathers the chunks near players (within the load limit) into the active set, plays a cave
     * sound now and then, and checks the light of one random block near a random player.
     */
    protected void tickChunks() {
        // Rebuilt from scratch on every call, so chunks no player is near drop out.
        this.activeChunks.clear();
        this.profiler.startSection(StringTable2.strings[281]);

        for (int i = 0; i < this.loadedEntities.size(); ++i) {
            PlayerEntity player = this.loadedEntities.get(i);
            int chunkX = (int)Math.floor(player.posX / 16.0D);
            int chunkZ = (int)Math.floor(player.posZ / 16.0D);
            // A radius of r chunks gives (2r + 1) squared chunks per player; for example, 7 gives
            // 15 by 15. The set merges overlaps between players.
            int range = this.getLoadLimit();

            for (int dx = -range; dx <= range; ++dx) {
                for (int dz = -range; dz <= range; ++dz) {
                    this.activeChunks.add(new ChunkCoordIntPair(dx + chunkX, dz + chunkZ));
                }
            }
        }

        this.profiler.endSection();

        this.profiler.startSection(StringTable2.strings[282]);

        if (!this.loadedEntities.isEmpty()) {
            // One random player per call. Its block offset of nextInt(11) - 5 lies from -5 to 5 on
            // each axis.
            PlayerEntity player = this.loadedEntities.get(this.rand.nextInt(this.loadedEntities.size()));
            int x = (int)Math.floor(player.posX) + this.rand.nextInt(11) - 5;
            int y = (int)Math.floor(player.posY) + this.rand.nextInt(11) - 5;
            int z = (int)Math.floor(player.posZ) + this.rand.nextInt(11) - 5;
            this.checkLight(new BlockPos(x, y, z));
        }

        this.profiler.endSection();
    }

    protected void updateEntitiesTick() {
        this.tickChunks();
    }

    /** Per active chunk: light that waits on neighbouring chunks is checked again. */
    protected void tickChunk(int blockX, int blockZ, Chunk chunk) {
        chunk.updateBatch();
    }

    // ---- crash reports ----

    /** Adds this world's section to a crash report: its entities and chunk source. */
    public CrashCategory addCrashSection(CrashReport report) {
        // Depth 2 leaves this method and its caller (a report alias or the client world's override)
        // out of the section's trace, which is how many frames the report then trims from the
        // section made before it (a longer trace would trim more frames than that section holds).
        CrashCategory category = report.pushSection(StringTable2.strings[293], 2);
        category.addDetail(StringTable2.strings[296], new PlayerCountDetail(this));
        category.addDetail(StringTable2.strings[297], new ProviderCrashDetail(this));
        category.addDetail(Tokens.of(World.class, 4), new EntityListCrashDetail(this));
        return category;
    }

    public CrashCategory addWorldInfoToCrashReport(CrashReport report) {
        return this.addCrashSection(report);
    }

    public CrashCategory addCrashDetails(CrashReport report) {
        return this.addCrashSection(report);
    }

    public CrashCategory reportCrash(CrashReport report) {
        return this.addCrashSection(report);
    }

    /** Crash detail: how many players the world holds and their names. */
    private static final class PlayerCountDetail implements java.util.concurrent.Callable<String> {
        private final World world;

        PlayerCountDetail(World world) {
            this.world = world;
        }

        @Override
        public String call() {
            // Names are gathered in player list order.
            List<String> names = new ArrayList<String>();

            for (PlayerEntity player : this.world.loadedEntities) {
                names.add(player.getName());
            }

            return String.format(Labels.strings[921], this.world.loadedEntities.size(), names);
        }
    }
}
