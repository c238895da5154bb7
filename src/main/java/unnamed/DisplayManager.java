/*
 * Gathers static helpers around the LWJGL display and the shared GameSettings. setSettings stores
 * the settings once, along with the desktop mode and processor count. initDisplay then logs GL
 * details once, re-creates the display with multisampling when a sample count is set, applies the
 * fullscreen or windowed state, and records the render thread before setting thread priorities.
 * Most boolean queries read one settings field, so they assume setSettings has run, because
 * settings starts null. GL version, shading-language version, extensions and version code are
 * computed lazily and kept in static fields beside array, text, stream, parsing and clamping
 * utilities.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLContext;
import org.lwjgl.opengl.PixelFormat;

/**
 * Utility and helper class for display-related operations and game state queries.
 * 
 * <p>This class provides static access to display settings, rendering state,
 * GL capabilities, and various utility functions.</p>
 */
public class DisplayManager {
	/**
	 * Read once when the class initialises, so every method here works on the client instance that
	 * existed at that moment.
	 */
	private static final GameClient2 game = GameClient2.getInstance();

	/**
	 * Builds the label from the current frame rate followed by a StringTable suffix, and draws it
	 * with the font renderer at pixel offset 2,2.
	 */
	public static void showBuildLabel()
	{
		String label = GameClient2.getCurrentFps() + StringTable.strings[0x61f0 & 0x11f9];

		game.fontRenderer.drawString(label, 2, 2, -2039584);
	}	
	/**
	 * Returns a new array holding all of a and then all of b; neither input is changed. For
	 * example {1,2} and {3} give {1,2,3}, and two empty arrays give an empty array. A null on
	 * either side throws before anything is allocated.
	 */
	public static int[] concatInts(int[] a, int[] b)
	{
		if ((a == null) || (b == null)) 
		{
			throw new NullPointerException(StringTable.strings[~0x7e10 & 0x41ff]);
		}
		
		else
		{
			int[] c = new int[a.length + b.length];
			System.arraycopy(a, 0, c, 0, a.length);
			System.arraycopy(b, 0, c, a.length, b.length);
			return c;
		}
	}
	/**
	 * Reads one settings flag; like the other settings queries it dereferences settings, so it
	 * throws NullPointerException if setSettings has not yet stored an instance.
	 */
	public static boolean isSettingsReady()
	{
		return settings.showExperienceBar;
	}
	/**
	 * Assigned only by setSettings, and only while still null; nearly every query below reads it
	 * without a null check.
	 */
	private static GameSettings settings = null;
	/**
	 * Set by initDisplay to the thread that called it; applyThreadSettings dereferences it, so
	 * that method and its aliases need initDisplay to have run first.
	 */
	private static Thread renderThread = null;
	/**
	 * Captured in setSettings; it is the fallback size in getConfiguredSize, the fallback result
	 * of findModeForSize and the target passed to findBestMode.
	 */
	private static DisplayMode desktopMode = null;
	/**
	 * Assigned only on the failure path of getAvailableModes, to a one-element array holding
	 * desktopMode; while it stays null each call enumerates the modes again.
	 */
	private static DisplayMode[] displayModes = null;
	/**
	 * Negative means not yet computed; getVersionCode fills it on first use.
	 */
	public static int versionNumber = -1;
	public static String glVersionString = null;
	/**
	 * Copied from settings.mipmapBias in initDisplay, so later changes to the setting are not seen
	 * by getSampleCount until initDisplay runs again.
	 */
	private static int antialiasSamples = 0;
	/**
	 * Zero until detectCpuCount runs; isSingleCore treats that zero as a single core.
	 */
	private static int cpuCount = 0;
	/**
	 * 0 means no override; loadDisplayOverride sets 1, 2 or 3, and isDoubleBuffered and
	 * isExclusiveFullscreen consult it only after the settings value and the custom display
	 * option.
	 */
	private static int overrideMode = 0;
	public static boolean windowResizable = false;
	/**
	 * These two flags make applyWindowState perform each transition once: entering one state sets
	 * its flag and clears the other.
	 */
	private static boolean switchingToFullscreen = false;
	private static boolean switchingToWindowed = false;
	/**
	 * Lazily cached by getResourceSource; stays null until the mod manager is available.
	 */
	private static MapResourcePack rootSurface = null;
	public static String glVendor = null;
	public static String glRenderer = null;
	public static String[] glExtensions = null;
	/**
	 * glVersion and glslVersion are lazy caches filled by getGlVersion and getShaderVersion, which
	 * query GL on the first call and so need a current context then.
	 */
	public static Version glVersion = null;
	public static Version glslVersion = null;
	/**
	 * Boxed constant; getEpsilon unboxes it on every call.
	 */
	public static final Float epsilon = Float.valueOf(0.1F);
	/**
	 * hasFogDistance and hasOcclusionQuery are filled from the GL capabilities in logGlInfo, so
	 * both read false until that has run.
	 */
	public static boolean hasFogDistance = false;
	public static boolean hasOcclusionQuery = false;
	private static final Logger log = LogManager.getLogger();
	/**
	 * Caches the mod manager's source on the first call that finds a manager; while the manager is
	 * null this returns null and tries again next time. The cast requires the source to be a
	 * MapResourcePack, otherwise it throws ClassCastException.
	 */
	public static MapResourcePack getResourceSource() 
	{
		if ( rootSurface == null)
		{
			FileCacheManager s = GameClient2.getInstance().getModManager();
			if (s != null)
				rootSurface = (MapResourcePack) s.source;
		}		
		return rootSurface;
	}
	/**
	 * False whenever the fog-distance capability was not found, whatever cycleIndex holds; with
	 * the capability, only cycleIndex 2 counts as fancy.
	 */
	public static boolean isFogFancy()
	{
		if (isFogDistanceActive())
			return settings.cycleIndex == 2;
		
		return false;
	}		
	/**
	 * Adds 37 to the seed, then alternates hashInt with adding X, Y and Z, so coordinate order
	 * matters: (1,2,3) and (3,2,1) generally hash differently. All additions wrap on int overflow.
	 */
	public static int hashWithSeed(final Vec3i position, final int valueIn) 
	{
		int i = valueIn;
			i = i + 37;
			i = hashInt(i);
			i = i + position.getX();
			i = hashInt(i);
			i = i + position.getY();
			i = hashInt(i);
			i = i + position.getZ();
			i = hashInt(i);

		return i;
	}
	/**
	 * Every chatDisplayMode value except 3 gives true.
	 */
	public static boolean isNotLegacyMode()
	{
		return settings.chatDisplayMode != 3;
	}
	/**
	 * Delegates to the game's resource manager; an IOException from the lookup reaches the caller.
	 */
	public static ResourceEntry findResource(final ResourceLocation location) throws IOException
	{
		return game.getResourceManager().getResource(location);
	}

	/**
	 * Pins the value into 0..1: 1.5 gives 1, -0.2 gives 0. NaN fails both comparisons and is
	 * returned unchanged.
	 */
	public static float clampUnit(final float value)
	{
		return value < 0f ? 0f : value > 1f? 1f : value;
	}
	public static boolean isRainFancy() 
	{
		// Three-way setting: lightingMode 0 follows fancyGraphics, 2 forces it on, and any other
		// value turns it off. Several queries below use the same 0-follows-fancy pattern.
		return settings.lightingMode == 0 ? settings.fancyGraphics : settings.lightingMode == 2;
	}
	public static boolean isSmoothing()
	{
		return settings.shadowsEnabled;
	}	
	public static boolean isAnisotropicMode() 
	{
		return settings.fontScaleMode == 4;
	}
	public static boolean isWeatherEnabled()
	{
		return settings.showFood;
	}
	/**
	 * Resizes the framebuffer to the current display size first, then the game renderer; the null
	 * check lets this run before the renderer exists.
	 */
	public static void applyViewport() 
	{
		game.getFramebuffer().resize(game.displayWidth, game.displayHeight);
		if (game.gameRenderer != null) 
			game.gameRenderer.onResize(game.displayWidth, game.displayHeight);
	}
	/**
	 * True when findSurfaceFor finds any pack, pending, active or root, that holds the location.
	 */
	public static boolean hasResource( final ResourceLocation location) 
	{
		return findSurfaceFor(location) != null;
	}
	public static boolean hasSamples() 
	{
		// Reads the live guiScale setting; any positive value counts.
		return settings.guiScale > 0;
	}
	/**
	 * Order matters: sample count is copied before applyDisplayMode reads it, and renderThread is
	 * recorded before applyThreadSettings dereferences it. initializeOnce logs GL details only if
	 * the display already exists.
	 */
	public static void initDisplay()
	{					
		initializeOnce();
				
		antialiasSamples = settings.mipmapBias;		
		applyDisplayMode();
		applyWindowState();

		renderThread = Thread.currentThread();

		applyThreadSettings();
		AttribLocations.init(GameClient2.getInstance());
	}
	/**
	 * StringTokenizer treats each character of delim as a separator and drops empty tokens, so
	 * "a,,b" with "," gives {"a","b"}, and an empty string gives an empty array.
	 */
	public static String[] splitTokens(final String str, final String delim)
	{
	    StringTokenizer st = new StringTokenizer(str, delim);
	    List<String> tokens = new ArrayList<>();
	    
	    while(st.hasMoreTokens())
	    {
	        tokens.add(st.nextToken());
	    }
	    
	    return tokens.toArray(new String[0]);
	}	
	/**
	 * Parses the GL_VERSION string; when the string is null or does not match, the version is
	 * derived from the capability flags instead, so the cached value is never null after the first
	 * call.
	 */
	public static Version getGlVersion()
	{
		if (glVersion == null)
		{
			String ver = GL11.glGetString(GL11.GL_VERSION);
			glVersion = parseGlVersion(ver, null);
			
			if (glVersion == null)
			{
				glVersion = detectFallbackGlVersion();
			}
		}
		
		return glVersion;
	}
	public static boolean isModernGlVersion()
	{
		// GL 3.0 and later, the same line queryExtensions draws for the per-index extension list.
		int ver = getGlVersion().getMajor();
		
		return ver >= 3;
	}
	public static boolean isDebugOutput() 
	{
		return settings.invertRotation;
	}
	public static String getTitle() 
	{
		// Always the same StringTable entry; logGlInfo logs it first and getVersionDebug returns
		// it.
		return StringTable.strings[~0x7a2a & 0x1f4];
	}
	public static boolean isFullscreenRequested()
	{
		return settings.smoothShadows;
	}
	/**
	 * Copies the array into a list, inserts obj at pos and rebuilds an array of the input's
	 * runtime component type. For example {"a","b"}, "x", 1 gives {"a","x","b"}. pos must be
	 * 0..length or the list throws IndexOutOfBoundsException, and an obj of the wrong type throws
	 * ArrayStoreException.
	 */
	public static Object[] insertElement(final Object[] arr, final Object obj, final int pos) 
	{
	    List<Object> list = new ArrayList<>(Arrays.asList(arr));
			list.add(pos, obj);
	    
	    return list.toArray((Object[]) Array.newInstance(arr.getClass().getComponentType(), list.size()));
	}
	/**
	 * Only null yields defaultVal: Boolean.parseBoolean does not throw, so after trimming "true"
	 * in any case gives true and every other text, such as "yes", gives false.
	 */
	public static boolean parseBoolean(final String s, final boolean defaultVal) 
	{
		try
		{
			if ( s == null)
				return defaultVal;
			else
				return Boolean.parseBoolean( s.trim());
		}
		
		catch (NumberFormatException exception)
		{
			return defaultVal;
		}
	}
	public static int getSampleCount() 
	{
		return antialiasSamples;
	}
	public static boolean isDoubleBuffered()
	{
		// First nonzero decides: graphicsMode other than 0 gives true only for 2; otherwise a
		// loaded custom display whose option is not mode 0 decides by mode 2; otherwise a nonzero
		// overrideMode gives true only for 2; otherwise fancyGraphics.
		return settings.graphicsMode != 0 ? settings.graphicsMode == 2 : isCustomDisplay() && !AttribLocations.displayOption.isMode0() ? AttribLocations.displayOption.isMode2() : overrideMode != 0 ? overrideMode == 2 : settings.fancyGraphics;
	}
	
	/**
	 * Runs only when a sample count was copied in initDisplay. It re-creates the display in the
	 * current mode, trying depth 24 with samples, then depth 24 alone, then the default pixel
	 * format, and moves to the next attempt only when the previous one throws.
	 */
	public static void applyDisplayMode()
	{
		int i = getSampleCount();
		
		if (i > 0)
		{
			// Captured before Display.destroy so each re-creation attempt keeps the same size and
			// frequency.
			DisplayMode dm = Display.getDisplayMode();

			logMessage(StringTable.strings[~0x7e15 & 0x1eb] + i);

			try
			{
				Display.destroy();
				Display.setDisplayMode( dm);
				Display.create(new PixelFormat().withDepthBits(24).withSamples(i));

				// Turning resizable off and then on again after re-creation leaves the new window
				// resizable on macOS; the same pair follows each successful attempt.
				if (Platform2.getPlatform() == OperatingSystem.MACOS)
				{
					Display.setResizable(false);
					Display.setResizable(true);
				}
			}
			catch (LWJGLException lwjglexception)
			{
				logWarning(StringTable.strings[0x4fef & ~0x5e04] + i + Strings2.strings[0x6ab & 0x71cf]);
				lwjglexception.printStackTrace();

				try
				{
					Display.setDisplayMode(dm);
					Display.create(new PixelFormat().withDepthBits(24));

					if (Platform2.getPlatform() == OperatingSystem.MACOS)
					{
						Display.setResizable(false);
						Display.setResizable(true);
					}
				}
				catch (LWJGLException lwjglexception1)
				{
					lwjglexception1.printStackTrace();

					try
					{
						Display.setDisplayMode(dm);
						Display.create();

						if (Platform2.getPlatform() == OperatingSystem.MACOS)
						{
							Display.setResizable(false);
							Display.setResizable(true);
						}
					}
					catch (LWJGLException lwjglexception2)
					{
						lwjglexception2.printStackTrace();
					}
				}
			}

			// The window icons are set only inside the sample-count branch, off Mac, and when the
			// root pack exists; both images must open or no icon is set. The finally block closes
			// both streams even when reading or decoding fails.
			if (!GameClient2.onMac)
			{	
				if ( getResourceSource() != null)
				{
					InputStream inputStream = null;
					InputStream inputStream1 = null;

					try
					{
						inputStream = getResourceSource().openFile(new ResourceLocation(StringTable.strings[0xded & ~0x2e13]));
						inputStream1 = getResourceSource().openFile(new ResourceLocation(StringTable.strings[~0x7802 & 0x1ef]));

						if ((inputStream != null) && (inputStream1 != null))
						{
							Display.setIcon(new ByteBuffer[] {readImageToBuffer(inputStream), readImageToBuffer(inputStream1)});
						}
					}
					catch (IOException ioexception)
					{
						logWarning(StringTable.strings[0x43ef & ~0x5211] + ioexception.getClass().getName() + Strings2.strings[0x157 & 0x695f] + ioexception.getMessage());
					}
					finally
					{
						IOUtils.closeQuietly(inputStream);
						IOUtils.closeQuietly(inputStream1);
					}
				}
			}
		}
	}
	public static void logInfo(final String message)
	{		
		// Same output as logMessage, under a second name.
		logMessage( message);
	}
	public static boolean isMoonTexture()
	{
		// Needs the sun and moon flag, and when a custom display is loaded, also its permission.
		return isSunMoonEnabled() && (!isCustomDisplay() || AttribLocations.allowsRender());
	}
	public static RenderGlobal getWorld()
	{
		return game.debugOverlay;
	}
	public static boolean isVerticalSyncOn()
	{
		// A loaded custom display must allow vertical sync; then chatMode decides with the usual
		// pattern: 0 follows fancyGraphics, 2 means on, other values mean off.
		return (!isCustomDisplay() || AttribLocations.allowsVerticalSync()) && (settings.chatMode == 0 ? settings.fancyGraphics : settings.chatMode == 2);
	}
	public static boolean isTimeDayOnly()
	{
		return settings.tutorialLevel == 1;
	}
	/**
	 * Decodes the stream as US-ASCII until it ends and returns each line without its terminator;
	 * bytes above 127 decode to replacement characters. An empty stream gives an empty array, and
	 * the stream is left open.
	 */
	public static String[] readLines(final InputStream inputStream) throws IOException 
	{
		List<String> result = new ArrayList<>();
		InputStreamReader streamReader = new InputStreamReader( inputStream, StandardCharsets.US_ASCII );
		BufferedReader reader = new BufferedReader( streamReader );

		for (;;)
		{
			String line = reader.readLine();

			if ( line == null )
				return  result.toArray(new String[0]);

			result.add( line );
		}
	}
	public static int getCpuCount() 
	{
		return cpuCount;
	}
	public static boolean isDepthTest() 
	{
		return settings.showMobs;
	}
	public static boolean isBlendEnabled()
	{
		return settings.showDebugProfiler;
	}

	public static boolean isTextured()
	{
		return settings.texturesEnabled;
	}
	public static boolean isFogOff()
	{
		return settings.cycleIndex == 3;
	}	
	/**
	 * Only a null field triggers the query, so an empty result is cached like any other.
	 */
	public static String[] getExtensions()
	{
		if (glExtensions == null)
		{
			glExtensions = queryExtensions();
		}
		
		return glExtensions;
	}
	
	public static boolean isSingleCore()
	{
		// True for zero too, which is what cpuCount holds before detectCpuCount runs.
		return getCpuCount() <= 1;
	}
	/**
	 * Builds one label per mode in the order getAvailableModes returns, with the width and height
	 * joined by StringTable pieces.
	 */
	public static String[] listDisplayModeNames() 
	{
		DisplayMode[] availableModes = getAvailableModes();
		String[] names = new String[availableModes.length];

		for (int i = 0; i < availableModes.length; ++i)
		{
			DisplayMode dm = availableModes[i];
			String s = Strings2.strings[0x15b & ~0x67ef] + dm.getWidth() + Strings2.strings[0x228f & 0x19bb] + dm.getHeight();
			names[i] = s;
		}
		return names;
	}
	public static boolean isAnimatedSpell()
	{
		return settings.invertMouse;
	}
	public static float clampFloat(final float value, final float min, final float max)
	{
		// Assumes min <= max: clampFloat(5, 0, 3) gives 3 and clampFloat(-1, 0, 3) gives 0. With
		// min above max, a value below min still returns min.
		return value < min ? min: (value > max ? max: value);
	}
	public static boolean isRainOff() 
	{
		return settings.lightingMode == 3;
	}
	public static Object[] appendElement(final Object[] arr, final Object obj)
	{
		if ( arr == null)
			throw new NullPointerException(StringTable.strings[0x6def & 0x13ef]);

		else
		{
			// The copy is one slot longer and keeps the input's runtime component type, so {"a"}
			// plus "b" gives {"a","b"}, while an obj the array type cannot hold throws
			// ArrayStoreException.
			Object[] result = (Object[]) Array.newInstance( arr.getClass().getComponentType(), arr.length + 1 );
			System.arraycopy( arr, 0, result, 0, arr.length );
			result[arr.length] = obj;
			
			return result;
		}
	}
	public static boolean isDebugOutputEnabled() 
	{
		return settings.useNativeTransport;
	}
	public static void postChatMessage( final String title, final String message) 
	{
		// The current screen is passed as the first constructor argument before the new screen
		// replaces it.
		MessageScreen screen = new MessageScreen( game.currentScreen, title, message );
		game.setScreen(screen);
	}
	public static float getAspectRatio() 
	{
		// The custom display's wetness value is used only when a display is loaded and the value
		// is zero or more; a negative value falls back to settings.soundScale.
		return isCustomDisplay() && AttribLocations.wetness >= 0.0F ? AttribLocations.wetness : settings.soundScale;
	}
	public static double clampDouble( final double val, final double min, final double max )
	{
		// Same contract as clampFloat: NaN fails both tests and is returned unchanged.
		return val < min ? min : val > max ? max : val;
	}
	// Integer hash mixing used for seeded position hashes
	public static int hashInt( final int valueIn)
	{
		// The shifts are arithmetic, so negative inputs keep their sign bits, and the multiply
		// wraps on overflow. For input 0 the steps give 61, 61, 549 and 519 before the multiply.
		int i = valueIn;
			i = i ^ 0x3D;
			i = i ^ i >> 16;
			i = i + (i << 3);
			i = i ^ i >> 4;
			i = i * 668265261;
			i = i ^ i >> 15;

		return i;
	}
	public static void writeAsciiFile(final File file, final String text) throws IOException
	{
		// Overwrites the file; characters outside US-ASCII are written as '?' by getBytes.
		FileOutputStream stream = new FileOutputStream(file);
		stream.write(text.getBytes(StandardCharsets.US_ASCII));
		stream.close();
	}
	/**
	 * Appends a StringTable separator after every line, the last one included, so line endings are
	 * normalised. An unknown encoding name throws UnsupportedEncodingException, an IOException,
	 * and the stream is left open.
	 */
	public static String readAllText( final InputStream inputStream, final String encoding) throws IOException
	{
		InputStreamReader streamReader = new InputStreamReader( inputStream, encoding );
	    BufferedReader reader = new BufferedReader(streamReader);
		StringBuilder s = new StringBuilder();

		for (;;)
		{
			String line = reader.readLine();

			if ( line == null )
				break;

			s.append( line );
			s.append( Strings2.strings[0xa7d & 0x45f] );
		}

		return s.toString();
	}
	public static boolean isDynamicLights()
	{
		return settings.recipeMode != 3;
	}	
	public static GameClient2 getGame() 
	{
		return game;
	}
	public static int detectJvmBits()
	{
		// Three system property names to try in order; a missing property is skipped.
		String[] keys = new String[] { StringTable.strings[0xbf2 & ~0x7e01], 
				StringTable.strings[0x13fb & 0x45f3],
				Strings2.strings[0x511f & 0x70f] }; 
				
		int i = 0;
		while ( i < keys.length )
		{
			String val = System.getProperty( keys[i]);
			// The first property whose value contains the StringTable marker decides 64; if none
			// does, the result is 32.
			if ( val != null && val.contains( StringTable.strings[~0x5e0b & 0x19f4]))
			{
				return 64;
			}
			i++;
		}	
		return 32;
	}
	public static boolean isBorderless()
	{
		// fontScaleMode 0 gives the inverse of fancyGraphics; any other value gives true only for
		// 4.
		return settings.fontScaleMode == 0 ?  !settings.fancyGraphics : settings.fontScaleMode == 4;
	}
	public static InputStream openResourceStream( final ResourceLocation location) throws IOException
	{
		ResourceProvider manager = getGame().getResourceManager();
		
		// Returns null when the resource manager has no entry for the location.
		return openStreamFrom(manager, location);
	}
	
	public static boolean resourceExists( final ResourceProvider resources, final ResourceLocation location )
	{
		// An IOException from the lookup counts as absent.
		try
		{
			return resources.getResource( location ) != null;
		}
		catch ( final Exception exception )
		{
			if ( exception instanceof IOException )
				return false;

			// Any other exception is rethrown after a cast to RuntimeException.
			throw (RuntimeException) exception;
		}
	}
	public static InputStream openStreamFrom( final ResourceProvider manager, final ResourceLocation location) throws IOException
	{
		ResourceEntry resource = manager.getResource( location);
		
		// A missing resource yields null instead of a stream.
		return resource == null ? null: resource.getInputStream();
	}
	public static int parseIntOr( final String value, final int defaultValue)
	{
		try
		{
			// Trims before parsing: " 42 " gives 42, while "4x", null, or a number beyond int
			// range such as "3000000000" gives defaultValue.
			return value == null ? defaultValue: Integer.parseInt( value.trim() );
		}
		catch ( NumberFormatException exception )
		{
			return defaultValue;
		}
	}
	public static boolean isFogFast()
	{
		return settings.cycleIndex == 1;
	}
	public static DisplayMode findModeForSize(Dimension size)
	{
		// The first available mode whose size matches exactly is returned; otherwise desktopMode,
		// which is still null if setSettings has not run.
		DisplayMode[] modes = getAvailableModes();
		
		for ( DisplayMode mode: modes )
		{
			if (mode.getWidth() == size.width && mode.getHeight() == size.height)
			{
				return mode;
			}
		}
		return desktopMode;
	}
	
	/** The callers' names for the same check: a shader pack is loaded. */
	public static boolean isShaders() { return isCustomDisplay(); }
	/**
	 * Another alias of isCustomDisplay.
	 */
	public static boolean isGlDisplayActive() { return isCustomDisplay(); }
	public static boolean isCustomDisplay()
	{
		return AttribLocations.customDisplayLoaded;
	}	
	public static String buildInfoText()
	{
		// Capacity 32 is only an initial size. The dynamic-lights part with its tracker count is
		// added first when enabled, then a fixed StringTable text, then the pack title when one
		// exists.
		StringBuilder result = new StringBuilder(32);
		if (isDynamicLights())
			result.append(StringTable.strings[0x21d5 & 0xbd7]).append(DynamicLights.getTrackerCount()).append(Strings2.strings[0x10da & 0x61f3]);
	
		result.append(StringTable.strings[0x21d4 & 0x1fd5]);
		String packTitle = AttribLocations.getPackTitle();
		
		if (packTitle != null)
		{
			result.append(Strings2.strings[0x21d2 & 0x6d2]).append(packTitle);
		}
	
		return result.toString();
	}
	public static boolean isResourceFromRoot(ResourceLocation location) 
	{
		ResourcePack2 surface = findSurfaceFor(location);

		// Compares by identity: true only when the pack that serves the location is the root pack
		// object itself.
		return surface == getResourceSource();
	}
	private static void setThreadPriorityByName(final String prefix, int priority)
	{
		try
		{
			// Only the current thread's group is searched, and subgroups are excluded because
			// enumerate is called with false.
			Thread thread = Thread.currentThread();
			ThreadGroup group = thread.getThreadGroup();

			if (group == null)
			{
				return;
			}
			else
			{
				// activeCount is an estimate and enumerate drops threads that do not fit, so the
				// array gets slack: 5 active threads give 30 slots. Unused slots stay null and are
				// skipped below.
				int maxCount = (group.activeCount() + 10) * 2;
				Thread[] threads = new Thread[maxCount];
				group.enumerate(threads, false);

				for (int i = 0; i < threads.length; ++i)
				{
					Thread candidate = threads[i];

					if (candidate != null && candidate.getName().startsWith(prefix))
					{
						// Thread.setPriority caps the value at the thread group's maximum
						// priority.
						candidate.setPriority(priority);
					}
				}
			}
		}
		
		catch (Throwable t)
		{
			// Any Throwable, such as a SecurityException from setPriority, ends up in a warning
			// instead of reaching the caller.
			logWarning(t.getClass().getName() + Strings2.strings[0x47d7 & 0x15f] + t.getMessage());
		}
	}
	public static ResourcePack2[] getActiveLayers()
	{
		// The mod manager must already exist. Active entries keep their list order, and the
		// pending pack is added last.
		FileCacheManager manager = game.getModManager();
		
		List<ResourcePackEntry> entries = manager.getActive();
		List<ResourcePack2> layers = new ArrayList<>();
		
		for ( ResourcePackEntry entry: entries )
		{
			layers.add( entry.getPack() );
		}	
		if (manager.getPending() != null )
			layers.add(manager.getPending());
		
		return layers.toArray(new ResourcePack2[0]);
	}
	public static boolean isAlphaTest()
	{
		return settings.showItemFrames;
	}
	public static String readText(final InputStream inputStream) throws IOException
	{
		// The encoding name comes from StringTable; see readAllText for the per-line separator.
		return readAllText( inputStream, StringTable.strings[0x15f9 & 0x41e9] );
	}
	public static boolean isSmoothCamera()
	{
		return settings.smoothCamera;
	}
	public static boolean isStarsEnabled()
	{
		return settings.showEntityShadows;
	}
	public static SpriteAtlas getRenderer()
	{
		return getGame().getTextureAtlas();
	}
	private static DisplayMode findBestMode(final DisplayMode[] modes, final DisplayMode targetMode)
	{
		if (targetMode != null)
		{
			for ( DisplayMode result: modes )
			{
				// The first mode with the same depth and refresh rate as the target wins.
				if ( result.getBitsPerPixel() == targetMode.getBitsPerPixel() &&
					 result.getFrequency() == targetMode.getFrequency() )
				{
					return result;
				}
			}
		}
		
		if (modes.length <= 0)
			return null;
		
		else
		{
			// Sorts the caller's array in place and returns its last element, the greatest under
			// DisplayModeComparator. This also runs when a target was given but none matched.
			Arrays.sort(modes, new DisplayModeComparator());
			
			return modes[modes.length - 1];
		}
	}
	public static boolean equalsSafe(final Object left, final Object right) 
	{
		// Null-tolerant: two nulls are equal, and one null never equals a non-null value.
		return Objects.equals(left, right);
	}
	public static float getFogStart() 
	{
		return settings.chatScaleFactor;
	}	
	public static void applyThreadSettings()
	{
		// Recounts processors on every call, so the branches follow the current machine.
		detectCpuCount();
		
		// On one core, the single-threaded setting gives the render thread maximum priority and
		// the matching threads minimum; without it both get normal. With several cores the render
		// thread gets maximum and the matching threads normal.
		if ( isSingleCore() )
		{
			if (isSingleThreaded())
			{
				renderThread.setPriority(Thread.MAX_PRIORITY);
				setThreadPriorityByName(StringTable.strings[~0x5db6 & 0x5ed], Thread.MIN_PRIORITY);
			}
			else
			{
				renderThread.setPriority(Thread.NORM_PRIORITY);
				setThreadPriorityByName(StringTable.strings[0x949 & 0x32db], Thread.NORM_PRIORITY);
			}
		}
		else
		{
			renderThread.setPriority(Thread.MAX_PRIORITY);
			setThreadPriorityByName(StringTable.strings[0x4f6d & ~0x6fb6], Thread.NORM_PRIORITY);
		}
	}
	private static DisplayMode[] filterModesBySize( final DisplayMode[] modes, final Dimension dimension)
	{
		List<DisplayMode> sublist = new ArrayList<>();
		
		for ( DisplayMode mode: modes )
		{
			// Dimension.getWidth returns a double, but the int comparison is exact; matching modes
			// keep their input order.
			if (mode.getWidth() == dimension.getWidth() && mode.getHeight() == dimension.getHeight())
			{
				sublist.add(mode);
			}
		}
		
		return sublist.toArray(new DisplayMode[0]);
	}
	public static boolean hasMultipleSamples()
	{
		// Reads the live setting, whereas getSampleCount returns the copy taken in initDisplay.
		return getSettings().mipmapBias > 0;
	}
	public static boolean isTimeDefault()
	{
		return settings.tutorialLevel == 0;
	}
	public static ResourcePack2 findSurfaceFor(ResourceLocation location)
	{
		GameClient2 client = GameClient2.getInstance();
		// Search order: pending pack first, then active packs from the last index down so later
		// entries win, then the root pack; null means no pack has the location.
		ResourcePack2 surface = game.getModManager().getPending();
		
		if (surface != null && surface.hasResource(location)) 
			return surface;
		else 
		{
			List<ResourcePackEntry> list = client.getModManager().getActive();
			if (list != null)
			{
				for (int i = list.size() - 1; i >= 0; i--)
				{
					ResourcePack2 pack = list.get(i).getPack();
					if (pack.hasResource(location))
					{
						return pack;
					}
				}
			}
		}
		
		// Reaching this step needs a non-null root pack; the result is null only when the root
		// pack also lacks the location.
		return getResourceSource().hasResource(location) ? getResourceSource() : null;
	}
	public static boolean isCustomRenderAllowed()
	{
		// Needs dynamic lights on and, with a custom display loaded, that display's permission.
		return isDynamicLights() && (!isCustomDisplay() || AttribLocations.allowsCustomRender());
	}
	public static boolean isOnRenderThread()
	{
		return Thread.currentThread() == renderThread;
	}
	public static boolean isAnimatedFlame()
	{
		return settings.showBlockOutlines;
	}
	public static int[] appendIntToArray(final int[] arr, final int val) 
	{
		// Wraps the value in a one-element array for concatInts, so a null arr throws the same
		// NullPointerException.
		return concatInts( arr, new int[] { val } );
	}
	public static void sleepQuietly( final long millis)
	{
		try
		{
			// An interrupt ends the sleep early; the stack trace is printed and the method returns
			// normally.
			Thread.sleep( millis );
		}
		catch ( InterruptedException exception )
		{
			exception.printStackTrace();
		}
	}	
	
	public static boolean isSunMoonEnabled()
	{
		return settings.vignette;
	}	
	public static boolean isMultisampled()
	{
		return hasSamplesSet();
	}	
	
	public static boolean isTreesFancy()
	{
		// fontScaleMode 0 follows fancyGraphics, 1 turns it off, and any other value turns it on.
		return settings.fontScaleMode == 0 ? settings.fancyGraphics : settings.fontScaleMode != 1;
	}
	// Converts ARGB pixels into RGBA byte order for window icons
	private static ByteBuffer readImageToBuffer( final InputStream imageStream ) throws IOException
	{
		BufferedImage image = ImageIO.read( imageStream );
		// getRGB returns packed ARGB ints in row-major order, with the row stride equal to the
		// image width.
		int[] pixels = image.getRGB( 0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth() );
		ByteBuffer buffer = ByteBuffer.allocate( 4 * pixels.length );
		int[] pixelArray = pixels;
		int length = pixels.length;

		for ( int index = 0; index < length; ++index )
		{
			int pixel = pixelArray[index];
			// Moves alpha from the top byte to the bottom: 0x80112233 becomes 0x11223380. The mask
			// is needed because >> sign-extends.
			buffer.putInt(pixel << 8 | pixel >> 24 & 255);
		}
		// flip sets the limit to the bytes written and the position back to 0, so the consumer
		// reads the whole image.
		buffer.flip();
		return buffer;
	}
	public static boolean isAnimatedExplosion()
	{
		return settings.showInventoryShadow;
	}
	public static void logError( final String message)
	{
		// Every error line gets the same StringTable prefix.
		log.error( StringTable.strings[~0x160c & 0x7e1] + message );
	}
	public static boolean isSmoothBiomes()
	{
		return settings.showParticleFx;
	}
	public static boolean hasMultipleDisplays()
	{
		// Any level above 1 counts.
		return getAnisotropicLevel() > 1;
	}
	public static int getAnisotropicLevel()
	{
		return settings.anisotropicLevel;
	}
	
	public static boolean isCompatibilityMode()
	{
		return settings.chatDisplayMode == 2;
	}	
	public static boolean isExclusiveFullscreen()
	{
		// Same priority chain as isDoubleBuffered, testing for 3 at each step and ending in false
		// instead of fancyGraphics.
		return settings.graphicsMode != 0 ? (settings.graphicsMode == 3) : ((isCustomDisplay() && !AttribLocations.displayOption.isMode0()) ? AttribLocations.displayOption.isMode3() : (overrideMode != 0 ? (overrideMode == 3) : false));
	}
	public static Version parseGlVersion(String version, Version defaultVersion)
	{
		try
		{
			if (version == null)
			{
				return defaultVersion;
			}
			else
			{
				// The pattern is a StringTable entry and must match the whole string; groups 1 and
				// 2 are required numbers, group 4 is an optional patch and group 5 the remainder.
				Pattern pattern = Pattern.compile(StringTable.strings[0x11e0 & 0x41e0]);
				Matcher matcher = pattern.matcher(version);
				
				if (!matcher.matches())
				{
					return defaultVersion;
				}
				else
				{
					int i = Integer.parseInt(matcher.group(1));
					int j = Integer.parseInt(matcher.group(2));
					int k = 0;
				
					if (matcher.group(4) != null)
					{
						// A missing patch group leaves k at 0, so a major and minor alone give
						// patch 0.
						k = Integer.parseInt(matcher.group(4));
					}
					
					String s = matcher.group(5);
					
					return new Version(i, j, k, s);
				}
			}
		}
		
		catch (Exception exception)
		{
			exception.printStackTrace();

			return defaultVersion;
		}
	}
	public static boolean isNotFrameLimited()
	{
		return settings.bobbingMode != 2;
	}
	public static boolean isAnimatedNote()
	{
		return settings.showEntityNames;
	}
	public static int getSampleSetting()
	{
		return settings.guiScale;
	}
	public static void loadDisplayOverride()
	{
		// Reset first, so a missing or unreadable override file leaves no override in place.
		overrideMode = 0;
		ResourceProvider rm = getResourceManager();
		
		if (rm != null)
		{
			try
			{
				ResourceEntry resource = rm.getResource(new ResourceLocation(StringTable.strings[~0xe0d & 0x3e7]));
				InputStream is = resource.getInputStream();
				
				if (is == null)
				{
					return;
				}
				
				Properties prop = new Properties();
				// Properties.load reads the stream as ISO 8859-1 key=value lines.
				prop.load(is);
				is.close();
				
				String sign = prop.getProperty(StringTable.strings[~0x1e1c & 0x11f3]);
				
				if (sign != null)
				{
					logMessage(StringTable.strings[0x1e4 & 0x49e4] + sign);
					// Compared lowercase against three StringTable values, so case in the file
					// does not matter; a value matching none leaves 0.
					String tag = sign.toLowerCase();
					
					if (tag.equals(StringTable.strings[0x1e5 & ~0x760a]))
					{
						overrideMode = 1;
					}
					
					if (tag.equals(StringTable.strings[~0x5209 & 0x11ee]))
					{
						overrideMode = 2;
					}
					
					if (tag.equals(StringTable.strings[0x1ad5 & 0x60d3]))
					{
						overrideMode = 3;
					}
				}
			}
			
			catch (Exception ep)
			{
			}
		}
	}

	/**
	 * cpuCount is overwritten on every call, not only the first.
	 */
	public static void detectCpuCount()
	{
		cpuCount = Runtime.getRuntime().availableProcessors();
	}
	private static String[] queryExtensions()
	{
		try
		{
			Version version = getGlVersion();
			
			// GL 3 and later list extensions by index; a count of zero or any exception falls
			// through to the single-string query.
			if (version.getMajor() >= 3)
			{
				int count = GL11.glGetInteger(GL30.GL_NUM_EXTENSIONS);
				
				if (count > 0)
				{
					String[] exts = new String[count];
					
					for (int i = 0; i < count; ++i)
					{
						exts[i] = GL30.glGetStringi(GL11.GL_EXTENSIONS, i);
					}
					
					return exts;
				}
			}
		}
		
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		
		try
		{
			String extLine = GL11.glGetString(GL11.GL_EXTENSIONS);
			// String.split takes a regular expression, here a StringTable entry; if both queries
			// fail an empty array is returned.
			return extLine.split(Strings2.strings[0xa5b & ~0x7f96]);
		}
		
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		
		return new String[0];
	}	
	public static String joinObjects( final Object[] args)
	{
		// A null array gives a fixed StringTable value instead of throwing.
		if ( args == null )
			return Strings2.strings[0x21f & 0x9d0];
	
		StringBuilder s = new StringBuilder( args.length * 5 );
	
		for ( int argIndex = 0; argIndex < args.length; ++argIndex )
		{
			Object obj = args[argIndex];
	
			// The separator goes only between elements, and a null element is written as "null" by
			// StringBuilder.append.
			if ( argIndex > 0 )
				s.append( Strings2.strings[0xcd2 & 0x43d6] );
	
			s.append( obj );
		}
	
		return s.toString();
	}
	/**
	 * Stores the renderer, vendor and version strings and the two capability flags as it logs
	 * them; it needs a current GL context, which initializeOnce checks through Display.isCreated.
	 */
	private static void logGlInfo()
	{		
		logInfo(DisplayManager.getTitle());
		logInfo(StringTable.strings[0x1d6 & 0x1d7] + System.getProperty( Strings2.strings[0x197 & ~0x5aee]) + Strings2.strings[0x14f & 0x2027] + System.getProperty(Strings2.strings[0x50f & ~0x7ef0]) + GameStringTable.strings[0x4b7c & ~0x78b7] + System.getProperty(GameStringTable.strings[0x4b6d & 0x135b]));
		logInfo(StringTable.strings[0x1d7 & 0x79d7] + System.getProperty(GameStringTable.strings[0x2360 & 0x348]) + Strings2.strings[0x16d7 & 0x8f2] + System.getProperty(GameStringTable.strings[0x23d1 & ~0x2c9e]));
		logInfo(StringTable.strings[0xdd8 & ~0x2e23] + Sys.getVersion());
		glVersionString = GL11.glGetString(GL11.GL_VERSION);
		glRenderer = GL11.glGetString(GL11.GL_RENDERER);
		glVendor = GL11.glGetString(GL11.GL_VENDOR);
		logInfo(StringTable.strings[0xbf9 & 0x11d9] + glRenderer + StringTable.strings[0x41da & ~0x5c25] + glVersionString + Strings2.strings[~0x7909 & 0x41da] + glVendor);
		logInfo(StringTable.strings[0x57db & 0x9db] + describeGlVersion() );
	
		if ( !GLContext.getCapabilities().OpenGL12)
		{			
			logInfo(StringTable.strings[0x51de & 0xbfc]);
		}
	
		hasFogDistance = GLContext.getCapabilities().GL_NV_fog_distance;
	
		if (!hasFogDistance) 
		{
			logInfo(StringTable.strings[~0x5022 & 0x1ff]);
		}
	
		hasOcclusionQuery = GLContext.getCapabilities().GL_ARB_occlusion_query;
	
	
		if (!hasOcclusionQuery) 
		{
			logInfo(StringTable.strings[0x69fe & ~0x7c21]);
		}
	
		int j = ImageUtils.queryMaxTextureSize();
		// The same maximum texture size is written twice, joined by a StringTable separator.
		logMessage(StringTable.strings[0x9df & ~0x7c00] + j + Strings2.strings[~0x4774 & 0x409b] + j);
	}
	public static boolean isDynamicLightsFast()
	{
		return settings.recipeMode == 1;
	}
	public static boolean isAnimatedWater()
	{	
		return settings.showCrosshair;
	}
	public static boolean isFogDensity()
	{
		return settings.showDebugBoxes;
	}
	public static String joinInts( final int[] args)
	{
		// A null array gives a fixed StringTable value; otherwise the values are separator-joined
		// like joinObjects.
		if ( args == null )
			return Strings2.strings[0x290 & 0x5550];
	
		StringBuilder builder = new StringBuilder( args.length * 5 );
	
		for ( int index = 0; index < args.length; ++index )
		{
			int value = args[index];
	
			if ( index > 0 )
				builder.append( Strings2.strings[~0x7e25 & 0x8d3] );
	
			builder.append( value );
		}
	
		return builder.toString();
	}
	public static int clampInt(final int value, final int min, final int max)
	{
		// Assumes min <= max: clampInt(-5, 0, 10) gives 0 and clampInt(12, 0, 10) gives 10.
		return value < min ? min : (value > max ? max: value);
	}	
	public static int getVersionCode() 
	{
		// Computed once; the stored result is reused while it is not negative.
		if (versionNumber < 0)
		{
			String s = GameStringTable.strings[~0x1cb8 & 0x3c7];
			// Major, minor and patch combine as major*10000 + minor*100 + patch, so tokens
			// "1","8","9" give 10809. Missing or unparsable tokens count as 0, and the code stays
			// unique only while minor and patch are below 100.
			String[] tokens = splitTokens(s, Strings2.strings[0x5171 & ~0x5f8e]);
			int move = 0;

			if ( tokens.length > 0 )
			{
				int m1 = 0;
				m1 = m1 +(10000 * parseIntOr(tokens[0], 0));
				move = move + m1;
			}

			if ( tokens.length > 1 )
			{
				int m1 = 0;
				m1 = m1 + (100 * parseIntOr(tokens[1], 0));
				move = move + m1;
			}

			if ( tokens.length > 2 )
			{
				int m1 = 0;
				m1 = m1 + parseIntOr(tokens[2], 0);
				move = move + m1;
			}
			
			versionNumber = move;
		}
		
		return versionNumber;
	}
	public static boolean isSunTexture()
	{
		// Needs the sun and moon flag and, with a custom display loaded, its high-quality
		// permission.
		return isSunMoonEnabled() && ( !isCustomDisplay() || AttribLocations.allowsHighQuality() );
	}
	public static float parseFloatOr(final String value, final float defaultValue)
	{
		try
		{
			// Trims first: " 1.5 " gives 1.5, "abc" or null gives defaultValue, and "NaN" parses
			// to NaN.
			return value == null ? defaultValue: Float.parseFloat( value.trim());
		}
		catch ( NumberFormatException exception )
		{
			return defaultValue;
		}
	}
	public static boolean isInRange(final int value, final int min, final int max)
	{
		// Inclusive at both ends: isInRange(5, 5, 5) is true.
		return value >= min && value <= max;
	}
	public static String describeRenderers()
	{
		// Without a mod manager the result is a fixed StringTable value.
		if (game.getModManager() == null)
			return Strings2.strings[0x10 & ~0x75a3];
		
		else
		{
			ResourcePack2[] packs = getActiveLayers();

			// With no active or pending packs, the root pack's name is used, and that pack must be
			// present.
			if (packs.length <= 0)
			{
				MapResourcePack root = getResourceSource();
				return root.getPackName();
			}	
			else
			{
				String[] names = new String[packs.length];
		
				for (int i = 0; i < packs.length; ++i)
				{
					names[i] = packs[i].getPackName();
				}
		
				return joinObjects(names);
			}
		}
	}
	public static Dimension getConfiguredSize()
	{
		// Null until setSettings has captured the desktop mode.
		if ( desktopMode == null )
			return null;
	
		else if ( settings == null )
		{
			return new Dimension( desktopMode.getWidth(), desktopMode.getHeight() );
		}
		else
		{
			String cfgModeStr = settings.selectedResourcePack;
	
			// A StringTable keyword selects the desktop size.
			if ( cfgModeStr.equals( StringTable.strings[~0x5e08 & 0x13e7] ) )
				return new Dimension( desktopMode.getWidth(), desktopMode.getHeight() );
	
			else
			{
				// Fewer than two tokens falls back to the desktop size; otherwise tokens "1280"
				// and "720" give 1280x720. An unparsable part becomes -1, which no mode matches,
				// so findModeForSize then returns desktopMode.
				String[] tokens = splitTokens( cfgModeStr, StringTable.strings[~0x6407 & 0x21ed] );
	
				Dimension dim;
				if ( tokens.length < 2 )
				{
					dim = new Dimension( desktopMode.getWidth(), desktopMode.getHeight() );
				}
				else
				{
					int w = parseIntOr( tokens[0], -1 );
					int h = parseIntOr( tokens[1], -1 );
	
					dim = new Dimension( w, h);
				}
	
				return dim;
			}
		}
	}
	public static boolean hasSamplesSet()
	{
		// Uses the copy taken in initDisplay, not the live setting.
		return getSampleCount() > 0;
	}
	public static boolean hasExtraDisplays()
	{
		// Either anisotropy above 1 or a sample count above 0 is enough; getMinFilter relies on
		// this.
		return getAnisotropicLevel() > 1 || getSampleCount() > 0;
	}
	public static boolean isPrecise()
	{
		return settings.preciseMode;
	}	
	private static Set<Dimension> collectDimensions(final DisplayMode[] modes)
	{
		// Dimension equality uses only width and height, so modes that differ only in depth or
		// frequency collapse into one entry. Set order is unspecified, which is why
		// getAvailableModes sorts afterwards.
		Set<Dimension> set = new HashSet<>();
		
		for ( DisplayMode mode: modes )
		{
			Dimension dim = new Dimension(mode.getWidth(), mode.getHeight());
			set.add(dim);
		}
	
		return set;
	}
	public static boolean isRainSplash()
	{
		return settings.showOverlayMessage;
	}	
	public static GameSettings getSettings()
	{
		return settings;
	}
	public static String orDefault(final String value)
	{
		return value == null ? Strings2.strings[0xc16 & 0x2011] : value;
	}	
	public static TextureManager getTextureManager()
	{
		return game.getTextureManager();
	}
	public static boolean isAdvanced()
	{
		return settings.showWaterFx;
	}
	private static void initializeOnce() 
	{
		// Logs only once a display exists; if it does not exist yet, the flag stays false and a
		// later call tries again.
		if (!initialized && Display.isCreated()) 
		{
			initialized = true;
			logGlInfo();
		}
	}
	public static boolean isVoidParticles()
	{
		return settings.showNametags;
	}
	public static DisplayMode[] getAvailableModes()
	{
		if ( displayModes == null )
		{
			try
			{
				DisplayMode[] available = Display.getAvailableDisplayModes();
				Set<Dimension> set = collectDimensions(available);
				List<DisplayMode> list = new ArrayList<>();

				for ( Dimension dimension: set )
				{
					// For each distinct size, findBestMode picks the mode matching the desktop
					// depth and refresh rate, or else the highest-sorted one.
					DisplayMode[] sameSize = filterModesBySize(available, dimension);
					DisplayMode dm = findBestMode( sameSize, desktopMode );
					if (dm != null)
					{
						list.add(dm);
					}
				}

				DisplayMode[] sortedModes = list.toArray(new DisplayMode[0]);
				Arrays.sort(sortedModes, new DisplayModeComparator());

				return sortedModes;
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
				// The fallback holds desktopMode, which is null if setSettings has not run.
				displayModes = new DisplayMode[] {desktopMode};
			}
		}	
		return displayModes;
	}
	public static boolean isSwampColors() 
	{
		return settings.showGuiBackground;
	}
	public static void setSettings( final GameSettings options )
	{
		// Only the first non-null call has effect; later calls are ignored even with different
		// options.
		if ( settings == null )
		{
			settings = options;
			desktopMode = Display.getDesktopDisplayMode();

			detectCpuCount();
		}
	}
	public static boolean isAnimatedSmoke()
	{
		return settings.smoothLighting;
	}
	public static float getEpsilon() 
	{
		return epsilon;
	}
	public static boolean isNotSoftware() 
	{
		return settings.autoSaveInterval != 3;
	}
	private static Version detectFallbackGlVersion()
	{
		// Checks capability flags from 4.4 downward and returns the first one found; a context
		// with none of them yields 1.0.
		return GLContext.getCapabilities().OpenGL44 ? new Version(4, 4) 
				: (GLContext.getCapabilities().OpenGL43 ? new Version(4, 3) 
				: (GLContext.getCapabilities().OpenGL42 ? new Version(4, 2) 
				: (GLContext.getCapabilities().OpenGL41 ? new Version(4, 1) 
				: (GLContext.getCapabilities().OpenGL40 ? new Version(4, 0)
				: (GLContext.getCapabilities().OpenGL33 ? new Version(3, 3) 
				: (GLContext.getCapabilities().OpenGL32 ? new Version(3, 2) 
				: (GLContext.getCapabilities().OpenGL31 ? new Version(3, 1)
				: (GLContext.getCapabilities().OpenGL30 ? new Version(3, 0)
				: (GLContext.getCapabilities().OpenGL21 ? new Version(2, 1)
				: (GLContext.getCapabilities().OpenGL20 ? new Version(2, 0)
				: (GLContext.getCapabilities().OpenGL15 ? new Version(1, 5)
				: (GLContext.getCapabilities().OpenGL14 ? new Version(1, 4)
				: (GLContext.getCapabilities().OpenGL13 ? new Version(1, 3)
				: (GLContext.getCapabilities().OpenGL12 ? new Version(1, 2) 
				: (GLContext.getCapabilities().OpenGL11 ? new Version(1, 1) 
				: new Version(1, 0))))))))))))))));
	} 
	public static boolean isDebugMode()
	{
		return settings.playerDisplay == 0 ? settings.fancyGraphics : settings.playerDisplay == 2;
	}	
	public static Version getShaderVersion()
	{
		if (glslVersion == null)
		{
			String ver = GL11.glGetString(GL20.GL_SHADING_LANGUAGE_VERSION);
			glslVersion = parseGlVersion(ver, null);

			if (glslVersion == null)
			{
				// The fallback is major 1, minor 10.
				glslVersion = new Version(1, 10);
			}
		}
		
		return glslVersion;
	}
	public static int detectBitsFromEnv()
	{
		String arch = System.getenv(StringTable.strings[0x21fb & 0x1f5]);
		
		// Any value, even empty, counts as 64, because only the variable's presence is checked.
		return arch != null ? 64 : 32;
	}
	public static void logWarning(final String message)
	{
		// Every warning gets the same StringTable prefix.
		log.warn(StringTable.strings[0x41e1 & ~0x7a1c] + message);
	}
	public static boolean isFullscreenOnly()
	{
		return settings.autoSaveInterval == 2;
	}	
	public static boolean isNotLowPower()
	{
		return settings.detailLevel != 2;
	}
	public static int getMinFilter()
	{	
		// biomeBlend 0, 1 and any value outside 0..3 give GL_NEAREST_MIPMAP_LINEAR. For example,
		// biomeBlend 3 with anisotropic level 4 gives GL_LINEAR_MIPMAP_LINEAR.
		switch ( settings.biomeBlend )
		{
		case 0:
			return GL11.GL_NEAREST_MIPMAP_LINEAR;
	
			case 1:
				return GL11.GL_NEAREST_MIPMAP_LINEAR;
	
			case 2:
				// The linear mipmap modes are returned only when anisotropy is above 1 or samples are
				// set.
				if ( hasExtraDisplays() )
					return GL11.GL_LINEAR_MIPMAP_NEAREST;
	
				else
					return GL11.GL_NEAREST_MIPMAP_LINEAR;
	
			case 3:
				if ( hasExtraDisplays() )
					return GL11.GL_LINEAR_MIPMAP_LINEAR;
	
				else
					return GL11.GL_NEAREST_MIPMAP_LINEAR;
	
			default:
				return GL11.GL_NEAREST_MIPMAP_LINEAR;
		}
	}	
	public static int getUpdatesPerFrame() 
	{
		return settings.frameRateLimit;
	}
	public static void applyWindowState()
	{	
		try
		{
			if (game.isFullscreen())
			{
				// The flags are set before the early returns below, so a missing configured size,
				// an unchanged size, or no matching mode still marks the fullscreen transition as
				// done.
				if ( switchingToFullscreen )
				{
					return;
				}
				switchingToFullscreen = true;
				switchingToWindowed = false;
				DisplayMode currentMode = Display.getDisplayMode();
				Dimension configuredSize = DisplayManager.getConfiguredSize();
	
				if ( configuredSize == null )
				{
					return;
				}
	
				// Nothing to do when the current mode already has the configured width and height.
				if ( currentMode.getWidth() == configuredSize.width && currentMode.getHeight() == configuredSize.height )
				{
					return;
				}
	
				DisplayMode fullscreenMode = DisplayManager.findModeForSize( configuredSize );
	
				if ( fullscreenMode == null )
				{
					return;
				}
	
				Display.setDisplayMode( fullscreenMode );
				// The size is read back from the mode actually set and raised to at least 1, so
				// later resizes never get a zero or negative size.
				game.displayWidth = Display.getDisplayMode().getWidth();
				game.displayHeight = Display.getDisplayMode().getHeight();
	
				if ( game.displayWidth <= 0)
				{
					game.displayWidth = 1;
				}
	
				if ( game.displayHeight <= 0)
				{
					game.displayHeight = 1;
				}
	
				if ( game.currentScreen != null)
				{
					// The open screen is resized to the scaled size computed for the new display
					// size.
					ScaledResolution scaled = new ScaledResolution(game);
					int i = scaled.getScaledWidth();
					int j = scaled.getScaledHeight();
					game.currentScreen.resize(game, i, j);
				}
	
				game.loadingOverlay = new ProgressScreen(game);
				DisplayManager.applyViewport();
				// Fullscreen is switched on only after the display mode, screen, overlay and
				// framebuffer have been updated.
				Display.setFullscreen(true);
				game.options.applyVSync();
				GlStateManager.enableTexture();
			}
			else
			{
				// Runs once per switch to windowed, until a later switch to fullscreen clears the
				// flag.
				if ( !switchingToWindowed )
				{
					switchingToWindowed = true;
					switchingToFullscreen = false;
					game.options.applyVSync();
					Display.update();
					GlStateManager.enableTexture();
	
					if (Platform2.getPlatform() == OperatingSystem.MACOS)
					{
						Display.setResizable(false);
						Display.setResizable(true);
					}
				}
			}
		}
		
		catch ( Exception exception)
		{
			exception.printStackTrace();
			// On any failure the size setting is reset to a StringTable value and saved, so the
			// next attempt uses that value.
			settings.selectedResourcePack = StringTable.strings[0x45e7 & ~0x6c10];
			settings.saveSecondaryOptions();
		}
	}	
	public static ResourceProvider getResourceManager() 
	{
		return game.getResourceManager();
	}
	public static byte[] readAllBytes( final InputStream stream) throws IOException
	{
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Reads in 1024-byte chunks, so a 2500-byte stream might arrive as 1024, 1024 and 452
		// bytes before -1 ends the loop.
		byte[] array = new byte[1024];
	
		for (;;)
		{
			int count = stream.read(array);
	
			if ( count < 0)
				break;
	
			buf.write( array, 0, count );
		}
	
		// The stream is closed here only after a normal end of data.
		stream.close();
	
		return buf.toByteArray();
	}
	public static ItemModelMesher getGameLoader()
	{
		return game.getItemRenderer().getModelManager();
	}
	public static boolean isTimeNightOnly()
	{
		return settings.tutorialLevel == 2;
	}
	public static boolean isCaptured()
	{
		return settings.showHotbar;
	}	
	public static void logMessage(final String message)
	{	
		// Every info line gets the same StringTable prefix.
		log.info(StringTable.strings[0x6df5 & 0x3e9] + message);
	} 
	public static boolean isSingleThreaded()
	{
		return settings.toggleDebugKey;
	}
	public static boolean isAutoScale()
	{
		return settings.sprintToggle;
	}	
	protected static String describeGlVersion()
	{
		Version ver = getGlVersion();
		String major = String.valueOf( ver.getMajor() );
		String minor = String.valueOf( ver.getMinor() );
		String patch = String.valueOf( ver.getPatch() );
		
		// Joins major, minor and patch with StringTable separators; it calls getGlVersion, so it
		// needs a GL context on the first call.
		return major + Strings2.strings[0x1471 & 0xb7d] + minor + Strings2.strings[0x2b79 & ~0x2f8e] + patch;
	}
	public static boolean isDrippingWaterLava()
	{
		return settings.showSplash;
	}
	/**
	 * Set once by initializeOnce, and only after a display exists.
	 */
	private static boolean initialized = false;

	// The detail settings under the names the renderers, the world and the screens ask by. Each
	// reads the same setting as the method it calls (the secondary options file names it).

	/** Anisotropic filtering or antialiasing is on: textures are then drawn without the VBO and offset paths. */
	public static boolean hasExtraDisplay() { return hasExtraDisplays(); }
	/** Custom colours (colour maps of the resource packs). */
	public static boolean isAnisotropic() { return isSmoothing(); }
	/**
	 * Reads the same shadowsEnabled flag as isAnisotropic and isSmoothing.
	 */
	public static boolean isCustomColors() { return isSmoothing(); }
	public static ResourceProvider getResourceRoot() { return getResourceManager(); }
	public static MapResourcePack getRootSurface() { return getResourceSource(); }
	public static ResourcePack2[] getRenderers() { return getActiveLayers(); }
	/**
	 * Reaches the model manager through the item renderer's model manager.
	 */
	public static BakedModelHolder getStatusPanel() { return getGameLoader().getModelManager(); }
	public static String getRendererSummary() { return describeRenderers(); }
	public static boolean isShadersEnabled() { return isShaders(); }
	/** Fast render: no framebuffer effects. */
	public static boolean isAsyncLoad() { return isAutoScale(); }
	public static boolean isFastRender() { return isAutoScale(); }
	public static boolean isAntialiasing() { return hasSamplesSet(); }
	/** Antialiasing is chosen in the settings (it takes effect when the display is made again). */
	public static boolean isMultiTextureActive() { return hasMultipleSamples(); }
	public static int getAnisotropicFilterLevel() { return getAnisotropicLevel(); }
	/** Distant terrain is not drawn with the fog off. */
	public static boolean isFarWorldOff() { return isFogOff(); }
	public static boolean isFogDistanceActive() { return hasFogDistance; }
	/** Smart leaves: the leaf models with hidden inner faces. */
	public static boolean isLinearMipmapMode() { return isAnisotropicMode(); }
	/** Leaves hide the faces between each other. */
	public static boolean isRenderingSkipped() { return isBorderless(); }
	/**
	 * Reads showXpOrbs directly instead of going through another query.
	 */
	public static boolean isSkyEnabled() { return settings.showXpOrbs; }
	public static boolean isCustomItems() { return isSmoothCamera(); }
	public static boolean isClearWater() { return isDebugOutput(); }
	/** Smooth world: far entities and the integrated server skip work. */
	public static boolean isSmoothWorld() { return isSingleThreaded(); }
	public static boolean isLowPowerThreads() { return isSingleThreaded(); }
	public static boolean isServerThrottled() { return isSingleCore(); }
	public static boolean isNotDebugMode() { return isNotLegacyMode(); }
	public static boolean isSoftwareCursor() { return isCompatibilityMode(); }
	/** Custom fonts (the high-resolution font textures of a pack). */
	public static boolean isWideLines() { return isFullscreenRequested(); }
	public static boolean isSettingsLoaded() { return isSettingsReady(); }
	// Particle kinds.
	public static boolean isAnimatedWaterSplash() { return isAnimatedWater(); }
	public static boolean isLightingEnabled() { return isBlendEnabled(); }
	/**
	 * Reads showHudCrosshair directly.
	 */
	public static boolean isAnimatedPortal() { return settings.showHudCrosshair; }
	// Texture animations.
	public static boolean isAnimatedSpritesEnabled() { return isNotFrameLimited(); }
	public static boolean isFrustumCulling() { return isNotLowPower(); }
	public static boolean isPerformanceMode() { return isDepthTest(); }
	public static boolean isCaching() { return isCaptured(); }
	/** Animated terrain textures other than water, lava, fire and portal. */
	public static boolean isMipmapEnabled() { return settings.showFlyingStatus; }
	/** Animated textures of the resource packs. */
	public static boolean isStencilBuffer() { return settings.showTitles; }
	/** Mipmaps off: the cutout-mipped layer is drawn as plain cutout. */
	public static boolean hasMultisampling() { return !hasSamples(); }
	public static boolean isDynamicFov() { return settings.showEffectOverlay; }
	public static boolean isSmoothFilter() { return settings.showArmor; }
	/** Better grass fancy: grass sides follow the block below. */
	public static boolean isFastMode() { return isFullscreenOnly(); }
	/**
	 * Uses graphicsMode, the same setting as isDoubleBuffered, but ignores the custom display and
	 * overrideMode.
	 */
	public static boolean isCloudsOff() { return settings.graphicsMode == 3; }
	/**
	 * graphicsMode 0 follows fancyGraphics, 2 means fancy, and other values do not.
	 */
	public static boolean isCloudsFancy() { return settings.graphicsMode == 0 ? settings.fancyGraphics : settings.graphicsMode == 2; }
	/**
	 * displayStyle follows the same 0, 2, other pattern.
	 */
	public static boolean isDroppedItemsFancy() { return settings.displayStyle == 0 ? settings.fancyGraphics : settings.displayStyle == 2; }
	/** Threads for the client's worker pools: one per processor. */
	public static int getProcessorLimit() { return Math.max(1, Runtime.getRuntime().availableProcessors()); }
	public static String[] getDisplayModeNames() { return listDisplayModeNames(); }
	public static String getVersionDebug() { return getTitle(); }
	public static int getNumericVersion() { return getVersionCode(); }
	public static Version getGlslVersion() { return getShaderVersion(); }
	public static boolean isRenderThread() { return isOnRenderThread(); }
	public static void initialize() { initDisplay(); }
	/**
	 * Only stores the settings; it must come before initialize() with no arguments, which needs
	 * settings to be set.
	 */
	public static void initialize(GameSettings options) { setSettings(options); }
	public static void updateFrame() { applyWindowState(); }
	/**
	 * Recounts processors and reapplies thread priorities, so renderThread must already be
	 * recorded.
	 */
	public static void onWorldChanged() { applyThreadSettings(); }
	public static void updateThreadPriority() { applyThreadSettings(); }
	public static void updateViewport() { applyViewport(); }
	public static void drawDebugInfo() { showBuildLabel(); }
	public static void sleep(long millis) { sleepQuietly(millis); }
	public static boolean isEqual(String left, String right) { return equalsSafe(left, right); }
	public static String normalize(String value) { return orDefault(value); }
	/**
	 * Returns the same StringTable default as normalize for a null value.
	 */
	public static String orEmpty(String value) { return orDefault(value); }

	/** The whole stream as US-ASCII text; the stream is read to its end but not closed. */
	public static String readTextAscii(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n;
		while ((n = in.read(buffer)) >= 0)
		{
			out.write(buffer, 0, n);
		}
		// Bytes above 127 decode to the replacement character; an empty stream gives an empty
		// string.
		return new String(out.toByteArray(), StandardCharsets.US_ASCII);
	}
}
