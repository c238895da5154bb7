/*
 * Chat settings screen. initGui lays out ten settings in two columns, each as a slider or a
 * cycling button labelled with its current value, then adds a done button. Clicking a cycling
 * button advances its setting by one step and relabels it. The done button saves the options and
 * returns to the parent screen.
 */
package unnamed;

public class OptionsScreen5 extends GameScreen
{
  private String title;
  private final GameScreen parentScreen;
  private final GameSettings options;
  private static final GameSetting[] OPTIONS = { GameSetting.CHAT_VISIBILITY, GameSetting.CHAT_COLOR, GameSetting.CHAT_LINKS, GameSetting.CHAT_OPACITY, GameSetting.CHAT_LINKS_PROMPT, GameSetting.CHAT_SCALE, GameSetting.CHAT_HEIGHT_FOCUSED, GameSetting.CHAT_HEIGHT_UNFOCUSED, GameSetting.CHAT_WIDTH, GameSetting.REDUCED_DEBUG_INFO };

  public OptionsScreen5(GameScreen parent, GameSettings settings) {
    this.parentScreen = parent;
    this.options = settings;
  }

  @Override
  protected void buttonClicked(GuiButton par1GuiButton) {
    if (par1GuiButton.enabled) {
      // Only enabled buttons react. Cycling buttons have ids below 100, and the done button is
      // 200.
      if (par1GuiButton.id < 100 && par1GuiButton instanceof ButtonWithOption) {
        this.options.adjustOption(((ButtonWithOption)par1GuiButton).getOption(), 1);
        // The label is looked up by button id, which works because initGui gives each button its
        // setting's id.
        par1GuiButton.displayString = this.options.getOptionDisplay(GameSetting.byId(par1GuiButton.id));
      }
      if (par1GuiButton.id == 200) {
        this.mc.options.saveOptions();
        this.mc.setScreen(this.parentScreen);
      }
    }
  }

  @Override
  public void drawScreen(int mouseX, int mouseY, float partialTicks) {
    drawScreenBackground();
    drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
    super.drawScreen(mouseX, mouseY, partialTicks);
  }

  @Override
  public void initGui() {
    int position = 0;
    this.title = Translator.translate(Lang.strings[~0x5a8d & 0x13da]);
    GameSetting[] settings = OPTIONS;
    int count = settings.length;
    for (int index = 0; index < count; index++) {
      GameSetting setting = settings[index];
      if (setting.isSlider()) {
        // Position alternates columns 160 pixels apart and moves down 24 pixels every two entries.
        // For example, position 3 is the right column, row 1, at height/6+24.
        this.buttons.add(new SettingSliderButton(setting.getId(), this.width / 2 - 155 + position % 2 * 160, this.height / 6 + 24 * (position >> 1), setting));
      } else {
        this.buttons.add(new ButtonWithOption(setting.getId(), this.width / 2 - 155 + position % 2 * 160, this.height / 6 + 24 * (position >> 1), setting, this.options.getOptionDisplay(setting)));
      }
      position++;
    }
    // Ten settings fill five rows, down to height/6+96, so the done button sits below them at
    // +120.
    this.buttons.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 120, Translator.translate(Lang.strings[0x3fd & 0x247b])));
  }
}
