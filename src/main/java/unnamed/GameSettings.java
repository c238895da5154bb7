/*
 * Holds the game's user options as public fields and keeps them in two line-based key and value
 * text files under one directory. The file-taking constructor sets defaults, builds the key
 * bindings, then calls loadOptions, which reads the primary file and then calls
 * loadSecondaryOptions. saveOptions writes the primary file and then calls saveSecondaryOptions.
 * Screens change options through adjustOption (toggles and cycles, saved at once) and
 * setOptionValue (sliders), and read them back through getOptionFloat, getOptionBool and
 * getOptionDisplay. Many setters also push changes into the game held in the game field, such as
 * vsync, texture reloads and the player-part packet sent by syncVisibleParts.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

public class GameSettings
{
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Shared Gson instance. saveOptions uses it to write the favourite and recent server lists as
     * JSON, and loadOptions uses it to read them back.
     */
    private static final Gson gson = new Gson();
    /**
     * The list type that Gson decodes the two server lists into.
     */
    private static final ParameterizedType listType = new ListTypeToken();

    public static final int MAX_CYCLE = 3;
    public static final int DEFAULT_MODE = 0;

    /**
     * Label keys for particleMode, one for each value 0 to 3. getLocalizedEntry translates the
     * entry at particleMode, and adjustOption masks particleMode with 3, so cycling always lands
     * inside this array.
     */
    private static final String[] particleLabels = new String[] {ClassNameTable.strings[~0x5d43 & 0x42a4], ClassNameTable.strings[0x3a5 & 0x2a7], ClassNameTable.strings[~0x5d49 & 0x2ef], ClassNameTable.strings[0x32af & 0x42a7]};
    /**
     * Label keys for cloudsMode 0 to 2, read through getLocalizedEntry, which shows the first
     * entry for any index outside the array.
     */
    private static final String[] cloudsModeLabels = new String[] {ClassNameTable.strings[0x22a8 & ~0x3444], ClassNameTable.strings[0x27a9 & ~0x7514], ClassNameTable.strings[0x22aa & ~0x7554]};
    /**
     * Label keys for playerDisplay 0 to 2, looked up the same way as cloudsModeLabels.
     */
    private static final String[] playerDisplayLabels = new String[] {ClassNameTable.strings[0x3ab & 0xaef], ClassNameTable.strings[0x6aae & 0x2ac], ClassNameTable.strings[0xebd & 0x2ad]};
    /**
     * Label keys for weatherLevel 0 to 2. The WEATHER_LEVEL branch of getOptionDisplay uses them
     * after its slider and boolean checks.
     */
    private static final String[] weatherLevelLabels = new String[] {ArgStrings.strings[0x3bf & ~0x4c43], ClassNameTable.strings[0x4537 & 0x17f], ClassNameTable.strings[0x31bb & 0x33c]};
    /**
     * The values fontScaleMode may take, in the order the options screen cycles them: 0, 1, 4, 2,
     * then back to 0. loadSecondaryOptions also uses this array to replace any other saved value.
     */
    private static final int[] particleChoices = new int[] {0, 1, 4, 2};
    /**
     * The values recipeMode may take, in cycle order 3, 1, 2. Since 3 comes first,
     * clampOptionValue and nextOptionValue fall back to 3 for a value outside the array.
     */
    private static final int[] recipeModes = new int[] {3, 1, 2};
    /**
     * Label keys parallel to recipeModes: entry i labels recipeModes[i], so label 0 belongs to
     * mode 3 and label 1 to mode 1.
     */
    private static final String[] recipeModeLabels = new String[] {ArgStrings.strings[0x3bd & 0x43bc], ClassNameTable.strings[0x6137 & 0x7b7], ClassNameTable.strings[0x41bc & ~0x7687]};

    public boolean viewBobbing;
    public boolean chatColours;
    public boolean extraDetails;
    public int graphicsMode;
    /**
     * Render distance in chunks. The primary file stores it unclamped; loadSecondaryOptions then
     * reads it again and clamps it to 2..32. getFancyLevel reports 0 below 4, and syncVisibleParts
     * sends this value with the player-part packet.
     */
    public int renderDistance;
    public boolean smoothLighting;
    public float brightness;
    public boolean touchscreen;
    public boolean hintFlag;
    /**
     * Texture filtering level. setOptionFloat keeps it at a power of two from 1 to 16, and
     * getOptionPrefix shows 1 with a fixed label and other values as the number.
     */
    public int anisotropicLevel;
    /**
     * Tied to maxFramerate. A framerate of 0 or less, from the file or the slider, means vsync on
     * with maxFramerate at the slider maximum, and getOptionFloat reports that pair as 0.
     */
    public boolean vsync;
    public float mouseSensitivity;
    public boolean smoothShadows;
    public Difficulty difficulty;
    public final Ability keyAttack;
    public final Ability keyRight;
    public boolean hideGui;
    public final Ability keyChat;
    public boolean invertMouse;
    public final Ability keyBack;
    /**
     * Takes 0 or 2 when cycled through the THIRD_PERSON_VIEW entry, because 1 is skipped. It is
     * clamped to 0..2 when read from the secondary file, so a saved 1 can still appear.
     */
    public int detailLevel;
    public boolean autoJump;
    public int autoSaveInterval;
    public float masterVolume = 0.5F;
    public boolean showFps;
    /**
     * The player model parts shown; it starts with every part. Changes go through
     * togglePartVisibility or setPartVisible, each of which calls syncVisibleParts.
     * getVisibleParts hands out an immutable copy rather than this set.
     */
    private final Set enabledParts;
    public boolean showSubtitles;
    public final Ability keySneak;
    public boolean showAdvanced;
    public final Ability keySpectatorOutlines;
    public int tutorialStep;
    public boolean showTitles;
    public boolean reducedMotion;
    public boolean useNativeTransport;
    public boolean hideHud;
    public final Ability keyExtraN;
    public final Ability keyInventory;
    public boolean showNametags;
    public boolean showAir;
    public boolean visualDefaults;
    /**
     * Index into particleLabels, 0 to 3. It is loaded as a plain integer and wrapped with a bit
     * mask when cycled.
     */
    public int particleMode;
    public final Ability keyExtraRShift;
    public int customWidth;
    public final Ability keyTogglePerspective;
    public float hudScale;
    public final Ability keyFullscreen;
    public final Ability keyLeft;
    /**
     * Language code, saved in the primary file and sent by syncVisibleParts.
     */
    public String languageCode;
    /**
     * One of recipeModes. loadSecondaryOptions replaces any other saved value with 3.
     */
    public int recipeMode;
    /**
     * Every binding that loadOptions and saveOptions walk: twenty-six named bindings, the nine
     * hotbar keys and, in the file-taking constructor, keyExtra at the end. The array order is the
     * order in which the key lines are written.
     */
    public Ability[] keyBindings;
    public boolean showClouds;
    public boolean compactView;
    public boolean showPlayerNames;
    public boolean promptFlag;
    /**
     * Binding created only by the file-taking constructor and appended to keyBindings. Its code is
     * written to both files, and loadSecondaryOptions also reads it back on its own.
     */
    public Ability keyExtra;
    public boolean lowLight;
    public boolean fancyGraphics;
    /**
     * Value 0 to 2 read by getFancyLevel. syncFancyFromMode overwrites it from graphicsMode and
     * fancyGraphics, so loading the graphics mode from the secondary file replaces whatever the
     * primary file's weather line set.
     */
    public int weatherLevel;
    /**
     * One of particleChoices, cycled 0, 1, 4, 2.
     */
    public int fontScaleMode;
    public int tutorialLevel;
    public boolean showSelectionHighlight;
    public boolean showOverlayMessage;
    public boolean sprintToggle;
    /**
     * 0 or 2 when cycled, because 1 is skipped. setDetailsEnabled writes 0 when enabled and 2 when
     * disabled.
     */
    public int bobbingMode;
    public boolean autoSwitchFlag;
    /**
     * setOptionValue applies this value to the texture atlas as its mip level count, and reloads
     * textures only when the value changes.
     */
    public int guiScale;
    public boolean shadowsEnabled;
    public boolean showBlockOutlines;
    public int chatMode;
    public final Ability keyPickBlock;
    /**
     * Cycles 1 to 5 and is clamped to that range on load. getOptionPrefix shows it as the bare
     * number.
     */
    public int frameRateLimit;
    /**
     * Raw list decoded from JSON in the primary file; a null decode becomes an empty list.
     */
    public List recentServers;
    public boolean showNightSky;
    /**
     * Field of view in degrees, 70 to 110 as the slider and file give it. The primary file stores
     * (fieldOfView - 70) / 40, so 90 is saved as 0.5.
     */
    public float fieldOfView;
    public boolean reverseMouse;
    public float ambientVolume;
    /**
     * The second options file. It holds the settings that loadSecondaryOptions and
     * saveSecondaryOptions handle, plus the keyExtra binding.
     */
    private File optionsFileSecondary;
    public int lightingMode;
    public int customHeight;
    public final Ability keySprint;
    public File serverListFile;
    /**
     * Frame cap. When vsync is chosen through a value of 0, this holds the MAX_FRAMERATE slider
     * maximum.
     */
    public int maxFramerate;
    public boolean showEntityShadows;
    public final Ability keyExtraM;
    public float mouseSpeed;
    public final Ability keyDrop;
    public final Ability keySmoothCamera;
    public boolean heldItemTooltips;
    /**
     * Steps through 40, 400, 4000 and 40000 when cycled. Loaded values are clamped to 40..40000
     * but are not snapped to that ladder.
     */
    public int chunkBudget;
    /**
     * From the slider it is one of 0, 2, 4, 6, 8, 12 or 16; from the secondary file it can be any
     * integer clamped to 0..16.
     */
    public int mipmapBias;
    public boolean streamFlag;
    public final Ability keyUseItem;
    public boolean showHudCrosshair;
    public boolean showEffectOverlay;
    public boolean overlayFlag;
    /**
     * Either a fixed default string or one of DisplayManager.getDisplayModeNames. getOptionFloat
     * maps it to 0 for the default or an unknown name, and to index + 1 otherwise.
     */
    public String selectedResourcePack;
    /**
     * Volume per sound category; a category with no entry reads as 1.0 through getSoundLevel.
     * loadOptions clears this map before reading, so old levels do not survive a reload.
     */
    private final Map soundLevels;
    public String defaultName;
    public boolean vignette;
    public boolean showInventoryShadow;
    /**
     * Cycles 1, 2, 3. A step that lands on any value other than 2 schedules a resource refresh.
     */
    public int chatDisplayMode;
    /**
     * Value 0 to 2, indexing playerDisplayLabels. The primary file may store it as one of two
     * words instead of a number.
     */
    public int playerDisplay;
    public boolean showFlyingStatus;
    public boolean showGuiBackground;
    public final Ability keyExtraB;
    public boolean showDebugProfiler;
    public final Ability keyScreenshot;
    public boolean smoothCamera;
    public boolean showEntityNames;
    /**
     * Steps 0.2, 0.4, 0.6, 0.8 and then wraps. Loaded values are held to 0.2..0.8.
     */
    public float chatScaleFactor;
    public boolean showFog;
    /**
     * Clamped to 0..1 when loaded.
     */
    public float soundScale;
    public final Ability keyPlayerList;
    public boolean showParticleFx;
    public boolean showHandItem;
    public boolean showArmor;
    /**
     * Nine bindings, defaulting to the number keys 1 to 9, added after the named bindings in
     * keyBindings.
     */
    public final Ability[] hotbarKeys;
    public boolean debugOverlay;
    /** The debug screen (F3), its profiler chart and frame-time graph, and the hidden HUD (F1); none is saved. */
    public boolean showDebugInfo;
    public boolean showLagometer;
    // Detail switches DisplayManager reads (isTextured, isAlphaTest, isFogDensity, isPrecise) that
    // neither options file saves: they keep these defaults.
    public boolean texturesEnabled;
    public boolean showItemFrames;
    public boolean showDebugBoxes;
    public boolean preciseMode;
    /** A module's on/off switch kept with the game options: BooleanSetting reads and writes it here. */
    public boolean enabled;
    public boolean hideGUI;
    public boolean showDebugProfilerChart;
    /** Keeps the profiler chart open: while set, every frame turns showDebugProfilerChart on. */
    public boolean autoSave;
    /** The camera view (F5): 0 first person, 1 behind the player, 2 in front of the player. */
    public int thirdPersonView;
    /** The smoothed camera (F8, and while zooming). */
    public boolean cinematicCamera;
    /** Renders from a detached camera instead of the view entity's eyes. */
    public boolean debugCamera;
    /** Polls the GL error state every ten seconds while a world is loaded. */
    public boolean glErrorChecks = true;
    /** Turns off the fade between screens. */
    public boolean noTransitions;
    /** Keeps the radial menu shut. */
    public boolean menuDisabled;
    /** 0 shifts the radial menu's wheel along the pointer's direction; other values keep it still. */
    public int wheelPositionMode;
    public boolean showExperienceBar;
    public final Ability keyExtraRAlt;
    public float sensitivityScale;
    public boolean showHotbar;
    public boolean hudFlag;
    public boolean showFood;
    public final Ability keyExtraLAlt;
    public boolean menuFlag;
    public boolean invertRotation;
    public int windowMode;
    public boolean toggleDebugKey;
    /**
     * Value 0 to 2, cycled in that order; any other value cycles to 0.
     */
    public int perspectiveMode;
    /**
     * Raw list decoded from JSON in the primary file, the same way as recentServers.
     */
    public List favoriteServers;
    public boolean useCloudsFlag;
    public boolean showTooltips;
    public boolean showXpOrbs;
    /**
     * The primary options file. loadSecondaryOptions also reads it when the secondary file is
     * absent.
     */
    private File optionsFile;
    public boolean showWaterFx;
    public float particleRate;
    public boolean showSplash;
    public final Ability keyJump;
    public final Ability keyForward;
    public boolean showCrosshair;
    public boolean showChatLinks;
    public int displayStyle;
    public boolean showScreenEffects;
    /**
     * Value 0 to 2, indexing cloudsModeLabels. setDetailsEnabled writes 0 when enabled and 2 when
     * disabled.
     */
    public int cloudsMode;
    /**
     * Saved by id in the primary file and sent by syncVisibleParts. The GRAPHICS_QUALITY option
     * both cycles and shows this field.
     */
    public ChatVisibility chatVisibility;
    public float gammaLevel;
    /**
     * The running game, set only by the file-taking constructor. Most setters, applyRenderState
     * and syncVisibleParts reach into it, so it must be set before they run.
     */
    public GameClient2 game;
    public final Ability keyCommand;
    /**
     * Value 0 to 3, clamped on every path that sets it from a number.
     */
    public int biomeBlend;
    /**
     * Value 1 to 3. Stepping from 1 skips straight to 3 when DisplayManager.isFogDistanceActive is
     * false.
     */
    public int cycleIndex;
    public boolean showMobs;

    /**
     * Translates entries[index]. A negative or too-large index uses entry 0, so a bad saved value
     * shows the first label instead of throwing. With three entries, index 5 and index -1 both
     * show entry 0. The array must not be empty.
     */
    private static String getLocalizedEntry(String[] entries, int index)
    {
        if (index < 0 || index >= entries.length)
        {
            index = 0;
        }

        return Translations.translate(entries[index]);
    }

    public static String getKeyDisplayName(int key)
    {
        // Negative codes are mouse buttons shown as key + 101, so -100 shows 1 and -98 shows 3.
        // Codes 0..255 take the LWJGL keyboard name. Codes from 256 up are characters: key - 256
        // is formatted as a char and upper-cased.
        return key < 0 ? Translations.translate(ClassNameTable.strings[0x5fe7 & 0x21a3], Integer.valueOf(key + 101)) : (key < 256 ? Keyboard.getKeyName(key) : String.format(ClassNameTable.strings[0x1e4 & 0x6bb4], Character.valueOf((char)(key - 256))).toUpperCase());
    }

    /**
     * Returns the entry after value in the array, wrapping to the first. A value not in the array
     * restarts at the first entry. With recipeModes {3, 1, 2}: 3 gives 1, 2 gives 3, and 7 gives
     * 3. The array must not be empty.
     */
    private static int nextOptionValue(int value, int[] values)
    {
        int i = indexOfValue(value, values);

        if (i < 0)
        {
            return values[0];
        }
        else
        {
            ++i;

            if (i >= values.length)
            {
                i = 0;
            }

            return values[i];
        }
    }

    /**
     * Keeps value when it appears in allowedValues, and otherwise returns the first entry. With
     * recipeModes, 2 stays 2 while 0 becomes 3. The array must not be empty.
     */
    private static int clampOptionValue(int value, int[] allowedValues)
    {
        return indexOfValue(value, allowedValues) < 0 ? allowedValues[0] : value;
    }

    /**
     * Membership is tested on the copy from getVisibleParts but changed on enabledParts itself.
     * syncVisibleParts then sends the new part mask if a player exists.
     */
    public void togglePartVisibility(PlayerModelPart parPlayerModelParts)
    {
        if (!this.getVisibleParts().contains(parPlayerModelParts))
        {
            this.enabledParts.add(parPlayerModelParts);
        }
        else
        {
            this.enabledParts.remove(parPlayerModelParts);
        }

        this.syncVisibleParts();
    }

    /**
     * Reads the primary file line by line into the fields, then hands off to loadSecondaryOptions.
     * Each key is matched with its own if test, so a line is checked against every key. Lines are
     * applied in file order, so a later line can undo an earlier one.
     */
    public void loadOptions()
    {
        try
        {
            // This return leaves the whole method, so loadSecondaryOptions is not reached when the
            // primary file is missing.
            if (!this.optionsFile.exists())
            {
                return;
            }

            BufferedReader bufferedreader = new BufferedReader(new FileReader(this.optionsFile));
            // Cleared first, so a category missing from the file falls back to 1.0 in
            // getSoundLevel instead of keeping an older level.
            this.soundLevels.clear();
            String s;

            while ((s = bufferedreader.readLine()) != null)
            {
                // Each line has its own try. A line with no value part, or with a bad number,
                // throws, is logged and is skipped, while the remaining lines still load.
                try
                {
                    // astring[0] is the key and astring[1] the value. Keys that need the rest of
                    // the line kept whole use substring instead.
                    String[] astring = s.split(Lang.strings[0x1db & ~0x5c21]);

                    if (astring[0].equals(ClassNameTable.strings[0x3bf & 0x35ef]))
                    {
                        this.masterVolume = this.parseOptionFloat(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x3c4f & 0x21fc]))
                    {
                        // The file holds field of view normalized: 0 gives 70, 0.5 gives 90 and 1
                        // gives 110. This is the inverse of what saveOptions writes.
                        this.fieldOfView = this.parseOptionFloat(astring[1]) * 40.0F + 70.0F;
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x5e4c & 0x11b5]))
                    {
                        this.mouseSpeed = this.parseOptionFloat(astring[1]);
                    }

                    if (astring[0].equals(StringConstants.strings[0x3693 & 0x41fe]))
                    {
                        this.sensitivityScale = this.parseOptionFloat(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x41b3 & ~0x7049]))
                    {
                        // A boolean value counts as true only when it equals one fixed string; any
                        // other text reads as false.
                        this.reverseMouse = astring[1].equals(StringTable.strings[0x41e8 & ~0x7d05]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x5e0c & 0x9bb]))
                    {
                        this.renderDistance = Integer.parseInt(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x7e4b & 0x71f6]))
                    {
                        this.particleMode = Integer.parseInt(astring[1]);
                    }

                    if (astring[0].equals(Strings.strings[0x1245 & ~0x5c88]))
                    {
                        this.cloudsMode = Integer.parseInt(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x25b5 & ~0x3c40]))
                    {
                        this.debugOverlay = astring[1].equals(StringTable.strings[0x20fc & ~0x7117]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x7f7 & 0x21b6]))
                    {
                        // A value of 0 or less selects vsync: maxFramerate becomes the slider
                        // maximum and vsync turns on. A positive value turns vsync off. The vsync
                        // line comes later in a saved file, so it is read after this one and sets
                        // vsync again.
                        this.maxFramerate = Integer.parseInt(astring[1]);
                        this.vsync = false;

                        if (this.maxFramerate <= 0)
                        {
                            this.maxFramerate = (int)GameSetting.MAX_FRAMERATE.getValueMax();
                            this.vsync = true;
                        }

                        // Pushes the resulting vsync flag to the LWJGL display immediately.
                        this.applyVSync();
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x43bf & 0x19f7]))
                    {
                        this.showTooltips = astring[1].equals(StringTable.strings[0x10ea & 0x41e8]);
                    }

                    if (astring[0].equals(StringTable.strings[0x2f24 & ~0x7c96]))
                    {
                        // Difficulty is stored by id and turned back into the enum here.
                        this.difficulty = Difficulty.getById(Integer.parseInt(astring[1]));
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x23b8 & 0x1bc]))
                    {
                        this.fancyGraphics = astring[1].equals(StringTable.strings[0x1fb & 0x4ee8]);
                        // Re-derives weatherLevel from graphicsMode and the new fancyGraphics. On
                        // the first load graphicsMode is still its default 0, so fancy gives 2 and
                        // plain gives 1. The weather line read after this, and later the secondary
                        // file's graphics mode, can replace that result.
                        this.syncFancyFromMode();
                    }

                    if (astring[0].equals(StringTable.strings[~0x7f31 & 0x40ea]))
                    {
                        // Two words map to 2 and 0. Anything else must parse as an integer, or the
                        // line is skipped.
                        if (astring[1].equals(StringTable.strings[0x2ef & 0x60e8]))
                        {
                            this.playerDisplay = 2;
                        }
                        else if (astring[1].equals(StringTable.strings[0x10f4 & 0xcec]))
                        {
                            this.playerDisplay = 0;
                        }
                        else
                        {
                            this.playerDisplay = Integer.parseInt(astring[1]);
                        }
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x41bb & 0x9b9]))
                    {
                        // Three words map to 2, 0 and 1. An unknown word leaves weatherLevel
                        // unchanged and throws nothing.
                        if (astring[1].equals(StringTable.strings[0xbf9 & ~0x1b11]))
                        {
                            this.weatherLevel = 2;
                        }
                        else if (astring[1].equals(StringTable.strings[~0x5619 & 0x16f5]))
                        {
                            this.weatherLevel = 0;
                        }
                        else if (astring[1].equals(StringTable.strings[~0x1a12 & 0x1f5]))
                        {
                            this.weatherLevel = 1;
                        }
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x7a45 & 0x41ba]))
                    {
                        // The JSON is taken as everything after the first character 58, not as
                        // astring[1], so a value that split cut into pieces still reaches Gson
                        // whole. A null result becomes an empty list.
                        this.favoriteServers = (List)gson.fromJson(s.substring(s.indexOf(58) + 1), listType);

                        if (this.favoriteServers == null)
                        {
                            this.favoriteServers = Lists.newArrayList();
                        }
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x41bb & ~0x5e44]))
                    {
                        this.recentServers = (List)gson.fromJson(s.substring(s.indexOf(58) + 1), listType);

                        if (this.recentServers == null)
                        {
                            this.recentServers = Lists.newArrayList();
                        }
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x33bc & 0x5be]) && astring.length >= 2)
                    {
                        // The name is likewise taken from after the first character 58, so it may
                        // itself contain the separator. The length test skips a line with no
                        // value.
                        this.defaultName = s.substring(s.indexOf(58) + 1);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x7c42 & 0x5fd]) && astring.length >= 2)
                    {
                        this.languageCode = astring[1];
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x7e41 & 0x45be]))
                    {
                        this.chatVisibility = ChatVisibility.getById(Integer.parseInt(astring[1]));
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x25bf & 0x1bf]))
                    {
                        this.chatColours = astring[1].equals(StringTable.strings[~0x3f17 & 0x2e8]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x1e1 & 0x6bc4]))
                    {
                        this.showClouds = astring[1].equals(StringTable.strings[~0x7917 & 0x9ec]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x61c7 & 0x7d1]))
                    {
                        this.showHandItem = astring[1].equals(StringTable.strings[~0x7f07 & 0x12eb]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x7c3d & 0x1e6]))
                    {
                        this.ambientVolume = this.parseOptionFloat(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x71c3 & ~0x7a18]))
                    {
                        this.showChatLinks = astring[1].equals(StringTable.strings[~0x5517 & 0x1eb]);
                    }

                    if (astring[0].equals(Strings.strings[0x22df & 0x429f]))
                    {
                        this.useCloudsFlag = astring[1].equals(StringTable.strings[0x44fc & 0x32e8]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x27e4 & 0x1c4]))
                    {
                        // A vsync line overrides whatever the framerate line chose, and applyVSync
                        // applies it at once.
                        this.vsync = astring[1].equals(StringTable.strings[0x11fc & 0x26e8]);
                        this.applyVSync();
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x5e7 & 0x71d5]))
                    {
                        this.visualDefaults = astring[1].equals(StringTable.strings[~0x7703 & 0x4ea]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x3c6 & 0x1c6]))
                    {
                        this.showPlayerNames = astring[1].equals(StringTable.strings[0x11ec & 0x48f8]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x41c7 & 0x9d7]))
                    {
                        this.hideHud = astring[1].equals(StringTable.strings[0x14f9 & 0x40e8]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x2bd9 & 0x55cc]))
                    {
                        this.showScreenEffects = astring[1].equals(StringTable.strings[~0x3605 & 0x20e9]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x1fc9 & ~0x7e16]))
                    {
                        this.showFog = astring[1].equals(StringTable.strings[0xcea & 0xe8]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x5da & 0x33ce]))
                    {
                        this.customWidth = Integer.parseInt(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x41cf & ~0x7014]))
                    {
                        this.customHeight = Integer.parseInt(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x23dc & ~0x3a12]))
                    {
                        this.showSubtitles = astring[1].equals(StringTable.strings[0x2dfa & ~0x2f17]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x31ef & 0x3dd]))
                    {
                        this.particleRate = this.parseOptionFloat(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x71ef & 0xdde]))
                    {
                        this.mouseSensitivity = this.parseOptionFloat(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x3df & 0x69ef]))
                    {
                        this.gammaLevel = this.parseOptionFloat(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x15d4 & 0x4bf3]))
                    {
                        this.brightness = this.parseOptionFloat(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x1228 & 0x11d1]))
                    {
                        this.showSelectionHighlight = astring[1].equals(StringTable.strings[0xf8 & 0x49e8]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x3d3 & ~0x2e25]))
                    {
                        this.guiScale = Integer.parseInt(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x31db & ~0x762c]))
                    {
                        this.hideGui = astring[1].equals(StringTable.strings[0x9e8 & 0x12ee]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x5fd & ~0x629]))
                    {
                        this.autoJump = astring[1].equals(StringTable.strings[~0x3f13 & 0xf8]);
                    }

                    if (astring[0].equals(ArgStrings.strings[~0x359b & 0x344]))
                    {
                        this.heldItemTooltips = astring[1].equals(StringTable.strings[0x6e8 & 0x48e9]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x29d5 & 0x3df]))
                    {
                        this.autoSwitchFlag = astring[1].equals(StringTable.strings[0xafc & 0xe8]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0xbd6 & 0x41de]))
                    {
                        this.reducedMotion = astring[1].equals(StringTable.strings[~0x5f07 & 0xee8]);
                    }

                    // A key line is a fixed prefix followed by the binding's description. Every
                    // binding whose description matches takes the parsed code, so two bindings
                    // with the same description would both change.
                    for (Ability keybinding : this.keyBindings)
                    {
                        if (astring[0].equals(ClassNameTable.strings[~0x6e08 & 0x23d7] + keybinding.getKeyDescription()))
                        {
                            keybinding.setKeyCode(Integer.parseInt(astring[1]));
                        }
                    }

                    // Sound lines use a prefix plus the category name. Values go through
                    // parseOptionFloat, so the two fixed words give 1.0 and 0.0.
                    for (SoundCategory soundcategory : SoundCategory.values())
                    {
                        if (astring[0].equals(ClassNameTable.strings[~0x3e27 & 0x31da] + soundcategory.getCategoryName()))
                        {
                            this.soundLevels.put(soundcategory, this.parseOptionFloat(astring[1]));
                        }
                    }

                    for (PlayerModelPart part : PlayerModelPart.values())
                    {
                        if (astring[0].equals(ClassNameTable.strings[0xbdd & 0x71fb] + part.getPartName()))
                        {
                            // setPartVisible calls syncVisibleParts for each part line, so when a
                            // player exists the packet is sent once per part line.
                            this.setPartVisible(part, astring[1].equals(StringTable.strings[0x4e8 & 0x40e8]));
                        }
                    }
                }
                catch (Exception exception)
                {
                    // Logs the offending line and the stack trace, then carries on with the next
                    // line.
                    LOGGER.warn(ClassNameTable.strings[0x1da & 0x7da] + s);
                    exception.printStackTrace();
                }
            }

            // Called once after every line has been read, so it runs with all loaded key codes
            // already in place.
            Ability.rebuildRegistry();
            bufferedreader.close();
        }
        catch (Exception exception1)
        {
            // Reached when the file cannot be opened or read. Fields already set keep their
            // values, and loadSecondaryOptions still runs.
            LOGGER.error(ClassNameTable.strings[~0x7c24 & 0x9fb], exception1);
        }

        // Runs after the primary file. Where both files set a field, such as renderDistance, the
        // secondary value (clamped to 2..32) is the one kept.
        this.loadSecondaryOptions();
    }

    /**
     * Sets defaults, builds the bindings, locates three files under the given directory, loads
     * both options files and finally hands itself to DisplayManager. Several fields are assigned
     * twice, and the later value is the default that loading starts from: renderDistance ends at 8
     * and maxFramerate at the slider maximum.
     */
    public GameSettings(GameClient2 game, File file)
    {
        this.renderDistance = -1;
        this.debugOverlay = true;
        this.showTooltips = true;
        this.maxFramerate = 120;
        this.weatherLevel = 2;
        this.fancyGraphics = true;
        this.playerDisplay = 2;
        this.favoriteServers = Lists.newArrayList();
        this.recentServers = Lists.newArrayList();
        this.chatVisibility = ChatVisibility.FULL;
        this.chatColours = true;
        this.showClouds = true;
        this.showHandItem = true;
        this.ambientVolume = 1.0F;
        this.showChatLinks = true;
        this.vsync = true;
        // The default depends on PlatformInfo.isCapable; resetOptions reads it the same way.
        this.visualDefaults = PlatformInfo.isCapable();
        this.autoJump = true;
        this.heldItemTooltips = false;
        this.showScreenEffects = true;
        // All parts start visible; the primary file's part lines can remove them.
        this.enabledParts = Sets.newHashSet(PlayerModelPart.values());
        this.showSubtitles = true;
        this.gammaLevel = 1.0F;
        this.brightness = 1.0F;
        this.mouseSensitivity = 0.44366196F;
        this.particleRate = 1.0F;
        this.showSelectionHighlight = true;
        this.guiScale = 4;
        // Starts empty, so every category reads 1.0 until a level is loaded or set.
        this.soundLevels = Maps.newEnumMap(SoundCategory.class);
        this.autoSwitchFlag = true;
        this.reducedMotion = true;
        // Each Ability takes a string, a default key code and another string. The code is an LWJGL
        // keyboard constant, a negative mouse-button code as read by isKeyHeld, or 0 for no key.
        this.keyExtraB = new Ability(ClassNameTable.strings[~0x6e88 & 0x237f], Keyboard.KEY_B, TextStrings.strings[~0x5197 & 0x3f6]);
        this.keyExtraRShift = new Ability(ClassNameTable.strings[0x3779 & ~0x7e87], Keyboard.KEY_RSHIFT, TextStrings.strings[0x2a60 & ~0x6d12]);
        this.keyExtraRAlt = new Ability(ClassNameTable.strings[~0x7e06 & 0x779], Keyboard.KEY_RMENU, TextStrings.strings[0x2e2 & 0x765]);
        this.keyExtraLAlt = new Ability(ClassNameTable.strings[~0x7a04 & 0x717a], Keyboard.KEY_LMENU, TextStrings.strings[0x1ae9 & 0x6360]);
        this.keyExtraM = new Ability(ClassNameTable.strings[0x537b & 0xd7f], Keyboard.KEY_M, TextStrings.strings[0x6a60 & 0x763]);
        this.keyExtraN = new Ability(ClassNameTable.strings[0x59fe & ~0x7c83], Keyboard.KEY_N, TextStrings.strings[0x12e6 & ~0x7d8f]);
        this.keyForward = new Ability(ClassNameTable.strings[0x717f & ~0x7e82], Keyboard.KEY_W, ClassNameTable.strings[0x217f & 0x7fe]);
        this.keyLeft = new Ability(ClassNameTable.strings[0x1ff & 0x97f], Keyboard.KEY_A, ClassNameTable.strings[0xd7e & 0x737e]);
        this.keyBack = new Ability(ClassNameTable.strings[0x15c4 & 0x390], Keyboard.KEY_S, ClassNameTable.strings[0x357e & ~0x7e00]);
        this.keyRight = new Ability(ClassNameTable.strings[0x35a3 & 0x381], Keyboard.KEY_D, ClassNameTable.strings[0x217e & 0x557e]);
        this.keyJump = new Ability(ClassNameTable.strings[0x118f & 0x992], Keyboard.KEY_SPACE, ClassNameTable.strings[0x97f & ~0x6c81]);
        this.keySneak = new Ability(ClassNameTable.strings[0x4193 & 0x2bab], Keyboard.KEY_LSHIFT, ClassNameTable.strings[0x617e & ~0x7e81]);
        this.keySprint = new Ability(ClassNameTable.strings[~0x1e79 & 0x585], Keyboard.KEY_LCONTROL, ClassNameTable.strings[0x31ff & ~0x7e81]);
        this.keyInventory = new Ability(ClassNameTable.strings[0x7bf & 0x31c5], Keyboard.KEY_E, ClassNameTable.strings[0xd8f & 0x186]);
        // Mouse codes: isKeyHeld adds 100, so -100 is button 0, -99 is button 1 and -98 is button
        // 2.
        this.keyUseItem = new Ability(ClassNameTable.strings[~0x1618 & 0x38f], -99, ClassNameTable.strings[0x2588 & 0x119c]);
        this.keyDrop = new Ability(ClassNameTable.strings[0x1399 & 0x61ad], Keyboard.KEY_Q, ClassNameTable.strings[0x19ac & 0x38a]);
        this.keyAttack = new Ability(ClassNameTable.strings[0x4b8b & 0x1ae], -100, ClassNameTable.strings[0x11ab & ~0x7233]);
        this.keyPickBlock = new Ability(ClassNameTable.strings[~0x6c54 & 0x499f], -98, ClassNameTable.strings[0x99a & 0x2188]);
        this.keyChat = new Ability(ClassNameTable.strings[0x69ae & 0x78c], Keyboard.KEY_T, ClassNameTable.strings[~0x7672 & 0x11df]);
        this.keyPlayerList = new Ability(ClassNameTable.strings[~0x5a71 & 0x518e], Keyboard.KEY_TAB, ClassNameTable.strings[0x699d & 0x3ad]);
        this.keyCommand = new Ability(ClassNameTable.strings[0x419f & ~0x6e70], Keyboard.KEY_SLASH, ClassNameTable.strings[~0x7c32 & 0x1bd]);
        this.keyScreenshot = new Ability(ClassNameTable.strings[~0x1a47 & 0x1392], Keyboard.KEY_F2, ClassNameTable.strings[0x1b3 & ~0x6e6e]);
        this.keyTogglePerspective = new Ability(ClassNameTable.strings[0x11b2 & 0x43db], Keyboard.KEY_F5, ClassNameTable.strings[0x5995 & 0x791]);
        // Code 0 leaves this binding without a key; isKeyHeld never reports it as held.
        this.keySmoothCamera = new Ability(ClassNameTable.strings[0x993 & 0x3f3], 0, ClassNameTable.strings[~0x1a4e & 0x991]);
        this.keyFullscreen = new Ability(ClassNameTable.strings[~0x5c63 & 0x1f4], Keyboard.KEY_F11, ClassNameTable.strings[0x3191 & ~0x742e]);
        this.keySpectatorOutlines = new Ability(ClassNameTable.strings[0x55b5 & ~0x7c62], 0, ClassNameTable.strings[0x4795 & 0x1b1]);
        // Nine hotbar bindings on the number keys 1 to 9.
        this.hotbarKeys = new Ability[] {new Ability(ClassNameTable.strings[0x4996 & 0x597], Keyboard.KEY_1, ClassNameTable.strings[0xd86 & 0x1de]),
                new Ability(ClassNameTable.strings[0x2397 & 0x1197], Keyboard.KEY_2, ClassNameTable.strings[0x186 & ~0x7e61]),
                new Ability(ClassNameTable.strings[0x41b8 & 0x9d8], Keyboard.KEY_3, ClassNameTable.strings[0x4986 & 0x2197]),
                new Ability(ClassNameTable.strings[0xb99 & ~0x1e46], Keyboard.KEY_4, ClassNameTable.strings[0x187 & 0x196]),
                new Ability(ClassNameTable.strings[0x19a & 0xbba], Keyboard.KEY_5, ClassNameTable.strings[~0x7a78 & 0x119e]),
                new Ability(ClassNameTable.strings[~0x6a64 & 0x239f], Keyboard.KEY_6, ClassNameTable.strings[~0x6a79 & 0x2186]),
                new Ability(ClassNameTable.strings[0x1dc & 0xbbe], Keyboard.KEY_7, ClassNameTable.strings[0x51ee & ~0x7468]),
                new Ability(ClassNameTable.strings[0x5ffd & 0x19f], Keyboard.KEY_8, ClassNameTable.strings[0x29d6 & 0x186]),
                new Ability(ClassNameTable.strings[~0x7a61 & 0x1fe], Keyboard.KEY_9, ClassNameTable.strings[~0x3e69 & 0x587])};
        this.cycleIndex = 1;
        this.chatScaleFactor = 0.8F;
        this.biomeBlend = 0;
        this.lowLight = false;
        this.showNightSky = false;
        // Both start on only when DisplayManager.isSingleCore reports true.
        this.toggleDebugKey = DisplayManager.isSingleCore();
        this.showAir = DisplayManager.isSingleCore();
        this.soundScale = 1.0F;
        this.mipmapBias = 0;
        this.anisotropicLevel = 1;
        this.graphicsMode = 0;
        this.hudScale = 0.0F;
        this.fontScaleMode = 0;
        this.lightingMode = 0;
        this.displayStyle = 0;
        this.autoSaveInterval = 3;
        this.chunkBudget = 4000;
        this.showFps = false;
        this.showAdvanced = false;
        this.showFood = true;
        this.showXpOrbs = true;
        this.showEntityShadows = true;
        this.vignette = true;
        this.chatMode = 0;
        this.frameRateLimit = 1;
        this.extraDetails = false;
        this.tutorialLevel = 0;
        this.invertRotation = false;
        this.showWaterFx = false;
        this.selectedResourcePack = StringTable.strings[0x5e7 & 0x13ef];
        this.showGuiBackground = true;
        this.showParticleFx = true;
        this.smoothShadows = true;
        this.shadowsEnabled = true;
        this.showArmor = true;
        this.showExperienceBar = true;
        this.chatDisplayMode = 2;
        this.smoothCamera = true;
        this.useNativeTransport = false;
        this.touchscreen = false;
        this.sprintToggle = true;
        this.perspectiveMode = 0;
        this.showEffectOverlay = true;
        this.viewBobbing = true;
        this.tutorialStep = 1;
        this.recipeMode = 3;
        this.bobbingMode = 0;
        this.detailLevel = 0;
        this.showMobs = true;
        this.showHotbar = true;
        this.showEntityNames = true;
        this.showInventoryShadow = true;
        this.showBlockOutlines = true;
        this.smoothLighting = true;
        this.showNametags = true;
        this.showCrosshair = true;
        this.showOverlayMessage = true;
        this.showHudCrosshair = true;
        this.invertMouse = true;
        this.showDebugProfiler = true;
        this.showSplash = true;
        this.showFlyingStatus = true;
        this.showTitles = true;
        // Must come after every Ability field is assigned, since it copies them. Twenty-six named
        // bindings plus nine hotbar keys give 35 entries here. The array order is the order in
        // which saveOptions writes the key lines.
        this.keyBindings = ArrayUtils.addAll(new Ability[] {this.keyAttack, this.keyUseItem, this.keyForward, this.keyLeft, this.keyBack, this.keyRight, this.keyJump, this.keySneak, this.keySprint, this.keyDrop, this.keyInventory, this.keyChat, this.keyPlayerList, this.keyPickBlock,
                this.keyCommand, this.keyScreenshot, this.keyTogglePerspective, this.keySmoothCamera, this.keyFullscreen, this.keySpectatorOutlines, this.keyExtraB, this.keyExtraRShift, this.keyExtraRAlt, this.keyExtraLAlt, this.keyExtraM, this.keyExtraN}, this.hotbarKeys);
        this.difficulty = Difficulty.NORMAL;
        this.defaultName = Lang.strings[0x530 & ~0x3fe3];
        this.fieldOfView = 70.0F;
        this.languageCode = ArgStrings.strings[~0x76c5 & 0x136e];
        this.hideGui = false;
        this.game = game;
        // Three files share the directory passed in: the primary options file, the secondary one,
        // and a third kept in serverListFile.
        this.optionsFile = new File(file, ClassNameTable.strings[0xb9f & ~0x7e60]);
        this.optionsFileSecondary = new File(file, ClassNameTable.strings[0x7a6 & ~0x1e0f]);
        this.serverListFile = new File(file, ClassNameTable.strings[~0x3c4e & 0x1a1]);
        // Replaces the earlier 120 with the MAX_FRAMERATE slider maximum.
        this.maxFramerate = (int)GameSetting.MAX_FRAMERATE.getValueMax();
        this.keyExtra = new Ability(ClassNameTable.strings[0x11e2 & ~0x3e5d], Keyboard.KEY_C, ClassNameTable.strings[0x9d1 & ~0x7e44]);
        // keyExtra goes last, making it the 36th binding. loadOptions and saveOptions handle it
        // through the array, and the secondary file carries it as well.
        this.keyBindings = ArrayUtils.add(this.keyBindings, this.keyExtra);
        // Raises the RENDER_DISTANCE slider maximum to 32 before loading, matching the 2..32 clamp
        // in loadSecondaryOptions. This changes shared enum state, not just this object.
        GameSetting.RENDER_DISTANCE.setValueMax(32.0F);
        this.renderDistance = 8;
        // Loading happens after every binding exists, so the key lines in the file find their
        // bindings.
        this.loadOptions();
        // DisplayManager receives the settings only after both files are loaded.
        DisplayManager.initialize(this);
    }

    /**
     * Applies a slider value. setOptionFloat handles HUD scale, sound scale, mipmap bias,
     * anisotropic level and biome blend first, and the tests below cover the rest. Nothing is
     * written to disk here.
     */
    public void setOptionValue(GameSetting setting, float value)
    {
        this.setOptionFloat(setting, value);

        if (setting == GameSetting.MASTER_VOLUME)
        {
            this.masterVolume = value;
        }

        if (setting == GameSetting.FIELD_OF_VIEW)
        {
            this.fieldOfView = value;
        }

        if (setting == GameSetting.MOUSE_SPEED)
        {
            this.mouseSpeed = value;
        }

        if (setting == GameSetting.MAX_FRAMERATE)
        {
            // Same rule as loading: 0 or less turns vsync on and sets maxFramerate to the slider
            // maximum. For example, 0 gives vsync with the maximum cap, while 60 gives a 60 cap
            // without vsync.
            this.maxFramerate = (int)value;
            this.vsync = false;

            if (this.maxFramerate <= 0)
            {
                this.maxFramerate = (int)GameSetting.MAX_FRAMERATE.getValueMax();
                this.vsync = true;
            }

            this.applyVSync();
        }

        if (setting == GameSetting.AMBIENT_VOLUME)
        {
            this.ambientVolume = value;
            // Ambient volume, particle rate, mouse sensitivity, brightness and gamma each refresh
            // the chat GUI after storing the value.
            this.game.inGameGui.getChatGUI().refreshChat();
        }

        if (setting == GameSetting.PARTICLE_RATE)
        {
            this.particleRate = value;
            this.game.inGameGui.getChatGUI().refreshChat();
        }

        if (setting == GameSetting.MOUSE_SENSITIVITY)
        {
            this.mouseSensitivity = value;
            this.game.inGameGui.getChatGUI().refreshChat();
        }

        if (setting == GameSetting.BRIGHTNESS)
        {
            this.brightness = value;
            this.game.inGameGui.getChatGUI().refreshChat();
        }

        if (setting == GameSetting.GAMMA_LEVEL)
        {
            this.gammaLevel = value;
            this.game.inGameGui.getChatGUI().refreshChat();
        }

        if (setting == GameSetting.GUI_SCALE)
        {
            // The old value is kept so that the texture work below runs only when the scale really
            // changes. Setting the slider to its current value does nothing more.
            int i = this.guiScale;
            this.guiScale = (int)value;

            if (i != value)
            {
                // Sets new mip levels, reloads the atlas texture, turns blur mipmaps on only when
                // the level is above 0, then schedules a resource refresh. The atlas is reloaded
                // before blur is set.
                this.game.getTextureAtlas().setMipLevels(this.guiScale);
                this.game.getTextureManager().loadTexture(SpriteAtlas.atlasLocation);
                this.game.getTextureAtlas().setBlurMipmap(false, this.guiScale > 0);
                this.game.scheduleResourceRefresh();
            }
        }

        if (setting == GameSetting.AUTO_JUMP)
        {
            // Ignores value and flips the flag, the same as the toggle in adjustOption.
            this.autoJump = !this.autoJump;
            this.game.debugOverlay.reloadRenderers();
        }

        if (setting == GameSetting.RENDER_DISTANCE)
        {
            // Stored without clamping. The range comes from the slider, whose maximum the
            // constructor set to 32.
            this.renderDistance = (int)value;
            this.game.debugOverlay.onRenderDistanceChanged();
        }

        if (setting == GameSetting.SELECTED_RESOURCE_PACK)
        {
            // Slider value 0 means the default string, and values 1..n pick names[value - 1]. With
            // three names, 2 picks the second and 5 falls back to the default. getOptionFloat maps
            // the name back the same way.
            int j = (int)value - 1;
            String[] astring = DisplayManager.getDisplayModeNames();

            if (j < 0 || j >= astring.length)
            {
                this.selectedResourcePack = StringTable.strings[~0xc08 & 0x1ef];
                return;
            }

            this.selectedResourcePack = astring[j];
        }
    }

    /**
     * Sets, in one call, the group of display switches that the secondary file stores. It only
     * changes fields: nothing is saved, reloaded or sent.
     */
    public void setDetailsEnabled(boolean enabled)
    {
        // enabled writes 0 to bobbingMode, detailLevel and cloudsMode, and disabled writes 2.
        // Every boolean below copies enabled directly.
        int i = enabled ? 0 : 2;
        this.bobbingMode = i;
        this.detailLevel = i;
        this.showMobs = enabled;
        this.showHotbar = enabled;
        this.showEntityNames = enabled;
        this.showInventoryShadow = enabled;
        this.showBlockOutlines = enabled;
        this.smoothLighting = enabled;
        this.showNametags = enabled;
        this.showCrosshair = enabled;
        this.showOverlayMessage = enabled;
        this.showHudCrosshair = enabled;
        this.invertMouse = enabled;
        this.showDebugProfiler = enabled;
        this.cloudsMode = enabled ? 0 : 2;
        this.showSplash = enabled;
        this.showFlyingStatus = enabled;
        this.showTitles = enabled;
    }

    /**
     * Changes one binding and saves at once. saveOptions writes both files and also calls
     * syncVisibleParts.
     */
    public void setKeyCode(Ability key, int code)
    {
        key.setKeyCode(code);
        this.saveOptions();
    }

    /**
     * Linear search that returns the first index holding value, or -1. nextOptionValue,
     * clampOptionValue and the RECIPE_MODE label all build on it.
     */
    private static int indexOfValue(int value, int[] values)
    {
        for (int j = 0; j < values.length; ++j)
        {
            if (values[j] == value)
            {
                return j;
            }
        }

        return -1;
    }

    /**
     * Only codes from -100 to 255, other than 0, can be held. Negative codes read mouse button
     * code + 100, so -100 is button 0; positive codes read the keyboard. Character codes from 256
     * up, which getKeyDisplayName can name, always report false here.
     */
    public static boolean isKeyHeld(Ability binding)
    {
        int keyCode = binding.getKeyCode();
        // negative key codes are mouse buttons offset by 100
        return keyCode >= -100 && keyCode <= 255 && binding.getKeyCode() != 0 && (binding.getKeyCode() < 0 ? Mouse.isButtonDown(binding.getKeyCode() + 100) : Keyboard.isKeyDown(binding.getKeyCode()));
    }

    /**
     * Defaults only. This constructor sets the same field values as the file-taking one, but
     * leaves game, the file fields and keyExtra unset and loads nothing. As a result
     * renderDistance stays -1 and maxFramerate stays 120.
     */
    public GameSettings()
    {
        this.renderDistance = -1;
        this.debugOverlay = true;
        this.showTooltips = true;
        this.maxFramerate = 120;
        this.weatherLevel = 2;
        this.fancyGraphics = true;
        this.playerDisplay = 2;
        this.favoriteServers = Lists.newArrayList();
        this.recentServers = Lists.newArrayList();
        this.chatVisibility = ChatVisibility.FULL;
        this.chatColours = true;
        this.showClouds = true;
        this.showHandItem = true;
        this.ambientVolume = 1.0F;
        this.showChatLinks = true;
        this.vsync = true;
        this.visualDefaults = PlatformInfo.isCapable();
        this.autoJump = true;
        this.heldItemTooltips = false;
        this.showScreenEffects = true;
        this.enabledParts = Sets.newHashSet(PlayerModelPart.values());
        this.showSubtitles = true;
        this.gammaLevel = 1.0F;
        this.brightness = 1.0F;
        this.mouseSensitivity = 0.44366196F;
        this.particleRate = 1.0F;
        this.showSelectionHighlight = true;
        this.guiScale = 4;
        this.soundLevels = Maps.newEnumMap(SoundCategory.class);
        this.autoSwitchFlag = true;
        this.reducedMotion = true;
        this.keyExtraB = new Ability(ClassNameTable.strings[0x11f7 & ~0x3880], Keyboard.KEY_B, TextStrings.strings[0x52f0 & 0xf60]);
        this.keyExtraRShift = new Ability(ClassNameTable.strings[0xb78 & 0x11f8], Keyboard.KEY_RSHIFT, TextStrings.strings[0x12e4 & 0xf69]);
        this.keyExtraRAlt = new Ability(ClassNameTable.strings[0x37d & ~0x7a86], Keyboard.KEY_RMENU, TextStrings.strings[0x2661 & 0x27c]);
        this.keyExtraLAlt = new Ability(ClassNameTable.strings[0x777a & 0x97b], Keyboard.KEY_LMENU, TextStrings.strings[0x2f1 & 0x1266]);
        this.keyExtraM = new Ability(ClassNameTable.strings[0x37b & ~0x5a84], Keyboard.KEY_M, TextStrings.strings[0x664 & ~0x6d8f]);
        this.keyExtraN = new Ability(ClassNameTable.strings[0x117c & 0x417c], Keyboard.KEY_N, TextStrings.strings[0x7a60 & ~0x7d19]);
        this.keyForward = new Ability(ClassNameTable.strings[~0x7e82 & 0x4d7f], Keyboard.KEY_W, ClassNameTable.strings[0x637e & 0x9fe]);
        this.keyLeft = new Ability(ClassNameTable.strings[0x19ff & ~0x3e80], Keyboard.KEY_A, ClassNameTable.strings[~0x6881 & 0x1fe]);
        this.keyBack = new Ability(ClassNameTable.strings[0x138e & ~0x5e1f], Keyboard.KEY_S, ClassNameTable.strings[0x317e & ~0x7e81]);
        this.keyRight = new Ability(ClassNameTable.strings[0x191 & ~0x7e7e], Keyboard.KEY_D, ClassNameTable.strings[~0x7c81 & 0x257e]);
        this.keyJump = new Ability(ClassNameTable.strings[~0x7470 & 0x41a2], Keyboard.KEY_SPACE, ClassNameTable.strings[~0x7e81 & 0x63fe]);
        this.keySneak = new Ability(ClassNameTable.strings[0x6183 & ~0x6844], Keyboard.KEY_LSHIFT, ClassNameTable.strings[~0x6e81 & 0x17e]);
        this.keySprint = new Ability(ClassNameTable.strings[0x51bc & 0x21c4], Keyboard.KEY_LCONTROL, ClassNameTable.strings[0x77e & 0x297f]);
        this.keyInventory = new Ability(ClassNameTable.strings[0x39d5 & 0x1ad], Keyboard.KEY_E, ClassNameTable.strings[0x41b6 & 0xbcf]);
        this.keyUseItem = new Ability(ClassNameTable.strings[~0x7c78 & 0xd8f], -99, ClassNameTable.strings[0x189 & 0x3398]);
        this.keyDrop = new Ability(ClassNameTable.strings[~0x7a30 & 0x199], Keyboard.KEY_Q, ClassNameTable.strings[~0x7662 & 0x188]);
        this.keyAttack = new Ability(ClassNameTable.strings[0x38a & 0x1d9f], -100, ClassNameTable.strings[0x23ca & 0x58c]);
        this.keyPickBlock = new Ability(ClassNameTable.strings[0x18b & 0x5f8b], -98, ClassNameTable.strings[~0x3e63 & 0x3188]);
        this.keyChat = new Ability(ClassNameTable.strings[0x18c & ~0x5e41], Keyboard.KEY_T, ClassNameTable.strings[0x11ad & ~0x7662]);
        this.keyPlayerList = new Ability(ClassNameTable.strings[~0x7671 & 0x18e], Keyboard.KEY_TAB, ClassNameTable.strings[0x19d & 0x21cd]);
        this.keyCommand = new Ability(ClassNameTable.strings[~0x7650 & 0x358f], Keyboard.KEY_SLASH, ClassNameTable.strings[0x11ad & 0x458d]);
        this.keyScreenshot = new Ability(ClassNameTable.strings[0x7390 & 0xdd2], Keyboard.KEY_F2, ClassNameTable.strings[0x1dd & ~0xc4e]);
        this.keyTogglePerspective = new Ability(ClassNameTable.strings[~0x5e49 & 0x41d2], Keyboard.KEY_F5, ClassNameTable.strings[0x55d3 & 0x2391]);
        this.keySmoothCamera = new Ability(ClassNameTable.strings[~0x5664 & 0x1d3], 0, ClassNameTable.strings[~0x6624 & 0x2791]);
        this.keyFullscreen = new Ability(ClassNameTable.strings[~0x366b & 0x59e], Keyboard.KEY_F11, ClassNameTable.strings[0x3d1 & 0x191]);
        this.keySpectatorOutlines = new Ability(ClassNameTable.strings[0x595 & 0x1bd], 0, ClassNameTable.strings[~0x7a4c & 0x61d1]);
        this.hotbarKeys = new Ability[] {new Ability(ClassNameTable.strings[~0x7861 & 0x5196], Keyboard.KEY_1, ClassNameTable.strings[0x1187 & 0x43fe]),
                new Ability(ClassNameTable.strings[0x51df & ~0x5a68], Keyboard.KEY_2, ClassNameTable.strings[0x187 & 0x2386]),
                new Ability(ClassNameTable.strings[0x1b8 & 0x7599], Keyboard.KEY_3, ClassNameTable.strings[0x1cf & 0x586]),
                new Ability(ClassNameTable.strings[0x4599 & ~0x4c02], Keyboard.KEY_4, ClassNameTable.strings[0x58e & ~0x7439]),
                new Ability(ClassNameTable.strings[~0x1a05 & 0xb9b], Keyboard.KEY_5, ClassNameTable.strings[0x1186 & ~0x3679]),
                new Ability(ClassNameTable.strings[0xbbb & 0x459f], Keyboard.KEY_6, ClassNameTable.strings[0x258e & 0x11f7]),
                new Ability(ClassNameTable.strings[~0x5a23 & 0x3bd], Keyboard.KEY_7, ClassNameTable.strings[0x23a6 & 0x1587]),
                new Ability(ClassNameTable.strings[~0x6c42 & 0x19d], Keyboard.KEY_8, ClassNameTable.strings[0x31a6 & 0x7ce]),
                new Ability(ClassNameTable.strings[0x419e & 0x17be], Keyboard.KEY_9, ClassNameTable.strings[~0x1e69 & 0x7c7])};
        this.cycleIndex = 1;
        this.chatScaleFactor = 0.8F;
        this.biomeBlend = 0;
        this.lowLight = false;
        this.showNightSky = false;
        this.toggleDebugKey = DisplayManager.isSingleCore();
        this.showAir = DisplayManager.isSingleCore();
        this.soundScale = 1.0F;
        this.mipmapBias = 0;
        this.anisotropicLevel = 1;
        this.graphicsMode = 0;
        this.hudScale = 0.0F;
        this.fontScaleMode = 0;
        this.lightingMode = 0;
        this.displayStyle = 0;
        this.autoSaveInterval = 3;
        this.chunkBudget = 4000;
        this.showFps = false;
        this.showAdvanced = false;
        this.showFood = true;
        this.showXpOrbs = true;
        this.showEntityShadows = true;
        this.vignette = true;
        this.chatMode = 0;
        this.frameRateLimit = 1;
        this.extraDetails = false;
        this.tutorialLevel = 0;
        this.invertRotation = false;
        this.showWaterFx = false;
        this.selectedResourcePack = StringTable.strings[0x11e7 & 0x41e7];
        this.showGuiBackground = true;
        this.showParticleFx = true;
        this.smoothShadows = true;
        this.shadowsEnabled = true;
        this.showArmor = true;
        this.showExperienceBar = true;
        this.chatDisplayMode = 2;
        this.smoothCamera = true;
        this.useNativeTransport = false;
        this.touchscreen = false;
        this.sprintToggle = true;
        this.perspectiveMode = 0;
        this.showEffectOverlay = true;
        this.viewBobbing = true;
        this.tutorialStep = 1;
        this.recipeMode = 3;
        this.bobbingMode = 0;
        this.detailLevel = 0;
        this.showMobs = true;
        this.showHotbar = true;
        this.showEntityNames = true;
        this.showInventoryShadow = true;
        this.showBlockOutlines = true;
        this.smoothLighting = true;
        this.showNametags = true;
        this.showCrosshair = true;
        this.showOverlayMessage = true;
        this.showHudCrosshair = true;
        this.invertMouse = true;
        this.showDebugProfiler = true;
        this.showSplash = true;
        this.showFlyingStatus = true;
        this.showTitles = true;
        // The same 35 bindings as the other constructor, without keyExtra.
        this.keyBindings = ArrayUtils.addAll(new Ability[] {this.keyAttack, this.keyUseItem, this.keyForward, this.keyLeft, this.keyBack, this.keyRight, this.keyJump, this.keySneak, this.keySprint, this.keyDrop, this.keyInventory, this.keyChat, this.keyPlayerList, this.keyPickBlock,
                this.keyCommand, this.keyScreenshot, this.keyTogglePerspective, this.keySmoothCamera, this.keyFullscreen, this.keySpectatorOutlines, this.keyExtraB, this.keyExtraRShift, this.keyExtraRAlt, this.keyExtraLAlt, this.keyExtraM, this.keyExtraN}, this.hotbarKeys);
        this.difficulty = Difficulty.NORMAL;
        this.defaultName = Lang.strings[0x6c12 & ~0x6f66];
        this.fieldOfView = 70.0F;
        this.languageCode = ArgStrings.strings[~0x7ed4 & 0x13ae];
        this.hideGui = false;
    }

    public boolean isAutoSwitchEnabled()
    {
        return this.autoSwitchFlag;
    }

    /**
     * A category with no stored level reads as full volume, 1.0.
     */
    public float getSoundLevel(SoundCategory category)
    {
        return this.soundLevels.containsKey(category) ? ((Float)this.soundLevels.get(category)).floatValue() : 1.0F;
    }

    /**
     * Two fixed words stand for 1.0 and 0.0. Any other text goes to Float.parseFloat, and its
     * exception on bad input is caught by the per-line handler in loadOptions.
     */
    private float parseOptionFloat(String value)
    {
        return value.equals(StringTable.strings[0x20ea & ~0x7f07]) ? 1.0F : (value.equals(StringTable.strings[0xe7 & 0x10f4]) ? 0.0F : Float.parseFloat(value));
    }

    /**
     * Adding a part already present, or removing one already absent, changes nothing, but the mask
     * is still resent when a player exists.
     */
    public void setPartVisible(PlayerModelPart part, boolean visible)
    {
        if (visible)
        {
            this.enabledParts.add(part);
        }
        else
        {
            this.enabledParts.remove(part);
        }

        this.syncVisibleParts();
    }

    /**
     * Returns the slider value for a setting as a float; any setting not tested here reports 0.
     */
    public float getOptionFloat(GameSetting setting)
    {
        if (setting == GameSetting.HUD_SCALE)
        {
            return this.hudScale;
        }

        if (setting == GameSetting.SOUND_SCALE)
        {
            return this.soundScale;
        }

        if (setting == GameSetting.MIPMAP_BIAS)
        {
            return (float)this.mipmapBias;
        }

        if (setting == GameSetting.ANISOTROPIC_LEVEL)
        {
            return (float)this.anisotropicLevel;
        }

        if (setting == GameSetting.BIOME_BLEND)
        {
            return (float)this.biomeBlend;
        }

        if (setting == GameSetting.MAX_FRAMERATE)
        {
            // With vsync on and maxFramerate at the slider maximum, the slider shows 0, the same
            // value that setOptionValue and loadOptions read as vsync. Without vsync the cap
            // itself is returned.
            return this.maxFramerate == GameSetting.MAX_FRAMERATE.getValueMax() && this.vsync ? 0.0F : (float)this.maxFramerate;
        }

        if (setting == GameSetting.FIELD_OF_VIEW)
        {
            return this.fieldOfView;
        }

        if (setting == GameSetting.MOUSE_SPEED)
        {
            return this.mouseSpeed;
        }

        if (setting == GameSetting.SENSITIVITY_SCALE)
        {
            return this.sensitivityScale;
        }

        if (setting == GameSetting.MASTER_VOLUME)
        {
            return this.masterVolume;
        }

        if (setting == GameSetting.AMBIENT_VOLUME)
        {
            return this.ambientVolume;
        }

        if (setting == GameSetting.PARTICLE_RATE)
        {
            return this.particleRate;
        }

        if (setting == GameSetting.MOUSE_SENSITIVITY)
        {
            return this.mouseSensitivity;
        }

        if (setting == GameSetting.GAMMA_LEVEL)
        {
            return this.gammaLevel;
        }

        if (setting == GameSetting.BRIGHTNESS)
        {
            return this.brightness;
        }

        if (setting == GameSetting.GUI_SCALE)
        {
            return (float)this.guiScale;
        }

        if (setting == GameSetting.RENDER_DISTANCE)
        {
            return (float)this.renderDistance;
        }

        if (setting == GameSetting.SELECTED_RESOURCE_PACK)
        {
            // The default string reports 0. A name from DisplayManager's list reports its index +
            // 1, and an unknown name also reports 0.
            if (this.selectedResourcePack.equals(StringTable.strings[0x17ef & 0x49e7]))
            {
                return 0.0F;
            }

            int i = Arrays.asList(DisplayManager.getDisplayModeNames()).indexOf(this.selectedResourcePack);
            return i < 0 ? 0.0F : (float)(i + 1);
        }

        return 0.0F;
    }

    /**
     * Makes the window resizable only while connected to a local server, and never clears that
     * flag here. It then has ChunkFixer refresh regions for the current world.
     */
    private void applyRenderState()
    {
        if (this.game.isConnected() && this.game.getLocalServer() != null)
        {
            DisplayManager.windowResizable = true;
        }

        ChunkFixer.refreshRegions(this, this.game.world);
    }

    /**
     * Below a render distance of 4 the result is 0, whatever weatherLevel says. For example,
     * distance 2 gives 0, and distance 8 with weatherLevel 2 gives 2.
     */
    public int getFancyLevel()
    {
        return this.renderDistance >= 4 ? this.weatherLevel : 0;
    }

    /**
     * Pushes the level to the sound handler, then stores it. It reaches the file only at the next
     * saveOptions.
     */
    public void setSoundLevel(SoundCategory cat, float level)
    {
        this.game.getSoundHandler().setCategoryWeight(cat, level);
        this.soundLevels.put(cat, level);
    }

    /**
     * Builds the full display text for the settings it knows and returns null for the rest, which
     * getOptionDisplay then formats itself. s is the translated name plus a separator.
     */
    private String getOptionPrefix(GameSetting setting)
    {
        String s = Translations.translate(setting.getTranslationKey()) + Lang.strings[~0x6c28 & 0x415f];

        if (setting == GameSetting.RENDER_DISTANCE)
        {
            // Finds the highest tier at or below the distance: up to 3 uses the first label with
            // tier 2, 4 to 7 tier 4, 8 to 15 tier 8, 16 to 31 tier 16, and 32 or more tier 32. For
            // example, 20 gets the tier-16 label.
            int i = (int)this.getOptionFloat(setting);
            String tierLabel = Translations.translate(ClassNameTable.strings[0xe33 & ~0x2da4]);
            int tierDistance = 2;

            if (i >= 4)
            {
                tierLabel = Translations.translate(ClassNameTable.strings[0x621d & ~0x7549]);
                tierDistance = 4;
            }

            if (i >= 8)
            {
                tierLabel = Translations.translate(ClassNameTable.strings[0x4615 & 0x3f5]);
                tierDistance = 8;
            }

            if (i >= 16)
            {
                tierLabel = Translations.translate(ClassNameTable.strings[0x25e & ~0x75e9]);
                tierDistance = 16;
            }

            if (i >= 32)
            {
                tierLabel = LanguageLoader.translateKey(ClassNameTable.strings[~0x7de0 & 0x217]);
                tierDistance = 32;
            }

            // A distance past its tier gets the suffix. 12 falls in tier 8 with 4 to spare, so the
            // suffix is added. 16 sits exactly on a tier, and 1 gives a negative pastTier, so neither
            // gets it.
            int pastTier = this.renderDistance - tierDistance;
            String tierText = tierLabel;

            if (pastTier > 0)
            {
                tierText = tierLabel + ClassNameTable.strings[~0x7252 & 0x53bd];
            }

            // The text is the name, the distance, a separator and the tier label.
            return s + i + StringTable3.strings[0x149 & 0x505f] + tierText;
        }

        if (setting == GameSetting.CYCLE_INDEX)
        {
            // Values 1 to 3 have labels; any other value shows the same label as 3.
            switch (this.cycleIndex)
            {
                case 1:
                    return s + LanguageLoader.translateFooter();
                case 2:
                    return s + LanguageLoader.translateTooltip();
                case 3:
                    return s + LanguageLoader.translateHint();
                default:
                    return s + LanguageLoader.translateHint();
            }
        }

        if (setting == GameSetting.CHAT_SCALE_FACTOR)
        {
            return s + this.chatScaleFactor;
        }

        if (setting == GameSetting.BIOME_BLEND)
        {
            // Biome blend values 0 to 3 each have a translated key; any other value shows a fixed
            // untranslated string.
            switch (this.biomeBlend)
            {
                case 0:
                    return s + LanguageLoader.translateKey(ClassNameTable.strings[0x619 & ~0x5de5]);
                case 1:
                    return s + LanguageLoader.translateKey(ClassNameTable.strings[0x4a99 & ~0x6de6]);
                case 2:
                    return s + LanguageLoader.translateKey(ClassNameTable.strings[0x65e & 0x21a]);
                case 3:
                    return s + LanguageLoader.translateKey(ClassNameTable.strings[0x221f & 0x6bb]);
                default:
                    return s + ClassNameTable.strings[0x3619 & ~0x7525];
            }
        }

        if (setting == GameSetting.SHOW_NIGHT_SKY)
        {
            return this.showNightSky ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.TOGGLE_DEBUG_KEY)
        {
            return this.toggleDebugKey ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.GRAPHICS_MODE)
        {
            // Graphics modes 1 to 3 use the footer, tooltip and hint labels; 0 and any other value
            // show the title label.
            switch (this.graphicsMode)
            {
                case 1:
                    return s + LanguageLoader.translateFooter();
                case 2:
                    return s + LanguageLoader.translateTooltip();
                case 3:
                    return s + LanguageLoader.translateHint();
                default:
                    return s + LanguageLoader.translateTitle();
            }
        }

        if (setting == GameSetting.FONT_SCALE_MODE)
        {
            // Font scale labels cover 1, 2 and 4; 0 and any other value show the title label.
            switch (this.fontScaleMode)
            {
                case 1:
                    return s + LanguageLoader.translateFooter();
                case 2:
                    return s + LanguageLoader.translateTooltip();
                case 4:
                    return s + LanguageLoader.translateKey(ClassNameTable.strings[0x521d & 0x65c]);
                default:
                    return s + LanguageLoader.translateTitle();
            }
        }

        if (setting == GameSetting.DISPLAY_STYLE)
        {
            switch (this.displayStyle)
            {
                case 1:
                    return s + LanguageLoader.translateFooter();
                case 2:
                    return s + LanguageLoader.translateTooltip();
                default:
                    return s + LanguageLoader.translateTitle();
            }
        }

        if (setting == GameSetting.LIGHTING_MODE)
        {
            switch (this.lightingMode)
            {
                case 1:
                    return s + LanguageLoader.translateFooter();
                case 2:
                    return s + LanguageLoader.translateTooltip();
                case 3:
                    return s + LanguageLoader.translateHint();
                default:
                    return s + LanguageLoader.translateTitle();
            }
        }

        if (setting == GameSetting.BOBBING_MODE)
        {
            // Mode 1 has its own key and can come only from the file, since cycling skips it. Mode
            // 2 shows the hint label, and 0 shows the subtitle label.
            switch (this.bobbingMode)
            {
                case 1:
                    return s + LanguageLoader.translateKey(ClassNameTable.strings[0x169d & 0x2a1d]);
                case 2:
                    return s + LanguageLoader.translateHint();
                default:
                    return s + LanguageLoader.translateSubtitle();
            }
        }

        if (setting == GameSetting.THIRD_PERSON_VIEW)
        {
            // This entry labels detailLevel, the field that setOptionFloatDisplay cycles for
            // THIRD_PERSON_VIEW.
            switch (this.detailLevel)
            {
                case 1:
                    return s + LanguageLoader.translateKey(ClassNameTable.strings[~0x2da0 & 0x2b9d]);
                case 2:
                    return s + LanguageLoader.translateHint();
                default:
                    return s + LanguageLoader.translateSubtitle();
            }
        }

        // The on/off entries from here on show the subtitle label when the field is true and the
        // hint label when it is false.
        if (setting == GameSetting.SHOW_MOBS)
        {
            return this.showMobs ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_HOTBAR)
        {
            return this.showHotbar ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_ENTITY_NAMES)
        {
            return this.showEntityNames ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_INVENTORY_SHADOW)
        {
            return this.showInventoryShadow ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_BLOCK_OUTLINES)
        {
            return this.showBlockOutlines ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SMOOTH_LIGHTING)
        {
            return this.smoothLighting ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_NAMETAGS)
        {
            return this.showNametags ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_CROSSHAIR)
        {
            return this.showCrosshair ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_HUD_CROSSHAIR)
        {
            return this.showHudCrosshair ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.INVERT_MOUSE)
        {
            return this.invertMouse ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_DEBUG_PROFILER)
        {
            return this.showDebugProfiler ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_SPLASH)
        {
            return this.showSplash ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_FLYING_STATUS)
        {
            return this.showFlyingStatus ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_TITLES)
        {
            return this.showTitles ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_OVERLAY_MESSAGE)
        {
            return this.showOverlayMessage ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_ADVANCED)
        {
            return this.showAdvanced ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.CHUNK_BUDGET)
        {
            // Tiers by budget: up to 40, up to 400, up to 4000, and above that. The cycle values
            // 40, 400, 4000 and 40000 land one in each tier.
            return this.chunkBudget <= 40 ? s + LanguageLoader.translateKey(ClassNameTable.strings[0x265e & 0xb1f])
                    : (this.chunkBudget <= 400 ? s + LanguageLoader.translateKey(ClassNameTable.strings[0xa1f & ~0x69c0])
                    : (this.chunkBudget <= 4000 ? s + LanguageLoader.translateKey(ClassNameTable.strings[0x2220 & 0x42e6]) : s + LanguageLoader.translateKey(ClassNameTable.strings[0x232b & 0x42b5])));
        }

        if (setting == GameSetting.AUTO_SAVE_INTERVAL)
        {
            // Values 1 and 2 have labels; 3 and any other value show the hint label.
            switch (this.autoSaveInterval)
            {
                case 1:
                    return s + LanguageLoader.translateFooter();
                case 2:
                    return s + LanguageLoader.translateTooltip();
                default:
                    return s + LanguageLoader.translateHint();
            }
        }

        if (setting == GameSetting.CHAT_DISPLAY_MODE)
        {
            switch (this.chatDisplayMode)
            {
                case 1:
                    return s + LanguageLoader.translateFooter();
                case 2:
                    return s + LanguageLoader.translateTooltip();
                default:
                    return s + LanguageLoader.translateHint();
            }
        }

        if (setting == GameSetting.SHOW_FOOD)
        {
            return this.showFood ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_XP_ORBS)
        {
            return this.showXpOrbs ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_ENTITY_SHADOWS)
        {
            return this.showEntityShadows ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.VIGNETTE)
        {
            return this.vignette ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.CHAT_MODE)
        {
            switch (this.chatMode)
            {
                case 1:
                    return s + LanguageLoader.translateFooter();
                case 2:
                    return s + LanguageLoader.translateTooltip();
                default:
                    return s + LanguageLoader.translateTitle();
            }
        }

        if (setting == GameSetting.FRAME_RATE_LIMIT)
        {
            // The frame rate limit is shown as the bare number 1 to 5.
            return s + this.frameRateLimit;
        }

        if (setting == GameSetting.EXTRA_DETAILS)
        {
            return this.extraDetails ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.TUTORIAL_LEVEL)
        {
            // Tutorial levels 1 and 2 have their own keys; 0 shows the title label.
            return this.tutorialLevel == 1 ? s + LanguageLoader.translateKey(ClassNameTable.strings[~0x7d59 & 0x4a72])
                    : (this.tutorialLevel == 2 ? s + LanguageLoader.translateKey(ClassNameTable.strings[0x2a23 & 0x2a3]) : s + LanguageLoader.translateTitle());
        }

        if (setting == GameSetting.INVERT_ROTATION)
        {
            return this.invertRotation ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.MIPMAP_BIAS)
        {
            String suffix = StringTable3.strings[~0x6b8b & 0x4990];

            // The suffix gains an extra translated note when mipmapBias differs from
            // DisplayManager.getSampleCount. A bias of 0 shows the hint label; other values show
            // the number.
            if (this.mipmapBias != DisplayManager.getSampleCount())
            {
                suffix = StringTable3.strings[0x617 & ~0x77f0] + LanguageLoader.translateKey(ClassNameTable.strings[0x4224 & 0x676]) + StringTable3.strings[0x2cf & 0x6457];
            }

            return this.mipmapBias == 0 ? s + LanguageLoader.translateHint() + suffix : s + this.mipmapBias + suffix;
        }

        if (setting == GameSetting.ANISOTROPIC_LEVEL)
        {
            // Level 1 shows the hint label, and higher powers of two show the number.
            return this.anisotropicLevel == 1 ? s + LanguageLoader.translateHint() : s + this.anisotropicLevel;
        }

        if (setting == GameSetting.SHOW_FPS)
        {
            return this.showFps ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_WATER_FX)
        {
            return this.showWaterFx ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_GUI_BACKGROUND)
        {
            return this.showGuiBackground ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_PARTICLE_FX)
        {
            return this.showParticleFx ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SMOOTH_SHADOWS)
        {
            return this.smoothShadows ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHADOWS_ENABLED)
        {
            return this.shadowsEnabled ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_ARMOR)
        {
            return this.showArmor ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_EXPERIENCE_BAR)
        {
            return this.showExperienceBar ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SMOOTH_CAMERA)
        {
            return this.smoothCamera ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.USE_NATIVE_TRANSPORT)
        {
            return this.useNativeTransport ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.TOUCHSCREEN)
        {
            return this.touchscreen ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SPRINT_TOGGLE)
        {
            return this.sprintToggle ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.PERSPECTIVE_MODE)
        {
            return this.perspectiveMode == 1 ? s + LanguageLoader.translateFooter() : (this.perspectiveMode == 2 ? s + LanguageLoader.translateTooltip() : s + LanguageLoader.translateTitle());
        }

        if (setting == GameSetting.SHOW_AIR)
        {
            return this.showAir ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SHOW_EFFECT_OVERLAY)
        {
            return this.showEffectOverlay ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.RECIPE_MODE)
        {
            // The label is chosen by position in recipeModes, so recipeMode 1 shows
            // recipeModeLabels[1]. A value not in the array gives -1, which getLocalizedEntry
            // turns into entry 0.
            int recipeModeIndex = indexOfValue(this.recipeMode, recipeModes);
            return s + getLocalizedEntry(recipeModeLabels, recipeModeIndex);
        }

        if (setting == GameSetting.TUTORIAL_STEP)
        {
            // Step 1 or less shows the title label; steps 2 to 4 show the number with a suffix.
            return this.tutorialStep <= 1 ? s + LanguageLoader.translateTitle() : s + this.tutorialStep + StringTable3.strings[0x2cb & ~0x7e64];
        }

        if (setting == GameSetting.VIEW_BOBBING)
        {
            return this.viewBobbing ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.SELECTED_RESOURCE_PACK)
        {
            // The default string shows the title label; any other name is shown as it is,
            // untranslated.
            return this.selectedResourcePack.equals(StringTable.strings[~0x7e08 & 0x45e7]) ? s + LanguageLoader.translateTitle() : s + this.selectedResourcePack;
        }

        if (setting == GameSetting.SHOW_SUBTITLES)
        {
            return this.showSubtitles ? s + LanguageLoader.translateSubtitle() : s + LanguageLoader.translateHint();
        }

        if (setting == GameSetting.MAX_FRAMERATE)
        {
            float framerate = this.getOptionFloat(setting);
            // Vsync (reported as 0) and the slider maximum each get a translated label; other caps
            // show the number plus a suffix.
            return framerate == 0.0F ? s + LanguageLoader.translateKey(ClassNameTable.strings[~0x518a & 0x225])
                    : (framerate == setting.valueMax ? s + Translations.translate(ClassNameTable.strings[0x21e9 & 0x1a9]) : s + (int)framerate + StringTable.strings[~0x7a0f & 0x21f6]);
        }

        // null tells getOptionDisplay to build the text from the setting's own kind.
        return null;
    }

    /**
     * Rewrites the primary file from scratch, then writes the secondary file and resends the
     * player-part mask. Each line is a fixed key plus a value, in the form loadOptions splits
     * apart.
     */
    public void saveOptions()
    {
        try
        {
            // FileWriter replaces the old contents as soon as it opens the file.
            PrintWriter printwriter = new PrintWriter(new FileWriter(this.optionsFile));
            printwriter.println(ClassNameTable.strings[0x49dd & ~0x7e23] + this.reverseMouse);
            printwriter.println(ClassNameTable.strings[0xbff & 0x31dd] + this.masterVolume);
            // Stores field of view normalized, the inverse of loadOptions: 110 is written as 1.0
            // and 70 as 0.
            printwriter.println(ClassNameTable.strings[0x1de & 0x9de] + (this.fieldOfView - 70.0F) / 40.0F);
            printwriter.println(ClassNameTable.strings[~0x7e20 & 0x9df] + this.mouseSpeed);
            printwriter.println(ClassNameTable.strings[0x3f4 & 0x11eb] + this.sensitivityScale);
            printwriter.println(ClassNameTable.strings[0x2de3 & 0x43e1] + this.renderDistance);
            printwriter.println(ClassNameTable.strings[0x1be2 & 0x65e2] + this.particleMode);
            printwriter.println(ClassNameTable.strings[0x11e3 & 0x41e3] + this.cloudsMode);
            printwriter.println(ClassNameTable.strings[0xbe6 & 0x41ed] + this.debugOverlay);
            // When vsync is on, this writes the slider maximum, which reads back as vsync off. The
            // vsync line written further down turns vsync on again.
            printwriter.println(ClassNameTable.strings[0x3e5 & 0x5f5] + this.maxFramerate);
            printwriter.println(ClassNameTable.strings[0x21fe & 0x41e6] + this.showTooltips);
            // Difficulty, and later chat visibility, are written by id, the form that loadOptions
            // passes to getById.
            printwriter.println(ClassNameTable.strings[0xbe7 & 0x21f7] + this.difficulty.getId());
            printwriter.println(ClassNameTable.strings[0x9ee & 0x1f8] + this.fancyGraphics);
            printwriter.println(ClassNameTable.strings[0x1e9 & ~0x7c06] + this.playerDisplay);

            // Weather level is written as one of three complete lines. A value outside 0..2 writes
            // no line, so a reload keeps the default.
            switch (this.weatherLevel)
            {
                case 0:
                    printwriter.println(ClassNameTable.strings[0x13ff & 0x25ea]);
                    break;
                case 1:
                    printwriter.println(ClassNameTable.strings[0x11eb & 0x61eb]);
                    break;
                case 2:
                    printwriter.println(ClassNameTable.strings[~0x1213 & 0x3ed]);
                    break;
                default:
                    break;
            }

            // Server lists are written as JSON after the key, matching the substring read in
            // loadOptions.
            printwriter.println(ClassNameTable.strings[0x41ed & 0x35ed] + gson.toJson(this.favoriteServers));
            printwriter.println(ClassNameTable.strings[0x1ee & 0x11ef] + gson.toJson(this.recentServers));
            printwriter.println(ClassNameTable.strings[0x41ef & ~0x7e10] + this.defaultName);
            printwriter.println(ClassNameTable.strings[~0x7e0e & 0x1dfc] + this.languageCode);
            printwriter.println(ClassNameTable.strings[0x15fb & ~0x7c0e] + this.chatVisibility.getId());
            printwriter.println(ClassNameTable.strings[~0x2a0d & 0x3f7] + this.chatColours);
            printwriter.println(ClassNameTable.strings[0x6bf3 & ~0x6e0c] + this.showClouds);
            printwriter.println(ClassNameTable.strings[~0x680a & 0x41f6] + this.showHandItem);
            printwriter.println(ClassNameTable.strings[0x57f5 & 0x1fd] + this.ambientVolume);
            printwriter.println(ClassNameTable.strings[0x1f6 & 0x33f7] + this.showChatLinks);
            printwriter.println(ClassNameTable.strings[0x71f7 & ~0x7600] + this.useCloudsFlag);
            printwriter.println(ClassNameTable.strings[0x1f8 & 0x1f8] + this.vsync);
            printwriter.println(ClassNameTable.strings[~0x3a06 & 0x1fb] + this.visualDefaults);
            printwriter.println(ClassNameTable.strings[0x61fa & 0x9fa] + this.showPlayerNames);
            printwriter.println(ClassNameTable.strings[0x71fb & 0xbfb] + this.hideHud);
            printwriter.println(ClassNameTable.strings[~0x5e03 & 0x7fc] + this.showScreenEffects);
            printwriter.println(ClassNameTable.strings[0x41ff & ~0x6602] + this.showFog);
            printwriter.println(ClassNameTable.strings[0x9fe & ~0x2c00] + this.customHeight);
            printwriter.println(ClassNameTable.strings[0x51ff & ~0x5e00] + this.customWidth);
            printwriter.println(ClassNameTable.strings[0x6210 & 0x681] + this.showSubtitles);
            printwriter.println(ClassNameTable.strings[~0x55de & 0x2cd] + this.particleRate);
            printwriter.println(ClassNameTable.strings[0x1a06 & 0x28a] + this.mouseSensitivity);
            printwriter.println(ClassNameTable.strings[0x460f & 0x1243] + this.gammaLevel);
            printwriter.println(ClassNameTable.strings[~0x5d3 & 0x2c4] + this.brightness);
            printwriter.println(ClassNameTable.strings[~0x7db0 & 0x2a05] + this.showSelectionHighlight);
            printwriter.println(ClassNameTable.strings[0x256 & 0xb06] + this.guiScale);
            printwriter.println(ClassNameTable.strings[0x1217 & 0x2e47] + this.hideGui);
            printwriter.println(ClassNameTable.strings[0x4348 & 0x360d] + this.autoJump);
            printwriter.println(ClassNameTable.strings[~0x7096 & 0x529b] + this.heldItemTooltips);
            printwriter.println(ClassNameTable.strings[0x221a & 0x570a] + this.autoSwitchFlag);
            printwriter.println(ClassNameTable.strings[0x420b & ~0x4164] + this.reducedMotion);

            for (Ability keybinding : this.keyBindings)
            {
                // Each binding's line is prefix, description, separator and code, the form that
                // loadOptions matches against getKeyDescription.
                printwriter.println(ClassNameTable.strings[0x45d7 & 0x1f7] + keybinding.getKeyDescription() + Lang.strings[0x41fe & 0x21da] + keybinding.getKeyCode());
            }

            for (SoundCategory soundcategory : SoundCategory.values())
            {
                // Every category is written, using 1.0 for any that were never set.
                printwriter.println(ClassNameTable.strings[~0x4a27 & 0x3f8] + soundcategory.getCategoryName() + Lang.strings[~0x7e20 & 0x39da] + this.getSoundLevel(soundcategory));
            }

            for (PlayerModelPart part : PlayerModelPart.values())
            {
                // Every part is written, together with whether enabledParts holds it.
                printwriter.println(ClassNameTable.strings[0x1fb & 0x2dd9] + part.getPartName() + Lang.strings[0x21da & 0xbfa] + this.enabledParts.contains(part));
            }

            printwriter.close();
        }
        catch (Exception exception)
        {
            // Any write failure is logged, and the secondary file is still written below.
            LOGGER.error(ClassNameTable.strings[0x2b0c & ~0x3dd2], exception);
        }

        // Both calls come after the try, so they run whether or not the primary write succeeded.
        this.saveSecondaryOptions();
        this.syncVisibleParts();
    }

    /**
     * Puts most options back to defaults, applies the affected state and saves both files. Key
     * bindings, sound levels, player parts, server lists, name, language and chat visibility are
     * not touched. Vsync ends off with maxFramerate at the slider maximum, and sprintToggle ends
     * false.
     */
    public void resetOptions()
    {
        this.renderDistance = 8;
        this.debugOverlay = true;
        this.compactView = false;
        this.maxFramerate = (int)GameSetting.MAX_FRAMERATE.getValueMax();
        this.vsync = false;
        // Vsync is switched off on the display right away.
        this.applyVSync();
        this.guiScale = 4;
        this.fancyGraphics = true;
        this.playerDisplay = 2;
        this.weatherLevel = 2;
        this.fieldOfView = 70.0F;
        this.mouseSpeed = 0.0F;
        this.particleMode = 0;
        this.cloudsMode = 0;
        this.showSubtitles = true;
        this.visualDefaults = PlatformInfo.isCapable();
        this.autoJump = true;
        this.hideGui = false;
        this.cycleIndex = 1;
        this.chatScaleFactor = 0.8F;
        this.biomeBlend = 0;
        this.lowLight = false;
        this.showNightSky = false;
        // CPU detection runs again before isSingleCore is read, so both switches below follow the
        // current result.
        DisplayManager.detectCpuCount();
        this.toggleDebugKey = DisplayManager.isSingleCore();
        this.showAir = DisplayManager.isSingleCore();
        this.touchscreen = false;
        this.sprintToggle = false;
        this.perspectiveMode = 0;
        this.showEffectOverlay = true;
        this.recipeMode = 3;
        this.tutorialStep = 1;
        this.viewBobbing = true;
        this.soundScale = 1.0F;
        this.mipmapBias = 0;
        this.anisotropicLevel = 1;
        this.graphicsMode = 0;
        this.hudScale = 0.0F;
        this.fontScaleMode = 0;
        this.lightingMode = 0;
        this.autoSaveInterval = 3;
        this.chunkBudget = 4000;
        this.showAdvanced = false;
        this.showFps = false;
        this.showFood = true;
        this.showXpOrbs = true;
        this.showEntityShadows = true;
        this.vignette = true;
        this.chatMode = 0;
        this.frameRateLimit = 1;
        this.extraDetails = false;
        this.tutorialLevel = 0;
        this.invertRotation = false;
        this.showWaterFx = false;
        this.selectedResourcePack = StringTable.strings[0x1ef & 0x1f7];
        this.showGuiBackground = true;
        this.showParticleFx = true;
        this.smoothShadows = true;
        this.shadowsEnabled = true;
        this.smoothCamera = true;
        this.showArmor = true;
        this.showExperienceBar = true;
        this.chatDisplayMode = 2;
        this.useNativeTransport = false;
        this.bobbingMode = 0;
        this.detailLevel = 0;
        this.showMobs = true;
        this.showHotbar = true;
        this.showEntityNames = true;
        this.showInventoryShadow = true;
        this.showBlockOutlines = true;
        this.smoothLighting = true;
        this.showNametags = true;
        this.showCrosshair = true;
        this.showOverlayMessage = true;
        this.showHudCrosshair = true;
        this.invertMouse = true;
        this.showDebugProfiler = true;
        this.showSplash = true;
        this.showFlyingStatus = true;
        this.showTitles = true;
        // Puts AttribLocations back to its default mode with modeSetting 0, resets its state and
        // reloads everything, in that order.
        AttribLocations.setMode(AttribLocations.defaultMode);
        AttribLocations.modeSetting = 0;
        AttribLocations.resetState();
        AttribLocations.reloadAll();
        // Then render regions are refreshed, a resource refresh is scheduled and both files are
        // saved.
        this.applyRenderState();
        this.game.scheduleResourceRefresh();
        this.saveOptions();
    }

    /**
     * Cycles and toggles the options stored in the secondary file. adjustOption calls it first for
     * every option, and an option not listed here passes through untouched.
     */
    private void setOptionFloatDisplay(GameSetting setting, int i)
    {
        if (setting == GameSetting.CYCLE_INDEX)
        {
            switch (this.cycleIndex)
            {
                // From 1 the next value is 2, or 3 when DisplayManager.isFogDistanceActive is
                // false. 2 goes to 3, and 3 or any other value returns to 1.
                case 1:
                    this.cycleIndex = 2;

                    if (!DisplayManager.isFogDistanceActive())
                    {
                        this.cycleIndex = 3;
                    }

                    break;
                case 2:
                    this.cycleIndex = 3;
                    break;
                case 3:
                    this.cycleIndex = 1;
                    break;
                default:
                    this.cycleIndex = 1;
                    break;
            }
        }

        if (setting == GameSetting.CHAT_SCALE_FACTOR)
        {
            // Steps 0.2, 0.4, 0.6, 0.8 and back to 0.2. The 0.81 limit allows for float rounding:
            // repeated additions reach a value near 0.8 that may sit slightly above it, and that
            // value must not wrap yet.
            this.chatScaleFactor += 0.2F;

            if (this.chatScaleFactor > 0.81F)
            {
                this.chatScaleFactor = 0.2F;
            }
        }

        if (setting == GameSetting.SHOW_NIGHT_SKY)
        {
            this.showNightSky = !this.showNightSky;
        }

        if (setting == GameSetting.TOGGLE_DEBUG_KEY)
        {
            this.toggleDebugKey = !this.toggleDebugKey;
            DisplayManager.updateThreadPriority();
        }

        if (setting == GameSetting.GRAPHICS_MODE)
        {
            // Graphics mode runs 0 to 3 and wraps. weatherLevel is then re-derived from it and the
            // renderer settings are updated.
            this.graphicsMode++;

            if (this.graphicsMode > 3)
            {
                this.graphicsMode = 0;
            }

            this.syncFancyFromMode();
            this.game.debugOverlay.updateRenderSettings();
        }

        if (setting == GameSetting.FONT_SCALE_MODE)
        {
            // Cycles 0, 1, 4, 2; a value not in particleChoices jumps to 0.
            this.fontScaleMode = nextOptionValue(this.fontScaleMode, particleChoices);
            this.game.debugOverlay.reloadRenderers();
        }

        if (setting == GameSetting.DISPLAY_STYLE)
        {
            this.displayStyle++;

            if (this.displayStyle > 2)
            {
                this.displayStyle = 0;
            }
        }

        if (setting == GameSetting.LIGHTING_MODE)
        {
            this.lightingMode++;

            if (this.lightingMode > 3)
            {
                this.lightingMode = 0;
            }
        }

        if (setting == GameSetting.BOBBING_MODE)
        {
            // Goes 0, 2, 0: the step from 0 lands on 1, which is bumped to 2, and 2 wraps to 0. A
            // 1 loaded from the file steps to 2.
            this.bobbingMode++;

            if (this.bobbingMode == 1)
            {
                this.bobbingMode++;
            }

            if (this.bobbingMode > 2)
            {
                this.bobbingMode = 0;
            }
        }

        if (setting == GameSetting.THIRD_PERSON_VIEW)
        {
            // The same 0, 2, 0 cycle as bobbingMode.
            this.detailLevel++;

            if (this.detailLevel == 1)
            {
                this.detailLevel++;
            }

            if (this.detailLevel > 2)
            {
                this.detailLevel = 0;
            }
        }

        if (setting == GameSetting.SHOW_MOBS)
        {
            this.showMobs = !this.showMobs;
        }

        if (setting == GameSetting.SHOW_HOTBAR)
        {
            this.showHotbar = !this.showHotbar;
        }

        if (setting == GameSetting.SHOW_ENTITY_NAMES)
        {
            this.showEntityNames = !this.showEntityNames;
        }

        if (setting == GameSetting.SHOW_INVENTORY_SHADOW)
        {
            this.showInventoryShadow = !this.showInventoryShadow;
        }

        if (setting == GameSetting.SHOW_BLOCK_OUTLINES)
        {
            this.showBlockOutlines = !this.showBlockOutlines;
        }

        if (setting == GameSetting.SMOOTH_LIGHTING)
        {
            this.smoothLighting = !this.smoothLighting;
        }

        if (setting == GameSetting.SHOW_NAMETAGS)
        {
            this.showNametags = !this.showNametags;
        }

        if (setting == GameSetting.SHOW_CROSSHAIR)
        {
            this.showCrosshair = !this.showCrosshair;
        }

        if (setting == GameSetting.SHOW_HUD_CROSSHAIR)
        {
            this.showHudCrosshair = !this.showHudCrosshair;
        }

        if (setting == GameSetting.INVERT_MOUSE)
        {
            this.invertMouse = !this.invertMouse;
        }

        if (setting == GameSetting.SHOW_DEBUG_PROFILER)
        {
            this.showDebugProfiler = !this.showDebugProfiler;
        }

        if (setting == GameSetting.SHOW_SPLASH)
        {
            this.showSplash = !this.showSplash;
        }

        if (setting == GameSetting.SHOW_FLYING_STATUS)
        {
            this.showFlyingStatus = !this.showFlyingStatus;
        }

        if (setting == GameSetting.SHOW_TITLES)
        {
            this.showTitles = !this.showTitles;
        }

        if (setting == GameSetting.SHOW_OVERLAY_MESSAGE)
        {
            this.showOverlayMessage = !this.showOverlayMessage;
        }

        if (setting == GameSetting.SHOW_ADVANCED)
        {
            this.showAdvanced = !this.showAdvanced;
        }

        if (setting == GameSetting.CHUNK_BUDGET)
        {
            // Multiplies by ten: 40, 400, 4000, 40000; then 400000 exceeds the limit and wraps to
            // 40. A loaded 5000 steps to 50000 and also wraps to 40.
            this.chunkBudget *= 10;

            if (this.chunkBudget > 40000)
            {
                this.chunkBudget = 40;
            }
        }

        if (setting == GameSetting.AUTO_SAVE_INTERVAL)
        {
            // Cycles 1, 2, 3 and back to 1, reloading renderers each time.
            this.autoSaveInterval++;

            if (this.autoSaveInterval > 3)
            {
                this.autoSaveInterval = 1;
            }

            this.game.debugOverlay.reloadRenderers();
        }

        if (setting == GameSetting.CHAT_DISPLAY_MODE)
        {
            // Cycles 1, 2, 3 and back to 1. Landing on 1 or 3 schedules a resource refresh;
            // landing on 2 does not.
            this.chatDisplayMode++;

            if (this.chatDisplayMode > 3)
            {
                this.chatDisplayMode = 1;
            }

            if (this.chatDisplayMode != 2)
            {
                this.game.scheduleResourceRefresh();
            }
        }

        if (setting == GameSetting.SHOW_FOOD)
        {
            this.showFood = !this.showFood;
        }

        if (setting == GameSetting.SHOW_XP_ORBS)
        {
            this.showXpOrbs = !this.showXpOrbs;
        }

        if (setting == GameSetting.SHOW_ENTITY_SHADOWS)
        {
            this.showEntityShadows = !this.showEntityShadows;
        }

        if (setting == GameSetting.VIGNETTE)
        {
            this.vignette = !this.vignette;
        }

        if (setting == GameSetting.CHAT_MODE)
        {
            // Cycles 0, 1, 2 and back to 0.
            this.chatMode++;

            if (this.chatMode > 2)
            {
                this.chatMode = 0;
            }
        }

        if (setting == GameSetting.FRAME_RATE_LIMIT)
        {
            // Cycles 1 to 5 and back to 1.
            this.frameRateLimit++;

            if (this.frameRateLimit > 5)
            {
                this.frameRateLimit = 1;
            }
        }

        if (setting == GameSetting.EXTRA_DETAILS)
        {
            this.extraDetails = !this.extraDetails;
        }

        if (setting == GameSetting.TUTORIAL_LEVEL)
        {
            // Cycles 0, 1, 2 and back to 0.
            this.tutorialLevel++;

            if (this.tutorialLevel > 2)
            {
                this.tutorialLevel = 0;
            }
        }

        if (setting == GameSetting.INVERT_ROTATION)
        {
            this.invertRotation = !this.invertRotation;
            // Then runs applyRenderState, as loading this flag does.
            this.applyRenderState();
        }

        if (setting == GameSetting.SHOW_FPS)
        {
            this.showFps = !this.showFps;
        }

        if (setting == GameSetting.SHOW_WATER_FX)
        {
            this.showWaterFx = !this.showWaterFx;
            this.game.debugOverlay.reloadRenderers();
        }

        if (setting == GameSetting.SHOW_GUI_BACKGROUND)
        {
            this.showGuiBackground = !this.showGuiBackground;
            // The background, particle-effect and shadow toggles each schedule a resource refresh
            // and then reload renderers.
            this.game.scheduleResourceRefresh();
            this.game.debugOverlay.reloadRenderers();
        }

        if (setting == GameSetting.SHOW_PARTICLE_FX)
        {
            this.showParticleFx = !this.showParticleFx;
            this.game.scheduleResourceRefresh();
            this.game.debugOverlay.reloadRenderers();
        }

        if (setting == GameSetting.SMOOTH_SHADOWS)
        {
            this.smoothShadows = !this.smoothShadows;
            // Both text renderers reload from DisplayManager's resource root after the flag
            // changes.
            this.game.fontRenderer.onResourceReload(DisplayManager.getResourceRoot());
            this.game.textRenderer.onResourceReload(DisplayManager.getResourceRoot());
        }

        if (setting == GameSetting.SHADOWS_ENABLED)
        {
            this.shadowsEnabled = !this.shadowsEnabled;
            this.game.scheduleResourceRefresh();
            this.game.debugOverlay.reloadRenderers();
        }

        if (setting == GameSetting.SMOOTH_CAMERA)
        {
            this.smoothCamera = !this.smoothCamera;
            // The smooth camera toggle only schedules a resource refresh.
            this.game.scheduleResourceRefresh();
        }

        if (setting == GameSetting.SHOW_ARMOR)
        {
            this.showArmor = !this.showArmor;
            // RuleLoader is initialised again after the flag changes.
            RuleLoader.initialize();
        }

        if (setting == GameSetting.SHOW_EXPERIENCE_BAR)
        {
            this.showExperienceBar = !this.showExperienceBar;
        }

        if (setting == GameSetting.USE_NATIVE_TRANSPORT)
        {
            this.useNativeTransport = !this.useNativeTransport;
            // QuadRotatorRegistry reloads before the renderers do.
            QuadRotatorRegistry.reload();
            this.game.debugOverlay.reloadRenderers();
        }

        if (setting == GameSetting.TOUCHSCREEN)
        {
            this.touchscreen = !this.touchscreen;
            // MathHelper.touchMode mirrors the flag, as it does on load.
            MathHelper.touchMode = this.touchscreen;
        }

        if (setting == GameSetting.SPRINT_TOGGLE)
        {
            // Turning this on while DisplayManager.isGlDisplayActive posts a chat message and
            // returns with the flag unchanged. adjustOption still saves afterwards.
            if (!this.sprintToggle && DisplayManager.isGlDisplayActive())
            {
                DisplayManager.postChatMessage(LanguageLoader.translateKey(ClassNameTable.strings[0x5299 & 0xa15]), LanguageLoader.translateKey(ClassNameTable.strings[0x6212 & 0x692]));
                return;
            }

            // After a real change, the game renderer is refreshed when turning on, and the
            // viewport is updated either way.
            this.sprintToggle = !this.sprintToggle;

            if (this.sprintToggle)
            {
                this.game.gameRenderer.refresh();
            }

            DisplayManager.updateViewport();
        }

        if (setting == GameSetting.PERSPECTIVE_MODE)
        {
            // Cycles 0, 1, 2 and back to 0; any other value resets to 0.
            if (this.perspectiveMode == 0)
            {
                this.perspectiveMode = 1;
            }
            else if (this.perspectiveMode == 1)
            {
                this.perspectiveMode = 2;
            }
            else if (this.perspectiveMode == 2)
            {
                this.perspectiveMode = 0;
            }
            else
            {
                this.perspectiveMode = 0;
            }

            this.game.debugOverlay.reloadRenderers();
        }

        if (setting == GameSetting.SHOW_AIR)
        {
            // After the flip, CPU detection runs again and the flag is forced off unless
            // DisplayManager reports a single core, so it can only stay on in that case.
            this.showAir = !this.showAir;
            DisplayManager.detectCpuCount();

            if (!DisplayManager.isSingleCore())
            {
                this.showAir = false;
            }

            this.game.debugOverlay.reloadRenderers();
        }

        if (setting == GameSetting.SHOW_EFFECT_OVERLAY)
        {
            this.showEffectOverlay = !this.showEffectOverlay;
        }

        if (setting == GameSetting.RECIPE_MODE)
        {
            // Steps through recipeModes 3, 1, 2, then removes all dynamic lights from the debug
            // overlay.
            this.recipeMode = nextOptionValue(this.recipeMode, recipeModes);
            DynamicLights.removeAll(this.game.debugOverlay);
        }

        if (setting == GameSetting.TUTORIAL_STEP)
        {
            // Steps 1 to 4 and wraps to 1. It is held at 1 whenever GlCompat.isFboShaderReady is
            // false.
            this.tutorialStep++;

            if (this.tutorialStep > 4)
            {
                this.tutorialStep = 1;
            }

            if (!GlCompat.isFboShaderReady())
            {
                this.tutorialStep = 1;
            }
        }

        if (setting == GameSetting.VIEW_BOBBING)
        {
            this.viewBobbing = !this.viewBobbing;
        }

        if (setting == GameSetting.SHOW_SUBTITLES)
        {
            this.showSubtitles = !this.showSubtitles;
        }
    }

    /**
     * Builds the text for an option button. getOptionPrefix handles many settings outright.
     * Otherwise the text is the translated name, a separator and a value chosen by the setting's
     * kind: slider, boolean, or one of the listed enumerated settings. An unlisted setting shows
     * only its name.
     */
    public String getOptionDisplay(GameSetting setting)
    {
        String s = this.getOptionPrefix(setting);

        if (s != null)
        {
            return s;
        }

        // The generic label, the translated name plus a separator, used by every branch below.
        String label = Translations.translate(setting.getTranslationKey()) + Lang.strings[~0x36a8 & 0x3157];

        if (setting.isFloat())
        {
            float value = this.getOptionFloat(setting);
            // normalized is the slider's 0..1 position from GameSetting.normalizeValue. Most
            // branches below format that, while field of view, framerate, weather level, render
            // distance and GUI scale use the raw value.
            float normalized = setting.normalizeValue(value);
            // Worked values. Master volume shows normalized * 200, so 0.25 shows 50; 0 and 1 get fixed
            // labels. Field of view has labels at 70 and 110 and shows whole degrees otherwise.
            // Weather level shows value + 128. Sensitivity scale shows normalized * 400, so 0.5 shows 200.
            // Ambient volume shows normalized * 90 + 10, so 0 gives 10, 0.5 gives 55 and 1 gives 100.
            // Other sliders show normalized * 100, with a fixed label at 0.
            return setting == GameSetting.MASTER_VOLUME
                    ? (normalized == 0.0F ? label + Translations.translate(ClassNameTable.strings[0x41a5 & ~0x665a])
                    : (normalized == 1.0F ? label + Translations.translate(ClassNameTable.strings[~0x7c51 & 0x41f7]) : label + (int)(normalized * 200.0F) + SuffixStrings.strings[0x3b9 & 0x63b0]))
                    : (setting == GameSetting.FIELD_OF_VIEW
                    ? (value == 70.0F ? label + Translations.translate(ClassNameTable.strings[0x5af & 0x3e7])
                    : (value == 110.0F ? label + Translations.translate(ClassNameTable.strings[0x21a9 & ~0x7e51]) : label + (int)value))
                    : (setting == GameSetting.MAX_FRAMERATE
                    ? (value == setting.valueMax ? label + Translations.translate(ClassNameTable.strings[~0x7e56 & 0x3bab]) : label + (int)value + StringTable.strings[0x19f1 & ~0x7e03])
                    : (setting == GameSetting.WEATHER_LEVEL ? (value == setting.valueMin ? label + Translations.translate(ClassNameTable.strings[0x5ea & 0x21bb]) : label + ((int)value + 128))
                    : (setting == GameSetting.MOUSE_SPEED
                    ? (normalized == 0.0F ? label + Translations.translate(ClassNameTable.strings[~0x7e14 & 0x1ab])
                    : (normalized == 1.0F ? label + Translations.translate(ClassNameTable.strings[0x5fe & 0x11ac])
                    : label + ClassNameTable.strings[~0x5642 & 0x57af] + (int)(normalized * 100.0F) + SuffixStrings.strings[0x1bb0 & ~0x7c06]))
                    : (setting == GameSetting.SENSITIVITY_SCALE ? label + (int)(normalized * 400.0F) + SuffixStrings.strings[0x3f0 & 0x43b0]
                    : (setting == GameSetting.AMBIENT_VOLUME ? label + (int)(normalized * 90.0F + 10.0F) + SuffixStrings.strings[~0x184b & 0x3b1]
                    : (setting == GameSetting.MOUSE_SENSITIVITY ? label + ValueFormatter.formatDecimal(normalized) + ClassNameTable.strings[0x23af & 0x51be]
                    : (setting == GameSetting.PARTICLE_RATE ? label + ValueFormatter.formatDecimal(normalized) + ClassNameTable.strings[~0x7a41 & 0x41ee]
                    : (setting == GameSetting.BRIGHTNESS ? label + ValueFormatter.formatRounded(normalized) + ClassNameTable.strings[0x1be & 0x45ef]
                    : (setting == GameSetting.RENDER_DISTANCE ? label + (int)value + TextStrings.strings[0x21a6 & 0x5526]
                    : (setting == GameSetting.GUI_SCALE ? (value == 0.0F ? label + Translations.translate(ArgStrings.strings[0x3bc & 0x3ffe]) : label + (int)value)
                    : (normalized == 0.0F ? label + Translations.translate(ArgStrings.strings[0x27bc & 0x53fe]) : label + (int)(normalized * 100.0F) + SuffixStrings.strings[0x3f0 & ~0x6c43]))))))))))));
        }

        if (setting.isBoolean())
        {
            // Boolean settings are read through getOptionBool, so a setting it does not list shows
            // as off.
            return this.getOptionBool(setting) ? label + Translations.translate(ArgStrings.strings[0x2bbb & ~0x6804]) : label + Translations.translate(ArgStrings.strings[0x3bbe & ~0x7843]);
        }

        if (setting == GameSetting.PARTICLE_MODE)
        {
            // Enumerated settings index a label array through getLocalizedEntry, which shows the
            // first label for an out-of-range value.
            return label + getLocalizedEntry(particleLabels, this.particleMode);
        }

        if (setting == GameSetting.GRAPHICS_QUALITY)
        {
            // GRAPHICS_QUALITY displays the chat visibility's own translation key; adjustOption
            // cycles the same field for this setting.
            return label + Translations.translate(this.chatVisibility.getTranslationKey());
        }

        if (setting == GameSetting.CLOUDS_MODE)
        {
            return label + getLocalizedEntry(cloudsModeLabels, this.cloudsMode);
        }

        if (setting == GameSetting.PLAYER_DISPLAY)
        {
            return label + getLocalizedEntry(playerDisplayLabels, this.playerDisplay);
        }

        if (setting == GameSetting.WEATHER_LEVEL)
        {
            return label + getLocalizedEntry(weatherLevelLabels, this.weatherLevel);
        }

        if (setting == GameSetting.FANCY_GRAPHICS)
        {
            // Fancy graphics picks one of two translated keys.
            if (this.fancyGraphics)
            {
                return label + Translations.translate(ClassNameTable.strings[0x633c & 0x578]);
            }

            String s2 = ClassNameTable.strings[0x553f & 0xb77];
            return label + Translations.translate(ClassNameTable.strings[0x1b77 & ~0x5a48]);
        }

        return label;
    }

    /**
     * Handles the slider settings that need checks or snapping before they are stored;
     * setOptionValue calls it before its own tests.
     */
    private void setOptionFloat(GameSetting setting, float value)
    {
        if (setting == GameSetting.HUD_SCALE)
        {
            this.hudScale = value;
            this.game.debugOverlay.updateRenderSettings();
        }

        if (setting == GameSetting.SOUND_SCALE)
        {
            this.soundScale = value;
            this.game.debugOverlay.reloadRenderers();
        }

        if (setting == GameSetting.MIPMAP_BIAS)
        {
            int i = (int)value;

            // A bias above 0 while DisplayManager.isGlDisplayActive posts a chat message and
            // returns, leaving mipmapBias unchanged.
            if (i > 0 && DisplayManager.isGlDisplayActive())
            {
                DisplayManager.postChatMessage(LanguageLoader.translateKey(ClassNameTable.strings[0x270f & 0x4a2d]), LanguageLoader.translateKey(ClassNameTable.strings[~0x2df0 & 0xe8e]));
                return;
            }

            // Snaps down to the largest listed level not above the request: 10 gives 8, 13 gives
            // 12, 1 gives 0 and 20 gives 16. The loop relies on the list being ascending.
            int[] levels = {0, 2, 4, 6, 8, 12, 16};
            this.mipmapBias = 0;

            for (int level : levels)
            {
                if (i >= level)
                {
                    this.mipmapBias = level;
                }
            }

            // Every listed level already lies in 0..16, so the clamp leaves the snapped value as
            // it is.
            this.mipmapBias = DisplayManager.clampInt(this.mipmapBias, 0, 16);
        }

        if (setting == GameSetting.ANISOTROPIC_LEVEL)
        {
            int i = (int)value;

            // The same guard as for mipmap bias, applied to any level above 1.
            if (i > 1 && DisplayManager.isGlDisplayActive())
            {
                DisplayManager.postChatMessage(LanguageLoader.translateKey(ClassNameTable.strings[0x32f & 0x364f]), LanguageLoader.translateKey(ClassNameTable.strings[0xa11 & 0x730]));
                return;
            }

            this.anisotropicLevel = 1;

            // Doubles while the next power of two still fits: 5 gives 4, 16 gives 16 and 0 gives
            // 1. A request of 40 reaches 32, which the clamp lowers to 16.
            while (this.anisotropicLevel * 2 <= i)
            {
                this.anisotropicLevel *= 2;
            }

            this.anisotropicLevel = DisplayManager.clampInt(this.anisotropicLevel, 1, 16);
            // A refresh is scheduled only after a change has been accepted.
            this.game.scheduleResourceRefresh();
        }

        if (setting == GameSetting.BIOME_BLEND)
        {
            // Clamped to 0..3; for example, 7 is stored as 3.
            this.biomeBlend = DisplayManager.clampInt((int)value, 0, 3);
            this.game.scheduleResourceRefresh();
        }
    }

    /**
     * Derives weatherLevel: graphicsMode 1 gives 1, 2 gives 2 and 3 gives 0. Mode 0, or any other
     * value, gives 2 when fancyGraphics is on and 1 when it is off. It is called whenever either
     * input changes.
     */
    private void syncFancyFromMode()
    {
        switch (this.graphicsMode)
        {
            case 1:
                this.weatherLevel = 1;
                break;
            case 2:
                this.weatherLevel = 2;
                break;
            case 3:
                this.weatherLevel = 0;
                break;
            default:
                if (this.fancyGraphics)
                {
                    this.weatherLevel = 2;
                    break;
                }

                this.weatherLevel = 1;
                break;
        }
    }

    public Set getVisibleParts()
    {
        // Hands out an immutable copy, so callers cannot change enabledParts, and the copy does
        // not follow later changes.
        return ImmutableSet.copyOf(this.enabledParts);
    }

    public void syncVisibleParts()
    {
        // Does nothing without a player. Otherwise the part masks are OR-ed into one int, so each
        // enabled part contributes its bits. The mask is sent with the language, render distance,
        // chat visibility and chat colours in one NamedValue packet.
        if (this.game.player != null)
        {
            int i = 0;

            for (PlayerModelPart part : (Set<PlayerModelPart>)this.enabledParts)
            {
                i |= part.getPartMask();
            }

            this.game.player.connection.sendPacket(new NamedValue(this.languageCode, this.renderDistance, this.chatVisibility, this.chatColours, i));
        }
    }

    public void applyVSync()
    {
        // Pushes the current flag to the LWJGL display; callers change vsync first.
        Display.setVSyncEnabled(this.vsync);
    }

    /**
     * Only the settings listed here report a value. Any other setting reports false, so
     * getOptionDisplay shows it as off.
     */
    public boolean getOptionBool(GameSetting setting)
    {
        switch (setting)
        {
            case REVERSE_MOUSE:
                return this.reverseMouse;
            case DEBUG_OVERLAY:
                return this.debugOverlay;
            case COMPACT_VIEW:
                return this.compactView;
            case SHOW_TOOLTIPS:
                return this.showTooltips;
            case CHAT_COLOURS:
                return this.chatColours;
            case SHOW_CLOUDS:
                return this.showClouds;
            case SHOW_HAND_ITEM:
                return this.showHandItem;
            case SHOW_CHAT_LINKS:
                return this.showChatLinks;
            case USE_CLOUDS_FLAG:
                return this.useCloudsFlag;
            case VSYNC:
                return this.vsync;
            case VISUAL_DEFAULTS:
                return this.visualDefaults;
            case SHOW_FOG:
                return this.showFog;
            case HIDE_GUI:
                return this.hideGui;
            case AUTO_JUMP:
                return this.autoJump;
            case HELD_ITEM_TOOLTIPS:
                return this.heldItemTooltips;
            case REDUCED_MOTION:
                return this.reducedMotion;
            default:
                return false;
        }
    }

    /**
     * Every call first passes the option to setOptionFloatDisplay for the secondary-file settings,
     * then applies the primary-file toggles and cycles below, then saves both files. delta is used
     * by the particle, clouds, weather, player display and chat visibility cycles.
     */
    public void adjustOption(GameSetting option, int delta)
    {
        this.setOptionFloatDisplay(option, delta);

        if (option == GameSetting.REVERSE_MOUSE)
        {
            this.reverseMouse = !this.reverseMouse;
        }

        if (option == GameSetting.PARTICLE_MODE)
        {
            // Masking with 3 keeps the value in 0..3 for any delta: 3 + 1 gives 0, and 0 - 1 gives
            // 3.
            this.particleMode = this.particleMode + delta & 3;
        }

        if (option == GameSetting.CLOUDS_MODE)
        {
            // Modulo 3 wraps forward, so 2 + 1 gives 0. A negative sum stays negative: 0 - 1 gives
            // -1, which getLocalizedEntry shows as the first label.
            this.cloudsMode = (this.cloudsMode + delta) % 3;
        }

        if (option == GameSetting.DEBUG_OVERLAY)
        {
            this.debugOverlay = !this.debugOverlay;
        }

        if (option == GameSetting.WEATHER_LEVEL)
        {
            this.weatherLevel = (this.weatherLevel + delta) % 3;
        }

        if (option == GameSetting.HIDE_GUI)
        {
            this.hideGui = !this.hideGui;
            // After the flip, the font renderer's unicode flag is set from game.isVisualsEnabled.
            this.game.fontRenderer.setUnicodeFlag(this.game.isVisualsEnabled());
        }

        if (option == GameSetting.SHOW_TOOLTIPS)
        {
            this.showTooltips = !this.showTooltips;
        }

        if (option == GameSetting.COMPACT_VIEW)
        {
            this.compactView = !this.compactView;
        }

        if (option == GameSetting.FANCY_GRAPHICS)
        {
            this.fancyGraphics = !this.fancyGraphics;
            this.syncFancyFromMode();
            this.game.debugOverlay.reloadRenderers();
        }

        if (option == GameSetting.PLAYER_DISPLAY)
        {
            this.playerDisplay = (this.playerDisplay + delta) % 3;
            this.game.debugOverlay.reloadRenderers();
        }

        if (option == GameSetting.GRAPHICS_QUALITY)
        {
            // The id steps by delta modulo 3 and is turned back into a ChatVisibility.
            this.chatVisibility = ChatVisibility.getById((this.chatVisibility.getId() + delta) % 3);
        }

        if (option == GameSetting.CHAT_COLOURS)
        {
            this.chatColours = !this.chatColours;
        }

        if (option == GameSetting.SHOW_CLOUDS)
        {
            this.showClouds = !this.showClouds;
        }

        if (option == GameSetting.SHOW_HAND_ITEM)
        {
            this.showHandItem = !this.showHandItem;
        }

        if (option == GameSetting.SHOW_CHAT_LINKS)
        {
            this.showChatLinks = !this.showChatLinks;
        }

        if (option == GameSetting.SHOW_FOG)
        {
            this.showFog = !this.showFog;
        }

        if (option == GameSetting.USE_CLOUDS_FLAG)
        {
            this.useCloudsFlag = !this.useCloudsFlag;

            // Toggles fullscreen when the game's state differs from the new flag, keeping the two
            // in step.
            if (this.game.isFullscreen() != this.useCloudsFlag)
            {
                this.game.toggleFullscreen();
            }
        }

        if (option == GameSetting.VSYNC)
        {
            this.vsync = !this.vsync;
            // Pushes the new flag to the display directly.
            Display.setVSyncEnabled(this.vsync);
        }

        if (option == GameSetting.VISUAL_DEFAULTS)
        {
            this.visualDefaults = !this.visualDefaults;
            this.game.debugOverlay.reloadRenderers();
        }

        if (option == GameSetting.AUTO_JUMP)
        {
            this.autoJump = !this.autoJump;
            this.game.debugOverlay.reloadRenderers();
        }

        if (option == GameSetting.HELD_ITEM_TOOLTIPS)
        {
            this.heldItemTooltips = !this.heldItemTooltips;
        }

        if (option == GameSetting.REDUCED_MOTION)
        {
            this.reducedMotion = !this.reducedMotion;
        }

        // Saved after every call, including a sprint-toggle attempt that changed nothing.
        this.saveOptions();
    }

    /**
     * Reads the secondary file, or the primary file when the secondary one is absent, and does
     * nothing if neither exists. Each key needs a value part, and numeric values are clamped to
     * their valid range as they are read.
     */
    public void loadSecondaryOptions()
    {
        try
        {
            File file1 = this.optionsFileSecondary;

            if (!file1.exists())
            {
                file1 = this.optionsFile;
            }

            if (!file1.exists())
            {
                return;
            }

            BufferedReader bufferedreader = new BufferedReader(new FileReader(file1));
            String s;

            while ((s = bufferedreader.readLine()) != null)
            {
                try
                {
                    String[] astring = s.split(Lang.strings[0x31fa & 0x5df]);

                    if (astring[0].equals(ClassNameTable.strings[0x62e & 0x33b6]) && astring.length >= 2)
                    {
                        this.renderDistance = Integer.parseInt(astring[1]);
                        // Clamped to 2..32: 48 becomes 32 and 1 becomes 2.
                        this.renderDistance = DisplayManager.clampInt(this.renderDistance, 2, 32);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x227 & ~0x7510]) && astring.length >= 2)
                    {
                        this.cycleIndex = Integer.parseInt(astring[1]);
                        this.cycleIndex = DisplayManager.clampInt(this.cycleIndex, 1, 3);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x22ee & 0x5a28]) && astring.length >= 2)
                    {
                        this.chatScaleFactor = Float.parseFloat(astring[1]);

                        // Held to 0.2..0.8: 0.1 becomes 0.2, and anything above 0.81 becomes 0.8,
                        // the same 0.81 limit the cycle uses.
                        if (this.chatScaleFactor < 0.2F)
                        {
                            this.chatScaleFactor = 0.2F;
                        }

                        if (this.chatScaleFactor > 0.81F)
                        {
                            this.chatScaleFactor = 0.8F;
                        }
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x7116 & 0x229]) && astring.length >= 2)
                    {
                        this.biomeBlend = Integer.parseInt(astring[1]);
                        this.biomeBlend = DisplayManager.clampInt(this.biomeBlend, 0, 3);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x42fe & 0x222a]) && astring.length >= 2)
                    {
                        this.lowLight = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x5a2b & ~0x7dd4]) && astring.length >= 2)
                    {
                        this.toggleDebugKey = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x5b3d & 0x226c]) && astring.length >= 2)
                    {
                        this.soundScale = Float.parseFloat(astring[1]);
                        this.soundScale = DisplayManager.clampFloat(this.soundScale, 0.0F, 1.0F);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x662d & 0x13af]) && astring.length >= 2)
                    {
                        this.graphicsMode = Integer.parseInt(astring[1]);
                        this.graphicsMode = DisplayManager.clampInt(this.graphicsMode, 0, 3);
                        // weatherLevel is re-derived here, so the secondary file's graphics mode
                        // wins over the primary file's weather line.
                        this.syncFancyFromMode();
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x22ee & ~0x71d1]) && astring.length >= 2)
                    {
                        this.hudScale = Float.parseFloat(astring[1]);
                        this.hudScale = DisplayManager.clampFloat(this.hudScale, 0.0F, 1.0F);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x7dd0 & 0x432f]) && astring.length >= 2)
                    {
                        this.fontScaleMode = Integer.parseInt(astring[1]);
                        // Must be one of particleChoices; for example, a saved 3 becomes 0.
                        this.fontScaleMode = clampOptionValue(this.fontScaleMode, particleChoices);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x5239 & 0xa30]) && astring.length >= 2)
                    {
                        this.displayStyle = Integer.parseInt(astring[1]);
                        this.displayStyle = DisplayManager.clampInt(this.displayStyle, 0, 2);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x22b3 & 0x1231]) && astring.length >= 2)
                    {
                        this.lightingMode = Integer.parseInt(astring[1]);
                        this.lightingMode = DisplayManager.clampInt(this.lightingMode, 0, 3);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x36b2 & ~0x7c8c]) && astring.length >= 2)
                    {
                        this.bobbingMode = Integer.parseInt(astring[1]);
                        this.bobbingMode = DisplayManager.clampInt(this.bobbingMode, 0, 2);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x137b & ~0x39c8]) && astring.length >= 2)
                    {
                        this.detailLevel = Integer.parseInt(astring[1]);
                        this.detailLevel = DisplayManager.clampInt(this.detailLevel, 0, 2);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x7d4b & 0x2236]) && astring.length >= 2)
                    {
                        this.showMobs = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x163d & 0x2375]) && astring.length >= 2)
                    {
                        this.showHotbar = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x54c9 & 0x12f6]) && astring.length >= 2)
                    {
                        this.showEntityNames = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x2237 & 0x433f]) && astring.length >= 2)
                    {
                        this.showInventoryShadow = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x64c7 & 0x23c]) && astring.length >= 2)
                    {
                        this.showBlockOutlines = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x6946 & 0x339]) && astring.length >= 2)
                    {
                        this.smoothLighting = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x6c84 & 0x263a]) && astring.length >= 2)
                    {
                        this.showNametags = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x56bb & 0x33b]) && astring.length >= 2)
                    {
                        this.showCrosshair = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x423d & 0x73c]) && astring.length >= 2)
                    {
                        this.showHudCrosshair = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x5dc2 & 0x523d]) && astring.length >= 2)
                    {
                        this.invertMouse = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0xa3e & 0x173e]) && astring.length >= 2)
                    {
                        this.showDebugProfiler = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x6d80 & 0xebf]) && astring.length >= 2)
                    {
                        this.showSplash = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x124c & ~0x392d]) && astring.length >= 2)
                    {
                        this.showFlyingStatus = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x253 & 0x22e1]) && astring.length >= 2)
                    {
                        this.showTitles = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x5652 & 0x2c2]) && astring.length >= 2)
                    {
                        this.showOverlayMessage = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x4ad3 & 0x234f]) && astring.length >= 2)
                    {
                        this.showAdvanced = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x2344 & ~0x399b]) && astring.length >= 2)
                    {
                        this.chunkBudget = Integer.parseInt(astring[1]);
                        // Clamped to 40..40000 but not snapped to the times-ten ladder, so 500
                        // stays 500.
                        this.chunkBudget = DisplayManager.clampInt(this.chunkBudget, 40, 40000);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x2345 & 0x12f7]) && astring.length >= 2)
                    {
                        this.autoSaveInterval = Integer.parseInt(astring[1]);
                        this.autoSaveInterval = DisplayManager.clampInt(this.autoSaveInterval, 1, 3);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x3db1 & 0x266]) && astring.length >= 2)
                    {
                        this.chatDisplayMode = Integer.parseInt(astring[1]);
                        this.chatDisplayMode = DisplayManager.clampInt(this.chatDisplayMode, 1, 3);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x52c7 & ~0x79b8]) && astring.length >= 2)
                    {
                        this.showFood = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x248 & 0x2dc]) && astring.length >= 2)
                    {
                        this.showXpOrbs = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x25f & 0x32c9]) && astring.length >= 2)
                    {
                        this.showEntityShadows = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x79b4 & 0x33ea]) && astring.length >= 2)
                    {
                        this.vignette = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x3a4b & ~0x7c24]) && astring.length >= 2)
                    {
                        this.chatMode = Integer.parseInt(astring[1]);
                        this.chatMode = DisplayManager.clampInt(this.chatMode, 0, 2);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x34f & 0x24c]) && astring.length >= 2)
                    {
                        this.frameRateLimit = Integer.parseInt(astring[1]);
                        this.frameRateLimit = DisplayManager.clampInt(this.frameRateLimit, 1, 5);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x2dd & ~0x6db0]) && astring.length >= 2)
                    {
                        this.extraDetails = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x326e & ~0x7db1]) && astring.length >= 2)
                    {
                        this.tutorialLevel = Integer.parseInt(astring[1]);
                        this.tutorialLevel = DisplayManager.clampInt(this.tutorialLevel, 0, 2);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x34f & 0x2ef]) && astring.length >= 2)
                    {
                        this.invertRotation = Boolean.parseBoolean(astring[1]);
                        // applyRenderState runs during loading and reads game, which the
                        // file-taking constructor sets before loading.
                        this.applyRenderState();
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x1a74 & 0x22d0]) && astring.length >= 2)
                    {
                        this.mipmapBias = Integer.parseInt(astring[1]);
                        // Clamped to 0..16 but not snapped to the slider's levels, so 5 stays 5.
                        this.mipmapBias = DisplayManager.clampInt(this.mipmapBias, 0, 16);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x25b & ~0x5d8e]) && astring.length >= 2)
                    {
                        this.anisotropicLevel = Integer.parseInt(astring[1]);
                        // Clamped to 1..16 but not forced to a power of two, so 5 stays 5.
                        this.anisotropicLevel = DisplayManager.clampInt(this.anisotropicLevel, 1, 16);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x657 & 0x3bfa]) && astring.length >= 2)
                    {
                        this.showFps = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x4257 & ~0x7d84]) && astring.length >= 2)
                    {
                        this.showWaterFx = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x375 & 0x5654]) && astring.length >= 2)
                    {
                        this.showGuiBackground = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x1275 & ~0x792a]) && astring.length >= 2)
                    {
                        this.showParticleFx = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x26d6 & ~0x7da1]) && astring.length >= 2)
                    {
                        this.smoothShadows = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0xa57 & 0x5657]) && astring.length >= 2)
                    {
                        this.shadowsEnabled = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x2d8 & ~0x7183]) && astring.length >= 2)
                    {
                        this.smoothCamera = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x2b59 & 0x27d]) && astring.length >= 2)
                    {
                        this.showArmor = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x167b & 0x43da]) && astring.length >= 2)
                    {
                        this.showExperienceBar = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x6da0 & 0xadb]) && astring.length >= 2)
                    {
                        this.useNativeTransport = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x70a3 & 0x425c]) && astring.length >= 2)
                    {
                        this.showAir = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x5b5f & ~0x7982]) && astring.length >= 2)
                    {
                        this.showEffectOverlay = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x27e & 0x775e]) && astring.length >= 2)
                    {
                        this.recipeMode = Integer.parseInt(astring[1]);
                        // Must be one of recipeModes; for example, a saved 0 becomes 3.
                        this.recipeMode = clampOptionValue(this.recipeMode, recipeModes);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x25f & 0xadf]) && astring.length >= 2)
                    {
                        this.tutorialStep = Integer.parseInt(astring[1]);
                        // Clamped to 1..4. The GlCompat check used when cycling is not applied on
                        // load.
                        this.tutorialStep = DisplayManager.clampInt(this.tutorialStep, 1, 4);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x42ee & 0x3a71]) && astring.length >= 2)
                    {
                        this.viewBobbing = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x5d8e & 0x5269]) && astring.length >= 2)
                    {
                        // Kept as written; getOptionFloat later maps an unknown name to 0.
                        this.selectedResourcePack = astring[1];
                    }

                    if (astring[0].equals(ClassNameTable.strings[0x426a & 0x22e6]) && astring.length >= 2)
                    {
                        this.touchscreen = Boolean.parseBoolean(astring[1]);
                        // MathHelper.touchMode follows the loaded flag.
                        MathHelper.touchMode = this.touchscreen;
                    }

                    if (astring[0].equals(ClassNameTable.strings[~0x6c1c & 0xa73]) && astring.length >= 2)
                    {
                        this.sprintToggle = Boolean.parseBoolean(astring[1]);
                    }

                    if (astring[0].equals(ClassNameTable.strings[0xa6c & 0x2274]) && astring.length >= 2)
                    {
                        this.perspectiveMode = Integer.parseInt(astring[1]);
                        this.perspectiveMode = DisplayManager.clampInt(this.perspectiveMode, 0, 2);
                    }

                    // The keyExtra line, matched by prefix plus the binding's description, as in
                    // the primary file.
                    if (astring[0].equals(ClassNameTable.strings[0x21f7 & 0x9d7] + this.keyExtra.getKeyDescription()))
                    {
                        this.keyExtra.setKeyCode(Integer.parseInt(astring[1]));
                    }
                }
                catch (Exception exception)
                {
                    // Logs the line through DisplayManager and continues with the next one.
                    DisplayManager.logMessage(ClassNameTable.strings[0x9da & 0x23fe] + s);
                    exception.printStackTrace();
                }
            }

            // Runs once after all lines, as in loadOptions.
            Ability.rebuildRegistry();
            bufferedreader.close();
        }
        catch (Exception exception1)
        {
            // An open or read failure logs a warning and leaves the fields as they were.
            DisplayManager.logWarning(ClassNameTable.strings[0x9df & ~0x5e24]);
            exception1.printStackTrace();
        }
    }

    /**
     * Rewrites the secondary file with one line for each field it owns, then the keyExtra binding.
     * loadSecondaryOptions finds each line by its key.
     */
    public void saveSecondaryOptions()
    {
        try
        {
            PrintWriter printwriter = new PrintWriter(new FileWriter(this.optionsFileSecondary));
            printwriter.println(ClassNameTable.strings[0xa65 & 0x1367] + this.renderDistance);
            printwriter.println(ClassNameTable.strings[0x2366 & ~0x7188] + this.cycleIndex);
            printwriter.println(ClassNameTable.strings[~0x7198 & 0x13e7] + this.chatScaleFactor);
            printwriter.println(ClassNameTable.strings[~0x3097 & 0x32ec] + this.biomeBlend);
            printwriter.println(ClassNameTable.strings[0x26f & 0xbe9] + this.lowLight);
            printwriter.println(ClassNameTable.strings[0x66f & ~0x6d15] + this.toggleDebugKey);
            printwriter.println(ClassNameTable.strings[0x12fb & 0xa6f] + this.soundScale);
            printwriter.println(ClassNameTable.strings[0x27d & ~0x5991] + this.graphicsMode);
            printwriter.println(ClassNameTable.strings[0x226d & ~0x3d92] + this.hudScale);
            printwriter.println(ClassNameTable.strings[0x2ee & ~0x7c91] + this.fontScaleMode);
            printwriter.println(ClassNameTable.strings[~0x6590 & 0x23ef] + this.displayStyle);
            printwriter.println(ClassNameTable.strings[0xef0 & 0x278] + this.lightingMode);
            printwriter.println(ClassNameTable.strings[0x2b73 & 0x46f5] + this.bobbingMode);
            printwriter.println(ClassNameTable.strings[0x227e & ~0x718d] + this.detailLevel);
            printwriter.println(ClassNameTable.strings[0x6277 & 0x2f3] + this.showMobs);
            printwriter.println(ClassNameTable.strings[0x6374 & ~0x7503] + this.showHotbar);
            printwriter.println(ClassNameTable.strings[0x2f5 & 0x327f] + this.showEntityNames);
            printwriter.println(ClassNameTable.strings[0x477e & 0xa76] + this.showInventoryShadow);
            printwriter.println(ClassNameTable.strings[0x677 & ~0x6500] + this.showBlockOutlines);
            printwriter.println(ClassNameTable.strings[~0x6587 & 0x67b] + this.smoothLighting);
            printwriter.println(ClassNameTable.strings[0x1779 & 0x4a7d] + this.showNametags);
            printwriter.println(ClassNameTable.strings[0x72fe & ~0x7d85] + this.showCrosshair);
            printwriter.println(ClassNameTable.strings[0x437b & ~0x6580] + this.showHudCrosshair);
            printwriter.println(ClassNameTable.strings[~0x7183 & 0x2fc] + this.invertMouse);
            printwriter.println(ClassNameTable.strings[0x427d & 0xb7d] + this.showDebugProfiler);
            printwriter.println(ClassNameTable.strings[0x427e & 0x12fe] + this.showSplash);
            printwriter.println(ClassNameTable.strings[~0x7c80 & 0x2aff] + this.showFlyingStatus);
            printwriter.println(ClassNameTable.strings[~0x6869 & 0xa80] + this.showTitles);
            printwriter.println(ClassNameTable.strings[0x67f9 & 0x1281] + this.showOverlayMessage);
            printwriter.println(ClassNameTable.strings[0x2ea & 0x4282] + this.showAdvanced);
            printwriter.println(ClassNameTable.strings[0x12e7 & 0x4283] + this.chunkBudget);
            printwriter.println(ClassNameTable.strings[0x328e & 0x2c5] + this.autoSaveInterval);
            printwriter.println(ClassNameTable.strings[0x2a5 & 0x4b9d] + this.chatDisplayMode);
            printwriter.println(ClassNameTable.strings[0x2c6 & 0x138e] + this.showFood);
            printwriter.println(ClassNameTable.strings[0x2f7 & ~0x6d78] + this.showXpOrbs);
            printwriter.println(ClassNameTable.strings[0x52cb & ~0x5467] + this.showEntityShadows);
            printwriter.println(ClassNameTable.strings[0x3a8b & ~0x7d56] + this.vignette);
            printwriter.println(ClassNameTable.strings[0x29b & ~0x5535] + this.chatMode);
            printwriter.println(ClassNameTable.strings[~0x6d14 & 0x69f] + this.frameRateLimit);
            printwriter.println(ClassNameTable.strings[0x72ac & 0x68c] + this.extraDetails);
            printwriter.println(ClassNameTable.strings[0xaad & 0x238f] + this.tutorialLevel);
            printwriter.println(ClassNameTable.strings[~0x1d50 & 0x38e] + this.invertRotation);
            printwriter.println(ClassNameTable.strings[0x62cf & 0x12bf] + this.mipmapBias);
            printwriter.println(ClassNameTable.strings[0xad0 & ~0x296f] + this.anisotropicLevel);
            printwriter.println(ClassNameTable.strings[0x4391 & ~0x590e] + this.showFps);
            printwriter.println(ClassNameTable.strings[0xa9a & 0x2b3] + this.showWaterFx);
            printwriter.println(ClassNameTable.strings[0x12d3 & 0xab7] + this.showGuiBackground);
            printwriter.println(ClassNameTable.strings[0x2af4 & 0x296] + this.showParticleFx);
            printwriter.println(ClassNameTable.strings[~0x6d2a & 0x4abd] + this.smoothShadows);
            printwriter.println(ClassNameTable.strings[0x296 & 0x2ed6] + this.shadowsEnabled);
            printwriter.println(ClassNameTable.strings[0x43b7 & ~0x7d68] + this.smoothCamera);
            printwriter.println(ClassNameTable.strings[0x5799 & ~0x7d47] + this.showArmor);
            printwriter.println(ClassNameTable.strings[0x39f & ~0x5166] + this.showExperienceBar);
            printwriter.println(ClassNameTable.strings[0x1aba & ~0x5c64] + this.useNativeTransport);
            printwriter.println(ClassNameTable.strings[~0x7d64 & 0xedb] + this.showAir);
            printwriter.println(ClassNameTable.strings[0x69d & ~0x7d03] + this.showEffectOverlay);
            printwriter.println(ClassNameTable.strings[~0x2d62 & 0x2abd] + this.recipeMode);
            printwriter.println(ClassNameTable.strings[0x29e & 0x2bbe] + this.tutorialStep);
            printwriter.println(ClassNameTable.strings[~0x7d60 & 0x429f] + this.viewBobbing);
            printwriter.println(ClassNameTable.strings[0xaaa & 0x52b4] + this.selectedResourcePack);
            printwriter.println(ClassNameTable.strings[0x4ebb & 0x13a1] + this.touchscreen);
            printwriter.println(ClassNameTable.strings[0x2e2 & ~0x6d4d] + this.sprintToggle);
            printwriter.println(ClassNameTable.strings[~0x7d5c & 0x2eb] + this.perspectiveMode);
            // Uses the same prefix, description, separator and code form as the primary file's key
            // lines.
            printwriter.println(ClassNameTable.strings[0x49d7 & 0x3df] + this.keyExtra.getKeyDescription() + Lang.strings[0x3de & 0x65fb] + this.keyExtra.getKeyCode());
            printwriter.close();
        }
        catch (Exception exception)
        {
            DisplayManager.logWarning(ClassNameTable.strings[0x4b0c & 0x21f]);
            exception.printStackTrace();
        }
    }
}
