/*
 * Shows a two-column grid of sound setting buttons and a done button, and handles clicks by
 * cycling a setting, or by saving and returning to the parent screen for id 200. After every
 * enabled click whose id differs from the ordinal of SOUND_ROW_2_RIGHT, the screen calls
 * setWorldAndResolution with the current scaled size. initGui rebuilds the buttons from OPTIONS,
 * and drawScreen paints the background, the title, the buttons and the tooltip.
 */
package unnamed;

public class SoundOptionsScreen extends GameScreen {
    protected String title;
    /**
     * Sixteen entries fill eight full rows; with height 240 the last row is at y = 40 + 147 - 12 =
     * 175.
     */
    private static final GameSetting[] OPTIONS = new GameSetting[]{GameSetting.SOUND_ROW_1_LEFT, GameSetting.SOUND_ROW_1_RIGHT, GameSetting.SOUND_ROW_2_LEFT, GameSetting.SOUND_ROW_2_RIGHT, GameSetting.SOUND_ROW_3_LEFT, GameSetting.SOUND_ROW_3_RIGHT, GameSetting.SOUND_ROW_4_LEFT, GameSetting.SOUND_ROW_4_RIGHT, GameSetting.SOUND_ROW_5_LEFT, GameSetting.SOUND_ROW_5_RIGHT, GameSetting.SOUND_ROW_6_LEFT, GameSetting.SOUND_ROW_6_RIGHT, GameSetting.SOUND_ROW_7_LEFT, GameSetting.SOUND_ROW_7_RIGHT, GameSetting.SOUND_ROW_8_LEFT, GameSetting.SOUND_ROW_8_RIGHT};
    private final GameSettings settings;
    private final GameScreen parentScreen;
    private final HoverTooltip tooltip = new HoverTooltip(this);

    @Override
    public void initGui() {
        title = Translations.translate(StringTable2.strings[0x21bd & ~0x76c2]);
        buttons.clear();

        for (int i = 0; i < SoundOptionsScreen.OPTIONS.length; ++i) {
            final GameSetting setting = SoundOptionsScreen.OPTIONS[i];
            final int x = width / 2 - 155 + i % 2 * 160;
            final int y = height / 6 + 21 * (i / 2) - 12;
            if (!setting.isLocked()) {
                // Unlike the other options screens, no button here is disabled.
                buttons.add(new OptionButton(setting.getId(), x, y, setting, settings.getOptionDisplay(setting)));
            } else {
                buttons.add(new LockedOptionButton(setting.getId(), x, y, setting));
            }
        }

        // The done button is at height / 6 + 179, below the eighth row.
        buttons.add(new GuiButton(200, width / 2 - 100, height / 6 + 168 + 11, Translations.translate(Strings2.strings[0x24fd & 0x279])));
    }

    @Override
    protected void buttonClicked(final GuiButton guiButton) {
        if (guiButton.enabled) {
            if (guiButton.id < 200 && guiButton instanceof ButtonWithOption) {
                // Moves the setting one step, then reads the label by button id, which initGui set
                // from the setting's id.
                settings.adjustOption(((ButtonWithOption) guiButton).getOption(), 1);
                guiButton.displayString = settings.getOptionDisplay(GameSetting.getById(guiButton.id));
            }

            if (guiButton.id == 200) {
                mc.options.saveOptions();
                mc.setScreen(parentScreen);
            }

            // The button id is compared with an enum ordinal, not with getId; the done button (id
            // 200) also passes this test, so the call runs after the screen switch.
            if (guiButton.id != GameSetting.SOUND_ROW_2_RIGHT.ordinal()) {
                final ScaledResolution scaledResolution = new ScaledResolution(mc);
                // A ScaledResolution is built from the game instance to get the current scaled
                // width and height.
                setWorldAndResolution(mc, scaledResolution.getScaledWidth(), scaledResolution.getScaledHeight());
            }

        }
    }

    public SoundOptionsScreen(final GameScreen parentScreen, final GameSettings settings) {
        this.parentScreen = parentScreen;
        this.settings = settings;
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        drawScreenBackground();
        drawCenteredString(fontRenderer, title, width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
        // The tooltip is drawn last so it appears over the buttons.
        tooltip.showTooltip(mouseX, mouseY, buttons);
    }
}
