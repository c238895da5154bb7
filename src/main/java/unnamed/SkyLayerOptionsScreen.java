/*
 * An options screen listing eighteen settings in two columns, each shown either as an adjustable
 * OptionButton or as a LockedOptionButton. Below them sit two buttons that switch details on and
 * off and a done button. Each enabled click updates the settings and then rebuilds the screen
 * through setWorldAndResolution, so labels and layout are recreated.
 */
package unnamed;

public class SkyLayerOptionsScreen extends GameScreen {
    // 当前屏幕的父屏幕
    private final GameScreen parentScreen;
    
    // 存储屏幕标题的变量
    protected String title;
    
    // 游戏设置选项的数组
    private static final GameSetting[] SETTINGS = new GameSetting[]{GameSetting.OPTION_1, GameSetting.OPTION_2, GameSetting.OPTION_3, GameSetting.OPTION_4, GameSetting.OPTION_5, GameSetting.OPTION_6, GameSetting.OPTION_7, GameSetting.OPTION_8, GameSetting.OPTION_9, GameSetting.OPTION_10, GameSetting.OPTION_11, GameSetting.OPTION_12, GameSetting.OPTION_13, GameSetting.OPTION_14, GameSetting.OPTION_15, GameSetting.OPTION_16, GameSetting.OPTION_17, GameSetting.OPTION_18};
    
    // 用于存储游戏设置的对象
    private final GameSettings settings;
    
    // 构造方法，初始化父屏幕和设置对象
    public SkyLayerOptionsScreen(GameScreen guiscreen, GameSettings gamesettings) {
        this.parentScreen = guiscreen;
        this.settings = gamesettings;
    }

    @Override
    public void initGui() {
        this.title = Translations.translate(Strings2.strings[118]);
        this.buttons.clear();

        for(int i = 0; i < SETTINGS.length; ++i) {
            GameSetting options = SETTINGS[i];
            // Buttons are laid out in pairs 160 pixels apart, 21 pixels per row. For example, i =
            // 5 sits at x = width / 2 + 5, y = height / 6 + 30.
            int x = this.width / 2 - 155 + i % 2 * 160;
            int y = this.height / 6 + 21 * (i / 2) - 12;
            // A locked setting gets a button built without a display value.
            if (!options.isLocked()) {
                this.buttons.add(new OptionButton(options.getId(), x, y, options, this.settings.getOptionDisplay(options)));
            } else {
                this.buttons.add(new LockedOptionButton(options.getId(), x, y, options));
            }
        }

        // Footer row below the nine rows of options: ids 210 and 211 side by side on the left, and
        // the done button 200 on the right.
        this.buttons.add(new GuiButton(210, this.width / 2 - 155, this.height / 6 + 168 + 11, 70, 20, LanguageLoader.translateKey(Strings2.strings[119])));
        this.buttons.add(new GuiButton(211, this.width / 2 - 155 + 80, this.height / 6 + 168 + 11, 70, 20, LanguageLoader.translateKey(Strings2.strings[120])));
        this.buttons.add(new ButtonWithOption(200, this.width / 2 + 5, this.height / 6 + 168 + 11, Translations.translate(Strings2.strings[121])));
    }

    @Override
    protected void buttonClicked(GuiButton button) {
        if (button.enabled) {
            // Only buttons with an id below 200 that are ButtonWithOption step their setting by 1.
            // Their label is then refreshed from the setting with the same id.
            if (button.id < 200 && button instanceof ButtonWithOption) {
                this.settings.adjustOption(((ButtonWithOption)button).getOption(), 1);
                button.displayString = this.settings.getOptionDisplay(GameSetting.byId(button.id));
            }

            if (button.id == 200) {
                // Done saves the options before returning to the parent screen.
                this.mc.options.saveOptions();
                this.mc.setScreen(this.parentScreen);
            }

            if (button.id == 210) {
                this.mc.options.setDetailsEnabled(true);
            }

            if (button.id == 211) {
                this.mc.options.setDetailsEnabled(false);
            }

            // Runs for every enabled click, so the button list is rebuilt from the current
            // settings.
            ScaledResolution scaledresolution = new ScaledResolution(this.mc);
            this.setWorldAndResolution(this.mc, scaledresolution.getScaledWidth(), scaledresolution.getScaledHeight());
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawScreenBackground();
        // The title is centred 15 pixels from the top and drawn before the buttons.
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
