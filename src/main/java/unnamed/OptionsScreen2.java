/*
 * Settings screen that lays out fourteen options in a two-column grid, plus a done button with id
 * 200. Clicking an option button cycles its value in GameSettings and refreshes its label.
 * Clicking done saves the options and returns to the parent screen. Hover tooltips are drawn after
 * the buttons.
 */
package unnamed;

public class OptionsScreen2 extends GameScreen {
   /**
    * Array order sets grid position: even indices go in the left column and odd ones in the right,
    * two per row.
    */
   private static final GameSetting[] optionValues = new GameSetting[]{
      GameSetting.ROW1_LEFT,
      GameSetting.ROW1_RIGHT,
      GameSetting.ROW2_LEFT,
      GameSetting.ROW2_RIGHT,
      GameSetting.ROW3_LEFT,
      GameSetting.ROW3_RIGHT,
      GameSetting.ROW4_LEFT,
      GameSetting.ROW4_RIGHT,
      GameSetting.ROW5_LEFT,
      GameSetting.ROW5_RIGHT,
      GameSetting.ROW6_LEFT,
      GameSetting.ROW6_RIGHT,
      GameSetting.ROW7_LEFT,
      GameSetting.ROW7_RIGHT
   };
   private final HoverTooltip tooltipRenderer = new HoverTooltip(this);
   protected String title;
   private final GameScreen parentScreen;
   private final GameSettings gameSettings;

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawScreenBackground();
      this.drawCenteredString(this.fontRenderer, this.title, width / 2, 15, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
      // Drawn after super.drawScreen so tooltips appear above the buttons.
      this.tooltipRenderer.showTooltip(mouseX, mouseY, this.buttons);
   }

   public OptionsScreen2(GameScreen parentScreen, GameSettings gameSettings) {
      this.parentScreen = parentScreen;
      this.gameSettings = gameSettings;
   }

   @Override
   protected void buttonClicked(GuiButton button) {
      if (button.enabled) {
         // Ids below 200 are option buttons; after the value changes, the label is looked up again
         // by the button id.
         if (button.id < 200 && button instanceof ButtonWithOption) {
            this.gameSettings.adjustOption(((ButtonWithOption)button).getOption(), 1);
            button.displayString = this.gameSettings.getOptionDisplay(GameSetting.byId(button.id));
         }

         if (button.id == 200) {
            this.mc.options.saveOptions();
            this.mc.setScreen(this.parentScreen);
         }
      }
   }

   @Override
   public void initGui() {
      this.title = Translations.translate(GameStringTable.strings[0x297f & ~0x2f80]);
      this.buttons.clear();

      for (int index = 0; index < optionValues.length; index++) {
         GameSetting option = optionValues[index];
         // E.g. index 5 gives column 1, so x = width/2 + 5, and row 2, so y = height/6 + 30.
         int x = width / 2 - 155 + index % 2 * 160;
         int y = height / 6 + 21 * (index / 2) - 12;
         // Locked options get a LockedOptionButton instead of a cycling OptionButton.
         if (!option.isLocked()) {
            this.buttons.add(new OptionButton(option.getId(), x, y, option, this.gameSettings.getOptionDisplay(option)));
         } else {
            this.buttons.add(new LockedOptionButton(option.getId(), x, y, option));
         }
      }

      // Placed below the seventh row at height/6 + 179.
      this.buttons.add(new GuiButton(200, width / 2 - 100, height / 6 + 168 + 11, Translations.translate(Strings2.strings[0x2479 & 0x17f])));
   }
}
