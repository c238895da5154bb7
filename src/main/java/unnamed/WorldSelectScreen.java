/*
 * Builds its buttons in initGui and routes each click by id in buttonClicked. The difficulty is
 * read from the loaded world when there is one, and from the settings object otherwise; a change
 * is written back to the same place. Every page button and done save the options before switching
 * screens, so the next screen starts from stored values. The difficulty button never holds the
 * value: after each change it only rereads its caption.
 */
package unnamed;

/**
 * The options page the title screen and the pause menu open: the field of view, the difficulty and
 * one button for each settings page (video, controls, language, chat, sounds, resource packs, skin
 * parts). The field of view slider carries its setting's id; the page buttons are 100 to 107 and
 * done is 200. In a world the difficulty is the world's, unless it is hardcore. The skin parts
 * caption is plain text: no table holds it.
 */
public class WorldSelectScreen extends GameScreen {

    /**
     * Shown again when done is clicked.
     */
    private final GameScreen parentScreen;
    private final GameSettings options;
    private String title;
    private GuiButton difficultyButton;

    public WorldSelectScreen(GameScreen parentScreen, GameSettings options) {
        this.parentScreen = parentScreen;
        this.options = options;
    }

    @Override
    public void initGui() {
        this.title = Translator.translate(Strings.strings[0x4764 & 0x3376]);
        this.buttons.add(new SettingSliderButton(GameSetting.FIELD_OF_VIEW.getId(), this.width / 2 - 155, this.height / 6 - 12, GameSetting.FIELD_OF_VIEW));
        this.difficultyButton = new GuiButton(106, this.width / 2 + 5, this.height / 6 - 12, 150, 20, this.getDifficultyText());
        // Outside a world the button is always enabled. In a hardcore world it is disabled, and
        // buttonClicked's enabled check then leaves the difficulty untouched.
        this.difficultyButton.enabled = this.mc.world == null || !this.mc.world.getWorldSettings().isHardcore();
        this.buttons.add(this.difficultyButton);
        // The page buttons sit in two 150-wide columns at centre-155 and centre+5, with rows 24
        // pixels apart starting at height/6+42.
        this.buttons.add(new GuiButton(101, this.width / 2 - 155, this.height / 6 + 48 - 6, 150, 20, Translations.translate(StringTable.strings[0x7365 & 0x365])));
        this.buttons.add(new GuiButton(100, this.width / 2 + 5, this.height / 6 + 48 - 6, 150, 20, Translator.translate(StringTable.strings[11])));
        this.buttons.add(new GuiButton(102, this.width / 2 - 155, this.height / 6 + 72 - 6, 150, 20, Translations.translate(StringTable2.strings[0x21d3 & 0x979])));
        this.buttons.add(new GuiButton(103, this.width / 2 + 5, this.height / 6 + 72 - 6, 150, 20, Translator.translate(Lang.strings[~0x5a8d & 0x13da])));
        this.buttons.add(new GuiButton(104, this.width / 2 - 155, this.height / 6 + 96 - 6, 150, 20, Translations.translate(StringTable3.strings[0x10fe & 0x2cdf])));
        this.buttons.add(new GuiButton(105, this.width / 2 + 5, this.height / 6 + 96 - 6, 150, 20, Translations.translate(Exceptions.strings[885])));
        this.buttons.add(new GuiButton(107, this.width / 2 - 155, this.height / 6 + 120 - 6, 150, 20, Tokens.of(WorldSelectScreen.class, 0)));
        // Built with the shorter constructor, without an explicit size, and centred by its left
        // edge at width/2-100.
        this.buttons.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168, Translator.translate(Lang.strings[0x3fd & 0x247b])));
    }

    private Difficulty getDifficulty() {
        // The world's setting takes precedence, so options.difficulty is neither read nor changed
        // while a world is loaded.
        return this.mc.world != null ? this.mc.world.getWorldSettings().getMode() : this.options.difficulty;
    }

    private String getDifficultyText() {
        // The caption is the translation of the difficulty's name key, so it always matches the
        // source getDifficulty reads.
        return Translator.translate(this.getDifficulty().getName());
    }

    @Override
    protected void buttonClicked(GuiButton button) {
        // This keeps a disabled difficulty button from changing a hardcore world's mode.
        if (!button.enabled) {
            return;
        }

        switch (button.id) {
            case 100:
                // Options are saved before the page is left, so the settings page opened next
                // starts from the stored state.
                this.options.saveOptions();
                this.mc.setScreen(new ControlsScreen(this, this.options));
                break;
            case 101:
                this.options.saveOptions();
                this.mc.setScreen(new OptionsScreen4(this, this.options));
                break;
            case 102:
                this.options.saveOptions();
                this.mc.setScreen(new ProfileSelectScreen(this, this.options, this.mc.getPackManager()));
                break;
            case 103:
                this.options.saveOptions();
                this.mc.setScreen(new OptionsScreen5(this, this.options));
                break;
            case 104:
                this.options.saveOptions();
                this.mc.setScreen(new GameOptionsScreen(this, this.options));
                break;
            case 105:
                this.options.saveOptions();
                this.mc.setScreen(new WorldListScreen(this));
                break;
            case 107:
                this.options.saveOptions();
                this.mc.setScreen(new SkinPartsScreen(this));
                break;
            case 106: {
                // Steps to the next id. What happens past the last id depends on
                // Difficulty.getById.
                Difficulty next = Difficulty.getById(this.getDifficulty().getId() + 1);

                if (this.mc.world != null) {
                    // In a world, only the world settings change and the options file keeps its
                    // own value.
                    this.mc.world.getWorldSettings().setMode(next);
                } else {
                    this.options.difficulty = next;
                }

                // Reread after the write, so the caption shows the difficulty that was just
                // stored.
                button.displayString = this.getDifficultyText();
                break;
            }
            case 200:
                // Done also saves before returning to the parent screen.
                this.options.saveOptions();
                this.mc.setScreen(this.parentScreen);
                break;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawScreenBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
