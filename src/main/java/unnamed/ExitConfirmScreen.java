/*
 * Shows a screen that does not pause the game. All of its buttons start disabled and are enabled
 * on the 20th updateScreen tick. On an integrated world one button opens a
 * SpinningBackgroundScreen. Otherwise button 0 sends a RESPAWN packet and closes the screen, and
 * button 1 opens a ConfirmScreen2 that reports back through onResult. A confirmed result quits the
 * world and returns to a SpinningBackgroundScreen; a declined one acts like button 0.
 */
package unnamed;

public class ExitConfirmScreen extends GameScreen implements ConfirmListener {
   private int ticks;

   /**
    * Left empty, so this screen ignores keyboard input.
    */
   @Override
   protected void keyTyped(char c, int i) {
   }

   @Override
   public void initGui() {
      // Resetting ticks here restarts the 20-tick delay whenever initGui runs.
      this.ticks = 0;
      this.buttons.clear();
      if (this.mc.world.getWorldInfo().isIntegrated()) {
         // Both integrated branches add a single button with id 1; isConnected only picks its
         // label.
         if (this.mc.isConnected()) {
            this.buttons.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 96, Translator.translate(Captions.strings[0x98 & 0x10d6])));
         } else {
            this.buttons.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 96, Translator.translate(Captions.strings[0x895 & 0x10d1])));
         }
      } else {
         this.buttons.add(new GuiButton(0, this.width / 2 - 100, this.height / 4 + 72, Translator.translate(Captions.strings[0xba & 0x16d6])));
         this.buttons.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 96, Translator.translate(Captions.strings[0xd3 & 0x27bb])));
         if (this.mc.getGameSession() == null) {
            this.buttons.get(1).enabled = false;
         }
      }

      // buttons stay disabled until updateScreen has run 20 ticks
      for (GuiButton button : this.buttons) {
         button.enabled = false;
      }
   }

   @Override
   protected void buttonClicked(GuiButton button) {
      switch (button.id) {
         case 0:
            this.mc.player.connection.sendPacket(new WrappedRef(Payload.RESPAWN));
            this.mc.setScreen((GameScreen)null);
            break;
         case 1:
            if (this.mc.world.getWorldInfo().isIntegrated()) {
               this.mc.setScreen(new SpinningBackgroundScreen());
            } else {
               // Registers this screen as the listener with id 0, so onResult receives the choice.
               ConfirmScreen2 confirmScreen = new ConfirmScreen2(this, Translator.translate(Captions.strings[0xb4 & 0x96]), Lang.strings[0x214 & 0x81a], Translator.translate(Captions.strings[0x1197 & 0x893]), Translator.translate(Captions.strings[~0x7705 & 0x1592]), 0);
               this.mc.setScreen(confirmScreen);
               confirmScreen.setEnableDelay(20);
            }
      }
   }

   @Override
   public void updateScreen() {
      super.updateScreen();
      this.ticks++;
      // Because the check is for equality, the buttons are enabled once, on the 20th tick.
      if (this.ticks == 20) {
         for (GuiButton button : this.buttons) {
            button.enabled = true;
         }
      }
   }

   @Override
   public void onResult(boolean result, int id) {
      if (result) {
         this.mc.world.sendQuit();
         // The world is cleared after sendQuit and before the screen changes.
         this.mc.setWorld((World2)null);
         this.mc.setScreen(new SpinningBackgroundScreen());
      } else {
         this.mc.player.connection.sendPacket(new WrappedRef(Payload.RESPAWN));
         this.mc.setScreen((GameScreen)null);
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawGradientRect(0, 0, this.width, this.height, 1615855616, -1602211792);
      GlStateManager.pushMatrix();
      // The title is drawn at double scale, so its coordinates are halved: x width/2/2 and y 30
      // land at the screen center and y 60.
      GlStateManager.scale(2.0F, 2.0F, 2.0F);
      boolean isIntegrated = this.mc.world.getWorldInfo().isIntegrated();
      String title = isIntegrated ? Translator.translate(Captions.strings[0x995 & 0x4dd]) : Translator.translate(Captions.strings[0x2c97 & 0x19e]);
      this.drawCenteredString(this.fontRenderer, title, this.width / 2 / 2, 30, 16777215);
      GlStateManager.popMatrix();
      if (isIntegrated) {
         this.drawCenteredString(this.fontRenderer, Translator.translate(Captions.strings[~0x5528 & 0x1497]), this.width / 2, 144, 16777215);
      }

      // Draws a caption, a separator string and the player's name in yellow at y 100.
      this.drawCenteredString(this.fontRenderer, Translator.translate(Captions.strings[0x8db & 0x2198]) + Lang.strings[0x49d7 & 0x1357] + ChatColor.YELLOW + this.mc.player.getName(), this.width / 2, 100, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   /**
    * Returns false so the game keeps running while the screen is open.
    */
   @Override
   public boolean doesGuiPauseGame() {
      return false;
   }
}
