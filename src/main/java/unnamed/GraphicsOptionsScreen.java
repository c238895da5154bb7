/*
 * Shows a two-column grid of graphics setting buttons plus two action buttons, and reacts to
 * clicks by cycling a setting, saving and leaving, or asking for confirmation. The button with id
 * 210 saves the options and opens a ConfirmScreen2 with this screen as its ConfirmListener. The
 * answer comes back through onResult, which resets the options only on a yes and then shows this
 * screen again either way. initGui rebuilds the buttons and drawScreen paints the background, the
 * title, the buttons and the tooltip.
 */
package unnamed;

public class GraphicsOptionsScreen extends GameScreen implements ConfirmListener {
    private final GameScreen parentScreen;
    protected String title;
    private final HoverTooltip tooltip = new HoverTooltip(this);
    private final GameSettings settings;
    /**
     * Ten entries fill five full rows; index i goes to column i % 2 and row i / 2.
     */
    private static final GameSetting[] OPTIONS = new GameSetting[]{GameSetting.GRAPHICS_ROW_1_LEFT, GameSetting.GRAPHICS_ROW_1_RIGHT, GameSetting.GRAPHICS_ROW_2_LEFT, GameSetting.GRAPHICS_ROW_2_RIGHT, GameSetting.GRAPHICS_ROW_3_LEFT, GameSetting.GRAPHICS_ROW_3_RIGHT, GameSetting.GRAPHICS_ROW_4_LEFT, GameSetting.GRAPHICS_ROW_4_RIGHT, GameSetting.GRAPHICS_ROW_5_LEFT, GameSetting.GRAPHICS_ROW_5_RIGHT};

    public GraphicsOptionsScreen(final GameScreen parentScreen, final GameSettings settings) {
        this.parentScreen = parentScreen;
        this.settings = settings;
    }

    @Override
    public void initGui() {
        title = Translations.translate(StringTable2.strings[~0x6c96 & 0x4768]);
        buttons.clear();

        for (int i = 0; i < GraphicsOptionsScreen.OPTIONS.length; ++i) {
            final GameSetting setting = GraphicsOptionsScreen.OPTIONS[i];
            final int x = width / 2 - 155 + i % 2 * 160;
            // Example with height 240, i = 9: y = 40 + 21 * 4 - 12 = 112.
            final int y = height / 6 + 21 * (i / 2) - 12;
            if (!setting.isLocked()) {
                final OptionButton optionButton = new OptionButton(setting.getId(), x, y, setting, settings.getOptionDisplay(setting));
                buttons.add(optionButton);
                // Every unlocked button is enabled except the one for GRAPHICS_ROW_4_RIGHT.
                optionButton.enabled = (setting != GameSetting.GRAPHICS_ROW_4_RIGHT);
            } else {
                buttons.add(new LockedOptionButton(setting.getId(), x, y, setting));
            }
        }

        // The id 210 button sits 44 pixels above the done button (id 200); both ids are at least
        // 200, so neither is handled as a setting.
        buttons.add(new GuiButton(210, width / 2 - 100, height / 6 + 168 + 11 - 44, Translations.translate(StringTable2.strings[0x4f6d & 0x36b])));
        buttons.add(new GuiButton(200, width / 2 - 100, height / 6 + 168 + 11, Translations.translate(Strings2.strings[~0x6f80 & 0x61f9])));
    }

    @Override
    protected void buttonClicked(final GuiButton guiButton) {
        if (guiButton.enabled) {
            if (guiButton.id < 200 && guiButton instanceof ButtonWithOption) {
                // Each click moves the setting by one step and then reads the new label by button
                // id, which equals the setting id from initGui.
                settings.adjustOption(((ButtonWithOption) guiButton).getOption(), 1);
                guiButton.displayString = settings.getOptionDisplay(GameSetting.getById(guiButton.id));
            }

            if (guiButton.id == 200) {
                mc.options.saveOptions();
                mc.setScreen(parentScreen);
            }

            if (guiButton.id == 210) {
                // Options are saved before the confirmation screen opens, so the current values
                // are stored even if the reset is then confirmed.
                mc.options.saveOptions();
                // The confirmation screen gets this screen as its listener; the int passed here
                // comes back to onResult, which does not use it.
                final ConfirmScreen2 confirmScreen2 = new ConfirmScreen2(this, Translations.translate(StringTable2.strings[0x23ea & ~0x7c91]), Strings2.strings[~0x57ce & 0x4090], 9999);
                mc.setScreen(confirmScreen2);
            }

        }
    }

    @Override
    public void drawScreen(final int n, final int n2, final float n3) {
        drawScreenBackground();
        drawCenteredString(fontRenderer, title, width / 2, 15, 16777215);
        super.drawScreen(n, n2, n3);
        tooltip.showTooltip(n, n2, buttons);
    }

    @Override
    public void onResult(final boolean b, final int n) {
        // b is true only when the user confirms; otherwise the options are left as they are.
        if (b) {
            mc.options.resetOptions();
        }

        mc.setScreen(this);
    }
}
