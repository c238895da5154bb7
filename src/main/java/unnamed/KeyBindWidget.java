/*
 * Shows the key bound to a setting and lets the user rebind it. A click on the widget starts
 * listening, and the next key press stores its key code, resizes the widget to fit the key's name
 * and reports through onChange. Escape ends listening and keeps the old key. The flash counter
 * animates the background fill while hovered.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.lwjgl.input.Keyboard;

public class KeyBindWidget extends SettingWidget {

   /**
    * LWJGL key code being displayed. It is first read from the setting's first value in the
    * constructor.
    */
   public int keyCode;
   public boolean listening = false;
   /**
    * Alpha of the background fill. It starts at 50 and, once animated, moves between 60 and 140 in
    * steps of 10.
    */
   private int flash = 50;

   @Override
   public void render(float partialTicks) {
      // While listening, a fixed prompt from the string table replaces the key name. The text is
      // centred 1 px left of the middle.
      WorldRenderer.largeFont
         .drawCenteredString(
            this.listening ? StringConstants.strings[270] : Keyboard.getKeyName(this.keyCode),
            (float)this.getX() + (float)this.width / 2.0F - 1.0F,
            (float)this.getY(),
            0xFFFFFF
         );
   }

   @Override
   public void tick() {
      // While hovered, flash rises only while flash + 10 stays under 150, so it stops at 140. When
      // not hovered, it falls only while flash - 10 stays above 50, so it stops at 60.
      if (!this.hovered || this.flash + 10 >= 150) {
         if (!this.hovered && this.flash - 10 > 50) {
            this.flash -= 10;
         }
      } else {
         this.flash += 10;
      }
   }

   @Override
   public void keyTyped(char typedChar, int keyCode) {
      if (this.listening) {
         // Escape stops listening without changing the binding.
         if (keyCode == Keyboard.KEY_ESCAPE) {
            this.listening = false;
            return;
         }

         this.keyCode = keyCode;
         // The width becomes the key name's width plus 4, with 10 as the minimum. A name 20 px
         // wide gives 24.
         this.width = (int)Math.max(10.0F, WorldRenderer.largeFont.getWidth(Keyboard.getKeyName(keyCode)) + 4.0F);
         if (this.onChange != null) {
            this.onChange.accept(this.setting, this);
         }

         // Listening ends after one key, so each click rebinds exactly once.
         this.listening = false;
      }
   }

   @Override
   public void renderBackground(float partialTicks) {
      ColorUtils.drawRoundedRectFilled(
         (float)this.getX(),
         (float)this.getY(),
         (float)(this.getX() + this.width),
         (float)(this.getY() + this.height),
         2.0F,
         WorldRenderer.getSkyLight(this.flash)
      );
      ColorUtils.drawRoundedOutline(
         (float)this.getX(),
         (float)this.getY(),
         (float)(this.getX() + this.width),
         (float)(this.getY() + this.height),
         2.0F,
         2.0F,
         WorldRenderer.getSkyLight(255)
      );
   }

   public KeyBindWidget(
      int x,
      int y,
      int width,
      int height,
      SettingBuilder setting,
      BiConsumer onChange,
      AbstractPanelScreen panel
   ) {
      super(x, y, width, height, setting, onChange, panel);
      this.centered = true;
      // The setting's first value must be a Toggle2, and its id is taken as the key code.
      this.keyCode = ((Toggle2)setting.getFirstValue()).getId();
      this.width = (int)Math.max(10.0F, WorldRenderer.largeFont.getWidth(Keyboard.getKeyName(this.keyCode)) + 4.0F);
   }

   @Override
   public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
      // Listening starts here, and SettingWidget.mouseClicked then also calls onChange for the
      // same press.
      if (this.pressed && this.hovered) {
         this.listening = true;
      }

      return super.mouseClicked(mouseX, mouseY, mouseButton);
   }
}
