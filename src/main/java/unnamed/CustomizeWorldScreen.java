/*
 * Edits a large set of world-generation values held in a SettingsBuilder and hands the serialized
 * result back to the creating screen. The values are spread over four pages of toggles, sliders
 * and numeric text boxes. The constructor parses the incoming settings text, and initGui builds
 * the buttons. initOptions then builds an OptionPageList whose widgets call back into setFlag,
 * setValue, setText and format, through the listener and formatter interfaces this class
 * implements. Those callbacks write the matching SettingsBuilder field, keep each float slider and
 * its text box in step, and mark the screen modified once the settings differ from a default
 * builder. Reset waits behind a confirmation overlay: pendingAction records the request, locks the
 * other controls and blocks list input until Apply or Discard clears it.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.primitives.Floats;

import java.util.Random;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * Acts as its own slider label formatter and value listener, so every entry created in initOptions
 * reports changes straight back to this instance. Ids 100 to 115 are float sliders and 132 to 147
 * are their text boxes (slider id plus 32). Ids 148 to 156, 161 and 210 are toggles, and the
 * remaining ids from 157 to 209 are integer sliders.
 */
public class CustomizeWorldScreen extends GameScreen implements SliderLabelFormatter, ValueListener {
    /**
     * Header text drawn at the top by drawScreen; initGui overwrites this initial value with a
     * translated string before the first draw.
     */
    protected String title = StringTable2.strings[0xca & ~0x762d];
    /**
     * Page counter line; updateNavigation rebuilds it from the list's current page and page count
     * on every page change.
     */
    protected String pageInfo = StringTable2.strings[0x8e3 & ~0x3e34];
    /**
     * Per-page description line; updateNavigation copies it from pageDescriptions for the current
     * page.
     */
    protected String pageDescription = StringTable2.strings[0x31d5 & 0x2ce];
    /**
     * One translated description per page, filled in initOptions. The length of 4 must match the
     * four entry arrays handed to OptionPageList, because updateNavigation indexes this array by
     * the current page.
     */
    protected String[] pageDescriptions = new String[4];
    /**
     * Receives the serialized settings when Done is pressed. The constructor casts the parent, so
     * a parent that is not a CreateWorldScreen fails there with a ClassCastException.
     */
    private final CreateWorldScreen parentScreen;
    /**
     * Live settings that every callback writes into; loadSettings replaces them wholesale and
     * resetToDefaults resets them in place.
     */
    private SettingsBuilder settings;
    /**
     * Replaced on each initOptions call; initGui reads page and scroll from the previous instance
     * before that happens.
     */
    private OptionPageList optionList;
    /**
     * Action and navigation buttons, recreated by every initGui call; updateNavigation and
     * setControlsLocked toggle their enabled state.
     */
    private GuiButton resetButton;
    private GuiButton doneButton;
    private GuiButton randomButton;
    private GuiButton presetsButton;
    private GuiButton prevPageButton;
    private GuiButton nextPageButton;
    /**
     * Id of the button whose action waits for confirmation, or 0 when none; buttonClicked only
     * ever starts 304 (Reset). While it is nonzero, clicks, releases and keys are kept from the
     * option list and drawScreen paints the dialog.
     */
    private int pendingAction = 0;
    /**
     * Set when a pending action ends, so the release that belongs to the Apply or Discard click is
     * consumed instead of reaching the now unblocked option list.
     */
    private boolean suppressNextRelease = false;
    /**
     * Dialog buttons added to the normal button list but kept hidden unless a confirmation is
     * pending.
     */
    private GuiButton confirmButton;
    private GuiButton cancelButton;
    /**
     * Predicate handed to every text entry on page four, built with a reference to this screen.
     */
    private final Predicate<String> numericFilter = new NumericInputFilter(this);
    /**
     * A default-constructed builder used only as the comparison point for the modified flag. Any
     * callback that leaves settings unequal to it turns modified on.
     */
    private final SettingsBuilder originalSettings = new SettingsBuilder();
    /**
     * Source of the jitter applied by the Random button.
     */
    private final Random random = new Random();
    /**
     * Tracks whether Reset should be offered; setModified keeps resetButton.enabled in step with
     * it. The setters only ever turn it on, so only resetToDefaults clears it.
     */
    private boolean modified = false;
    
    /**
     * Parses a serialized settings string. Null or empty input yields a default builder instead of
     * being parsed.
     */
    public void loadSettings(String str) {
        if (str != null && str.length() != 0) {
            this.settings = SettingsBuilder.parse(str);
        } else {
            this.settings = new SettingsBuilder();
        }
        return;
    }
    
    /**
     * Serializes the current settings and replaces one fixed substring with another in the result.
     * The Done button stores the plain toString output instead, without this substitution.
     */
    public String getSettingsString() {
        return this.settings.toString().replace(Strings2.strings[0xdd & 0x785d], Strings2.strings[0x5890 & 0x45a]);
    }
    
    /**
     * Parses the incoming string right away, so settings exist before initGui builds widgets from
     * them.
     */
    public CustomizeWorldScreen(GameScreen parent, String settingsString) {
        this.parentScreen = (CreateWorldScreen) parent;
        this.loadSettings(settingsString);
    }
    
    /**
     * Rebuilds every button and the option list, both on first show and whenever the screen is
     * initialised again. The current page and scroll are captured first, so the user stays where
     * they were.
     */
    @Override
    public void initGui() {
        int page = 0;
        int scroll = 0;
        // Null on the very first call, when there is no earlier list to copy a position from.
        if (this.optionList != null) {
            page = this.optionList.getPage();
            scroll = this.optionList.getScroll();
        }
        // Title is re-translated on each rebuild, replacing the field's initial text.
        this.title = Translations.translate(StringTable2.strings[~0x692a & 0x68cd]);
        // Clearing first keeps repeated calls from stacking duplicate buttons.
        this.buttons.clear();
        // Previous and Next sit in the top corners, 80 wide. The four action buttons below share
        // the bottom row, each 90 wide with 5-pixel gaps around width / 2; on a 400-wide screen
        // they start at x 13, 108, 203 and 298.
        this.buttons.add(this.prevPageButton = new GuiButton(302, 20, 5, 80, 20, Translations.translate(StringTable2.strings[0x1c6 & ~0x2901])));
        this.buttons.add(this.nextPageButton = new GuiButton(303, this.width - 100, 5, 80, 20, Translations.translate(StringTable2.strings[0x28c7 & 0x51c7])));
        this.buttons.add(this.resetButton = new GuiButton(304, this.width / 2 - 187, this.height - 27, 90, 20, Translations.translate(StringTable2.strings[0x50c8 & ~0x5e34])));
        this.buttons.add(this.randomButton = new GuiButton(301, this.width / 2 - 92, this.height - 27, 90, 20, Translations.translate(StringTable2.strings[0xcd & ~0x7a14])));
        this.buttons.add(this.presetsButton = new GuiButton(305, this.width / 2 + 3, this.height - 27, 90, 20, Translations.translate(StringTable2.strings[~0x7c34 & 0x50ca])));
        this.buttons.add(this.doneButton = new GuiButton(300, this.width / 2 + 98, this.height - 27, 90, 20, Translations.translate(Strings2.strings[~0x5986 & 0x587b])));
        // modified is a field that survives re-initialisation, so Reset keeps its state across
        // rebuilds.
        this.resetButton.enabled = this.modified;
        // Confirm and Cancel sit side by side at y 160, inside the dialog frame that drawScreen
        // draws from y 99 to 185.
        this.confirmButton = new GuiButton(306, this.width / 2 - 55, 160, 50, 20, Translations.translate(StringTable2.strings[0x507e & ~0x5bc9]));
        this.confirmButton.visible = false;
        this.buttons.add(this.confirmButton);
        this.cancelButton = new GuiButton(307, this.width / 2 + 5, 160, 50, 20, Translations.translate(StringTable2.strings[0x6c37 & ~0x7fc0]));
        this.cancelButton.visible = false;
        this.buttons.add(this.cancelButton);
        // When a confirmation was pending as the screen was rebuilt, the dialog buttons are shown
        // again.
        if (this.pendingAction != 0) {
            this.confirmButton.visible = true;
            this.cancelButton.visible = true;
        }
        // initOptions replaces optionList and calls updateNavigation, so the buttons created above
        // must already exist.
        this.initOptions();
        // Position is restored only away from the first page, so on page 0 the saved scroll is not
        // reapplied. Navigation is refreshed again because setPage moved the page after
        // initOptions last updated it.
        if (page != 0) {
            this.optionList.setPage(page);
            this.optionList.setScroll(scroll);
            this.updateNavigation();
        }
    }
    
    /**
     * Builds the four pages of entries from the current settings values and installs them in a new
     * OptionPageList. Calling it again, as resetToDefaults does, therefore refreshes every widget
     * from settings. Each ranged entry gets this screen as formatter, then a minimum, a maximum
     * and the starting value.
     */
    private void initOptions() {
        // Page one holds toggles and integer sliders. For example, id 162 runs from -1 to 37, and
        // formatValue shows a special label for -1 and a biome name otherwise; id 159 starts at 10
        // rather than 1.
        ConfigEntry2[] option1 = new ConfigEntry2[] {
            new RangedConfigEntry(160, Translations.translate(StringTable2.strings[~0x3530 & 0x14cb]), true, this, 1.0f,
                                  (float) 0xFF, this.settings.option160),
                    new ToggleConfigEntry(148, Translations.translate(StringTable2.strings[0x48dc & 0x22ef]), true, this.settings.option148),
                    new ToggleConfigEntry(150, Translations.translate(StringTable2.strings[~0x2912 & 0x1df]), true, this.settings.option150),
                    new ToggleConfigEntry(151, Translations.translate(StringTable2.strings[~0x4821 & 0x8cf]), true, this.settings.option151),
                    new ToggleConfigEntry(152, Translations.translate(StringTable2.strings[~0x7e30 & 0x6ef]), true, this.settings.option152),
                    new ToggleConfigEntry(153, Translations.translate(StringTable2.strings[0x20d0 & 0x4afc]), true, this.settings.option153),
                    new ToggleConfigEntry(210, Translations.translate(StringTable2.strings[0x2d1 & 0x61d3]), true, this.settings.option210),
                    new ToggleConfigEntry(154, Translations.translate(StringTable2.strings[~0x7f2d & 0x3d2]), true, this.settings.option154),
                    new ToggleConfigEntry(149, Translations.translate(StringTable2.strings[0x19df & 0x60d3]), true, this.settings.option149),
                    new RangedConfigEntry(157, Translations.translate(StringTable2.strings[0x12d4 & 0xf4]), true, this, 1.0f,
                                          100.0f, this.settings.option157),
                    new ToggleConfigEntry(155, Translations.translate(StringTable2.strings[~0x7c2a & 0x28f5]), true, this.settings.option155),
                    new RangedConfigEntry(158, Translations.translate(StringTable2.strings[0xdf & 0x18d6]), true, this, 1.0f,
                                          100.0f, this.settings.option158),
                    new ToggleConfigEntry(156, Translations.translate(StringTable2.strings[0x4d7 & 0x40df]), true, this.settings.option156),
                    new RangedConfigEntry(159, Translations.translate(StringTable2.strings[0x12d9 & 0xdc]), true, this, 10.0f,
                                          100.0f, this.settings.option159),
                    new ToggleConfigEntry(161, Translations.translate(StringTable2.strings[0x5d9 & ~0x5d06]), true, this.settings.option161),
                    new RangedConfigEntry(162, Translations.translate(StringTable2.strings[0x20fa & ~0x7924]), true, this, -1.0f,
                                          37.0f, this.settings.option162),
                    new RangedConfigEntry(163, Translations.translate(StringTable2.strings[~0x2a24 & 0x8df]), true, this, 1.0f,
                                          8.0f, this.settings.option163),
                    new RangedConfigEntry(164, Translations.translate(StringTable2.strings[~0x7f02 & 0xde]), true, this, 1.0f,
                                          5.0f, this.settings.option164)
        };
        // Page two holds eleven groups. Each is a header entry (ids 416 to 426), then a null
        // placeholder, then four integer sliders with the same ranges in every group: 1 to 50, 0
        // to 40, 0 to 255 and 0 to 255. The slider ids run 165 to 187, then 189 to 209, matching
        // the cases in setValue.
        ConfigEntry2[] option2 = new ConfigEntry2[] {
            new SimpleConfigEntry(416, Translations.translate(StringTable2.strings[0x48fd & 0x36df]), false),
                    null,
                    new RangedConfigEntry(165, Translations.translate(StringTable2.strings[0x11df & 0x40fe]), false, this, 1.0f,
                                          50.0f, this.settings.option165),
                    new RangedConfigEntry(166, Translations.translate(StringTable2.strings[0xdf & 0x11df]), false, this, 0.0f,
                                          40.0f, this.settings.option166),
                    new RangedConfigEntry(167, Translations.translate(StringTable2.strings[0xe2 & 0x40e1]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option167),
                    new RangedConfigEntry(168, Translations.translate(StringTable2.strings[0x4e1 & 0x21f1]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option168),
                    
                    new SimpleConfigEntry(417, Translations.translate(StringTable2.strings[0x8f2 & 0x52e2]), false),
                    null,
                    new RangedConfigEntry(169, Translations.translate(StringTable2.strings[0x18de & 0x4fe]), false, this, 1.0f,
                                          50.0f, this.settings.option169),
                    new RangedConfigEntry(170, Translations.translate(StringTable2.strings[0x20df & 0xfff]), false, this, 0.0f,
                                          40.0f, this.settings.option170),
                    new RangedConfigEntry(171, Translations.translate(StringTable2.strings[~0x4f11 & 0x44e0]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option171),
                    new RangedConfigEntry(172, Translations.translate(StringTable2.strings[0x38e1 & ~0x3f1e]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option172),
                    
                    new SimpleConfigEntry(418, Translations.translate(StringTable2.strings[0xeb & ~0xb1c]), false),
                    null,
                    new RangedConfigEntry(173, Translations.translate(StringTable2.strings[0x60ff & 0x1ade]), false, this, 1.0f,
                                          50.0f, this.settings.option173),
                    new RangedConfigEntry(174, Translations.translate(StringTable2.strings[~0x3220 & 0xff]), false, this, 0.0f,
                                          40.0f, this.settings.option174),
                    new RangedConfigEntry(175, Translations.translate(StringTable2.strings[0xf0 & ~0x7e1d]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option175),
                    new RangedConfigEntry(176, Translations.translate(StringTable2.strings[0x42f5 & ~0x771e]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option176),
                    
                    new SimpleConfigEntry(419, Translations.translate(StringTable2.strings[0x48e5 & 0x1e6]), false),
                    null,
                    new RangedConfigEntry(177, Translations.translate(StringTable2.strings[0x10df & 0x61de]), false, this, 1.0f,
                                          50.0f, this.settings.option177),
                    new RangedConfigEntry(178, Translations.translate(StringTable2.strings[0x8ff & 0xdf]), false, this, 0.0f,
                                          40.0f, this.settings.option178),
                    new RangedConfigEntry(179, Translations.translate(StringTable2.strings[0x20e2 & 0xde8]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option179),
                    new RangedConfigEntry(180, Translations.translate(StringTable2.strings[0x79e1 & 0xe9]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option180),
                    
                    new SimpleConfigEntry(420, Translations.translate(StringTable2.strings[0xe5 & ~0x5d02]), false),
                    null,
                    new RangedConfigEntry(181, Translations.translate(StringTable2.strings[0x41fe & ~0x6920]), false, this, 1.0f,
                                          50.0f, this.settings.option181),
                    new RangedConfigEntry(182, Translations.translate(StringTable2.strings[0x24df & 0xadf]), false, this, 0.0f,
                                          40.0f, this.settings.option182),
                    new RangedConfigEntry(183, Translations.translate(StringTable2.strings[~0x1f16 & 0xde6]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option183),
                    new RangedConfigEntry(184, Translations.translate(StringTable2.strings[~0x7f1e & 0x25f1]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option184),
                    
                    new SimpleConfigEntry(421, Translations.translate(StringTable2.strings[0x10ee & 0x28f7]), false),
                    null,
                    new RangedConfigEntry(185, Translations.translate(StringTable2.strings[~0x2321 & 0xfe]), false, this, 1.0f,
                                          50.0f, this.settings.option185),
                    new RangedConfigEntry(186, Translations.translate(StringTable2.strings[0xff & 0x4ddf]), false, this, 0.0f,
                                          40.0f, this.settings.option186),
                    new RangedConfigEntry(187, Translations.translate(StringTable2.strings[0x6f4 & ~0x5f17]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option187),
                    new RangedConfigEntry(189, Translations.translate(StringTable2.strings[0x2e1 & 0x8f9]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option189),
                    
                    new SimpleConfigEntry(422, Translations.translate(StringTable2.strings[0x60e7 & 0xde7]), false),
                    null,
                    new RangedConfigEntry(190, Translations.translate(StringTable2.strings[0xcde & 0x50fe]), false, this, 1.0f,
                                          50.0f, this.settings.option190),
                    new RangedConfigEntry(191, Translations.translate(StringTable2.strings[0x25ff & ~0x7f20]), false, this, 0.0f,
                                          40.0f, this.settings.option191),
                    new RangedConfigEntry(192, Translations.translate(StringTable2.strings[~0x5f1f & 0x42f1]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option192),
                    new RangedConfigEntry(193, Translations.translate(StringTable2.strings[0x1f1 & 0x18eb]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option193),
                    
                    new SimpleConfigEntry(423, Translations.translate(StringTable2.strings[~0x7f13 & 0x22e9]), false),
                    null,
                    new RangedConfigEntry(194, Translations.translate(StringTable2.strings[0x60df & ~0x7e21]), false, this, 1.0f,
                                          50.0f, this.settings.option194),
                    new RangedConfigEntry(195, Translations.translate(StringTable2.strings[0x40df & 0x1ff]), false, this, 0.0f,
                                          40.0f, this.settings.option195),
                    new RangedConfigEntry(196, Translations.translate(StringTable2.strings[~0x3f14 & 0xde0]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option196),
                    new RangedConfigEntry(197, Translations.translate(StringTable2.strings[0x8e1 & 0x37f7]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option197),
                    
                    new SimpleConfigEntry(424, Translations.translate(StringTable2.strings[0xe9 & ~0x3d14]), false),
                    null,
                    new RangedConfigEntry(198, Translations.translate(StringTable2.strings[~0x3e20 & 0x14de]), false, this, 1.0f,
                                          50.0f, this.settings.option198),
                    new RangedConfigEntry(199, Translations.translate(StringTable2.strings[~0x2b20 & 0x20df]), false, this, 0.0f,
                                          40.0f, this.settings.option199),
                    new RangedConfigEntry(200, Translations.translate(StringTable2.strings[0x58fd & 0x4e0]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option200),
                    new RangedConfigEntry(201, Translations.translate(StringTable2.strings[~0x6f12 & 0x2be1]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option201),
                    
                    new SimpleConfigEntry(425, Translations.translate(StringTable2.strings[~0x1e05 & 0xeeb]), false),
                    null,
                    new RangedConfigEntry(202, Translations.translate(StringTable2.strings[0x8de & 0x1de]), false, this, 1.0f,
                                          50.0f, this.settings.option202),
                    new RangedConfigEntry(203, Translations.translate(StringTable2.strings[0x12df & 0x9ff]), false, this, 0.0f,
                                          40.0f, this.settings.option203),
                    new RangedConfigEntry(204, Translations.translate(StringTable2.strings[0xcf6 & 0x50e9]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option204),
                    new RangedConfigEntry(205, Translations.translate(StringTable2.strings[0x13f1 & 0x4ce1]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option205),
                    
                    new SimpleConfigEntry(426, Translations.translate(StringTable2.strings[0x32fb & 0x45ef]), false),
                    null,
                    new RangedConfigEntry(206, Translations.translate(StringTable2.strings[~0x2521 & 0x5fe]), false, this, 1.0f,
                                          50.0f, this.settings.option206),
                    new RangedConfigEntry(207, Translations.translate(StringTable2.strings[0xdf & 0xff]), false, this, 0.0f,
                                          40.0f, this.settings.option207),
                    new RangedConfigEntry(208, Translations.translate(StringTable2.strings[~0x1902 & 0x8ec]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option208),
                    new RangedConfigEntry(209, Translations.translate(StringTable2.strings[0x60ed & 0x3ed]), false, this, 0.0f,
                                          (float) 0xFF, this.settings.option209)
        };
        // Page three holds float sliders 100 to 115. Their minimum and maximum must equal the
        // clamp bounds in setText, because a typed value is clamped there and then pushed into the
        // slider whose id is the box id minus 32.
        ConfigEntry2[] option3 = new ConfigEntry2[] {new RangedConfigEntry(100, Translations.translate(StringTable2.strings[0x1ee & ~0x4b11]), false, this, 1.0f,
                                                                           5000.0f, this.settings.option100),
                new RangedConfigEntry(101, Translations.translate(StringTable2.strings[~0x3910 & 0x18ef]), false, this,
                                      1.0f, 5000.0f, this.settings.option101),
                new RangedConfigEntry(102, Translations.translate(StringTable2.strings[0x10f0 & ~0x1f0f]), false, this,
                                      1.0f, 5000.0f, this.settings.option102),
                new RangedConfigEntry(103, Translations.translate(StringTable2.strings[0x5f7 & 0x10f9]), false, this,
                                      1.0f, 2000.0f, this.settings.option103),
                new RangedConfigEntry(104, Translations.translate(StringTable2.strings[0x20f2 & 0x43f6]), false, this,
                                      1.0f, 2000.0f, this.settings.option104),
                new RangedConfigEntry(105, Translations.translate(StringTable2.strings[0x1f3 & 0x40f3]), false, this,
                                      0.01f, 20.0f, this.settings.option105),
                new RangedConfigEntry(106, Translations.translate(StringTable2.strings[~0x3f0b & 0xf6]), false, this,
                                      1.0f, 25.0f, this.settings.option106),
                new RangedConfigEntry(107, Translations.translate(StringTable2.strings[0x2afd & 0x14f5]), false, this,
                                      1.0f, 6000.0f, this.settings.option107),
                new RangedConfigEntry(108, Translations.translate(StringTable2.strings[~0x7f09 & 0x33f7]), false, this,
                                      1.0f, 6000.0f, this.settings.option108),
                new RangedConfigEntry(109, Translations.translate(StringTable2.strings[~0x6608 & 0x44f7]), false, this,
                                      0.01f, 50.0f, this.settings.option109),
                new RangedConfigEntry(110, Translations.translate(StringTable2.strings[~0x7c07 & 0x8fa]), false, this,
                                      1.0f, 5000.0f, this.settings.option110),
                new RangedConfigEntry(111, Translations.translate(StringTable2.strings[0x9fd & 0x4f9]), false, this,
                                      1.0f, 5000.0f, this.settings.option111),
                new RangedConfigEntry(112, Translations.translate(StringTable2.strings[0x10fa & ~0x3f05]), false, this,
                                      1.0f, 20.0f, this.settings.option112),
                new RangedConfigEntry(113, Translations.translate(StringTable2.strings[0x5fb & ~0x3704]), false, this,
                                      0.0f, 20.0f, this.settings.option113),
                new RangedConfigEntry(114, Translations.translate(StringTable2.strings[0x28fc & 0x3fc]), false, this,
                                      1.0f, 20.0f, this.settings.option114),
                new RangedConfigEntry(115, Translations.translate(StringTable2.strings[0x18fd & 0x3fd]), false, this,
                                      0.0f, 20.0f, this.settings.option115)
        };
        // Page four holds a label (ids 400 to 415) and a text entry for each page-three value. The
        // text ids are the slider id plus 32, so option100 shows in 132 and option115 in 147. Each
        // box starts from the current value formatted by a fixed pattern.
        ConfigEntry2[] option4 = new ConfigEntry2[] {new SimpleConfigEntry(400, Translations.translate(StringTable2.strings[0x10ee & ~0x7700]) + Strings2.strings[0x9fa & ~0x3a21], false),
                new SimpleTextEntry(132, String.format(StringTable2.strings[0x41ff & ~0x7b01], this.settings.option100), false, this.numericFilter),
                new SimpleConfigEntry(401, Translations.translate(StringTable2.strings[0x38ff & 0x4ef]) + Strings2.strings[~0x4c25 & 0x1da], false),
                new SimpleTextEntry(133, String.format(StringTable2.strings[0x2efe & 0x40fe], this.settings.option101), false, this.numericFilter),
                new SimpleConfigEntry(402, Translations.translate(StringTable2.strings[0xf0 & ~0x240b]) + Strings2.strings[0x1da & ~0x7224], false),
                new SimpleTextEntry(134, String.format(StringTable2.strings[0x31fe & 0x6fe], this.settings.option102), false, this.numericFilter),
                new SimpleConfigEntry(403, Translations.translate(StringTable2.strings[0x4fd & 0x38f3]) + Strings2.strings[~0x7a25 & 0x23db], false),
                new SimpleTextEntry(135, String.format(StringTable2.strings[~0x6801 & 0x40fe], this.settings.option103), false, this.numericFilter),
                new SimpleConfigEntry(404, Translations.translate(StringTable2.strings[0x14f2 & ~0x7e08]) + Strings2.strings[0x15de & 0x61fa], false),
                new SimpleTextEntry(136, String.format(StringTable2.strings[0xfe & ~0x5f00], this.settings.option104), false, this.numericFilter),
                new SimpleConfigEntry(405, Translations.translate(StringTable2.strings[0x2f3 & 0x1cf7]) + Strings2.strings[0x1da & ~0x3e25], false),
                new SimpleTextEntry(137, String.format(StringTable2.strings[~0x6500 & 0x5ff], this.settings.option105), false, this.numericFilter),
                new SimpleConfigEntry(406, Translations.translate(StringTable2.strings[0x5f4 & 0x2f6]) + Strings2.strings[0x1df & 0x4dfa], false),
                new SimpleTextEntry(138, String.format(StringTable2.strings[~0x3f00 & 0x30ff], this.settings.option106), false, this.numericFilter),
                new SimpleConfigEntry(407, Translations.translate(StringTable2.strings[~0x3608 & 0x20fd]) + Strings2.strings[0x1da & 0x1de], false),
                new SimpleTextEntry(139, String.format(StringTable2.strings[0x2dff & 0xfe], this.settings.option107), false, this.numericFilter),
                new SimpleConfigEntry(408, Translations.translate(StringTable2.strings[0x1cff & ~0x3c09]) + Strings2.strings[0x17da & 0x21da], false),
                new SimpleTextEntry(140, String.format(StringTable2.strings[0x20ff & ~0x2c01], this.settings.option108), false, this.numericFilter),
                new SimpleConfigEntry(409, Translations.translate(StringTable2.strings[0x4bff & ~0x7f08]) + Strings2.strings[0x21da & 0x45de], false),
                new SimpleTextEntry(141, String.format(StringTable2.strings[0x30ff & 0x41ff], this.settings.option109), false, this.numericFilter),
                new SimpleConfigEntry(410, Translations.translate(StringTable2.strings[0x52fa & 0x4f8]) + Strings2.strings[0x1dde & 0x41fa], false),
                new SimpleTextEntry(142, String.format(StringTable2.strings[~0x6301 & 0xfe], this.settings.option110), false, this.numericFilter),
                new SimpleConfigEntry(411, Translations.translate(StringTable2.strings[0x20f9 & 0x4afd]) + Strings2.strings[~0x7421 & 0x11fb], false),
                new SimpleTextEntry(143, String.format(StringTable2.strings[0x17ff & 0x40fe], this.settings.option111), false, this.numericFilter),
                new SimpleConfigEntry(412, Translations.translate(StringTable2.strings[~0x7e01 & 0x66fa]) + Strings2.strings[0x73db & 0x1fa], false),
                new SimpleTextEntry(144, String.format(StringTable2.strings[0x2ff & 0x71ff], this.settings.option112), false, this.numericFilter),
                new SimpleConfigEntry(413, Translations.translate(StringTable2.strings[0x5ff & 0x7afb]) + Strings2.strings[0x1da & 0x9fa], false),
                new SimpleTextEntry(145, String.format(StringTable2.strings[0x4ff & 0x29ff], this.settings.option113), false, this.numericFilter),
                new SimpleConfigEntry(414, Translations.translate(StringTable2.strings[0x20fd & ~0x7803]) + Strings2.strings[0x1da & ~0x1405], false),
                new SimpleTextEntry(146, String.format(StringTable2.strings[0x20ff & ~0x7e00], this.settings.option114), false, this.numericFilter),
                new SimpleConfigEntry(415, Translations.translate(StringTable2.strings[0x19fd & 0x60fd]) + Strings2.strings[0x1da & 0x27da], false),
                new SimpleTextEntry(147, String.format(StringTable2.strings[~0x5d00 & 0x44ff], this.settings.option115), false, this.numericFilter)
        };
        // The list spans from y 32 to height - 32, with rows 25 high, and takes this screen for
        // callbacks. The arrays are passed in page order, which page indexes and pageDescriptions
        // follow.
        this.optionList = new OptionPageList(this.mc, this.width, this.height, 32, this.height - 32, 25, this, option1, option2, option3, option4);
        // Descriptions come from four consecutive string-table slots, offset by the page index.
        for (int i = 0; i < 4; i++) {
            this.pageDescriptions[i] = Translations.translate(StringTable2.strings[0x7101 & 0x710] + i);
        }
        // Has to come after optionList is assigned, because it reads the page and page count from
        // the list.
        this.updateNavigation();
        return;
    }
    
    /**
     * Derives button states and header text from the list's current page. With four pages, page 0
     * disables Previous, and page 3 disables Next and Random. pageInfo gets the one-based page and
     * the count, for example 4 and 4 on the last page.
     */
    private void updateNavigation() {
        this.prevPageButton.enabled = this.optionList.getPage() != 0;
        this.nextPageButton.enabled = this.optionList.getPage() != this.optionList.getPageCount() - 1;
        this.pageInfo = Translations.translate(StringTable2.strings[0x2903 & 0x15b3], this.optionList.getPage() + 1, this.optionList.getPageCount());
        // Indexes by the zero-based page, which stays within the four entries filled by
        // initOptions.
        this.pageDescription = this.pageDescriptions[this.optionList.getPage()];
        // Random is turned off on the last page, the one built from labels and text entries only.
        this.randomButton.enabled = this.optionList.getPage() != this.optionList.getPageCount() - 1;
    }
    
    /**
     * Switches the screen between normal editing and the confirmation dialog. Locking shows
     * Confirm and Cancel and disables everything else, including the list. Unlocking enables
     * Previous, Next, Random, Presets and Done, and enables Reset only when modified is true.
     */
    private void setControlsLocked(boolean locked) {
        this.confirmButton.visible = locked;
        this.cancelButton.visible = locked;
        this.randomButton.enabled = !locked;
        this.presetsButton.enabled = !locked;
        this.prevPageButton.enabled = !locked;
        this.nextPageButton.enabled = !locked;
        this.resetButton.enabled = this.modified && !locked;
        this.doneButton.enabled = !locked;
        this.optionList.setEnabled(!locked);
    }
    
    /**
     * Dispatches on the fixed ids given in initGui. Disabled buttons return early, which keeps
     * locked controls inert while a confirmation is pending.
     */
    @Override
    protected void buttonClicked(GuiButton button) {
        if (!button.enabled) {
            return;
        }
        switch (button.id) {
            case 300: // Done
                // Stores the raw toString output in the parent before switching back to it.
                this.parentScreen.settingsString = this.settings.toString();
                this.mc.setScreen(this.parentScreen);
                break;
            case 301: // Random
                // Walks every list entry and jitters both of its widgets. A slider's ratio is
                // scaled by a factor in [0.75, 1.25), shifted by an offset in [-0.05, 0.05) and
                // clamped to [0, 1]. A toggle gets a coin flip. Any other widget is left alone.
                for (int i = 0; i < this.optionList.getSize(); i++) {
                    SlotPair pair = this.optionList.getEntry(i);
                    GuiDrawer ctrl1 = pair.getPrimary();
                    if (ctrl1 instanceof GuiButton) {
                        GuiButton ctrl2 = (GuiButton) ctrl1;
                        if (ctrl2 instanceof ValueSlider2) {
                            // Example: ratio 0.5 with both random draws at 0.5 gives 0.5 * 1.0 +
                            // 0.0 = 0.5. Ratio 0.8 with both draws near 1 gives about 0.8 * 1.25 +
                            // 0.05 = 1.05, which the clamp cuts to 1.0.
                            float newRatio = ((ValueSlider2) ctrl2).getRatio() * (0.75f + this.random.nextFloat() * 0.5f) + (this.random.nextFloat() * 0.1f - 0.05f);
                            ((ValueSlider2) ctrl2).setRatio(MathHelper.clamp_float(newRatio, 0.0f, 1.0f));
                        } else if (ctrl2 instanceof ToggleOptionButton) {
                            ((ToggleOptionButton) ctrl2).setEnabled(this.random.nextBoolean());
                        }
                    }
                    // The second widget of the pair gets the same treatment, reusing the local.
                    ctrl1 = pair.getSecondary();
                    if (ctrl1 instanceof GuiButton) {
                        GuiButton ctrl2 = (GuiButton) ctrl1;
                        if (ctrl2 instanceof ValueSlider2) {
                            float newRatio = ((ValueSlider2) ctrl2).getRatio() * (0.75f + this.random.nextFloat() * 0.5f) + (this.random.nextFloat() * 0.1f - 0.05f);
                            ((ValueSlider2) ctrl2).setRatio(MathHelper.clamp_float(newRatio, 0.0f, 1.0f));
                        } else if (ctrl2 instanceof ToggleOptionButton) {
                            ((ToggleOptionButton) ctrl2).setEnabled(this.random.nextBoolean());
                        }
                    }
                }
                break;
            // Page changes go through updateNavigation, so button states and header texts follow
            // the new page.
            case 302: // Previous Page
                this.optionList.prevPage();
                this.updateNavigation();
                break;
            case 303: // Next Page
                this.optionList.nextPage();
                this.updateNavigation();
                break;
            case 304: // Reset
                // Reset asks for confirmation only when there is something to undo; with modified
                // false the click does nothing.
                if (this.modified) {
                    this.startPendingAction(304);
                }
                break;
            case 305: // Presets
                // Opens the preset screen with this screen as its parent.
                this.mc.setScreen(new TypeSelectScreen(this));
                break;
            case 306: // Apply
                // Apply runs whatever action pendingAction names before clearing it.
                this.finishPendingAction();
                break;
            case 307: // Discard
                // Discard zeroes pendingAction first, so the switch in finishPendingAction matches
                // nothing and only the unlock steps run.
                this.pendingAction = 0;
                this.finishPendingAction();
                break;
        }
        return;
    }
    
    /**
     * Forwards a click to the option list only when no confirmation is pending and no release is
     * waiting to be consumed.
     */
    @Override
    protected void mouseClicked(int x, int y, int button) {
        // super runs first, so anything it changes in pendingAction or suppressNextRelease during
        // this click is already visible to the check below.
        super.mouseClicked(x, y, button);
        if (this.pendingAction == 0 && !this.suppressNextRelease) {
            this.optionList.mouseClicked(x, y, button);
        }
        return;
    }
    
    /**
     * Works with finishPendingAction: the first release after an action ends only clears
     * suppressNextRelease. Later releases reach the list as long as nothing is pending.
     */
    @Override
    protected void mouseReleased(int x, int y, int state) {
        super.mouseReleased(x, y, state);
        if (this.suppressNextRelease) {
            this.suppressNextRelease = false;
        } else if (this.pendingAction == 0) {
            this.optionList.mouseReleased(x, y, state);
        }
        return;
    }
    
    /**
     * Up and Down nudge the focused text box through adjustSelectedValue, and every other key goes
     * to the list. Neither happens while a confirmation is pending; only super sees the key then.
     */
    @Override
    protected void keyTyped(char c, int keyCode) {
        super.keyTyped(c, keyCode);
        if (this.pendingAction == 0) {
            switch (keyCode) {
                case Keyboard.KEY_UP:
                    this.adjustSelectedValue(1.0f);
                    break;
                case Keyboard.KEY_DOWN:
                    this.adjustSelectedValue(-1.0f);
                    break;
                default:
                    this.optionList.keyTyped(c, keyCode);
                    break;
            }
        }
        return;
    }
    
    /**
     * The list receives every mouse event, with no pendingAction check like the one used for
     * clicks and releases.
     */
    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        this.optionList.handleMouseInput();
        return;
    }
    
    /**
     * Steps the number in the focused text box by delta, scaled by modifier keys. Shift gives 0.1
     * times, Shift with Ctrl 0.01 times, Ctrl 10 times, and Ctrl with Alt 100 times; Alt alone has
     * no effect. Focus on anything other than a text box is ignored.
     */
    private void adjustSelectedValue(float delta) {
        GuiDrawer ctrl = this.optionList.getFocused();
        if (ctrl instanceof EditBox) {
            float pDelta = delta;
            // Shift is checked before Ctrl, so Shift with Ctrl makes the step finer rather than
            // coarser.
            if (GameScreen.isShiftKeyDown()) {
                pDelta = delta * 0.1f;
                if (GameScreen.isCtrlKeyDown()) {
                    pDelta *= 0.1f;
                }
            } else if (GameScreen.isCtrlKeyDown()) {
                pDelta = delta * 10.0f;
                if (GameScreen.isAltKeyDown()) {
                    pDelta *= 10.0f;
                }
            }
            EditBox ctrlt = (EditBox) ctrl;
            // Floats.tryParse returns null instead of throwing, so text that is not a number
            // leaves the box untouched.
            Float parsed = Floats.tryParse(ctrlt.getText());
            if (parsed != null) {
                // Example: text 12.5 with Shift and Up gives 12.5 + 0.1 = 12.6. That value is
                // formatted by the box id and written both to the box and through setText.
                Float fd = parsed + pDelta;
                int id = ctrlt.getId();
                String str = this.formatValue(ctrlt.getId(), fd);
                ctrlt.setText(str);
                // setText stores the value in settings, clamps it to the slider's range and moves
                // the linked slider.
                this.setText(id, str);
            }
        }
        return;
    }
    
    /**
     * Draws the list and the three header lines, then the buttons through super, and last the
     * confirmation overlay on top when an action is pending.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawScreenBackground();
        this.optionList.drawEntries(mouseX, mouseY);
        // The three header lines stack at y 2, 12 and 22, all above the list's top edge at y 32.
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 2, 0xFFFFFF);
        this.drawCenteredString(this.fontRenderer, this.pageInfo, this.width / 2, 12, 0xFFFFFF);
        this.drawCenteredString(this.fontRenderer, this.pageDescription, this.width / 2, 22, 0xFFFFFF);
        super.drawScreen(mouseX, mouseY, partialTicks);
        if (this.pendingAction != 0) {
            // Half-transparent black over the whole screen dims everything drawn so far.
            this.drawRect(0, 0, this.width, this.height, 0x80000000);
            // Dialog frame from x width / 2 - 91 to width / 2 + 90 and y 99 to 185, with lighter
            // top and left edges and darker bottom and right edges.
            this.drawHorizontalLine(this.width / 2 - 91, this.width / 2 + 90, 99, 0xFFE0E0E0);
            this.drawHorizontalLine(this.width / 2 - 91, this.width / 2 + 90, 185, 0xFFA0A0A0);
            this.drawVerticalLine(this.width / 2 - 91, 99, 185, 0xFFE0E0E0);
            this.drawVerticalLine(this.width / 2 + 90, 99, 185, 0xFFA0A0A0);
            // Sets GL state for the textured fill before the shared buffer is filled.
            GlStateManager.beginOverlay();
            GlStateManager.setupOverlay();
            RenderContext ctx = RenderContext.getSharedContext();
            VertexBuilder builder = ctx.getBuffer();
            // The button texture is bound and the colour reset to white, so only the per-vertex
            // colour tints the fill.
            this.mc.getTextureManager().bindTexture(BUTTON_TEXTURES);
            GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
            // The four vertices below form one quad, in order bottom-left,
            // bottom-right, top-right, top-left.
            builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
            // The fill is 180 wide (width / 2 ± 90) and 85 tall (y 100 to 185), just inside the
            // frame. Every vertex carries colour 64 with alpha 64.
            builder.vertex3d((this.width / 2 - 90), 185.0, 0.0).put2d(0.0, 2.65625).color4(64, 64, 64, 64).
                    nextVertex();
            builder.vertex3d((this.width / 2 + 90), 185.0, 0.0).put2d(5.625, 2.65625).color4(64, 64,
                                                                                             64,
                                                                                             64).
                                                                       nextVertex();
            builder.vertex3d((this.width / 2 + 90), 100.0, 0.0).put2d(5.625, 0.0).color4(64, 64, 64, 64).
                                                                       nextVertex();
            builder.vertex3d((this.width / 2 - 90), 100.0, 0.0).put2d(0.0, 0.0).color4(64, 64, 64, 64).nextVertex();
            // The quad is uploaded and drawn before the text, so the message lines land on top of
            // it.
            ctx.uploadBuffer();
            // Three message lines at y 105, 125 and 135, above the dialog buttons at y 160.
            this.drawCenteredString(this.fontRenderer, Translations.translate(StringTable2.strings[0x4105 & 0x1724]),
                                    this.width / 2, 105, 0xFFFFFF
            );
            this.drawCenteredString(this.fontRenderer, Translations.translate(StringTable2.strings[0x59d & ~0x2ed8]),
                                    this.width / 2, 125, 0xFFFFFF
            );
            this.drawCenteredString(this.fontRenderer, Translations.translate(StringTable2.strings[0x7506 & 0x3c6]),
                                    this.width / 2, 135, 0xFFFFFF
            );
            // The dialog buttons are drawn again after the dimming rectangle, so they are not left
            // under it.
            this.confirmButton.drawButton(this.mc, mouseX, mouseY);
            this.cancelButton.drawButton(this.mc, mouseX, mouseY);
        }
        return;
    }
    
    /**
     * Runs the confirmed action named by pendingAction, then clears it, arms suppressNextRelease
     * and unlocks the controls. For 304 it resets the settings; for 300 it passes the list widget
     * with id 300 back into buttonClicked.
     */
    private void finishPendingAction() {
        switch (this.pendingAction) {
            case 300:
                this.buttonClicked((ToggleOptionButton) this.optionList.getButton(300));
                break;
            case 304:
                this.resetToDefaults();
                break;
        }
        this.pendingAction = 0;
        // The click that hit Apply or Discard still has a release to come, and this flag makes
        // mouseReleased drop it.
        this.suppressNextRelease = true;
        // Unlocking re-enables Reset only if modified is still true, so after a reset, which
        // clears modified, Reset stays off.
        this.setControlsLocked(false);
        return;
    }
    
    /**
     * Records the action to confirm and locks the controls. drawScreen shows the dialog for as
     * long as pendingAction is nonzero.
     */
    private void startPendingAction(int id) {
        this.pendingAction = id;
        this.setControlsLocked(true);
        return;
    }
    
    /**
     * Resets settings in place, rebuilds every widget from the new values, and clears modified,
     * which also disables Reset.
     */
    private void resetToDefaults() {
        this.settings.reset();
        // Rebuilding is needed because the widgets were created with the old values and do not
        // read settings again on their own.
        this.initOptions();
        this.setModified(false);
        return;
    }
    
    /**
     * Turns a raw value into display text according to the id. Float-valued ids and their text
     * boxes split into two groups with different fixed patterns, and id 162 becomes a label or a
     * biome name. Every other id is truncated to an int and formatted with a third pattern.
     */
    private String formatValue(int id, float value) {
        switch (id) {
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 107:
            case 108:
            case 110:
            case 111:
            case 132:
            case 133:
            case 134:
            case 135:
            case 136:
            case 139:
            case 140:
            case 142:
            case 143:
                // First pattern: sliders 100-104, 107, 108, 110, 111 and their boxes at id plus
                // 32.
                return String.format(StringTable2.strings[0x22fe & 0x8fe], value);
            case 105:
            case 106:
            case 109:
            case 112:
            case 113:
            case 114:
            case 115:
            case 137:
            case 138:
            case 141:
            case 144:
            case 145:
            case 146:
            case 147:
                // Second pattern: the other float sliders and their boxes, again paired by the
                // plus-32 rule.
                return String.format(StringTable2.strings[0x8ff & 0x20ff], value);
            // For 162, a negative value gets a translated label. Otherwise the truncated value
            // indexes the biome list, shifted up by two from the hell biome's id onward. If that
            // id is h, value h - 1 reads index h - 1 while value h reads index h + 2. An empty
            // slot falls back to a fixed string.
            case 162:
                if (value < 0.0f) {
                    return Translations.translate(StringTable2.strings[0x1a2 & 0x11e]);
                }
                if ((int) value >= Biome2.hell.biomeId) {
                    Biome2 biome = Biome2.getBiomeList()[(int) value + 2];
                    return biome != null ? biome.name : Strings2.strings[~0x5c41 & 0x6bf];
                }
                Biome2 biome = Biome2.getBiomeList()[(int) value];
                return biome != null ? biome.name : Strings2.strings[0x42ff & 0x6be];
        }
        // Example: value 37.9 with an id not listed above is formatted as the integer 37.
        return String.format(StringTable2.strings[0x5105 & ~0x5cb6], Integer.valueOf((int) value));
    }
    
    /**
     * Builds a slider label from the entry's text, a fixed separator and the formatted value, so
     * the display rules live only in formatValue.
     */
    @Override
    public String format(int id, String text, float value) {
        return text + Strings2.strings[~0x6e28 & 0x357]
               + this.formatValue(id, value);
    }
    
    /**
     * Called by toggle entries and writes the matching boolean field. An id outside the switch
     * changes nothing but still runs the modified check.
     */
    @Override
    public void setFlag(int id, boolean value) {
        switch (id) {
            case 148:
                this.settings.option148 = value;
                break;
            case 149:
                this.settings.option149 = value;
                break;
            case 150:
                this.settings.option150 = value;
                break;
            case 151:
                this.settings.option151 = value;
                break;
            case 152:
                this.settings.option152 = value;
                break;
            case 153:
                this.settings.option153 = value;
                break;
            case 154:
                this.settings.option154 = value;
                break;
            case 155:
                this.settings.option155 = value;
                break;
            case 156:
                this.settings.option156 = value;
                break;
            case 161:
                this.settings.option161 = value;
                break;
            case 210:
                this.settings.option210 = value;
                break;
        }
        // The comparison is against a fresh default builder, so moving a toggle off its default
        // marks the screen modified. Moving it back does not clear the flag.
        if (!this.settings.equals(this.originalSettings)) {
            this.setModified(true);
        }
        return;
    }
    
    /**
     * Called by sliders. Ids 100 to 115 keep the float; the rest are truncated toward zero into
     * int fields, so 12.7 stores 12. The paired text box is then refreshed and the modified check
     * runs.
     */
    @Override
    public void setValue(int id, float value) {
        switch (id) {
            case 100:
                this.settings.option100 = value;
                break;
            case 101:
                this.settings.option101 = value;
                break;
            case 102:
                this.settings.option102 = value;
                break;
            case 103:
                this.settings.option103 = value;
                break;
            case 104:
                this.settings.option104 = value;
                break;
            case 105:
                this.settings.option105 = value;
                break;
            case 106:
                this.settings.option106 = value;
                break;
            case 107:
                this.settings.option107 = value;
                break;
            case 108:
                this.settings.option108 = value;
                break;
            case 109:
                this.settings.option109 = value;
                break;
            case 110:
                this.settings.option110 = value;
                break;
            case 111:
                this.settings.option111 = value;
                break;
            case 112:
                this.settings.option112 = value;
                break;
            case 113:
                this.settings.option113 = value;
                break;
            case 114:
                this.settings.option114 = value;
                break;
            case 115:
                this.settings.option115 = value;
                break;
            case 157:
                this.settings.option157 = (int) value;
                break;
            case 158:
                this.settings.option158 = (int) value;
                break;
            case 159:
                this.settings.option159 = (int) value;
                break;
            case 160:
                this.settings.option160 = (int) value;
                break;
            case 162:
                this.settings.option162 = (int) value;
                break;
            case 163:
                this.settings.option163 = (int) value;
                break;
            case 164:
                this.settings.option164 = (int) value;
                break;
            case 165:
                this.settings.option165 = (int) value;
                break;
            case 166:
                this.settings.option166 = (int) value;
                break;
            case 167:
                this.settings.option167 = (int) value;
                break;
            case 168:
                this.settings.option168 = (int) value;
                break;
            case 169:
                this.settings.option169 = (int) value;
                break;
            case 170:
                this.settings.option170 = (int) value;
                break;
            case 171:
                this.settings.option171 = (int) value;
                break;
            case 172:
                this.settings.option172 = (int) value;
                break;
            case 173:
                this.settings.option173 = (int) value;
                break;
            case 174:
                this.settings.option174 = (int) value;
                break;
            case 175:
                this.settings.option175 = (int) value;
                break;
            case 176:
                this.settings.option176 = (int) value;
                break;
            case 177:
                this.settings.option177 = (int) value;
                break;
            case 178:
                this.settings.option178 = (int) value;
                break;
            case 179:
                this.settings.option179 = (int) value;
                break;
            case 180:
                this.settings.option180 = (int) value;
                break;
            case 181:
                this.settings.option181 = (int) value;
                break;
            case 182:
                this.settings.option182 = (int) value;
                break;
            case 183:
                this.settings.option183 = (int) value;
                break;
            case 184:
                this.settings.option184 = (int) value;
                break;
            case 185:
                this.settings.option185 = (int) value;
                break;
            case 186:
                this.settings.option186 = (int) value;
                break;
            case 187:
                this.settings.option187 = (int) value;
                break;
            case 189:
                this.settings.option189 = (int) value;
                break;
            case 190:
                this.settings.option190 = (int) value;
                break;
            case 191:
                this.settings.option191 = (int) value;
                break;
            case 192:
                this.settings.option192 = (int) value;
                break;
            case 193:
                this.settings.option193 = (int) value;
                break;
            case 194:
                this.settings.option194 = (int) value;
                break;
            case 195:
                this.settings.option195 = (int) value;
                break;
            case 196:
                this.settings.option196 = (int) value;
                break;
            case 197:
                this.settings.option197 = (int) value;
                break;
            case 198:
                this.settings.option198 = (int) value;
                break;
            case 199:
                this.settings.option199 = (int) value;
                break;
            case 200:
                this.settings.option200 = (int) value;
                break;
            case 201:
                this.settings.option201 = (int) value;
                break;
            case 202:
                this.settings.option202 = (int) value;
                break;
            case 203:
                this.settings.option203 = (int) value;
                break;
            case 204:
                this.settings.option204 = (int) value;
                break;
            case 205:
                this.settings.option205 = (int) value;
                break;
            case 206:
                this.settings.option206 = (int) value;
                break;
            case 207:
                this.settings.option207 = (int) value;
                break;
            case 208:
                this.settings.option208 = (int) value;
                break;
            case 209:
                this.settings.option209 = (int) value;
                break;
        }
        // Float sliders mirror into their text box at id - 100 + 132, so slider 105 updates box
        // 137. The update is skipped when getButton returns null.
        if (id >= 100 && id < 116) {
            GuiDrawer ctrl = this.optionList.getButton(id - 100 + 132);
            if (ctrl != null) {
                ((EditBox) ctrl).setText(this.formatValue(id, value));
            }
        }
        // Same rule as setFlag: any difference from defaults sets modified, and nothing here
        // clears it.
        if (!this.settings.equals(this.originalSettings)) {
            this.setModified(true);
        }
        return;
    }
    
    /**
     * Keeps the Reset button's enabled state tied to the flag in one place.
     */
    private void setModified(boolean modified) {
        this.modified = modified;
        this.resetButton.enabled = modified;
        return;
    }
    
    /**
     * Called by the text entries with ids 132 to 147. Parses the text, clamps it to the same range
     * as the matching page-three slider and stores it. It then moves that slider, at box id minus
     * 32, to the clamped value.
     */
    @Override
    public void setText(int id, String text) {
        float value = 0.0f;
        try {
            // A parse failure is swallowed and leaves value at 0; the clamp then raises that to
            // the lower bound for every range that starts above 0.
            value = Float.parseFloat(text);
        } catch (NumberFormatException e) {
        }
        // result stays 0 for any id outside 132 to 147.
        float result = 0.0f;
        switch (id) {
            case 132:
                // Example: typing 9000 into box 132 stores 5000 in option100, and result becomes
                // 5000.
                result = this.settings.option100 = MathHelper.clamp_float(value, 1.0f, 5000.0f);
                break;
            case 133:
                result = this.settings.option101 = MathHelper.clamp_float(value, 1.0f, 5000.0f);
                break;
            case 134:
                result = this.settings.option102 = MathHelper.clamp_float(value, 1.0f, 5000.0f);
                break;
            case 135:
                result = this.settings.option103 = MathHelper.clamp_float(value, 1.0f, 2000.0f);
                break;
            case 136:
                result = this.settings.option104 = MathHelper.clamp_float(value, 1.0f, 2000.0f);
                break;
            case 137:
                result = this.settings.option105 = MathHelper.clamp_float(value, 0.01f, 20.0f);
                break;
            case 138:
                result = this.settings.option106 = MathHelper.clamp_float(value, 1.0f, 25.0f);
                break;
            case 139:
                result = this.settings.option107 = MathHelper.clamp_float(value, 1.0f, 6000.0f);
                break;
            case 140:
                result = this.settings.option108 = MathHelper.clamp_float(value, 1.0f, 6000.0f);
                break;
            case 141:
                result = this.settings.option109 = MathHelper.clamp_float(value, 0.01f, 50.0f);
                break;
            case 142:
                result = this.settings.option110 = MathHelper.clamp_float(value, 1.0f, 5000.0f);
                break;
            case 143:
                result = this.settings.option111 = MathHelper.clamp_float(value, 1.0f, 5000.0f);
                break;
            case 144:
                result = this.settings.option112 = MathHelper.clamp_float(value, 1.0f, 20.0f);
                break;
            case 145:
                result = this.settings.option113 = MathHelper.clamp_float(value, 0.0f, 20.0f);
                break;
            case 146:
                result = this.settings.option114 = MathHelper.clamp_float(value, 1.0f, 20.0f);
                break;
            case 147:
                result = this.settings.option115 = MathHelper.clamp_float(value, 0.0f, 20.0f);
                break;
        }
        // The box is rewritten only when clamping changed a nonzero entry, so 9000 in box 132 is
        // shown again as 5000. An entry of exactly 0, including a failed parse, is left as typed
        // even when the stored value was raised to 1.
        if (result != value && value != 0.0f) {
            ((EditBox) this.optionList.getButton(id)).setText(this.formatValue(id, result));
        }
        ((ValueSlider2) this.optionList.getButton(id - 132 + 100)).setValue(result, false);
        // Same modified rule as the other callbacks: any difference from defaults sets it, and it
        // is never cleared here.
        if (!this.settings.equals(this.originalSettings)) {
            this.setModified(true);
        }
        return;
    }
}
