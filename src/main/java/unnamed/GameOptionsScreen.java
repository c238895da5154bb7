/*
 * Sound options screen with one volume slider per SoundCategory, a button that starts the device
 * test and a button that saves options and returns to the parent screen. initGui places the MASTER
 * slider alone on the first row and the other categories two per row below it; formatStat builds
 * slider text from statManager's level for a category, using zeroText at zero.
 */
package unnamed;

public class GameOptionsScreen extends GameScreen {
    protected String title = Strings2.strings[0x4b6c & ~0x6ea2];
    final GameSettings statManager;
    private final GameScreen parentScreen;
    private String zeroText;

    @Override
    public void drawScreen(int mouseX, int mouseY, float timeElapsed) {
        drawScreenBackground();
        drawCenteredString(fontRenderer, title, width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, timeElapsed);
    }

    public GameOptionsScreen(GameScreen screen, GameSettings stats) {
        parentScreen = screen;
        statManager = stats;
    }

    @Override
    public void initGui() {
        int i = 0;
        title = Translations.translate(StringTable3.strings[0x10fe & 0x2cdf]);
        zeroText = Translations.translate(ArgStrings.strings[0x7bc & 0x3bd]);
        // Slot i maps to column i % 2 and row i >> 1, e.g. slot 0 is the left cell of row 0 and
        // slots 2 and 3 fill row 1.
        buttons.add(new SettingSlider(this, SoundCategory.MASTER.getId(), width / 2 - 155 + i % 2 * 160, height / 6 - 12 + 24 * (i >> 1), SoundCategory.MASTER, true));
        // the remaining sliders start on the next row
        i += 2;

        for (SoundCategory category : SoundCategory.values()) {
            if (category != SoundCategory.MASTER) {
                buttons.add(new SettingSlider(this, category.getId(), width / 2 - 155 + i % 2 * 160, height / 6 - 12 + 24 * (i >> 1), category, false));
                ++i;
            }
        }

        buttons.add(new GuiButton(199, width / 2 - 100, height / 6 + 120, StringTable3.strings[0x21df & 0xdf]));
        buttons.add(new GuiButton(200, width / 2 - 100, height / 6 + 168, Translations.translate(Strings2.strings[0x2079 & 0xafd])));
    }

    @Override
    protected void buttonClicked(GuiButton guilovebuttons) {
        if (guilovebuttons.enabled) {
            if (guilovebuttons.id == 199) {
                (new Thread(new ConnectionTestTask(this), StringTable3.strings[0x52e2 & ~0x7f17])).start();
            } else if (guilovebuttons.id == 200) {
                mc.options.saveOptions();
                mc.setScreen(parentScreen);
            }
        }
    }

    /**
     * Returns zeroText at level 0, otherwise the truncated percentage and a string table suffix,
     * e.g. 0.456 gives 45.
     */
    protected String formatStat(SoundCategory category) {
        float level = statManager.getSoundLevel(category);
        return level == 0.0F ? zeroText : (int)(level * 100.0F) + GameStringTable.strings[~0x1c4f & 0xbb1];
    }
}
