/*
 * Central client object that builds and holds many subsystems from the game object. The
 * constructor only records the game and registers itself as the static instance. initialize must
 * then run once, in its fixed order, before tick, onAttack, getDisplayName, sendStatus, bindKey or
 * the texture methods, since they read fields it creates. Texture requests run on workerPool and
 * register a DownloadableTexture whose callback reports back; a texture already finished under the
 * same location is answered at once. shutdown stops the thread pools and schedulers that
 * initialize started.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.Display;

public class GameClient {

    /**
     * Game object that every subsystem in initialize is built from; set once in the constructor.
     */
    public final GameClient2 game;

    public boolean debugOverlayEnabled;
    /**
     * Milliseconds from System.currentTimeMillis, set as initialize finishes and again by
     * resetSession.
     */
    public long sessionStartTime;
    public String gameTitle;
    public String currentVersion;
    /**
     * The three version parts are parsed from currentVersion by Version2 during initialize and
     * stay 0 before that.
     */
    public long versionMajor;
    public long versionMinor;
    public long versionPatch;
    /** Set by UpdateChecker once a newer release is known; the title screen clears it after showing it. */
    public boolean updateAvailable;
    public String userName;
    public ServerNameEncryptor menuScreen;
    /**
     * True only when the graphics support level is FULL; any lower level counts as no GPU.
     */
    public boolean hasGpu;
    public TextResourceLoader worldRegistry;
    public HudOverlay hudOverlay;
    public WaypointManager waypointManager;
    public ClientConnection networkManager;
    /**
     * Set when the GL vendor string contains a fixed marker; when set, isSupportedPlatform is
     * forced false.
     */
    public boolean devEnvironment;
    public EquippedItemRenderer entityManager;
    public boolean isMacOs;
    /**
     * Filled on a worker thread by loadServers, which initialize submits without waiting, so both
     * lists can still be empty or growing after initialize returns.
     */
    public List<String> serverAddresses;
    public List<String> pendingNames;
    public UnicodeFontRenderer minimapSprite;
    public UnicodeFontRenderer cursorSprite;
    public UnicodeFontRenderer titleSprite;
    public WorldRenderer worldSession;
    /** worldSession under the name the game loop reads the client options and click counters by. */
    public WorldRenderer config;
    /**
     * When false, initialize leaves worldRegistry and hudOverlay null, so bindKey cannot be used.
     */
    public boolean isSupportedPlatform;
    public boolean initialized;
    public PresenceThread backgroundService;
    /**
     * Created only when the monitor toggle is on during initialize; otherwise null, which is why
     * onAttack and buildTitle check for null first.
     */
    public MonitorThread autoPilot;
    /**
     * Fixed pool with DisplayManager.getProcessorLimit threads; runs loadServers and every load
     * requested through queueTexture and requestTexture.
     */
    public ExecutorService workerPool;
    /**
     * Copy-on-write set created in initialize: each change copies the backing array, and iteration
     * walks a snapshot, so it may be changed while being walked.
     */
    public Set<ScheduledTask> listeners;
    public ScheduledTicker sessionManager;
    public ScheduledExecutorService scheduler;
    public SlideAnimator chatManager;
    public SmoothCamera camera;
    /** The choice wheel: opened while its key is held (tick), drawn over the world each frame. */
    public RadialMenu radialMenu;
    /** Ticks the active modules and draws the on-screen ones over the HUD (built in initialize). */
    public EntityTracker3 elements;
    public ServerData currentServer;
    private final Logger logger;
    /**
     * Last client constructed; null until the constructor runs.
     */
    private static GameClient instance;
    public static final ResourceLocation iconId = new ResourceLocation(Strings2.strings[~0xe0a & 0x65e5 & (0x1dce & ~0x22a1)]);
    /**
     * Null until initialize fills it with four keywords, so getDisplayName with a non-null server
     * needs initialize first.
     */
    private String[] blockedKeywords;
    /**
     * settings, soundController and optionsController are taken from module singletons late in
     * initialize; onAttack and resetOverlay use them without null checks.
     */
    private ModuleBase settings;
    private TimedValueOverlay soundController;
    /**
     * Built in initialize, rebuilt by resetOverlay, and recreated lazily by getScaledResolution
     * whenever it is null.
     */
    private ScaledResolution overlay;
    private ComboTracker optionsController;
    /**
     * Sentinel returned by fetchRemoteVersion on any failure; checkUpdate detects it by identity,
     * so only this exact object signals failure.
     */
    private static final Version2 unknownVersion = new Version2(Strings2.strings[~0x628a & ~0x6682 & (0x43c5 & ~0x12ba)]);

    /**
     * The location uses a fixed namespace and the path's base name: FilenameUtils.getBaseName
     * drops directories and extension, so "skins/cape.png" and "other/cape.jpg" share the location
     * "cape".
     */
    private void loadTexture(String path, AvailableListener listener) {
        ResourceLocation location = new ResourceLocation(Strings2.strings[~0x3444 & ~0x2202 & (0x2737 & ~0x5ac4)], FilenameUtils.getBaseName(path));

        TextureManager textures = game.getTextureManager();
        Texture2 texture = textures.getTexture(location);
        // An existing download with a non-null done flag is final: true notifies the listener
        // right away on this worker thread, false returns without notifying. A null flag or
        // another texture type falls through, and a new download is registered under the same
        // location.
        if (texture instanceof DownloadableTexture) {
            DownloadableTexture download = (DownloadableTexture) texture;
            if (download.done != null) {
                if (download.done) {
                    listener.available(location);
                }
                return;
            }
        }

        // The notifier hands the location to the listener once the download calls onAvailable.
        AvailableNotifier notifier = new AvailableNotifier(this, listener, location);
        DownloadableTexture download = new DownloadableTexture(null, path, null, notifier);
        download.useProxy = (0x4861 & 0x2311) != 0;
        textures.loadTexture(location, download);
    }

    /**
     * Reads JSON from a fixed URL and builds a Version2 from one string field. Any Throwable,
     * including a missing field or a non-object answer, is logged at info and becomes
     * unknownVersion, so callers get no exception.
     */
    private Version2 fetchRemoteVersion() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(Strings2.strings[0x51fe & 0x417e
                    & (0x33b7 & ~0x480)]).openStream()));
            // Closes the reader on both outcomes; if reading already failed, an error from close
            // is attached to it as suppressed, so the first failure is the one rethrown and
            // logged.
            Throwable error = null;
            try {
                return new Version2(new JsonParser().parse(reader).getAsJsonObject()
                        .get(Strings2.strings[0x7937 & ~0x36c8 & (~0x7648 & ~0x7e48)]).getAsString());
            } catch (Throwable t) {
                error = t;
                throw t;
            } finally {
                if (reader != null) {
                    if (error != null) {
                        try {
                            reader.close();
                        } catch (Throwable suppressed) {
                            error.addSuppressed(suppressed);
                        }
                    } else {
                        reader.close();
                    }
                }
            }
        } catch (Throwable error) {
            getLogger().info(Strings2.strings[0x297c & 0x579 & (0x23b8 & ~0x50c6)], error);
            return unknownVersion;
        }
    }

    /**
     * Null, empty or invalid names are dropped silently; otherwise fetchImage runs later on
     * workerPool and this returns at once.
     */
    public void queueTexture(String name, final PlayerInfo info) {
        if (name != null && !name.isEmpty() && Validators.isValid(name)) {
            workerPool.submit(() -> fetchImage(name, info));
        }
    }

    /**
     * The URL is a fixed prefix, the name and a fixed suffix; the location is a fixed prefix plus
     * that URL's base name, so equal names share one texture.
     */
    public void fetchImage(String name, PlayerInfo info) {
        String url = Strings2.strings[0x5173 & ~0x7810 & (0x6161 & 0x5341)] + name + Strings2.strings[~0x899 & 0x1b52 & (~0x60b4 & 0x953)];

        String baseName = FilenameUtils.getBaseName(url);
        ResourceLocation location = new ResourceLocation(Strings2.strings[0x7377 & 0x7157 & (0x4d63 & 0x1e7)] + baseName);

        TextureManager textures = game.getTextureManager();
        Texture2 texture = textures.getTexture(location);
        // A finished cached download sets skinModel from a pixel test on the stored image and
        // points locationSkin at it; done false leaves info untouched.
        if (texture instanceof DownloadableTexture) {
            DownloadableTexture download = (DownloadableTexture) texture;
            if (download.done != null) {
                if (download.done) {
                    // The model string depends on whether this pixel is transparent.
                    if ((download.image.getRGB(0x10b6 & ~0x3689, 0x454 & 0x2316) == 0 ? ~0x4e16 & 0x205 : ~0x7f7f & 0x400a) != 0) {
                        info.skinModel = Strings2.strings[~0x5601 & ~0x7600 & (~0x5909 & 0x72fe)];
                    } else {
                        info.skinModel = Strings2.strings[~0x1608 & ~0x6608 & (0x60f7 & 0x61f7)];
                    }
                    info.locationSkin = location;
                }
                return;
            }
        }

        // For a new download the resolver sets info.displayName while processing the image and
        // info.locationSkin once available; skinModel is not set on this path.
        ImageUrlResolver resolver = new ImageUrlResolver(this, info, location);
        DownloadableTexture download = new DownloadableTexture(null, url, null, resolver);
        download.useProxy = (0x431 & ~0x7efc) != 0;
        textures.loadTexture(location, download);
    }


    /**
     * Opens the URI in the system browser. Any failure, including a malformed URI or a platform
     * without desktop support, is logged and shown in a HintPanel given the current screen, with
     * the URI on one line and the error message on the other.
     */
    public void openUrl(String uri) {
        try {
            Desktop.getDesktop().browse(new URI(uri));
        } catch (Exception ex) {
            logger.warn(Strings2.strings[0xf3f & 0x653d & (0x41fd & 0x11fd)] + ex.getMessage());

            game.setScreen(new HintPanel(game.currentScreen, new String[]{
                    Strings2.strings[~0x2841 & 0x4b3e & (0x393f & 0x31be)] + uri
                            + Strings2.strings[0x4bbf & 0x53bf & (~0x4ec0 & ~0x16c0)],
                    Strings2.strings[0x49f9 & 0x2d79 & (0x744 & 0x47d0)] + ex.getMessage()
            }));
        }
    }

    /**
     * Registers this as the static instance before anything else; the subsystem fields stay null
     * until initialize.
     */
    public GameClient(GameClient2 game) {
        instance = this;
        this.game = game;
        logger = LogManager.getLogger(getClass().getName());
    }


    /**
     * Compares the game's version id with two fixed ids, logging and returning a fixed result for
     * each match; any other id gets a third fixed result.
     */
    public boolean checkLaunchMode() {
        String version = game.getVersionId();
        if (version.equals(Strings2.strings[0x2b3f & 0x6f7f & (~0x6e50 & ~0x3e90)])) {
            getLogger().info(Strings2.strings[~0x7c8f & ~0x5cc7 & (0x1df5 & 0x19f7)]);
            return (0x4c20 & 0x101d) != 0;
        }

        if (version.equals(Strings2.strings[0x1133 & 0x7733 & (0x757d & 0x6579)])) {
            getLogger().info(Strings2.strings[0x2977 & 0x29f7 & (0x473a & ~0x3ccc)]);
            return (0x3202 & 0x4818) != 0;
        }

        return (~0x46a6 & 1) != 0;
    }


    /**
     * Each of the three handlers runs only while active. soundController and optionsController
     * need initialize to have run, while autoPilot may be null and is checked.
     */
    public void onAttack(HitResult hitResult) {
        if (soundController.isActive()) {
            // Distance from where the hit landed to the view entity's eye position.
            double value = hitResult.hitVec.distanceTo(game.getRenderViewEntity().getEyePosition(1.0F));
            soundController.setValue(value);
        }

        if (optionsController.isActive()) {
            optionsController.onStateChange(game.player, hitResult.entity);
        }

        if (autoPilot != null && autoPilot.isGameActive()) {
            autoPilot.sample(hitResult);
        }
    }

    /**
     * Runs once per game tick: with a world loaded, every active module gets its tick.
     */
    public void tick() {
        // elements is created near the end of initialize, so a tick before then throws
        // NullPointerException.
        elements.tick();
    }

    /**
     * Blocks on the network read in fetchRemoteVersion. Each of four outcomes returns its own
     * fixed result: unknown remote version, equal versions, local newer, or remote newer, the last
     * also logging the remote raw version.
     */
    public boolean checkUpdate() {
        Version2 remoteVersion = fetchRemoteVersion();
        // Identity, not equality: only the sentinel object itself marks a failed fetch, so a real
        // remote version with the same text still counts.
        if (remoteVersion == unknownVersion) {
            return (0x2099 & 0x4903) != 0;
        }

        // currentVersion is set in initialize; calling this earlier passes null to Version2.
        Version2 localVersion = new Version2(currentVersion);
        if (localVersion.isSameVersion(remoteVersion)) {
            logger.info(Strings2.strings[~0x5a84 & ~0x6e44 & (0x27f7 & ~0x6208)]);
            return (1 & 0x2269) != 0;
        }

        if (localVersion.isNewerThan(remoteVersion)) {
            logger.info(Strings2.strings[~0x2e49 & ~0x2e49 & (~0x748b & 0x5b76)]);
            return (0x150b & 0x2065) != 0;
        }

        logger.info(Strings2.strings[0x737d & ~0x482 & (0xfb7 & ~0x1e08)], remoteVersion.getRawVersion());
        return (~0x5fca & 0x4202) != 0;
    }


    public Logger getLogger() {
        return logger;
    }

    /**
     * A null server skips the filter. Otherwise the ip is lower-cased and each keyword is searched
     * as a substring, so a keyword matches in any letter case only if it is itself lower case; a
     * match gives a fixed replacement string, anything else gives buildTitle.
     */
    public String getDisplayName(ServerData server) {

        if (server != null && Arrays.stream(blockedKeywords).anyMatch(s -> server.ip.toLowerCase().contains(s))) {
            return Strings2.strings[~0x7200 & 0x69fb & (0x413b & 0x633f)];
        }

        return buildTitle();
    }


    /**
     * Must run once, after the constructor; later steps depend on earlier ones, such as
     * startScheduler reading worldSession and the lists existing before loadServers is submitted.
     * Each phase first posts a status to the progress screen and then logs.
     */
    public void initialize(ProgressScreen4 progress) {
        progress.setStatus(Strings2.strings[0xfff & 0x19ff & (~0x3c00 & ~0x2501)]);
        logger.info(Strings2.strings[~0x3f00 & ~0xe00 & (~0x4600 & 0x12ff)]);

        currentVersion = Strings2.strings[0x4943 & 0x3163 & (0x6934 & 0x41b7)];
        gameTitle = Strings2.strings[0xf99 & ~0x7e7e & (~0x1024 & ~0x48e4)];
        userName = Strings2.strings[0x1387 & ~0x50e4 & (0x9ca & ~0x5aed)];
        Version2 version = new Version2(currentVersion);
        versionMajor = version.getMajor();
        versionMinor = version.getMinor();
        versionPatch = version.getPatch();

        // The format string receives currentVersion, gameTitle and userName in that order; the
        // same text is logged and becomes the window title.
        String title = String.format(Strings2.strings[~0xae8 & ~0x66f8 & (0x237b & 0x5537)], currentVersion, gameTitle, userName);

        logger.info(Strings2.strings[~0x7268 & 0x1db6 & (~0x46c8 & ~0x5c3a)], title);
        Display.setTitle(title);

        progress.setStatus(Strings2.strings[0x377 & 0x2965 & (~0x663a & ~0x10f8)]);
        logger.info(Strings2.strings[~0x48e9 & 0x1366 & (0x1b17 & ~0x5ea8)]);
        menuScreen = new ServerNameEncryptor(game);

        logger.info(Strings2.strings[0x1dd7 & 0x1df7 & (0x4587 & ~0x6ee8)], GlCompat.getCpuName());
        logger.info(Strings2.strings[~0x2a57 & 0x537d & (0x571d & ~0x7260)], ByteFormat.formatTotalMemory());

        String glVendor = DisplayManager.glVendor;
        logger.info(Strings2.strings[~0x4406 & ~0x1ec6 & (0x354d & ~0x6234)], glVendor);

        boolean hasGl2 = KeyUtil.getGraphicsSupport() == GraphicsSupport.FULL;

        hasGpu = hasGl2;
        if (!hasGl2) {
            logger.warn(Strings2.strings[~0x451 & ~0x2625 & (~0x7c45 & 0x37b)]);
        }

        isMacOs = Platform2.getPlatform() == OperatingSystem.MACOS;

        // The marker counts wherever it appears in the vendor string.
        devEnvironment = glVendor.contains(Strings2.strings[0x1b7f & ~0x26f0 & (0x458f & 0x77eb)]);
        if (devEnvironment) {
            logger.warn(Strings2.strings[0x334f & ~0x4692 & (0x56e & 0x25ad)]);
        }


        progress.setStatus(Strings2.strings[~0x5270 & ~0x4060 & (0x9ed & ~0x3ca2)]);
        logger.info(Strings2.strings[~0x38b0 & 0x17ce & (~0x5860 & ~0x1e70)]);

        // An unset property reads as empty.
        String property = System.getProperty(Strings2.strings[~0x7430 & 0xb7f & (0x658f & 0x13ff)], "");
        logger.info(Strings2.strings[~0x66ee & 0x3511 & (~0x7a44 & 0x570)], property,
                System.getProperty(Strings2.strings[0x5f93 & 0x5955 & (0x21db & 0x13d5)]));

        // Exact, case-sensitive comparisons: a value differing from the three only in case or
        // whitespace passes as supported.
        boolean supported = !property.equals(Strings2.strings[0x373e & ~0x704c & (0x2953 & ~0x56ac)])
                && !property.equals(Strings2.strings[~0x62e0 & ~0x22c0 & (0x6193 & 0x79b3)])
                && !property.equals(Strings2.strings[0x2b1e & 0x6516 & (0x47bd & 0x6735)])
                && !devEnvironment;
        isSupportedPlatform = supported;

        if (supported) {

            worldRegistry = new TextResourceLoader(this);
            logger.info(Strings2.strings[0x4915 & 0x195d & (0x479d & 0x699d)]);


            hudOverlay = new HudOverlay(game);
            logger.info(Strings2.strings[0x33e & ~0x6c08 & (~0x1aa1 & ~0x609)]);
        } else {
            logger.warn(Strings2.strings[~0x76c8 & 0x333f & (0x4bd7 & ~0x12a0)]);
        }

        // Built after worldRegistry: without its catalog the wheel never opens.
        radialMenu = new RadialMenu(game);

        progress.setStatus(Strings2.strings[0x6bdb & ~0x5e01 & (~0x1aa2 & ~0x7a42)]);
        logger.info(Strings2.strings[~0x2604 & ~0x3ac4 & (0x5dd9 & ~0x6622)]);

        // Must be initialized here, before the monitor check and startScheduler read
        // worldSession.resourceManager.
        worldSession = new WorldRenderer(game);
        worldSession.init();
        // Same object, not a copy, so changes through either field show through both.
        config = worldSession;


        progress.setStatus(Strings2.strings[~0x2c65 & ~0xce5 & (0xb5e & ~0x7a61)]);
        logger.info(Strings2.strings[~0x46a4 & ~0x3444 & (~0x6e60 & 0x199b)]);

        // PresenceThread is started only on macOS; elsewhere backgroundService stays null.
        if (isMacOs) {
            backgroundService = new PresenceThread(game);
            backgroundService.start();
            logger.info(Strings2.strings[0x415c & ~0x6e83 & (~0x1ec3 & ~0x2ee2)]);
        } else {
            logger.warn(Strings2.strings[~0xc02 & ~0x4e42 & (0x455d & ~0x78a2)]);
        }

        overlay = new ScaledResolution(game);
        camera = new SmoothCamera(game);
        chatManager = new SlideAnimator(game);
        waypointManager = new WaypointManager(game);

        progress.setStatus(Strings2.strings[0xfbf & 0x4fbe & (0x99f & 0x111f)]);
        logger.info(Strings2.strings[~0x6460 & ~0x3c60 & (0x553f & 0x453f)]);

        entityManager = new EquippedItemRenderer(game);

        progress.setStatus(Strings2.strings[0x5166 & 0x1d29 & (~0x10d0 & 0x2f3b)]);
        logger.info(Strings2.strings[0x2577 & 0xd67 & (0x2135 & 0x397b)]);

        // Created before loadServers is submitted, since it appends to them from a worker thread.
        serverAddresses = new ArrayList<>();
        pendingNames = new ArrayList<>();

        // Both pools get DisplayManager.getProcessorLimit threads.
        workerPool = Executors.newFixedThreadPool(DisplayManager.getProcessorLimit());
        scheduler = Executors.newScheduledThreadPool(DisplayManager.getProcessorLimit());
        // Not awaited: the rest of initialize runs while the server list downloads.
        workerPool.submit(this::loadServers);
        listeners = new CopyOnWriteArraySet<>();

        logger.info(Strings2.strings[0x1733 & ~0x5c9c & (0x5526 & 0x4966)], game.getVersionId());
        UpdateChecker.init(game);

        progress.setStatus(Strings2.strings[0x49af & 0x4b6b & (~0x208 & 0x577)]);
        logger.info(Strings2.strings[0x2125 & ~0x4e12 & (0x324 & 0x11a4)]);

        initSprites();

        progress.setStatus(Strings2.strings[0x7bad & 0x1127 & (0x57af & 0x43ef)]);
        logger.info(Strings2.strings[~0x6459 & ~0x6e49 & (0x4bbe & 0x1f6f)]);

        networkManager = new ClientConnection(game);
        networkManager.start();

        // The toggle is read only here, so switching it on later does not start the monitor
        // through this method.
        if (worldSession.resourceManager.monitorToggle.isEnabled()) {
            autoPilot = new MonitorThread(this);
            autoPilot.start();
        }

        // Needs the scheduler created above and worldSession's ticker setting.
        startScheduler();

        logger.info(Strings2.strings[~0x5240 & ~0x4c80 & (~0x6650 & 0x9b7)]);

        settings = ModuleBase.instance;
        soundController = TimedValueOverlay.instance;
        optionsController = ComboTracker.instance;
        // blockedKeywords is assigned only here, so getDisplayName with a non-null server throws
        // before this point.
        blockedKeywords = new String[]{
                Strings2.strings[0x5bf8 & ~0xc52 & (~0x5696 & 0x332b)],
                Strings2.strings[~0x7094 & ~0x54c4 & (~0x4ec6 & 0x1129)],
                Strings2.strings[0x15bb & ~0x62c0 & (0x29fa & ~0x4210)],
                Strings2.strings[0x232f & 0x2f3f & (0x47eb & ~0x7e54)],
        };

        Bootstrap2.init();
        logger.info(Strings2.strings[~0x5801 & ~0x1243 & (~0x7cd3 & 0x5b6c)]);

        // Registers for the event below, which hands it the module list to draw.
        elements = new EntityTracker3(game);
        game.entityModels.post(new SimpleEvent());

        // The uptime clock starts only after the subsystems are built, not at construction.
        sessionStartTime = System.currentTimeMillis();
        initialized = (0x2045 & ~0x7f76) != 0;

        logger.info(Strings2.strings[0x57f & ~0x5e92 & (~0x482 & ~0x40c2)]);
    }

    /**
     * Fills serverAddresses (the featured servers the multiplayer page lists first) and
     * pendingNames from the answer at the address the system property unnamed.serversAddress names.
     */
    public void loadServers() {
        // Any exception, including an array missing from the answer, is logged and ends the load;
        // entries added before the failure stay, so serverAddresses can be filled while
        // pendingNames is empty.
        try {
            // The system property, when set, overrides the built-in address.
            URLConnection connection = new URL(System.getProperty("unnamed.serversAddress", StringTable3.strings[456])).openConnection();
            connection.setRequestProperty(StringTable3.strings[454], StringTable3.strings[455]);
            // try-with-resources closes the reader, and with it the connection's input stream,
            // even when parsing fails.
            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream())) {
                JsonObject answer = new JsonParser().parse(reader).getAsJsonObject();
                // Appends rather than replaces, so a second call adds the same entries again as
                // duplicates.
                answer.getAsJsonArray(StringTable3.strings[457]).forEach(address -> serverAddresses.add(address.getAsString()));
                answer.getAsJsonArray(StringTable3.strings[458]).forEach(name -> pendingNames.add(name.getAsString()));
            }
            logger.info(StringTable3.strings[459], serverAddresses.size(), pendingNames.size());
        } catch (Exception e) {
            logger.error(StringTable3.strings[460], e);
        }
    }

    /**
     * All three renderers share one font name and differ only in size.
     */
    private void initSprites() {
        String fontName = Strings2.strings[0x136e & 0x76e & (~0x7e51 & ~0x611)];
        minimapSprite = new UnicodeFontRenderer(game, fontName, 2.2040815F * 10.888889F);
        cursorSprite = new UnicodeFontRenderer(game, fontName, 1.6666666F * 12.6F);
        titleSprite = new UnicodeFontRenderer(game, fontName, 95.33333F * 0.13636364F);
    }

    /**
     * Returns at once. The listener is then called on the worker thread if the texture is already
     * done, or later through AvailableNotifier once a new download is available; a texture whose
     * done flag is false never notifies.
     */
    public void requestTexture(final String path, final AvailableListener listener) {
        workerPool.submit(() -> loadTexture(path, listener));
    }

    /**
     * The prefix changes while autoPilot exists and reports an active game; otherwise gameTitle
     * gets a different prefix and a suffix.
     */
    public String buildTitle() {
        if (autoPilot != null && autoPilot.isGameActive()) {
            return Strings2.strings[~0x2a46 & ~0x3a06 & (0x15f9 & 0x3b79)] + gameTitle;
        } else {
            return Strings2.strings[~0x6e44 & 0x1bd & (0xd7b & ~0x5046)] + gameTitle
                    + Strings2.strings[0x93a & 0x1bf & (0x477f & ~0x3a84)];
        }
    }

    /**
     * With a world loaded, the username goes out with a fixed status text; otherwise the session
     * listener's ip is sent, and with no listener nothing is sent. Needs networkManager from
     * initialize.
     */
    public void sendStatus() {
        if (game.isWorldLoaded()) {
            networkManager.send(new ResponsePacket(game.getGameSession().getUsername(), Strings2.strings[~0x4e81 & 0x11be & (0x23fc & 0x43bc)]));
        } else {
            if (game.getSessionListener() != null) {
                networkManager.send(new ResponsePacket(game.getGameSession().getUsername(), game.getSessionListener().ip));
            }
        }
    }


    /**
     * Lazily rebuilds a missing overlay, so this does not return null.
     */
    public ScaledResolution getScaledResolution() {
        if (overlay == null) {
            overlay = new ScaledResolution(game);
        }
        return overlay;
    }

    /**
     * The overlay is always rebuilt; each frame animation advances one step only when gameplay is
     * inactive, a world exists and the xray module is on. Needs settings and entityManager from
     * initialize.
     */
    public void resetOverlay() {
        overlay = new ScaledResolution(game);

        if (!game.isGameplayActive() && game.world != null && settings.xrayModule.isEnabled()) {
            for (FrameAnimation animation : entityManager.frameAnimations.values()) {
                animation.advanceFrame();
            }
        }
    }

    /**
     * PendingTaskRunner runs at a fixed rate, in milliseconds, on the scheduler. The ticker
     * receives the ticker setting's value as read at this moment.
     */
    private void startScheduler() {
        scheduler.scheduleAtFixedRate(new PendingTaskRunner(this), 0x8942ab6011896001L & 0x224006a5L, 0x2380809L & 0xdc209e761c063621L, TimeUnit.MILLISECONDS);
        sessionManager = new ScheduledTicker(game, worldSession.resourceManager.tickerSetting.getValue());
    }

    public static GameClient getInstance() {
        return instance;
    }


    /**
     * updateControllers runs first, while the pools are still alive. shutdownNow interrupts
     * running tasks and drops queued ones, so pending texture loads are abandoned and later
     * queueTexture or requestTexture calls are rejected with RejectedExecutionException.
     */
    public void shutdown() {
        worldSession.updateControllers();

        workerPool.shutdownNow();
        scheduler.shutdownNow();
        sessionManager.stop();

        // ClientConnection's scheduler is static, so it is shut down for every client, not only
        // this one.
        ClientConnection.scheduler.shutdownNow();
    }

    /** The uptime display counts from here: leaving a game starts a new session. */
    public void resetSession() {
        sessionStartTime = System.currentTimeMillis();
    }

    public ScaledResolution getOverlay() {
        return getScaledResolution();
    }

    /**
     * Null is accepted: the next getScaledResolution builds a fresh overlay.
     */
    public void setOverlay(ScaledResolution resolution) {
        this.overlay = resolution;
    }


    /**
     * Does nothing when the player is not in the world or has no clientStats. The index maps
     * through worldRegistry.keysById to a key and then through worldRegistry.entries to the
     * animation; when no key comes back nothing is applied. worldRegistry exists only on supported
     * platforms, and game.world must be loaded.
     */
    public void bindKey(String name, int index) {
        PlayerEntity player = game.world.getPlayerByName(name);
        if (player == null || player.clientStats == null) {
            return;
        }

        String key = worldRegistry.keysById.get(index);
        if (key != null) {
            player.clientStats.setAnimation(player, worldRegistry.entries.get(key));
        }
    }

    /**
     * A wheel choice for the player with this entity id (sent by RadialMenu on closing): applied
     * as bindKey applies it by name; an id that is no player is ignored.
     */
    public void applyValue(int entityId, int index) {
        // A null lookup result also fails instanceof, so no separate null check is needed.
        Entity entity = game.world.getEntityById(entityId);
        if (entity instanceof PlayerEntity) {
            bindKey(entity.getName(), index);
        }
    }

    /** Ends the emote the player is playing (its key while the Emotes module is on). */
    public void stopEmote() {
        // game.player must be non-null; only clientStats is checked.
        if (game.player.clientStats != null) {
            game.player.clientStats.clearAnimation();
        }
    }
}
