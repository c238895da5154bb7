package unnamed;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;
import org.lwjgl.opengl.GL11;

/**
 * Constructing this class publishes it as the static instance. The static light helpers read it,
 * and they also need init to have run, because that is where resourceManager is set.
 */
public class WorldRenderer
{
    public ServiceGroup controller;
    public static WorldRenderer instance;
    public static final ResourceLocation ICONS_TEXTURE = new ResourceLocation(Strings.strings[~0x7170 & 0x260f & (~0x1cc1 & 0x1577)]);
    public static final ResourceLocation WIDGETS_TEXTURE = new ResourceLocation(Strings.strings[0x59bf & ~0x6ee0 & (0x5e07 & 0x6a4d)]);
    public static final ResourceLocation HUD_TEXTURE = new ResourceLocation(Strings.strings[0x6005 & ~0x5c7b & (~0x23a0 & ~0x2722)]);
    /**
     * This is evaluated when the class loads and calls GameClient2.getInstance(), so the client
     * instance must exist before WorldRenderer is first touched.
     */
    public static final File cacheDir = new File(GameClient2.getInstance().runDirectory, Strings2.strings[0x57f3 & ~0x2488 & (0x393d & 0x2377)]);
    public OptionsScreen resourceManager;
    /** resourceManager under the name the game loop reads the client options by (GameClient.config.options). */
    public OptionsScreen options;
    /** resourceManager again, under the names the renderers and the settings file read it by. */
    public OptionsScreen settings;
    public OptionsScreen nameTags;
    public static TrueTypeFontRenderer largeFont;
    public StatisticsSaver soundManager;
    public JsonProgressStore netHandler;
    public ModuleRegistry inputHandler;
    private final GameClient2 game;
    public TransitionController entityRenderer;
    public static TrueTypeFontRenderer smallFont;
    public final Logger LOGGER;
    public CpsCounter attackCounter;
    public static TrueTypeFontRenderer titleFont;
    public CpsCounter useCounter;
    
    /**
     * Nothing is drawn while the GUI is hidden or the ColorEditorScreen is open. With the debug
     * screen shown, elements are still drawn unless optionButton13 is true.
     */
    public void renderItems(final List<AbstractSizedElement> list) {
        if (!this.game.options.hideGUI && !(this.game.currentScreen instanceof ColorEditorScreen)) {
            this.entityRenderer.updateWidgets();
            if (!this.game.options.showDebugInfo || !this.resourceManager.optionButton13.getBooleanValue()) {
                for (final AbstractSizedElement abstractSizedElement : list) {
                    final float getOpacityValue = abstractSizedElement.opacity.getOpacityValue();
                    final int elementX = (int)abstractSizedElement.getX();
                    final int elementY = (int)abstractSizedElement.getY();
                    // Each element gets its own push/pop, so one element's scale never carries
                    // over to the next.
                    GL11.glPushMatrix();
                    // This scales about the element's own x,y: move to the origin, scale, move
                    // back. With a value of 0.5 and x=100, a point at 120 lands at 110. A value of
                    // exactly 1 skips the transforms.
                    if (getOpacityValue != 1.0f) {
                        GL11.glTranslatef(elementX, elementY, 0.0f);
                        GL11.glScalef(getOpacityValue, getOpacityValue, 0.0f);
                        GL11.glTranslatef(-elementX, -elementY, 0.0f);
                    }
                    // Alignment offsets use the unscaled width and height.
                    abstractSizedElement.render(AlignmentUtils.subtractForAlignment(abstractSizedElement, elementX, abstractSizedElement.getWidth()), AlignmentUtils.offsetForAlignment(abstractSizedElement, elementY, abstractSizedElement.getHeight()));
                    GL11.glPopMatrix();
                }
            }
        }
    }
    
    public void updateControllers() {
        this.controller.stopAll();
    }
    
    /**
     * The cache directory is created before anything else. resourceManager must exist before
     * getBlockLight or getSkyLight is called. The fonts are static, so running this again replaces
     * them for every caller.
     */
    public void init() {
        this.LOGGER.info(StringTable3.strings[0x37f8 & 0x1ffa & (0x6bff & 0x2ffa)]);
        this.ensureCacheDir();
        this.LOGGER.info(StringTable3.strings[0x6ff9 & 0x2ff9 & (0x63fb & 0x17ff)]);
        this.resourceManager = new OptionsScreen();
        this.options = this.settings = this.nameTags = this.resourceManager;
        this.LOGGER.info(Strings2.strings[0x1b9 & 0x19bb & (~0xac6 & ~0x7066)]);
        (this.inputHandler = new ModuleRegistry()).init();
        this.LOGGER.info(StringTable3.strings[0x13fe & 0x3fa & (0x73fe & 0x23fa)]);
        // Both services are also kept in their own fields. The group starts them together, and
        // updateControllers stops them together.
        final JsonConfigFile[] array = new JsonConfigFile[2];
        array[0] = this.soundManager = new StatisticsSaver(this);
        array[1] = this.netHandler = new JsonProgressStore(this);
        (this.controller = new ServiceGroup(this, array)).startAll();
        this.LOGGER.info(StringTable3.strings[0x2fff & ~0x5404 & (~0x7c04 & ~0x7404)]);
        this.entityRenderer = new TransitionController(this.game);
        this.LOGGER.info(StringTable3.strings[~0x5801 & ~0x5801 & (0x23fc & ~0x6c01)]);
        this.attackCounter = new CpsCounter();
        this.useCounter = new CpsCounter();
        this.LOGGER.info(StringTable3.strings[~0x6c02 & 0x2ffd & (0x5ffd & ~0x2800)]);
        // All three font sizes come out at about 16: 2.5*6.4=16.0, 0.9142857*17.5≈16.0 and
        // 1.1428572*13.999999≈16.0.
        WorldRenderer.largeFont = new TrueTypeFontRenderer(this.game, StringTable3.strings[0x23fe & 0x63fe & (0xffe & 0x2fff)], 2.5f * 6.4f);
        WorldRenderer.smallFont = new TrueTypeFontRenderer(this.game, StringTable3.strings[0x4bff & 0xbff & (~0x7c00 & 0x67ff)], 0.9142857f * 17.5f);
        WorldRenderer.titleFont = new TrueTypeFontRenderer(this.game, Strings.strings[~0x577e & 0xba1 & (0x38aa & ~0x5ff4)], 1.1428572f * 13.999999f);
    }
    
    /**
     * The input is not quoted. Apart from the one replaced substring, any regex metacharacters in
     * s keep their regex meaning. A null s throws from replace.
     */
    public static Pattern globToPattern(final String s) {
        return Pattern.compile(Strings.strings[~0x73de & ~0x31f6 & (0x3289 & 0x3ab1)] + s.replace(Strings2.strings[~0x7620 & ~0x6e90 & (~0x68b4 & 0x535a)], Strings.strings[~0x65cd & 0x6a5b & (0x203e & 0x3f83)]) + Strings.strings[0x2037 & ~0x69cc & (0x565f & 0x1e03)], 0x40c2 & 0x2506);
    }
    
    /**
     * Reads the static instance, so this throws if no WorldRenderer exists or init has not run.
     */
    public static int getBlockLight(final int n) {
        return ColorUtils.packArgb(WorldRenderer.instance.resourceManager.optionButton3.getIntValue(), n);
    }
    
    public WorldRenderer(final GameClient2 game) {
        WorldRenderer.instance = this;
        this.game = game;
        this.LOGGER = (Logger)LogManager.getLogger(this.getClass());
    }
    
    public Logger getLogger() {
        return this.LOGGER;
    }
    
    private void ensureCacheDir() {
        if (!WorldRenderer.cacheDir.exists()) {
            WorldRenderer.cacheDir.mkdirs();
        }
    }
    
    public static int getSkyLight(final int n) {
        return ColorUtils.packArgb(WorldRenderer.instance.resourceManager.optionButton33.getIntValue(), n);
    }
}
