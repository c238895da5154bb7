/*
 * init reads the saved settings and loads the pack's files, but no GL object exists until
 * beginRender finds the pipeline neither active nor failed and runs setupPipeline. Every setting
 * that affects programs or targets just calls destroyPipeline, so the next beginRender builds
 * everything again. A frame runs beginFrame for time values, beginRender to bind the main
 * framebuffer, and setCamera to capture matrices and maybe draw shadows. Renderers then switch
 * programs through useProgram and its wrappers, and endRender runs the composites and draws to the
 * screen. All state is static, and uniforms are looked up through a per-index cache and sent again
 * by refreshUniforms when a tracked value changes.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL20;

/**
 * The shader pack pipeline. A pack is a folder or zip in the packs folder (or the pack built into
 * the jar) holding GLSL programs under /shaders: gbuffers programs draw the world into several
 * colour targets of an off-screen framebuffer, the shadow programs draw the scene from the sun
 * into a shadow map, composite programs then work on the targets one after another, and the final
 * program puts the result on the screen. A program the pack lacks falls back to a more general
 * one, and in the end to the fixed pipeline.
 * <p>
 * Besides the pipeline this holds the user's shader settings (saved to the options file in
 * configDir), the chosen pack, the pack's own options with their screens and translations, and
 * the program switches the renderers call around each kind of geometry.
 */
public class AttribLocations {

	// ---------------------------------------------------------------- programs

	static final int NONE = 0;
	/**
	 * Indexes into PROGRAM_NAMES, FALLBACK, programIds, ownPrograms and uniformCache, so all five
	 * must stay in this order. The composites must stay contiguous, and useProgram remaps every
	 * index below SHADOW during the shadow pass.
	 */
	static final int BASIC = 1;
	static final int TEXTURED = 2;
	static final int TEXTURED_LIT = 3;
	static final int SKY_BASIC = 4;
	static final int SKY_TEXTURED = 5;
	static final int CLOUDS = 6;
	static final int TERRAIN = 7;
	static final int TERRAIN_SOLID = 8;
	static final int TERRAIN_CUTOUT_MIP = 9;
	static final int TERRAIN_CUTOUT = 10;
	static final int DAMAGED_BLOCK = 11;
	static final int WATER = 12;
	static final int BLOCK = 13;
	static final int BEACON_BEAM = 14;
	static final int ITEM = 15;
	static final int ENTITIES = 16;
	static final int ARMOR_GLINT = 17;
	static final int SPIDER_EYES = 18;
	static final int HAND = 19;
	static final int WEATHER = 20;
	static final int COMPOSITE = 21;
	/**
	 * Eight composite programs take indexes 21 to 28, which is why FINAL follows at 21 + 8 = 29.
	 */
	static final int COMPOSITE_COUNT = 8;
	static final int FINAL = 29;
	static final int SHADOW = 30;
	static final int SHADOW_SOLID = 31;
	static final int SHADOW_CUTOUT = 32;
	/**
	 * Length of every per-program array; setupPipeline walks PROGRAM_NAMES and FALLBACK up to this
	 * count, so a new program needs an entry in both.
	 */
	static final int PROGRAM_COUNT = 33;

	/** File names (without .vsh/.fsh) of the programs, by index; index 0 is the fixed pipeline. */
	private static final String[] PROGRAM_NAMES = {
		"", "gbuffers_basic", "gbuffers_textured", "gbuffers_textured_lit", "gbuffers_skybasic",
		"gbuffers_skytextured", "gbuffers_clouds", "gbuffers_terrain", "gbuffers_terrain_solid",
		"gbuffers_terrain_cutout_mip", "gbuffers_terrain_cutout", "gbuffers_damagedblock", "gbuffers_water",
		"gbuffers_block", "gbuffers_beaconbeam", "gbuffers_item", "gbuffers_entities", "gbuffers_armor_glint",
		"gbuffers_spidereyes", "gbuffers_hand", "gbuffers_weather", "composite", "composite1", "composite2",
		"composite3", "composite4", "composite5", "composite6", "composite7", "final", "shadow", "shadow_solid",
		"shadow_cutout"
	};

	/** The program used in place of each one the pack lacks. */
	private static final int[] FALLBACK = {
		NONE, NONE, BASIC, TEXTURED, BASIC, TEXTURED, TEXTURED, TEXTURED_LIT, TERRAIN, TERRAIN, TERRAIN,
		TERRAIN, TERRAIN, TERRAIN, TEXTURED, TEXTURED_LIT, TEXTURED_LIT, TEXTURED, TEXTURED, TEXTURED_LIT,
		TEXTURED_LIT, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, SHADOW, SHADOW
	};

	/** Vertex attributes beyond the fixed ones, bound to these indexes before linking. */
	public static final int entityAttrib = 10;
	/**
	 * compileProgram binds mc_Entity, mc_midTexCoord and at_tangent to these indexes before
	 * linking, so vertex data sent at 10, 11 and 12 reaches those shader inputs.
	 */
	public static final int midTexCoordAttrib = 11;
	public static final int tangentAttrib = 12;
	/**
	 * The same three indexes under other names: 10, 11 and 12.
	 */
	public static final int normalLocation = entityAttrib;
	public static final int uvLocation = midTexCoordAttrib;
	public static final int tangentLocation = tangentAttrib;

	/** Colour targets of the main framebuffer. */
	private static final int COLOR_TARGETS = 4;

	/** The GL program each index resolves to after fallback; 0 is the fixed pipeline. */
	public static final int[] programIds = new int[PROGRAM_COUNT];
	/** Programs the pack itself supplies; these are the ones deleted again. */
	private static final int[] ownPrograms = new int[PROGRAM_COUNT];
	/**
	 * One map from uniform name to location per program index, filled lazily by uniform(). The
	 * static block at the end adds the PROGRAM_COUNT maps, and setupPipeline clears each one when
	 * programs are rebuilt, so locations from deleted programs are not reused.
	 */
	private static final List<Map<String, Integer>> uniformCache = new ArrayList<>();

	// ---------------------------------------------------------------- the user's settings

	/** Where the options file is kept: the game's run directory. */
	public static File configDir;
	/** The packs folder, relative to the run directory. */
	public static String screenshotsDir = Tokens.of(AttribLocations.class, 0);
	/**
	 * The options file's name inside configDir; loadOptions and saveOptions both use it.
	 */
	private static final String OPTIONS_FILE = Tokens.of(AttribLocations.class, 1);

	/** The saved settings as read from the options file; null until loadOptions. */
	public static Properties options;

	/** The entry for no pack, and the one for the pack built into the jar. */
	public static final String defaultEntry = StringTable.strings[998];
	/**
	 * listEntries always puts these two first. loadShaderPack treats defaultEntry (or null) as no
	 * pack and customEntry as the pack read from the classpath.
	 */
	public static final String customEntry = Tokens.of(AttribLocations.class, 2);
	/**
	 * The same string object as defaultEntry.
	 */
	public static final String defaultMode = defaultEntry;
	/** The chosen pack's name, as listed by listEntries. */
	public static String selectedName = defaultEntry;

	/** Antialiasing samples: 0, 2 or 4. */
	public static int modeSetting;
	/**
	 * These defaults are parsed from table strings; loadOptions replaces them only when the
	 * options file has a value.
	 */
	public static boolean normalMapEnabled = Boolean.parseBoolean(StringTable.strings[228]);
	public static boolean specularMapEnabled = Boolean.parseBoolean(StringTable.strings[232]);
	/** Render resolution and shadow map resolution multipliers. */
	public static float guiScale = 1.0F;
	/**
	 * Example: a 1920x1080 display with guiScale 1.5 gives 2880x1620 targets, and a shadow
	 * resolution of 1024 with chatScale 0.5 gives a 512x512 shadow map; both results are rounded
	 * and kept at least 1.
	 */
	public static float chatScale = 1.0F;
	/** Depth scale of the hand's projection. */
	public static float renderDistance = Float.parseFloat(StringTable.strings[242]);
	/** Clouds cast shadows. */
	public static boolean showShadows = true;
	/** Old hand light and old lighting: default, on or off. */
	public static final LabelOption soundPreview = new LabelOption(StringTable.strings[248], 0);
	public static final LabelOption musicPreview = new LabelOption(StringTable.strings[251], 0);
	public static final LabelOption firstProperty = soundPreview;
	public static final LabelOption secondProperty = musicPreview;
	/** Block damage drawn with the terrain program instead of its own. */
	public static boolean showHud;
	/** The shadow pass skips chunks outside the shadow frustum. */
	public static boolean showTooltips = true;
	/** Texture filters of the atlas and its normal and specular maps: minifying and magnifying. */
	public static int cycleIndex;
	/**
	 * cycleIndex, modeA and modeB index minFilterModes and cycleLabels, while baseMagFilter,
	 * pairIndex and otherPairIndex index magFilterModes and pairLabels. loadOptions passes each
	 * through clampIndex, so getOptionText can index the label arrays without range checks.
	 */
	public static int modeA;
	public static int modeB;
	public static int baseMagFilter;
	public static int pairIndex;
	public static int otherPairIndex;
	/**
	 * Three minifying choices and two magnifying ones; these lengths are the bounds that
	 * clampIndex enforces in loadOptions.
	 */
	public static final int[] minFilterModes = { GL11.GL_NEAREST, GL11.GL_NEAREST_MIPMAP_NEAREST, GL11.GL_NEAREST_MIPMAP_LINEAR };
	public static final int[] magFilterModes = { GL11.GL_NEAREST, GL11.GL_LINEAR };
	/**
	 * The labels run parallel to the filter arrays, and pairLabels reuses the first cycle label at
	 * index 0.
	 */
	public static final String[] cycleLabels = { Tokens.of(AttribLocations.class, 3), Tokens.of(AttribLocations.class, 4), Tokens.of(AttribLocations.class, 5) };
	public static final String[] pairLabels = { cycleLabels[0], Tokens.of(AttribLocations.class, 6) };

	/** Shown under the screen's title. */
	public static String versionName = "";
	/**
	 * init fills these three from DisplayManager's GL version, vendor and renderer strings, with
	 * empty text for any that is null.
	 */
	public static String buildNumber = "";
	public static String extraInfo = "";

	// ---------------------------------------------------------------- the pack

	private static GameClient2 game;
	/**
	 * The open pack source, or null for no pack. loadShaderPack closes the previous one before
	 * opening another, and every pack file is read through it.
	 */
	private static ResourcePack pack;
	/** A pack other than none is loaded. */
	public static boolean customDisplayLoaded;
	/**
	 * The pack's properties file, cleared and read again on every pack load. packFlag reads its
	 * switches at call time, so they always reflect the current pack.
	 */
	private static final Properties packProperties = new Properties();
	/**
	 * Never null: it is empty when no pack is loaded. readSource writes these options' values into
	 * the program sources, so a changed value only takes effect after a rebuild.
	 */
	private static ChoiceOption[] packOptions = new ChoiceOption[0];
	/**
	 * Null when no pack is loaded; getScreenOptions then lists every option on the main screen.
	 */
	private static ShaderProfile[] packProfiles;
	private static Map<String, ChoiceOption[]> packScreens;
	/**
	 * Translation key to text. The base language is read first and the game's language is laid
	 * over it.
	 */
	private static final Map<String, String> packLanguage = new HashMap<>();
	/** The pack's cloud setting: default, fast, fancy or off. */
	public static final SelectOption displayOption = new SelectOption(StringTable.strings[483], 0);
	/** The pack's ambient occlusion level (0 to 1), or -1 when it gives none. */
	public static float wetness = -1.0F;
	/** Degrees the sun's path is turned about the view axis. */
	public static float rotationDegrees;
	/**
	 * Half the width and height of the orthographic shadow box, in blocks. It is 80 when the pack
	 * gives none or an unparsable value, and getMaxDistance reports 0 whenever no shadow
	 * framebuffer exists.
	 */
	private static float shadowDistance = 80.0F;

	// ---------------------------------------------------------------- the pipeline

	/** Programs and framebuffers are set up and in use. */
	public static boolean shadersActive;
	/** Set when setting the pipeline up failed, so it is not tried again every frame. */
	private static boolean pipelineFailed;
	public static boolean stateDirty;
	public static int atlasRevision;
	public static int atlasLoadCount;
	/** The post effect that was on before shaders took the screen. */
	public static int postEffectIndex;

	/**
	 * Size of the off-screen targets. displayWidth and displayHeight keep the display size they
	 * were made for, so checkResize can tell when to rebuild.
	 */
	public static int renderWidth;
	public static int renderHeight;
	private static int displayWidth;
	private static int displayHeight;
	/**
	 * Holds the four colour targets and depthTexture0, and gbuffers programs draw into it. It is 0
	 * while the pipeline is down.
	 */
	public static int mainFramebuffer;
	/**
	 * Only altColorTextures[0] is attached here; endRender trades it with the main framebuffer's
	 * first target after every composite pass.
	 */
	private static int compositeFramebuffer;
	/**
	 * Texture ids by target. They are read and written only with absolute get and put, so the
	 * buffers' positions never move.
	 */
	private static final IntBuffer colorTextures = BufferUtils.createIntBuffer(COLOR_TARGETS);
	private static final IntBuffer altColorTextures = BufferUtils.createIntBuffer(COLOR_TARGETS);
	/**
	 * depthTexture0 is the main framebuffer's depth. The other two get copies made by
	 * prepareTranslucent and prepareHand, and programs sample them as depthtex1 and depthtex2.
	 */
	private static int depthTexture0;
	private static int depthTexture1;
	private static int depthTexture2;
	/**
	 * COLOR_ATTACHMENT0 to 3. setDrawBuffers compares buffers by identity, so each buffer object
	 * stands for one fixed set of draw buffers.
	 */
	public static final IntBuffer defaultDrawBuffers = BufferUtils.createIntBuffer(COLOR_TARGETS);
	/** The hand's depth pass writes no colour. */
	public static final IntBuffer itemDepthDrawBuffers = BufferUtils.createIntBuffer(1);
	/**
	 * Its limit is set to the number of shadow colour maps, or to 1 holding GL_NONE when the
	 * shadow map has depth only.
	 */
	public static final IntBuffer shadowDrawBuffers = BufferUtils.createIntBuffer(2);
	/**
	 * Just COLOR_ATTACHMENT0: the single target a composite pass writes.
	 */
	private static final IntBuffer singleDrawBuffer = BufferUtils.createIntBuffer(1);
	/** The draw buffers last set, or null after leaving a framebuffer. */
	public static IntBuffer activeDrawBuffers;

	/**
	 * Stays 0 unless the pack supplies its own shadow program; setCamera and getMaxDistance test
	 * it to decide whether shadows exist at all.
	 */
	public static int shadowFramebuffer;
	public static int shadowMapWidth;
	public static int shadowMapHeight;
	/**
	 * How many textures were actually made in shadowDepthTextures and shadowColorTextures.
	 * beginRender binds only that many and destroyPipeline deletes only that many.
	 */
	public static int shadowDepthTextureCount;
	public static int shadowColorTextureCount;
	public static final IntBuffer shadowDepthTextures = BufferUtils.createIntBuffer(2);
	public static final IntBuffer shadowColorTextures = BufferUtils.createIntBuffer(2);
	/**
	 * Filled from the pack's properties in setupShadowFramebuffer, with the same value in both
	 * slots of each array.
	 */
	public static boolean shadowMipmapsEnabled;
	public static final boolean[] shadowDepthMipmap = new boolean[2];
	public static final boolean[] shadowDepthNearest = new boolean[2];
	public static final boolean[] shadowColorMipmap = new boolean[2];
	public static final boolean[] shadowColorNearest = new boolean[2];
	/** Frames between shadow passes, and frames left to the next. */
	public static int shadowPassInterval = 1;
	/**
	 * readPackProperties keeps the interval at least 1, and setupPipeline resets the countdown to
	 * 0 on every rebuild.
	 */
	public static int shadowPassCountdown;
	public static int savedPerspective;
	/**
	 * While isShadowPass is set, useProgram swaps every world program for a shadow program and
	 * picks shadowDrawBuffers, endRender does nothing, and setCamera starts no new shadow pass.
	 * isItemDepthPass makes useProgram pick itemDepthDrawBuffers.
	 */
	public static boolean isShadowPass;
	public static boolean isItemDepthPass;
	/**
	 * The frameCounter value at which endShadowTerrainSetup last ran.
	 */
	private static int shadowTerrainFrame;
	/**
	 * Incremented once in every beginFrame and sent to the programs as frameCounter; as an int it
	 * wraps to negative after 2^31 - 1 frames.
	 */
	private static int frameCounter;

	/** Shadow projection and modelview, and the light's direction in view space. */
	public static final float[] projection = new float[16];
	public static final float[] modelView = new float[16];
	/**
	 * setupShadowMatrices fills these from the GL matrix stacks. Every matrix here is a
	 * column-major float[16], as glGetFloat returns it.
	 */
	public static final float[] referenceDirection = new float[3];
	/**
	 * The inverses are recomputed by invert each time their matrix is read. previousProjection and
	 * previousModelView get the last frame's camera matrices at the start of setCamera.
	 */
	private static final float[] shadowProjectionInverse = new float[16];
	private static final float[] shadowModelViewInverse = new float[16];
	private static final float[] cameraProjection = new float[16];
	private static final float[] cameraModelView = new float[16];
	private static final float[] cameraProjectionInverse = new float[16];
	private static final float[] cameraModelViewInverse = new float[16];
	private static final float[] previousProjection = new float[16];
	private static final float[] previousModelView = new float[16];
	/**
	 * Scratch buffer shared by readMatrix and setMatrix. Both clear it before use, so neither may
	 * keep it across a call to the other.
	 */
	private static final FloatBuffer matrixBuffer = BufferUtils.createFloatBuffer(16);
	/**
	 * Sized 16 like matrixBuffer; applyEntityColor reads only its first four values.
	 */
	private static final FloatBuffer colorBuffer = BufferUtils.createFloatBuffer(16);

	/**
	 * View-space vectors of length 100: (0, 100, 0) and (0, -100, 0) turned by the modelview.
	 * shadowLightPosition is a copy of the sun's or the moon's, chosen by sunAngle.
	 */
	private static final float[] sunPosition = new float[3];
	private static final float[] moonPosition = new float[3];
	private static final float[] upPosition = new float[3];
	private static final float[] shadowLightPosition = new float[3];
	/**
	 * The viewer's position interpolated at the frame's partial tick. It is kept as double and
	 * cast to float only when uploaded.
	 */
	private static final double[] cameraPosition = new double[3];
	private static final double[] previousCameraPosition = new double[3];
	private static final float[] skyColor = new float[3];
	private static final float[] fogColor = new float[3];
	/**
	 * The last colour given to setClearColor; clearRenderBuffer uses its RGB with alpha forced to
	 * 1.
	 */
	private static final float[] clearColor = new float[4];
	/**
	 * The tint sent as entityColor. Both applyEntityColor and setOverlayColor write it, and
	 * whichever ran last wins.
	 */
	private static final float[] entityColor = new float[4];
	/**
	 * fogMode reaches the programs only while fogEnabled is set; otherwise 0 is sent.
	 */
	private static int fogMode;
	private static boolean fogEnabled = true;
	/**
	 * Makes enableTexturePass and beginParticles choose TEXTURED_LIT over TEXTURED.
	 */
	private static boolean lightmapEnabled;
	/**
	 * Set between beginSky and endSky, so that untextured and textured drawing pick the sky
	 * programs.
	 */
	private static boolean inSky;
	/**
	 * True between beginUnshadowedLayer and endUnshadowedLayer; useAlternateProgram reports it.
	 */
	private static boolean inHand;
	/**
	 * -1 means none. beginEntity sets entityId and useMainProgram resets it; blockEntityId keeps
	 * the last block entity's id until the next beginBlockEntity.
	 */
	private static int entityId = -1;
	private static int blockEntityId = -1;
	/**
	 * The index last passed to useProgram, after shadow remapping. refreshUniforms sends uniforms
	 * to it again, and pushAttributes saves it in savedProgram.
	 */
	private static int activeProgram = NONE;
	private static int savedProgram = NONE;
	private static float partialTicks;
	/**
	 * Seconds of play wrapped at 3600. lastFrameTime is 0 until the first beginFrame, which is how
	 * that first frame is recognised.
	 */
	private static float frameTimeCounter;
	private static long lastFrameTime;
	/**
	 * The time of day from 0 to 23999 and the count of whole days, both split from the world
	 * clock.
	 */
	private static int worldTime;
	private static int worldDay;
	private static float rainStrength;
	/**
	 * The celestial angle shifted by a quarter and wrapped into [0, 1); uploadSunMatrices treats
	 * values up to 0.5 as day. Example: 0.0 gives 0.25 and 0.8 gives 0.05.
	 */
	private static float sunAngle;

	// ---------------------------------------------------------------- setup

	/** Reads the settings and loads the chosen pack; the GL side is set up on the first frame. */
	public static void init(final GameClient2 client) {

		// Kept so later calls can reach the world, player and options; beginFrame replaces it
		// every frame.
		game = client;
		configDir = client.runDirectory;
		// The GL strings may be null, and empty text is used instead.
		versionName = DisplayManager.glVersionString != null ? DisplayManager.glVersionString : "";
		buildNumber = DisplayManager.glVendor != null ? DisplayManager.glVendor : "";
		extraInfo = DisplayManager.glRenderer != null ? DisplayManager.glRenderer : "";
		// Settings come first because loadShaderPack reads selectedName.
		loadOptions();
		loadShaderPack();
	}

	private static File getPacksFolder() {

		// Falls back to configDir while game is unset; init sets both from the same run directory.
		return new File(game != null ? game.runDirectory : configDir, screenshotsDir);
	}

	// ---------------------------------------------------------------- the user's settings

	public static void loadOptions() {

		// A fresh Properties on every load, so keys from an earlier file do not linger. Without
		// configDir, options stays empty and every field keeps its current value.
		options = new Properties();

		if (configDir == null) {

			return;
		}

		final File file = new File(configDir, OPTIONS_FILE);

		if (file.exists()) {

			// A read failure is only logged. The parsing below then sees whatever was loaded, and
			// any missing key keeps the field's current value.
			try (InputStream in = new FileInputStream(file)) {

				options.load(in);
			}

			catch (IOException e) {

				DisplayManager.logWarning(StringTable.strings[999] + " " + e);
			}
		}

		// modeSetting alone falls back to 0 rather than to its current value.
		modeSetting = parseInt(options.getProperty(StringTable.strings[224]), 0);
		normalMapEnabled = parseBoolean(options.getProperty(StringTable.strings[227]), normalMapEnabled);
		specularMapEnabled = parseBoolean(options.getProperty(StringTable.strings[231]), specularMapEnabled);
		guiScale = parseFloat(options.getProperty(StringTable.strings[235]), guiScale);
		chatScale = parseFloat(options.getProperty(StringTable.strings[238]), chatScale);
		renderDistance = parseFloat(options.getProperty(StringTable.strings[241]), renderDistance);
		showShadows = parseBoolean(options.getProperty(StringTable.strings[245]), showShadows);
		soundPreview.load(options);
		musicPreview.load(options);
		// A missing key means no pack is chosen.
		selectedName = options.getProperty(StringTable.strings[254], defaultEntry);
		showHud = parseBoolean(options.getProperty(StringTable.strings[257]), showHud);
		showTooltips = parseBoolean(options.getProperty(StringTable.strings[260]), showTooltips);
		// clampIndex turns an out-of-range saved index into 0. For example, a saved 7 for the
		// three minifying filters becomes 0, not 2.
		cycleIndex = clampIndex(parseInt(options.getProperty(StringTable.strings[263]), cycleIndex), minFilterModes.length);
		modeA = clampIndex(parseInt(options.getProperty(StringTable.strings[266]), modeA), minFilterModes.length);
		modeB = clampIndex(parseInt(options.getProperty(StringTable.strings[269]), modeB), minFilterModes.length);
		baseMagFilter = clampIndex(parseInt(options.getProperty(StringTable.strings[272]), baseMagFilter), magFilterModes.length);
		pairIndex = clampIndex(parseInt(options.getProperty(StringTable.strings[275]), pairIndex), magFilterModes.length);
		otherPairIndex = clampIndex(parseInt(options.getProperty(StringTable.strings[278]), otherPairIndex), magFilterModes.length);
	}

	/** Writes the settings, and the chosen pack's option values to the pack's own file. */
	public static void saveOptions() {

		// saveOptions may run before loadOptions ever did, so options is created here when needed.
		if (options == null) {

			options = new Properties();
		}

		// Every setting is written over what was loaded, and any other keys the file held are kept
		// and stored again.
		options.setProperty(StringTable.strings[224], Integer.toString(modeSetting));
		options.setProperty(StringTable.strings[227], Boolean.toString(normalMapEnabled));
		options.setProperty(StringTable.strings[231], Boolean.toString(specularMapEnabled));
		options.setProperty(StringTable.strings[235], Float.toString(guiScale));
		options.setProperty(StringTable.strings[238], Float.toString(chatScale));
		options.setProperty(StringTable.strings[241], Float.toString(renderDistance));
		options.setProperty(StringTable.strings[245], Boolean.toString(showShadows));
		options.setProperty(StringTable.strings[248], soundPreview.getValue());
		options.setProperty(StringTable.strings[251], musicPreview.getValue());
		options.setProperty(StringTable.strings[254], selectedName);
		options.setProperty(StringTable.strings[257], Boolean.toString(showHud));
		options.setProperty(StringTable.strings[260], Boolean.toString(showTooltips));
		options.setProperty(StringTable.strings[263], Integer.toString(cycleIndex));
		options.setProperty(StringTable.strings[266], Integer.toString(modeA));
		options.setProperty(StringTable.strings[269], Integer.toString(modeB));
		options.setProperty(StringTable.strings[272], Integer.toString(baseMagFilter));
		options.setProperty(StringTable.strings[275], Integer.toString(pairIndex));
		options.setProperty(StringTable.strings[278], Integer.toString(otherPairIndex));

		// Without configDir nothing is written here, but the pack's option values below are still
		// saved.
		if (configDir != null) {

			try (OutputStream out = new FileOutputStream(new File(configDir, OPTIONS_FILE))) {

				options.store(out, null);
			}

			catch (IOException e) {

				DisplayManager.logWarning(StringTable.strings[1003] + e);
			}
		}

		savePackOptions();
	}

	/** The reset of the settings screen's caller: no pack is kept until saved. */
	public static void setMode(final String name) {

		// The choice changes in memory and the pack is reloaded at once. It reaches disk only
		// through a later saveOptions, as in selectOption.
		selectedName = name;
		loadShaderPack();
	}

	/** Drops the pipeline so it is set up again, with the current settings, on the next frame. */
	public static void resetState() {

		destroyPipeline();
	}

	public static void reloadAll() {

		saveOptions();
	}

	/** The antialiasing button: 0, 2, 4 samples, then back to 0. */
	public static void resetDefaults() {

		// Works as 0 to 2 to 4 to 0: (0+2)%6 = 2, (2+2)%6 = 4, (4+2)%6 = 0. A saved odd value such
		// as 1 stays odd and cycles 3, 5, 1.
		modeSetting = (modeSetting + 2) % 6;
	}

	/** Settings that change programs or targets take effect by setting the pipeline up again. */
	public static void applyChanges() {

		// These apply methods only tear the pipeline down; the next beginRender builds it again
		// with the new values.
		destroyPipeline();
	}

	public static void applyGuiScale() {

		destroyPipeline();
	}

	public static void applyChatScale() {

		destroyPipeline();
	}

	public static void applyMusic() {

		destroyPipeline();
	}

	/** The label of a settings button without one of its own, by its place in the settings list. */
	public static String getOptionText(final Enum<?> kind) {

		// Chosen by the enum constant's position, so reordering that enum changes which label each
		// button gets. Every other position gets empty text.
		switch (kind.ordinal()) {

			case 9:
				return selectedName;

			case 12:
				return cycleLabels[cycleIndex];

			case 13:
				return cycleLabels[modeA];

			case 14:
				return cycleLabels[modeB];

			case 15:
				return pairLabels[baseMagFilter];

			case 16:
				return pairLabels[pairIndex];

			case 17:
				return pairLabels[otherPairIndex];

			default:
				return "";
		}
	}

	// ---------------------------------------------------------------- packs

	/** No pack, the built-in one, then every folder and zip in the packs folder by name. */
	public static ArrayList<String> listEntries() {

		// The two fixed entries always come first, even when the packs folder cannot be read.
		final ArrayList<String> list = new ArrayList<>();

		list.add(defaultEntry);
		list.add(customEntry);

		final File folder = getPacksFolder();

		if (!folder.exists()) {

			// A missing packs folder is created. If listFiles still returns null, only the two
			// fixed entries are listed.
			folder.mkdirs();
		}

		final File[] files = folder.listFiles();

		if (files != null) {

			// Sorted in File order, which compares paths, so the list keeps the same order between
			// calls.
			Arrays.sort(files);

			for (final File file : files) {

				// Only folders and files ending in .zip, in any letter case, are offered;
				// everything else is skipped.
				if (file.isDirectory() || file.getName().toLowerCase().endsWith(".zip")) {

					list.add(file.getName());
				}
			}
		}

		return list;
	}

	public static void selectOption(final String name, final OptionsScreen3 owner) {

		// setMode first, then saveOptions, so the new choice and all current settings are written
		// together.
		setMode(name);
		saveOptions();
	}

	public static String getPackTitle() {

		// Null while no pack is loaded, including when the chosen pack failed the checks in
		// loadShaderPack.
		return customDisplayLoaded ? selectedName : null;
	}

	/** Reads the chosen pack again from disk; the pipeline follows on the next frame. */
	public static void reloadShaderPack() {

		loadShaderPack();
	}

	private static void loadShaderPack() {

		// The old pipeline's GL objects go first, then the source they were built from is closed.
		// Every piece of pack state is reset, so an early return below leaves a clean no-pack
		// state.
		destroyPipeline();

		if (pack != null) {

			pack.close();
		}

		pack = null;
		customDisplayLoaded = false;
		pipelineFailed = false;
		packProperties.clear();
		MappingTable.clear();
		packOptions = new ChoiceOption[0];
		packProfiles = null;
		packScreens = null;
		packLanguage.clear();

		// No pack is opened for the no-pack entry, and none for a null name.
		if (selectedName == null || selectedName.equals(defaultEntry)) {

			DisplayManager.logMessage(StringTable.strings[1011]);
			return;
		}

		if (selectedName.equals(customEntry)) {

			pack = new ClasspathSource();
		}

		else {

			final File file = new File(getPacksFolder(), selectedName);

			// A name that is neither a folder nor a file leaves pack null, and the check below
			// then reports it as no pack.
			if (file.isDirectory()) {

				pack = new DirectorySource(file);
			}

			else if (file.isFile()) {

				pack = new ZipResourceSource(file);
			}
		}

		// The pack is accepted if it has its properties file, or the fragment file of composite,
		// final or gbuffers_textured; otherwise the opened source is closed. pipelineFailed was
		// cleared above, so an accepted pack always gets one setup attempt.
		if (pack == null || !hasPackResource(StringTable.strings[1014]) && !hasPackResource(StringTable3.strings[235] + '/' + PROGRAM_NAMES[COMPOSITE] + ".fsh")
			&& !hasPackResource(StringTable3.strings[235] + '/' + PROGRAM_NAMES[FINAL] + ".fsh") && !hasPackResource(StringTable3.strings[235] + '/' + PROGRAM_NAMES[TEXTURED] + ".fsh")) {

			if (pack != null) {

				pack.close();
			}

			pack = null;
			DisplayManager.logMessage(StringTable.strings[1011]);
			return;
		}

		// The order matters: properties, then the mapping table, then the options and their saved
		// values, then the program bindings and screen layouts built from those options, and
		// finally the translations.
		customDisplayLoaded = true;
		readPackProperties();
		MappingTable.load(pack);
		packOptions = ShaderLoader.parseOptions(pack, PROGRAM_NAMES, listWorldFolders());
		readPackOptionValues();
		packProfiles = ShaderLoader.parseProgramBindings(packProperties, packOptions);
		packScreens = ShaderLoader.parseProfiles(packProperties, packProfiles, packOptions);
		loadLanguage();
		DisplayManager.logMessage(StringTable.strings[1010] + selectedName);
	}

	private static boolean hasPackResource(final String path) {

		// The resource is opened and closed again only to learn whether it exists; an IOException
		// counts as absent.
		try (InputStream in = pack.getResource(path)) {

			return in != null;
		}

		catch (IOException e) {

			return false;
		}
	}

	/** Dimension ids that have their own program folder (world-1, world1 ...). */
	private static List<Integer> listWorldFolders() {

		// Tries dimensions -1, 0 and 1. A dimension is added once, as soon as the fragment file of
		// any program is found in its folder; the break stops the search for that dimension.
		final List<Integer> ids = new ArrayList<>();

		for (int id = -1; id <= 1; ++id) {

			for (int i = 1; i < PROGRAM_NAMES.length; ++i) {

				if (hasPackResource(StringTable.strings[1012] + id + "/" + PROGRAM_NAMES[i] + ".fsh")) {

					ids.add(id);
					break;
				}
			}
		}

		return ids;
	}

	private static void readPackProperties() {

		// A missing properties file is allowed, and every value below then takes its default.
		try (InputStream in = pack.getResource(StringTable.strings[1014])) {

			if (in != null) {

				packProperties.load(in);
			}
		}

		catch (IOException e) {

			DisplayManager.logWarning(StringTable.strings[1014] + ": " + e);
		}

		displayOption.load(packProperties);
		// Missing or unparsable values fall back to -1 for the ambient level, 0 degrees, 80 blocks
		// and 1 frame. The interval is forced to at least 1, so 0 or a negative value becomes 1.
		wetness = parseFloat(packProperties.getProperty(StringTable3.strings[259]), -1.0F);
		rotationDegrees = parseFloat(packProperties.getProperty(StringTable3.strings[258]), 0.0F);
		shadowDistance = parseFloat(packProperties.getProperty(StringTable3.strings[239]), 80.0F);
		shadowPassInterval = Math.max(1, parseInt(packProperties.getProperty(Tokens.of(AttribLocations.class, 8)), 1));
	}

	/** The pack's option values the user changed, kept next to the pack under its name and a token. */
	private static File getPackOptionsFile() {

		return new File(getPacksFolder(), selectedName + Tokens.of(AttribLocations.class, 7));
	}

	private static void readPackOptionValues() {

		final File file = getPackOptionsFile();

		// With no saved file, every option keeps the default it was parsed with.
		if (!file.exists()) {

			return;
		}

		final Properties values = new Properties();

		try (InputStream in = new FileInputStream(file)) {

			values.load(in);
		}

		catch (IOException e) {

			// A read failure leaves every option at its default.
			DisplayManager.logWarning(StringTable.strings[999] + " " + e);
			return;
		}

		for (final ChoiceOption option : packOptions) {

			final String value = values.getProperty(option.getName());

			// A value the option rejects is logged and left at the default, and saved keys that
			// match no option are ignored.
			if (value != null && !option.setValue(value)) {

				DisplayManager.logWarning(StringTable.strings[1001] + option.getName() + "=" + value);
			}
		}
	}

	private static void savePackOptions() {

		// Nothing is written when no pack is loaded or for the classpath pack.
		if (!customDisplayLoaded || selectedName.equals(customEntry)) {

			return;
		}

		final Properties values = new Properties();

		for (final ChoiceOption option : packOptions) {

			// Only modified options are stored, so the file holds just the user's changes. A new
			// file replaces the old one on every save.
			if (option.isModified()) {

				values.setProperty(option.getName(), option.getValue());
			}
		}

		try (OutputStream out = new FileOutputStream(getPackOptionsFile())) {

			values.store(out, null);
		}

		catch (IOException e) {

			DisplayManager.logWarning(StringTable.strings[1003] + e);
		}
	}

	/** After the option screens changed values: the programs are built again with them. */
	public static void reloadOptions() {

		// readSource writes option values into the sources, so rebuilding is how changed values
		// reach the programs.
		destroyPipeline();
	}

	public static ChoiceOption[] getScreenOptions(final String category) {

		if (packScreens == null) {

			// Without a layout every option is listed on the main screen.
			return category == null ? toOptionArray(getOptionList()) : new ChoiceOption[0];
		}

		// The first matching entry, in the map's iteration order, is returned.
		for (final Map.Entry<String, ChoiceOption[]> entry : packScreens.entrySet()) {

			final String key = entry.getKey();
			// The main layout is the key without a dot; each linked screen is that key, a dot and
			// the screen's name.
			final boolean match = category == null ? key.indexOf('.') < 0 : key.endsWith("." + category);

			if (match) {

				return entry.getValue();
			}
		}

		return new ChoiceOption[0];
	}

	public static List<ChoiceOption> getOptionList() {

		// A fixed-size list backed by the current packOptions array. A later pack load assigns a
		// new array, which an old list does not see.
		return Arrays.asList(packOptions);
	}

	public static ChoiceOption[] toOptionArray(final Collection<ChoiceOption> list) {

		// Null entries are dropped; an empty collection gives an empty array.
		final List<ChoiceOption> result = new ArrayList<>();

		for (final ChoiceOption option : list) {

			if (option != null) {

				result.add(option);
			}
		}

		return result.toArray(new ChoiceOption[0]);
	}

	/** The pack's text for key in the game's language (or English), else the fallback. */
	public static String localize(final String key, final String fallback) {

		// A missing key returns the fallback. The game's language is read after the base one, so
		// its entries replace base entries that have the same key.
		final String text = packLanguage.get(key);

		return text != null ? text : fallback;
	}

	public static String getTranslation(final String key, final String fallback) {

		// Same lookup as localize.
		return localize(key, fallback);
	}

	private static void loadLanguage() {

		packLanguage.clear();

		if (pack == null) {

			return;
		}

		// The base language code from the table is read first. The game's own code is then read on
		// top unless it is the same code, compared without letter case.
		readLanguage(ArgStrings.strings[298]);

		// Without a game or its options, only the base language is read.
		final String code = game != null && game.options != null ? game.options.languageCode : null;

		if (code != null && !code.equalsIgnoreCase(ArgStrings.strings[298])) {

			readLanguage(code);
		}
	}

	private static void readLanguage(final String code) {

		try (InputStream in = pack.getResource(StringTable3.strings[235] + "/lang/" + code + ".lang")) {

			if (in == null) {

				return;
			}

			// Each line is trimmed. Lines starting with # are skipped, as are lines whose first =
			// is at position 0 or missing, so "=x" is ignored. Only the first = splits, so "a=b=c"
			// maps a to "b=c".
			final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String line;

			while ((line = reader.readLine()) != null) {

				line = line.trim();
				final int split = line.indexOf('=');

				if (!line.startsWith("#") && split > 0) {

					packLanguage.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
				}
			}
		}

		catch (IOException e) {

			// A read error keeps the entries read so far.
			DisplayManager.logWarning(code + ": " + e);
		}
	}

	/** After a resource reload the game's language may have changed. */
	public static void reload() {

		// Rebuilds the whole translation map from the current pack.
		loadLanguage();
	}

	/** A file of the pack's textures (custom textures the programs sample), or null. */
	public static InputStream getResourceStream(final String path) {

		if (pack == null) {

			return null;
		}

		// Paths starting with / are used as they are; any other path is taken inside the pack's
		// shader folder.
		return pack.getResource(path.startsWith("/") ? path : StringTable3.strings[235] + '/' + path);
	}

	// ---------------------------------------------------------------- pack properties

	private static boolean packFlag(final String key, final boolean fallback) {

		// Parsed again on every call. A missing key gives the fallback, and any text other than
		// true (in any case) gives false.
		return parseBoolean(packProperties.getProperty(key), fallback);
	}

	public static boolean allowsRender() {

		return packFlag(Tokens.of(AttribLocations.class, 9), true);
	}

	public static boolean allowsVerticalSync() {

		return packFlag(Tokens.of(AttribLocations.class, 10), true);
	}

	public static boolean allowsCustomRender() {

		return packFlag(Tokens.of(AttribLocations.class, 11), true);
	}

	public static boolean allowsHighQuality() {

		return packFlag(Tokens.of(AttribLocations.class, 12), true);
	}

	public static boolean renderTranslucentShadows() {

		// Defaults to true when the pack does not set the key.
		return packFlag("shadowTranslucent", true);
	}

	/** Both faces of a layer's blocks are drawn where the pack asks for it (backFace.layer). */
	public static boolean isShaderLayer(final OffsetType layer) {

		// The key is "backFace." plus the layer's enum name in lower case. With no key, only the
		// TRANSLUCENT layer defaults to true, and every layer gets false while shaders are off.
		return shadersActive && packFlag("backFace." + layer.name().toLowerCase(), layer == OffsetType.TRANSLUCENT);
	}

	/** How far the shadow map reaches from the viewer. */
	public static float getMaxDistance() {

		// Reports 0 when shadows are off, even though shadowDistance still holds the pack's value.
		return shadersActive && shadowFramebuffer != 0 ? shadowDistance : 0.0F;
	}

	/** Clouds are drawn in the shadow pass only when they cast shadows. */
	public static boolean isFarWorldEnabled(final GameSettings settings) {

		// Always true outside the shadow pass; the settings argument is not read.
		return !isShadowPass || showShadows;
	}

	private static int parseInt(final String text, final int fallback) {

		try {

			// Null and unparsable text both give the fallback. Surrounding spaces are allowed, so
			// " 12 " gives 12 and "12px" gives the fallback.
			return text == null ? fallback : Integer.parseInt(text.trim());
		}

		catch (NumberFormatException e) {

			return fallback;
		}
	}

	private static float parseFloat(final String text, final float fallback) {

		try {

			return text == null ? fallback : Float.parseFloat(text.trim());
		}

		catch (NumberFormatException e) {

			return fallback;
		}
	}

	private static boolean parseBoolean(final String text, final boolean fallback) {

		// Unlike the number parsers, no text is ever rejected: anything but true gives false.
		return text == null ? fallback : Boolean.parseBoolean(text.trim());
	}

	private static int clampIndex(final int index, final int length) {

		// An out-of-range index becomes 0 rather than the nearest valid one. With length 3, -1 and
		// 5 both give 0, and 2 stays 2.
		return index < 0 || index >= length ? 0 : index;
	}

	// ---------------------------------------------------------------- pipeline setup

	/** Builds programs and framebuffers for the loaded pack at the current display size. */
	private static void setupPipeline() {

		// At least 1, so a zero display size still yields valid texture sizes.
		displayWidth = Math.max(1, game.displayWidth);
		displayHeight = Math.max(1, game.displayHeight);

		if (modeSetting > 0) {

			// The targets are plain textures, so multisampled drawing cannot reach them.
			DisplayManager.logWarning(StringTable.strings[1007] + modeSetting);
		}

		// Collects the text of every program that loads, so setupShadowFramebuffer can see which
		// shadow samplers any program names.
		final StringBuilder sources = new StringBuilder();
		// Programs are first sought in the current dimension's folder; dimension 0 is used while
		// no world is loaded.
		final int dimension = game.world != null ? game.world.provider.getDimensionId() : 0;

		// Index 0 is the fixed pipeline and has no files.
		for (int i = 1; i < PROGRAM_COUNT; ++i) {

			ownPrograms[i] = compileProgram(i, dimension, sources);
		}

		// Each index follows FALLBACK until it reaches a program the pack has, or NONE. Example: a
		// missing gbuffers_terrain_solid (8) tries TERRAIN (7), TEXTURED_LIT (3), TEXTURED (2),
		// BASIC (1), then NONE. Every FALLBACK entry is below its own index, so the walk always
		// ends.
		for (int i = 0; i < PROGRAM_COUNT; ++i) {

			int resolved = i;

			while (resolved != NONE && ownPrograms[resolved] == 0) {

				resolved = FALLBACK[resolved];
			}

			programIds[i] = ownPrograms[resolved];
			// Locations cached for the old programs are dropped, since the ids may now be
			// different.
			uniformCache.get(i).clear();
		}

		// With no program at all, the pipeline is marked failed so beginRender stops retrying
		// every frame; loadShaderPack and destroyPipeline clear the mark again.
		final boolean anyProgram = Arrays.stream(ownPrograms).anyMatch(id -> id != 0);

		if (!anyProgram) {

			pipelineFailed = true;
			return;
		}

		setupMainFramebuffer();

		// A shadow framebuffer is made only when the pack has its own shadow program; a fallback
		// never creates one.
		if (ownPrograms[SHADOW] != 0) {

			setupShadowFramebuffer(sources.toString());
		}

		// Back to the default framebuffer with the cached draw buffers forgotten, so the next
		// setDrawBuffers call always reaches GL.
		EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, 0);
		activeDrawBuffers = null;
		shadowPassCountdown = 0;
		shadersActive = true;
		checkGlError("setup");
	}

	private static void setupMainFramebuffer() {

		// Example: a 1280x720 display at guiScale 0.5 gives 640x360 targets. Rounding to at least
		// 1 keeps tiny scales valid.
		renderWidth = Math.max(1, Math.round(displayWidth * guiScale));
		renderHeight = Math.max(1, Math.round(displayHeight * guiScale));

		mainFramebuffer = EXTFramebufferObject.glGenFramebuffersEXT();
		EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, mainFramebuffer);
		// clear restores position 0 and the full limit of 4. The absolute puts below do not move
		// them, so glDrawBuffers sees all four entries.
		defaultDrawBuffers.clear();

		for (int i = 0; i < COLOR_TARGETS; ++i) {

			// Each target gets a spare of the same size for composite passes to write into.
			colorTextures.put(i, createColorTexture(renderWidth, renderHeight));
			altColorTextures.put(i, createColorTexture(renderWidth, renderHeight));
			EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT + i, GL11.GL_TEXTURE_2D, colorTextures.get(i), 0);
			defaultDrawBuffers.put(i, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT + i);
		}

		depthTexture0 = createDepthTexture(renderWidth, renderHeight);
		depthTexture1 = createDepthTexture(renderWidth, renderHeight);
		depthTexture2 = createDepthTexture(renderWidth, renderHeight);
		// Only depthTexture0 is attached; copyDepth fills the other two.
		EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_DEPTH_ATTACHMENT_EXT, GL11.GL_TEXTURE_2D, depthTexture0, 0);
		GL20.glDrawBuffers(defaultDrawBuffers);
		// An incomplete framebuffer is only logged, and setup carries on.
		checkFramebufferStatus("main");

		// Composite passes write into the spare first target, which then trades places with the
		// first target of the main framebuffer.
		compositeFramebuffer = EXTFramebufferObject.glGenFramebuffersEXT();
		// Bound now so the attachment and the draw buffer below apply to the composite
		// framebuffer.
		EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, compositeFramebuffer);
		EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT, GL11.GL_TEXTURE_2D, altColorTextures.get(0), 0);
		singleDrawBuffer.put(0, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT);
		GL20.glDrawBuffers(singleDrawBuffer);
		checkFramebufferStatus("composite");

		// Filled once here, because useProgram picks this buffer during the item depth pass.
		itemDepthDrawBuffers.put(0, GL11.GL_NONE);
	}

	private static void setupShadowFramebuffer(final String sources) {

		// The pack's shadow resolution, 1024 by default and at least 1, before chatScale scales
		// it.
		final int resolution = Math.max(1, parseInt(packProperties.getProperty(StringTable3.strings[238]), 1024));

		shadowMapWidth = Math.max(1, Math.round(resolution * chatScale));
		shadowMapHeight = shadowMapWidth;
		// A second depth map (without translucent blocks) and colour maps only when the programs
		// sample them.
		shadowDepthTextureCount = sources.contains("shadowtex1") || sources.contains(StringTable.strings[1022]) ? 2 : 1;
		// A plain substring search over every program's source. Any mention of shadowcolor1 gives
		// two colour maps, a mention of shadowcolor alone gives one, and none gives zero.
		shadowColorTextureCount = sources.contains("shadowcolor1") ? 2 : sources.contains("shadowcolor") ? 1 : 0;
		shadowMipmapsEnabled = packFlag(StringTable3.strings[241], false);
		Arrays.fill(shadowDepthMipmap, shadowMipmapsEnabled);
		Arrays.fill(shadowColorMipmap, shadowMipmapsEnabled);
		Arrays.fill(shadowDepthNearest, packFlag(StringTable3.strings[247], false));
		Arrays.fill(shadowColorNearest, packFlag(StringTable3.strings[250], false));

		shadowFramebuffer = EXTFramebufferObject.glGenFramebuffersEXT();
		EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, shadowFramebuffer);

		for (int i = 0; i < shadowDepthTextureCount; ++i) {

			shadowDepthTextures.put(i, createDepthTexture(shadowMapWidth, shadowMapHeight));
		}

		EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_DEPTH_ATTACHMENT_EXT, GL11.GL_TEXTURE_2D, shadowDepthTextures.get(0), 0);
		// clear resets the limit to the full 2 before it is narrowed again below.
		shadowDrawBuffers.clear();

		if (shadowColorTextureCount == 0) {

			// With no colour maps, drawing goes to no colour buffer and the framebuffer holds
			// depth only.
			shadowDrawBuffers.put(0, GL11.GL_NONE);
			shadowDrawBuffers.limit(1);
		}

		else {

			for (int i = 0; i < shadowColorTextureCount; ++i) {

				shadowColorTextures.put(i, createColorTexture(shadowMapWidth, shadowMapHeight));
				EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT + i, GL11.GL_TEXTURE_2D, shadowColorTextures.get(i), 0);
				shadowDrawBuffers.put(i, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT + i);
			}

			shadowDrawBuffers.limit(shadowColorTextureCount);
		}

		GL20.glDrawBuffers(shadowDrawBuffers);
		// The read buffer is set to none as well, since nothing here is read back.
		GL11.glReadBuffer(GL11.GL_NONE);
		checkFramebufferStatus(StringTable.strings[1023]);
	}

	private static int createColorTexture(final int width, final int height) {

		final int texture = GL11.glGenTextures();

		// The storage is allocated with no initial data, and texture 0 is bound again afterwards.
		GlStateManager.bindTexture(texture);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (java.nio.ByteBuffer) null);
		GlStateManager.bindTexture(0);

		return texture;
	}

	private static int createDepthTexture(final int width, final int height) {

		final int texture = GL11.glGenTextures();

		GlStateManager.bindTexture(texture);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
		// Compared depth reads come back as luminance; the texture is sampled nearest with clamped
		// edges.
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL14.GL_DEPTH_TEXTURE_MODE, GL11.GL_LUMINANCE);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_DEPTH_COMPONENT, width, height, 0, GL11.GL_DEPTH_COMPONENT, GL11.GL_FLOAT, (java.nio.FloatBuffer) null);
		GlStateManager.bindTexture(0);

		return texture;
	}

	/** Compiles and links one program from the pack, or gives 0 when the pack lacks it or it fails. */
	private static int compileProgram(final int index, final int dimension, final StringBuilder sources) {

		final String name = PROGRAM_NAMES[index];
		// The dimension folder is used only when it has both the .vsh and the .fsh. A folder with
		// just one of them falls back entirely to the common shader folder.
		String base = StringTable.strings[1012] + dimension + "/" + name;

		if (!hasPackResource(base + ".vsh") || !hasPackResource(base + ".fsh")) {

			base = StringTable3.strings[235] + '/' + name;
		}

		final String vertexSource = readSource(base + ".vsh");
		final String fragmentSource = readSource(base + ".fsh");

		// If either file is missing there is no program at this index, and FALLBACK covers it.
		if (vertexSource == null || fragmentSource == null) {

			return 0;
		}

		// The source is added before compiling, so a program that then fails still counts in the
		// shadow sampler search.
		sources.append(fragmentSource).append(vertexSource);

		final int vertexShader = compileShader(GL20.GL_VERTEX_SHADER, vertexSource, base + ".vsh");
		// The fragment shader is not compiled once the vertex shader has failed.
		final int fragmentShader = vertexShader == 0 ? 0 : compileShader(GL20.GL_FRAGMENT_SHADER, fragmentSource, base + ".fsh");

		if (fragmentShader == 0) {

			if (vertexShader != 0) {

				GL20.glDeleteShader(vertexShader);
			}

			return 0;
		}

		final int program = GL20.glCreateProgram();

		GL20.glAttachShader(program, vertexShader);
		GL20.glAttachShader(program, fragmentShader);
		// Attribute locations only take effect if bound before the link.
		GL20.glBindAttribLocation(program, entityAttrib, "mc_Entity");
		GL20.glBindAttribLocation(program, midTexCoordAttrib, "mc_midTexCoord");
		GL20.glBindAttribLocation(program, tangentAttrib, "at_tangent");
		GL20.glLinkProgram(program);
		// The shaders are detached and deleted right after linking; the linked program keeps
		// working without them.
		GL20.glDetachShader(program, vertexShader);
		GL20.glDetachShader(program, fragmentShader);
		GL20.glDeleteShader(vertexShader);
		GL20.glDeleteShader(fragmentShader);

		// A link failure logs up to 32768 characters of the info log, deletes the program and
		// gives 0.
		if (GL20.glGetProgrami(program, GL20.GL_LINK_STATUS) == GL11.GL_FALSE) {

			DisplayManager.logWarning(name + ": " + GL20.glGetProgramInfoLog(program, 32768));
			GL20.glDeleteProgram(program);
			return 0;
		}

		return program;
	}

	private static int compileShader(final int type, final String source, final String path) {

		final int shader = GL20.glCreateShader(type);

		GL20.glShaderSource(shader, source);
		GL20.glCompileShader(shader);

		// A compile failure logs the path and the info log and gives 0.
		if (GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS) == GL11.GL_FALSE) {

			DisplayManager.logWarning(path + ": " + GL20.glGetShaderInfoLog(shader, 32768));
			GL20.glDeleteShader(shader);
			return 0;
		}

		return shader;
	}

	/** The source with its includes expanded and the pack options' values written into it. */
	private static String readSource(final String path) {

		// Includes are expanded first, then each line passes through applyOptions, and the lines
		// are joined with newlines.
		try (InputStream in = pack.getResource(path)) {

			if (in == null) {

				return null;
			}

			final BufferedReader expanded = ShaderLoader.processIncludes(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)), path, pack, 0, new ArrayList<>(), 0);
			final StringBuilder text = new StringBuilder();
			String line;

			while ((line = expanded.readLine()) != null) {

				text.append(applyOptions(line)).append('\n');
			}

			return text.toString();
		}

		catch (IOException e) {

			DisplayManager.logWarning(StringTable.strings[1018] + path + " " + e);
			return null;
		}
	}

	/**
	 * Group 1 is the // of a disabled define, 2 the name, 3 a space and value, 4 the value alone,
	 * 5 the rest of the line. Example: "#define QUALITY 2 // [1 2 3]" gives name QUALITY, value 2
	 * and rest " // [1 2 3]"; "//#define SHADOWS" gives group 1 "//", name SHADOWS, and null for 3
	 * and 4.
	 */
	private static final Pattern DEFINE_LINE = Pattern.compile("^\\s*(//)?\\s*#define\\s+(\\w+)(\\s+(\\S+))?(.*)$");

	/** Rewrites a #define of a pack option to the option's current value. */
	private static String applyOptions(final String line) {

		final Matcher matcher = DEFINE_LINE.matcher(line);

		if (!matcher.matches()) {

			return line;
		}

		// Only an option whose name equals group 2 changes the line; a line naming no option is
		// kept as read.
		for (final ChoiceOption option : packOptions) {

			if (!option.getName().equals(matcher.group(2))) {

				continue;
			}

			if (option instanceof BooleanOption) {

				// A switch is a #define that is commented out when off.
				final String rest = matcher.group(3) != null ? matcher.group(3) + matcher.group(5) : matcher.group(5);
				// The rest of the line is kept; only the prefix before the name changes with the
				// flag, so the same line can be switched on or off.
				return (BooleanOption.parseFlag(option.getValue()) ? StringTable3.strings[277] : ClassNameTable.strings[52]) + option.getName() + rest;
			}

			// A value option rewrites only an active #define that has a value, so "//#define
			// QUALITY 2" and "#define QUALITY" stay as they are. With QUALITY at 3, "#define
			// QUALITY 2 // [1 2 3]" gets value 3 and keeps its trailing comment.
			if (matcher.group(1) == null && matcher.group(4) != null) {

				return StringTable3.strings[277] + option.getName() + " " + option.getValue() + matcher.group(5);
			}
		}

		return line;
	}

	/** The display changed size: the targets are made again at the new size. */
	private static void checkResize() {

		// Compared against the size the targets were made for. A change tears the pipeline down,
		// and beginRender builds it again in the same call.
		if (shadersActive && (game.displayWidth != displayWidth || game.displayHeight != displayHeight)) {

			destroyPipeline();
		}
	}

	/** Deletes programs, framebuffers and targets; setupPipeline builds them again when next needed. */
	public static void destroyPipeline() {

		// GL objects are deleted only while the pipeline is active; the resets below run in any
		// case, so every field ends up in its empty state.
		if (shadersActive) {

			GL20.glUseProgram(0);

			for (int i = 0; i < PROGRAM_COUNT; ++i) {

				if (ownPrograms[i] != 0) {

					GL20.glDeleteProgram(ownPrograms[i]);
				}
			}

			// The framebuffers are unbound before they are deleted.
			EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, 0);
			deleteFramebuffer(mainFramebuffer);
			deleteFramebuffer(compositeFramebuffer);
			deleteFramebuffer(shadowFramebuffer);

			for (int i = 0; i < COLOR_TARGETS; ++i) {

				GL11.glDeleteTextures(colorTextures.get(i));
				GL11.glDeleteTextures(altColorTextures.get(i));
			}

			GL11.glDeleteTextures(depthTexture0);
			GL11.glDeleteTextures(depthTexture1);
			GL11.glDeleteTextures(depthTexture2);

			for (int i = 0; i < shadowDepthTextureCount; ++i) {

				GL11.glDeleteTextures(shadowDepthTextures.get(i));
			}

			for (int i = 0; i < shadowColorTextureCount; ++i) {

				GL11.glDeleteTextures(shadowColorTextures.get(i));
			}
		}

		Arrays.fill(ownPrograms, 0);
		Arrays.fill(programIds, 0);
		mainFramebuffer = 0;
		compositeFramebuffer = 0;
		shadowFramebuffer = 0;
		shadowDepthTextureCount = 0;
		shadowColorTextureCount = 0;
		activeDrawBuffers = null;
		activeProgram = NONE;
		isShadowPass = false;
		shadersActive = false;
		// Clearing pipelineFailed lets a setting change retry a setup that failed before.
		pipelineFailed = false;
	}

	private static void deleteFramebuffer(final int framebuffer) {

		if (framebuffer != 0) {

			// Ids of 0 are skipped.
			EXTFramebufferObject.glDeleteFramebuffersEXT(framebuffer);
		}
	}

	public static void checkFramebufferStatus(final String where) {

		final int status = EXTFramebufferObject.glCheckFramebufferStatusEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT);

		if (status != EXTFramebufferObject.GL_FRAMEBUFFER_COMPLETE_EXT) {

			// Logged only; the caller goes on.
			DisplayManager.logWarning(where + ": " + ClassNameTable.strings[773] + status);
		}
	}

	public static void checkGlError(final String where) {

		int error;

		// Loops until GL_NO_ERROR, because GL can hold several error flags; each one is logged and
		// cleared.
		while ((error = GL11.glGetError()) != GL11.GL_NO_ERROR) {

			DisplayManager.logWarning(where + ": GL error " + error);
		}
	}

	// ---------------------------------------------------------------- programs and uniforms

	/** Switches to a program (the shadow programs stand in for all others during the shadow pass). */
	public static void useProgram(int index) {

		if (!shadersActive) {

			return;
		}

		// In the shadow pass, TERRAIN_SOLID becomes SHADOW_SOLID, the two cutout programs become
		// SHADOW_CUTOUT, and every other index below SHADOW becomes SHADOW. For example, WATER
		// (12) becomes SHADOW (30). NONE and the shadow programs themselves pass through.
		if (isShadowPass && index != NONE && index < SHADOW) {

			index = index == TERRAIN_SOLID ? SHADOW_SOLID : index == TERRAIN_CUTOUT || index == TERRAIN_CUTOUT_MIP ? SHADOW_CUTOUT : SHADOW;
		}

		// Recorded before the resolved id is looked up, so activeProgram can name an index whose
		// id is 0.
		activeProgram = index;

		final int program = programIds[index];

		// An id of 0 selects the fixed pipeline, and the draw buffer and uniform work is then
		// skipped.
		GL20.glUseProgram(program);

		if (program == 0) {

			return;
		}

		// Composite programs write one target. FINAL keeps the draw buffer endRender set for the
		// screen. Every other program writes the shadow set, the hand depth set or all four main
		// targets.
		if (index >= COMPOSITE && index < COMPOSITE + COMPOSITE_COUNT) {

			setDrawBuffers(singleDrawBuffer);
		}

		else if (index != FINAL) {

			setDrawBuffers(isShadowPass ? shadowDrawBuffers : isItemDepthPass ? itemDepthDrawBuffers : defaultDrawBuffers);
		}

		// Every uniform is sent again on every switch.
		setUniforms(index, program);
	}

	public static void setDrawBuffers(final IntBuffer buffers) {

		// Compared by identity, so each draw-buffer set must be its own buffer object. Callers set
		// activeDrawBuffers to null after binding a framebuffer to force the next call through to
		// GL.
		if (buffers != null && buffers != activeDrawBuffers) {

			GL20.glDrawBuffers(buffers);
			activeDrawBuffers = buffers;
		}
	}

	/** The hand's own program while the hand is drawn, else the entities' one. */
	public static boolean useAlternateProgram() {

		return inHand;
	}

	private static int uniform(final int index, final int program, final String name) {

		// Keyed by program index, not GL id. Indexes that resolve to the same fallback program
		// each keep their own copy, and a -1 result is cached too, so each missing uniform is
		// looked up once.
		final Map<String, Integer> cache = uniformCache.get(index);
		Integer location = cache.get(name);

		if (location == null) {

			location = GL20.glGetUniformLocation(program, name);
			cache.put(name, location);
		}

		return location;
	}

	private static void setInt(final int index, final int program, final String name, final int value) {

		final int location = uniform(index, program, name);

		// -1 means the program has no such active uniform, and nothing is sent.
		if (location >= 0) {

			GL20.glUniform1i(location, value);
		}
	}

	private static void setFloat(final int index, final int program, final String name, final float value) {

		final int location = uniform(index, program, name);

		if (location >= 0) {

			GL20.glUniform1f(location, value);
		}
	}

	private static void setVec3(final int index, final int program, final String name, final float x, final float y, final float z) {

		final int location = uniform(index, program, name);

		if (location >= 0) {

			GL20.glUniform3f(location, x, y, z);
		}
	}

	private static void setMatrix(final int index, final int program, final String name, final float[] matrix) {

		final int location = uniform(index, program, name);

		if (location >= 0) {

			// clear, put and flip leave exactly the 16 values ready to upload.
			matrixBuffer.clear();
			matrixBuffer.put(matrix).flip();
			GL20.glUniformMatrix4(location, false, matrixBuffer);
		}
	}

	private static void setUniforms(final int index, final int program) {

		// Texture units: the atlas and lightmap, the atlas's normal and specular maps, the shadow
		// maps (4, 5, 13, 14), the depth (6) and its copies (11, 12); composite programs read the
		// targets from units 7 to 10. The final program reads the first target from unit 0 too.
		setInt(index, program, "texture", 0);
		// Several sampler names share a unit: three table names on unit 4, and both depthtex0 and
		// gdepthtex on 6.
		setInt(index, program, StringTable.strings[1019], 1);
		setInt(index, program, "normals", 2);
		setInt(index, program, StringTable.strings[1020], 3);
		setInt(index, program, StringTable.strings[1023], 4);
		setInt(index, program, StringTable.strings[1022], 4);
		setInt(index, program, StringTable.strings[1021], 4);
		setInt(index, program, "shadowtex1", 5);
		setInt(index, program, "depthtex0", 6);
		setInt(index, program, "gdepthtex", 6);
		setInt(index, program, "depthtex1", 11);
		setInt(index, program, "depthtex2", 12);
		setInt(index, program, "shadowcolor", 13);
		setInt(index, program, "shadowcolor0", 13);
		setInt(index, program, "shadowcolor1", 14);
		setInt(index, program, "gcolor", 7);
		setInt(index, program, "gdepth", 8);
		setInt(index, program, "gnormal", 9);
		setInt(index, program, "composite", 10);

		// colortex0 to colortex3 go to units 7 to 10, the same units as gcolor, gdepth, gnormal
		// and composite.
		for (int i = 0; i < COLOR_TARGETS; ++i) {

			setInt(index, program, "colortex" + i, 7 + i);
		}

		setMatrix(index, program, "gbufferProjection", cameraProjection);
		setMatrix(index, program, "gbufferProjectionInverse", cameraProjectionInverse);
		setMatrix(index, program, "gbufferModelView", cameraModelView);
		setMatrix(index, program, "gbufferModelViewInverse", cameraModelViewInverse);
		setMatrix(index, program, "gbufferPreviousProjection", previousProjection);
		setMatrix(index, program, "gbufferPreviousModelView", previousModelView);
		setMatrix(index, program, "shadowProjection", projection);
		setMatrix(index, program, "shadowProjectionInverse", shadowProjectionInverse);
		setMatrix(index, program, "shadowModelView", modelView);
		setMatrix(index, program, "shadowModelViewInverse", shadowModelViewInverse);

		setVec3(index, program, "cameraPosition", (float) cameraPosition[0], (float) cameraPosition[1], (float) cameraPosition[2]);
		setVec3(index, program, "previousCameraPosition", (float) previousCameraPosition[0], (float) previousCameraPosition[1], (float) previousCameraPosition[2]);
		setVec3(index, program, "sunPosition", sunPosition[0], sunPosition[1], sunPosition[2]);
		setVec3(index, program, "moonPosition", moonPosition[0], moonPosition[1], moonPosition[2]);
		setVec3(index, program, "upPosition", upPosition[0], upPosition[1], upPosition[2]);
		setVec3(index, program, "shadowLightPosition", shadowLightPosition[0], shadowLightPosition[1], shadowLightPosition[2]);
		setVec3(index, program, "skyColor", skyColor[0], skyColor[1], skyColor[2]);
		setVec3(index, program, "fogColor", fogColor[0], fogColor[1], fogColor[2]);

		final int entityColorLocation = uniform(index, program, "entityColor");

		if (entityColorLocation >= 0) {

			// Four floats, sent the same way as the helpers above.
			GL20.glUniform4f(entityColorLocation, entityColor[0], entityColor[1], entityColor[2], entityColor[3]);
		}

		setFloat(index, program, "viewWidth", renderWidth);
		setFloat(index, program, "viewHeight", renderHeight);
		// Example: 1920 by 1080 gives 1.778. renderHeight is at least 1 once the pipeline is set
		// up, so this never divides by zero.
		setFloat(index, program, "aspectRatio", renderWidth / (float) renderHeight);
		setFloat(index, program, "near", 0.05F);
		// The game's render distance times 16, so 12 gives 192; 256 is used when there are no
		// options.
		setFloat(index, program, "far", game.options != null ? game.options.renderDistance * 16.0F : 256.0F);
		setFloat(index, program, "sunAngle", sunAngle);
		setFloat(index, program, "rainStrength", rainStrength);
		// wetness is given the current rain strength as well.
		setFloat(index, program, "wetness", rainStrength);
		setFloat(index, program, "frameTimeCounter", frameTimeCounter);
		setInt(index, program, "worldTime", worldTime);
		setInt(index, program, "worldDay", worldDay);
		setInt(index, program, "fogMode", fogEnabled ? fogMode : 0);
		setInt(index, program, "entityId", entityId);
		setInt(index, program, "blockEntityId", blockEntityId);
		setInt(index, program, "heldItemId", heldItemId());
		// 1 while the player is in water, otherwise 0, and also 0 with no player.
		setInt(index, program, "isEyeInWater", game.player != null && game.player.isInWater() ? 1 : 0);
		setInt(index, program, "hideGUI", game.options != null && game.options.hideGUI ? 1 : 0);
		setInt(index, program, "frameCounter", frameCounter);
	}

	private static int heldItemId() {

		// -1 with no player or with an empty hand.
		if (game.player == null) {

			return -1;
		}

		final ItemStack stack = game.player.getHeldItem();

		return stack == null ? -1 : Item.getIdFromItem(stack.getItem());
	}

	private static void refreshUniforms() {

		// Only while a pack program is bound; under the fixed pipeline there is nothing to update.
		if (shadersActive && activeProgram != NONE && programIds[activeProgram] != 0) {

			setUniforms(activeProgram, programIds[activeProgram]);
		}
	}

	// ---------------------------------------------------------------- frame

	/** Per-frame values the programs read: time, the world's clock and rain. */
	public static void beginFrame(final GameClient2 client, final float ticks) {

		game = client;
		partialTicks = ticks;

		final long now = System.currentTimeMillis();

		// Skipped on the first frame, when there is no earlier time to measure from. Example of
		// the wrap: 3599.99 plus 0.02 seconds becomes 0.01.
		if (lastFrameTime != 0L) {

			// Kept below an hour so the float keeps its precision.
			frameTimeCounter = (frameTimeCounter + (now - lastFrameTime) / 1000.0F) % 3600.0F;
		}

		lastFrameTime = now;
		++frameCounter;

		if (client.world != null) {

			final long time = client.world.getWorldTime();

			// Example: world time 50000 gives worldTime 2000 and worldDay 2.
			worldTime = (int) (time % 24000L);
			worldDay = (int) (time / 24000L);
			rainStrength = client.world.getRainStrength(ticks);
			// Example: a celestial angle of 0.9 becomes (0.9 + 0.25) % 1 = 0.15.
			sunAngle = (client.world.getCelestialAngle(ticks) + 0.25F) % 1.0F;
		}
	}

	/** Sets the pipeline up when needed and points drawing at the off-screen targets. */
	public static void beginRender() {

		// Nothing happens without a loaded pack, or before init or beginFrame has set the game.
		if (!customDisplayLoaded || game == null) {

			return;
		}

		// The resize check comes first, so a pipeline it tore down is rebuilt in this same call.
		checkResize();

		// A failed setup is not retried until loadShaderPack or destroyPipeline clears
		// pipelineFailed.
		if (!shadersActive && !pipelineFailed) {

			setupPipeline();
		}

		if (!shadersActive) {

			return;
		}

		EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, mainFramebuffer);
		// Forgotten so that setDrawBuffers issues the call for the newly bound framebuffer.
		activeDrawBuffers = null;
		setDrawBuffers(defaultDrawBuffers);

		// Shadow depth maps go on units 4 and 5, shadow colour maps on 13 and 14, and the depth
		// copies on 11 and 12, matching the sampler units in setUniforms. Unit 0 is left active
		// for normal drawing.
		for (int i = 0; i < shadowDepthTextureCount; ++i) {

			GlStateManager.setActiveTexture(GL13.GL_TEXTURE4 + i);
			GlStateManager.bindTexture(shadowDepthTextures.get(i));
		}

		for (int i = 0; i < shadowColorTextureCount; ++i) {

			GlStateManager.setActiveTexture(GL13.GL_TEXTURE13 + i);
			GlStateManager.bindTexture(shadowColorTextures.get(i));
		}

		GlStateManager.setActiveTexture(GL13.GL_TEXTURE11);
		GlStateManager.bindTexture(depthTexture1);
		GlStateManager.setActiveTexture(GL13.GL_TEXTURE12);
		GlStateManager.bindTexture(depthTexture2);
		GlStateManager.setActiveTexture(GL13.GL_TEXTURE0);
		useProgram(TEXTURED_LIT);
		checkGlError("beginRender");
	}

	public static void setViewport() {

		// The shader targets can differ in size from the display by guiScale.
		if (shadersActive) {

			GlStateManager.viewport(0, 0, renderWidth, renderHeight);
		}

		else {

			GlStateManager.viewport(0, 0, game.displayWidth, game.displayHeight);
		}
	}

	/** The world's clear colour (the fog colour): set for the screen, and kept for the shader targets. */
	public static void setClearColor(final float red, final float green, final float blue, final float alpha) {

		GlStateManager.clearColor(red, green, blue, alpha);
		clearColor[0] = red;
		clearColor[1] = green;
		clearColor[2] = blue;
		clearColor[3] = alpha;
	}

	/** Clears every target to the clear colour and the depth to far. */
	public static void clearRenderBuffer() {

		if (!shadersActive) {

			return;
		}

		EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, mainFramebuffer);
		setDrawBuffers(defaultDrawBuffers);
		// Alpha is forced to 1, whatever alpha setClearColor was given.
		GL11.glClearColor(clearColor[0], clearColor[1], clearColor[2], 1.0F);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
	}

	/** Takes the camera's matrices and position, then draws the shadow map when it is due. */
	public static void setCamera(final float ticks) {

		if (!shadersActive) {

			return;
		}

		final Entity viewer = game.getRenderViewEntity();

		// Last frame's camera values are saved before they are overwritten, for the previous*
		// uniforms.
		System.arraycopy(cameraPosition, 0, previousCameraPosition, 0, 3);
		System.arraycopy(cameraProjection, 0, previousProjection, 0, 16);
		System.arraycopy(cameraModelView, 0, previousModelView, 0, 16);

		if (viewer != null) {

			// A linear blend between last tick and this tick. For example, x of 10 then 11 at
			// ticks 0.25 gives 10.25.
			cameraPosition[0] = viewer.lastTickPosX + (viewer.posX - viewer.lastTickPosX) * ticks;
			cameraPosition[1] = viewer.lastTickPosY + (viewer.posY - viewer.lastTickPosY) * ticks;
			cameraPosition[2] = viewer.lastTickPosZ + (viewer.posZ - viewer.lastTickPosZ) * ticks;
		}

		readMatrix(GL11.GL_PROJECTION_MATRIX, cameraProjection);
		readMatrix(GL11.GL_MODELVIEW_MATRIX, cameraModelView);
		invert(cameraProjection, cameraProjectionInverse);
		invert(cameraModelView, cameraModelViewInverse);
		// Up is (0, 100, 0) turned into view space without translation.
		transformDirection(cameraModelView, 0.0F, 100.0F, 0.0F, upPosition);

		// A shadow pass is started only when a shadow framebuffer exists and none is already
		// running.
		if (shadowFramebuffer != 0 && !isShadowPass) {

			FramebufferPipeline.renderShadowPass(game.gameRenderer, ticks);
		}

		useProgram(TEXTURED_LIT);
	}

	/**
	 * Projection and view of the shadow map: an orthographic box around the viewer seen from the
	 * sun, or from the moon while the sun is below the horizon, along the sun's turned path.
	 */
	public static void setupShadowMatrices(final float ticks) {

		GL11.glViewport(0, 0, shadowMapWidth, shadowMapHeight);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		// A box 2 * shadowDistance wide and high, 0.05 to 256 deep; 80 gives a 160 by 160 box.
		GL11.glOrtho(-shadowDistance, shadowDistance, -shadowDistance, shadowDistance, 0.05D, 256.0D);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();

		float angle = game.world != null ? game.world.getCelestialAngle(ticks) * 360.0F : 0.0F;

		// 0.017453292 converts degrees to radians. A negative cosine, with the sun below the
		// horizon, turns the angle by 180 degrees so the moon is used; 120 degrees becomes 300.
		if (MathHelper.cos(angle * 0.017453292F) < 0.0F) {

			angle += 180.0F;
		}

		// The sky turns the sun by the angle about x after turning by -90 about y, so looking
		// along the light means turning back by that angle about z, then down onto the scene.
		GL11.glTranslatef(0.0F, 0.0F, -100.0F);
		GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
		GL11.glRotatef(-angle, 0.0F, 0.0F, 1.0F);
		GL11.glRotatef(rotationDegrees, 1.0F, 0.0F, 0.0F);

		// The matrices are built on GL's stacks, read back, then inverted for the uniforms. GL is
		// left with the shadow viewport and these matrices loaded.
		readMatrix(GL11.GL_PROJECTION_MATRIX, projection);
		readMatrix(GL11.GL_MODELVIEW_MATRIX, modelView);
		invert(projection, shadowProjectionInverse);
		invert(modelView, shadowModelViewInverse);

		// The light's direction in world space is the view's third row.
		referenceDirection[0] = modelView[2];
		// In column-major order, elements 2, 6 and 10 form the third row.
		referenceDirection[1] = modelView[6];
		referenceDirection[2] = modelView[10];
	}

	public static void beginSky() {

		inSky = true;
		// The sky's textured program stays on until endSky switches back.
		useProgram(SKY_TEXTURED);
	}

	public static void endSky() {

		inSky = false;
		useProgram(TEXTURED_LIT);
	}

	/** Clouds. */
	public static void beginSkyPass() {

		useProgram(CLOUDS);
	}

	public static void beginCompositePass() {

		useProgram(TEXTURED_LIT);
	}

	/** Untextured drawing: the sky's shapes in the sky, lines and boxes elsewhere. */
	public static void disableTexture2D() {

		// With no texture, the sky and everything else fall back to their untextured programs.
		useProgram(inSky ? SKY_BASIC : BASIC);
	}

	public static void enableTexturePass() {

		// The sky takes priority, then whether the lightmap is on.
		useProgram(inSky ? SKY_TEXTURED : lightmapEnabled ? TEXTURED_LIT : TEXTURED);
	}

	public static void setSkyColorUniform(final Vec3 color) {

		skyColor[0] = (float) color.xCoord;
		skyColor[1] = (float) color.yCoord;
		skyColor[2] = (float) color.zCoord;
		// Sent to the bound program at once; the fog colour in setFogColor waits for the next
		// program switch instead.
		refreshUniforms();
	}

	public static void setFogColor(final float red, final float green, final float blue) {

		fogColor[0] = red;
		fogColor[1] = green;
		fogColor[2] = blue;
	}

	/** The fog equation (GL_LINEAR, GL_EXP ...), given to the programs as fogMode. */
	public static void setFogMode(final int mode) {

		fogMode = mode;
		refreshUniforms();
	}

	public static void disableFogPass() {

		fogEnabled = false;
		refreshUniforms();
	}

	public static void enableFogPass() {

		fogEnabled = true;
		refreshUniforms();
	}

	/** Hands the colour just set on GL to the programs as entityColor. */
	public static void applyEntityColor() {

		colorBuffer.clear();
		// Reads GL's current colour instead of taking one as an argument, so it must run after
		// that colour is set.
		GL11.glGetFloat(GL11.GL_CURRENT_COLOR, colorBuffer);

		for (int i = 0; i < 4; ++i) {

			entityColor[i] = colorBuffer.get(i);
		}

		refreshUniforms();
	}

	public static void applyWorldRotation() {

		// A turn about z by the same rotationDegrees that setupShadowMatrices applies about x.
		GL11.glRotatef(rotationDegrees, 0.0F, 0.0F, 1.0F);
	}

	/** With the sky turned to the time of day, the sun and moon positions in view space. */
	public static void uploadSunMatrices() {

		// Must run while the modelview holds the sky's turned view. The sun is taken as up (0,
		// 100, 0) and the moon as the opposite.
		final float[] matrix = new float[16];

		readMatrix(GL11.GL_MODELVIEW_MATRIX, matrix);
		transformDirection(matrix, 0.0F, 100.0F, 0.0F, sunPosition);
		transformDirection(matrix, 0.0F, -100.0F, 0.0F, moonPosition);
		// sunAngle up to 0.5 picks the sun and anything above picks the moon; 0.6 gives the moon.
		System.arraycopy(sunAngle <= 0.5F ? sunPosition : moonPosition, 0, shadowLightPosition, 0, 3);
		refreshUniforms();
	}

	public static void beginLitParticles() {

		useProgram(TEXTURED_LIT);
	}

	public static void beginParticles() {

		useProgram(lightmapEnabled ? TEXTURED_LIT : TEXTURED);
	}

	public static void endParticles() {

		useProgram(TEXTURED_LIT);
	}

	public static void beginWeather() {

		useProgram(WEATHER);
	}

	public static void endWeather() {

		useProgram(TEXTURED_LIT);
	}

	/** Keeps the depth without translucent blocks for the programs (depthtex1). */
	public static void prepareTranslucent() {

		copyDepth(depthTexture1);
	}

	public static void beginTranslucent() {

		useProgram(WATER);
	}

	public static void endTranslucent() {

		useProgram(TEXTURED_LIT);
	}

	/** Keeps the depth without the hand (depthtex2). */
	public static void prepareHand() {

		copyDepth(depthTexture2);
	}

	private static void copyDepth(final int texture) {

		if (!shadersActive) {

			return;
		}

		// Copies from the bound framebuffer's read buffer into level 0 at the full render size.
		// The texture was allocated as depth, so GL copies depth values into it.
		GlStateManager.bindTexture(texture);
		GL11.glCopyTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, 0, 0, renderWidth, renderHeight);
		GlStateManager.bindTexture(0);
	}

	public static void enableLightmap() {

		lightmapEnabled = true;
	}

	public static void disableLightmap() {

		lightmapEnabled = false;
	}

	/** The hand's depth is squeezed by the hand depth setting so it stays in front. */
	public static void applyHandProjection() {

		if (shadersActive) {

			// Only z is scaled; 0.125, for example, squeezes the hand's depth to an eighth.
			GL11.glScalef(1.0F, 1.0F, renderDistance);
		}
	}

	public static void beginBeaconPass() {

		useProgram(ENTITIES);
	}

	public static void beginEntity(final Entity entity) {

		// The registry id of the entity goes to the entityId uniform.
		entityId = EntityRegistry.getIdOf(entity);

		// An eyes or glint program left on by the last entity ends with it.
		if (activeProgram == SPIDER_EYES || activeProgram == ARMOR_GLINT) {

			// Switching programs also sends the new entityId, so only the other branch needs a
			// refresh.
			useProgram(ENTITIES);
		}

		else {

			refreshUniforms();
		}
	}

	public static void useMainProgram() {

		// The entity id is cleared before the switch, so the main program gets -1.
		entityId = -1;
		useProgram(TEXTURED_LIT);
	}

	public static void beginHandPass() {

		useProgram(BLOCK);
	}

	public static void beginBlockEntity(final BlockEntityBase blockEntity) {

		// The id of the block entity's block goes to the blockEntityId uniform.
		blockEntityId = Block.getIdFromBlock(blockEntity.getBlock());
		refreshUniforms();
	}

	/** The shadow pass's chunk lists were built for this frame. */
	public static void endShadowTerrainSetup() {

		shadowTerrainFrame = frameCounter;
	}

	/** The first hand pass: items that are not translucent. */
	public static void beginUnshadowedLayer() {

		inHand = true;
		useProgram(HAND);
	}

	public static void endUnshadowedLayer() {

		inHand = false;
		useProgram(TEXTURED_LIT);
	}

	/** The second hand pass has nothing to draw unless the held item is translucent. */
	public static boolean isOverlayDisabled() {

		// With no player or an empty hand there is nothing for the second pass.
		if (game.player == null || game.player.getHeldItem() == null) {

			return true;
		}

		final Item item = game.player.getHeldItem().getItem();

		// Only a block item whose block has offset type TRANSLUCENT gives the second pass anything
		// to draw.
		return !(item instanceof BlockItem) || Block.getBlockFromItem(item).getOffsetType() != OffsetType.TRANSLUCENT;
	}

	public static void prepareLayer() {

		// Forces glDrawBuffers to be issued even when the same set was last cached.
		activeDrawBuffers = null;
		setDrawBuffers(defaultDrawBuffers);
	}

	public static void beginLayer() {

		beginUnshadowedLayer();
	}

	public static void endLayer() {

		endUnshadowedLayer();
	}

	/** Outlines drawn with their own GL state and the untextured program. */
	public static void pushAttributes() {

		GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
		// Only one level is kept: a nested pushAttributes overwrites savedProgram.
		savedProgram = activeProgram;
		useProgram(BASIC);
	}

	public static void popAttributes() {

		// The program is restored before the GL attributes are popped.
		useProgram(savedProgram);
		GL11.glPopAttrib();
	}

	/** The colour an entity is tinted with (hurt red, fading white), given to the programs. */
	public static void setOverlayColor(final float red, final float green, final float blue, final float alpha) {

		entityColor[0] = red;
		entityColor[1] = green;
		entityColor[2] = blue;
		entityColor[3] = alpha;
		refreshUniforms();
	}

	/** A profile may switch programs off by name: the name must be one of the programs. */
	public static boolean isKnownFlag(final String name) {

		// Only the part after the last / is checked, so "world-1/composite2" checks "composite2".
		// The loop starts at 1, so an empty name never matches index 0's empty entry.
		final String program = name.substring(name.lastIndexOf('/') + 1);

		for (int i = 1; i < PROGRAM_NAMES.length; ++i) {

			if (PROGRAM_NAMES[i].equals(program)) {

				return true;
			}
		}

		return false;
	}

	/** Glowing eyes. */
	public static void setupAttribs() {

		useProgram(SPIDER_EYES);
	}

	public static void setupLeashState() {

		useProgram(BASIC);
	}

	public static void resetLeashState() {

		useProgram(ENTITIES);
	}

	/**
	 * Runs the composite programs over the targets, then the final program (or a plain copy of
	 * the first target) onto the screen.
	 */
	public static void endRender() {

		// Does nothing while shaders are off or while the shadow pass is drawing.
		if (!shadersActive || isShadowPass) {

			return;
		}

		// Full-screen passes run without blending, alpha test, fog or depth, and the matrices
		// become a 0 to 1 orthographic square that drawScreenQuad fills.
		GlStateManager.disableBlend();
		GlStateManager.disableAlpha();
		GlStateManager.disableFog();
		GlStateManager.disableDepth();
		GlStateManager.depthMask(false);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glPushMatrix();
		GL11.glLoadIdentity();
		GL11.glOrtho(0.0D, 1.0D, 0.0D, 1.0D, 0.0D, 1.0D);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glPushMatrix();
		GL11.glLoadIdentity();

		// Targets go on units 7 to 10 and depth on unit 6, where setUniforms points the samplers.
		for (int i = 0; i < COLOR_TARGETS; ++i) {

			GlStateManager.setActiveTexture(GL13.GL_TEXTURE7 + i);
			GlStateManager.bindTexture(colorTextures.get(i));
		}

		GlStateManager.setActiveTexture(GL13.GL_TEXTURE6);
		GlStateManager.bindTexture(depthTexture0);

		// Composite passes the pack lacks are skipped, since composites never fall back.
		for (int i = 0; i < COMPOSITE_COUNT; ++i) {

			if (ownPrograms[COMPOSITE + i] == 0) {

				continue;
			}

			// Each pass draws into the spare target attached to compositeFramebuffer.
			EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, compositeFramebuffer);
			activeDrawBuffers = null;
			GlStateManager.viewport(0, 0, renderWidth, renderHeight);
			useProgram(COMPOSITE + i);
			drawScreenQuad();

			// The written spare becomes the first target; the old first target is the next spare.
			final int written = altColorTextures.get(0);

			// Example with first target A and spare B: pass one writes B, then B becomes the first
			// target and A the spare, so pass two reads B on unit 7 and writes A. Both
			// framebuffers are attached again so later passes, and next frame's drawing, use the
			// new first target.
			altColorTextures.put(0, colorTextures.get(0));
			colorTextures.put(0, written);
			EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT, GL11.GL_TEXTURE_2D, altColorTextures.get(0), 0);
			EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, mainFramebuffer);
			EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT, GL11.GL_TEXTURE_2D, colorTextures.get(0), 0);
			GlStateManager.setActiveTexture(GL13.GL_TEXTURE7);
			GlStateManager.bindTexture(colorTextures.get(0));
		}

		// Back to the screen's back buffer at the display size.
		EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, 0);
		activeDrawBuffers = null;
		GL11.glDrawBuffer(GL11.GL_BACK);
		GlStateManager.viewport(0, 0, game.displayWidth, game.displayHeight);
		GlStateManager.setActiveTexture(GL13.GL_TEXTURE0);
		// The final program, or the plain copy, samples the first target from unit 0.
		GlStateManager.bindTexture(colorTextures.get(0));

		if (ownPrograms[FINAL] != 0) {

			useProgram(FINAL);
		}

		else {

			// Without a final program, the fixed pipeline draws the first target textured in
			// white.
			GL20.glUseProgram(0);
			GlStateManager.enableTexture2D();
			GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		}

		drawScreenQuad();
		GL20.glUseProgram(0);
		// Set to NONE so refreshUniforms does nothing until the next program switch.
		activeProgram = NONE;
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glPopMatrix();
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glPopMatrix();
		GlStateManager.bindTexture(0);
		GlStateManager.enableDepth();
		GlStateManager.depthMask(true);
		GlStateManager.enableAlpha();
		checkGlError("endRender");
	}

	private static void drawScreenQuad() {

		// Corners run from (0, 0) to (1, 1) in the 0 to 1 projection, with matching texture
		// coordinates, so the quad covers the viewport exactly.
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glTexCoord2f(0.0F, 0.0F);
		GL11.glVertex3f(0.0F, 0.0F, 0.0F);
		GL11.glTexCoord2f(1.0F, 0.0F);
		GL11.glVertex3f(1.0F, 0.0F, 0.0F);
		GL11.glTexCoord2f(1.0F, 1.0F);
		GL11.glVertex3f(1.0F, 1.0F, 0.0F);
		GL11.glTexCoord2f(0.0F, 1.0F);
		GL11.glVertex3f(0.0F, 1.0F, 0.0F);
		GL11.glEnd();
	}

	// ---------------------------------------------------------------- matrices

	private static void readMatrix(final int which, final float[] into) {

		// The buffer holds 16 floats; it is cleared afterwards for its next user.
		matrixBuffer.clear();
		GL11.glGetFloat(which, matrixBuffer);
		matrixBuffer.get(into, 0, 16);
		matrixBuffer.clear();
	}

	/** The matrix (column-major) applied to a direction, w = 0. */
	private static void transformDirection(final float[] m, final float x, final float y, final float z, final float[] into) {

		// Only the upper 3x3 is used, so translation is ignored; the identity leaves (0, 100, 0)
		// as it is.
		into[0] = m[0] * x + m[4] * y + m[8] * z;
		into[1] = m[1] * x + m[5] * y + m[9] * z;
		into[2] = m[2] * x + m[6] * y + m[10] * z;
	}

	/** Inverts a column-major 4x4 matrix by cofactors; a singular one gives the identity. */
	private static void invert(final float[] m, final float[] into) {

		// The cofactors are built in a temporary array first, so into may be m itself.
		final float[] inv = new float[16];

		inv[0] = m[5] * m[10] * m[15] - m[5] * m[11] * m[14] - m[9] * m[6] * m[15] + m[9] * m[7] * m[14] + m[13] * m[6] * m[11] - m[13] * m[7] * m[10];
		inv[4] = -m[4] * m[10] * m[15] + m[4] * m[11] * m[14] + m[8] * m[6] * m[15] - m[8] * m[7] * m[14] - m[12] * m[6] * m[11] + m[12] * m[7] * m[10];
		inv[8] = m[4] * m[9] * m[15] - m[4] * m[11] * m[13] - m[8] * m[5] * m[15] + m[8] * m[7] * m[13] + m[12] * m[5] * m[11] - m[12] * m[7] * m[9];
		inv[12] = -m[4] * m[9] * m[14] + m[4] * m[10] * m[13] + m[8] * m[5] * m[14] - m[8] * m[6] * m[13] - m[12] * m[5] * m[10] + m[12] * m[6] * m[9];
		inv[1] = -m[1] * m[10] * m[15] + m[1] * m[11] * m[14] + m[9] * m[2] * m[15] - m[9] * m[3] * m[14] - m[13] * m[2] * m[11] + m[13] * m[3] * m[10];
		inv[5] = m[0] * m[10] * m[15] - m[0] * m[11] * m[14] - m[8] * m[2] * m[15] + m[8] * m[3] * m[14] + m[12] * m[2] * m[11] - m[12] * m[3] * m[10];
		inv[9] = -m[0] * m[9] * m[15] + m[0] * m[11] * m[13] + m[8] * m[1] * m[15] - m[8] * m[3] * m[13] - m[12] * m[1] * m[11] + m[12] * m[3] * m[9];
		inv[13] = m[0] * m[9] * m[14] - m[0] * m[10] * m[13] - m[8] * m[1] * m[14] + m[8] * m[2] * m[13] + m[12] * m[1] * m[10] - m[12] * m[2] * m[9];
		inv[2] = m[1] * m[6] * m[15] - m[1] * m[7] * m[14] - m[5] * m[2] * m[15] + m[5] * m[3] * m[14] + m[13] * m[2] * m[7] - m[13] * m[3] * m[6];
		inv[6] = -m[0] * m[6] * m[15] + m[0] * m[7] * m[14] + m[4] * m[2] * m[15] - m[4] * m[3] * m[14] - m[12] * m[2] * m[7] + m[12] * m[3] * m[6];
		inv[10] = m[0] * m[5] * m[15] - m[0] * m[7] * m[13] - m[4] * m[1] * m[15] + m[4] * m[3] * m[13] + m[12] * m[1] * m[7] - m[12] * m[3] * m[5];
		inv[14] = -m[0] * m[5] * m[14] + m[0] * m[6] * m[13] + m[4] * m[1] * m[14] - m[4] * m[2] * m[13] - m[12] * m[1] * m[6] + m[12] * m[2] * m[5];
		inv[3] = -m[1] * m[6] * m[11] + m[1] * m[7] * m[10] + m[5] * m[2] * m[11] - m[5] * m[3] * m[10] - m[9] * m[2] * m[7] + m[9] * m[3] * m[6];
		inv[7] = m[0] * m[6] * m[11] - m[0] * m[7] * m[10] - m[4] * m[2] * m[11] + m[4] * m[3] * m[10] + m[8] * m[2] * m[7] - m[8] * m[3] * m[6];
		inv[11] = -m[0] * m[5] * m[11] + m[0] * m[7] * m[9] + m[4] * m[1] * m[11] - m[4] * m[3] * m[9] - m[8] * m[1] * m[7] + m[8] * m[3] * m[5];
		inv[15] = m[0] * m[5] * m[10] - m[0] * m[6] * m[9] - m[4] * m[1] * m[10] + m[4] * m[2] * m[9] + m[8] * m[1] * m[6] - m[8] * m[2] * m[5];

		// The determinant expanded along the first column: m[0] to m[3] times their cofactors.
		final float det = m[0] * inv[0] + m[1] * inv[4] + m[2] * inv[8] + m[3] * inv[12];

		// Only an exact zero counts as singular; a tiny determinant is still divided by.
		if (det == 0.0F) {

			Arrays.fill(into, 0.0F);
			into[0] = into[5] = into[10] = into[15] = 1.0F;
			return;
		}

		for (int i = 0; i < 16; ++i) {

			into[i] = inv[i] / det;
		}
	}

	static {

		// Runs when the class loads, so uniformCache holds one map per index before setupPipeline
		// or uniform() call get(i).
		for (int i = 0; i < PROGRAM_COUNT; ++i) {

			uniformCache.add(new HashMap<>());
		}
	}
}
