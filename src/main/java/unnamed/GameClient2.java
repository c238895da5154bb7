/*
 * Runs the game client: run calls initGame, which builds the window, GL state, resource managers
 * and renderers in a fixed order, then loops runGameTick until running is cleared, and always ends
 * in shutdown. Each frame drains the task queue that submitTask fills from other threads, runs the
 * due 20-per-second ticks in processFrameEvents, then renders into the main framebuffer and
 * presents it. Ticks poll mouse and keyboard into Ability bindings, then consume their charges to
 * attack, use items, pick blocks and open screens. world, player, currentScreen, paused,
 * attackCooldown and gameplayActive are shared by these paths, and setScreen and
 * setWorldWithMessage are the main places that change them. Crashes become reports, which
 * attachCrashDetails enriches and displayCrashReport writes before exiting.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Queues;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.properties.PropertyMap;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.OpenGLException;
import org.lwjgl.opengl.PixelFormat;
import org.lwjgl.util.glu.GLU;

/**
 * Owns the window, the main loop and client game state. The constructor publishes itself as the
 * single instance, and submit runs or queues work for the thread that built it.
 */
public class GameClient2 implements AsyncExecutor {

	/**
	 * Starts as a LanServer built in the constructor, is replaced by joinServer and is set to null
	 * when the world is cleared. isWorldLoaded and closeLocalServer check it for null.
	 */
	private LanServer localServer;
	private int serverPort;
	/**
	 * System.nanoTime at the end of the previous frame; runGameTick feeds the difference to
	 * frameTimer.
	 */
	private long lastFrameNanos;
	private final int configuredHeight;
	public FontRenderer2 fontRenderer;
	private SkinTextureLoader skinManager;
	private final MetadataSerializerRegistry handlerRegistry;
	public ProgressScreen loadingOverlay;
	private final Proxy proxy;
	final String versionId;
	public EventBus entityModels;
	public ClientPlayer player;
	public Entity pointedEntity;
	/**
	 * Base resource packs used in every reload. initGame adds resourcePacks here, and
	 * reloadResources starts its list from a copy and falls back to these alone after a failure.
	 */
	private final List<ResourcePack2> pendingLoaders;
	public BlockBreaker playerController;
	public ParticleManager levelRenderer;
	public GameRenderer gameRenderer;
	/**
	 * ArrayDeque is not thread-safe, so every add in submitTask and every poll in runGameTick
	 * happens inside synchronized (pendingTasks).
	 */
	private final Queue<FutureTask<?>> pendingTasks;
	public static final boolean onMac;
	public Toast inGameHud;
	private String serverAddress;
	private boolean fullscreen;
	public int displayWidth;
	public float timerScale;
	private Entity renderViewEntity;
	private final int configuredWidth;
	private RenderManager renderManager;
	LanguageManager packManager;
	/**
	 * volatile, so a stopRunning call made on another thread is seen by the while loop in run.
	 */
	volatile boolean running;
	public RenderGlobal debugOverlay;
	private TargetTracker targetTracker;
	private final File gameDirectory;
	/**
	 * The thread that ran the constructor. isRunning compares against it to decide whether
	 * submitTask runs work at once or queues it.
	 */
	private final Thread mainThread;
	/**
	 * Ticks left before processAttack may act. A miss sets 10, pauseGame and any open screen set
	 * 10000, processUseKey resets it to 0 while the attack key is up, and each tick lowers it by
	 * one.
	 */
	public int attackCooldown;
	/**
	 * Lowered by one at the start of each tick. processBlockInteraction sets it to 4, and a held
	 * use key repeats only once it is 0.
	 */
	public int rightClickDelay;
	private MutablePackManager resourcePackManager;
	public final File runDirectory;
	private ItemRenderer2 itemRenderer;
	private final MinecraftSessionService sessionService;
	public MouseHelper mouseHelper;
	/**
	 * Frames drawn since the current one-second FPS window began; runGameTick copies it to
	 * currentFps and resets it.
	 */
	private int frameCount;
	/**
	 * Profiler section path shown by the chart; updateBreadcrumb appends child names to it or
	 * strips the last one.
	 */
	private String breadcrumb;
	private final TickTimeTracker frameTimer;
	public static final Logger LOGGER = LogManager.getLogger();
	public final MapResourcePack resourcePacks;
	/**
	 * Assigned only at the end of runGameTick, so a screen opened mid-frame affects ticks from the
	 * next frame on.
	 */
	private boolean gameplayActive;
	public GameScreen currentScreen;
	private final File assetsDirectory;
	private TextureManager textureManager;
	private Framebuffer mainFramebuffer;
	private ServerData sessionListener;
	private final boolean enabledByDefault = true;
	private final boolean isWrapperLaunch;
	public int displayHeight;
	/**
	 * Static, so getCurrentFps works without an instance. It is updated once per second, or every
	 * frame with preciseFps on.
	 */
	private static int currentFps;
	/**
	 * The two high-resolution modes that chooseFullscreenMode checks on macOS when the desktop
	 * mode is not listed.
	 */
	private static final List<DisplayMode> fullscreenModes;
	public GameClient gameOptions;
	public HitResult crosshairTarget;
	private HandRenderer heldItemRenderer;
	public InGameHud inGameGui;
	private int tickCounter;
	public final SectionProfiler profiler;
	/**
	 * Any screen opened through setScreen clears it.
	 */
	public boolean frozen;
	private Connection connection;
	public FontRenderer2 textRenderer;
	/**
	 * Time the last tick ended, in getTimeMillis units; setWorldWithMessage sets it to 0.
	 */
	private long lastInputTime;
	/**
	 * True while the mouse is grabbed: pauseGame sets it and resumeAudio clears it. Continuous
	 * block breaking in processFrameEvents only happens while it is set.
	 */
	public boolean paused;
	/**
	 * Set by the constructor and never cleared here; some static helpers test it for null before
	 * use.
	 */
	private static GameClient2 instance;
	/**
	 * Ticks at 20 per second; runGameTick calls updateTimer once per frame and runs elapsedTicks
	 * ticks.
	 */
	public final Timer timer = new Timer(20.0F);
	private long lastFpsUpdate;
	/**
	 * Set true by joinServer once the server thread has started, and false when
	 * setWorldWithMessage drops a loaded world.
	 */
	private boolean isWorldLoaded;
	private BlockRenderer blockRenderer;
	public Session session;
	private FileCacheManager fileCacheManager;
	private SpriteAtlas textureAtlas;
	public World2 world;
	private SaveFormat saveStorage;
	public GameSettings options;
	private final PropertyMap profileProperties;
	private JsonResourceManager jsonResourceManager;
	private boolean crashPending;
	public boolean shouldRender;
	/** Lets the chunk culling pass skip neighbours hidden behind solid chunks. */
	public boolean renderChunksMany = true;
	private CrashReport pendingCrashReport;

	static {
		onMac = Platform2.getPlatform() == OperatingSystem.MACOS;
		// 2560x1600 and 2880x1800. chooseFullscreenMode looks for 32-bit modes of these sizes and
		// of half these sizes.
		fullscreenModes = Lists.newArrayList(new DisplayMode(2560, 1600), new DisplayMode(2880, 1800));
	}

	/**
	 * Probes the largest square texture size the driver accepts, halving from 16384.
	 */
	public static int queryMaxTextureSize() {
		// Tries 16384, 8192, ... down to 1. The loop ends once the shift reaches 0, returning -1
		// when no size is accepted.
		for (int i = 16384; i > 0; i >>= 1) {
			// A proxy texture only asks the driver whether this size fits and allocates no
			// storage, which is why a null pixel buffer is accepted.
			GL11.glTexImage2D(GL11.GL_PROXY_TEXTURE_2D, 0, GL11.GL_RGBA, i, i, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE,
					(ByteBuffer) null);
			// A rejected proxy reports a width of 0, so any non-zero width means this size works.
			if (GL11.glGetTexLevelParameteri(GL11.GL_PROXY_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH) != 0)
				return i;
		}
		return -1;
	}

	public ListenableFuture<Object> scheduleShutdown() {
		// Goes through submit. On the main thread the shutdown runnable runs before this returns;
		// from another thread it runs when the main thread next drains the queue.
		return submit(new GameShutdownRunnable(this));
	}

	public ListenableFuture<Object> scheduleResourceRefresh() {
		// Same routing as scheduleShutdown: the reload runs at once on the main thread, otherwise
		// at the next frame's drain.
		return submit(this::reloadResources);
	}

	public GameClient2(GameConfig gameConfig) {
		this.lastInputTime = getTimeMillis();
		this.frameTimer = new TickTimeTracker();
		this.lastFrameNanos = System.nanoTime();
		this.profiler = new SectionProfiler();
		this.handlerRegistry = new MetadataSerializerRegistry();
		this.pendingLoaders = Lists.newArrayList();
		this.pendingTasks = Queues.newArrayDeque();
		// Whichever thread builds the client becomes the main thread for isRunning and submitTask.
		this.mainThread = Thread.currentThread();
		this.running = true;
		this.shouldRender = true;
		this.lastFpsUpdate = getTimeMillis();
		this.breadcrumb = Lang.TABLE[0x11fd & 0x4974];
		// Published before initGame runs, so static helpers can see an instance whose settings are
		// still null.
		instance = this;
		this.runDirectory = gameConfig.SF.SL;
		this.gameDirectory = gameConfig.SF.SN;
		this.assetsDirectory = gameConfig.SF.SK;
		this.versionId = gameConfig.SC.SO;
		this.profileProperties = gameConfig.SB.SR;
		this.resourcePacks = new MapResourcePack(
				(new AssetIndex(gameConfig.SF.SN, gameConfig.SF.SM)).getEntries());
		// Only the stored proxy falls back to NO_PROXY. The session service on the next line
		// receives the raw value, which may be null, and a fresh random token on each launch.
		this.proxy = gameConfig.SB.SU == null ? Proxy.NO_PROXY : gameConfig.SB.SU;
		this.sessionService = (new YggdrasilAuthenticationService(gameConfig.SB.SU, UUID.randomUUID().toString())).createMinecraftSessionService();
		this.session = gameConfig.SB.ST;
		LOGGER.info(Strings.TABLE[0x2bcb & 0x43d7] + this.session.getUsername());
		// Display size is clamped to at least 1 while the configured values keep their raw form.
		// toggleFullscreen restores those raw values and clamps again.
		this.displayWidth = gameConfig.SE.SH > 0 ? gameConfig.SE.SH : 1;
		this.displayHeight = gameConfig.SE.SI > 0 ? gameConfig.SE.SI : 1;
		this.configuredWidth = gameConfig.SE.SH;
		this.configuredHeight = gameConfig.SE.SI;
		this.fullscreen = gameConfig.SE.SJ;
		this.isWrapperLaunch = checkSpecialFlags();
		// Gives localServer a value before any world exists; isWorldLoaded stays false until
		// joinServer.
		this.localServer = new LanServer(this);
		// Without an address, serverPort stays 0 and initGame opens the background screen instead
		// of a ConnectingScreen.
		if (gameConfig.SD.SP != null) {
			this.serverAddress = gameConfig.SD.SP;
			this.serverPort = gameConfig.SD.SQ;
		}

		// Keeps ImageIO from writing temporary cache files; images are read in memory.
		ImageIO.setUseCache(false);
		Bootstrap2.init();
	}

	public Entity getRenderViewEntity() {
		return this.renderViewEntity;
	}

	public PropertyMap getProfileProperties() {
		// Fetched lazily on first use and merged into the shared map. If the fetch returns no
		// properties, the next call fetches again.
		if (this.profileProperties.isEmpty()) {
			GameProfile gameprofile = this.getSessionService()
			                              .fillProfileProperties(this.session.getProfile(), false);
			this.profileProperties.putAll(gameprofile.getProperties());
		}
		return this.profileProperties;
	}

	/**
	 * Must run before initGame builds FileCacheManager, CompositeResourceManager and
	 * LanguageManager, which all receive this registry.
	 */
	private void registerEventHandlers() {
		this.handlerRegistry.registerSerializer(new FilterDeserializer(), FlagList.class);
		this.handlerRegistry.registerSerializer(new FontMetadataSerializer(),
				FontMetadata.class);
		this.handlerRegistry.registerSerializer(new AnimationMetadataSerializer(),
				AnimationMetadata.class);
		this.handlerRegistry.registerSerializer(new ModelPairAdapter(),
				PackReference.class);
		this.handlerRegistry.registerSerializer(new PackEntrySetSerializer(),
				PackEntrySet.class);
	}

	private void loadWindowIcons() {
		// Both icon images must be found before an icon is set. A read error is logged and leaves
		// the default icon; the finally block closes both streams either way.
		if (Platform2.getPlatform() != OperatingSystem.MACOS) {
			InputStream inputstream = null;
			InputStream inputstream1 = null;

			try {
				inputstream = this.resourcePacks.openFile(
						new ResourceLocation(Strings.TABLE[0x3d7 & 0xfdf]));
				inputstream1 = this.resourcePacks.openFile(
						new ResourceLocation(Strings.TABLE[0x53fc & 0x27d8]));

				if (inputstream != null && inputstream1 != null)
					Display.setIcon(new ByteBuffer[] { this.readIconBuffer(inputstream),
							this.readIconBuffer(inputstream1) });
			} catch (IOException ioexception) {
				LOGGER.error(Strings.TABLE[~0x6c24 & 0x3d9], ioexception);
				return;
			} finally {
				IOUtils.closeQuietly(inputstream);
				IOUtils.closeQuietly(inputstream1);
			}

		}
	}

	/**
	 * The run loop shows this report on its next iteration, and shutdown skips the normal exit
	 * while a crash is pending.
	 */
	public void scheduleCrashReport(CrashReport crash) {
		this.crashPending = true;
		this.pendingCrashReport = crash;
	}

	public boolean isFullscreen() {
		return this.fullscreen;
	}

	/**
	 * mainFramebuffer must already exist. gameRenderer may still be null, in which case it is
	 * skipped.
	 */
	private void updateRenderSize() {
		this.mainFramebuffer.resize(this.displayWidth, this.displayHeight);

		if (this.gameRenderer != null)
			this.gameRenderer.onResize(this.displayWidth, this.displayHeight);

	}

	/**
	 * Renders one frame and runs however many 20-per-second game ticks are due.
	 */
	private void runGameTick() {
		long frameStartTime = System.nanoTime();
		this.profiler.startSection(Lang.TABLE[0x4174 & 0x1374]);

		// A close request only clears running. The rest of this frame still runs, and run leaves
		// its loop afterwards.
		if (Display.isCreated() && Display.isCloseRequested())
			this.stopRunning();

		if (this.gameplayActive && this.world != null) {
			// keep the partial tick frozen while the game is paused
			float savedPartialTicks = this.timer.renderPartialTicks;
			this.timer.updateTimer();
			this.timer.renderPartialTicks = savedPartialTicks;
		} else
			this.timer.updateTimer();

		this.profiler.startSection(Strings.TABLE[~0x3c10 & 0x7e3]);
		// Tasks are drained in FIFO order while holding the same lock submitTask uses. Other
		// threads queuing work block until the queue is empty; a task queued from the main thread
		// runs at once instead of being queued.
		synchronized (this.pendingTasks) {
			while (!this.pendingTasks.isEmpty())
				Platform2.runFuture(this.pendingTasks.poll(), LOGGER);

		}
		this.profiler.endSection();
		this.profiler.startSection(ColorStrings.TABLE[0x6053 & 0x11c7]);
		// elapsedTicks can be 0 on a fast frame or several after a slow one, so game ticks run at
		// the timer's 20 per second independent of frame rate.
		for (int i = 0; i < this.timer.elapsedTicks; ++i)
			this.processFrameEvents();

		this.profiler.switchSection(Strings.TABLE[~0x6c1b & 0xbe6]);
		this.checkGlError(Strings.TABLE[0x73ed & 0xbe5]);
		this.profiler.switchSection(Strings.TABLE[~0x2c00 & 0x27e6]);
		// Called every frame with the current partial tick, even when player is null.
		this.jsonResourceManager.setVolume(this.player, this.timer.renderPartialTicks);
		this.profiler.endSection();
		this.profiler.startSection(Lang.TABLE[0x25ff & 0xb6f]);
		GlStateManager.pushMatrix();
		GlStateManager.clear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		// Everything up to unbindFramebuffer draws into the offscreen buffer, which renderToScreen
		// later copies to the window.
		this.mainFramebuffer.bindFramebuffer(true);
		this.profiler.startSection(Lang.TABLE[0x4bf1 & 0x172]);
		GlStateManager.enableTexture2D();

		// Forces first-person view while the player is inside an opaque block.
		if (this.player != null && this.player.isEntityInsideOpaqueBlock())
			this.options.thirdPersonView = 0;

		this.profiler.endSection();

		// With frozen set, the world is not rendered but the framebuffer is still presented, so
		// the last image stays on screen.
		if (!this.frozen) {
			this.profiler.switchSection(Strings.TABLE[0x43ef & 0x1fe7]);
			// frameStartTime is the nanoTime read at the top of this frame.
			this.gameRenderer.updateCameraAndRender(this.timer.renderPartialTicks, frameStartTime);
			this.profiler.endSection();
		}

		if (this.player != null && ClientSettings.INSTANCE.buttonTwo.isEnabled()) {
			// Eases toward 1 when toggled and toward 0 otherwise, over 0.25, using ease-in sine
			// for one direction and ease-out sine for the other.
			boolean toggled = this.player.isToggled();
			Tween animation = this.player.getToggleAnimation();
			animation.animateTo(toggled ? 1.0 : 0.0, 0.25,
					toggled ? Easings.EASE_IN_SINE : Easings.EASE_OUT_SINE, true);
			animation.update();
		}

		this.profiler.endSection();
		// The profiler collects data only while its chart is shown. It is reset on the switch from
		// disabled to enabled so the chart does not show stale sections.
		if (this.options.showDebugInfo && this.options.showDebugProfilerChart && !this.options.hideGUI) {
			if (!this.profiler.enabled)
				this.profiler.reset();

			this.profiler.enabled = true;
			this.renderProfilerChart();
		} else
			this.profiler.enabled = false;

		if (this.gameOptions.config.options.achievementToasts.isEnabled())
			this.inGameHud.renderToast();

		// The framebuffer must be unbound before it is drawn to the screen.
		this.mainFramebuffer.unbindFramebuffer();
		GlStateManager.popMatrix();
		GlStateManager.pushMatrix();
		// Wrapped in its own push and pop, so any matrix changes made while drawing to the window
		// are undone.
		this.mainFramebuffer.renderToScreen(this.displayWidth, this.displayHeight);
		GlStateManager.popMatrix();
		this.profiler.startSection(Lang.TABLE[~0x768a & 0x2174]);

		MotionBlur arrowLauncher = MotionBlur.instance;
		// The blur runs after the frame is copied to the window and before refreshDisplay presents
		// it.
		if (arrowLauncher.isToggled())
			arrowLauncher.applyBlur();

		this.refreshDisplay();
		Thread.yield();
		this.checkGlError(Strings.TABLE[~0x3c05 & 0x23ed]);
		++this.frameCount;
		// Computed at the end of the frame for use in the next one. It is true only while a local
		// world is loaded, the open screen pauses the game and the local server is not public.
		// While true, ticks skip world, entity, renderer, texture and sound updates, and the
		// partial tick stays fixed.
		this.gameplayActive = this.isWorldLoaded() &&
				this.currentScreen != null &&
				this.currentScreen.doesGuiPauseGame() &&
				!this.localServer.isPublic();
		final long n = System.nanoTime();
		// Samples are whole-frame times in nanoseconds, measured from one frame end to the next.
		this.frameTimer.addSample(n - this.lastFrameNanos);
		this.lastFrameNanos = n;

		if (this.gameOptions.config.options.preciseFps.isEnabled()) {
			FpsCounter.recordFrame();
			// FpsCounter's value is truncated to an int.
			currentFps = (int) FpsCounter.getFps();
		} else if (getTimeMillis() >= this.lastFpsUpdate + 1000L) {
			currentFps = this.frameCount;
			// Advances by exactly 1000 rather than snapping to now, so the one-second windows do
			// not drift. After a 2.3 s stall (last 5000, now 7300) the next frame also satisfies
			// the check and reports a count of one frame.
			this.lastFpsUpdate += 1000L;
			this.frameCount = 0;
		}

		// paused is true while the mouse is grabbed. An unfocused window without a grabbed mouse
		// is capped at the unfocused rate; otherwise the normal limit applies only below the
		// slider maximum.
		if (!this.paused && !Display.isActive())
			Display.sync(this.gameOptions.config.options.unfocusedFps.getIntValue());
		else if (this.isFrameRateLimited()) {
			this.profiler.startSection(Strings.TABLE[~0x7c12 & 0xfe9]);
			Display.sync(this.getFpsLimit());
			this.profiler.endSection();
		}

		this.profiler.endSection();
	}

	/**
	 * Display.update presents the frame and processes window messages. checkResize runs after it
	 * so it sees any resize this update reported.
	 */
	public void refreshDisplay() {
		this.profiler.startSection(Strings.TABLE[~0x7c14 & 0x17ea]);
		Display.update();
		this.profiler.endSection();
		this.checkResize();
	}

	/**
	 * Pick-block. Block picks work in any mode; entity picks need creative. In creative with Ctrl
	 * held, the block entity's data is copied onto the stack.
	 */
	private void handleHitResult() {
		if (this.crosshairTarget != null) {
			boolean creative = this.player.abilities.isCreativeMode;
			// Damage value for the picked stack; it stays 0 for entity picks that set no subtype.
			int i = 0;
			boolean matchDamage = false;
			Item item;
			BlockEntityBase blockEntity = null;

			if (this.crosshairTarget.type == RayResultType.BLOCK) {
				BlockPos blockpos = this.crosshairTarget.getBlockPos();
				Block iblockstate = this.world.getBlockState(blockpos).getBlock();

				// Picking air does nothing.
				if (iblockstate.getMaterial() == Material2.AIR)
					return;

				item = iblockstate.getItem(this.world, blockpos);
				// A block with no item form gives nothing.
				if (item == null)
					return;

				// Read only in creative with Ctrl held. When it is set, buildItemStack replaces
				// the normal selection below.
				if (creative && GameScreen.isCtrlKeyDown())
					blockEntity = this.world.getTileEntity(blockpos);

				// For block items other than flower pots, the damage value is read from the block
				// the item maps to.
				iblockstate = item instanceof BlockItem &&
				              !iblockstate.isFlowerPot() ?
				              Block.getBlockFromItem(item) :
				              iblockstate;
				i = iblockstate.getDamageValue(this.world, blockpos);
				// Damage must match only for items that have subtypes.
				matchDamage = item.getHasSubtypes();
			} else {
				// Entity picks need an entity hit, a non-null entity and creative mode; every
				// other case returns here.
				if (this.crosshairTarget.type != RayResultType.ENTITY ||
				    this.crosshairTarget.entity == null || !creative)
					return;

				if (this.crosshairTarget.entity instanceof BlockMinecart)
					item = Items.painting;
				else if (this.crosshairTarget.entity instanceof ItemFrameEntity)
					item = Items.lead;
				else if (this.crosshairTarget.entity instanceof CropBlock) {
					// A CropBlock entity yields its plant's item and damage with exact damage
					// matching; an empty one gives an item frame.
					ItemStack itemstack = ((CropBlock) this.crosshairTarget.entity)
							.getPlant();

					if (itemstack == null)
						item = Items.itemFrame;
					else {
						item = itemstack.getItem();
						i = itemstack.getDamage();
						matchDamage = true;
					}
				} else if (this.crosshairTarget.entity instanceof MinecartBase) {
					MinecartBase minecart = (MinecartBase) this.crosshairTarget.entity;

					switch (minecart.getMinecartType()) {
					case FURNACE:
						item = Items.furnaceMinecart;
						break;
					case CHEST:
						item = Items.chestMinecart;
						break;
					case TNT:
						item = Items.tntMinecart;
						break;
					case HOPPER:
						item = Items.hopperMinecart;
						break;
					case COMMAND_BLOCK:
						item = Items.commandBlockMinecart;
						break;
					default:
						item = Items.minecart;
					}
				} else if (this.crosshairTarget.entity instanceof Boat) {
					item = Items.boat;
				} else if (this.crosshairTarget.entity instanceof ArmorStand) {
					item = Items.armorStand;
				} else {
					item = Items.spawnEgg;
					// The spawn egg's damage is the entity's registry id.
					i = EntityRegistry.getIdOf(this.crosshairTarget.entity);
					matchDamage = true;

					// Entities without a registered spawn egg give nothing.
					if (!EntityRegistry.idToEntry.containsKey(i))
						return;
				}
			}

			PlayerInventory inventoryplayer = this.player.inventory;

			// setSelected receives the item, the damage, whether damage must match and whether the
			// player is in creative.
			if (blockEntity == null)
				inventoryplayer.setSelected(item, i, matchDamage, creative);
			else {
				ItemStack itemstack1 = this.buildItemStack(item, i, blockEntity);
				// With block entity data, the built stack overwrites the selected slot directly.
				inventoryplayer.setInventorySlotContents(inventoryplayer.selectedSlot, itemstack1);
			}

			if (creative) {
				// Hotbar slots are the last 9 container slots; with 45 slots and currentItem 3 the
				// packet targets slot 39.
				int j = this.player.defaultState.inventorySlots.size() - 9 + inventoryplayer.selectedSlot;
				this.playerController.sendSlotPacket(inventoryplayer.getStackInSlot(inventoryplayer.selectedSlot), j);
			}
		}
	}

	public ResourceProvider getResourceManager() {
		return this.resourcePackManager;
	}

	@Override
	public boolean isRunning() {
		// True only when called from the thread that ran the constructor.
		return Thread.currentThread() == this.mainThread;
	}

	public MinecraftSessionService getSessionService() {
		return this.sessionService;
	}

	/**
	 * Collects garbage both before and after dropping the world, as the out-of-memory path in run
	 * needs.
	 */
	private void clearWorldAndGc() {
		System.gc();
		this.setWorld(null);
		System.gc();
	}

	public HandRenderer getHandRenderer() {
		return this.heldItemRenderer;
	}

	public boolean isWrapperLaunch() {
		return this.isWrapperLaunch;
	}

	/**
	 * A skull with the matching key keeps only that sub-compound. Any other block stores the full
	 * block entity NBT plus a compound holding a one-entry string list.
	 */
	private ItemStack buildItemStack(Item itemIn, int meta, BlockEntityBase blockEntityIn) {
		ItemStack itemstack = new ItemStack(itemIn, 1, meta);
		CompoundTag nbttagcompound = new CompoundTag();
		// The block entity writes its full state into the new compound.
		blockEntityIn.writeToNBT(nbttagcompound);

		if (itemIn == Items.skull && nbttagcompound.hasKey(
				ColorStrings.TABLE[0x619f & 0x111f])) {
			CompoundTag nbttagcompound1 = nbttagcompound.getCompoundTag(
					ColorStrings.TABLE[0x411f & 0x19f]);
			CompoundTag nbttagcompound2 = new CompoundTag();
			nbttagcompound2.setTag(StringConstants.TABLE[0x518e & ~0x5db1], nbttagcompound1);
			// setTag replaces the item's whole tag with just the wrapper compound.
			itemstack.setTag(nbttagcompound2);
			return itemstack;
		} else {
			// Here putTag stores the block entity compound and then a second compound under two
			// separate keys.
			itemstack.putTag(Labels.TABLE[~0x10f0 & 0x130f], nbttagcompound);
			CompoundTag nbttagcompound3 = new CompoundTag();
			ListTag nbttaglist = new ListTag();
			nbttaglist.appendTag(new StringTag(ClassNameTable.TABLE[0x603 & 0x205b]));
			nbttagcompound3.setTag(Strings.TABLE[~0x7e39 & 0xb43], nbttaglist);
			itemstack.putTag(Lang.TABLE[0x173 & ~0x6e83], nbttagcompound3);
			return itemstack;
		}
	}

	public static boolean isActiveTick() {
		// Also true before any instance exists; otherwise it is the inverse of hideGUI.
		return instance == null || !instance.options.hideGUI;
	}

	public static void closeLocalServer() {
		// Does nothing without an instance or without a local server, for example after
		// setWorldWithMessage(null) has dropped it.
		if (instance != null) {
			LanServer integratedserver = instance.getLocalServer();
			if (integratedserver != null)
				integratedserver.stopServer();

		}
	}

	/**
	 * Also requires a local server, unlike isConnected, which reads only the flag.
	 */
	public boolean isWorldLoaded() {
		return this.isWorldLoaded && this.localServer != null;
	}

	public SpriteAtlas getTextureAtlas() {
		return this.textureAtlas;
	}

	/**
	 * Releases the mouse, and does so only while it is grabbed. Held bindings are cleared first so
	 * no key stays pressed.
	 */
	public void resumeAudio() {
		if (this.paused) {
			Ability.resetAll();
			this.paused = false;
			this.mouseHelper.releaseMouse();
		}
	}

	public void setSessionListener(ServerData serverData) {
		// Stored even when null. setWorldWithMessage passes null when leaving a world, and the
		// background service, when present, receives that null too.
		this.sessionListener = serverData;
		if (this.gameOptions.backgroundService != null)
			this.gameOptions.backgroundService.updateFromServer(serverData);
	}

	/**
	 * Drops the current world before loading. Missing world info is created and saved only when
	 * settings are supplied; without settings they are derived from the loaded info.
	 */
	public void joinServer(String folderName, String worldName, ConfigEntry worldSettingsIn) {
		this.setWorld(null);
		System.gc();
		SaveHandler isaveholder = this.saveStorage.getSaveLoader(folderName, false);
		WorldSettings worldinfo = isaveholder.loadWorldInfo();

		// Info is created only for a save that has none and only when settings are given; an
		// existing save keeps its stored info.
		if (worldinfo == null && worldSettingsIn != null) {
			worldinfo = new WorldSettings(worldSettingsIn, folderName);
			isaveholder.saveWorldInfo(worldinfo);
		}

		if (worldSettingsIn == null)
			worldSettingsIn = new ConfigEntry(worldinfo);

		try {
			// Any failure while creating or starting the server is rethrown as a ReportedException
			// carrying the folder and world names, which run turns into a crash report.
			this.localServer = new LanServer(this, folderName, worldName, worldSettingsIn);
			this.localServer.startServerThread();
			// Set before the server is ready; the loop below waits until it is.
			this.isWorldLoaded = true;
		} catch (Throwable throwable) {
			CrashReport crashreport = CrashReport.fromThrowable(throwable,
					ClassNameTable.TABLE[0x2c18 & 0x1142]);
			CrashCategory crashreportcategory = crashreport.addSection(
					ClassNameTable.TABLE[0x525 & ~0x7fb5]);
			crashreportcategory.addDetail(ClassNameTable.TABLE[0x5209 & 0x561], folderName);
			crashreportcategory.addDetail(ClassNameTable.TABLE[0x5582 & 2], worldName);
			throw new ReportedException(crashreport);
		}

		this.loadingOverlay.displaySavingString(Translator
				.format(ColorStrings.TABLE[0x2b5 & 0x2429]));

		// Busy-waits on this thread, redrawing the loading text, until the server reaches its run
		// loop.
		while (!this.localServer.serverIsInRunLoop()) {
			// The server's current message is translated and shown when present; otherwise a fixed
			// line is shown.
			String s = this.localServer.getUserMessage();
			if (s != null)
				this.loadingOverlay.displayLoadingString(Translator.format(s));
			else
				this.loadingOverlay.displayLoadingString(Lang.TABLE[0x2114 & 0xe98]);
		}

		// The login progress screen replaces the loading overlay once the server is running.
		this.setScreen(new ProgressScreen2());
		SocketAddress socketaddress = this.localServer.getServerCommands().bindLocal();
		Connection networkmanager = Connection.connectLocal(socketaddress);
		networkmanager.setPacketListener(new EncryptionLoginHandler(networkmanager, this, null));
		// Connects over the in-process endpoint, sending the handshake in the LOGIN state and then
		// the login start with this session's profile.
		networkmanager.sendPacketNoListeners(new Handshake(47, socketaddress.toString(), 0, ConnectionState.LOGIN));
		networkmanager.sendPacketNoListeners(new LoginStart(this.getGameSession().getProfile()));
		// Stored so processFrameEvents can flush it each tick while no world exists yet.
		this.connection = networkmanager;
	}

	public RenderManager getRenderManager() {
		return this.renderManager;
	}

	/**
	 * Order matters. Settings come first because they may override the window size, and the
	 * display must exist before any GL state, framebuffer or texture is created.
	 */
	private void initGame() throws LWJGLException {
		// GameSettings is read from runDirectory. Its custom size, vsync, language and other
		// values steer the rest of this method.
		this.options = new GameSettings(this, this.runDirectory);
		// The bundled resource pack becomes the first base loader and is present in every reload.
		this.pendingLoaders.add(this.resourcePacks);

		// Both custom dimensions must be positive; a single positive value keeps the launch size.
		if (this.options.customHeight > 0 && this.options.customWidth > 0) {
			this.displayWidth = this.options.customWidth;
			this.displayHeight = this.options.customHeight;
		}

		LOGGER.info(Strings.TABLE[0x3d9 & 0x3fed] + Sys.getVersion());
		this.loadWindowIcons();
		// The mode is set before createDisplay so the window opens at this size. In fullscreen
		// this also reads the mode's size back.
		this.updateDisplayMode();
		this.createDisplay();

		// Needs the GL context that createDisplay just made.
		GlCompat.initCapabilities();
		this.mainFramebuffer = new Framebuffer(this.displayWidth, this.displayHeight,
				true);
		// Clears to fully transparent black.
		this.mainFramebuffer.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
		this.registerEventHandlers();
		// FileCacheManager supplies the active and pending packs to reloadResources, so it must
		// exist before the first reload below.
		this.fileCacheManager = new FileCacheManager(this.assetsDirectory,
				new File(this.runDirectory, Strings.TABLE[0x3ca & 0x3fa]),
				this.resourcePacks, this.handlerRegistry, this.options);
		this.resourcePackManager = new CompositeResourceManager(this.handlerRegistry);
		this.packManager = new LanguageManager(this.handlerRegistry,
				this.options.languageCode);
		this.resourcePackManager.registerReloadListener(this.packManager);
		// Only the language manager is registered before this first reload; the texture manager
		// and other listeners are registered afterwards.
		this.reloadResources();
		// TextureManager is built after the first reload and registered so that later reloads
		// reach it.
		this.textureManager = new TextureManager(this.resourcePackManager);
		this.resourcePackManager.registerReloadListener(this.textureManager);
		// The tracker counts 17 steps shared with minecraft.init, which receives it; this method
		// advances it eight times.
		ProgressScreen4 progressmanager = new ProgressScreen4(this, 17);
		progressmanager.setStatus(Strings.TABLE[0x43db & 0x1bef]);
		this.skinManager = new SkinTextureLoader(this.textureManager,
				new File(this.gameDirectory, Strings.TABLE[~0x5c10 & 0x13cc]),
				this.sessionService);
		this.saveStorage = new WorldConverter(
				new File(this.runDirectory,
						Captions.TABLE[~0x7d66 & 0x2b99]));
		progressmanager.setStatus(Strings.TABLE[0x3cd & 0x27fd]);
		this.jsonResourceManager = new JsonResourceManager(this.resourcePackManager,
				this.options);
		progressmanager.setStatus(Strings.TABLE[~0x7c10 & 0x53ce]);
		this.resourcePackManager.registerReloadListener(this.jsonResourceManager);
		this.targetTracker = new TargetTracker(this);
		progressmanager.setStatus(Strings.TABLE[~0x7c30 & 0x13cf]);
		this.fontRenderer = new FontRenderer2(this.options, new ResourceLocation(
				Strings.TABLE[0xbd0 & 0x27d8]), this.textureManager, false);

		// Unicode and bidi flags are set only on the first font renderer, and only when a language
		// is set.
		if (this.options.languageCode != null) {
			this.fontRenderer.setUnicodeFlag(this.isVisualsEnabled());
			this.fontRenderer
					.setBidiFlag(this.packManager.isRightToLeft());
		}

		// The second font renderer gets no unicode or bidi flags here.
		this.textRenderer = new FontRenderer2(this.options,
				new ResourceLocation(Strings.TABLE[~0x6c0a & 0x3db]),
				this.textureManager, false);
		// Registered so later reloads reach both font renderers and the two colour loaders.
		this.resourcePackManager.registerReloadListener(this.fontRenderer);
		this.resourcePackManager.registerReloadListener(this.textRenderer);
		this.resourcePackManager.registerReloadListener(new GrassColorLoader());
		this.resourcePackManager.registerReloadListener(new FoliageColorLoader());
		Achievements.openInventory.setFormatter(new ConnectionHelper(this));
		this.mouseHelper = new MouseHelper();
		this.checkGlError(Strings.TABLE[~0x780d & 0x13d2]);
		GlStateManager.enableTexture2D();
		// Fixed GL defaults: smooth shading, depth testing with LEQUAL so fragments at equal depth
		// still draw, and back faces culled.
		GlStateManager.shadeModel(GL11.GL_SMOOTH);
		GlStateManager.clearDepth(1.0D);
		GlStateManager.enableDepth();
		GlStateManager.depthFunc(GL11.GL_LEQUAL);
		GlStateManager.enableAlpha();
		// With alpha testing on, fragments whose alpha is 0.1 or below are discarded.
		GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);
		GlStateManager.cullFace(GL11.GL_BACK);
		// The projection matrix is reset to identity, and model-view is left as the current matrix
		// stack.
		GlStateManager.matrixMode(GL11.GL_PROJECTION);
		GlStateManager.loadIdentity();
		GlStateManager.matrixMode(GL11.GL_MODELVIEW);
		this.checkGlError(
				Strings.TABLE[0x7d7 & ~0x3c0c]);
		progressmanager.setStatus(Exceptions.TABLE[0x1ff7 & ~0x7c48]);
		this.entityModels = new EventBus();
		this.textureAtlas = new SpriteAtlas(Captions.TABLE[0x2435 & 0xbd]);
		// The atlas's mipmap level count comes from options.guiScale, the same value that decides
		// mipmap blending below.
		this.textureAtlas.setMipmapLevels(this.options.guiScale);
		this.textureManager.addListener(SpriteAtlas.LOCATION_BLOCKS, this.textureAtlas);
		this.textureManager.bindTexture(SpriteAtlas.LOCATION_BLOCKS);
		// Mipmap blending is on whenever at least one mipmap level is configured.
		this.textureAtlas.applyBlurMipmap(false, this.options.guiScale > 0);
		BakedModelHolder itemrenderregistry = new BakedModelHolder(this.textureAtlas);
		this.resourcePackManager.registerReloadListener(itemrenderregistry);
		progressmanager.setStatus(Lang.TABLE[0xddf & 0x41ff]);
		this.itemRenderer = new ItemRenderer2(this.textureManager, itemrenderregistry);
		this.renderManager = new RenderManager(this.textureManager, this.itemRenderer);
		this.heldItemRenderer = new HandRenderer(this);
		this.resourcePackManager.registerReloadListener(this.itemRenderer);
		progressmanager.setStatus(Labels.TABLE[0x19f7 & 0x41f7]);
		this.gameRenderer = new GameRenderer(this, this.resourcePackManager);
		this.resourcePackManager.registerReloadListener(this.gameRenderer);
		// BlockRenderer uses the model loader from the same BakedModelHolder that ItemRenderer2
		// was built with.
		this.blockRenderer = new BlockRenderer(itemrenderregistry.getLoader(), this.options);
		this.resourcePackManager.registerReloadListener(this.blockRenderer);
		this.debugOverlay = new RenderGlobal(this);
		this.resourcePackManager.registerReloadListener(this.debugOverlay);
		this.inGameHud = new Toast(this);
		// The viewport spans the whole window, using the size settled by updateDisplayMode.
		GlStateManager.viewport(0, 0, this.displayWidth, this.displayHeight);
		// this.world is still null here, so the particle manager starts without a world.
		this.levelRenderer = new ParticleManager(this.world, this.textureManager);
		this.checkGlError(Strings.TABLE[~0x702b & 0x3de]);
		this.inGameGui = new InGameHud(this);
		// gameOptions is created near the end. toggleFullscreen, runGameTick and
		// processFrameEvents read gameOptions.config, so they depend on this having run.
		this.gameOptions = new GameClient(this);
		// initialize receives the same progress tracker this method has been advancing.
		this.gameOptions.initialize(progressmanager);

		// A launch address opens a ConnectingScreen over the background screen; otherwise only the
		// background screen opens.
		if (this.serverAddress != null)
			this.setScreen(new ConnectingScreen(new SpinningBackgroundScreen(), this,
					this.serverAddress, this.serverPort));
		else
			this.setScreen(new SpinningBackgroundScreen());

		// Until this line loadingOverlay is null, which setWorldWithMessage checks for.
		this.loadingOverlay = new ProgressScreen(this);

		// Enters fullscreen when the settings ask for it but the launch did not.
		if (this.options.useCloudsFlag && !this.fullscreen)
			this.toggleFullscreen();

		try {
			Display.setVSyncEnabled(this.options.vsync);
		} catch (OpenGLException openglexception) {
			// Vsync is turned off and saved so later launches do not try it again.
			this.options.vsync = false;
			this.options.saveOptions();
		}

		this.debugOverlay.makeEntityOutlineShader();
		progressmanager.setStatus(Strings.TABLE[0x13df & 0x63f5]);
		System.gc();
	}

	public BlockRenderer getBlockRenderer() {
		return this.blockRenderer;
	}

	private void chooseFullscreenMode() throws LWJGLException {
		// A set, so modes the driver reports more than once are checked once.
		Set<DisplayMode> set = Sets.newHashSet();
		Collections.addAll(set, Display.getAvailableDisplayModes());
		// The desktop mode is used as is when the driver lists it.
		DisplayMode displaymode = Display.getDesktopDisplayMode();

		// on Mac retina screens, fall back to a half-size mode when the desktop mode is not listed
		if (!set.contains(displaymode)
				&& Platform2.getPlatform() == OperatingSystem.MACOS) {
			// When several entries match, the half-size mode of the later entry wins.
			for (DisplayMode displaymode1 : fullscreenModes) {
				boolean missing = true;

				for (DisplayMode displaymode2 : set) {
					if (displaymode2.getBitsPerPixel() == 32 &&
							displaymode2.getWidth() ==
									displaymode1.getWidth() &&
							displaymode2.getHeight() ==
									displaymode1.getHeight()) {
						missing = false;
						break;
					}
				}

				if (!missing) {
					for (DisplayMode displaymode3 : set) {
						if (displaymode3.getBitsPerPixel() == 32 &&
								displaymode3.getWidth() ==
										displaymode1.getWidth() / 2 &&
								displaymode3.getHeight() ==
										displaymode1.getHeight() / 2) {
							displaymode = displaymode3;
							break;
						}
					}

				}
			}
		}

		// Example: on macOS with the desktop mode unlisted but 32-bit 2880x1800 and 1440x900
		// listed, 1440x900 is chosen and the size becomes 1440 by 900. The size is copied here
		// without clamping.
		Display.setDisplayMode(displaymode);
		this.displayWidth = displaymode.getWidth();
		this.displayHeight = displaymode.getHeight();
	}

	/**
	 * The list holds the base loaders, then repository packs, then any server pack. If the reload
	 * throws, it retries with base loaders only and clears the saved pack selection; a second
	 * failure propagates.
	 */
	public void reloadResources() {
		// A copy, so the additions below never change pendingLoaders.
		List<ResourcePack2> list = Lists.newArrayList(pendingLoaders);

		for (ResourcePackEntry entry : this.fileCacheManager.getActive())
			list.add(entry.getPack());

		// The pending pack goes last, after every active one.
		if (this.fileCacheManager.getPending() != null)
			list.add(this.fileCacheManager.getPending());

		try {
			this.resourcePackManager.reloadResources(list);
		} catch (RuntimeException runtimeexception) {
			LOGGER.info(Strings.TABLE[~0x7c22 & 0x17dd], runtimeexception);
			list.clear();
			list.addAll(pendingLoaders);
			// Active packs are emptied before the retry, so the failing set is not used again.
			this.fileCacheManager.setActive(Collections.<ResourcePackEntry>emptyList());
			this.resourcePackManager.reloadResources(list);
			// The options' favoriteServers and recentServers lists are emptied and saved together
			// with the fallback.
			this.options.favoriteServers.clear();
			this.options.recentServers.clear();
			this.options.saveOptions();
		}

		// Language metadata is parsed from whichever list reloaded.
		this.packManager.loadLanguages(list);

		// renderer is null during the first reload in initGame.
		if (this.debugOverlay != null)
			this.debugOverlay.loadRenderers();
	}

	/**
	 * Adds the detail providers to the report's category and returns the same report for chaining.
	 */
	public CrashReport attachCrashDetails(CrashReport crash) {
		crash.getCategory().addDetail(ClassNameTable.TABLE[0x338d & ~0x3ff9],
				new CrashDetailWorldInfo(this));
		crash.getCategory()
		     .addDetail(ClassNameTable.TABLE[0x85 & ~0x5dd8], new CrashDetailChunkInfo(this));
		crash.getCategory()
		     .addDetail(ClassNameTable.TABLE[~0x5df9 & 0x50ae], new CrashDetailSystemInfo(this));
		crash.getCategory().addDetail(ClassNameTable.TABLE[0x17 & 0x4847],
				new CrashDetailDisplayClass(this));
		crash.getCategory().addDetail(ClassNameTable.TABLE[~0x7ff5 & 0x1abc],
				new CrashDetailRendererClass(this));
		crash.getCategory().addDetail(Captions.TABLE[0x4ba4 & 0x26e9],
				new CrashDetailField(this));
		crash.getCategory().addDetail(Lang.TABLE[0x15d9 & 0x6bd7],
				new CrashDetailLwjglVersion(this));
		crash.getCategory().addDetail(ClassNameTable.TABLE[~0x7e56 & 0x809],
				new CrashDetailGlInfo(this));
		crash.getCategory().addDetail(ClassNameTable.TABLE[~0x7635 & 0x420a],
				new CrashDetailJavaInfo(this));
		crash.getCategory().addDetail(ColorStrings.TABLE[0x24b & ~0x1f31],
				new CrashDetailIntegratedServer(this));
		crash.getCategory().addDetail(Labels.TABLE[0x2a6 & ~0x2556],
				new CrashDetailSignature(this));

		// World details are added only when a world is loaded.
		if (this.world != null)
			this.world.addWorldInfoToCrashReport(crash);

		return crash;
	}

	public static boolean isExtraDebugEnabled() {
		// Requires an instance; true when options.playerDisplay is non-zero.
		return instance != null && instance.options.playerDisplay != 0;
	}

	/**
	 * Checked in order: Nether, End (boss variant when a boss bar is active), creative with
	 * flight, then normal play. With no player the menu style is used.
	 */
	public TrackerTarget getCursorStyle() {
		if (this.player != null) {
			// Assumes world is set whenever player is; setWorldWithMessage clears player together
			// with the world.
			if (this.world.provider instanceof NetherProvider)
				return TrackerTarget.NETHER;
			else return this.world.provider instanceof EndProvider
			            ? DisplayState.vendor != null && DisplayState
					            .scale > 0
			              ? TrackerTarget.END_BOSS
			              : TrackerTarget.END
			            :
			            this.player.abilities.isCreativeMode &&
			            this.player.abilities
					            .allowFlying
			            ? TrackerTarget.CREATIVE
			            : TrackerTarget.GAME;
		} else {
			return
					TrackerTarget.MENU;
		}
	}

	public JsonResourceManager getSoundHandler() {
		return this.jsonResourceManager;
	}

	/**
	 * The arm always swings. Hitting an entity or a non-air block returns with no cooldown. A miss
	 * or air sets a 10-tick cooldown (0.5 s at 20 ticks/s) outside creative, unless noHitDelay is
	 * on.
	 */
	private void processAttack() {
		if (this.attackCooldown <= 0) {
			// The swing comes before the target is examined, so even a miss animates.
			this.player.swingItem();

			if (this.crosshairTarget == null) {
				// A null target is logged as an error and treated like a miss.
				LOGGER.error(Strings.TABLE[~0x5810 & 0x4bef]);
				if (this.playerController.isNotCreative() &&
						!this.gameOptions.config.options.noHitDelay.isEnabled())
					this.attackCooldown = 10;
			} else {
				switch (this.crosshairTarget.type) {
				case ENTITY:
					this.playerController.attackEntity(this.player, this.crosshairTarget.entity);
					// onAttack is told about entity hits only.
					this.gameOptions.onAttack(this.crosshairTarget);
					return;
				case BLOCK:
					BlockPos blockpos = this.crosshairTarget.getBlockPos();
					if (this.world.getBlockState(blockpos).getBlock().getMaterial() !=
							Material2.AIR) {
						this.playerController.clickBlock(blockpos,
								this.crosshairTarget.hitSide);
						return;
					}
					// An air block falls through to the miss cooldown below.
					break;
				default:
					break;
				}

				if (this.playerController.isNotCreative() &&
						!this.gameOptions.config.options.noHitDelay.isEnabled())
					this.attackCooldown = 10;
			}
		}
	}

	/**
	 * Borderless mode is driven by the system property and never uses true fullscreen (see
	 * setFullscreen below). Exceptions are only logged, and fields changed before the failure stay
	 * changed.
	 */
	public void toggleFullscreen() {
		try {
			boolean wasFullscreen = this.fullscreen;
			boolean borderless = this.gameOptions.config.options.borderlessFullscreen.isEnabled();

			if (borderless && !wasFullscreen)
				System.setProperty(Strings.TABLE[~0x3c07 & 0x2ff1],
						ColorStrings.TABLE[0x24eb & 0x3f8]);
			else if (wasFullscreen)
				System.setProperty(Strings.TABLE[0x3f0 & 0x17fe],
						ColorStrings.TABLE[0x2e4 & ~0x2e1b]);

			this.fullscreen = !this.fullscreen;
			// Stored in options.useCloudsFlag, which initGame reads at startup to decide whether
			// to enter fullscreen.
			this.options.useCloudsFlag = this.fullscreen;

			if (this.fullscreen) {
				// chooseFullscreenMode sets the mode, and the size is then read back from the
				// active mode.
				this.chooseFullscreenMode();
				this.displayWidth = Display.getDisplayMode().getWidth();
				this.displayHeight = Display.getDisplayMode().getHeight();
			} else {
				Display.setDisplayMode(new DisplayMode(this.configuredWidth,
						this.configuredHeight));
				this.displayWidth = this.configuredWidth;
				this.displayHeight = this.configuredHeight;
			}

			// configuredWidth or configuredHeight may be 0 or negative, so the restored size is
			// clamped to 1.
			if (this.displayWidth <= 0)
				this.displayWidth = 1;
			if (this.displayHeight <= 0)
				this.displayHeight = 1;

			// With a screen open, resize also rescales it and rebuilds the loading overlay;
			// otherwise only the framebuffer and renderer are resized.
			if (this.currentScreen != null)
				this.resize(this.displayWidth, this.displayHeight);
			else
				this.updateRenderSize();

			// On Windows, resizability is turned off and on again after leaving fullscreen.
			if (!this.fullscreen && SystemUtils.IS_OS_WINDOWS) {
				Display.setResizable(false);
				Display.setResizable(true);
			}

			Display.setFullscreen(!borderless && this.fullscreen);
			// Vsync is applied again after the mode change.
			Display.setVSyncEnabled(this.options.vsync);
			this.refreshDisplay();
			System.setProperty(Strings.TABLE[0x37f0 & 0x43f5],
					ColorStrings.TABLE[0x18e7 & 0x62ec]);
		} catch (Exception exception) {
			LOGGER.error(Strings.TABLE[~0x2c08 & 0x2bf9], exception);
		}
	}

	/**
	 * Runs the callable right away on the main thread, otherwise queues it for the next frame.
	 */
	public <V> ListenableFuture<V> submitTask(Callable<V> callableToSchedule) {
		Validate.notNull(callableToSchedule);

		if (this.isRunning())
			try {
				return Futures.immediateFuture(callableToSchedule.call());
			} catch (Exception exception) {
				// Exceptions from the callable end up in the returned future instead of reaching
				// the caller; Errors are not caught and still propagate.
				return Futures.immediateFailedCheckedFuture(exception);
			}
		else {
			ListenableFutureTask<V> listenablefuturetask = ListenableFutureTask
					.create(callableToSchedule);

			synchronized (this.pendingTasks) {
				// The task runs later in runGameTick, and the returned future completes then.
				this.pendingTasks.add(listenablefuturetask);
				return listenablefuturetask;
			}
		}
	}

	/**
	 * Called for every keyboard event in processFrameEvents before the screen check, so the
	 * fullscreen and screenshot keys also work while a screen is open.
	 */
	public void handleGlobalKeys() {
		// Events with key code 0 carry only a character, which is used as the code instead.
		int i = Keyboard.getEventKey() == 0 ?
		        (int) Keyboard.getEventCharacter() :
		        Keyboard.getEventKey();

		// Repeat events and events with no usable code are ignored.
		if (i != 0 && !Keyboard.isRepeatEvent()) {
			// While the controls screen is open, keys are acted on only once 20 ms have passed since its
			// keyPressTime.
			if (!(this.currentScreen instanceof ControlsScreen) ||
					((ControlsScreen) this.currentScreen).keyPressTime <= getTimeMillis() - 20L)
				if (Keyboard.getEventKeyState()) {
					if (i == this.options.keyFullscreen.getId())
						this.toggleFullscreen();
					else if (i == this.options.keyScreenshot.getId())
						Screenshot.takeScreenshot(this.displayWidth,
								this.displayHeight, this.mainFramebuffer);
				}
		}
	}

	@Override
	public ListenableFuture<Object> submit(Runnable runnableToSchedule) {
		Validate.notNull(runnableToSchedule);
		// Executors.callable wraps the runnable so its future completes with null.
		return this.submitTask(Executors.callable(runnableToSchedule));
	}

	/**
	 * Sets paused before calling setScreen(null), because setScreen(null) calls back into this
	 * method and the flag turns that nested call into a no-op. With no world loaded,
	 * setScreen(null) opens the background screen instead, and that releases the mouse again and
	 * clears paused.
	 */
	public void pauseGame() {
		// Nothing happens while the window is inactive, so the mouse is never grabbed for an
		// unfocused window.
		if (Display.isActive())
			if (!this.paused) {
				this.paused = true;
				this.mouseHelper.grabMouse();
				this.setScreen(null);
				// A cooldown of 10000 drops by one per tick, so it would take 500 s at 20 ticks/s
				// to run out. In practice it lasts until processUseKey sees the attack key up and
				// resets it to 0, so the click that grabbed the mouse cannot also attack.
				this.attackCooldown = 10000;
			}
	}

	public void setRenderViewEntity(Entity entity) {
		this.renderViewEntity = entity;
		// The entity shader is reloaded for the new view entity at once.
		this.gameRenderer.loadEntityShader(entity);
	}

	public SkinTextureLoader getSkinManager() {
		return this.skinManager;
	}

	public LanguageManager getPackManager() {
		return this.packManager;
	}

	/**
	 * The slider maximum means unlimited, so only values below it cap the frame rate.
	 */
	private boolean isFrameRateLimited() {
		return this.getFpsLimit() < GameSetting.FRAMERATE_LIMIT.getValueMax();
	}

	public static int getCurrentFps() {
		return currentFps;
	}

	/**
	 * Converts timer ticks to milliseconds; with a resolution of 1000 ticks per second the value
	 * is unchanged.
	 */
	public static long getTimeMillis() {
		return Sys.getTime() * 1000L / Sys.getTimerResolution();
	}

	public boolean isConnected() {
		return this.isWorldLoaded;
	}

	/**
	 * The old screen is always closed first. null means the background screen when no world is
	 * loaded and the game-over screen when the player is dead; otherwise null closes all screens
	 * and grabs the mouse.
	 */
	public void setScreen(GameScreen screen) {
		if (this.currentScreen != null)
			this.currentScreen.onGuiClosed();

		if (screen == null && this.world == null)
			screen = new SpinningBackgroundScreen();
		else if (screen == null && this.player.getHealth() <= 0.0F)
			screen = new ExitConfirmScreen();

		// The background screen always turns debug info off, and it clears chat when
		// MentionSound's option is on.
		if (screen instanceof SpinningBackgroundScreen) {
			this.options.showDebugInfo = false;
			if (MentionSound.instance.soundOption.isEnabled())
				this.inGameGui.getChatGUI().clearChatMessages();
		}

		this.currentScreen = screen;

		if (screen != null) {
			// Opening any screen releases the mouse first.
			this.resumeAudio();
			ScaledResolution scaledresolution = new ScaledResolution(this);
			// The screen is sized in scaled GUI units derived from the current display size.
			screen.setWorldAndResolution(this, scaledresolution.getScaledWidth(),
					scaledresolution.getScaledHeight());
			this.frozen = false;
		} else {
			// Closing every screen resumes sounds and then grabs the mouse.
			this.jsonResourceManager.resumeSounds();
			this.pauseGame();
		}
	}

	/**
	 * Never returns. It exits with -1 when the report already has a file or was just saved, and -2
	 * when saving failed.
	 */
	private void displayCrashReport(CrashReport crash) {
		// Reports go into a folder under the run directory. The file name joins a prefix, the
		// current time in the table's pattern and a suffix.
		File file = new File(getInstance().runDirectory, ColorStrings.TABLE[0x1b1 & 0x7477]);
		File file1 = new File(file,
				ColorStrings.TABLE[0x133 & ~0x77c9]
						+ new SimpleDateFormat(ColorStrings.TABLE[~0x4c48 & 0x73]).format(new Date())
						+ Strings.TABLE[~0x6c21 & 0x43da]);
		// The full report text is printed before any save is attempted.
		Bootstrap2.printLine(crash.buildReport());

		if (crash.getFile() != null) {
			Bootstrap2.printLine(Strings.TABLE[0x3fb & 0x6fdb] + crash.getFile());
			System.exit(-1);
		} else if (crash.saveToFile(file1)) {
			Bootstrap2.printLine(Strings.TABLE[0x57db & 0xbff] + file1.getAbsolutePath());
			System.exit(-1);
		} else {
			Bootstrap2.printLine(Strings.TABLE[~0x1c23 & 0x3fe]);
			System.exit(-2);
		}
	}

	/**
	 * A failure while unloading the world is swallowed so sounds and services still shut down. The
	 * display is destroyed in every case.
	 */
	public void shutdown() {
		try {
			LOGGER.info(Strings.TABLE[~0x381f & 0x13e0]);

			try {
				this.setWorld(null);
			} catch (Throwable ignored) {
			}

			this.jsonResourceManager.unloadSounds();
			LOGGER.info(Strings.TABLE[0xbe3 & 0x77fd]);

			// Optional services are closed only when present, and gameOptions.shutdown runs after
			// them.
			if (this.gameOptions.autoPilot != null)
				this.gameOptions.autoPilot.close();

			if (this.gameOptions.backgroundService != null)
				this.gameOptions.backgroundService.disconnect(true);

			this.gameOptions.shutdown();
			LOGGER.info(Strings.TABLE[0x7e2 & 0x3e2]);
		} finally {
			Display.destroy();

			if (!this.crashPending)
				System.exit(0);
		}
	}

	/**
	 * Requests a 24-bit depth buffer. If that fails it retries with the default pixel format, and
	 * a second failure propagates.
	 */
	private void createDisplay() throws LWJGLException {
		Display.setResizable(true);
		Display.setTitle(ColorStrings.TABLE[0x375 & 0xf77]);

		try {
			Display.create(new PixelFormat().withDepthBits(24));
		} catch (LWJGLException lwjglexception) {
			LOGGER.error(Strings.TABLE[~0x7c28 & 0x5bde], lwjglexception);

			// In fullscreen the mode is applied again before the retry.
			if (this.fullscreen)
				this.chooseFullscreenMode();

			Display.create();
		}
	}

	public SaveFormat getSaveStorage() {
		return this.saveStorage;
	}

	public ItemRenderer2 getItemRenderer() {
		return this.itemRenderer;
	}

	public Framebuffer getFramebuffer() {
		return this.mainFramebuffer;
	}

	public void setWorld(World2 worldClientIn) {
		// Sets or clears the world with a fixed loading message.
		this.setWorldWithMessage(worldClientIn,
				Lang.TABLE[0x10b2 & 0x911]);
	}

	/**
	 * The loading overlay is rebuilt so it uses the new size, and the framebuffer is resized last.
	 */
	public void resize(int gameWidthIn, int gameHeightIn) {
		// Sizes below 1 become 1, so 0x0 becomes 1x1.
		this.displayWidth = Math.max(1, gameWidthIn);
		this.displayHeight = Math.max(1, gameHeightIn);

		if (this.currentScreen != null) {
			ScaledResolution scaledresolution = new ScaledResolution(this);
			// gameOptions receives the new scaled resolution before the screen resizes.
			this.gameOptions.setOverlay(scaledresolution);
			this.currentScreen
					.resize(this, scaledresolution.getScaledWidth(),
							scaledresolution.getScaledHeight());
		}

		this.loadingOverlay = new ProgressScreen(this);
		this.updateRenderSize();
	}

	/**
	 * Arg is the index of the profiler entry to descend into, 0 to go up one level.
	 */
	private void updateBreadcrumb(int pNum) {
		List<ProfileEntry> list = this.profiler.getSectionBreakdown(this.breadcrumb);

		if (list != null && !list.isEmpty()) {
			// The first entry is the node the breadcrumb points at; the rest are its children.
			ProfileEntry result = list.remove(0);

			if (pNum == 0) {
				// At the root, where the node name is empty, going up does nothing.
				if (result.name.length() > 0) {
					// Cuts at the last separator to drop the deepest name; with no separator the
					// breadcrumb stays as it is.
					int i = this.breadcrumb.lastIndexOf(
							Lang.TABLE[0x8f1 & 0x1375]);

					if (i >= 0)
						this.breadcrumb = this.breadcrumb.substring(0, i);
				}
			} else {
				// Turns the 1-based key choice into a list index.
				--pNum;

				// Indexes past the child count and the entry matching this table name are ignored.
				if (pNum < list.size() && !list.get(pNum).name.equals(
						Lang.TABLE[0x51f5 & 0x37d])) {
					// A separator joins names only when the breadcrumb is not empty, so the first
					// step down gives just the child's name.
					if (this.breadcrumb.length() > 0)
						this.breadcrumb = this.breadcrumb
								+ Lang.TABLE[0x4073 & ~0x5f86];

					this.breadcrumb = this.breadcrumb
							+ list.get(pNum).name;
				}
			}
		}
	}

	/**
	 * Holds the session username, its UUID and one fixed value; it requires an instance.
	 */
	public static Map<String, String> getDebugInfo() {
		Map<String, String> map = Maps.newHashMap();
		map.put(ClassNameTable.TABLE[~0x2ef4 & 0x89b],
				getInstance().getGameSession().getUsername());
		map.put(ClassNameTable.TABLE[~0x7fc3 & 0x560c],
				getInstance().getGameSession().getUuid());
		map.put(ClassNameTable.TABLE[0x68d & 0x601f],
				Labels.TABLE[0x236f & 0x357]);
		return map;
	}

	/**
	 * Ignored in fullscreen and when the size did not actually change.
	 */
	private void checkResize() {
		if (!this.fullscreen && Display.wasResized()) {
			int i = this.displayWidth;
			int j = this.displayHeight;
			this.displayWidth = Display.getWidth();
			this.displayHeight = Display.getHeight();

			if (this.displayWidth != i || this.displayHeight != j) {
				if (this.displayWidth <= 0)
					this.displayWidth = 1;

				if (this.displayHeight <= 0)
					this.displayHeight = 1;

				this.resize(this.displayWidth, this.displayHeight);
			}
		}
	}

	public TextureManager getTextureManager() {
		return this.textureManager;
	}

	/**
	 * leftClick is false whenever the attack key is up, a screen is open or the mouse is not
	 * grabbed. In that case the cooldown resets to 0, which ends the 10000-tick block set by
	 * pauseGame and screens.
	 */
	private void processUseKey(boolean leftClick) {
		if (!leftClick)
			this.attackCooldown = 0;

		// Block breaking waits for the cooldown and, while an item is in use, also needs the
		// blockHit option.
		if (this.attackCooldown <= 0 &&
				(!this.player.isUsingItem() ||
						this.gameOptions.config.options.blockHit.isEnabled()))
			if (leftClick && this.crosshairTarget != null &&
					this.crosshairTarget.type == RayResultType.BLOCK) {
				BlockPos blockpos = this.crosshairTarget.getBlockPos();

				// Air is ignored without resetting the break progress.
				if (this.world.getBlockState(blockpos).getBlock().getMaterial() != Material2.AIR)
					if (this.playerController.onPlayerDamageBlock(blockpos,
							this.crosshairTarget.hitSide)) {
						// Particles and a swing follow only when onPlayerDamageBlock returns true,
						// and the particles also need the hitParticles option.
						if (this.gameOptions.config.options.hitParticles.isEnabled())
							this.levelRenderer.addBlockHitEffects(blockpos,
									this.crosshairTarget.hitSide);

						this.player.swingItem();
					}
			} else
				this.playerController.resetBlockRemoving();
	}

	/**
	 * Returns the player's network handler, or null if no player exists.
	 */
	public PacketDispatcher getNetHandler() {
		return this.player != null ? this.player.connection : null;
	}

	private void checkGlError(String message) {
		// Reads one error flag per call. The label says where the check ran, and the code and its
		// GLU text go to the log.
		int i = GL11.glGetError();

		if (i != 0) {
			String s = GLU.gluErrorString(i);
			LOGGER.error(Strings.TABLE[~0x5c21 & 0x43df]);
			LOGGER.error(Strings.TABLE[0x47df & 0x3bdf] + message);
			LOGGER.error(i + Lang.TABLE[0x157 & 0x115f] + s);
		}
	}

	public boolean isGameplayActive() {
		return this.gameplayActive;
	}

	public TargetTracker getTargetTracker() {
		return this.targetTracker;
	}

	public static GameClient2 getInstance() {
		return instance;
	}

	/**
	 * True when any of the three system properties contains the marker string.
	 */
	private static boolean checkSpecialFlags() {
		for (String s : new String[] {ColorStrings.TABLE[~0x640d & 0x41f2],
				ColorStrings.TABLE[0x1f3 & 0x21f7],
				Lang.TABLE[0x55f & ~0x44d0]}) {
			String value = System.getProperty(s);

			if (value != null && value.contains(ColorStrings.TABLE[~0x560b & 0x11fc]))
				return true;
		}

		return false;
	}

	public String getVersionId() {
		return this.versionId;
	}

	/**
	 * One game tick, run elapsedTicks times per frame.
	 */
	private void processFrameEvents() {
		// Counts down to 0 and stays there.
		if (this.rightClickDelay > 0)
			--this.rightClickDelay;

		this.profiler.startSection(
				Exceptions.TABLE[0x33da & 0x4782]);
		// gameOptions ticks every tick, even while gameplayActive holds the game still.
		this.gameOptions.tick();

		if (!this.gameplayActive)
			this.inGameGui.tick();

		this.profiler.endSection();
		// Picks the targeted entity every tick with a partial tick of 1.0, before any input is
		// handled.
		this.gameRenderer.updateTargetedEntity(1.0F);
		this.profiler.startSection(
				UserFileList.TABLE[0x3b4 & ~0x311b]);

		if (!this.gameplayActive && this.world != null)
			this.playerController.updateController();

		this.profiler.switchSection(Captions.TABLE[0x17f & ~0x45ca]);

		if (!this.gameplayActive)
			this.textureManager.tick();

		// A dead player with no screen gets the game-over screen via setScreen(null). A sleeping
		// player gets the bed chat screen, which closes again once the player is no longer
		// sleeping.
		if (this.currentScreen == null && this.player != null) {
			if (this.player.getHealth() <= 0.0F)
				this.setScreen(null);
			else if (this.player.isPlayerSleeping() && this.world != null)
				this.setScreen(new ChatScreen2());
		} else if (this.currentScreen != null &&
				this.currentScreen instanceof ChatScreen2 &&
				!this.player.isPlayerSleeping())
			this.setScreen(null);

		// While any screen is open the cooldown is held at 10000 every tick, so attacks resume
		// only after the attack key has been released once the screen is closed.
		if (this.currentScreen != null)
			this.attackCooldown = 10000;

		if (this.currentScreen != null) {
			try {
				// An exception from the screen becomes a crash report naming the screen class,
				// which ends the loop in run.
				this.currentScreen.handleInput();
			} catch (Throwable throwable) {
				CrashReport crashreport = CrashReport.fromThrowable(throwable,
						Strings.TABLE[0x27f6 & ~0x3c0d]);
				CrashCategory crashreportcategory = crashreport.addSection(
						Strings.TABLE[0x27ff & 0x3f3]);
				crashreportcategory
						.addDetail(Strings.TABLE[0xa3a & 0x63b],
								new CrashDetailDisplayClass(this));
				throw new ReportedException(crashreport);
			}

			// handleInput may have closed the screen, so it is checked again.
			if (this.currentScreen != null) {
				try {
					this.currentScreen.updateScreen();
				} catch (Throwable throwable1) {
					CrashReport crashreport1 = CrashReport.fromThrowable(
							throwable1,
							Strings.TABLE[0x3fc & ~0x780b]);
					CrashCategory crashreportcategory1 = crashreport1
							.addSection(
									Strings.TABLE[~0x7c0c & 0x77fb]);
					crashreportcategory1
							.addDetail(Strings.TABLE[0xa3a & 0x227b],
									new CrashDetailDisplayClass(this));
					throw new ReportedException(crashreport1);
				}
			}
		}

		// Raw input is read only with no screen or with a screen marked pendingClose; otherwise
		// Mouse.next and Keyboard.next are not called this tick.
		if (this.currentScreen == null ||
				this.currentScreen.pendingClose) {
			this.profiler
					.switchSection(Strings.TABLE[0x267f & 0x1ab7]);

			while (Mouse.next()) {
				int i = Mouse.getEventButton();
				// Mouse buttons are stored as button - 100, so button 0 becomes -100 and can share
				// one binding table with keyboard codes.
				Ability.setActive(i - 100, Mouse.getEventButtonState());

				if (Mouse.getEventButtonState()) {
					// A spectator's middle click goes to the spectator menu and adds no binding
					// charge.
					if (this.player.isSpectator() && i == 2)
						this.inGameGui.getSpectatorGui()
						                   .onMiddleClick();
					else
						Ability.addCharge(i - 100);
				}

				// lastInputTime is set at the end of every tick and set to 0 by
				// setWorldWithMessage. Wheel and screen mouse events are therefore dropped when
				// the previous tick ended more than 200 ms ago, for example right after a world
				// change.
				long j = getTimeMillis() - this.lastInputTime;

				if (j <= 200L) {
					int k = Mouse.getEventDWheel();

					// A non-zero wheel delta goes to the spectator menu or fly speed for
					// spectators. For other players ZoomModule gets it first, and the hotbar
					// scrolls only if advance returns false.
					if (k != 0) {
						if (this.player.isSpectator()) {
							// One scroll notch changes fly speed by 0.005, clamped to 0..0.2, so
							// 0.05 becomes 0.055. In the spectator menu the scroll direction is
							// inverted.
							int l = k < 0 ? -1 : 1;

							if (this.inGameGui.getSpectatorGui()
							                       .isMenuActive())
								this.inGameGui.getSpectatorGui()
								                   .onMouseScroll(-l);
							else {
								float flySpeed = MathHelper.clamp(
										this.player.abilities
												.getFlySpeed() +
												l *
														0.005F, 0.0F, 0.2F);
								this.player.abilities
										.setFlySpeed(flySpeed);
							}
						} else if (!ZoomModule.INSTANCE.advance(k))
							this.player.inventory.scrollSelected(k);
					}

					if (this.currentScreen == null) {
						// A click with no screen and the mouse not grabbed grabs it.
						if (!this.paused && Mouse.getEventButtonState()) {
							this.pauseGame();
						}
					} else
						this.currentScreen.handleMouseInput();
				}
			}

			// Counts down once per tick, after mouse events are handled.
			if (this.attackCooldown > 0)
				--this.attackCooldown;

			this.profiler
					.switchSection(Strings.TABLE[0x13f5 & ~0x3408]);

			while (Keyboard.next()) {
				// Character-only events, which have key code 0, are offset by 256 before being
				// used as binding codes. handleGlobalKeys does not apply this offset.
				int keyCode = Keyboard.getEventKey() == 0 ?
				         Keyboard.getEventCharacter() + 256 :
				         Keyboard.getEventKey();
				Ability.setActive(keyCode, Keyboard.getEventKeyState());

				if (Keyboard.getEventKeyState())
					Ability.addCharge(keyCode);

				this.handleGlobalKeys();

				if (Keyboard.getEventKeyState()) {
					// F4 toggles the shader whether or not a screen is open.
					if (keyCode == Keyboard.KEY_F4 && this.gameRenderer != null)
						this.gameRenderer.switchUseShader();

					if (this.currentScreen != null) {
						// An open screen takes the key, and the in-game shortcuts below are
						// skipped.
						this.currentScreen.handleKeyboardInput();
					} else {
						// Escape opens the pause menu only when no screen is open.
						if (keyCode == Keyboard.KEY_ESCAPE)
							this.openPauseMenu();

						if (keyCode == Keyboard.KEY_D && Keyboard.isKeyDown(Keyboard.KEY_F3) &&
								this.inGameGui != null)
							this.inGameGui.getChatGUI()
							                   .clearChatMessages();

						// F3+S and F3+T both reload all resources.
						if (keyCode == Keyboard.KEY_S && Keyboard.isKeyDown(Keyboard.KEY_F3))
							this.reloadResources();

						if (keyCode == Keyboard.KEY_T && Keyboard.isKeyDown(Keyboard.KEY_F3))
							this.reloadResources();

						// F3+F steps the ZOOM option by 1, or by -1 with Shift.
						if (keyCode == Keyboard.KEY_F && Keyboard.isKeyDown(Keyboard.KEY_F3))
							this.options.setOptionValue(GameSetting.ZOOM,
									GameScreen.isShiftKeyDown() ?
									-1 :
									1);

						if (keyCode == Keyboard.KEY_A && Keyboard.isKeyDown(Keyboard.KEY_F3))
							this.debugOverlay.loadRenderers();

						if (keyCode == Keyboard.KEY_H && Keyboard.isKeyDown(Keyboard.KEY_F3)) {
							this.options.hideHud =
									!this.options.hideHud;
							this.options.saveOptions();
						}

						if (keyCode == Keyboard.KEY_B && Keyboard.isKeyDown(Keyboard.KEY_F3))
							this.renderManager
									.setDebugBoundingBox(!this.renderManager
											.isDebugBoundingBox());

						if (keyCode == Keyboard.KEY_P && Keyboard.isKeyDown(Keyboard.KEY_F3)) {
							this.options.showScreenEffects =
									!this.options.showScreenEffects;
							this.options.saveOptions();
						}

						if (keyCode == Keyboard.KEY_F1)
							this.options.hideGUI =
									!this.options.hideGUI;

						if (keyCode == Keyboard.KEY_F3) {
							// Pressing F3 flips debug info and also sets the chart and lagometer
							// flags from whether Shift and Alt are held at that moment.
							this.options.showDebugInfo =
									!this.options.showDebugInfo;
							this.options.showDebugProfilerChart = GameScreen
									.isShiftKeyDown();
							this.options.showLagometer = GameScreen
									.isAltKeyDown();
						}

						if (this.options.keyTogglePerspective
								.consumeCharge()) {
							// Perspective cycles 0, 1, 2, back to 0. View 0 restores the shader
							// for renderViewEntity, view 1 clears it, and view 2 leaves it unchanged.
							++this.options.thirdPersonView;
							if (this.options.thirdPersonView > 2)
								this.options.thirdPersonView = 0;

							if (this.options.thirdPersonView == 0)
								this.gameRenderer.loadEntityShader(this
										.getRenderViewEntity());
							else if (this.options.thirdPersonView == 1)
								this.gameRenderer.loadEntityShader(null);

							this.debugOverlay.setDisplayListEntitiesDirty();
						}

						if (this.options.keySmoothCamera
								.consumeCharge())
							this.options.cinematicCamera =
									!this.options.cinematicCamera;
					}

					// In the profiler chart, KEY_0 goes up one level and codes 2 through 10
					// pick children 1 through 9.
					if (this.options.showDebugInfo &&
							this.options.showDebugProfilerChart) {
						if (keyCode == Keyboard.KEY_0)
							this.updateBreadcrumb(0);

						for (int child = 0; child < 9; ++child)
							if (keyCode == 2 + child)
								this.updateBreadcrumb(child + 1);
					}
				}
			}

			// Each hotbar key with a charge selects its slot, or the matching spectator menu
			// entry.
			for (int hotbarSlot = 0; hotbarSlot < 9; ++hotbarSlot)
				if (this.options.hotbarKeys[hotbarSlot]
						.consumeCharge()) {
					if (this.player.isSpectator())
						this.inGameGui.getSpectatorGui()
						                   .onHotbarSelected(hotbarSlot);
					else
						this.player.inventory.selectedSlot = hotbarSlot;
				}

			// With chat hidden, neither the chat nor the command key opens a chat screen.
			boolean chatVisible = this.options.chatVisibility != ChatVisibility.HIDDEN;

			// Every queued inventory press acts: while riding a horse the horse inventory opens;
			// otherwise the open-inventory payload is sent and the inventory screen opens.
			while (this.options.keyInventory.consumeCharge())
				if (this.playerController.isRidingHorse())
					this.player.sendHorseInventory();
				else {
					this.getNetHandler()
					    .addToSendQueue(new WrappedRef(Payload.OPEN_INVENTORY_ACHIEVEMENT));
					this.setScreen(new PlayerPreviewScreen(this.player));
				}

			while (this.options.keyDrop
					.consumeCharge()) {
				// Spectators cannot drop; whether Ctrl is held is passed to dropHeldItem.
				if (!this.player.isSpectator())
					this.player
							.dropHeldItem(GameScreen.isCtrlKeyDown());
			}

			while (this.options.keyChat.consumeCharge() && chatVisible)
				this.setScreen(new ChatScreen());

			// The radial menu ticks while PromptScreen is toggled.
			if (PromptScreen.instance.isToggled())
				this.gameOptions.radialMenu.tick();

			// Until gameOptions is initialized, this key prints a red chat error instead of
			// opening the screen.
			if (this.options.keyExtraRShift.consumeCharge())
				if (!this.gameOptions.initialized)
					this.inGameGui
							.getChatGUI()
							.printChatMessage(new LeafNode(ChatColor.RED +
									Strings.TABLE[~0x6c08 & 0x3f6]));
				else
					this.setScreen(new FilterScreen(null));

			if (this.options.keyExtraRAlt.consumeCharge())
				this.setScreen(new ColorEditorScreen(null));

			// Needs a world registry. With one, it stops the emote when PromptScreen is toggled
			// and prints an error otherwise.
			if (this.options.keyExtraLAlt.consumeCharge())
				if (this.gameOptions.worldRegistry == null)
					this.inGameGui
							.getChatGUI()
							.printChatMessage(new LeafNode(
									ChatColor.RED +
											Strings.TABLE[~0x7c08 & 0x3f7]));
				else if (PromptScreen.instance.isToggled())
					this.gameOptions.stopEmote();
				else
					this.inGameGui.getChatGUI()
					                   .printChatMessage(new LeafNode(ChatColor.RED +
							                   Strings.TABLE[0x3f8 & ~0x2407]));

			// The M and N screens need RenderCategory toggled; otherwise a red chat error is
			// printed.
			if (this.options.keyExtraM.consumeCharge())
				if (RenderCategory.INSTANCE.isToggled())
					this.setScreen(new ProfileScreen());
				else
					this.inGameGui.getChatGUI()
					                   .printChatMessage(new LeafNode(ChatColor.RED +
							                   Strings.TABLE[0x23f9 & 0x43fb]));

			if (this.options.keyExtraN.consumeCharge())
				if (RenderCategory.INSTANCE.isToggled())
					this.setScreen(new EditProfileScreen(null));
				else
					this.inGameGui.getChatGUI()
					                   .printChatMessage(new LeafNode(ChatColor.RED +
							                   Strings.TABLE[~0x3c02 & 0x23f9]));

			// Macros run only with no screen open and player input not blocked.
			if (this.currentScreen == null && !this.player.isInputBlocked()) {
				UserFileList macroModule = UserFileList.INSTANCE;

				// Macros fire on the key-down edge only, and slotIndex 0 marks an unbound slot.
				// The break means at most one message is sent per tick, and later slots are not
				// updated until the next tick.
				if (macroModule.isToggled())
					for (SaveSlot slot : macroModule.entries) {
						if (slot.slotIndex != 0) {
							boolean down = KeyUtil.isKeyDown(slot.slotIndex);
							if (down != slot.dirty) {
								slot.dirty = down;
								if (down) {
									this.player.sendChatMessage(slot.name);
									break;
								}
							}
						}
					}
			}

			// currentScreen is checked first, so the command key's charge is not consumed while a
			// screen is open.
			if (this.currentScreen == null &&
					this.options.keyCommand.consumeCharge() && chatVisible)
				this.setScreen(new ChatScreen(Lang.TABLE[0x4007 & 0x896]));

			// While an item is in use, attack, use and pick-block presses are only counted or
			// discarded, so queued clicks do not act after the use ends.
			if (this.player.isUsingItem()) {
				// Releasing the use key stops the current item use.
				if (!this.options.keyUseItem.isKeyDown())
					this.playerController.onStoppedUsingItem(this.player);

				while (this.options.keyAttack.consumeCharge())
					this.gameOptions.config.attackCounter.increment();

				while (this.options.keyUseItem.consumeCharge())
					this.gameOptions.config.useCounter.increment();

				// Pick-block presses are discarded without action.
				while (this.options.keyPickBlock.consumeCharge())
					;
			} else {
				while (this.options.keyAttack.consumeCharge()) {
					this.processAttack();
					this.gameOptions.config.attackCounter.increment();
				}

				while (this.options.keyUseItem.consumeCharge()) {
					this.processBlockInteraction();
					this.gameOptions.config.useCounter.increment();
				}

				while (this.options.keyPickBlock.consumeCharge())
					this.handleHitResult();
			}

			// Holding the use key repeats the interaction whenever rightClickDelay reaches 0.
			// processBlockInteraction resets it to 4, giving one use every 4 ticks, or 5 per
			// second at 20 ticks/s.
			if (this.options.keyUseItem.isKeyDown() &&
					this.rightClickDelay == 0 && !this.player.isUsingItem())
				this.processBlockInteraction();

			// Continuous block breaking needs no open screen, the attack key held and the mouse
			// grabbed (paused is true only while grabbed).
			this.processUseKey(this.currentScreen == null &&
					this.options.keyAttack.isKeyDown() &&
					this.paused);
		}

		if (this.world != null) {
			if (this.player != null) {
				++this.tickCounter;

				// Every 30 ticks, 1.5 s at 20 ticks/s.
				if (this.tickCounter == 30) {
					this.tickCounter = 0;
					this.world.joinEntityInSurroundings(this.player);
				}
			}

			this.profiler
					.switchSection(Strings.TABLE[0x13ef & 0x2be7]);
			if (!this.gameplayActive) {
				this.gameRenderer.updateRenderer();
			}

			this.profiler.switchSection(
					Strings.TABLE[0xbfa & 0x13fa]);

			if (!this.gameplayActive) {
				this.debugOverlay.updateClouds();
			}

			this.profiler.switchSection(
					UserFileList.TABLE[0x2475 & 0x4835]);

			if (!this.gameplayActive) {
				// Counts the lightning timer down by one per tick until it reaches 0.
				if (this.world.getLastLightningBolt() > 0)
					this.world.setLastLightningBolt(this.world.getLastLightningBolt() - 1);

				this.world.updateEntities();
			}
		} else if (this.gameRenderer.isShaderActive())
			this.gameRenderer.stopUseShader();

		if (!this.gameplayActive) {
			this.targetTracker.tick();
			this.jsonResourceManager.tick();
		}

		if (this.world != null) {
			if (!this.gameplayActive) {
				// The first flag is false only on peaceful difficulty; the second is always true.
				this.world.setAllowedSpawnTypes(this.world.getDifficulty() !=
						Difficulty.PEACEFUL, true);

				try {
					this.world.tick();
				} catch (Throwable throwable2) {
					CrashReport crashreport2 = CrashReport
							.fromThrowable(throwable2, Strings.TABLE[
									0x3fb & ~0x7000]);

					// The world may have been cleared during its own tick, so the report falls
					// back to a placeholder section.
					if (this.world == null) {
						CrashCategory crashreportcategory2 = crashreport2
								.addSection(Captions.TABLE[~0x2ed0 & 0x125]);
						crashreportcategory2
								.addDetail(Strings.TABLE[~0x5801 & 0x3fc],
										Strings.TABLE[0x63ff & 0x1bfd]);
					} else
						this.world.addWorldInfoToCrashReport(crashreport2);

					throw new ReportedException(crashreport2);
				}
			}

			this.profiler
					.switchSection(Strings.TABLE[0x4bff & 0x3fe]);

			// Void fog particles centre on the player's block position; the player is assumed to
			// be set while a world is.
			if (!this.gameplayActive &&
					this.world != null &&
					this.gameOptions.config.options.voidParticles
							.isEnabled())
				this.world.doVoidFogParticles(
						MathHelper.floor(this.player.posX),
						MathHelper.floor(this.player.posY),
						MathHelper.floor(this.player.posZ));

			this.profiler
					.switchSection(Strings.TABLE[0x1a65 & 0x4347]);
			if (!this.gameplayActive)
				this.levelRenderer.updateEffects();
		} else if (this.connection != null && !this.connection.isChannelAbsent()) {
			this.profiler
					.switchSection(Strings.TABLE[0x3ff & 0x2fff]);
			this.connection.flushChannel();
		}

		this.profiler.endSection();
		this.lastInputTime = getTimeMillis();
	}

	public LanServer getLocalServer() {
		return this.localServer;
	}

	/**
	 * Sounds are paused only for a local game that is not public.
	 */
	public void openPauseMenu() {
		if (this.currentScreen == null) {
			this.setScreen(new MainMenuScreen());

			if (this.isWorldLoaded() &&
					!this.localServer.isPublic())
				this.jsonResourceManager.pauseSounds();
		}
	}

	public Session getGameSession() {
		return this.session;
	}

	/**
	 * The first entry describes the current node and the rest are drawn as pie slices. The pie is
	 * centred at (width - 170, height - 320) with a 160 px horizontal and 80 px vertical radius,
	 * so at 1920x1080 the centre is (1750, 760).
	 */
	private void renderProfilerChart() {
		if (this.profiler.enabled) {
			List<ProfileEntry> list = this.profiler
					.getSectionBreakdown(this.breadcrumb);
			// The first entry, the current node, is removed so that list holds only the children
			// drawn as slices.
			ProfileEntry result = list.remove(0);
			GlStateManager.clear(GL11.GL_DEPTH_BUFFER_BIT);
			GlStateManager.matrixMode(GL11.GL_PROJECTION);
			GlStateManager.enableColorMaterial();
			GlStateManager.loadIdentity();
			// Pixel coordinates with y pointing down and depth from 1000 to 3000; the -2000
			// translate below places drawing inside that range.
			GlStateManager.ortho(0.0D, this.displayWidth,
					this.displayHeight, 0.0D, 1000.0D, 3000.0D);
			GlStateManager.matrixMode(GL11.GL_MODELVIEW);
			GlStateManager.loadIdentity();
			GlStateManager.translate(0.0F, 0.0F, -2000.0F);
			GL11.glLineWidth(1.0F);
			GlStateManager.disableTexture2D();
			RenderContext worldrenderer = RenderContext.getInstance();
			VertexBuilder bufferbuilder = worldrenderer.getWorldRenderer();
			int i = 160;
			// j and k are the pie centre, and i is the horizontal radius.
			int j = this.displayWidth - i - 10;
			int k = this.displayHeight - i * 2;
			GlStateManager.enableBlend();
			// The backdrop quad spans 1.1 radii on either side, from 0.6 radii plus 16 px above
			// the centre to two radii below it.
			bufferbuilder.begin(GL11.GL_QUADS,
					DefaultVertexFormats.POSITION_COLOR);
			bufferbuilder
					.pos(j - i * 1.1F, k - i * 0.6F - 16.0F, 0.0D)
					.color(200, 0, 0, 0).endVertex();
			bufferbuilder
					.pos(j - i * 1.1F, k + i * 2, 0.0D)
					.color(200, 0, 0, 0).endVertex();
			bufferbuilder
					.pos(j + i * 1.1F, k + i * 2, 0.0D)
					.color(200, 0, 0, 0).endVertex();
			bufferbuilder
					.pos(j + i * 1.1F, k - i * 0.6F - 16.0F, 0.0D)
					.color(200, 0, 0, 0).endVertex();
			worldrenderer.draw();
			GlStateManager.disableBlend();
			double startPercent = 0.0D;

			for (ProfileEntry result1 : list) {
				// One fan segment per 4 percent plus one, so a 25 percent slice uses 7 segments.
				// Angle is percentage * 2π / 100, starting where the previous slice ended.
				int segments = MathHelper
						.floor(result1.relativePercent / 4.0D) + 1;
				bufferbuilder.begin(GL11.GL_TRIANGLE_FAN,
						DefaultVertexFormats.POSITION_COLOR);
				int color = result1.getColor();
				// Unpacks 0xRRGGBB; for example 0xFF8000 gives 255, 128 and 0.
				int red = color >> 16 & 255;
				int green = color >> 8 & 255;
				int blue = color & 255;
				bufferbuilder
						.pos(j, k, 0.0D)
						.color(red, green, blue, 255)
						.endVertex();

				for (int segment = segments; segment >= 0; --segment) {
					float angle = (float) ((startPercent + result1
							.relativePercent * segment / segments) * Math.PI *
							2.0D / 100.0D);
					bufferbuilder
							.pos(j + MathHelper.sin(angle) * i,
									k - MathHelper.cos(angle) *
											i * 0.5F, 0.0D)
							.color(red, green, blue, 255).endVertex();
				}

				worldrenderer.draw();
				bufferbuilder.begin(GL11.GL_TRIANGLE_STRIP,
						DefaultVertexFormats.POSITION_COLOR);

				// Draws a 10 px strip under the slice edge in the slice colour at half brightness,
				// giving the pie depth.
				for (int segment = segments; segment >= 0; --segment) {
					float angle = (float) ((startPercent + result1
							.relativePercent * segment / segments) * Math.PI *
							2.0D / 100.0D);
					float offsetX = MathHelper.sin(angle) * i;
					float offsetY = MathHelper.cos(angle) * i * 0.5F;
					bufferbuilder.pos(j + offsetX,
							k - offsetY, 0.0D)
					             .color(red >> 1, green >> 1,
							             blue >> 1, 255)
					             .endVertex();
					bufferbuilder
							.pos(j + offsetX, k - offsetY + 10.0F, 0.0D)
							.color(red >> 1, green >> 1, blue >> 1,
									255).endVertex();
				}

				worldrenderer.draw();
				// The next slice starts where this one ended, so slices that sum to 100 close the
				// circle.
				startPercent += result1.relativePercent;
			}

			DecimalFormat decimalformat = new DecimalFormat(
					Strings.TABLE[0x23eb & ~0x7414]);
			GlStateManager.enableTexture2D();
			String s = Lang.TABLE[0x10 & ~0x6fcf];

			if (!result.name.equals(
					Lang.TABLE[0x77d & 0x3975])) {
				s = s + Strings.TABLE[0x13ed & 0x3fc];
			}

			if (result.name.length() == 0) {
				s = s + Strings.TABLE[0x3ed & 0x4fef];
			} else {
				s = s + result.name + Lang.TABLE[
						~0x7fa6 & 0x4c6d];
			}

			// The header goes at the chart's top left, with the node's global percent
			// right-aligned on the same line, both in white (0xFFFFFF).
			this.fontRenderer.drawStringWithShadow(s, j - i, k - i / 2 - 16, 16777215);
			s = decimalformat.format(result.globalPercent) +
					Labels.TABLE[~0x584f & 0xbb0];
			this.fontRenderer
					.drawStringWithShadow(s, j + i - this.fontRenderer.getStringWidth(s), k -
							i / 2 - 16, 16777215);

			// Rows are 8 px apart, starting 20 px below the pie's lower edge, so row 2 sits at k +
			// 80 + 16 + 20 = k + 116.
			for (int row = 0; row < list.size(); ++row) {
				ProfileEntry result2 = list.get(row);
				String s1 = Lang.TABLE[0x812 & 0x1150];

				if (result2.name.equals(
						Lang.TABLE[0x577 & ~0x3c8a])) {
					s1 = s1 + Strings.TABLE[0x3fe & 0x7ee];
				} else {
					s1 = s1 + Lang.TABLE[0x1d3 & 0x23d0] + (
							row + 1) + StringConstants.TABLE[0x2a9a & 0x16ba];
				}

				s1 = s1 + result2.name;
				this.fontRenderer
						.drawStringWithShadow(s1, j - i, k + i / 2 + row * 8 + 20, result2.getColor());
				s1 = decimalformat
						.format(result2.relativePercent) +
						Labels.TABLE[~0x784c & 0x13b0];
				// The relative percent is right-aligned 50 px left of the global percent column.
				this.fontRenderer.drawStringWithShadow(s1, j + i - 50 -
						this.fontRenderer.getStringWidth(s1), k + i / 2 + row *
						8 + 20, result2.getColor());
				s1 = decimalformat.format(
						result2.globalPercent) +
						Labels.TABLE[~0x5c4f & 0x7b0];
				this.fontRenderer
						.drawStringWithShadow(s1, j + i - this.fontRenderer
								.getStringWidth(s1), k + i / 2 + row * 8 + 20, result2.getColor());
			}
		}
	}

	public boolean isVisualsEnabled() {
		// True for unicode-heavy languages or when options.hideGui is set; initGame uses it for
		// the first font's unicode flag.
		return this.packManager.isUnicodeHeavy() || this.options.hideGui;
	}

	public void stopRunning() {
		this.running = false;
	}

	/**
	 * The menu rate applies only with no world loaded and a screen open.
	 */
	private int getFpsLimit() {
		return this.world == null && this.currentScreen != null ?
		       this.gameOptions.config.options.menuFps
				       .getIntValue() :
		       this.options.maxFramerate;
	}

	/**
	 * Keeps the old entity id, client brand, stats writer and watched data across the respawn, and
	 * moves the player to the given dimension.
	 */
	public void respawnPlayer(int dimension) {
		this.world.setInitialSpawnLocation();
		this.world.removeAllEntities();
		// Entity id 0 and a null brand are used when there was no player.
		int i = 0;
		String s = null;

		if (this.player != null) {
			i = this.player.getEntityId();
			this.world.removeEntity(this.player);
			s = this.player.getClientBrand();
		}

		// The view entity is cleared while the player is rebuilt and set to the new player below.
		this.renderViewEntity = null;
		ClientPlayer oldPlayer = this.player;
		// The stats tracker carries over from the old player when there is one.
		this.player = this.playerController.createInteractionHandler(this.world,
				this.player == null ? new StatTracker() : this.player.getStatsTracker());
		this.player.getDataWatcher().updateWatchedObjectsFromList(oldPlayer.getDataWatcher().getAllWatched());
		this.player.dimension = dimension;
		this.renderViewEntity = this.player;
		this.player.respawn();
		this.player.setClientBrand(s);
		this.world.spawnEntityInWorld(this.player);
		this.playerController.setPlayerCapabilities(this.player);
		this.player.input = new KeyboardMovementInput(this.options);
		// The old entity id is set after spawnEntityInWorld.
		this.player.setEntityId(i);
		this.playerController.flipPlayer(this.player);
		this.player.setReducedDebug(oldPlayer.hasReducedDebug());

		// A game-over screen closes after the respawn.
		if (this.currentScreen instanceof ExitConfirmScreen)
			this.setScreen(null);
	}

	/**
	 * Converts an image into the RGBA byte layout expected by Display.setIcon.
	 */
	private ByteBuffer readIconBuffer(InputStream stream) throws IOException {
		BufferedImage image = ImageIO.read(stream);
		int[] rgb = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
		ByteBuffer buffer = ByteBuffer.allocate(4 * rgb.length);

		// Turns ARGB into RGBA: 0xFF112233 becomes 0x112233FF.
		for (int i : rgb)
			buffer.putInt(i << 8 | i >> 24 & 0xff);

		// Flipped so the buffer is positioned at 0 with its limit at the bytes written, ready to
		// be read.
		buffer.flip();
		return buffer;
	}

	public Proxy getProxy() {
		return this.proxy;
	}

	/**
	 * If init fails, the report is shown and the process exits. Out-of-memory in a frame drops the
	 * world and shows a notice, and the loop continues. GameError ends the loop quietly, and any
	 * other error is reported before exit.
	 */
	public void run() {
		// Set again here, in case stopRunning ran before run.
		this.running = true;

		try {
			this.initGame();
		} catch (Throwable throwable) {
			CrashReport crashreport = CrashReport.fromThrowable(throwable, Strings.TABLE[~0x6c3a & 0x27c6]);
			crashreport.addSection(Strings.TABLE[~0x7c12 & 0x13d5]);
			// An init failure gets a report with client details, and displayCrashReport exits the
			// process.
			this.displayCrashReport(this.attachCrashDetails(crashreport));
			return;
		}

		try {
			while (this.running) {
				if (this.crashPending && this.pendingCrashReport != null) {
					this.displayCrashReport(this.pendingCrashReport);
					// displayCrashReport exits the process, so the loop does not continue past
					// this point.
					continue;
				}

				try {
					this.runGameTick();
				} catch (OutOfMemoryError outofmemoryerror) {
					// Out of memory drops the world and collects garbage, then shows InfoScreen2
					// and collects once more.
					this.clearWorldAndGc();
					this.setScreen(new InfoScreen2());
					System.gc();
				}
			}
			// Normal exit once running is cleared; the finally block still calls shutdown.
			return;
		} catch (GameError gameError) {
		} catch (ReportedException reportedexception) {
			// A ReportedException's own report gets client details before the world is dropped and
			// the report is written.
			this.attachCrashDetails(reportedexception.getReport());
			this.clearWorldAndGc();
			LOGGER.fatal(Strings.TABLE[0xfe6 & ~0x7c39], reportedexception);
			this.displayCrashReport(reportedexception.getReport());
			return;
		} catch (Throwable throwable1) {
			CrashReport crashreport1 = this.attachCrashDetails(new CrashReport(Strings.TABLE[0x7ef & ~0x3c28], throwable1));
			this.clearWorldAndGc();
			LOGGER.fatal(Strings.TABLE[0x1bc8 & ~0x3837], throwable1);
			this.displayCrashReport(crashreport1);
			return;
		} finally {
			this.shutdown();
		}
	}

	/**
	 * Loaded maps are cleared whenever the world changes. Clearing the world also stops a local
	 * server that has a save file and drops the server reference. renderViewEntity and connection are
	 * cleared in every case.
	 */
	public void setWorldWithMessage(World2 worldClientIn, String loadingMessage) {
		if (worldClientIn != this.world)
			this.gameRenderer.getMapItemRenderer().clearLoadedMaps();

		if (worldClientIn == null) {
			// The old player's network handler is cleaned up before the player is cleared below.
			PacketDispatcher nethandler = this.getNetHandler();

			if (nethandler != null)
				nethandler.cleanup();

			// Only a server with its save file set is shut down, but the reference is dropped
			// either way.
			if (this.localServer != null && this.localServer.isAnvilFileSet()) {
				this.localServer.initiateShutdown();
				this.localServer.setStaticInstance();
			}

			this.localServer = null;
			this.inGameHud.clearToast();
			this.gameRenderer.getMapItemRenderer().clearLoadedMaps();
		}

		this.renderViewEntity = null;
		this.connection = null;

		// The overlay is null until initGame creates it.
		if (this.loadingOverlay != null) {
			this.loadingOverlay.resetProgressAndMessage(loadingMessage);
			this.loadingOverlay.displayLoadingString(Lang.TABLE[~0x4eef & 0x4af6]);
		}

		if (worldClientIn == null && this.world != null) {
			// Leaving a loaded world cancels the pending pack, resets the player list footer and
			// header, clears the server data and marks no world loaded.
			this.fileCacheManager.cancelPending();
			this.inGameGui.resetPlayersOverlayFooterHeader();
			this.setSessionListener(null);
			this.isWorldLoaded = false;
		}

		// Sounds reset on every call, even when the same world is set again.
		this.jsonResourceManager.reset();
		this.world = worldClientIn;

		if (worldClientIn != null) {
			if (this.debugOverlay != null)
				this.debugOverlay.setWorldAndLoadRenderers(worldClientIn);

			if (this.levelRenderer != null)
				this.levelRenderer.clearEffects(worldClientIn);

			// An existing player entity is reused in the new world; one is created only when none
			// exists.
			if (this.player == null) {
				this.player = this.playerController.createInteractionHandler(worldClientIn, new StatTracker());
				this.playerController.setPlayerCapabilities(this.player);
			}

			this.player.respawn();
			// The player is respawned, added to the new world and given fresh keyboard input.
			worldClientIn.spawnEntityInWorld(this.player);
			this.player.input = new KeyboardMovementInput(this.options);
			this.playerController.flipPlayer(this.player);
			this.renderViewEntity = this.player;
		} else {
			// Clearing the world flushes the save cache and drops the player.
			this.saveStorage.flushCache();
			this.player = null;
		}

		if (!this.gameOptions.config.options.skipWorldGc.isEnabled())
			System.gc();

		// Makes the next tick drop wheel and screen mouse events (see the 200 ms check).
		this.lastInputTime = 0L;
	}

	public FileCacheManager getModManager() {
		return this.fileCacheManager;
	}

	/**
	 * In fullscreen the window size comes from the active mode, clamped to at least 1.
	 */
	private void updateDisplayMode() throws LWJGLException {
		if (this.fullscreen) {
			Display.setFullscreen(true);
			DisplayMode displaymode = Display.getDisplayMode();
			this.displayWidth = Math.max(1, displaymode.getWidth());
			this.displayHeight = Math.max(1, displaymode.getHeight());
		} else {
			Display.setDisplayMode(new DisplayMode(this.displayWidth, this.displayHeight));
		}
	}

	public ServerData getSessionListener() {
		return this.sessionListener;
	}

	/**
	 * Handles a right click: entity interaction, block placement or item use.
	 */
	private void processBlockInteraction() {
		// Does nothing while the controller reports a block being hit.
		if (!this.playerController.getIsHittingBlock()) {
			// The 4-tick delay starts on every attempt, even one that does nothing.
			this.rightClickDelay = 4;
			boolean useItem = true;
			ItemStack itemstack = this.player.inventory.getCurrentItem();

			if (this.crosshairTarget == null) {
				LOGGER.warn(Strings.TABLE[0x6bef & ~0x6810]);
			} else {
				switch (this.crosshairTarget.type) {
				case ENTITY:
					// isPlayerRightClickingOnEntity is tried first, then the packet-sending
					// interaction; success in either skips item use.
					if (this.playerController.isPlayerRightClickingOnEntity(this.player,
							this.crosshairTarget.entity,
							this.crosshairTarget)) {
						useItem = false;
						break;
					}

					if (this.playerController.interactWithEntitySendPacket(this.player,
							this.crosshairTarget.entity))
						useItem = false;

					break;
				case BLOCK:
					BlockPos blockpos = this.crosshairTarget.getBlockPos();

					if (this.world.getBlockState(blockpos).getBlock().getMaterial() !=
							Material2.AIR) {
						// Count before the click, so a change can be spotted below.
						int i = itemstack != null ?
						        itemstack.count :
						        0;

						if (this.playerController.onPlayerRightClick(this.player,
								this.world,
								itemstack, blockpos,
								this.crosshairTarget.hitSide, this.crosshairTarget.hitVec)) {
							useItem = false;
							this.player.swingItem();
						}

						// With an empty hand the item-use step is skipped.
						if (itemstack == null)
							return;

						// A stack used up by the click is removed from the selected slot.
						if (itemstack.count == 0)
							this.player.inventory.mainSlots[this.player.inventory.selectedSlot] =
									null;
						else if (itemstack.count != i ||
								this.playerController.isInCreativeMode())
							this.gameRenderer.handRenderer.resetEquippedProgress();
					}
					break;
				default:
					break;
				}
			}

			if (useItem) {
				// Read again because the block click may have replaced the held stack.
				ItemStack itemstack1 = this.player.inventory.getCurrentItem();

				if (itemstack1 != null &&
						this.playerController.sendUseItem(this.player,
								this.world, itemstack1))
					this.gameRenderer.handRenderer.resetEquippedProgress();
			}
		}
	}
}
