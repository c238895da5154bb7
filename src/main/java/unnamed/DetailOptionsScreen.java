/*
 * Builds a two-column grid of setting buttons, cycles a setting's value on each click, and saves
 * the options and returns to the parent screen when the button with id 200 is pressed. initGui
 * clears and rebuilds the whole button list from OPTIONS, and drawScreen paints the background,
 * the title, the buttons and then the hover tooltip.
 */
package unnamed;

public class DetailOptionsScreen extends GameScreen {
    private final GameScreen parentScreen;
    protected String title;
    private final GameSettings settings;
    /**
     * An entry's index fixes its place: column i % 2 and row i / 2, so these seven entries leave
     * the fourth row with only a left cell.
     */
    private static final GameSetting[] OPTIONS = new GameSetting[]{GameSetting.DETAIL_ROW_1_LEFT, GameSetting.DETAIL_ROW_1_RIGHT, GameSetting.DETAIL_ROW_2_LEFT, GameSetting.DETAIL_ROW_2_RIGHT, GameSetting.DETAIL_ROW_3_LEFT, GameSetting.DETAIL_ROW_3_RIGHT, GameSetting.DETAIL_ROW_4_LEFT};
    private final HoverTooltip tooltip = new HoverTooltip(this);

    @Override
    public void drawScreen(final int n, final int n2, final float n3) {
        drawScreenBackground();
        drawCenteredString(fontRenderer, title, width / 2, 15, 16777215);
        super.drawScreen(n, n2, n3);
        // The tooltip is drawn after super.drawScreen so it appears over the buttons.
        tooltip.showTooltip(n, n2, buttons);
    }

    public DetailOptionsScreen(final GameScreen parentScreen, final GameSettings settings) {
        this.parentScreen = parentScreen;
        this.settings = settings;
    }

    @Override
    public void initGui() {
        title = Translations.translate(Strings.strings[0x5fa & 0x29d0]);
        buttons.clear();

        for (int i = 0; i < DetailOptionsScreen.OPTIONS.length; ++i) {
            final GameSetting setting = DetailOptionsScreen.OPTIONS[i];
            // Example with width 320 and height 240, i = 3: x = 160 - 155 + 160 = 165 and y = 40 +
            // 21 - 12 = 49.
            final int x = width / 2 - 155 + i % 2 * 160;
            final int y = height / 6 + 21 * (i / 2) - 12;
            // A locked setting gets a LockedOptionButton, which is built without a display string.
            if (!setting.isLocked()) {
                final OptionButton optionButton = new OptionButton(setting.getId(), x, y, setting, settings.getOptionDisplay(setting));
                buttons.add(optionButton);
                // This button is shown but disabled, so buttonClicked ignores it.
                if (setting == GameSetting.DETAIL_ROW_1_LEFT) {
                    optionButton.enabled = false;
                }
            } else {
                buttons.add(new LockedOptionButton(setting.getId(), x, y, setting));
            }
        }

        // The done button's id is 200, so the id < 200 test in buttonClicked never treats it as a
        // setting.
        buttons.add(new GuiButton(200, width / 2 - 100, height / 6 + 168 + 11, Translations.translate(Strings2.strings[~0x5b80 & 0x279])));
    }

    @Override
    protected void buttonClicked(final GuiButton guiButton) {
        if (guiButton.enabled) {
            if (guiButton.id < 200 && guiButton instanceof ButtonWithOption) {
                settings.adjustOption(((ButtonWithOption) guiButton).getOption(), 1);
                // The label is looked up by button id, which works because initGui gave each
                // button its setting's id.
                guiButton.displayString = settings.getOptionDisplay(GameSetting.getById(guiButton.id));
            }

            if (guiButton.id == 200) {
                mc.options.saveOptions();
                mc.setScreen(parentScreen);
            }

        }
    }
}
