/*
 * Shows a subtitle and a wrapped message with one button that returns to the parent screen.
 * initGui wraps the message to the screen width and adds the button. drawScreen stacks the wrapped
 * lines below the subtitle. updateScreen enables every button on the tick the countdown reaches
 * zero.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class MessageScreen extends GameScreen {
   /**
    * Decremented once per updateScreen; the buttons are enabled only on the tick it becomes
    * exactly 0.
    */
   private int ticksLeft;
   private final List lines = Lists.newArrayList();
   private final GameScreen parentScreen;
   private final String message;
   protected final String title;
   private final String subtitle;

   @Override
   public void initGui() {
      this.buttons.add(new ButtonWithOption(0, width / 2 - 74, height / 6 + 96, this.title));
      // Cleared first so that a repeated initGui call does not append a second copy of the lines.
      this.lines.clear();
      // Wraps to a width 50 pixels less than the screen width.
      this.lines.addAll(this.fontRenderer.splitToWidth(this.message, width - 50));
   }

   @Override
   public void updateScreen() {
      super.updateScreen();
      if (--this.ticksLeft == 0) {
         Iterator iterator = this.buttons.iterator();
         while (iterator.hasNext()) {
            ((GuiButton)iterator.next()).enabled = true;
         }
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawScreenBackground();
      this.drawCenteredString(this.fontRenderer, this.subtitle, width / 2, 70, 16777215);
      // Lines start 20 pixels below the subtitle and each advances by the font height.
      int y = 90;

      for (Object line : this.lines) {
         this.drawCenteredString(this.fontRenderer, (String)line, width / 2, y, 16777215);
         y += this.fontRenderer.fontHeight;
      }

      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   @Override
   protected void buttonClicked(GuiButton button) {
      // Any button click returns to the parent screen.
      DisplayManager.getGame().setScreen(this.parentScreen);
   }

   public MessageScreen(GameScreen parentScreen, String subtitle, String message) {
      this.parentScreen = parentScreen;
      this.subtitle = subtitle;
      this.message = message;
      this.title = Translations.translate(Strings2.strings[0x7d & 0x24f9]);
   }
}
