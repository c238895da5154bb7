/*
 * Describes each client setting's kind and value range, and converts between a slider's 0-to-1
 * position and the stored value. The constructors sort the constants into sliders (min, max,
 * step), on/off switches and cycled settings with no range. getById turns a button id back into a
 * constant by ordinal. normalizeValue and denormalizeValue both pass through snapToStepClamp, so a
 * dragged slider always settles on a step inside the bounds. valueMin and valueMax are public and
 * mutable, so changing them alters the range for every user of that constant.
 */
package unnamed;

/**
 * The settings GameSettings stores, each a slider (a float between its bounds, moved in steps),
 * an on/off switch or a setting cycled through its values. The id is the index, which option
 * buttons carry as their button id. The option pages list their settings under slot names, kept
 * below as other names for the same settings.
 */
public enum GameSetting {
    /**
     * Slider bounds and step: MAX_FRAMERATE runs from 10 to 260 in steps of 10, which gives 26
     * positions.
     */
    MAX_FRAMERATE(10.0F, 260.0F, 10.0F),
    RENDER_DISTANCE(2.0F, 16.0F, 1.0F),
    /**
     * A step of 0 makes the slider continuous: snapToStepClamp then skips rounding and only clamps
     * to 0..1.
     */
    MASTER_VOLUME(0.0F, 1.0F, 0.0F),
    FIELD_OF_VIEW(30.0F, 110.0F, 1.0F),
    MOUSE_SPEED(0.0F, 1.0F, 0.0F),
    AMBIENT_VOLUME(0.0F, 1.0F, 0.0F),
    PARTICLE_RATE(0.0F, 1.0F, 0.0F),
    MOUSE_SENSITIVITY(0.0F, 1.0F, 0.0F),
    BRIGHTNESS(0.0F, 1.0F, 0.0F),
    GAMMA_LEVEL(0.0F, 1.0F, 0.0F),
    GUI_SCALE(0.0F, 4.0F, 1.0F),
    /**
     * A switch placed among the sliders, so its ordinal, and every id after it, depends on this
     * position.
     */
    AUTO_JUMP(true),
    SELECTED_RESOURCE_PACK(0.0F, 32.0F, 1.0F),
    HUD_SCALE(0.0F, 1.0F, 0.0F),
    SOUND_SCALE(0.0F, 1.0F, 0.0F),
    MIPMAP_BIAS(0.0F, 16.0F, 1.0F),
    ANISOTROPIC_LEVEL(1.0F, 16.0F, 1.0F),
    BIOME_BLEND(0.0F, 3.0F, 1.0F),
    SENSITIVITY_SCALE(0.0F, 1.0F, 0.0F),
    /**
     * The no-argument entries are neither sliders nor switches, and they get a zero range and
     * step.
     */
    CYCLE_INDEX(),
    CHAT_SCALE_FACTOR(),
    SHOW_NIGHT_SKY(),
    TOGGLE_DEBUG_KEY(),
    GRAPHICS_MODE(),
    FONT_SCALE_MODE(),
    DISPLAY_STYLE(),
    LIGHTING_MODE(),
    BOBBING_MODE(),
    THIRD_PERSON_VIEW(),
    SHOW_MOBS(),
    SHOW_HOTBAR(),
    SHOW_ENTITY_NAMES(),
    SHOW_INVENTORY_SHADOW(),
    SHOW_BLOCK_OUTLINES(),
    SMOOTH_LIGHTING(),
    SHOW_NAMETAGS(),
    SHOW_CROSSHAIR(),
    SHOW_HUD_CROSSHAIR(),
    INVERT_MOUSE(),
    SHOW_DEBUG_PROFILER(),
    SHOW_SPLASH(),
    SHOW_FLYING_STATUS(),
    SHOW_TITLES(),
    SHOW_OVERLAY_MESSAGE(),
    SHOW_ADVANCED(),
    CHUNK_BUDGET(),
    AUTO_SAVE_INTERVAL(),
    CHAT_DISPLAY_MODE(),
    SHOW_FOOD(),
    SHOW_XP_ORBS(),
    SHOW_ENTITY_SHADOWS(),
    VIGNETTE(),
    CHAT_MODE(),
    FRAME_RATE_LIMIT(),
    EXTRA_DETAILS(),
    TUTORIAL_LEVEL(),
    INVERT_ROTATION(),
    SHOW_FPS(),
    SHOW_WATER_FX(),
    SHOW_GUI_BACKGROUND(),
    SHOW_PARTICLE_FX(),
    SMOOTH_SHADOWS(),
    SHADOWS_ENABLED(),
    SHOW_ARMOR(),
    SHOW_EXPERIENCE_BAR(),
    SMOOTH_CAMERA(),
    USE_NATIVE_TRANSPORT(),
    TOUCHSCREEN(),
    SPRINT_TOGGLE(),
    PERSPECTIVE_MODE(),
    SHOW_AIR(),
    SHOW_EFFECT_OVERLAY(),
    RECIPE_MODE(),
    TUTORIAL_STEP(),
    VIEW_BOBBING(),
    SHOW_SUBTITLES(),
    WEATHER_LEVEL(),
    PARTICLE_MODE(),
    GRAPHICS_QUALITY(),
    CLOUDS_MODE(),
    PLAYER_DISPLAY(),
    FANCY_GRAPHICS(),
    REVERSE_MOUSE(true),
    DEBUG_OVERLAY(true),
    HIDE_GUI(true),
    SHOW_TOOLTIPS(true),
    COMPACT_VIEW(true),
    CHAT_COLOURS(true),
    SHOW_CLOUDS(true),
    SHOW_HAND_ITEM(true),
    SHOW_CHAT_LINKS(true),
    SHOW_FOG(true),
    USE_CLOUDS_FLAG(true),
    VSYNC(true),
    VISUAL_DEFAULTS(true),
    HELD_ITEM_TOOLTIPS(true),
    REDUCED_MOTION(true);

    // Slots of the video settings page (OptionsScreen2), left and right column row by row.
    public static final GameSetting ROW1_LEFT = FANCY_GRAPHICS;
    public static final GameSetting ROW1_RIGHT = RENDER_DISTANCE;
    public static final GameSetting ROW2_LEFT = PLAYER_DISPLAY;
    public static final GameSetting ROW2_RIGHT = MAX_FRAMERATE;
    public static final GameSetting ROW3_LEFT = AUTO_JUMP;
    public static final GameSetting ROW3_RIGHT = VIEW_BOBBING;
    public static final GameSetting ROW4_LEFT = HUD_SCALE;
    public static final GameSetting ROW4_RIGHT = VISUAL_DEFAULTS;
    public static final GameSetting ROW5_LEFT = MOUSE_SPEED;
    public static final GameSetting ROW5_RIGHT = CLOUDS_MODE;
    public static final GameSetting ROW6_LEFT = PARTICLE_MODE;
    public static final GameSetting ROW6_RIGHT = USE_CLOUDS_FLAG;
    public static final GameSetting ROW7_LEFT = VSYNC;
    public static final GameSetting ROW7_RIGHT = GUI_SCALE;
    // Slots of the graphics page (GraphicsOptionsScreen), left and right column row by row.
    public static final GameSetting GRAPHICS_ROW_1_LEFT = GRAPHICS_MODE;
    public static final GameSetting GRAPHICS_ROW_1_RIGHT = LIGHTING_MODE;
    public static final GameSetting GRAPHICS_ROW_2_LEFT = SMOOTH_LIGHTING;
    public static final GameSetting GRAPHICS_ROW_2_RIGHT = SMOOTH_SHADOWS;
    public static final GameSetting GRAPHICS_ROW_3_LEFT = SHADOWS_ENABLED;
    public static final GameSetting GRAPHICS_ROW_3_RIGHT = MIPMAP_BIAS;
    public static final GameSetting GRAPHICS_ROW_4_LEFT = ANISOTROPIC_LEVEL;
    public static final GameSetting GRAPHICS_ROW_4_RIGHT = BIOME_BLEND;
    public static final GameSetting GRAPHICS_ROW_5_LEFT = SHOW_FOG;
    public static final GameSetting GRAPHICS_ROW_5_RIGHT = WEATHER_LEVEL;
    // Slots of the details page (DetailOptionsScreen), left and right column row by row.
    public static final GameSetting DETAIL_ROW_1_LEFT = SHOW_CLOUDS;
    public static final GameSetting DETAIL_ROW_1_RIGHT = SHOW_NIGHT_SKY;
    public static final GameSetting DETAIL_ROW_2_LEFT = SHOW_WATER_FX;
    public static final GameSetting DETAIL_ROW_2_RIGHT = SHOW_PARTICLE_FX;
    public static final GameSetting DETAIL_ROW_3_LEFT = EXTRA_DETAILS;
    public static final GameSetting DETAIL_ROW_3_RIGHT = VIGNETTE;
    public static final GameSetting DETAIL_ROW_4_LEFT = SHOW_ENTITY_SHADOWS;
    // Slots of the sixteen-option page (SoundOptionsScreen), left and right column row by row.
    public static final GameSetting SOUND_ROW_1_LEFT = SHOW_HOTBAR;
    public static final GameSetting SOUND_ROW_1_RIGHT = SHOW_FOOD;
    public static final GameSetting SOUND_ROW_2_LEFT = SHOW_ARMOR;
    public static final GameSetting SOUND_ROW_2_RIGHT = SHOW_AIR;
    public static final GameSetting SOUND_ROW_3_LEFT = SHOW_EXPERIENCE_BAR;
    public static final GameSetting SOUND_ROW_3_RIGHT = SHOW_XP_ORBS;
    public static final GameSetting SOUND_ROW_4_LEFT = SHOW_CROSSHAIR;
    public static final GameSetting SOUND_ROW_4_RIGHT = SHOW_HUD_CROSSHAIR;
    public static final GameSetting SOUND_ROW_5_LEFT = SHOW_TITLES;
    public static final GameSetting SOUND_ROW_5_RIGHT = SHOW_OVERLAY_MESSAGE;
    public static final GameSetting SOUND_ROW_6_LEFT = SHOW_EFFECT_OVERLAY;
    public static final GameSetting SOUND_ROW_6_RIGHT = SHOW_SUBTITLES;
    public static final GameSetting SOUND_ROW_7_LEFT = SHOW_FPS;
    public static final GameSetting SOUND_ROW_7_RIGHT = SHOW_FLYING_STATUS;
    public static final GameSetting SOUND_ROW_8_LEFT = SHOW_SPLASH;
    public static final GameSetting SOUND_ROW_8_RIGHT = SHOW_GUI_BACKGROUND;
    // Slots of the eighteen-option page (SkyLayerOptionsScreen); OptionsScreen4 shows the first twelve.
    public static final GameSetting OPTION_1 = SHOW_MOBS;
    public static final GameSetting OPTION_2 = SHOW_ENTITY_NAMES;
    public static final GameSetting OPTION_3 = SHOW_NAMETAGS;
    public static final GameSetting OPTION_4 = SHOW_INVENTORY_SHADOW;
    public static final GameSetting OPTION_5 = SHOW_BLOCK_OUTLINES;
    public static final GameSetting OPTION_6 = SHOW_HAND_ITEM;
    public static final GameSetting OPTION_7 = HELD_ITEM_TOOLTIPS;
    public static final GameSetting OPTION_8 = SHOW_ADVANCED;
    public static final GameSetting OPTION_9 = SHOW_DEBUG_PROFILER;
    public static final GameSetting OPTION_10 = DEBUG_OVERLAY;
    public static final GameSetting OPTION_11 = COMPACT_VIEW;
    public static final GameSetting OPTION_12 = CHUNK_BUDGET;
    public static final GameSetting OPTION_13 = AUTO_SAVE_INTERVAL;
    public static final GameSetting OPTION_14 = FRAME_RATE_LIMIT;
    public static final GameSetting OPTION_15 = USE_NATIVE_TRANSPORT;
    public static final GameSetting OPTION_16 = SMOOTH_CAMERA;
    public static final GameSetting OPTION_17 = SENSITIVITY_SCALE;
    public static final GameSetting OPTION_18 = SOUND_SCALE;
    // The chat page (OptionsScreen5); the five sliders are the ones that refresh the chat when set.
    public static final GameSetting CHAT_VISIBILITY = GRAPHICS_QUALITY; // sent to the server with the language and view distance
    public static final GameSetting CHAT_COLOR = CHAT_COLOURS;
    public static final GameSetting CHAT_LINKS = SHOW_CLOUDS;
    public static final GameSetting CHAT_OPACITY = AMBIENT_VOLUME; // shown as 10 to 100 percent
    public static final GameSetting CHAT_LINKS_PROMPT = SHOW_HAND_ITEM;
    public static final GameSetting CHAT_SCALE = GAMMA_LEVEL;
    public static final GameSetting CHAT_HEIGHT_FOCUSED = PARTICLE_RATE; // shown in pixels
    public static final GameSetting CHAT_HEIGHT_UNFOCUSED = MOUSE_SENSITIVITY; // shown in pixels
    public static final GameSetting CHAT_WIDTH = BRIGHTNESS; // shown in pixels
    public static final GameSetting REDUCED_DEBUG_INFO = REDUCED_MOTION;
    /** The language page's button: the font switch HIDE_GUI makes. */
    public static final GameSetting PROFILE = HIDE_GUI;
    /**
     * Further names for sliders declared above; they are the same constant objects, so == treats
     * them alike.
     */
    public static final GameSetting ZOOM = RENDER_DISTANCE;
    public static final GameSetting FRAMERATE_LIMIT = MAX_FRAMERATE;
    public static final GameSetting renderDistance = RENDER_DISTANCE;

    /**
     * Never both true: the slider constructor sets only isFloat and the switch constructor sets
     * only isBoolean.
     */
    private final boolean isFloat;
    private final boolean isBoolean;
    /**
     * Zero for every non-slider and for the continuous sliders.
     */
    private final float valueStep;
    /**
     * Public and not final: written directly or through setValueMax, and a change applies to every
     * later normalizeValue, denormalizeValue and snap of this constant.
     */
    public float valueMin;
    public float valueMax;

    GameSetting() {
        this(false, false, 0.0F, 0.0F, 0.0F);
    }

    /**
     * Every entry passes true; with false it would build the same cycled kind as the no-argument
     * constructor.
     */
    GameSetting(boolean isBoolean) {
        this(false, isBoolean, 0.0F, 0.0F, 0.0F);
    }

    GameSetting(float valueMin, float valueMax, float valueStep) {
        this(true, false, valueMin, valueMax, valueStep);
    }

    /**
     * All other constructors end here, so this is the one place the fields are assigned.
     */
    GameSetting(boolean isFloat, boolean isBoolean, float valueMin, float valueMax, float valueStep) {
        this.isFloat = isFloat;
        this.isBoolean = isBoolean;
        this.valueMin = valueMin;
        this.valueMax = valueMax;
        this.valueStep = valueStep;
    }

    public static GameSetting getById(int id) {
        GameSetting[] values = values();
        // Ids outside 0 to values().length - 1 give null rather than throwing, so callers must
        // test the result; values() returns a fresh copy of the array on each call.
        return id >= 0 && id < values.length ? values[id] : null;
    }

    /**
     * byId and fromId are plain aliases of getById and give the same null for unknown ids.
     */
    public static GameSetting byId(int id) {
        return getById(id);
    }

    public static GameSetting fromId(int id) {
        return getById(id);
    }

    public int getId() {
        // The id is the ordinal, so inserting or reordering constants shifts every later id,
        // including the ids option buttons carry.
        return this.ordinal();
    }

    /**
     * Returns the id number, not any text.
     */
    public int getLabel() {
        return this.getId();
    }

    public boolean isFloat() {
        return this.isFloat;
    }

    /** Shown as a slider, not as a button that steps through values. */
    public boolean isLocked() {
        return this.isFloat;
    }

    public boolean isSlider() {
        return this.isFloat;
    }

    public boolean isBoolean() {
        return this.isBoolean;
    }

    /** The language key of the setting's name: no table holds it, so a token of this class and its id. */
    public String getTranslationKey() {
        return Tokens.of(GameSetting.class, this.ordinal());
    }

    public String getKey() {
        return this.getTranslationKey();
    }

    public float getValueMax() {
        return this.valueMax;
    }

    /**
     * Only the upper bound moves; valueMin and the step stay, so a value above the new maximum is
     * pulled in the next time it is snapped.
     */
    public void setValueMax(float valueMax) {
        this.valueMax = valueMax;
    }

    public void setMaxValue(float valueMax) {
        this.setValueMax(valueMax);
    }

    /** The slider position, 0 to 1, of a value. */
    public float normalizeValue(float value) {
        // Snaps first, then scales: FIELD_OF_VIEW (30 to 110, step 1) snaps 70.4 to 70, and (70 -
        // 30) / 80 gives 0.5. With the zero range of non-slider entries the quotient is NaN, which
        // clamp passes through because both of its comparisons are false.
        return clamp((this.snapToStepClamp(value) - this.valueMin) / (this.valueMax - this.valueMin), 0.0F, 1.0F);
    }

    /** The value at a slider position from 0 to 1. */
    public float denormalizeValue(float value) {
        // Clamps the position, scales, then snaps: RENDER_DISTANCE (2 to 16, step 1) at 0.52 gives
        // 2 + 14 × 0.52 = 9.28, which rounds to 9.
        return this.snapToStepClamp(this.valueMin + (this.valueMax - this.valueMin) * clamp(value, 0.0F, 1.0F));
    }

    /** Rounds to the step, when there is one, and keeps the value within the bounds. */
    public float snapToStepClamp(float value) {
        if (this.valueStep > 0.0F) {
            // Steps are counted from zero, not from valueMin, and Math.round rounds halves up:
            // with step 10, 123 gives 12.3, rounds to 12 and so becomes 120, while 125 gives 13
            // and so becomes 130.
            value = this.valueStep * (float) Math.round(value / this.valueStep);
        }

        // Clamping after rounding catches values that rounding pushed past a bound: for
        // MAX_FRAMERATE, 266 rounds to 270 and is cut back to 260.
        return clamp(value, this.valueMin, this.valueMax);
    }

    /**
     * Returns min when below it, max when above it, and the value otherwise; a NaN value fails
     * both tests and comes back unchanged.
     */
    private static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }
}
