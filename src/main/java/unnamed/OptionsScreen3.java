/*
 * Shows an options screen with the entry list on the left, a column of setting buttons on the
 * right and three buttons along the bottom. Settings live in static fields of AttribLocations.
 * Each click changes one field and calls the matching apply or refresh step. Scale and distance
 * settings step through fixed tables, wrapping at either end, and a shift-click steps backwards.
 * drawScreen and updateScreen share refreshTimer, so the entry list is reloaded about once every
 * 20 updates. Options are saved when the screen closes, unless the back button has already saved
 * them.
 */
package unnamed;

import java.awt.Desktop;
import java.io.File;
import java.util.Iterator;

public class OptionsScreen3 extends GameScreen {
   protected final GameScreen parentScreen;
   protected String title;
   /**
    * Five scale steps, each matched by index to a label in labelNames.
    */
   private static final float[] scaleSteps;
   private static final String[] labelNames;
   /**
    * Counts down once per updateScreen. Starting at -1 makes the first drawScreen reload the list
    * and set the timer to 19.
    */
   private int refreshTimer;
   /**
    * Set by the back button, which saves on its own, so onGuiClosed then skips its save.
    */
   private boolean returning;
   private static final float[] distanceSteps;
   private static final String[] distanceNames;
   private OptionsListWidget optionsList;

   public OptionsScreen3(GameScreen parent) {
      this.title = Strings2.strings[0x3733 & ~0x7d38];
      this.refreshTimer = -1;
      this.returning = false;
      this.parentScreen = parent;
   }

   @Override
   public void initGui() {
      this.title = Translations.translate(StringTable3.strings[0x62b1 & 0x13b9]);
      // Options are loaded the first time this screen opens while none are loaded.
      if (AttribLocations.options == null) {
         AttribLocations.loadOptions();
      }

      int buttonWidth = 120;
      int buttonHeight = 20;
      // The right column sits 10 pixels from the right edge. With width 400, buttonX is 270 and
      // the list gets 260 pixels.
      int buttonX = this.width - buttonWidth - 10;
      int top = 30;
      int rowSpacing = 20;
      int listWidth = this.width - buttonWidth - 20;
      // The list runs from y 30 down to 50 pixels above the bottom, with 16-pixel rows.
      this.optionsList = new OptionsListWidget(this, listWidth, this.height, top, this.height - 50, 16);
      this.optionsList.setScrollIds(7, 8);
      // Eight setting buttons are stacked 20 pixels apart from y 30, so the last one sits at y
      // 170.
      this.buttons.add(new KindButton(Settings.RESET_DEFAULTS, buttonX, top, buttonWidth, buttonHeight));
      this.buttons.add(new KindButton(Settings.FANCY_GRAPHICS, buttonX, rowSpacing + top, buttonWidth, buttonHeight));
      this.buttons.add(new KindButton(Settings.SMOOTH_LIGHTING, buttonX, 2 * rowSpacing + top, buttonWidth, buttonHeight));
      this.buttons.add(new KindButton(Settings.GUI_SCALE, buttonX, 3 * rowSpacing + top, buttonWidth, buttonHeight));
      this.buttons.add(new KindButton(Settings.CHAT_SCALE, buttonX, 4 * rowSpacing + top, buttonWidth, buttonHeight));
      this.buttons.add(new KindButton(Settings.RENDER_DISTANCE, buttonX, 5 * rowSpacing + top, buttonWidth, buttonHeight));
      this.buttons.add(new KindButton(Settings.SOUND_PREVIEW, buttonX, 6 * rowSpacing + top, buttonWidth, buttonHeight));
      this.buttons.add(new KindButton(Settings.MUSIC_PREVIEW, buttonX, 7 * rowSpacing + top, buttonWidth, buttonHeight));
      // Bottom buttons are at most 150 wide and centred at one quarter and three quarters of the
      // list width. With listWidth 260 they are 120 wide, at x 5 and x 135.
      int bottomButtonWidth = Math.min(150, listWidth / 2 - 10);
      this.buttons.add(new GuiButton(201, listWidth / 4 - bottomButtonWidth / 2, this.height - 25, bottomButtonWidth, buttonHeight, LanguageLoader.translateKey(StringTable3.strings[0x26b6 & ~0x3c44])));
      this.buttons.add(new GuiButton(202, listWidth / 4 * 3 - bottomButtonWidth / 2, this.height - 25, bottomButtonWidth, buttonHeight, Translations.translate(Strings2.strings[0x179 & ~0x7786])));
      this.buttons.add(new GuiButton(203, buttonX, this.height - 25, buttonWidth, buttonHeight, LanguageLoader.translateKey(StringTable3.strings[0x36fb & 0x43b3])));
      // Run once now so the enabled state of the buttons matches the display from the start.
      this.updateButtonVisibility();
   }

   @Override
   public void onGuiClosed() {
      super.onGuiClosed();
      if (!this.returning) {
         AttribLocations.saveOptions();
      }

   }

   @Override
   public void handleMouseInput() {
      super.handleMouseInput();
      // Passes mouse input to the list so the wheel scrolls it.
      this.optionsList.handleMouseWheel();
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawScreenBackground();
      this.optionsList.drawScreen(mouseX, mouseY);
      // periodically reload the entry list
      if (this.refreshTimer <= 0) {
         this.optionsList.reloadEntries();
         // Adds 20 to the current value of 0 or -1, so the next reload comes about 20 updates
         // later.
         this.refreshTimer += 20;
      }

      this.drawCenteredString(this.fontRenderer, this.title + Strings2.strings[~0x7f12 & 0x159], this.width / 2, 15, 16777215);
      String versionLine = StringTable.strings[~0x3e26 & 0x25d9] + AttribLocations.versionName + Strings2.strings[0x54d2 & 0x20d2] + AttribLocations.buildNumber + Strings2.strings[~0x7e25 & 0xef6] + AttribLocations.extraInfo;
      // The version line is centred when it fits within a 5-pixel margin and left-aligned at x 5
      // when it does not. 8421504 is 0x808080, a mid grey.
      if (this.fontRenderer.getStringWidth(versionLine) < this.width - 5) {
         this.drawCenteredString(this.fontRenderer, versionLine, this.width / 2, this.height - 40, 8421504);
      } else {
         this.drawString(this.fontRenderer, versionLine, 5, this.height - 40, 8421504);
      }

      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   public void updateButtonVisibility() {
      // While the GL display is inactive, every button except 201, 202 and reset defaults is
      // disabled, and all of them are enabled again once it is active. The reset button is matched
      // by its Settings ordinal used as its id.
      boolean active = DisplayManager.isGlDisplayActive();
      Iterator iterator = this.buttons.iterator();

      while(iterator.hasNext()) {
         GuiButton button = (GuiButton)iterator.next();
         if (button.id != 201 && button.id != 202 && button.id != Settings.RESET_DEFAULTS.ordinal()) {
            button.enabled = active;
         }
      }

   }

   @Override
   public void updateScreen() {
      super.updateScreen();
      --this.refreshTimer;
   }

   @Override
   protected void buttonClicked(GuiButton button) {
      // Clicks on disabled buttons are ignored.
      if (button.enabled) {
         if (button instanceof KindButton) {
            KindButton kindButton = (KindButton)button;
            Settings kind = kindButton.getKind();
            switch(kind) {
            case RESET_DEFAULTS:
               AttribLocations.resetDefaults();
               AttribLocations.applyChanges();
               break;
            case FANCY_GRAPHICS:
               AttribLocations.normalMapEnabled = !AttribLocations.normalMapEnabled;
               // The map toggle schedules a resource refresh so the change takes effect.
               this.mc.scheduleResourceRefresh();
               break;
            case SMOOTH_LIGHTING:
               AttribLocations.specularMapEnabled = !AttribLocations.specularMapEnabled;
               this.mc.scheduleResourceRefresh();
               break;
            case GUI_SCALE:
               float guiScale = AttribLocations.guiScale;
               float[] guiSteps = scaleSteps;
               // findIndex snaps a value that is not in the table to the first step not below it.
               // For guiScale 1.2 that is index 3 (about 1.414), so a click moves to index 4 (2.0)
               // and a shift-click moves to index 2 (1.0).
               int guiIndex = findIndex(guiScale, guiSteps);
               // shift steps backwards, otherwise forwards, wrapping around
               if (this.isShiftKeyDown()) {
                  if (--guiIndex < 0) {
                     guiIndex = guiSteps.length - 1;
                  }
               } else if (++guiIndex >= guiSteps.length) {
                  guiIndex = 0;
               }

               AttribLocations.guiScale = guiSteps[guiIndex];
               AttribLocations.applyGuiScale();
               break;
            case CHAT_SCALE:
               float chatScale = AttribLocations.chatScale;
               float[] chatSteps = scaleSteps;
               int chatIndex = findIndex(chatScale, chatSteps);
               if (this.isShiftKeyDown()) {
                  if (--chatIndex < 0) {
                     chatIndex = chatSteps.length - 1;
                  }
               } else if (++chatIndex >= chatSteps.length) {
                  chatIndex = 0;
               }

               AttribLocations.chatScale = chatSteps[chatIndex];
               AttribLocations.applyChatScale();
               break;
            case RENDER_DISTANCE:
               float distance = AttribLocations.renderDistance;
               float[] distanceOptions = distanceSteps;
               int distanceIndex = findIndex(distance, distanceOptions);
               if (this.isShiftKeyDown()) {
                  if (--distanceIndex < 0) {
                     distanceIndex = distanceOptions.length - 1;
                  }
               } else if (++distanceIndex >= distanceOptions.length) {
                  distanceIndex = 0;
               }

               // Render distance only stores the new value, with no apply call after it.
               AttribLocations.renderDistance = distanceOptions[distanceIndex];
               break;
            case SHADOWS:
               AttribLocations.showShadows = !AttribLocations.showShadows;
               break;
            case SOUND_PREVIEW:
               AttribLocations.soundPreview.next();
               break;
            case MUSIC_PREVIEW:
               AttribLocations.musicPreview.next();
               AttribLocations.applyMusic();
               this.mc.scheduleResourceRefresh();
               break;
            case HUD:
               AttribLocations.showHud = !AttribLocations.showHud;
               break;
            case CYCLE_MODE:
               // Cycles 0, 1, 2 and writes the same index to both modeA and modeB.
               AttribLocations.cycleIndex = (AttribLocations.cycleIndex + 1) % 3;
               AttribLocations.modeA = AttribLocations.modeB = AttribLocations.cycleIndex;
               button.displayString = StringTable3.strings[0x12f6 & 0x23bd] + AttribLocations.cycleLabels[AttribLocations.cycleIndex];
               TextureUploader.applyTextureParams();
               break;
            case PAIR_MODE:
               // Alternates between 0 and 1 on each click.
               AttribLocations.pairIndex = (AttribLocations.pairIndex + 1) % 2;
               button.displayString = StringTable3.strings[0x12fd & 0x3b5] + AttribLocations.pairLabels[AttribLocations.pairIndex];
               TextureUploader.applyTextureParams();
               break;
            case OTHER_PAIR_MODE:
               AttribLocations.otherPairIndex = (AttribLocations.otherPairIndex + 1) % 2;
               button.displayString = StringTable3.strings[0x32b7 & 0x43b6] + AttribLocations.pairLabels[AttribLocations.otherPairIndex];
               TextureUploader.applyTextureParams();
               break;
            case TOOLTIPS:
               AttribLocations.showTooltips = !AttribLocations.showTooltips;
               button.displayString = StringTable3.strings[0x22b7 & 0x57bf] + getToggleLabel(AttribLocations.showTooltips);
               TextureUploader.applyTextureParams();
            }

            // Runs after every kind case so the button label reflects the new value.
            kindButton.refreshLabel();
         } else {
            switch(button.id) {
            case 201:
               // open the folder in the system file browser
               try {
                  // Any failure, such as the desktop browse action being unsupported, is printed
                  // and the screen stays open.
                  Desktop.getDesktop().browse((new File(this.mc.runDirectory, AttribLocations.screenshotsDir)).toURI());
               } catch (Throwable throwable) {
                  throwable.printStackTrace();
               }
               break;
            case 202:
               new File(AttribLocations.configDir, StringTable3.strings[0x4aba & 0x3b9]);
               // Saves here and sets returning, so onGuiClosed does not save again.
               AttribLocations.saveOptions();
               this.returning = true;
               this.mc.setScreen(this.parentScreen);
               break;
            case 203:
               // Opens another screen with this one as its parent and the display manager's
               // settings.
               EntryListScreen entryScreen = new EntryListScreen(this, DisplayManager.getSettings());
               DisplayManager.getGame().setScreen(entryScreen);
               break;
            default:
               // Any other plain button id is passed to the list widget.
               this.optionsList.onWidgetAction(button);
            }
         }

      }
   }

   public GameClient2 getRenderEngine() {
      return this.mc;
   }

   public static String getScaleLabel(float scale) {
      return findLabel(scale, scaleSteps, labelNames);
   }

   public static String getToggleLabel(boolean enabled) {
      String subtitle = LanguageLoader.translateSubtitle();
      String hint = LanguageLoader.translateHint();
      // Returns the subtitle text when the flag is set and the hint text otherwise.
      return enabled ? subtitle : hint;
   }

   public static String getDistanceLabel(float distance) {
      return findLabel(distance, distanceSteps, distanceNames);
   }

   public static String getModeLabel(int mode) {
      // Modes 2 and 4 have fixed labels. Any other value uses the translated hint text.
      return mode == 2 ? StringTable3.strings[~0x6050 & 0x42bf] : (mode == 4 ? StringTable3.strings[0x7b5 & 0x1ab0] : LanguageLoader.translateHint());
   }

   public void drawString(String text, int centerX, int textY, int color) {
      this.drawCenteredString(this.fontRenderer, text, centerX, textY, color);
   }

   public static int detectOs() {
      // Reads a system property, using an empty default when it is unset, and lowercases it.
      String property = System.getProperty(Strings2.strings[0x551 & 0x4915], "").toLowerCase();
      // Checks the substrings in order and the first match wins. Two substrings map to 3 and two
      // map to 4. The result is 0 when none match.
      return property.contains(ArgStrings.strings[0x15e7 & 0x41e5]) ? 1 : (property.contains(ArgStrings.strings[~0x4e09 & 0x41e7]) ? 2 : (property.contains(ArgStrings.strings[~0x7e18 & 0x41e7]) ? 3 : (property.contains(ArgStrings.strings[~0x7c17 & 0x1f9]) ? 3 : (property.contains(ArgStrings.strings[0x9e9 & 0x11e9]) ? 4 : (property.contains(ArgStrings.strings[0x13ea & ~0x3e11]) ? 4 : 0)))));
   }

   // index of the first step not below the value, else the last step
   public static int findIndex(float value, float[] steps) {
      for(int index = 0; index < steps.length; ++index) {
         // An exact match returns its own index, so a distance of 0.25 gives index 2.
         if (steps[index] >= value) {
            return index;
         }
      }

      // Values above every step clamp to the last one, so a scale of 3.0 gives index 4.
      return steps.length - 1;
   }

   /**
    * names must hold at least as many names as steps holds steps.
    */
   public static String findLabel(float value, float[] steps, String[] names) {
      int index = findIndex(value, steps);
      return names[index];
   }

   static {
      // Scale steps are 0.5, 1/√2, 1, √2 and 2, each √2 times the one before.
      float[] scaleValues = new float[]{0.5F, 0.70710677F, 1.0F, 1.4142135F, 2.0F};
      scaleSteps = scaleValues;
      String[] scaleLabels = new String[]{StringTable3.strings[~0x7506 & 0x2b9], StringTable3.strings[0x7aba & 0x2fe], StringTable3.strings[0x4abb & 0x7fb], StringTable3.strings[0x2bc & 0x23bc], StringTable3.strings[0x46bd & 0x13fd]};
      labelNames = scaleLabels;
      // Distance steps are 1/16, 1/8 and 1/4, each double the one before.
      float[] distanceValues = new float[]{0.0625F, 0.125F, 0.25F};
      distanceSteps = distanceValues;
      String[] distanceLabels = new String[]{StringTable3.strings[0x12ff & ~0x1446], StringTable3.strings[0x22bb & 0x42ff], StringTable3.strings[0x12bd & 0x6ffd]};
      distanceNames = distanceLabels;
   }
}
