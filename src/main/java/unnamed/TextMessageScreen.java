/*
 * Shows two centered lines at y 90 and y 110 over a gradient, with a single button at y 140. Any
 * button click closes the screen by setting it to null, and key presses are ignored.
 */
package unnamed;

public class TextMessageScreen extends GameScreen {
   private final String line2;
   private final String line1;

   @Override
   public void initGui() {
      super.initGui();
      this.buttons.add(new GuiButton(0, this.width / 2 - 100, 140, Translator.translate(Lang.strings[0x3155 & 0x257])));
   }

   @Override
   protected void buttonClicked(GuiButton button) {
      // Ignores the button id, since only one button is added.
      this.mc.setScreen((GameScreen)null);
   }

   @Override
   protected void keyTyped(char c, int i) {
   }

   public TextMessageScreen(String line1, String line2) {
      this.line1 = line1;
      this.line2 = line2;
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawGradientRect(0, 0, this.width, this.height, -12574688, -11530224);
      this.drawCenteredString(this.fontRenderer, this.line1, this.width / 2, 90, 16777215);
      this.drawCenteredString(this.fontRenderer, this.line2, this.width / 2, 110, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
