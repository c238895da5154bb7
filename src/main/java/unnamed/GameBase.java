/*
 * Runs a game server's lifecycle. The three-argument constructor wires up the profile cache,
 * command registry, save format and authentication services, and initWorld then converts or loads
 * a world into three dimension levels and preloads chunks around spawn. run drives a 50 ms tick
 * loop until stopRunning clears the running flag; on any throwable it writes a crash report, and
 * in every case it finishes by saving and kicking players and saving the worlds. Other threads
 * hand work to the loop through submit and submitCallable, which queue futures in pendingTasks;
 * runTick drains that queue under its lock at the start of each tick. Subclasses supply game mode,
 * difficulty and the abstract flags, and a static instance gives other code access to the live
 * server.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Queues;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.Proxy;
import java.security.KeyPair;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class GameBase implements AsyncExecutor, Runnable, CommandSender {
    /**
     * Set through setPlayerList; initWorld, tick, runTick and tabComplete dereference it, so it
     * must be set before them, while shutdownLevels and addCrashDetails tolerate null.
     */
    PlayerList playerList;
    private boolean running;
    private final ProfileCache dataStore;
    private int runMode;
    private final NettyServer serverCommands;
    private final SaveFormat resourceManager;
    /**
     * Guarded by its own monitor: submitCallable adds under the lock from other threads, and
     * runTick polls it empty under the same lock.
     */
    protected final Queue<FutureTask<?>> pendingTasks;
    private String serverName;
    private String gameVersion;
    private String statusText;
    /**
     * Per-level ring of the last 100 tick durations in nanoseconds, indexed [level][tickCount %
     * 100]; allocated by initWorld to match levels.length.
     */
    public long[][] tickTimes;
    protected final Proxy proxy;
    public final SectionProfiler profiler;
    /**
     * One-shot request consumed by the next tick, which clears it and starts the profiler afresh.
     */
    private boolean saveRequested;
    /**
     * Once shutdown sets this, saveLevels and shutdownLevels do nothing, so the deleted world is
     * not written back.
     */
    private boolean shuttingDown;
    private final List<Tickable> tickables = Lists.newArrayList();
    private boolean paused;
    /**
     * Index 0 holds dimension 0, index 1 dimension -1 and index 2 dimension 1, as built by
     * initWorld; getLevel maps a dimension back to its index.
     */
    public ServerWorld[] levels;
    private boolean ready;
    /**
     * Whichever GameBase was constructed last, or called setInstance last; getInstance,
     * setDefaultGameMode and isPlayer read it.
     */
    private static GameBase instance;
    private final YggdrasilAuthenticationService authService;
    protected final CommandRegistry completer;
    private boolean debugEnabled;
    private boolean keepAlive;
    /**
     * In System.nanoTime units, compared against tick's start time to pace the status sample
     * refresh.
     */
    private long lastProfileTime;
    public static final File baseDir;
    private boolean demo;
    public String progressText;
    private long lastWarningTime;
    private boolean snooping;
    private boolean pvpEnabled;
    private boolean tickLoopStarted;
    private final Random random;
    /**
     * Ring of the last 100 whole-tick durations in nanoseconds, written at tickCount % 100.
     */
    public final long[] tickDurations;
    private final File gameDir;
    private String savePath;
    private final int port;
    private String accessToken;
    private String serverHost;
    /**
     * Set as run exits; from then on submitCallable runs callables at once instead of queueing
     * them.
     */
    private boolean closing;
    private int tickCount;
    private KeyPair keyPair;
    private final MinecraftSessionService sessionService;
    private final ServerStatus networkManager;
    /**
     * Millisecond timestamp of the previous loop pass, the base for the elapsed-time catch-up in
     * run.
     */
    private long lastTime;
    private final GameProfileRepository profileRepo;
    static final Logger logger;
    private int viewDistance;
    private String username;
    public int progress;
    /**
     * The thread startGameThread creates; isRunning compares the caller against it, so before that
     * call it is null and every caller counts as off-thread.
     */
    private Thread gameThread;

    protected abstract boolean usesGameLoop();

    public int getSectionSize() {
        return 16;
    }

    public void setDemo(boolean demo) {
        this.demo = demo;
    }

    protected RootCommands createStorage() {
        return new RootCommands();
    }

    public boolean isSpawnProtected(World level, BlockPos pos, PlayerEntity player) {
        return false;
    }

    public boolean isAllowed() {
        return true;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setViewDistance(int viewDistance) {
        this.viewDistance = viewDistance;
    }

    public void resetLastProfileTime() {
        lastProfileTime = 0L;
    }

    protected void clearProgress() {
        progressText = null;
        progress = 0;
    }

    @Override
    public ListenableFuture<Object> submit(Runnable runnable) {
        Validate.notNull(runnable);
        return submitCallable(Executors.callable(runnable));
    }

    public int getChunkLimit() {
        return 256;
    }

    public void setSnooping(boolean snooping) {
        this.snooping = snooping;
    }

    @Override
    public boolean isRunning() {
        // True only when called on the game thread itself, not whenever the loop is active;
        // submitCallable uses this to decide between queueing and running inline.
        return Thread.currentThread() == gameThread;
    }

    /**
     * Either queues the callable for the game thread or runs it now, and returns a future for its
     * result in both cases.
     */
    public <V> ListenableFuture<V> submitCallable(Callable<V> callable) {
        Validate.notNull(callable);
        // Off-thread calls are queued while the loop can still drain them; on the game thread, or
        // once closing is set, the work runs inline so it is neither deferred behind itself nor
        // left in a queue nobody will poll again.
        if (!isRunning() && !isClosing()) {
            ListenableFutureTask task = ListenableFutureTask.create(callable);
            synchronized(pendingTasks) {
                pendingTasks.add(task);
                return task;
            }
        } else {
            try {
                // Running inline, a thrown exception comes back as a failed future rather than
                // propagating to the caller.
                return Futures.immediateFuture(callable.call());
            } catch (Exception ex) {
                return Futures.immediateFailedCheckedFuture(ex);
            }
        }
    }

    public abstract boolean generateStructures();

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean hasGameDir() {
        return this.gameDir != null;
    }

    public abstract boolean isSinglePlayer();

    public int getViewDistance() {
        return viewDistance;
    }

    protected boolean shouldKeepSpawnChunks() {
        return true;
    }

    @Override
    public World getServer() {
        return levels[0];
    }

    @Override
    public boolean hasPermission(int level, String name) {
        return true;
    }

    public abstract GameMode getGameMode();

    public boolean isServerRunning() {
        return running;
    }

    protected void saveLevels(boolean silent) {
        if (!shuttingDown) {
            // Walks every level slot, skipping nulls; a ConfigException from one level is logged
            // as a warning and the loop goes on to the next, so one bad level does not stop the
            // others being saved.
            ServerWorld[] worlds = levels;
            int count = worlds.length;

            for(int index = 0; index < count; ++index) {
                ServerWorld level = worlds[index];
                if (level != null) {
                    if (!silent) {
                        logger.info(StringTable.strings[39] + level.getWorldSettings().getName() + StringTable.strings[40] + level.provider.getDimensionName());
                    }

                    try {
                        level.saveChunks(true, null);
                    } catch (ConfigException ex) {
                        logger.warn(ex.getMessage());
                    }
                }
            }
        }

    }

    public String getLabelText() {
        return GameStringTable.strings[839];
    }

    public void setCredentials(String username, String accessToken) {
        this.username = username;
        this.accessToken = accessToken;
    }

    public boolean isTickLoopStarted() {
        return tickLoopStarted;
    }

    protected void setInstance() {
        instance = this;
    }

    @Override
    public String getName() {
        return StringTable.strings[76];
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public File resolveFile(String name) {
        return new File(getBaseDir(), name);
    }

    public String getServerName() {
        return serverName;
    }

    public abstract boolean isNetworkEnabled();

    protected synchronized void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public abstract boolean isHeadless();

    /**
     * Must run after setPlayerList, since it ends by handing the levels to the player list and
     * loading chunks around spawn.
     */
    protected void initWorld(String worldName, String name, long seed, Climate climate, String title) {
        checkWorldExists(worldName);
        setStatusText(StringTable.strings[33]);
        this.levels = new ServerWorld[3];
        this.tickTimes = new long[this.levels.length][100];
        // The save handler from getSaveHandler(worldName, true) is shared by all three levels.
        SaveHandler saveHandler = this.resourceManager.getSaveHandler(worldName, true);
        // Passes getSavePath(), not worldName, as the name loadResourcePack builds its string
        // from.
        this.loadResourcePack(this.getSavePath(), saveHandler);
        WorldSettings worldSettings = saveHandler.loadWorldData();
        ConfigEntry config;
        // No stored world data means a new world: its config comes from the seed and the
        // subclass's mode, structure and hardcore settings, and a demo world is marked complete at
        // once; otherwise the stored settings are renamed and the config is derived from them.
        if (worldSettings == null) {
            config = new ConfigEntry(seed, this.getGameMode(), this.generateStructures(), this.isHardcore(), climate);
            config.setTitle(title);
            if (this.demo) {
                config.markComplete();
            }

            worldSettings = new WorldSettings(config, name);
        } else {
            worldSettings.setName(name);
            config = new ConfigEntry(worldSettings);
        }

        // Maps array index to dimension: 0 to 0, 1 to -1, 2 to 1, the inverse of getLevel.
        for(int i = 0; i < this.levels.length; ++i) {
            int dimension = 0;
            if (i == 1) {
                dimension = -1;
            }

            if (i == 2) {
                dimension = 1;
            }

            if (i == 0) {
                // Only level 0 is a full ServerWorld carrying the config; the other two are
                // CachedView instances built over level 0.
                this.levels[i] = (ServerWorld) (new ServerWorld(this, saveHandler, worldSettings, dimension, this.profiler)).attachCache();
                this.levels[i].setWorldData(config);
            } else {
                this.levels[i] = (ServerWorld) (new CachedView(this, saveHandler, dimension, this.levels[0], this.profiler)).attachCache();
            }

            this.levels[i].addWorldAccess(new PlayerEventBroadcaster(this, this.levels[i]));
            // With no server host set, each level's kind is forced to the subclass's game mode.
            if (!this.hasServerHost()) {
                this.levels[i].getWorldSettings().setKind(this.getGameMode());
            }
        }

        // The player list must see the levels before difficulty and spawn flags are applied and
        // spawn chunks are loaded.
        this.playerList.initWorlds(this.levels);
        this.setDifficultyForLevels(this.getDifficulty());
        this.generateSpawnArea();
    }

    public void shutdown() {
        // Set first so that the saveLevels and shutdownLevels calls that run later, including the
        // one in run's finally block, skip saving.
        this.shuttingDown = true;
        this.getResourceManager().clearCache();

        for(int i = 0; i < this.levels.length; ++i) {
            ServerWorld level = this.levels[i];
            if (level != null) {
                level.refreshChunkCache();
            }
        }

        // Deletes the save of level 0's world by name through the resource manager, then stops the
        // loop so run winds down.
        this.getResourceManager().deleteWorld(this.levels[0].getSaveHandler().getWorldName());
        this.stopRunning();
    }

    public void logWarning(String message) {
        logger.warn(message);
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void requestSave() {
        this.saveRequested = true;
    }

    public abstract Difficulty getDifficulty();

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public CommandRegistry getCompleter() {
        return completer;
    }

    /**
     * Builds a server with a game directory, command server, command registry and world converter;
     * the proxy and file go to the authentication service and the profile cache.
     */
    public GameBase(File gameDir, Proxy proxy, File file) {
        this.profiler = new SectionProfiler();
        this.networkManager = new ServerStatus();
        this.random = new Random();
        this.port = -1;
        this.running = true;
        this.runMode = 0;
        this.tickDurations = new long[100];
        this.username = Strings2.strings[16];
        this.accessToken = Strings2.strings[16];
        this.lastProfileTime = 0L;
        this.pendingTasks = Queues.newArrayDeque();
        this.lastTime = currentTimeMillisValue();
        this.proxy = proxy;
        // Assigning the static instance here means the newest GameBase replaces any earlier one
        // for getInstance callers.
        instance = this;
        this.gameDir = gameDir;
        this.serverCommands = new NettyServer(this);
        this.dataStore = new ProfileCache(this, file);
        this.completer = this.createStorage();
        this.resourceManager = new WorldConverter(gameDir);
        // Each construction gets a fresh random client token for the authentication service, from
        // which the session service and profile repository are made.
        this.authService = new YggdrasilAuthenticationService(proxy, UUID.randomUUID().toString());
        this.sessionService = this.authService.createMinecraftSessionService();
        this.profileRepo = this.authService.createProfileRepository();
    }

    public ProfileCache getDataStore() {
        return dataStore;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public ServerWorld getLevel(int index) {
        // Dimension -1 gives index 1, dimension 1 gives index 2, and any other value, for example
        // 7, falls back to index 0.
        return index == -1 ? levels[1] : (index == 1 ? levels[2] : levels[0]);
    }

    public String getServerHost() {
        return serverHost;
    }

    public void shutdownLevels() {
        // Does nothing after shutdown; otherwise it stops networking first so no new player state
        // arrives while players are saved and kicked, then saves every level with logging and
        // refreshes each chunk cache.
        if (!shuttingDown) {
            logger.info(StringTable.strings[41]);
            if (this.getServerCommands() != null) {
                this.getServerCommands().stop();
            }

            if (this.playerList != null) {
                logger.info(StringTable.strings[42]);
                this.playerList.saveAllPlayers();
                this.playerList.kickAll();
            }

            if (this.levels != null) {
                logger.info(StringTable.strings[43]);
                this.saveLevels(false);

                for(int i = 0; i < this.levels.length; ++i) {
                    this.levels[i].refreshChunkCache();
                }
            }
        }

    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public String getUsername() {
        return this.username;
    }

    public NettyServer getServerCommands() {
        return serverCommands;
    }

    /**
     * Leaves gameDir, serverCommands, completer and resourceManager null, so initWorld,
     * checkWorldExists, shutdown, runTick and command tab completion need the other constructor.
     */
    public GameBase(Proxy proxy, File file) {
        this.profiler = new SectionProfiler();
        this.networkManager = new ServerStatus();
        this.random = new Random();
        this.port = -1;
        this.running = true;
        this.runMode = 0;
        this.tickDurations = new long[100];
        this.username = Strings2.strings[16];
        this.accessToken = Strings2.strings[16];
        this.lastProfileTime = 0L;
        this.pendingTasks = Queues.newArrayDeque();
        this.lastTime = currentTimeMillisValue();
        this.proxy = proxy;
        instance = this;
        this.gameDir = null;
        this.serverCommands = null;
        this.dataStore = new ProfileCache(this, file);
        this.completer = null;
        this.resourceManager = null;
        this.authService = new YggdrasilAuthenticationService(proxy, UUID.randomUUID().toString());
        this.sessionService = this.authService.createMinecraftSessionService();
        this.profileRepo = this.authService.createProfileRepository();
    }

    public boolean isPvpEnabled() {
        return pvpEnabled;
    }

    public abstract boolean isHardcore();

    public String[] getPlayerNames() {
        return this.playerList.getPlayerNames();
    }

    public Proxy getProxy() {
        return proxy;
    }

    protected void onStopped() {
    }

    public MinecraftSessionService getSessionService() {
        return this.sessionService;
    }

    protected void onCrash(CrashReport crashReport) {
    }

    public boolean isSnooping() {
        return snooping;
    }

    public abstract String getLevelName(GameMode gameMode, boolean enabled);

    public void setGameVersion(String version) {
        gameVersion = version;
    }

    /**
     * Input starting with the Strings2.strings[6] prefix is completed as a command; anything else
     * completes player names against its last word.
     */
    public List<String> tabComplete(CommandSender sender, String input, Vec3i pos) {
        List result = Lists.newArrayList();
        String[] names;
        if (input.startsWith(Strings2.strings[6])) {
            // Drops the first character, then adds the prefix back to each completion only while
            // the command has no Strings2.strings[73] in it.
            String command = input.substring(1);
            boolean addPrefix = !command.contains(Strings2.strings[73]);
            List completions = this.completer.getTabCompletions(sender, command, pos);
            if (completions != null) {
                for (String name : (List<String>)completions) {
                    if (addPrefix) {
                        result.add(Strings2.strings[6] + name);
                    } else {
                        result.add(name);
                    }
                }
            }

            return result;
        } else {
            // The limit of -1 keeps trailing empty tokens, so input that ends in the separator
            // yields an empty last word rather than the word before it.
            names = input.split(Strings2.strings[73], -1);
            String lastWord = names[names.length - 1];

            for (String name2 : this.playerList.getPlayerNames()) {
                if (BaseCommand.startsWithIgnoreCase(lastWord, name2)) {
                    result.add(name2);
                }
            }

            return result;
        }
    }

    /**
     * Searches the levels in array order and returns the first entity with that UUID, or null when
     * no non-null level has one.
     */
    public Entity findPlayerByUuid(UUID uuid) {
        ServerWorld[] worlds = levels;
        int count = worlds.length;

        for(int index = 0; index < count; ++index) {
            ServerWorld level = worlds[index];
            if (level != null) {
                Entity entity = level.getEntityByUuid(uuid);
                if (entity != null) {
                    return entity;
                }
            }
        }

        return null;
    }

    protected void checkWorldExists(String worldName) {
        // Converts the world in place when the resource manager reports it needs conversion; the
        // ProgressListener logs percentages at most once a second.
        if (this.getResourceManager().needsConversion(worldName)) {
            logger.info(StringTable.strings[31]);
            this.setStatusText(StringTable.strings[32]);
            this.getResourceManager().tryConvert(worldName, new ProgressListener(this));
        }

    }

    @Override
    public TextComponent createMessage() {
        return new LeafNode(getName());
    }

    public int getTickCount() {
        return tickCount;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    /**
     * Each call advances tickCount, runs runTick inside the root profiler section, refreshes the
     * status sample when due, autosaves every 900th tick and records its own duration.
     */
    public void tick() {
        long nanoTime = System.nanoTime();
        ++this.tickCount;
        if (this.saveRequested) {
            this.saveRequested = false;
            this.profiler.enabled = true;
            this.profiler.reset();
        }

        this.profiler.startSection(Strings2.strings[372]);
        this.runTick();
        // refresh the status player sample every 5 seconds
        if (nanoTime - this.lastProfileTime >= 5000000000L) {
            this.lastProfileTime = nanoTime;
            this.networkManager.setPlayers(new ServerPlayers(this.getPlayerCapacity(), this.getMaxPlayers()));
            // The sample holds at most 12 profiles; with 30 in the count, 12 are taken as a
            // contiguous run starting at a random offset drawn between 0 and 18, then shuffled.
            GameProfile[] gameProfilies = new GameProfile[Math.min(this.getMaxPlayers(), 12)];
            int i = MathHelper.randomInt(this.random, 0, this.getMaxPlayers() - gameProfilies.length);

            for(int j = 0; j < gameProfilies.length; ++j) {
                gameProfilies[j] = this.playerList.getPlayers().get(i + j).getGameProfile();
            }

            Collections.shuffle(Arrays.asList(gameProfilies));
            this.networkManager.getPlayers().setSample(gameProfilies);
        }

        // Autosave runs silently on every 900th tick, which at the loop's 50 ms step is every 45
        // seconds.
        if (this.tickCount % 900 == 0) {
            this.profiler.startSection(StringTable.strings[61]);
            this.playerList.saveAllPlayers();
            this.saveLevels(true);
            this.profiler.endSection();
        }

        this.profiler.startSection(StringTable.strings[62]);
        // Measured after the autosave, so a saving tick shows its full cost in the ring.
        this.tickDurations[this.tickCount % 100] = System.nanoTime() - nanoTime;
        this.profiler.endSection();
        this.profiler.endSection();
    }

    public String getServerBrand() {
        return Strings2.strings[315];
    }

    public File getBaseDir() {
        return new File(Strings2.strings[113]);
    }

    public int getMaxPlayers() {
        return playerList.getPlayerCount();
    }

    public abstract int getOpPermissionLevel();

    public abstract boolean isFlatWorld();

    @Override
    public void sendMessage(TextComponent message) {
        logger.info(message.getUnformattedText());
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public static long currentTimeMillisValue() {
        return System.currentTimeMillis();
    }

    static {
        logger = LogManager.getLogger();
        baseDir = new File(StringTable.strings[77]);
    }

    @Override
    public boolean isPlayer() {
        // Reads a game rule from level 0 of the static instance, not necessarily of this object.
        return getInstance().levels[0].getGameRules().getBoolean(Strings2.strings[687]);
    }

    public int getPlayerCapacity() {
        return this.playerList.getMaxPlayers();
    }

    public boolean isDedicatedOnly() {
        return false;
    }

    public void setKeyPair(KeyPair keyPair) {
        this.keyPair = keyPair;
    }

    @Override
    public void giveItem(CommandResultType type, int count) {
    }

    public boolean isClosing() {
        return closing;
    }

    public static GameBase getInstance() {
        return instance;
    }

    public void setDefaultGameMode(GameMode gameMode) {
        // Loops over this object's level count but writes through getInstance(), changing the kind
        // on every level of the static instance.
        for(int i = 0; i < levels.length; ++i) {
            getInstance().levels[i].getWorldSettings().setKind(gameMode);
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Null slots are skipped. A flagged level is forced to HARD with both spawn flags on, whatever
     * difficulty is passed.
     */
    public void setDifficultyForLevels(Difficulty difficulty) {
        for(int i = 0; i < levels.length; ++i) {
            World level = levels[i];
            if (level != null) {
                if (level.getWorldSettings().isFlagged()) {
                    level.getWorldSettings().setMode(Difficulty.HARD);
                    level.setSpawnFlags(true, true);
                } else if (this.hasServerHost()) {
                    level.getWorldSettings().setMode(difficulty);
                    level.setSpawnFlags(level.getDifficulty() != Difficulty.PEACEFUL, true);
                } else {
                    // Without a server host, the spawn flags come from shouldKeepSpawnChunks and
                    // keepAlive instead of difficulty.
                    level.getWorldSettings().setMode(difficulty);
                    level.setSpawnFlags(this.shouldKeepSpawnChunks(), this.keepAlive);
                }
            }
        }

    }

    @Override
    public Vec3i getPosition() {
        return Vec3i.ZERO2;
    }

    @Override
    public Vec3 getPlayer() {
        return new Vec3(0.0D, 0.0D, 0.0D);
    }

    /**
     * Whatever happens inside, the finally block marks the server closing, tries shutdownLevels
     * and then calls onStopped, even when shutdownLevels throws.
     */
    @Override
    public void run() {
        try {
            try {
                // A subclass that does not use the loop goes straight to onCrash(null) and then
                // shutdown.
                if (this.usesGameLoop()) {
                    this.lastTime = currentTimeMillisValue();
                    long lastTickTime = 0L;
                    this.networkManager.setDescription(new LeafNode(this.gameVersion));
                    this.networkManager.setVersion(new ServerVersion(GameStringTable.strings[839], 47));
                    this.uploadSkin(this.networkManager);

                    while(this.running) {
                        long now = currentTimeMillisValue();
                        long elapsed = now - this.lastTime;
                        // Falling more than 2000 ms behind logs a warning at most once per 15000
                        // ms; the clamp to 2000 ms happens only on a pass where that warning
                        // fires.
                        if (elapsed > 2000L && this.lastTime - this.lastWarningTime >= 15000L) {
                            logger.warn(StringTable.strings[44], new Object[]{elapsed, elapsed / 50L});
                            elapsed = 2000L;
                            this.lastWarningTime = this.lastTime;
                        }

                        // A negative gap, from the clock moving backwards, counts as zero so the
                        // accumulator never shrinks.
                        if (elapsed < 0L) {
                            logger.warn(StringTable.strings[45]);
                            elapsed = 0L;
                        }

                        // The accumulator carries leftover time between passes: with 130 ms owed
                        // the inner loop ticks at 130 and 80, leaves 30, and the sleep below lasts
                        // 20 ms.
                        lastTickTime += elapsed;
                        this.lastTime = now;
                        // When level 0 reports all players sleeping, exactly one tick runs and the
                        // owed time is dropped instead of being worked off.
                        if (this.levels[0].allPlayersSleeping()) {
                            this.tick();
                            lastTickTime = 0L;
                        } else {
                            // catch up in steps of 50 ms
                            for(; lastTickTime > 50L; lastTickTime -= 50L) {
                                this.tick();
                            }
                        }

                        // Sleeps until the next 50 ms step is due, but at least 1 ms so the loop
                        // never spins.
                        Thread.sleep(Math.max(1L, 50L - lastTickTime));
                        // Set after the first full pass, so loading screens can tell the world is
                        // ticking.
                        this.tickLoopStarted = true;
                    }
                } else {
                    this.onCrash(null);
                }
            } catch (Throwable crash2) {
                logger.error(StringTable.strings[47], crash2);
                CrashReport report;
                if (crash2 instanceof ReportedException) {
                    report = this.addCrashDetails(((ReportedException)crash2).getReport());
                } else {
                    report = this.addCrashDetails(new CrashReport(StringTable.strings[48], crash2));
                }

                // Names the crash file inside a subdirectory of getBaseDir, stamped with the
                // current time.
                File crashFile = new File(new File(this.getBaseDir(), StringTable.strings[49]), StringTable.strings[50] + (new SimpleDateFormat(StringTable.strings[51])).format(new Date()) + StringTable.strings[52]);
                if (report.saveToFile(crashFile)) {
                    logger.error(StringTable.strings[53] + crashFile.getAbsolutePath());
                } else {
                    logger.error(StringTable.strings[54]);
                }

                // After onCrash returns, the finally block below still runs, so the worlds are
                // saved even after a crash.
                this.onCrash(report);
                return;
            }
        } finally {
            try {
                this.closing = true;
                this.shutdownLevels();
            } catch (Throwable ex) {
                logger.error(StringTable.strings[46], ex);
            } finally {
                this.onStopped();
            }

        }

    }

    public synchronized String getStatusText() {
        return statusText;
    }

    public int getRunMode() {
        return runMode;
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }

    public SaveFormat getResourceManager() {
        return resourceManager;
    }

    public int getPortLimit() {
        return 29999984;
    }

    public void stopRunning() {
        this.running = false;
    }

    public GameProfileRepository getProfileRepository() {
        return this.profileRepo;
    }

    /**
     * Only when the pack file exists in the world directory is a string built from the world name
     * and the file's name stored through setCredentials as the username, with Strings2.strings[16]
     * as the access token.
     */
    protected void loadResourcePack(String worldName, SaveHandler saveHandler) {
        File packFile = new File(saveHandler.getWorldDirectory(), StringTable.strings[37]);
        if (packFile.isFile()) {
            this.setCredentials(StringTable.strings[38] + worldName + Strings2.strings[6] + packFile.getName(), Strings2.strings[16]);
        }

    }

    public abstract boolean isDedicatedServer();

    public boolean isReady() {
        return ready;
    }

    /**
     * Turns an image file next to the base directory into a Base64 favicon on the status object; a
     * missing file leaves the favicon unset.
     */
    private void uploadSkin(ServerStatus networkManager) {
        File skinFile = this.resolveFile(StringTable.strings[55]);
        if (skinFile.isFile()) {
            ByteBuf buffer = Unpooled.buffer();

            try {
                BufferedImage image = ImageIO.read(skinFile);
                // The image must be exactly 64 by 64; Validate.validState throws
                // IllegalStateException otherwise, which the catch below logs. ImageIO.read
                // returns null for a format it cannot read, and the NullPointerException that
                // follows is caught the same way.
                Validate.validState(image.getWidth() == 64, StringTable.strings[56]);
                Validate.validState(image.getHeight() == 64, StringTable.strings[57]);
                ImageIO.write(image, StringTable.strings[58], new ByteBufOutputStream(buffer));
                ByteBuf encoded = Base64.encode(buffer);
                networkManager.setFavicon(StringTable.strings[59] + encoded.toString(Charsets.UTF_8));
            } catch (Exception ex) {
                logger.error(StringTable.strings[60], ex);
            } finally {
                // The raw buffer is released whether encoding succeeded or not.
                buffer.release();
            }

        }
    }

    /**
     * Loads a square of chunks around level 0's spawn only; the other levels load nothing here.
     */
    protected void generateSpawnArea() {
        int count = 0;
        this.setStatusText(StringTable.strings[34]);
        int levelIndex = 0;
        logger.info(StringTable.strings[35] + levelIndex);
        ServerWorld level = this.levels[levelIndex];
        Vec3i center = level.getSpawnPoint();
        long lastReportTime = currentTimeMillisValue();
        // Offsets run from -192 to 192 in steps of 16, 25 values per axis, so 625 chunks in all,
        // the divisor used for the percentage.
        int offsetX = -192;

        // load the chunks around the spawn point
        scan:
        while(offsetX <= 192) {
            // Both loops check the running flag, so stopRunning during startup cuts the preload
            // short and still clears the progress.
            if (!this.isServerRunning()) {
                break;
            }

            int offsetZ = -192;

            while(true) {
                if (offsetZ > 192) {
                    offsetX += 16;
                    break;
                }

                if (!this.isServerRunning()) {
                    break scan;
                }

                long currentTime = currentTimeMillisValue();
                if (currentTime - lastReportTime > 1000L) {
                    // Reported at most once a second; after 312 chunks the integer percentage is
                    // 312 * 100 / 625 = 49.
                    this.updateProgress(StringTable.strings[36], count * 100 / 625);
                    lastReportTime = currentTime;
                }

                ++count;
                // Addition binds tighter than the shift, so the block coordinate is offset first:
                // a spawn x of 100 with offset -192 gives -92 >> 4 = -6.
                level.chunkCache.loadChunk(center.getX() + offsetX >> 4, center.getZ() + offsetZ >> 4);
                offsetZ += 16;
            }
        }

        this.clearProgress();
    }

    public boolean hasServerHost() {
        return serverHost != null;
    }

    public KeyPair getKeyPair() {
        return keyPair;
    }

    /**
     * One tick of server work: queued tasks first, then each level, then the command server, the
     * player list and the registered tickables, in that order.
     */
    public void runTick() {
        this.profiler.startSection(StringTable.strings[63]);
        // Every queued task runs while the queue lock is held, so off-thread submitters block
        // until the drain finishes.
        synchronized(this.pendingTasks) {
            while(!this.pendingTasks.isEmpty()) {
                Platform2.runFuture(this.pendingTasks.poll(), logger);
            }
        }

        this.profiler.switchSection(StringTable.strings[64]);

        int i;
        for(i = 0; i < this.levels.length; ++i) {
            long startTime = System.nanoTime();
            // Level 0 ticks on every call; the others tick only while isMultithreaded returns
            // true, which a subclass can override.
            if (i == 0 || this.isMultithreaded()) {
                ServerWorld level = this.levels[i];
                this.profiler.startSection(level.getWorldSettings().getName());
                // Every 20th tick each ticked level sends its time to the players in its
                // dimension.
                if (this.tickCount % 20 == 0) {
                    this.profiler.startSection(StringTable.strings[65]);
                    this.playerList.sendTimeUpdate(new LongPair(level.getWorldTime(), level.getDayTime(), level.getGameRules().getBoolean(StringTable.strings[66])), level.provider.getDimensionId());
                    this.profiler.endSection();
                }

                this.profiler.startSection(StringTable.strings[67]);

                // A throwable from either level step is turned into a crash report, annotated by
                // the level and rethrown as ReportedException, which run catches and saves.
                try {
                    level.tick();
                } catch (Throwable thrown) {
                    CrashReport report = CrashReport.fromThrowable(thrown, StringTable.strings[68]);
                    level.reportCrash(report);
                    throw new ReportedException(report);
                }

                try {
                    level.tickWorld();
                } catch (Throwable thrown) {
                    CrashReport report = CrashReport.fromThrowable(thrown, StringTable.strings[69]);
                    level.reportCrash(report);
                    throw new ReportedException(report);
                }

                this.profiler.endSection();
                this.profiler.startSection(StringTable.strings[70]);
                level.getBlockEventHandler().processQueue();
                this.profiler.endSection();
                this.profiler.endSection();
            }

            // Written even for a skipped level, which then records only the near-zero time of the
            // check.
            this.tickTimes[i][this.tickCount % 100] = System.nanoTime() - startTime;
        }

        this.profiler.switchSection(StringTable.strings[71]);
        // Requires the command server, which only the three-argument constructor creates.
        this.getServerCommands().tick();
        this.profiler.switchSection(GameStringTable.strings[144]);
        this.playerList.tick();
        this.profiler.switchSection(StringTable.strings[72]);

        // Indexed by position so the list is read by size on each pass.
        for(i = 0; i < this.tickables.size(); ++i) {
            this.tickables.get(i).tick();
        }

        this.profiler.endSection();
    }

    public GameProfile[] getGameProfiles() {
        return this.playerList.getAllProfiles();
    }

    @Override
    public Entity getWorld() {
        return null;
    }

    protected void updateProgress(String progressText, int progress) {
        this.progressText = progressText;
        this.progress = progress;
        logger.info(progressText + Strings2.strings[343] + progress + GameStringTable.strings[944]);
    }

    public ServerStatus getNetworkManager() {
        return networkManager;
    }

    public boolean isMultithreaded() {
        return true;
    }

    /**
     * Adds the description detail always and the status detail only once a player list exists, so
     * reports made before setPlayerList still build.
     */
    public CrashReport addCrashDetails(CrashReport crashReport) {
        crashReport.getCategory().addDetail(StringTable.strings[74], new DescriptionCallable(this));
        if (this.playerList != null) {
            crashReport.getCategory().addDetail(StringTable.strings[75], new StatusCallable(this));
        }

        return crashReport;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * From here on, submitCallable calls from other threads are queued for this thread and drained
     * by runTick.
     */
    public void startGameThread() {
        this.gameThread = new Thread(this, StringTable.strings[73]);
        this.gameThread.start();
    }

    /*
     * The names other classes call these members by.
     */

    public String[] getOnlinePlayerNames() {
        return this.getPlayerNames();
    }

    public void setPlayerList(PlayerList playerList) {
        this.playerList = playerList;
    }

    public GameMode getGameType() {
        return this.getGameMode();
    }

    public int getTick() {
        return this.getTickCount();
    }

    public boolean isProtected(ServerWorld level, Vec3i pos, NetworkPlayer player) {
        return this.isSpawnProtected(level, pos, player);
    }

    /** Opens the game to the local network: the port it listens on, or null when that failed. */
    public String checkSaveProblem(GameMode gameMode, boolean allowCommands) {
        return this.getLevelName(gameMode, allowCommands);
    }

    /** True for the server the client runs for its own world; a headless server is dedicated. */
    public boolean isIntegratedServer() {
        return !this.isHeadless();
    }

    /** The operator commands (op, ban, whitelist, ...) belong to a dedicated server only. */
    public boolean hasServerCommands() {
        return this.isHeadless();
    }

    public boolean isUseNativeTransport() {
        return this.isNetworkEnabled();
    }

    /** Whether operators see what commands run from the server console do. */
    public boolean broadcastsConsoleCommands() {
        return true;
    }

    /** Whether operators see what commands run from a remote console do. */
    public boolean broadcastsRemoteCommands() {
        return true;
    }


    /** The version name the status ping reports (what getLabelText gives). */
    public String getMotd() {
        return this.getLabelText();
    }

    /** The most players the list admits, as the legacy ping reports it. */
    public int getOnline() {
        return this.getPlayerCapacity();
    }


    public String[] getUsernames() {
        return this.getPlayerNames();
    }


    /*
     * The names the client calls its integrated server's members by.
     */

    public void startServerThread() {
        this.startGameThread();
    }

    /** True once the tick loop has made its first pass: the world is loaded. */
    public boolean serverIsInRunLoop() {
        return this.isTickLoopStarted();
    }

    /** What the server is doing while it starts, for the loading screen. */
    public String getUserMessage() {
        return this.getStatusText();
    }

    public boolean isAnvilFileSet() {
        return this.hasGameDir();
    }

    public void initiateShutdown() {
        this.stopRunning();
    }

    /** Saves and kicks the players and saves the worlds. */
    public void stopServer() {
        this.shutdownLevels();
    }

    /**
     * Rebinding the static instance changes which server getInstance, setDefaultGameMode and
     * isPlayer act on.
     */
    public void setStaticInstance() {
        this.setInstance();
    }
}
