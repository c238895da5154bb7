/*
 * Runs a game server inside the client process and keeps it in step with the client. usesGameLoop
 * sets server flags, makes a key pair, builds the worlds through initWorld, then sets the version
 * string from the host name and the world name. Each tick either drains queued tasks while client
 * gameplay is active or runs the normal server tick and copies render distance, difficulty and the
 * lock flag from the client. getLevelName, reached through publish, binds a port and starts a
 * LanBroadcaster, which stopRunning and shutdownLevels interrupt and drop.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;

import java.io.File;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LanServer extends GameBase {
    private final ConfigEntry worldSettings;
    private LanBroadcaster lanPinger;
    /**
     * Set once the port is bound in getLevelName; nothing here resets it.
     */
    private boolean lanPublished;
    private static final Logger LOGGER = LogManager.getLogger();
    private final GameClient2 client;
    /**
     * Holds the previous tick's check, so tick can detect the moment gameplay becomes active.
     */
    private boolean clientReady;

    @Override
    public boolean isSinglePlayer() {
        return true;
    }

    @Override
    public boolean isHardcore() {
        return worldSettings.isPersistent();
    }

    @Override
    public boolean isDedicatedServer() {
        return true;
    }

    @Override
    protected void onCrash(CrashReport report) {
        client.scheduleCrashReport(report);
    }

    @Override
    public void stopRunning() {
        // Players are removed on the server thread first; getUnchecked blocks until that task
        // finishes and rethrows a failure as an unchecked exception.
        Futures.getUnchecked(submit(new EntityRemovalTask(this)));
        super.stopRunning();
        // Both stopRunning and shutdownLevels can reach this step; clearing the field makes the
        // second call skip the interrupt.
        if (lanPinger != null) {
            lanPinger.interrupt();
            lanPinger = null;
        }
    }

    @Override
    public boolean isNetworkEnabled() {
        return false;
    }

    @Override
    protected void initWorld(String saveName, String worldName, long seed, Climate climate, String generatorOptions) {
        checkWorldExists(saveName);
        SaveHandler saveHandler = getResourceManager().getSaveHandler(saveName, true);
        loadResourcePack(getSavePath(), saveHandler);
        WorldSettings settings = saveHandler.loadWorldData();
        // Three levels: index 0 is dimension 0, index 1 is dimension -1 and index 2 is dimension
        // 1.
        levels = new ServerWorld[3];
        // Keeps 100 tick-time samples per level.
        tickTimes = new long[levels.length][100];
        loadResourcePack(getSavePath(), saveHandler);
        // A save with no stored settings gets fresh ones built from worldSettings; an existing
        // save keeps its data but takes the new name.
        if (settings == null) {
            settings = new WorldSettings(worldSettings, worldName);
        } else {
            settings.setName(worldName);
        }
        for (int i = 0; i < levels.length; i++) {
            int dimension = 0;
            if (i == 1) {
                dimension = -1;
            }
            if (i == 2) {
                dimension = 1;
            }
            if (i == 0) {
                // Only the first level receives the loaded settings and the initSettings call. The
                // others are built as views over levels[0], so it must be created first.
                levels[i] = (ServerWorld) new DayCycleEvents(this, saveHandler, settings, dimension, profiler).attachCache();
                levels[i].initSettings(worldSettings);
            } else {
                levels[i] = (ServerWorld) new CachedView(this, saveHandler, dimension, levels[0], profiler).attachCache();
            }
            levels[i].addListener(new PlayerEventBroadcaster(this, levels[i]));
        }
        // The player list receives the levels before the spawn area is generated.
        getPlayerList().initWorlds(levels);
        // When the world has no stored difficulty, the client's option value is applied.
        if (levels[0].getWorldSettings().getMode() == null) {
            setDifficultyForLevels(client.options.difficulty);
        }
        generateSpawnArea();
    }

    public boolean isLanPublished() {
        return lanPublished;
    }

    @Override
    public Difficulty getDifficulty() {
        return client.world == null ? client.options.difficulty : client.world.getWorldSettings().getMode();
    }

    @Override
    protected RootCommands createStorage() {
        return new LanPlayerManager();
    }

    @Override
    public void tick() {
        boolean wasReady = clientReady;
        // Ready means the client has a net handler and gameplay is active.
        clientReady = GameClient2.getInstance().getNetHandler() != null && GameClient2.getInstance().isGameplayActive();
        // On the tick the client becomes ready, all players and levels are saved once.
        if (!wasReady && clientReady) {
            LOGGER.info(StringTable2.strings[0x239c & 0xa9f]);
            getPlayerList().saveAllPlayers();
            saveLevels(false);
        }
        // While ready, only the queued tasks run, under the queue's lock, and the normal server
        // tick is skipped.
        if (clientReady) {
            synchronized (pendingTasks) {
                while (!pendingTasks.isEmpty()) {
                    Platform2.runFuture(pendingTasks.poll(), LOGGER);
                }
            }
        } else {
            super.tick();
            // For example, a client render distance of 12 against a view distance of 10 logs both
            // values and sets the view distance to 12.
            if (client.options.renderDistance != getPlayerList().getViewDistance()) {
                LOGGER.info(StringTable2.strings[~0x7902 & 0x29f], new Object[]{Integer.valueOf(client.options.renderDistance), Integer.valueOf(getPlayerList().getViewDistance())});
                getPlayerList().setViewDistance(client.options.renderDistance);
            }
            if (client.world != null) {
                WorldSettings serverSettings = levels[0].getWorldSettings();
                WorldSettings clientSettings = client.world.getWorldSettings();
                // The client's difficulty wins unless the server level is locked.
                // setDifficultyForLevels writes the same value back to the client, so the next
                // tick sees the two as equal.
                if (!serverSettings.isLocked() && clientSettings.getMode() != serverSettings.getMode()) {
                    LOGGER.info(StringTable2.strings[~0x5d21 & 0x469f], new Object[]{clientSettings.getMode(), serverSettings.getMode()});
                    setDifficultyForLevels(clientSettings.getMode());
                } else if (clientSettings.isLocked() && !serverSettings.isLocked()) {
                    LOGGER.info(StringTable2.strings[0x3b9f & ~0x3d00], new Object[]{clientSettings.getMode()});
                    for (ServerWorld level : levels) {
                        if (level != null) {
                            level.getWorldSettings().setLocked(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getOpPermissionLevel() {
        return 4;
    }

    @Override
    public boolean isPvpEnabled() {
        return false;
    }

    @Override
    public boolean isHeadless() {
        return false;
    }

    @Override
    public void setDefaultGameMode(GameMode gameMode) {
        getPlayerList().setDefaultPlayerSpawn(gameMode);
    }

    public void stopLan() {
        setInstance();
    }

    @Override
    public boolean generateStructures() {
        return false;
    }

    @Override
    protected boolean usesGameLoop() {
        LOGGER.info(StringTable2.strings[~0x6d65 & 0x69e]);
        // These flags are set before the key pair and the worlds, so initWorld runs with them in
        // place.
        setPaused(true);
        setKeepAlive(true);
        setDebugEnabled(true);
        setReady(true);
        setSnooping(true);
        LOGGER.info(StringTable2.strings[0x39b & ~0x3964]);
        setKeyPair(CryptoUtils.generateRsaKeyPair());
        initWorld(getSavePath(), getServerName(), worldSettings.getTimestamp(), worldSettings.getData(), worldSettings.getTitle());
        // Reads levels[0], so this step must follow initWorld.
        setGameVersion(getServerHost() + ArgStrings.strings[0x183d & 0x236a] + levels[0].getWorldSettings().getName());
        return true;
    }

    public LanServer(GameClient2 client) {
        super(client.getProxy(), new File(client.runDirectory, baseDir.getName()));
        this.client = client;
        // worldSettings stays null here, so isHardcore, getGameMode and usesGameLoop need an
        // instance built by the four-argument constructor.
        worldSettings = null;
    }

    @Override
    public File getBaseDir() {
        return client.runDirectory;
    }

    @Override
    public GameMode getGameMode() {
        return worldSettings.getCategory();
    }

    @Override
    public void setDifficultyForLevels(Difficulty difficulty) {
        super.setDifficultyForLevels(difficulty);
        // Mirrors the difficulty into the client's world so the comparison in tick does not undo
        // it.
        if (client.world != null) {
            client.world.getWorldSettings().setMode(difficulty);
        }
    }

    @Override
    public String getLevelName(GameMode gameMode, boolean allowJoins) {
        try {
            int port = -1;
            try {
                // A lookup failure leaves the port at -1, which the next check replaces.
                port = Executors2.findFreePort();
            } catch (IOException e) {
            }
            // Any port that is not positive falls back to 25564.
            if (port <= 0) {
                port = 25564;
            }
            getServerCommands().bind(null, port);
            LOGGER.info(StringTable2.strings[0x2a9 & 0x26f5] + port);
            // Reached only after bind succeeds; an IOException from bind returns null and leaves
            // this flag as it was.
            lanPublished = true;
            lanPinger = new LanBroadcaster(getGameVersion(), port + Strings2.strings[0x31d1 & 0x18]);
            lanPinger.start();
            getPlayerList().setDefaultPlayerSpawn(gameMode);
            getPlayerList().setAllowAllJoins(allowJoins);
            // Returns the port joined with a suffix from the shared table, or null when binding
            // failed.
            return port + Strings2.strings[~0x67ec & 0x4090];
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void shutdownLevels() {
        super.shutdownLevels();
        if (lanPinger != null) {
            lanPinger.interrupt();
            lanPinger = null;
        }
    }

    public LanServer(GameClient2 client, String savePath, String serverName, ConfigEntry worldSettings) {
        super(new File(client.runDirectory, StringTable2.strings[~0x7d42 & 0x699]), client.getProxy(), new File(client.runDirectory, baseDir.getName()));
        this.setServerHost(client.getGameSession().getUsername());
        this.setSavePath(savePath);
        this.setServerName(serverName);
        this.setDemo(worldSettings.isComplete());
        this.setViewDistance(256);
        this.setPlayerList(new HostLoginManager(this));
        this.client = client;
        this.worldSettings = worldSettings;
    }

    @Override
    public CrashReport addCrashDetails(CrashReport report) {
        CrashReport report2 = super.addCrashDetails(report);
        // Adds BrandCallable and ServerStatusCallable as detail sources on the category of the
        // report returned by the base.
        report2.getCategory().addDetail(Strings2.strings[0x1d1 & 0x61fd], new BrandCallable(this));
        report2.getCategory().addDetail(StringTable2.strings[0xee0 & ~0x7d4d], new ServerStatusCallable(this));
        return report2;
    }

    /** Whether the client's world is a flat one. */
    @Override
    public boolean isFlatWorld() {
        // False until initWorld has filled levels[0].
        return levels != null && levels[0] != null && levels[0].getWorldSettings().getWorldType() == Climate.SECOND;
    }

    public String publish(GameMode gameMode, boolean allowJoins) {
        return getLevelName(gameMode, allowJoins);
    }


    /** Whether the world is open to the local network. */
    public boolean isPublic() {
        return isLanPublished();
    }
}
