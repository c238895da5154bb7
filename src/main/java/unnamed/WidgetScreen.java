/*
 * Base for the panel screens: it dims the game, draws a centred rounded panel with a 16-pixel
 * sidebar of navigation buttons on its left, and turns settings into widgets through addWidgetFor.
 * Subclasses fill elements and then call initGui here, which adds the sidebar and creates
 * drawHelper for their scissor maths. Navigation goes through openScreen, which records the target
 * so onGuiClosed can skip its resets when the user moves forward into another panel screen.
 */
package unnamed;

import java.awt.Color;
import java.util.concurrent.atomic.AtomicBoolean;

import org.lwjgl.input.Keyboard;

public abstract class WidgetScreen extends AbstractPanelScreen {
   protected final GameScreen parentScreen;
   private GameScreen activeScreen;
   /**
    * Created in initGui, so it is null until the first initGui; the subclasses' drawScreen scales
    * by it.
    */
   protected ScaledResolution drawHelper;
   
   public WidgetScreen(GameScreen parent) {
      this.parentScreen = parent;
   }

   @Override
   public void drawBackground() {
      ColorUtils.drawRect(0, 0, screenWidth, screenHeight, new Color(0, 0, 0, 125).getRGB());
      // The panel starts 18 right of its left edge, beside the sidebar, and is as wide and tall as
      // the two margin methods give.
      ColorUtils.drawRoundedRectFilled(screenWidth / 2 - getLeftMargin() / 2 + 18, screenHeight / 2 - getBottomMargin() / 2, screenWidth / 2 + getLeftMargin() / 2, screenHeight / 2 + getBottomMargin() / 2, 5.0f, new Color(0, 0, 0, 140).getRGB());
      if (mc.gameOptions.worldSession.resourceManager.iconSetting.getBooleanValue()) {
         // drawCloseIcon ends with popMatrix: the push it needs
         GlStateManager.pushMatrix();
         IconRenderer.drawCloseIcon(mc, screenWidth, screenHeight);
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      super.drawScreen(mouseX, mouseY, partialTicks);
      // Scrolling stays off while the pointer is over any colour picker's field or sliders.
      scrollEnabled = elements.stream().filter(element -> element instanceof ColorPickerPanel).noneMatch(element -> {
         ColorPickerPanel panel = (ColorPickerPanel)element;
         return panel.pickerField.hovered || panel.hueSlider.hovered || panel.brightnessSlider.hovered;
      });
   }
   
   /**
    * Panel width: two thirds of the screen, but never under 356; a width of 900 gives 600, and 480
    * gives 356.
    */
   protected int getLeftMargin() {
      return Math.max(356, screenWidth - screenWidth / 3);
   }
   
   /**
    * Panel height: two thirds of the screen, so 480 gives 320.
    */
   protected int getBottomMargin() {
      return screenHeight - screenHeight / 3;
   }

   @Override
   public void onGuiClosed() {
      super.onGuiClosed();
      // The resets run unless openScreen last targeted a WidgetScreen other than the parent while
      // a parent exists; closing without openScreen leaves activeScreen null and so also resets.
      if (activeScreen == null || !(activeScreen instanceof WidgetScreen) || activeScreen == parentScreen || parentScreen == null) {
         // The grid's scroll position survives only a return to the parent.
         if (activeScreen != parentScreen) {
            FilterScreen.savedPage = 0;
         }
         mc.gameOptions.worldSession.entityRenderer.resetRenderer();
      }
   }

   @Override
   public void initGui() {
      super.initGui();
      drawHelper = new ScaledResolution(mc);
      // Sidebar buttons: close, back (its flag is true only with a parent), a right-hand button
      // with no action and flag false, client options (flag false on a ListScreen), and the colour
      // editor.
      sections.add(new SidebarPanel(screenWidth / 2 - getLeftMargin() / 2, screenHeight / 2 - getBottomMargin() / 2, screenWidth / 2 - getLeftMargin() / 2 + 16, screenHeight / 2 + getBottomMargin() / 2, 3, 14, Alignment.DEFAULT).setOffset(1, 1).addButton(new ButtonWidget(14, 14, StringTable2.strings[1014], (o) -> {
         this.openScreen(null);
      }), Anchor.LEFT).addButton(new ButtonWidget(14, 14, GameStringTable.strings[563], (o) -> {
         this.openScreen(parentScreen);
      }), Anchor.LEFT, parentScreen != null).addButton(new ButtonWidget(14, 14, StringTable2.strings[1015], (o) -> {}), Anchor.RIGHT, false).addButton(new ButtonWidget(14, 14, GameStringTable.strings[565], (o) -> {
         this.openScreen(new ListScreen(this));
      }), Anchor.RIGHT, !(this instanceof ListScreen)).addButton(new ButtonWidget(14, 14, GameStringTable.strings[564], (o) -> {
         this.openScreen(new ColorEditorScreen(this));
      }), Anchor.RIGHT));
      // Zoom is applied on every initGui while zoomSetting is on.
      if (mc.gameOptions.worldSession.resourceManager.zoomSetting.getBooleanValue()) {
         mc.gameOptions.worldSession.entityRenderer.setZoom(5.0f);
      }
   }

   @Override
   protected void keyTyped(char typed_char, int key_code) {
      // Escape goes back unless a key bind widget is waiting for a key
      if (key_code == Keyboard.KEY_ESCAPE && (elements.stream().noneMatch(element -> element instanceof KeyBindWidget) || elements.stream().filter(element -> element instanceof KeyBindWidget).noneMatch(element -> ((KeyBindWidget)element).listening))) {
         // A null parent closes the screen; if no screen is open afterwards, the game is paused.
         this.openScreen(parentScreen);
         if (mc.currentScreen == null) {
            mc.pauseGame();
         }
      } else {
         super.keyTyped(typed_char, key_code);
      }
   }

   protected void addWidgetFor(SettingBuilder setting, int x, int y) {
      // Settings without values are headings and get a label 7 pixels left of the widget column.
      if (setting.hasValues()) {
         Widget target = null;
         // Any type not listed returns without adding a widget.
         switch(setting.getType()) {
         case TOGGLE:
            target = new KeyBindWidget(x + 1, y + 1, 10, 10, setting, (o, o1) -> {
               // Stores the key code the widget captured.
               setting.setObject(new Toggle2(((KeyBindWidget)o1).keyCode));
            }, this);
            target.setLabelWidth((int)(WorldRenderer.largeFont.getWidth(setting.getKey()) + 4.0f));
            break;
         case COLOR:
            target = new RangeSlider(x + 1, y + 4, 75, 5, setting.getRangeValue(0), setting.getRangeValue(1), setting.getRangeValue(2), setting.getFloatValue(), setting, (o, o1) -> {
               // The slider value is snapped by lerpStep with the setting's three range values and
               // stored as a Float; the RGB case does the same but stores an int.
               setting.setObject((Object)Float.valueOf(TrigTable.lerpStep(((RangeSlider)o1).value, setting.getRangeValue(0), setting.getRangeValue(1), setting.getRangeValue(2))));
            }, this);
            target.setLabelWidth((int)WorldRenderer.largeFont.getWidth(setting.getKey()) + 6);
            break;
         case INT_PAIR:
            // Two callbacks: the first reacts to the picker opening or closing, and the second
            // stores a RainbowCycle built from the packed colour and brightness, the preview
            // colour and the value slider.
            target = new ColorPickerPanel(x + 1, y + 1, 10, 10, getLeftMargin() - 100, 0, setting, (panel, b) -> {
               if (b) {
                  // Opening a picker adds 37 to the content height, and closing takes it back.
                  adjustContentHeight(37);
               } else {
                  adjustContentHeight(-37);
               }
               // widgets below the picker move with it as it opens or closes
               AtomicBoolean foundSelected = new AtomicBoolean(false);
               elements.forEach(element -> {
                  // The order of elements decides: once the panel is reached, it and every later
                  // setting widget or label set the flag, and all but the panel move 34 pixels;
                  // earlier ones stay put.
                  if ((element instanceof SettingWidget || element instanceof LabelWidget) && (element == panel || foundSelected.get())) {
                     foundSelected.set(true);
                     if (element != panel) {
                        element.shiftY(b ? 34 : -34);
                     }
                  }
               });
            }, (changedSetting, widget) -> changedSetting.setObject(new RainbowCycle(ColorUtils.packArgb(((ColorPickerPanel)widget).colorValue, ((ColorPickerPanel)widget).brightness), ((ColorPickerPanel)widget).previewBox.color, (int)((ColorPickerPanel)widget).valueSlider.getValue())), this);
            break;
         case BOOLEAN:
            target = new PulseLineWidget(x + 1, y + 1, 10, 10, setting, (o, o1) -> {
               setting.setObject(!setting.getBooleanValue());
            }, this);
            break;
         case RGB:
            target = new RangeSlider(x + 1, y + 4, 75, 5, setting.getRangeValue(0), setting.getRangeValue(1), setting.getRangeValue(2), setting.getIntegerValue(), setting, (o, o1) -> {
               setting.setObject((Object)(int)TrigTable.lerpStep(((RangeSlider)o1).value, setting.getRangeValue(0), setting.getRangeValue(1), setting.getRangeValue(2)));
            }, this);
            target.setLabelWidth((int)WorldRenderer.largeFont.getWidth(setting.getKey()) + 6);
            break;
         case STRINGS:
            // Stores the Stepper's pageIndex as the setting's value.
            target = new Stepper(x + 1, y + 1, this.getLeftMargin() - 145, 100, 10, setting.getIntegerValue(), setting, (o, o1) -> setting.setObject(((Stepper)o1).pageIndex), this);
            break;
         default:
            return;
         }
         this.elements.add(target);
      } else {
         elements.add(new LabelWidget(x - 7, y + 3, 0, 10, setting.getKey(), true));
      }
   }

   protected void openScreen(GameScreen screen) {
      // Recorded before switching so that onGuiClosed, if it runs during the switch, sees where it
      // leads.
      this.activeScreen = screen;
      mc.setScreen(screen);
   }
}
