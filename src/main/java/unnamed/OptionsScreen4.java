/*
 * Options screen that lays out twelve setting buttons in a two-column grid, six buttons below it
 * that open further screens, and a done button. buttonClicked adjusts a setting by one step for
 * buttons with ids under 200, saves and returns to parentScreen on done, and saves before opening
 * each sub-screen, passing itself as that screen's parent. One sub-screen button first checks four
 * display conditions and posts a message pair instead of switching when any of them holds.
 * drawScreen draws the title and two footer strings, then the buttons, then the hover tooltip.
 */
package unnamed;

public class OptionsScreen4 extends GameScreen {
    private final GameScreen parentScreen;
    protected String title = StringTable.strings[0x1365 & 0x764];
    private final GameSettings settings;
    private final HoverTooltip buttonRenderer = new HoverTooltip(this);
    /**
     * The array order sets grid position: even indices go in the left column and odd ones in the
     * right.
     */
    private static final GameSetting[] buttonTypes = new GameSetting[]{GameSetting.OPTION_1, GameSetting.OPTION_2, GameSetting.OPTION_3, GameSetting.OPTION_4, GameSetting.OPTION_5, GameSetting.OPTION_6, GameSetting.OPTION_7, GameSetting.OPTION_8, GameSetting.OPTION_9, GameSetting.OPTION_10, GameSetting.OPTION_11, GameSetting.OPTION_12};

    public OptionsScreen4(GameScreen parentScreenIn, GameSettings settingsIn) {
        this.parentScreen = parentScreenIn;
        this.settings = settingsIn;
    }

    @Override
    public void initGui() {
        // The title is translated again on every init, and the button list is cleared so a
        // repeated init does not add duplicates.
        this.title = Translations.translate(StringTable.strings[0x7365 & 0x365]);
        this.buttons.clear();

        for (int i = 0; i < buttonTypes.length; ++i) {
            GameSetting option = buttonTypes[i];
            // Columns are 160 pixels apart and rows 21; for i = 5 the button sits at x = width / 2
            // + 5 and y = height / 6 + 30.
            int x = this.width / 2 - 155 + i % 2 * 160;
            int y = this.height / 6 + 21 * (i / 2) - 12;
            // Locked options get a different button type that is given no display string from the
            // settings.
            if (option.isLocked()) {
                this.buttons.add(new LockedOptionButton(option.getLabel(), x, y, option));
            } else {
                this.buttons.add(new OptionButton(option.getLabel(), x, y, option, this.settings.getOptionDisplay(option)));
            }
        }

        // With twelve options the first row under the grid is at height / 6 + 114, and each later
        // row adds 21, ending at height / 6 + 156.
        int buttonY = this.height / 6 + 21 * (buttonTypes.length / 2) - 12;
        int buttonX = this.width / 2 - 155;
        this.buttons.add(new ButtonWithOption(231, buttonX, buttonY, LanguageLoader.translateKey(StringTable.strings[0x6376 & 0x1f66])));
        buttonX = this.width / 2 - 155 + 160;
        this.buttons.add(new ButtonWithOption(202, buttonX, buttonY, LanguageLoader.translateKey(StringTable.strings[0x1b77 & 0x4367])));
        buttonY = buttonY + 21;
        buttonX = this.width / 2 - 155;
        this.buttons.add(new ButtonWithOption(201, buttonX, buttonY, LanguageLoader.translateKey(StringTable.strings[0x136a & 0x4b68])));
        buttonX = this.width / 2 - 155 + 160;
        this.buttons.add(new ButtonWithOption(212, buttonX, buttonY, LanguageLoader.translateKey(StringTable.strings[0xbed & 0x2769])));
        buttonY = buttonY + 21;
        buttonX = this.width / 2 - 155;
        this.buttons.add(new ButtonWithOption(211, buttonX, buttonY, LanguageLoader.translateKey(StringTable.strings[0x43ea & 0x276a])));
        buttonX = this.width / 2 - 155 + 160;
        this.buttons.add(new ButtonWithOption(222, buttonX, buttonY, LanguageLoader.translateKey(StringTable.strings[0x23eb & 0x36b])));
        // The done button has id 200, which buttonClicked treats as save and return, and sits at
        // height / 6 + 179, below the last row.
        this.buttons.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168 + 11, Translations.translate(Strings2.strings[0x2079 & ~0x7b82])));
    }

    public static void drawTexturedRect(GameScreen gui, int left, int top, int right, int bottom, int startColor, int endColor) {
        gui.drawGradientRect(left, top, right, bottom, startColor, endColor);
    }

    public static int getButtonX(GuiButton button) {
        return button.width;
    }

    public static int getButtonY(GuiButton button) {
        return button.height;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Drawing order sets layering: background first, then labels, then buttons from super, and
        // the tooltip last so it covers the buttons.
        this.drawScreenBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        String footerLeft = StringTable.strings[0x2376 & 0x4775];
        this.drawString(this.fontRenderer, footerLeft, 2, this.height - 10, 8421504);
        String footerRight = StringTable.strings[0x2bf7 & ~0x3c8a];
        // The right footer is right-aligned 2 pixels from the edge by subtracting its measured
        // width.
        int footerRightWidth = this.fontRenderer.getStringWidth(footerRight);
        this.drawString(this.fontRenderer, footerRight, this.width - footerRightWidth - 2, this.height - 10, 8421504);
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.buttonRenderer.showTooltip(mouseX, mouseY, this.buttons);
    }

    @Override
    protected void buttonClicked(GuiButton button) {
        if (button.enabled) {
            // Captured before any adjustment so a particle mode change caused by this click can be
            // detected below.
            int oldParticleMode = this.settings.particleMode;
            // The navigation buttons are ButtonWithOption too, but their ids are 200 and above, so
            // this check leaves them out.
            if (button.id < 200 && button instanceof ButtonWithOption) {
                this.settings.adjustOption(((ButtonWithOption) button).getOption(), 1);
                // The label is refreshed by looking up the setting from the button's id.
                button.displayString = this.settings.getOptionDisplay(GameSetting.fromId(button.id));
            }

            if (button.id == 200) {
                this.mc.options.saveOptions();
                this.mc.setScreen(this.parentScreen);
            }

            // After a particle mode change the screen calls setWorldAndResolution with the scaled
            // size from a fresh ScaledResolution.
            if (this.settings.particleMode != oldParticleMode) {
                ScaledResolution resolution = new ScaledResolution(this.mc);
                int scaledWidth = resolution.getScaledWidth();
                int scaledHeight = resolution.getScaledHeight();
                this.setWorldAndResolution(this.mc, scaledWidth, scaledHeight);
            }

            // Each sub-screen button saves the options before switching and passes this screen as
            // the new screen's parent.
            if (button.id == 201) {
                this.mc.options.saveOptions();
                OptionsScreen2 screenOptionsLighting = new OptionsScreen2(this, this.settings);
                this.mc.setScreen(screenOptionsLighting);
            }

            if (button.id == 202) {
                this.mc.options.saveOptions();
                SoundOptionsScreen screenOptionsSound = new SoundOptionsScreen(this, this.settings);
                this.mc.setScreen(screenOptionsSound);
            }

            if (button.id == 211) {
                this.mc.options.saveOptions();
                SkyLayerOptionsScreen screenOptionsToS = new SkyLayerOptionsScreen(this, this.settings);
                this.mc.setScreen(screenOptionsToS);
            }

            if (button.id == 212) {
                this.mc.options.saveOptions();
                DetailOptionsScreen screenOptionsVideoDetail = new DetailOptionsScreen(this, this.settings);
                this.mc.setScreen(screenOptionsVideoDetail);
            }

            if (button.id == 222) {
                this.mc.options.saveOptions();
                GraphicsOptionsScreen screenOptionsGraphics = new GraphicsOptionsScreen(this, this.settings);
                this.mc.setScreen(screenOptionsGraphics);
            }

            // If any of the four checks holds, a message pair is posted and the method returns
            // without saving or switching; only when all pass are options saved and OptionsScreen3
            // opened.
            if (button.id == 231) {
                if (DisplayManager.isMultisampled() || DisplayManager.isMultiTextureActive()) {
                    DisplayManager.postChatMessage(LanguageLoader.translateKey(StringTable.strings[~0x4493 & 0x76e]), LanguageLoader.translateKey(StringTable.strings[0x36f & 0x77d]));
                    return;
                }

                if (DisplayManager.hasMultipleDisplays()) {
                    DisplayManager.postChatMessage(LanguageLoader.translateKey(StringTable.strings[~0x6c91 & 0x36e]), LanguageLoader.translateKey(StringTable.strings[~0x6c90 & 0x47ef]));
                    return;
                }

                if (DisplayManager.isAsyncLoad()) {
                    DisplayManager.postChatMessage(LanguageLoader.translateKey(StringTable.strings[0x4372 & 0x2bf8]), LanguageLoader.translateKey(StringTable.strings[0x7b71 & 0x77d]));
                    return;
                }

                if (ReloadScreen.instance.getActive()) {
                    DisplayManager.postChatMessage(StringTable.strings[0x1372 & 0x3f7], StringTable.strings[0x373 & 0x5b7b]);
                    return;
                }

                this.mc.options.saveOptions();
                OptionsScreen3 screenOptionsFade = new OptionsScreen3(this);
                this.mc.setScreen(screenOptionsFade);
            }
        }

    }
}
